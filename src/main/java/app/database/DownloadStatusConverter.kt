/*
 * Room type converter that reads a stored status string back into a DownloadStatus.
 */
package app.database

import androidx.room.TypeConverter
import java.io.Serializable

class DownloadStatusConverter : Serializable {

    @TypeConverter
    fun toDownloadStatus(value: String?): DownloadStatus = when (value) {
        // All three failure strings read back as FAIL, so FAIL_EXPIRED and FAIL_NETWORK are never
        // returned here; for example, "fail_network" becomes FAIL.
        DownloadStatus.FAIL.value,
        DownloadStatus.FAIL_EXPIRED.value,
        DownloadStatus.FAIL_NETWORK.value ->
            DownloadStatus.FAIL
        DownloadStatus.COMPLETED.value ->
            DownloadStatus.COMPLETED
        DownloadStatus.DOWNLOADING.value ->
            DownloadStatus.DOWNLOADING
        DownloadStatus.PENDING.value ->
            DownloadStatus.PENDING
        DownloadStatus.PAUSE.value ->
            DownloadStatus.PAUSE
        // Unknown values fall back to PENDING
        else -> DownloadStatus.PENDING
    }
}
