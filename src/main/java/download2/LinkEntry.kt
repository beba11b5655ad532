package download2

import java.io.Serializable

/**
 * One browser tab as the tab list shows it, built from its tab_history row: the row id, the page
 * link, whether the tab shows the home page, the page title and the last modify date.
 */
class LinkEntry(
    val timestamp: Long,
    var link: String,
    var flagged: Boolean,
    var title: String,
    val lastAccessTime: Long
) : Serializable
