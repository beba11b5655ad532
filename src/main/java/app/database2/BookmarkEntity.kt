/*
 * Room entity for the bookmark table: link, title, default flag, color (white unless given) and
 * creation time, with convertToBookmark turning a stored row into a Bookmark.
 */
package app.database2

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.bookmark.Bookmark

@Entity(tableName = "bookmark")
class BookmarkEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Long,
    @ColumnInfo(name = "link")
    @JvmField val link: String,
    @ColumnInfo(name = "title")
    @JvmField val title: String,
    @ColumnInfo(name = "isDefault")
    @JvmField val isDefault: Boolean,
    @ColumnInfo(name = "color")
    @JvmField val color: Int = Color.WHITE,
    @ColumnInfo(name = "create_at")
    @JvmField val createAt: Long = 0
) {
    // New bookmarks start with id 0 so Room generates the key
    constructor(
        link: String,
        title: String,
        isDefault: Boolean,
        color: Int = Color.WHITE,
        createAt: Long = 0
    ) : this(0L, link, title, isDefault, color, createAt)

    /**
     * Copies every column, id included, into a Bookmark in the same order as the constructor
     * fields.
     */
    fun convertToBookmark() = Bookmark(id, link, title, isDefault, color, createAt)
}
