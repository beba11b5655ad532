/*
 * Deletes one bookmark through the DAO's bookmarkDeleter inside a single Room transaction and
 * returns Unit.INSTANCE.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.database2.BookmarkEntity;
import kotlin.Unit;

public final class DeleteBookmarkCallable implements Callable {
   public final BookmarkEntity bookmark;
   public final AppDatabaseDao database;

   public DeleteBookmarkCallable(AppDatabaseDao database, BookmarkEntity bookmark) {
      this.database = database;
      this.bookmark = bookmark;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      roomDatabase.beginTransaction();
      try {
         dao.bookmarkDeleter.handle(this.bookmark);
         // Reached only if handle returns normally; otherwise endTransaction in finally ends the
         // transaction without committing the delete.
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
