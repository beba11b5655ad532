/*
 * Each choice acts on this one item. Unlock and delete reuse the list-wide actions with a one-item
 * list. Share goes to MediaIntentHelper, and go-to-page posts an event and then closes the
 * activity.
 */
package app.belrito.pin

import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.event.EventGoToWebsite
import app.media2.MediaItem
import app.media2.MediaPopup
import app.module.MediaIntentHelper
import com.dorvetor.videodownloader.R
import org.greenrobot.eventbus.EventBus

/**
 * The more-option popup of a private file. The popup shows Unlock, Go to page, the file path and
 * Delete for private files; the other rows stay hidden.
 */
class MediaItemMenuListener(
    private val fragment: BelriToFragment,
    private val item: MediaItem,
) : MediaPopup.MediaOptionListener {

    override fun onUnlock() {
        UnlockItemsAction(fragment, listOf(item)).invoke()
    }

    override fun onShare() {
        MediaIntentHelper.shareMedia(fragment, item)
    }

    /**
     * Rename, add-to-private and convert do nothing here, so a private file stays as it is.
     */
    override fun onRename() {}

    override fun onAddToPrivate() {}

    override fun onConvertAudio() {}

    override fun onGotoPage() {
        // The event is posted before finish(), so a subscriber that is still registered receives
        // the item's linkPage.
        EventBus.getDefault().post(EventGoToWebsite(item.linkPage, null))
        fragment.activity?.finish()
    }

    /**
     * The item's full path is shown as the content of a message dialog.
     */
    override fun onShowPath() {
        MessageDialog(fragment.requireContext()).onStart(
            {},
            title = fragment.getString(R.string.popup_download_path),
            content = item.path,
            okText = fragment.getString(R.string.common_ok)
        )
    }

    override fun onDelete() {
        val dialog = ConfirmDialog(fragment.requireContext())
        // The dialog is kept on the fragment before it starts.
        fragment.deleteDialog = dialog
        // DeleteItemsAction is given to the dialog; nothing is deleted inside onDelete itself.
        dialog.onStart(
            DeleteItemsAction(fragment, listOf(item)),
            message = fragment.getString(R.string.do_you_want_to_delete_this_items),
            cancelText = fragment.getString(R.string.common_cancel),
            confirmText = fragment.getString(R.string.confirm)
        )
    }
}
