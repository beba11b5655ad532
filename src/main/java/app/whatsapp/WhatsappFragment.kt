/*
 * Shows media items from the view model in a two-column grid and lets the user save or share each
 * one. The view model's media list goes to a FragmentDataObserver, and onResume asks the view
 * model to refresh, so the grid reloads whenever the screen comes back. Save and share taps reach
 * the fragment through itemActionListener, which initListener hands to the adapter. Saving is done
 * by the view model, while sharing builds a send intent here.
 */
package app.whatsapp

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import adapters.WhatsappAdapter
import app.browser.ClickActionListener
import app.browser.FragmentDataObserver
import app.media.MediaInfo
import app.media2.MediaType2

import app.base.BaseBindingFragment
import app.ui.binding.ListLayoutBinding

import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.whatapp.WhatsappViewModel

import app.ui2.ItemSpacingDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel

import resource.ResourceStatus

import java.io.File

class WhatsappFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Created on first access, so initListener and initView both work on this one instance.
     */
    val adapter by lazy {
        WhatsappAdapter()
    }

    private val viewModel: WhatsappViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ListLayoutBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        (binding as ListLayoutBinding).apply {
            ivBack.setOnClickListener {
                activity?.finish()
            }

            ivOpenWhatsapp.setOnClickListener(ClickActionListener(this@WhatsappFragment, 2))
        }

        adapter.apply {
            listener = itemActionListener
        }
    }

    override fun initObserver() {
        viewModel.apply {
            // The fragment is the lifecycle owner, so updates stop reaching the observer once the
            // fragment's lifecycle ends.
            medias.observe(this@WhatsappFragment, FragmentDataObserver(this@WhatsappFragment, 1))
        }
    }

    override fun initView() {
        (binding as ListLayoutBinding).apply {
            val layoutManager = GridLayoutManager(context, DOWNLOAD_COLUMN_SIZE)
            rcvMedia.layoutManager = layoutManager
            rcvMedia.adapter = adapter
            // One default margin separates the two columns, and includeEdge adds the same gap at
            // the outer edges.
            val itemDecoration = ItemSpacingDecoration(
                spanCount = DOWNLOAD_COLUMN_SIZE,
                spacing = resources.getDimensionPixelSize(R.dimen.default_margin),
                includeEdge = true,
                0
            )
            rcvMedia.addItemDecoration(itemDecoration)
        }
    }

    private val itemActionListener = object : WhatsappAdapter.ItemActionListener {
        override fun onSaveClick(media: MediaInfo) {
            viewModel.save(media)
            // The result comes back through the loading LiveData. Success shows the saved-file
            // message. Any other status shows its own message, or an empty toast when that message
            // is null.
            viewModel.loading.observe(this@WhatsappFragment) { result ->
                if (result.status == ResourceStatus.STATE_SUCCESS) {
                    val string = getString(R.string.save_file_sucess)
                    showToast(string)
                } else {
                    showToast(result.message ?: "")
                }
            }
        }

        override fun onShareClick(media: MediaInfo) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND

            val type: String
            // A .mp4 extension counts as video whatever the media type says. Anything that is
            // neither video nor audio is shared as an image.
            if (media.mediaType == MediaType2.VIDEO || media.fileExtension == ".mp4") {
                type = "video/*"
            } else if (media.mediaType == MediaType2.AUDIO) {
                type = "audio/*"
            } else {
                type = "image/*"
            }

            shareIntent.setType(type)

            // Below Android N a plain file URI is attached. From N on, handing file URIs to other
            // apps is rejected, so a FileProvider content URI is sent with read permission
            // granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    Uri.fromFile(File(media.playbackSrc))
                )
            } else {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val authority = "com.dorvetor.videodownloader.fileProvider"
                // context!! throws if the fragment is detached when the share tap arrives.
                val uri = FileProvider.getUriForFile(context!!, authority, File(media.playbackSrc))
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            }

            startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        override fun onItemClick(media: MediaInfo) {

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list is loaded and later refreshed
        // from here.
        viewModel.refreshData()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val DOWNLOAD_COLUMN_SIZE = 2
    }
}
