package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertDownloadingCallable implements Callable {
   public final AppDatabaseDao database;
   public final HistoryItem downloading;

   /**
    * Stores the item that call() inserts through historyInserter.
    */
   public InsertDownloadingCallable(AppDatabaseDao database, HistoryItem downloading) {
      this.database = database;
      this.downloading = downloading;
   }

   @Override
   public final Object call() {
      AppDatabaseDao dao = this.database;
      RoomDatabase roomDatabase = dao.database;
      // The insert commits only if setTransactionSuccessful runs; otherwise endTransaction rolls
      // back.
      roomDatabase.beginTransaction();
      try {
         dao.historyInserter.insert(this.downloading);
         roomDatabase.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         roomDatabase.endTransaction();
      }
   }
}
