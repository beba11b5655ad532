package events

/**
 * Asks the library screen to reload its items.
 */
class DownloadStateEvent
