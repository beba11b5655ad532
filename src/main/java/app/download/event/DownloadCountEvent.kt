package app.download.event

/**
 * The number of downloads still running, shown as the badge of the progress tab.
 */
class DownloadCountEvent(val count: Int)
