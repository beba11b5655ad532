/*
 * Joins the saved segment files of one HLS download into a single output file, then deletes the
 * segments and asks the media scanner to index the result. The segment rows are read from the
 * database by mediaDownloadId, and the output path is the parentPath of the first row. Any
 * exception along the way ends in the same out-of-space toast, including an empty row list.
 */
package app.download2

import android.media.MediaScannerConnection
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MergeFileTs {
    suspend fun mergeFileTs(mediaDownloadId: Int) {
        try {
            val tsFiles = AppDatabase.instance.getDao().getHlsByMediaDownloadId(mediaDownloadId)
            val outFiles = ArrayList<File>()
            tsFiles.forEach { outFiles.add(File(it.itemPath)) }
            val buf = ByteArray(4096)
            // first() throws on an empty list, and the outer catch turns that into the error
            // toast.
            val outFile = File(tsFiles.first().parentPath)
            try {
                val outFileParent = outFile.parentFile
                if (outFileParent != null && !outFileParent.exists()) {
                    outFileParent.mkdirs()
                }
            } catch (e: Exception) {
                e.message
                Throwable().stackTrace[1]
            }
            val fos = FileOutputStream(outFile)
            // Segments are appended in the order the DAO returns them, with a 4096-byte buffer per
            // read.
            for ((index, file) in outFiles.withIndex()) {
                println("merge $index/ ${outFiles.size}")
                val fis = FileInputStream(file)
                var len: Int
                while (fis.read(buf).also { len = it } != -1) {
                    fos.write(buf, 0, len)
                }
                fis.close()
            }
            fos.close()
            // The segment files are deleted only after the output stream has closed without
            // throwing.
            for (file in outFiles) {
                file.delete()
            }
            MediaScannerConnection.scanFile(MyApplication.appContext, arrayOf(outFile.path), null, MediaScanCompletedListener())
        } catch (e: Exception) {
            ToastUtils.showResource(MyApplication.appContext, R.string.title_error_out_of_space, ToastDuration.SHORT)
        }
    }
}
