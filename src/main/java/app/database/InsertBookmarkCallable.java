package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.database2.BookmarkEntity;
import kotlin.Unit;

/**
 * Inserts one bookmark inside its own transaction.
 */
public final class InsertBookmarkCallable implements Callable {
   public final BookmarkEntity bookmark;
   public final AppDatabaseDao database;

   public InsertBookmarkCallable(AppDatabaseDao database, BookmarkEntity bookmark) {
      this.database = database;
      this.bookmark = bookmark;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      // endTransaction in finally commits only if setTransactionSuccessful was reached; an
      // exception from insert rolls back.
      roomDatabase.beginTransaction();
      try {
         dao.bookmarkInserter.insert(this.bookmark);
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
