/*
 * Deletes one DownloadingItemDB through the DAO's downloadingDeleter inside a single Room
 * transaction and returns Unit.INSTANCE.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteDownloadingCallable implements Callable {
   public final AppDatabaseDao database;
   public final DownloadingItemDB downloadingItem;

   public DeleteDownloadingCallable(AppDatabaseDao database, DownloadingItemDB downloadingItem) {
      this.database = database;
      this.downloadingItem = downloadingItem;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      roomDatabase.beginTransaction();
      try {
         dao.downloadingDeleter.handle(this.downloadingItem);
         // Marked successful only after handle returns; if it throws, endTransaction in finally
         // ends the transaction without committing.
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
