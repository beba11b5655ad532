/*
 * Hosts a single fragment, supplied by createFragment, inside a wrapper FrameLayout. After the
 * base setup the fragment is put into the content container, and the container's top margin is set
 * to either 0 or the status bar height.
 */
package activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.binding.FrameDualBinding
import com.dorvetor.videodownloader.R

abstract class BaseFragmentActivity : BaseBindingActivity<FrameDualBinding>(){

    open val isFullScreen = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The replace transaction runs on every onCreate, recreation included.
        val frag = createFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(mViewBinding.content.id, frag)
            .commit()

        (mViewBinding.content.layoutParams as FrameLayout.LayoutParams).also { lp ->
            if (isFullScreen) {
                lp.topMargin = 0
            } else {
                // The status bar height comes from the framework dimension resource; if that is
                // missing, the id is 0 and the margin stays 0.
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (resourceId > 0) {
                    resources.getDimensionPixelSize( resourceId)
                } else {
                    0
                }
                lp.topMargin = statusBarHeight
            }
            // The bottom margin is always cleared, and the params are assigned back so the change
            // takes effect.
            lp.bottomMargin = 0
            mViewBinding.content.layoutParams = lp
        }
    }

    final override fun createBinding(layoutInflater: LayoutInflater): FrameDualBinding {
        val view = layoutInflater.inflate(R.layout.activity_wrapper, null, false)
            ?: throw NullPointerException("rootView")
        val layout = view as FrameLayout
        // The same FrameLayout serves as both root and content, so content.id is the root's id.
        return FrameDualBinding(layout, layout)
    }

    final override fun getLayoutResId(): Int = R.layout.activity_wrapper

    abstract fun createFragment(): Fragment
}
