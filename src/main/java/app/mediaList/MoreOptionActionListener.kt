package app.mediaList

import app.media2.MediaItem
import app.media2.MediaPopup

/**
 * Forwards each popup action with this item to the adapter's listener, read at click time. If that
 * listener is null, nothing happens.
 */
class MoreOptionActionListener(
    private val adapter: SelectableMediaAdapter,
    private val data: MediaItem,
) : MediaPopup.MediaOptionListener {
    override fun onAddToPrivate() {
        adapter.listener?.addToPrivate(data)
    }

    override fun onConvertAudio() {
        adapter.listener?.convertAudio(data)
    }

    override fun onUnlock() {
        adapter.listener?.unlock(data)
    }

    override fun onRename() {
        adapter.listener?.rename(data)
    }

    override fun onShare() {
        adapter.listener?.share(data)
    }

    override fun onGotoPage() {
        adapter.listener?.gotoPage(data)
    }

    override fun onShowPath() {
        adapter.listener?.showPath(data)
    }

    override fun onDelete() {
        adapter.listener?.delete(data)
    }
}
