/*
 * Room row of the tab_history table: one saved browser tab with its link, page title, last change
 * time and whether it shows the home page.
 */
package app.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tab_history")
class TabHistoryItem(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") val historyId: Long,
    @JvmField @ColumnInfo(name = "link") var linkUrl: String,
    @JvmField @ColumnInfo(name = "title") var pageTitle: String,
    @JvmField @ColumnInfo(name = "modify_date") var modifyDate: Long,
    @JvmField @ColumnInfo(name = "is_home_page") var isHomePage: Boolean
)
