package adapters

/**
 * The library screen's names for the media list classes of app.mediaList.
 */
typealias LibraryAdapter = app.mediaList.SelectableMediaAdapter

/**
 * These are aliases, not new types, so both names are interchangeable everywhere.
 */
typealias MediaActionListener = app.mediaList.MediaActionListener

typealias MediaDiffCallback = app.mediaList.MediaDiffCallback
