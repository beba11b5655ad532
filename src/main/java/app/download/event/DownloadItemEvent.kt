package app.download.event

import app.database.DownloadingItemDB

/**
 * Posted after a downloading row is inserted or updated, carrying the stored row.
 */
class DownloadItemEvent(val downloadItem: DownloadingItemDB?)
