/*
 * Base activity that applies the saved or system language before inflating content, registers a
 * multiple-permission launcher, can register a connectivity receiver, attaches a keyboard popup
 * and then runs the subclass setup hooks. Within onCreate the order is fixed: language, then
 * content view, then launcher, then receiver, then popup, then hooks. Results started the old way
 * are matched by request code against resultCallbacks in onActivityResult. onPause and onResume
 * detach and restart the popup around each pause.
 */
package activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.download.MediaUtils
import app.ui.callback.ForwardingCallback
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.module.networkconnectivity.NetworkChangeReceiver
import app.prefs.AppSettings
import app.ui2.KeyboardPopup
import app.ui2.LayoutChangeListener
import popup.ActivityContextProvider
import permission.PermissionManager
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), ActivityContextProvider {

	lateinit var mAskCheckPermissionStorage: ActivityResultLauncher<Array<String>>
	var permissionCallback: PermissionCallback? = null
	var statusPopup: KeyboardPopup? = null

	/**
	 * Each entry is (request code, success callback, failure callback). onActivityResult removes
	 * an entry once it has fired.
	 */
	val resultCallbacks: ArrayList<Triple<Int, (Int, Intent?) -> Unit, (Int) -> Unit>> by lazy { arrayListOf() }
	private val listeners = arrayListOf<(Int) -> Unit>()
	val dataHolder by lazy { PermissionManager(this) }

	var languageCode: String = ""
	private val connectivityFilter = IntentFilter()
	private val networkReceiver = NetworkChangeReceiver()

	/**
	 * Sets the default locale and writes it, with font scale forced to 1, into both the activity's
	 * and the application's resources.
	 */
	fun applyLocale(langCode: String) {
		val locale = Locale(langCode)
		Locale.setDefault(locale)
		resources.configuration.apply {
			this.locale = locale
			fontScale = 1f
			resources.updateConfiguration(this, resources.displayMetrics)
		}
		MyApplication.instance?.resources?.configuration?.apply {
			this.locale = locale
			fontScale = 1f
			MyApplication.instance?.resources?.let { it.updateConfiguration(this, it.displayMetrics) }
		}
	}

	/**
	 * An empty saved code falls back to the system language. For example, "" with a system
	 * language of "en" applies "en".
	 */
	fun applySavedLanguage(savedLangCode: String) {
		val langCode = if (savedLangCode.isNotEmpty()) {
			savedLangCode
		} else {
			Resources.getSystem().configuration.locale.language
		}
		applyLocale(langCode)
	}

	/**
	 * On N and later the first entry of the system locale list is used; older versions read the
	 * single locale field.
	 */
	fun getSystemLocale(): Locale {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Resources.getSystem().configuration.locales[0]
		} else {
			Resources.getSystem().configuration.locale
		}
	}

	@Suppress("DEPRECATION")
	final override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		intent: Intent?
	) {
		super.onActivityResult(requestCode, resultCode, intent)

		// Only RESULT_OK goes to the success callback; any other code, including a cancel, goes to
		// the failure callback.
		if (resultCode == Activity.RESULT_OK) {
			// Walking backwards keeps removeAt(i) from shifting entries not yet visited. With
			// [A(1), B(2), C(1)] and code 1, C then A fire and only B remains.
			for (i in resultCallbacks.size - 1 downTo 0) {
				if (resultCallbacks[i].first == requestCode) {
					resultCallbacks[i].second.invoke(
						requestCode,
						intent
					)
					resultCallbacks.removeAt(i)
				}
			}
		} else {
			for (i in resultCallbacks.size - 1 downTo 0) {
				if (resultCallbacks[i].first == requestCode) {
					resultCallbacks[i].third.invoke(requestCode)
					resultCallbacks.removeAt(i)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		super.onCreate(savedInstanceState)
		val savedLang = AppSettings.savedLanguage()
		//region language
		applySavedLanguage(savedLang)
		//endregion
		inflateContentView()
		// The launcher has to be registered here in onCreate, before the activity starts. Its
		// results go to a ForwardingCallback built on this activity.
		mAskCheckPermissionStorage = registerForActivityResult(
			ActivityResultContracts.RequestMultiplePermissions(),
			ForwardingCallback(this)::onActivityResult
		)
		//region network
		if (needsConnectivityReceiver()) {
			// The receiver is registered only when needsConnectivityReceiver() is true. onDestroy
			// checks that same flag to unregister, so an override must return the same value both
			// times.
			connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
			connectivityFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
			registerReceiver(networkReceiver, connectivityFilter)
		}
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		statusPopup = KeyboardPopup(this)
		statusPopup?.resizeListeners?.add(StatusPopupListener(this))
		// Snapshot of the system language; onResume refreshes it when the system language changes.
		languageCode = getSystemLocale().language
		// BaseBindingActivity returns true here and calls these four hooks itself after this
		// method returns.
		if (!handlesOwnInit()) {
			init()
			initListener()
			setupViews()
			setupData()
		}
	}


	override fun onDestroy() {
		super.onDestroy()
		if (needsConnectivityReceiver()) {
			unregisterReceiver(networkReceiver)
		}
	}

    override fun onPause() {
        super.onPause()
        statusPopup?.let { currentPopup ->
            currentPopup.popupView.viewTreeObserver.removeOnGlobalLayoutListener(LayoutChangeListener(currentPopup, 0))
            currentPopup.dismiss()
        }
    }

	override fun onResume() {
		super.onResume()
		statusPopup?.let { currentPopup ->
			val view = currentPopup.activity.findViewById<View>(android.R.id.content)
			currentPopup.parentView = view
			view?.post { currentPopup.start() }
		}
		val locale = getSystemLocale()
		if (locale.language != languageCode) {
			languageCode = locale.language
		}
	}

	interface PermissionCallback {
		fun onPermissionGranted()
		fun onPermissionDenied()
		fun onPermissionRationale()
	}

	/**
	 * The callback is stored before launching, so the launcher's result handling can reach it.
	 */
	fun requestStoragePermission(callback: PermissionCallback) {
		permissionCallback = callback
		mAskCheckPermissionStorage.launch(MediaUtils.storagePermissions)
	}

	final override fun getActivityContext(): Context = this

	abstract fun getLayoutResId(): Int

	open fun handlesOwnInit(): Boolean = false

	open fun inflateContentView() {
		setContentView(getLayoutResId())
	}

	open fun init() { }

	open fun initListener() { }

	open fun getBackEnabled(): Boolean = false

	override fun onStart() {
		super.onStart()
	}

	override fun onStop() {
		super.onStop()
	}

	open fun setupData() { }

	open fun setupViews() { }

	open fun needsConnectivityReceiver(): Boolean = false

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
