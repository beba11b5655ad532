/*
 * Shows a bottom sheet saying the current page's site cannot be downloaded, with a grid of other
 * sites to try instead. The secondary constructor stores the page url and a callback before the
 * fragment is shown. onCreateView keeps the binding, then onViewCreated expands the sheet, builds
 * the message from the url, fills the grid and wires the clicks. Picking a site passes its link to
 * the callback and closes the sheet.
 */
package recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.videodownloader.R
import databinding.DialogWarningWebsiteCantDownloadBinding

class RecommendWebsiteDialog() : BottomSheetDialogFragment() {

    /**
     * Empty by default. In that case no domain check below matches, and tvContent1 keeps the text
     * from its layout.
     */
    var url: String = ""
    /**
     * This is set only through the secondary constructor. When it is null, picking a site just
     * dismisses the sheet.
     */
    private var callback: ((String) -> Unit)? = null

    constructor(url: String, mCallBack: (String) -> Unit) : this() {
        this.url = url
        callback = mCallBack
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * This is assigned in onCreateView, which returns before onViewCreated reads it.
     */
    private lateinit var mViewBinding: DialogWarningWebsiteCantDownloadBinding
    private val adapter: RecommendAdapter by lazy {
        RecommendAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val dialogOptionDownloadBinding: DialogWarningWebsiteCantDownloadBinding =
            DialogWarningWebsiteCantDownloadBinding.inflate(
                inflater, container, false,
            )

        mViewBinding = dialogOptionDownloadBinding
        return dialogOptionDownloadBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sd = dialog as? BottomSheetDialog
        val bs = sd?.behavior
        // Because of as? and ?., a dialog that is not a BottomSheetDialog leaves the behaviour
        // unchanged. Otherwise the sheet sizes to its content and opens fully expanded.
        bs?.isFitToContents = true
        bs?.state = BottomSheetBehavior.STATE_EXPANDED

        mViewBinding.ivClose.setOnClickListener { dismiss() }

        // The grid has four columns, so the four sites added below fill a single row.
        val layoutManager = GridLayoutManager(
            context, 4, GridLayoutManager.VERTICAL, false
        )
        mViewBinding.rcvRecommendWebsite.layoutManager = layoutManager
        mViewBinding.rcvRecommendWebsite.adapter = adapter

        // Phân tích domain của url hiện tại
        when {
            // Only the first matching branch applies. For example, a facebook.com url that also
            // contains youtube.com somewhere is labelled YOUTUBE. The message is the two string
            // resources joined by the upper-case site name with a space on each side.
            url.contains("youtube.com") -> {
                val titleName = resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1) +
                        " YOUTUBE " +
                        resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)
                mViewBinding.tvContent1.text = titleName
            }

            url.contains("facebook.com") -> {
                val titleName = resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1) +
                        " FACEBOOK " +
                        resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)
                mViewBinding.tvContent1.text = titleName
            }

            url.contains("instagram.com") -> {
                val titleName = resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1) +
                        " INSTAGRAM " +
                        resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)
                mViewBinding.tvContent1.text = titleName
            }

            // This matches tiktok anywhere in the url; no .com is required.
            url.contains("tiktok") -> {
                val titleName = resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1) +
                        " TIKTOK " +
                        resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)
                mViewBinding.tvContent1.text = titleName
            }
        }

        // The same four fixed entries are rebuilt each time onViewCreated runs.
        val data: MutableList<RecommendItemUI> = mutableListOf()
        data.add(RecommendItemUI(3, "https://vimeo.com/watch", "Vimeo", R.drawable.ic_favorite_vimeo))
        data.add(RecommendItemUI(4, "https://dailymotion.com", "Dailymotion", R.drawable.ic_favorite_dailymotion))
        data.add(RecommendItemUI(5, "https://twitter.com", "Twitter", R.drawable.ic_favorite_twitter))
        data.add(RecommendItemUI(6, "https://liveleak.com", "LiveLeak", R.drawable.ic_favorite_live_leak))
        adapter.setData(data)
        // On each tap the link goes to the callback first, then the sheet is dismissed.
        adapter.onItemClick = { _, item ->
            callback?.invoke(item.link)
            dismiss()
        }
    }
}
