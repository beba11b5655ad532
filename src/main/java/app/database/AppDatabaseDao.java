/*
 * Implements DownloadDao over one RoomDatabase, covering the downloading, media_library, hls_db,
 * hls_downloading, tab_history, history and bookmark tables. Every public method is a Kotlin
 * suspend function seen from Java: it takes a Continuation, returns Object, and passes a Callable
 * to CoroutinesRoom.execute, which runs it and resumes the caller with the result. Reads bind
 * arguments by position into a pooled RoomSQLiteQuery or a SimpleSQLiteQuery. They map cursor rows
 * into entities, either inline or in a named callable that is given this DAO, and they close the
 * cursor and release the query in finally. The writes written out here run an adapter or shared
 * statement from the constructor between beginTransaction and endTransaction, so a failure rolls
 * the change back. The converters and adapters are the state all calls share.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database2.BookmarkEntity;
import app.download.model.DownloadRange;
import app.download.model.HlsDownloadEntity;
import app.history.TabHistoryItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.media2.MediaType2;
import app.prefs.ItemQuery;

public final class AppDatabaseDao implements DownloadDao {

    /**
     * The database that every adapter, shared statement and query here is bound to; its
     * beginTransaction and endTransaction bracket each write done in this class.
     */
    public final RoomDatabase database;

    public final DownloadStatusConverter statusConverter = new DownloadStatusConverter();
    /**
     * MediaType2 is written as getDir() text by both inline inserters and by
     * deleteMediaLibraryByFileName. The media_library and downloading readers read it back through
     * toMediaType, so both sides must agree on the stored strings.
     */
    public final MediaTypeConverter mediaTypeConverter = new MediaTypeConverter();

    /**
     * Insertion adapters, one per table, each pairing an INSERT OR REPLACE statement with a bind
     * method that fills placeholders by position; a write method calls insert inside its own
     * transaction.
     */
    public final HlsDownloadingInserter hlsDownloadingInserter;
    public final HlsDbInserter hlsDbInserter;
    public final TabHistoryInserter tabHistoryInserter;
    public final BookmarkInserter bookmarkInserter;
    /**
     * Declared without a type argument, so insert compiles for any object. The adapter assigned in
     * the constructor binds a DownloadingItemDB, so callers must pass one.
     */
    public final EntityInsertionAdapter downloadingInserter;
    public final HistoryInserter historyInserter;
    public final EntityInsertionAdapter mediaLibraryInserter;

    /**
     * Deletion adapters that delete the row whose key column equals the value taken from the
     * passed entity; handle runs the DELETE for one entity.
     */
    public final HlsDownloadingDeleter hlsDownloadingDeleter;
    public final HlsDbDeleter hlsDbDeleter;
    public final TabHistoryDeleter tabHistoryDeleter;
    public final BookmarkDeleter bookmarkDeleter;
    public final DownloadingDeleter downloadingDeleter;
    public final HistoryDeleter historyDeleter;
    public final MediaLibraryDeleter mediaLibraryDeleter;

    /**
     * Shared statements for deletes driven by plain values instead of entities. A caller acquires
     * one, binds its placeholders, executes it and releases it so the next call can reuse the
     * compiled statement.
     */
    public final HistoryClearStatement historyClearStatement;
    public final MediaLibraryNameTypeDeleteStatement mediaLibraryNameTypeDeleteStatement;
    public final TabHistoryIdDeleteStatement tabHistoryIdDeleteStatement;
    public final MediaLibraryPathDeleteStatement mediaLibraryPathDeleteStatement;

    /**
     * Wires each adapter and shared statement to the given database. The downloading and
     * media_library insertion adapters are written inline here; the others are the classes of the
     * same names in this package.
     */
    public AppDatabaseDao(RoomDatabase database) {
        this.database = database;

        hlsDbInserter = new HlsDbInserter(database);
        hlsDownloadingInserter = new HlsDownloadingInserter(database);
        tabHistoryInserter = new TabHistoryInserter(database);
        bookmarkInserter = new BookmarkInserter(database);
        // Writes a full downloading row. INSERT OR REPLACE means a row that clashes with an
        // existing one on a primary or unique key replaces it, so writing an item again under a
        // key already present overwrites that row instead of failing.
        downloadingInserter = new EntityInsertionAdapter<DownloadingItemDB>(database) {
            @Override
            public String createQuery() {
                // The 17 column names and 17 placeholders pair up by position, and bind fills
                // indexes 1 to 17 in that same order. Adding or moving a column means changing the
                // list, the placeholder count and the bind indexes together.
                return "INSERT OR REPLACE INTO `downloading` (`download_id`,`video_src`," +
                        "`quality`,`image_src`,`file_name`,`file_extend`,`time_download`" +
                        ",`thumbnail`,`status`,`progress_bytes`,`total_bytes`,`file_size`" +
                        ",`create_at`,`speed`,`media_type`,`link_page`,`isHlsFile`) VALUES " +
                        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadingItemDB value) {
                // download_id is bound exactly as given, with no nullif, so the caller's id
                // becomes the stored value even when it is 0.
                stmt.bindLong(1, value.downloadId);
                // Each nullable String field binds SQL NULL when null and its text otherwise; the
                // same pattern repeats for every String column below.
                if (value.videoSrc == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.videoSrc);
                }
                if (value.quality == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.quality);
                }
                if (value.imageSrc == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageSrc);
                }
                if (value.fileName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.fileName);
                }
                if (value.fileExtension == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fileExtension);
                }
                // Numeric fields such as time_download and the values at placeholders 10 to 14 are
                // primitives, so they always bind a number and never NULL.
                stmt.bindLong(7, value.timeDownload);
                if (value.thumbnail == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.thumbnail);
                }
                // status is stored as its getValue() text, which is what countDownloadingByStatus,
                // getDownloadingNotInStatus and queryByPath compare against. A null status stores
                // NULL, which none of those equality tests will match.
                String tmp = value.status != null ? value.status.getValue() : null;
                if (tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tmp);
                }
                stmt.bindLong(10, value.progressBytes);
                stmt.bindLong(11, value.totalBytes);
                stmt.bindLong(12, value.fileSize);
                // create_at is the column getDownloadingNotInStatus orders by, newest first.
                stmt.bindLong(13, value.createAt);
                stmt.bindLong(14, value.speed);
                // media_type stores the getDir() text, or NULL when mediaType is null.
                String _tmp = value.mediaType != null ? value.mediaType.getDir() : null;
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                if (value.linkPage == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.linkPage);
                }
                // SQLite has no boolean type, so isHlsFile is stored as 1 or 0; getDownloadingById
                // reads any nonzero value back as true.
                int _tmp_1 = value.isHlsFile ? 1 : 0;
                stmt.bindLong(17, _tmp_1);
            }
        };
        historyInserter = new HistoryInserter(database);
        // Writes a full media_library row, with 13 columns paired by position with bind's indexes,
        // replacing any row it clashes with on a key. insertMediaItem returns the row id SQLite
        // reports for this insert.
        mediaLibraryInserter = new EntityInsertionAdapter<MediaLibraryItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `media_library` (`id`,`file_name`,`path`," +
                        "`link`,`file_extend`,`thumbnail`,`file_size`,`create_at`,`duration`," +
                        "`media_type`,`is_private_file`,`is_new`,`link_page`) VALUES " +
                        "(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaLibraryItem value) {
                // id is bound as given with no nullif, so an id of 0 is stored as 0, unlike the
                // bookmark and history inserters.
                stmt.bindLong(1, value.id);
                if (value.fileName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fileName);
                }
                if (value.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.path);
                }
                if (value.link == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.link);
                }
                if (value.fileExtension == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.fileExtension);
                }
                if (value.thumbnail == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.thumbnail);
                }
                stmt.bindLong(7, value.fileSize);
                // create_at is the TIME sort key of queryDownloading and queryPage; file_name, at
                // placeholder 2, is the other key they can choose.
                stmt.bindLong(8, value.createAt);
                stmt.bindLong(9, value.duration);
                // media_type is the getDir() text, the same form deleteMediaLibraryByFileName
                // matches against, or NULL when mediaType is null.
                String _tmp = value.mediaType != null ? value.mediaType.getDir() : null;
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                // is_private_file and is_new are stored as 1 or 0. queryDownloading selects
                // is_private_file = 1 and queryPage selects 0, so this flag decides which of the
                // two lists an item appears in.
                int _tmp_1 = value.isPrivateFile ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                int _tmp_2 = value.isNew ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                if (value.linkPage == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.linkPage);
                }
            }
        };
        hlsDownloadingDeleter = new HlsDownloadingDeleter(database);
        hlsDbDeleter = new HlsDbDeleter(database);
        tabHistoryDeleter = new TabHistoryDeleter(database);
        bookmarkDeleter = new BookmarkDeleter(database);
        downloadingDeleter = new DownloadingDeleter(database);
        mediaLibraryDeleter = new MediaLibraryDeleter(database);
        historyDeleter = new HistoryDeleter(database);
        historyClearStatement = new HistoryClearStatement(database);
        mediaLibraryNameTypeDeleteStatement = new MediaLibraryNameTypeDeleteStatement(database);
        tabHistoryIdDeleteStatement = new TabHistoryIdDeleteStatement(database);
        mediaLibraryPathDeleteStatement = new MediaLibraryPathDeleteStatement(database);
    }

    /**
     * Adds up download_size over every hls_db row with this parent_path; for example, rows of
     * sizes 100 and 250 give 350. SUM over no rows is SQL NULL, so the result is null rather than
     * 0 when nothing matches. A null parentPath binds NULL, which parent_path = ? never equals, so
     * it also yields null.
     */
    @Override
    public final Object getTotalDownloadSize(String parentPath, Continuation<? super Long> $completion) {
        final String _sql = "SELECT SUM(download_size) FROM hls_db WHERE parent_path =?";
        // acquire takes a pooled query sized for one argument. It goes back to the pool through
        // release in call's finally block, after the cursor is closed, and must not be touched
        // after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Argument indexes start at 1, matching the position of each ? in the SQL.
        int _argIndex = 1;
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // With maybeCopy false, DBUtil.query returns the database cursor itself rather
                // than an in-memory copy; it is closed in finally.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // An empty cursor and a NULL first column both map to a null Long, so callers
                    // see null in both cases.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts downloading rows whose status text equals either argument's getValue(). With 3 rows
     * at COMPLETED and 2 at DOWNLOADING, passing those two gives 5, and passing COMPLETED twice
     * gives 3, because each row is counted once. A null status binds NULL, which status = ? never
     * matches, so it contributes nothing. COUNT(*) always returns one non-null row, so the null
     * branches below do not arise for this query.
     */
    @Override
    public final Object countDownloadingByStatus(DownloadStatus status,
                                                 DownloadStatus status2,
                                                 Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM downloading WHERE status = ? OR  status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp;
        _tmp = status != null ? status.getValue() : null;
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1;
        _tmp_1 = status2 != null ? status2.getValue() : null;
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public final Object getIncompleteHlsByParentPath(String parentPath,
                                                    Continuation<? super HlsDownloadEntity> $completion) {
        // The second argument is bound to 0, so this returns the first row for the path whose
        // completed flag is false.
        final String _sql = "SELECT * FROM hls_db WHERE parent_path =? and completed =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        _argIndex = 2;
        final int _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // LIMIT 1 has no ORDER BY, so when several incomplete rows share the path, the query does
        // not determine which one comes back. The row is mapped by DownloadItemFirstAltQuery,
        // which is given this DAO and the bound statement.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new DownloadItemFirstAltQuery(this, _statement), $completion);
    }

    /**
     * Returns downloading rows whose status differs from the argument, newest create_at first,
     * mapped by DownloadListQuery. Rows whose status is NULL are left out as well, because NOT
     * (NULL = x) is NULL rather than true. A null argument makes every comparison NULL and so
     * returns no rows.
     */
    @Override
    public final Object getDownloadingNotInStatus(DownloadStatus status,
                                                  Continuation<? super List<DownloadingItemDB>> $completion) {
        final String _sql = "SELECT * FROM downloading WHERE NOT status = ? ORDER BY create_at DESC  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        _tmp = status != null ? status.getValue() : null;
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new DownloadListQuery(this, _statement), $completion);
    }

    /**
     * Reads link_page for one download_id. Null comes back both when no row has that id and when
     * the row's link_page is NULL, and callers cannot tell the two apart from the result.
     */
    @Override
    public final Object getLinkPageByDownloadId(int id,
                                                Continuation<? super String> $completion) {
        final String _sql = "SELECT link_page FROM downloading WHERE download_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Loads one media_library row by id, or returns null when no row has it. Column positions are
     * looked up by name before the first read, so the order in which SELECT * returns them does
     * not matter. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
     * the thirteen names, unlike mediaLibraryItemFromCursor, which tolerates missing columns.
     */
    @Override
    public final Object getMediaLibraryItemById(long id,
                                                Continuation<? super MediaLibraryItem> $completion) {
        final String _sql = "SELECT * FROM media_library WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MediaLibraryItem>() {
            @Override
            public MediaLibraryItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extend");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfIsPrivateFile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private_file");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfLinkPage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_page");
                    final MediaLibraryItem _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpCreateAt;
                        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final MediaType2 _tmpMediaType;
                        final String _tmp;
                        // A NULL media_type is passed to the converter as null rather than
                        // skipped, so what a missing type becomes is up to toMediaType.
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = mediaTypeConverter.toMediaType(_tmp);
                        final boolean _tmpIsPrivateFile;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivateFile);
                        // The 1 or 0 written by the inserter comes back as an int; any nonzero
                        // value reads as true.
                        _tmpIsPrivateFile = _tmp_1 != 0;
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpLinkPage;
                        if (_cursor.isNull(_cursorIndexOfLinkPage)) {
                            _tmpLinkPage = null;
                        } else {
                            _tmpLinkPage = _cursor.getString(_cursorIndexOfLinkPage);
                        }
                        // Arguments are positional, so their order must follow MediaLibraryItem's
                        // constructor parameters.
                        _result = new MediaLibraryItem(_tmpId, _tmpFileName, _tmpPath, _tmpLink, _tmpFileExtension, _tmpThumbnail, _tmpFileSize, _tmpCreateAt, _tmpDuration, _tmpMediaType, _tmpIsPrivateFile, _tmpIsNew, _tmpLinkPage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Reads a media library row from a raw query; columns absent from the projection fall back to defaults.
    public static MediaLibraryItem mediaLibraryItemFromCursor(AppDatabaseDao dao, final Cursor cursor) {
        // getColumnIndex returns -1 for a column missing from the projection instead of throwing,
        // and every read below checks for -1 first. The cursor must already sit on a row because
        // this method never moves it, and dao is used only for its mediaTypeConverter.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(cursor, "file_name");
        final int _cursorIndexOfPath = CursorUtil.getColumnIndex(cursor, "path");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndex(cursor, "link");
        final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndex(cursor, "file_extend");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndex(cursor, "thumbnail");
        final int _cursorIndexOfFileSize = CursorUtil.getColumnIndex(cursor, "file_size");
        final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndex(cursor, "create_at");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
        final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(cursor, "media_type");
        final int _cursorIndexOfIsPrivateFile = CursorUtil.getColumnIndex(cursor, "is_private_file");
        final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(cursor, "is_new");
        final int _cursorIndexOfLinkPage = CursorUtil.getColumnIndex(cursor, "link_page");
        final long _cursorResult;
        // With a projection of only id and file_name, the item gets those two values, null for the
        // other strings and the media type, 0 for file_size, create_at and duration, and false for
        // both flags.
        if (_cursorIndexOfId == -1) {
            _cursorResult = 0;
        } else {
            _cursorResult = cursor.getLong(_cursorIndexOfId);
        }
        final String _cursorResult_1;
        // String columns become null both when absent and when NULL; the -1 test comes first, so
        // isNull is never called with an invalid index.
        if ((_cursorIndexOfFileName == -1) || cursor.isNull(_cursorIndexOfFileName)) {
            _cursorResult_1 = null;
        } else {
            _cursorResult_1 = cursor.getString(_cursorIndexOfFileName);
        }
        final String _cursorResult_2;
        if ((_cursorIndexOfPath == -1) || cursor.isNull(_cursorIndexOfPath)) {
            _cursorResult_2 = null;
        } else {
            _cursorResult_2 = cursor.getString(_cursorIndexOfPath);
        }
        final String _cursorResult_3;
        if ((_cursorIndexOfLink == -1) || cursor.isNull(_cursorIndexOfLink)) {
            _cursorResult_3 = null;
        } else {
            _cursorResult_3 = cursor.getString(_cursorIndexOfLink);
        }
        final String _cursorResult_4;
        if ((_cursorIndexOfFileExtension == -1) || cursor.isNull(_cursorIndexOfFileExtension)) {
            _cursorResult_4 = null;
        } else {
            _cursorResult_4 = cursor.getString(_cursorIndexOfFileExtension);
        }
        final String _cursorResult_5;
        if ((_cursorIndexOfThumbnail == -1) || cursor.isNull(_cursorIndexOfThumbnail)) {
            _cursorResult_5 = null;
        } else {
            _cursorResult_5 = cursor.getString(_cursorIndexOfThumbnail);
        }
        final long _cursorResult_6;
        if (_cursorIndexOfFileSize == -1) {
            _cursorResult_6 = 0;
        } else {
            _cursorResult_6 = cursor.getLong(_cursorIndexOfFileSize);
        }
        final long _cursorResult_7;
        if (_cursorIndexOfCreateAt == -1) {
            _cursorResult_7 = 0;
        } else {
            _cursorResult_7 = cursor.getLong(_cursorIndexOfCreateAt);
        }
        final long _cursorResult_8;
        if (_cursorIndexOfDuration == -1) {
            _cursorResult_8 = 0;
        } else {
            _cursorResult_8 = cursor.getLong(_cursorIndexOfDuration);
        }
        final MediaType2 _cursorResult_9;
        // An absent media_type column yields null without calling the converter, while a present
        // NULL value still goes through toMediaType as null, so those two cases can differ.
        if (_cursorIndexOfMediaType == -1) {
            _cursorResult_9 = null;
        } else {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfMediaType)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfMediaType);
            }
            _cursorResult_9 = dao.mediaTypeConverter.toMediaType(_tmp);
        }
        final boolean _cursorResult_10;
        // Absent flag columns default to false; present ones read any nonzero int as true.
        if (_cursorIndexOfIsPrivateFile == -1) {
            _cursorResult_10 = false;
        } else {
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsPrivateFile);
            _cursorResult_10 = _tmp_1 != 0;
        }
        final boolean _cursorResult_11;
        if (_cursorIndexOfIsNew == -1) {
            _cursorResult_11 = false;
        } else {
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfIsNew);
            _cursorResult_11 = _tmp_2 != 0;
        }
        final String _cursorResult_12;
        if ((_cursorIndexOfLinkPage == -1) || cursor.isNull(_cursorIndexOfLinkPage)) {
            _cursorResult_12 = null;
        } else {
            _cursorResult_12 = cursor.getString(_cursorIndexOfLinkPage);
        }
        // Positional arguments follow the same MediaLibraryItem constructor order as in
        // getMediaLibraryItemById.
        return new MediaLibraryItem(_cursorResult, _cursorResult_1, _cursorResult_2, _cursorResult_3, _cursorResult_4, _cursorResult_5, _cursorResult_6, _cursorResult_7, _cursorResult_8, _cursorResult_9, _cursorResult_10, _cursorResult_11, _cursorResult_12);
    }

    /**
     * COUNT(id) counts rows with a non-null id and returns one row even for an empty table, giving
     * 0 there.
     */
    @Override
    public final Object countTabHistory(Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(id) FROM tab_history";
        // The SQL has no placeholders, so nothing is bound before running.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Picks the tab_history row with the smallest modify_date, mapped by SiteFirstQuery. Among
     * rows that share the oldest date, the query does not determine which one is chosen.
     */
    @Override
    public final Object getOldestTabHistory(Continuation<? super TabHistoryItem> $completion) {
        final String _sql = "SELECT * FROM tab_history ORDER BY modify_date ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new SiteFirstQuery(this, _statement), $completion);
    }

    /**
     * Selects every hls_db row with this parent_path, with no LIMIT or ORDER BY. Producing the
     * single HlsDownloadEntity result from the cursor is left to QueryMediaLibraryCallable, which
     * is given this DAO and the bound statement.
     */
    @Override
    public final Object getHlsByParentPath(String parentPath,
                                           Continuation<? super HlsDownloadEntity> $completion) {
        final String _sql = "SELECT * FROM hls_db WHERE parent_path =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentPath);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryMediaLibraryCallable(this, _statement), $completion);
    }

    /**
     * Runs any SimpleSQLiteQuery as a non-transactional read and lets FirstBooleanQuery turn its
     * result into a Boolean; queryByPath passes it an EXISTS query.
     */
    public final Object executeExistsQuery(SimpleSQLiteQuery query, Continuation<? super Boolean> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new FirstBooleanQuery(this, query), $completion);
    }

    /**
     * Writes one downloading row through downloadingInserter; the true flag tells CoroutinesRoom
     * that this call runs as a write transaction.
     */
    @Override
    public final Object insertDownloading(final DownloadingItemDB downloading,
                                          Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally.
                // endTransaction in finally then commits, or rolls back if insert threw, and the
                // exception still reaches the caller. The other write methods written out here
                // follow the same bracket.
                database.beginTransaction();
                try {
                    downloadingInserter.insert(downloading);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * The delete runs in DeleteDownloadingCallable, which is given this DAO and the item; the true
     * flag marks the call as a transactional write.
     */
    @Override
    public final Object deleteDownloadingItem(final DownloadingItemDB downloadingItem,
                                              Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteDownloadingCallable(this, downloadingItem), $completion);
    }

    /**
     * Lists media_library rows flagged private (is_private_file = 1) in the order ItemQuery asks
     * for, with no paging. A null direction becomes ASC and a null key becomes TIME, so an
     * ItemQuery with neither set produces ORDER BY create_at COLLATE NOCASE ASC.
     */
    @Override
    public final Object queryDownloading(ItemQuery itemQuery, Continuation<? super List<MediaLibraryItem>> continuation) {
        ItemQuery.SortDirection sortOrder = itemQuery.direction;

        if (sortOrder == null) sortOrder = ItemQuery.SortDirection.ASC;

        // Any direction other than ASC gives DESC.
        final String sOrder = sortOrder == ItemQuery.SortDirection.ASC ? "ASC" : "DESC";

        ItemQuery.SortKey sortField = itemQuery.key;

        if (sortField == null) sortField = ItemQuery.SortKey.TIME;

        // Any key other than TIME sorts by file_name. COLLATE NOCASE then compares names ignoring
        // ASCII letter case, while create_at values are numbers and sort numerically either way.
        final String sField = sortField == ItemQuery.SortKey.TIME ? "create_at" : "file_name";

        // The ORDER BY text comes only from the literals picked above: ItemQuery chooses among
        // them but supplies no text, and column names cannot be bound as ? arguments.
        final String sql = "SELECT * FROM media_library WHERE is_private_file =1 " +
                "ORDER BY " + sField + " COLLATE NOCASE " + sOrder + " ";

        // No placeholders remain, so the argument array is empty.
        final SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[0]);

        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

        // DownloadAllQuery maps the rows; queryPage uses the same callable for the non-private
        // list.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new DownloadAllQuery(this, query), continuation);
    }

    /**
     * Loads one downloading row by download_id, mapping every column inline, or returns null when
     * no row has that id. A column missing from the table makes getColumnIndexOrThrow throw
     * IllegalArgumentException before any row is read.
     */
    @Override
    public final Object getDownloadingById(int id,
                                           Continuation<? super DownloadingItemDB> $completion) {
        final String _sql = "SELECT * FROM downloading WHERE download_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadingItemDB>() {
            @Override
            public DownloadingItemDB call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // All 17 positions are resolved by name before the cursor moves, so reading
                    // does not depend on the column order SELECT * returns.
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
                    final int _cursorIndexOfVideoSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_src");
                    final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    final int _cursorIndexOfImageSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "image_src");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extend");
                    final int _cursorIndexOfTimeDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "time_download");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfProgressBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_bytes");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
                    final int _cursorIndexOfLinkPage = CursorUtil.getColumnIndexOrThrow(_cursor, "link_page");
                    final int _cursorIndexOfIsHlsFile = CursorUtil.getColumnIndexOrThrow(_cursor, "isHlsFile");
                    final DownloadingItemDB _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpDownloadId;
                        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                        final String _tmpVideoSrc;
                        if (_cursor.isNull(_cursorIndexOfVideoSrc)) {
                            _tmpVideoSrc = null;
                        } else {
                            _tmpVideoSrc = _cursor.getString(_cursorIndexOfVideoSrc);
                        }
                        final String _tmpQuality;
                        if (_cursor.isNull(_cursorIndexOfQuality)) {
                            _tmpQuality = null;
                        } else {
                            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
                        }
                        final String _tmpImageSrc;
                        if (_cursor.isNull(_cursorIndexOfImageSrc)) {
                            _tmpImageSrc = null;
                        } else {
                            _tmpImageSrc = _cursor.getString(_cursorIndexOfImageSrc);
                        }
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final long _tmpTimeDownload;
                        _tmpTimeDownload = _cursor.getLong(_cursorIndexOfTimeDownload);
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final DownloadStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // The status text goes back through statusConverter; a NULL column reaches
                        // it as null.
                        _tmpStatus = statusConverter.toDownloadStatus(_tmp);
                        final long _tmpProgressBytes;
                        _tmpProgressBytes = _cursor.getLong(_cursorIndexOfProgressBytes);
                        final long _tmpTotalBytes;
                        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpCreateAt;
                        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final long _tmpSpeed;
                        _tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
                        final MediaType2 _tmpMediaType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        _tmpMediaType = mediaTypeConverter.toMediaType(_tmp_1);
                        final String _tmpLinkPage;
                        if (_cursor.isNull(_cursorIndexOfLinkPage)) {
                            _tmpLinkPage = null;
                        } else {
                            _tmpLinkPage = _cursor.getString(_cursorIndexOfLinkPage);
                        }
                        final boolean _tmpIsHlsFile;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsHlsFile);
                        _tmpIsHlsFile = _tmp_2 != 0;
                        _result = new DownloadingItemDB(_tmpDownloadId, _tmpVideoSrc, _tmpQuality, _tmpImageSrc, _tmpFileName, _tmpFileExtension, _tmpTimeDownload, _tmpThumbnail, _tmpStatus, _tmpProgressBytes, _tmpTotalBytes, _tmpFileSize, _tmpCreateAt, _tmpSpeed, _tmpMediaType, _tmpLinkPage, _tmpIsHlsFile);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns every tab_history row in no guaranteed order, since the query has no ORDER BY. An
     * empty table gives an empty list, never null.
     */
    @Override
    public final Object getAllTabHistory(Continuation<? super List<TabHistoryItem>> $completion) {
        final String _sql = "SELECT * FROM tab_history";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TabHistoryItem>>() {
            @Override
            public List<TabHistoryItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Only these five columns are read; any other columns in tab_history are
                    // ignored.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_date");
                    final int _cursorIndexOfIsHomePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_home_page");
                    // The list is presized to the row count. moveToNext, starting from the
                    // cursor's position before the first row, visits every row exactly once.
                    final List<TabHistoryItem> _result = new ArrayList<TabHistoryItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TabHistoryItem _item;
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpLinkUrl;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLinkUrl = null;
                        } else {
                            _tmpLinkUrl = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpPageTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpPageTitle = null;
                        } else {
                            _tmpPageTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpModifyDate;
                        _tmpModifyDate = _cursor.getLong(_cursorIndexOfModifyDate);
                        final boolean _tmpIsHomePage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHomePage);
                        // is_home_page reads back as true for any nonzero value, mirroring the 1
                        // or 0 written by TabHistoryInserter.
                        _tmpIsHomePage = _tmp != 0;
                        _item = new TabHistoryItem(_tmpHistoryId, _tmpLinkUrl, _tmpPageTitle, _tmpModifyDate, _tmpIsHomePage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Looks up history by exact link text, mapped by HistoryFirstQuery; a null url binds NULL,
     * which link = ? never matches.
     */
    @Override
    public final Object getHistoryByLink(String url,
                                         Continuation<? super HistoryItem> $completion) {
        final String _sql = "SELECT * FROM history WHERE link =? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new HistoryFirstQuery(this, _statement), $completion);
    }

    /**
     * Pages through non-private media_library rows (is_private_file = 0) in ItemQuery order, with
     * the same defaults as queryDownloading. limit and offset are ints concatenated as text, so
     * limit 20 and offset 40 end the query with LIMIT 20 OFFSET 40 and return rows 41 to 60 of the
     * sorted set. In SQLite a negative limit means no upper bound.
     */
    @Override
    public final Object queryPage(ItemQuery itemQuery, int limit, int offset,
                                            Continuation<? super List<MediaLibraryItem>> continuation) {
        ItemQuery.SortDirection sortOrder = itemQuery.direction;

        if (sortOrder == null) sortOrder = ItemQuery.SortDirection.ASC;

        final String sOrder = sortOrder == ItemQuery.SortDirection.ASC ? "ASC" : "DESC";

        ItemQuery.SortKey sortField = itemQuery.key;

        if (sortField == null) sortField = ItemQuery.SortKey.TIME;

        final String sField = sortField == ItemQuery.SortKey.TIME ? "create_at" : "file_name";

        final String sql = "SELECT * FROM media_library WHERE is_private_file =0 " +
                " ORDER BY " + sField + " COLLATE NOCASE " + sOrder +
                " LIMIT " + limit + " OFFSET " + offset;

        final SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[0]);

        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

        return CoroutinesRoom.execute(database, false, cancellationSignal, new DownloadAllQuery(this, query), continuation);
    }

    /**
     * Answers whether any downloading row with status COMPLETED or DOWNLOADING has this path as
     * its video_src or its image_src. The two status strings come from getValue() and are written
     * into the SQL as quoted literals. path is passed twice, once for each ? placeholder, as
     * {path, path}.
     */
    @Override
    public final Object queryByPath(String path,
                                    Continuation<? super Boolean> $completion) {
        final String sql =
                "SELECT EXISTS (SELECT 1 FROM downloading WHERE (status = '" + DownloadStatus.COMPLETED.getValue() +
                        "' OR status = '" + DownloadStatus.DOWNLOADING.getValue() +
                        "' ) AND (video_src = ? OR image_src = ?))";

        final SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[]{path, path});

        // Runs through executeExistsQuery, so FirstBooleanQuery turns the single EXISTS column, 1
        // or 0, into the Boolean.
        return executeExistsQuery(query, $completion);
    }

    /**
     * Selects hls_db rows whose item_path equals the argument and hands the cursor to
     * DownloadItemFirstQuery with this DAO; hlsDbDeleter keys on the same item_path column.
     */
    @Override
    public final Object getHlsByItemPath(String itemPath,
                                         Continuation<? super HlsDownloadEntity> $completion) {
        final String _sql = "SELECT * FROM hls_db WHERE item_path =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemPath);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new DownloadItemFirstQuery(this, _statement), $completion);
    }

    /**
     * Takes a HistoryItem and runs DeleteHlsDownloadingCallable, given this DAO and the item, as a
     * transactional write.
     */
    @Override
    public final Object deleteHlsDbItem(final HistoryItem inputValue,
                                        Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteHlsDownloadingCallable(this, inputValue), $completion);
    }

    /**
     * Writes one media_library row and returns the row id that insertAndReturnId reports for it,
     * inside one transaction that rolls back if the insert throws.
     */
    @Override
    public final Object insertMediaItem(final MediaLibraryItem mediaLibraryItem, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    long result = mediaLibraryInserter.insertAndReturnId(mediaLibraryItem);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every media_library row whose path equals the argument; a null path binds NULL and
     * deletes nothing. The shared statement is acquired and bound before the transaction starts
     * and released in finally.
     */
    @Override
    public final Object deleteMediaLibraryByPath(final String path,
                                                 Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = mediaLibraryPathDeleteStatement.acquire();
                int _argIndex = 1;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release comes after endTransaction in the same finally, so the statement
                    // goes back whether executeUpdateDelete succeeds or throws, and never while
                    // its transaction is open.
                    mediaLibraryPathDeleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the hls_downloading row whose download_id equals the range's downloadId.
     */
    @Override
    public final Object deleteHlsDownloadingItem(final DownloadRange downloadRange,
                                                 Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    hlsDownloadingDeleter.handle(downloadRange);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Takes a HistoryItem and runs InsertDownloadingCallable, given this DAO and the item, as a
     * transactional write.
     */
    @Override
    public final Object insertDownloadItem(final HistoryItem inputValue,
                                           Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertDownloadingCallable(this, inputValue), $completion);
    }

    /**
     * Writes one hls_downloading row as download_id, status and item_download_id; a row that
     * clashes on a key is replaced.
     */
    @Override
    public final Object insertHlsDownloadingItem(final DownloadRange item,
                                                 Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    hlsDownloadingInserter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Loads one tab_history row by id, or returns null when no row has it; the mapping matches
     * getAllTabHistory's, with any nonzero is_home_page read as true.
     */
    @Override
    public final Object getTabHistoryById(long pageId,
                                          Continuation<? super TabHistoryItem> $completion) {
        final String _sql = "SELECT * FROM tab_history WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TabHistoryItem>() {
            @Override
            public TabHistoryItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_date");
                    final int _cursorIndexOfIsHomePage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_home_page");
                    final TabHistoryItem _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpHistoryId;
                        _tmpHistoryId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpLinkUrl;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLinkUrl = null;
                        } else {
                            _tmpLinkUrl = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpPageTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpPageTitle = null;
                        } else {
                            _tmpPageTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final long _tmpModifyDate;
                        _tmpModifyDate = _cursor.getLong(_cursorIndexOfModifyDate);
                        final boolean _tmpIsHomePage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsHomePage);
                        _tmpIsHomePage = _tmp != 0;
                        _result = new TabHistoryItem(_tmpHistoryId, _tmpLinkUrl, _tmpPageTitle, _tmpModifyDate, _tmpIsHomePage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Loads one hls_downloading row by download_id, or returns null. Here status is an int column,
     * unlike the text status of the downloading table, and it is passed to DownloadRange
     * unchanged.
     */
    @Override
    public final Object getHlsDownloadingById(int downloadId,
                                              Continuation<? super DownloadRange> $completion) {
        final String _sql = "SELECT * FROM hls_downloading WHERE download_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadRange>() {
            @Override
            public DownloadRange call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfItemDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_download_id");
                    final DownloadRange _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpDownloadId;
                        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpItemDownloadId;
                        _tmpItemDownloadId = _cursor.getInt(_cursorIndexOfItemDownloadId);
                        // DownloadRange receives download_id, status and item_download_id in the
                        // same order in which HlsDownloadingInserter binds those fields.
                        _result = new DownloadRange(_tmpDownloadId, _tmpStatus, _tmpItemDownloadId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes a tab_history row by a bare id with the shared statement, so no TabHistoryItem is
     * needed. deleteHistory reaches the same table through tabHistoryDeleter and the item's
     * historyId.
     */
    @Override
    public final Object deleteTabHistoryById(final long id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = tabHistoryIdDeleteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    // The row count from executeUpdateDelete is ignored, so deleting an id that
                    // has no row is not an error.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    tabHistoryIdDeleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Pages history newest first by time, with both numbers bound as arguments; pageSize 20 and
     * offset 40 return the third page of 20. The rows are mapped by HistoryListQuery.
     */
    @Override
    public final Object getHistoryPage(int pageSize, int offset,
                                       Continuation<? super List<HistoryItem>> $completion) {
        final String _sql = "SELECT * FROM history ORDER BY time DESC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new HistoryListQuery(this, _statement), $completion);
    }

    /**
     * Writes the TabHistoryItem into tab_history through tabHistoryInserter, so a row that clashes
     * on a key is replaced.
     */
    @Override
    public final Object insertHistory(final TabHistoryItem historyItem, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    tabHistoryInserter.insert(historyItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Takes an HlsDownloadEntity and runs DeleteMediaLibraryCallable, given this DAO and the
     * entity, as a transactional write.
     */
    @Override
    public final Object deleteMediaLibraryItem(final HlsDownloadEntity inputValue,
                                               Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteMediaLibraryCallable(this, inputValue), $completion);
    }

    /**
     * Deletes media_library rows whose file_name and media_type both match; the type is compared
     * as its getDir() text, the form mediaLibraryInserter stores. A null name or type binds NULL,
     * which = never matches, so nothing is deleted.
     */
    @Override
    public final Object deleteMediaLibraryByFileName(final String fileName,
                                                     final MediaType2 type,
                                                     Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = mediaLibraryNameTypeDeleteStatement.acquire();
                int _argIndex = 1;
                if (fileName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, fileName);
                }
                _argIndex = 2;
                final String _tmp;
                // The MediaType2 becomes its getDir() text for placeholder 2, or NULL when type is
                // null.
                _tmp = type != null ? type.getDir() : null;
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    mediaLibraryNameTypeDeleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the tab_history row whose id equals the item's historyId, through tabHistoryDeleter.
     */
    @Override
    public final Object deleteHistory(final TabHistoryItem inputValue,
                                      Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    tabHistoryDeleter.handle(inputValue);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Writes the HlsDownloadEntity into hls_db through hlsDbInserter, replacing any row it clashes
     * with on a key.
     */
    @Override
    public final Object insertMediaLibraryItem(final HlsDownloadEntity inputValue,
                                               Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    hlsDbInserter.insert(inputValue);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Runs InsertBookmarkCallable, given this DAO and the bookmark, as a transactional write.
     */
    @Override
    public final Object insertBookmark(final BookmarkEntity item, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertBookmarkCallable(this, item), $completion);
    }

    /**
     * Runs DeleteBookmarkCallable, given this DAO and the bookmark, as a transactional write.
     */
    @Override
    public final Object deleteBookmark(final BookmarkEntity inputValue,
                                       Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteBookmarkCallable(this, inputValue), $completion);
    }

    /**
     * Lists the hls_db rows for one media_download_id in ascending stt order, the column
     * HlsDbInserter fills from the entity's order field. The rows are mapped by
     * DownloadItemListQuery.
     */
    @Override
    public final Object getHlsByMediaDownloadId(int mediaId,
                                                Continuation<? super List<HlsDownloadEntity>> $completion) {
        final String _sql = "SELECT * FROM hls_db WHERE media_download_id =? ORDER BY stt ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mediaId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new DownloadItemListQuery(this, _statement), $completion);
    }

    /**
     * Pages bookmarks oldest first by create_at; limit 10 and skip 10 give the second ten. The
     * rows are mapped by QueryBookmarksCallable.
     */
    @Override
    public final Object getBookmarkPage(int limit, int skip,
                                        Continuation<? super List<BookmarkEntity>> $completion) {
        final String _sql =
                "SELECT * FROM bookmark ORDER BY create_at ASC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, skip);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryBookmarksCallable(this, _statement), $completion);
    }

    /**
     * Finds a bookmark by exact link, at most one row through LIMIT 1, mapped by LabelFirstQuery;
     * a null link matches nothing.
     */
    @Override
    public final Object getBookmarkByLink(String bookmarkLink,
                                          Continuation<? super BookmarkEntity> $completion) {
        final String _sql = "SELECT * FROM bookmark WHERE link =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (bookmarkLink == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookmarkLink);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LabelFirstQuery(this, _statement), $completion);
    }

    /**
     * Deletes the media_library row whose id equals the item's id, through mediaLibraryDeleter.
     */
    @Override
    public final Object deleteMediaItem(final MediaLibraryItem mediaLibraryItem,
                                        Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The adapter's handle runs the DELETE for this one item inside the open
                // transaction.
                database.beginTransaction();
                try {
                    mediaLibraryDeleter.handle(mediaLibraryItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row of the history table in one transaction and leaves tab_history untouched.
     * The no-argument shared statement is released after endTransaction.
     */
    @Override
    public final Object deleteAllHistory(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = historyClearStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which this method
                    // discards.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    historyClearStatement.release(_stmt);
                }
            }
        }, $completion);
    }
}
