/*
 * Passes one HlsDownloadEntity to the DAO's hlsDbDeleter inside a single Room transaction and
 * returns Unit.INSTANCE.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.download.model.HlsDownloadEntity;

public final class DeleteMediaLibraryCallable implements Callable {
   public final AppDatabaseDao database;
   public final HlsDownloadEntity mediaLibraryItem;

   public DeleteMediaLibraryCallable(AppDatabaseDao database, HlsDownloadEntity mediaLibraryItem) {
      this.database = database;
      this.mediaLibraryItem = mediaLibraryItem;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      roomDatabase.beginTransaction();
      try {
         dao.hlsDbDeleter.handle(this.mediaLibraryItem);
         // Marked successful only after handle returns. If it throws, endTransaction in finally
         // ends the transaction without committing, and the exception propagates to the caller.
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
