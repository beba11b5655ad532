package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next id on insert.
 */
@Entity(tableName = "history")
class HistoryItem(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField val id: Int,
    @ColumnInfo(name = "link")
    @JvmField val link: String,
    @ColumnInfo(name = "title")
    @JvmField val title: String,
    @ColumnInfo(name = "time")
    @JvmField val time: Long
)
