/*
 * A five-star rating card that inflates its own layout and binds its child views by id. Tapping a
 * star updates the star images, a face icon, a note text and the action button. The chosen count
 * lives in rating, and reset() clears it back to the first state. animShowView slides the card up
 * and fades the background in. animHideView reverses this and then calls onHideComplete and then
 * onDismiss.
 */
package com.dorvetor.videodownloader.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.viewbinding.ViewBindings
import app.ui.binding.FrameButtonBinding
import ui.dialog.clicks.MultiActionClickListener
import ui.dialog.clicks.SelectionClickListener
import com.google.android.material.button.MaterialButton
import com.dorvetor.videodownloader.R
import helpers.ContentClickListener

class RateDialogView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_RATING
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * 0 while no star is chosen, otherwise 1..5, set from the tapped star's index plus one.
     */
    var rating = 0
    /**
     * The five star images in order; each one's tag holds its 0-based index, which onClick reads
     * back.
     */
    private val starViews = arrayListOf<ImageView>()
    /**
     * Face drawables indexed by the tapped star's 0-based index.
     */
    private val starIcons = arrayListOf<Int>()
    /**
     * Note strings per star index: index 0 has its own, indices 1 and 2 share one, and indices 3
     * and 4 share another.
     */
    private val noteTexts = arrayListOf<Int>()
    /**
     * Assigned in init before any other use, so it is never read unset.
     */
    var mViewBinding: FrameButtonBinding
    var onFeedback: (() -> Unit)? = null
    var onClickRateOnPlayStore: (() -> Unit)? = null
    var onHideComplete: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rate_dialog2, this, false)
        addView(view)
        // Each lookup throws a NullPointerException naming the missing id, so a layout lacking any
        // of these views fails at construction rather than at first use.
        val bgBlackViewInRate: View = ViewBindings.findChildViewById(view, R.id.bgBlackViewInRate) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bgBlackViewInRate)))
        val ivI: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivI) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivI)))
        val ivSmile: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivSmile) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivSmile)))
        val ivStar1: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivStar1) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivStar1)))
        val ivStar2: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivStar2) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivStar2)))
        val ivStar3: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivStar3) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivStar3)))
        val ivStar4: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivStar4) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivStar4)))
        val ivStar5: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.ivStar5) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivStar5)))
        val lnContent: LinearLayoutCompat = ViewBindings.findChildViewById(view, R.id.lnContent) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lnContent)))
        val tvNote: AppCompatTextView = ViewBindings.findChildViewById(view, R.id.tvNote) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvNote)))
        val tvRate: MaterialButton = ViewBindings.findChildViewById(view, R.id.tvRate) ?: throw NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvRate)))
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        mViewBinding =
            FrameButtonBinding(view as FrameLayout, bgBlackViewInRate, ivSmile, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, lnContent, tvNote, tvRate)

        starIcons.add(R.drawable.star0)
        starIcons.add(R.drawable.star_1)
        starIcons.add(R.drawable.star2_3)
        starIcons.add(R.drawable.star_4)
        starIcons.add(R.drawable.star0)

        // Tags 0..4 match the order of starIcons and noteTexts, so one index picks the matching
        // entries in all three lists.
        starViews.add(mViewBinding.icon1.apply { tag = 0 })
        starViews.add(mViewBinding.icon2.apply { tag = 1 })
        starViews.add(mViewBinding.icon3.apply { tag = 2 })
        starViews.add(mViewBinding.icon4.apply { tag = 3 })
        starViews.add(mViewBinding.icon5.apply { tag = 4 })

        noteTexts.add(R.string.content_rate_0)
        noteTexts.add(R.string.content_rate_1_2_3)
        noteTexts.add(R.string.content_rate_1_2_3)
        noteTexts.add(R.string.content_rate_4_5)
        noteTexts.add(R.string.content_rate_4_5)

        for (starView in starViews) {
            starView.setOnClickListener(this)
        }
        // The button stays disabled until a star is tapped, and reset() disables it again.
        mViewBinding.button.isEnabled = false
        mViewBinding.button.setOnClickListener(MultiActionClickListener(this, 4))
        mViewBinding.divider.setOnClickListener(SelectionClickListener(this, 4))
        // Fades the divider in over 250 ms as soon as the view is built.
        val ofFloat =
            ObjectAnimator.ofPropertyValuesHolder(mViewBinding.divider, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f))
        ofFloat.interpolator = LinearOutSlowInInterpolator()
        ofFloat.duration = 250
        ofFloat.start()
        mViewBinding.optionsLayout.setOnClickListener(ContentClickListener())
    }

    /**
     * Only ImageView clicks are handled, which here means the stars; a tag that is not an Int
     * falls back to index 0. For example, tapping the third star (tag 2) fills stars 0 to 2,
     * empties 3 and 4, sets rating to 3, and shows starIcons[2] and noteTexts[2].
     */
    override fun onClick(view: View) {
        if (view is ImageView) {
            val integer = view.tag as? Int ?: 0
            // Fill every star up to and including the tapped one
            for ((index, starView) in starViews.withIndex()) {
                if (integer >= index) {
                    starView.setImageResource(R.drawable.ic_starfill)
                } else {
                    starView.setImageResource(R.drawable.ic_star)
                }
            }
            rating = integer + 1
            mViewBinding.button.isEnabled = true
            // Tags are only 0..4 in this class, so both list lookups stay in range; the icon also
            // falls back to star0.
            mViewBinding.icon.setImageResource(starIcons.getOrNull(integer) ?: R.drawable.star0)
            mViewBinding.button.isSelected = true
            mViewBinding.label.setText(noteTexts[integer])
            // Only a five-star rating (tag 4) switches the button to the Play Store text; any
            // lower rating keeps the plain rate text.
            if (rating == 5) mViewBinding.button.text =
                context.getString(R.string.rate_google_play) else mViewBinding.button.text =
                context.getString(
                    R.string.rate
                )
        }
    }

    /**
     * Back to the first state: no star chosen, the button disabled.
     */
    fun reset() {
        // Sets the label to the title text, which onClick replaces with a note; visibility and
        // animation state are left as they are.
        rating = 0
        for (starView in starViews) {
            starView.setImageResource(R.drawable.ic_star)
        }
        mViewBinding.icon.setImageResource(R.drawable.star0)
        mViewBinding.label.setText(R.string.rate_title)
        mViewBinding.button.isEnabled = false
        mViewBinding.button.isSelected = false
        mViewBinding.button.text = context.getString(R.string.rate)
    }

    /**
     * Fades the dimmed background in and slides the card up from the bottom.
     */
    fun animShowView() {
        // Alpha is reset to 0 before the fade, so a repeated show starts from transparent.
        visibility = View.VISIBLE
        mViewBinding.divider.alpha = 0f
        mViewBinding.divider.animate().alpha(1f).setDuration(250).start()
        // The card starts a full screen height below its resting place, so it slides in from
        // off-screen whatever its own size.
        mViewBinding.optionsLayout.translationY = resources.displayMetrics.heightPixels.toFloat()
        mViewBinding.optionsLayout.animate().translationY(0f).setDuration(250)
            .setInterpolator(LinearOutSlowInInterpolator()).start()
    }

    /**
     * Slides the card down and fades the background out; then the owner hears onHideComplete
     * and onDismiss.
     */
    fun animHideView() {
        mViewBinding.divider.animate().alpha(0f).setDuration(250).start()
        // Hiding moves the card down by this view's own height, not the screen height used when
        // showing. Visibility is not changed. The two callbacks run in order only once the slide
        // ends, and the 250 ms background fade ends at the same time.
        mViewBinding.optionsLayout.animate().translationY(height.toFloat()).setDuration(250)
            .withEndAction {
                onHideComplete?.invoke()
                onDismiss?.invoke()
            }.start()
    }

    companion object {
        const val DEFAULT_RATING = 0
    }
}

/**
 * File-private helper that joins two strings with +, used only to build the missing-view messages
 * above.
 */
private fun String.concat(other: String) = this + other
