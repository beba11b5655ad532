package app.mediaList

import app.media2.MediaItem

/**
 * What the more-option popup of a library row asks for, with the row's item. The library screen
 * implements the on...Item names; the popup calls the action names, each of which is one of them.
 */
interface MediaActionListener {
    /** Convert to audio, behind the ad gate. */
    fun onAdGateItem(item: MediaItem)

    /** Delete, after a confirm dialog. */
    fun onAdShowItem(item: MediaItem)

    /** Rename. */
    fun onShareItem(item: MediaItem)

    /** Move to the private folder. */
    fun onPinItem(item: MediaItem)

    /** Share the file. */
    fun onOpenFileItem(item: MediaItem)

    /** Open the page the file came from. */
    fun onOpenLinkItem(item: MediaItem)

    /** Show the file's path. */
    fun onInfoItem(item: MediaItem)

    /**
     * The action names forward to handlers whose names differ. For example, rename calls
     * onShareItem and share calls onOpenFileItem. Keep these pairs when renaming either side.
     */
    fun addToPrivate(item: MediaItem) = onPinItem(item)
    fun convertAudio(item: MediaItem) = onAdGateItem(item)
    fun rename(item: MediaItem) = onShareItem(item)
    fun share(item: MediaItem) = onOpenFileItem(item)
    fun gotoPage(item: MediaItem) = onOpenLinkItem(item)
    fun showPath(item: MediaItem) = onInfoItem(item)
    fun delete(item: MediaItem) = onAdShowItem(item)

    /**
     * Only private items offer Unlock, and the library lists no private items.
     */
    fun unlock(item: MediaItem) {}
}
