package com.dorvetor.videodownloader.shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The runnable start: the launcher intent, then each activity the app starts by itself, until one
 * starts no other. Prints that activity and writes a PNG of it (path: -Dstart.png, default
 * target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @After
    fun tearDown() {
        StartFlow.destroyAll()
        // Clears the global Koin context so the next test's app can start it again.
        stopKoin()
    }

    @Test
    fun start() {
        var (activity, next) = StartFlow.run(StartFlow.launcherIntent())
        // Ends at the first activity that starts no other within its wait; activities that keep
        // starting each other never end the loop.
        while (next != null) {
            val step = StartFlow.run(next)
            activity = step.first
            next = step.second
        }
        val shown = activity
        shadowOf(Looper.getMainLooper()).idle()
        val decor = shown.window.decorView
        // A decor view not yet measured is 0 by 0, and createBitmap throws on a zero size.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png") ?: "target/start.png")
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing: ${shown.javaClass.name}; screen written to ${file.absolutePath}")
    }
}
