/*
 * Runs one prepared Room query and maps every result row to a BookmarkEntity, keeping cursor
 * order. The cursor is closed and the query released in finally, so each instance runs its query
 * once.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.database2.BookmarkEntity;

public final class QueryBookmarksCallable implements Callable {
   public final AppDatabaseDao database;
   public final RoomSQLiteQuery query;

   public QueryBookmarksCallable(AppDatabaseDao database, RoomSQLiteQuery query) {
      this.database = database;
      this.query = query;
   }

   @Override
   public final Object call() {
      RoomDatabase roomDatabase = this.database.database;
      RoomSQLiteQuery sqLiteQuery = this.query;
      Cursor cursor = DBUtil.query(roomDatabase, sqLiteQuery, false, null);
      ArrayList bookmarks;
      try {
         // All six column indices are resolved before reading rows; a missing column throws
         // IllegalArgumentException even when the result is empty.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
         int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color");
         int createAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
         // Pre-sized to the row count, so the list never grows while rows are appended.
         bookmarks = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            // Nullable text columns are checked first and kept as null rather than read.
            String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            // The flag is stored as an integer; 0 maps to false and any other value to true.
            boolean isDefault = cursor.getInt(isDefaultIndex) != 0;
            int color = cursor.getInt(colorIndex);
            long createAt = cursor.getLong(createAtIndex);
            bookmarks.add(new BookmarkEntity(id, link, title, isDefault, color, createAt));
         }
      } finally {
         cursor.close();
         sqLiteQuery.release();
      }
      return bookmarks;
   }
}
