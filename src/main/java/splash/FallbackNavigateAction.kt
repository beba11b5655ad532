/*
 * A callable that sends the splash activity straight on to its next screen.
 */
package splash

import com.dorvetor.videodownloader.ui.splash.SplashActivity

internal class FallbackNavigateAction(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateNext()
    }
}
