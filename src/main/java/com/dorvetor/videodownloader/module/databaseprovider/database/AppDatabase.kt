/*
 * Defines the single Room database that holds the download, media library, history, HLS, range,
 * tab history and bookmark tables, with converters for download status and media type. The
 * companion keeps one shared instance. initialize must run before instance is read, because
 * instance throws while nothing has been built.
 */
package com.dorvetor.videodownloader.module.databaseprovider.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.database2.BookmarkEntity
import app.database.DownloadDao
import app.database.DownloadStatusConverter
import app.database.DownloadingItemDB
import app.database.HistoryItem
import app.database.MediaLibraryItem
import app.database.MediaTypeConverter
import app.download.model.DownloadRange
import app.download.model.HlsDownloadEntity

@TypeConverters(DownloadStatusConverter::class, MediaTypeConverter::class)
@Database(
    entities = [
        DownloadingItemDB::class,
        MediaLibraryItem::class,
        HistoryItem::class,
        HlsDownloadEntity::class,
        DownloadRange::class,
        app.history.TabHistoryItem::class,
        BookmarkEntity::class
    ],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): DownloadDao

    companion object {

        private var INSTANCE: AppDatabase? = null

        /**
         * Builds the database file named MyDB from the application context, so the caller's
         * context is not held. A call made after an instance exists leaves that instance in place.
         */
        fun initialize(context: Context) {
            if (INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "MyDB"
                    ).build()
                }
            }
        }

        val instance: AppDatabase
            get() {
                return if (INSTANCE == null)
                    // Reading before initialize fails here instead of returning null.
                    throw RuntimeException("Please create AppDatabase INSTANCE in MyApplication!!")
                else {
                    synchronized(AppDatabase::class) { INSTANCE!! }
                }
            }
    }
}
