/*
 * Copies the audio track of a downloaded media file into a new .m4a file in the audio download
 * folder, without re-encoding, then records it in the library database. Progress goes to
 * resourceLiveData as START, then PROGRESS for each sample, then COMPLETE, FORCE_STOP or an error.
 * The copy loop checks isBusy before every sample, so setting it stops the job, deletes the
 * partial output and clears the flag again.
 */
package app.library.jobs

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import app.concurrent.trimAfterExtension
import app.database.MediaLibraryItem
import app.download.MediaUtils
import app.media2.MediaItem
import app.media2.MediaType2
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import download3.DataProgress
import download3.ProgressStep
import resource.Resource
import java.io.File
import java.nio.ByteBuffer

suspend fun LibraryViewModel.convertToAudioJob(item: MediaItem) {
    // Progress 0 is posted before any file work, so observers see the start even if the extractor
    // fails at once.
    resourceLiveData.postValue(Resource.success(DataProgress(0, ProgressStep.START)))
    try {
        val outDir = "${MediaUtils.downloadDirectory}${File.separator}${MediaType2.AUDIO}"
        val file = File(outDir)
        // mkdirs creates every missing parent folder, so the first conversion works before the
        // audio folder exists.
        if (!file.exists()) file.mkdirs()

        val inputFile = File(item.path)
        val extractor = MediaExtractor()
        extractor.setDataSource(inputFile.absolutePath)

        val audioMime = selectAudioTrack(extractor)
        val outputName = "audio_convert_" +
                item.fileName.trimAfterExtension(item.fileExtension)
        val path = "$outDir${File.separator}${outputName}.m4a"

        // The MPEG-4 output container matches the .m4a extension chosen above.
        val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val writeAudioIndex = muxer.addTrack(audioMime)
        // MediaMuxer needs every track added before start and start called before writeSampleData.
        muxer.start()

        // One 1 MiB buffer is reused for every sample, so each sample read must fit in it.
        val inputBuffer = ByteBuffer.allocate(1048576)
        val info = MediaCodec.BufferInfo()
        val audioRef = selectAudioTrack(extractor)
        val durationAccess = item.duration

        while (true) {
            if (isBusy) {
                muxer.release(); extractor.release()
                resourceLiveData.postValue(Resource.success(
                    DataProgress(((info.presentationTimeUs.toFloat() / 1000) / durationAccess).toInt(), ProgressStep.FORCE_STOP)
                ))
                val outPath = File(path)
                if (outPath.exists()) outPath.delete()
                isBusy = false; return
            }

            val chunkSize = extractor.readSampleData(inputBuffer, 0)
            // readSampleData returns a negative size once no samples are left, which ends the
            // copy.
            if (chunkSize < 0) {
                break
            }

            info.presentationTimeUs = extractor.sampleTime
            info.flags = extractor.sampleFlags
            info.size = chunkSize

            muxer.writeSampleData(writeAudioIndex, inputBuffer, info)
            extractor.advance()

            // Sample time goes from microseconds to milliseconds and is scaled to a percentage of
            // the item's duration; at 30,000,000 µs with a duration of 60000 this gives 30000 ×
            // 100 / 60000 = 50.
            val progress = (((info.presentationTimeUs.toFloat() / 1000) * 100) / durationAccess).toInt()
            resourceLiveData.postValue(Resource.success(DataProgress(progress, ProgressStep.PROGRESS)))
        }

        // Releasing the muxer finishes writing the MP4 file, so the file size read below is the
        // final one.
        muxer.release(); extractor.release()

        // Register audio file in DB
        val timeNow = System.currentTimeMillis()
        val dur = item.duration
        val file2 = File(path).length()
        // The row id comes from the current time in milliseconds.
        val mediaItemId = System.currentTimeMillis()
        val audioItem = MediaLibraryItem(
            id = mediaItemId, fileName = outputName, path = path, thumbnail = "",
            fileExtension = ".m4a", link = "", fileSize = file2,
            createAt = timeNow, duration = dur, mediaType = MediaType2.AUDIO,
            isNew = true, isPrivateFile = false, linkPage = ""
        )
        // Scanning makes the new file visible to other apps through the system media store.
        MediaScannerConnection.scanFile(MyApplication.appContext, arrayOf(path), null, ConvertScanCallback())
        // Any older row with the same output path is removed first, so converting the same item
        // again leaves one row for that file.
        repository.database.getDao().deleteMediaLibraryByPath(path)
        repository.database.getDao().insertMediaItem(audioItem)

        resourceLiveData.postValue(Resource.success(DataProgress(100, ProgressStep.COMPLETE)))
    } catch (e: Exception) {
        // Any exception, including one from the extractor or muxer, is posted as an error, with an
        // empty message when the exception has none.
        resourceLiveData.postValue(Resource.errorWithData(null, e.message ?: "", e))
    }
}
