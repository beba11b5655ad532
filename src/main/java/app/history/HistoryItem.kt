package app.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tab_history")
class HistoryItem(
    @PrimaryKey val historyId: Long,
    @ColumnInfo(name = "link") val link: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "modify_date") var modifyDate: Long,
    @ColumnInfo(name = "is_home_page") var isHomePage: Boolean
)
