/*
 * Implements the Room database behind AppDatabase: createOpenHelper builds a RoomOpenHelper whose
 * schema version 1 delegate creates seven app tables plus room_master_table. It then hands the
 * callback to the configured SQLite helper factory. When the database opens, the delegate stores
 * the handle, starts invalidation tracking and forwards the event to the registered callbacks. The
 * TABLES array is shared by dropAllTables, the invalidation tracker and clearAllTables, so all
 * three act on the same seven tables. getDao creates at most one AppDatabaseDao per database
 * object.
 */
package com.dorvetor.videodownloader.module.databaseprovider.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.AppDatabaseDao;
import app.database.DownloadDao;

/**
 * The database implementation Room looks up by name (AppDatabase + "_Impl"). It creates the seven
 * tables the DAO queries and hands out one AppDatabaseDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getDao sees a fully built DAO once another thread has
     * set it.
     */
    private volatile AppDatabaseDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The hash is passed as both the identity hash and the legacy
        // hash, and RoomOpenHelper checks both against the value stored in room_master_table when
        // the database opens.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and keys follow the entities and the statements of AppDatabaseDao.
                db.execSQL("CREATE TABLE IF NOT EXISTS `downloading` (`download_id` INTEGER NOT NULL, `video_src` TEXT NOT NULL, `quality` TEXT NOT NULL, `image_src` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_extend` TEXT NOT NULL, `time_download` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `status` TEXT NOT NULL, `progress_bytes` INTEGER NOT NULL, `total_bytes` INTEGER NOT NULL, `file_size` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `media_type` TEXT NOT NULL, `link_page` TEXT NOT NULL, `isHlsFile` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_library` (`id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `path` TEXT NOT NULL, `link` TEXT NOT NULL, `file_extend` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `media_type` TEXT NOT NULL, `is_private_file` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `link_page` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `hls_db` (`item_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `parent_name` TEXT NOT NULL, `parent_json` TEXT NOT NULL, `link` TEXT NOT NULL, `fileName` TEXT NOT NULL, `completed` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `media_download_id` INTEGER NOT NULL, `host` TEXT, `cookie` TEXT, `referer` TEXT, `parent_size` INTEGER NOT NULL, `download_size` INTEGER NOT NULL, `stt` INTEGER NOT NULL, PRIMARY KEY(`item_path`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `hls_downloading` (`download_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `item_download_id` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tab_history` (`id` INTEGER NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `modify_date` INTEGER NOT NULL, `is_home_page` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT NOT NULL, `title` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `color` INTEGER NOT NULL, `create_at` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed key keeps room_master_table at one row, so a second
                // createAllTables overwrites the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the names in TABLES are dropped, so room_master_table survives; a table
                // created above but missing from TABLES would survive as well.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callback was added to the database builder, so the
                // loop is guarded.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised, because the tracker works on
                // this open handle.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The factory from the configuration builds the actual helper; the callback above decides
        // how tables are created and what runs on open.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker watches exactly the TABLES names, so observers of a table outside this array
        // would never be notified.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because deleting every row and running VACUUM is
        // slow.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every table is emptied or, if one
            // DELETE throws, none are.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, even after a failed delete, so that the write-ahead
            // log is merged into the main file before VACUUM shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DownloadDao getDao() {
        // Fast path: once the DAO exists, no lock is taken.
        if (dao != null) {
            return dao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null above still create
            // only one DAO.
            if (dao == null) {
                dao = new AppDatabaseDao(this);
            }
            return dao;
        }
    }

    private static final String IDENTITY_HASH = "6d0f1c7a3b5e48d29c1a7f0e5b3d2c81";

    /**
     * These names must match the CREATE TABLE statements exactly; a new table has to be added in
     * both places, or dropAllTables, clearAllTables and the tracker skip it.
     */
    private static final String[] TABLES = {
            "downloading", "media_library", "history", "hls_db", "hls_downloading", "tab_history", "bookmark"
    };
}
