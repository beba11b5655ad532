/*
 * Passes one HistoryItem to the DAO's historyDeleter inside a single Room transaction and returns
 * Unit.INSTANCE.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteHlsDownloadingCallable implements Callable {
   public final AppDatabaseDao database;
   public final HistoryItem hlsDownloading;

   public DeleteHlsDownloadingCallable(AppDatabaseDao database, HistoryItem hlsDownloading) {
      this.database = database;
      this.hlsDownloading = hlsDownloading;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      roomDatabase.beginTransaction();
      try {
         dao.historyDeleter.handle(this.hlsDownloading);
         // Reached only if handle returns normally; otherwise endTransaction in finally ends the
         // transaction without committing the delete.
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
