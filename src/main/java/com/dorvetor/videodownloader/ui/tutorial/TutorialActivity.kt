/*
 * Runs a swipeable picture tutorial. setupViews loads one of two drawable sets into a
 * TutorialAdapter, chosen by the intent's Twitter flag, and attaches the adapter to a ViewPager2.
 * On each page change it shows back only past the first page and relabels next on the last page.
 * newIntent builds the launching intent with that flag.
 */
package com.dorvetor.videodownloader.ui.tutorial

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import activity.BaseBindingActivity
import app.concurrent.setVisible
import tutorial.TutorialAdapter
import app.ui.binding.ViewPagerBinding
import app.ui.click.ConfirmActionClickListener
import app.ui.click.NavigationClickListener
import app.ui.click.TutorialCloseListener
import com.dorvetor.videodownloader.R

class TutorialActivity : BaseBindingActivity<ViewPagerBinding>() {
  val adapter: TutorialAdapter =
      TutorialAdapter()

  override fun getLayoutResId(): Int {
    return R.layout.activity_tutorial_common
  }

  override fun createBinding(inflater: LayoutInflater): ViewPagerBinding {
    return ViewPagerBinding.inflate(inflater)
  }

  override fun setupViews() {
    // Defaults to false, so an intent without the extra gets the four common pictures.
    val isTwitter = intent.getBooleanExtra(EXTRA_IS_TWITTER, false)
    if (isTwitter) {
      adapter.setData(listOf(
          R.drawable.tutorial_twitter_1, R.drawable.tutorial_twitter_2,
          R.drawable.tutorial_twitter_3
      ))
    } else {
      adapter.setData(listOf(
          R.drawable.common_tutorial_1, R.drawable.common_tutorial_2,
          R.drawable.common_tutorial_3, R.drawable.common_tutorial_4
      ))
    }
    mViewBinding.pager.adapter = adapter
    mViewBinding.ivBack.setOnClickListener(
        NavigationClickListener(this, 3)
    )
    mViewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Position 0 is the first page, so back is hidden only there.
        mViewBinding.ivBack.setVisible(position > 0)
        // The last index is size minus one: with the three Twitter pictures, page 2 reads OK, and
        // with the four common ones, page 3 does; every other page reads Next.
        if (position == adapter.items.size - 1)
          mViewBinding.ivNext.setText(R.string.button_ok)
        else
          mViewBinding.ivNext.setText(R.string.button_next)
      }
    })
    mViewBinding.ivNext.setOnClickListener(
        ConfirmActionClickListener(this, 2)
    )
    mViewBinding.ivClose.setOnClickListener(
        TutorialCloseListener(this, 2)
    )
  }

  companion object {
    private const val EXTRA_IS_TWITTER = "extra_is_twitter"
    fun newIntent(
      context: Context?,
      isTwitter: Boolean,
      fromHelp: Boolean = false
    ): Intent {
      return Intent(
          context, TutorialActivity::class.java
      ).apply {
        putExtra(EXTRA_IS_TWITTER, isTwitter)
        putExtra("EXTRA_IS_HOWTODOWNLOAD", fromHelp)
      }
    }
  }
}
