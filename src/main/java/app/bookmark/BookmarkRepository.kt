package app.bookmark

import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

class BookmarkRepository(
    val appDatabase: AppDatabase,
) {

    suspend fun loadBookmarks(page: Int, limit: Int): List<Bookmark> {
        return try {
            // Rows for the given page and limit are converted into Bookmark objects.
            appDatabase.getDao().getBookmarkPage(page, limit).map {
                it.convertToBookmark()
            }
        } catch (e: Exception) {
            // The caller frame of the failure is read but not used
            e.stackTrace[1]
            // Any failure yields an empty list instead of propagating.
            arrayListOf()
        }
    }
}
