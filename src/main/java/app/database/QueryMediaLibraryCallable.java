/*
 * Runs one prepared Room query and turns only its first row into an HlsDownloadEntity, or returns
 * null when there are no rows. Any further rows are ignored. The cursor is closed and the query
 * released in finally, so each instance runs its query once and always cleans up.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.download.model.HlsDownloadEntity;

public final class QueryMediaLibraryCallable implements Callable {
   public final AppDatabaseDao database;
   public final RoomSQLiteQuery query;

   public QueryMediaLibraryCallable(AppDatabaseDao database, RoomSQLiteQuery query) {
      this.database = database;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase roomDatabase = this.database.database;
      RoomSQLiteQuery sqLiteQuery = this.query;
      Cursor cursor = DBUtil.query(roomDatabase, sqLiteQuery, false, null);
      HlsDownloadEntity entity;
      try {
         // All fifteen column indices are resolved before the cursor moves. A result set missing
         // any of these columns throws IllegalArgumentException, even when it has no rows.
         int itemPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_path");
         int parentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
         int parentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_name");
         int parentJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_json");
         int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
         int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
         int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
         int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
         int mediaDownloadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_download_id");
         int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
         int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
         int refererIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referer");
         int parentSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_size");
         int downloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_size");
         int sttIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stt");
         // An empty result makes moveToFirst return false, and the method returns null; with
         // several rows, only the first is mapped.
         if (cursor.moveToFirst()) {
            // Each text column is tested with isNull first, so SQL NULL becomes a Java null
            // instead of being passed to getString.
            String itemPath = cursor.isNull(itemPathIndex) ? null : cursor.getString(itemPathIndex);
            String parentPath = cursor.isNull(parentPathIndex) ? null : cursor.getString(parentPathIndex);
            String parentName = cursor.isNull(parentNameIndex) ? null : cursor.getString(parentNameIndex);
            String parentJson = cursor.isNull(parentJsonIndex) ? null : cursor.getString(parentJsonIndex);
            String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
            String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
            // completed is stored as an integer: 0 gives false and any nonzero value, such as 1,
            // gives true.
            boolean completed = cursor.getInt(completedIndex) != 0;
            int downloadId = cursor.getInt(downloadIdIndex);
            int mediaDownloadId = cursor.getInt(mediaDownloadIdIndex);
            String host = cursor.isNull(hostIndex) ? null : cursor.getString(hostIndex);
            String cookie = cursor.isNull(cookieIndex) ? null : cursor.getString(cookieIndex);
            String referer = cursor.isNull(refererIndex) ? null : cursor.getString(refererIndex);
            // Sizes are read as long so large byte counts are not truncated.
            long parentSize = cursor.getLong(parentSizeIndex);
            long downloadSize = cursor.getLong(downloadSizeIndex);
            int stt = cursor.getInt(sttIndex);
            // Arguments are passed in the constructor's positional order, so adding or reordering
            // columns needs the matching change here.
            entity = new HlsDownloadEntity(itemPath, parentPath, parentName, parentJson, link, fileName, completed, downloadId, mediaDownloadId, host, cookie, referer, parentSize, downloadSize, stt);
         } else {
            entity = null;
         }
      } finally {
         // Runs even when a getter or the constructor throws, so the cursor and pooled query are
         // never left open.
         cursor.close();
         sqLiteQuery.release();
      }
      return entity;
   }
}
