package startup

import android.app.Application
import com.liulishuo.filedownloader.FileDownloader

object StartupTasks {
    /**
     * Runs last in Application.onCreate: the download engine keeps the application context, which
     * its service and every FileDownloader.getImpl() call need.
     */
    fun run(app: Application) {
        // Must run before any FileDownloader.getImpl() call.
        FileDownloader.setup(app)
    }
}
