/*
 * Declares the Room DAO for the downloading, hls_downloading, history, bookmark, media_library,
 * tab_history and hls_db tables. Each method takes a Continuation and returns Object, which is how
 * a Kotlin suspend function appears from Java. Results reach the caller through that continuation.
 */
package app.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.database2.BookmarkEntity;
import app.history.TabHistoryItem;
import app.media2.MediaType2;
import app.prefs.ItemQuery;
import kotlin.Unit;
import app.download.model.DownloadRange;
import app.download.model.HlsDownloadEntity;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface DownloadDao {
   /**
    * onConflict 1 is Room's REPLACE strategy: inserting a row whose primary key already exists
    * replaces that row instead of failing.
    */
   @Insert(onConflict = 1)
   Object insertDownloading(DownloadingItemDB item, Continuation<? super Unit> continuation);

   @Insert(onConflict = 1)
   Object insertHlsDownloadingItem(DownloadRange item, Continuation<? super Unit> continuation);

   @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
   Object getDownloadingById(int downloadId, Continuation<? super DownloadingItemDB> continuation);

   @Query("SELECT * FROM hls_downloading WHERE download_id =:downloadId")
   Object getHlsDownloadingById(int downloadId, Continuation<? super DownloadRange> continuation);

   @Query("SELECT link_page FROM downloading WHERE download_id =:downloadId")
   Object getLinkPageByDownloadId(int downloadId, Continuation<? super String> continuation);

   /**
    * Returns every downloading row except those in the given status, newest create_at first.
    */
   @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY create_at DESC  ")
   Object getDownloadingNotInStatus(DownloadStatus status, Continuation<? super List<DownloadingItemDB>> continuation);

   @Delete
   Object deleteDownloadingItem(DownloadingItemDB downloadingItem, Continuation<? super Unit> continuation);

   @Delete
   Object deleteHlsDownloadingItem(DownloadRange item, Continuation<? super Unit> continuation);

   @Insert(onConflict = 1)
   Object insertDownloadItem(HistoryItem item, Continuation<? super Unit> continuation);

   Object queryPage(ItemQuery query, int limit, int offset, Continuation<? super List<MediaLibraryItem>> continuation);

   Object queryByPath(String path, Continuation<? super Boolean> continuation);

   Object queryDownloading(ItemQuery query, Continuation<? super List<MediaLibraryItem>> continuation);

   /**
    * Counts rows whose status matches either argument; passing the same status twice simply counts
    * that one status.
    */
   @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR  status = :status2")
   Object countDownloadingByStatus(DownloadStatus status1, DownloadStatus status2, Continuation<? super Integer> continuation);

   /**
    * Pages through history newest first; for example, limit 20 with offset 40 returns the third
    * page of twenty.
    */
   @Query("SELECT * FROM history ORDER BY time DESC LIMIT :limit OFFSET :offset")
   Object getHistoryPage(int limit, int offset, Continuation<? super List<HistoryItem>> continuation);

   /**
    * Has no LIMIT, unlike the bookmark lookup below; when several rows share a link, Room's
    * single-row result takes the first row the cursor returns.
    */
   @Query("SELECT * FROM history WHERE link =:link ")
   Object getHistoryByLink(String link, Continuation<? super HistoryItem> continuation);

   @Query("SELECT * FROM bookmark WHERE link =:link LIMIT 1")
   Object getBookmarkByLink(String link, Continuation<? super BookmarkEntity> continuation);

   /**
    * Pages oldest first by create_at, the reverse of the history paging order.
    */
   @Query("SELECT * FROM bookmark ORDER BY create_at ASC LIMIT :limit OFFSET :offset")
   Object getBookmarkPage(int limit, int offset, Continuation<? super List<BookmarkEntity>> continuation);

   @Insert(onConflict = 1)
   Object insertHistory(TabHistoryItem item, Continuation<? super Unit> continuation);

   @Delete
   Object deleteHistory(TabHistoryItem item, Continuation<? super Unit> continuation);

   /**
    * Removes every history row; there is no filter.
    */
   @Query("DELETE FROM history")
   Object deleteAllHistory(Continuation<? super Unit> continuation);

   @Insert(onConflict = 1)
   Object insertBookmark(BookmarkEntity bookmark, Continuation<? super Unit> continuation);

   @Delete
   Object deleteBookmark(BookmarkEntity bookmark, Continuation<? super Unit> continuation);

   /**
    * Room returns the row id of the inserted or replacing row as the Long result.
    */
   @Insert(onConflict = 1)
   Object insertMediaItem(MediaLibraryItem mediaLibraryItem, Continuation<? super Long> continuation);

   @Delete
   Object deleteMediaItem(MediaLibraryItem mediaLibraryItem, Continuation<? super Unit> continuation);

   /**
    * Takes the single tab_history row with the smallest modify_date, that is, the least recently
    * modified tab.
    */
   @Query("SELECT * FROM tab_history ORDER BY modify_date ASC LIMIT 1")
   Object getOldestTabHistory(Continuation<? super TabHistoryItem> continuation);

   @Insert(onConflict = 1)
   Object insertMediaLibraryItem(HlsDownloadEntity item, Continuation<? super Unit> continuation);

   @Delete
   Object deleteMediaLibraryItem(HlsDownloadEntity mediaLibraryItem, Continuation<? super Unit> continuation);

   @Delete
   Object deleteHlsDbItem(HistoryItem item, Continuation<? super Unit> continuation);

   @Query("SELECT * FROM hls_db WHERE item_path =:path")
   Object getHlsByItemPath(String path, Continuation<? super HlsDownloadEntity> continuation);

   @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath and completed =:completed LIMIT 1")
   Object getIncompleteHlsByParentPath(String parentPath, Continuation<? super HlsDownloadEntity> continuation);

   @Query("SELECT * FROM hls_db WHERE parent_path =:parentPath")
   Object getHlsByParentPath(String parentPath, Continuation<? super HlsDownloadEntity> continuation);

   /**
    * SQL SUM yields NULL when no hls_db row has this parent_path, so the Long result can be null
    * rather than 0.
    */
   @Query("SELECT SUM(download_size) FROM hls_db WHERE parent_path =:parentPath")
   Object getTotalDownloadSize(String parentPath, Continuation<? super Long> continuation);

   /**
    * Segments come back in ascending stt order, so callers can process them in sequence.
    */
   @Query("SELECT * FROM hls_db WHERE media_download_id =:media_download_id ORDER BY stt ASC")
   Object getHlsByMediaDownloadId(int media_download_id, Continuation<? super List<HlsDownloadEntity>> continuation);

   @Query("SELECT * FROM media_library WHERE id =:mediaId")
   Object getMediaLibraryItemById(long mediaId, Continuation<? super MediaLibraryItem> continuation);

   @Query("DELETE FROM media_library WHERE path =:path")
   Object deleteMediaLibraryByPath(String path, Continuation<? super Unit> continuation);

   /**
    * Deletes only rows where both the file name and the media type match.
    */
   @Query("DELETE  FROM  media_library WHERE file_name = :fileName AND media_type=:mediaType ")
   Object deleteMediaLibraryByFileName(String fileName, MediaType2 mediaType, Continuation<? super Unit> continuation);

   /**
    * COUNT(id) counts rows with a non-null id.
    */
   @Query("SELECT COUNT(id) FROM tab_history")
   Object countTabHistory(Continuation<? super Integer> continuation);

   @Query("SELECT * FROM tab_history")
   Object getAllTabHistory(Continuation<? super List<TabHistoryItem>> continuation);

   @Query("SELECT * FROM tab_history WHERE id =:tabId")
   Object getTabHistoryById(long tabId, Continuation<? super TabHistoryItem> continuation);

   @Query("DELETE FROM tab_history WHERE id =:tabId ")
   Object deleteTabHistoryById(long tabId, Continuation<? super Unit> continuation);
}
