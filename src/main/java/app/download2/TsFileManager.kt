/*
 * Saves each segment of an HLS playlist as a database row and returns one segment that is still to
 * be downloaded. All rows share the merged file's parentPath and a mediaDownloadId. That id comes
 * from an existing row for the path, or is a new random number. Rows already stored keep their
 * completed flag and downloaded size.
 */
package app.download2

import app.download.MediaUtils
import app.download.getSafeFileName
import app.download.model.HlsDownloadEntity
import app.extractor.HlsPlaylistParser
import app.media.MediaInfo
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import java.io.File
import kotlin.random.Random

object TsFileManager {
    suspend fun nextFile(mediaInfo: MediaInfo): HlsDownloadEntity? {
        val plst = HlsPlaylistParser.SegmentLinkList(mediaInfo.playbackSrc)

        val parentDir = MediaUtils.downloadDirectory + File.separator + mediaInfo.mediaType.dir
        val parent = mediaInfo.fullName
        val parentPath: String = parentDir + File.separator + parent
        val masterEntity = AppDatabase.instance.getDao().getHlsByParentPath(parentPath)
        // Reusing the stored id keeps new rows in the same group as earlier ones, which
        // MergeFileTs later reads by this id.
        val masterId = masterEntity?.mediaDownloadId ?: Random.nextInt()
        // store every segment, keeping the progress of segments already known
        plst.links.forEachIndexed { index, link ->
            val itemPath = MediaUtils.tsFilePrefix + File.separator + mediaInfo.name + File.separator + getSafeFileName(link.link)
            val oldEntity = AppDatabase.instance.getDao().getHlsByItemPath(itemPath)
            val entity = HlsDownloadEntity(itemPath, parentPath, parent, mediaInfo.playbackSrc, link.link, link.fileName, oldEntity?.completed ?: false, -1, masterId, mediaInfo.host, mediaInfo.cookie, mediaInfo.referer, mediaInfo.fileSize, oldEntity?.downloadSize ?: 0, index)
            AppDatabase.instance.getDao().insertMediaLibraryItem(entity)
        }
        // Returns a segment row for this parent that has not completed, or null if all have
        // finished.
        return AppDatabase.instance.getDao().getIncompleteHlsByParentPath(parentPath)
    }
}
