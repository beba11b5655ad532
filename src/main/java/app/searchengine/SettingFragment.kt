/*
 * Settings screen fragment. initView fills a SettingsBinding from stored values (the download
 * directory, the language's display name and the ad-block flag) and attaches a click listener to
 * each row, and each listener holds this fragment. The view model comes from Koin through
 * SettingViewModelProvider and FragmentProvider, and is created lazily on first read.
 * ClearCookiesAction wipes WebView cookies by a method chosen from the API level, then posts
 * CookiesClearedEvent and shows a toast. ClearHistoryAction clears WebStorage and starts the
 * database history deletion on IO.
 */
package app.searchengine

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.browser.ui.ActionClickListener
import app.concurrent.ViewClickListener
import app.concurrent.launchIO
import app.download.MediaUtils
import app.download.event.CookiesClearedEvent
import app.prefs.AppSettings
import app.prefs.PreferenceStore
import app.base.BaseBindingFragment
import app.ui.binding.SettingsBinding
import app.ui.click.DialogActionClickListener
import app.ui.click.MultiActionClickListener
import app.ui.click.PlayerSeekClickListener
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.base.PolicyActivity
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingViewModel
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import java.util.Locale
import language.LanguageDialog

class SettingFragment : BaseBindingFragment<ViewBinding>(){

    /**
     * The NONE mode adds no locking, so the first read must come from a single thread. The view
     * model is only resolved on that first read, which may happen inside ClearHistoryAction.
     */
    private val viewModel: SettingViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            SettingViewModelProvider(this, null, null, FragmentProvider(this), null)
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The view is not attached to the container here. Every other method casts binding back to
     * SettingsBinding, so this must keep returning that type.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
            SettingsBinding.inflate(inflater, container, false)

    override fun initView() = with(binding as SettingsBinding){
        val path = MediaUtils.downloadDirectory
        tvDownloadLocation.text = path

        ivBack.setOnClickListener(ActionClickListener(this@SettingFragment, 2))

        val language = AppSettings.provideLanguageCode()
        // When the locale is its own display locale, the name is written in that language itself.
        // For example, the code "de" gives "Deutsch".
        val locale = Locale(language)
        val name = locale.getDisplayName(locale)
        tvLanguage.text = name

        lnBlockAds.setOnClickListener(BlockAdsClickListener(this@SettingFragment))

        lnLanguage.setOnClickListener(ViewClickListener{
            LanguageDialog(requireContext()).show()
        })

        val preferenceStore = PreferenceStore.getInstance()
        // The stored value defaults to true when key_ad_block was never written, so blocking shows
        // as on until the user changes it.
        val isCheckedBlock = preferenceStore.get(true, Boolean::class.java, "key_ad_block")
        switchBlockAds.isChecked = isCheckedBlock
        // The status label is set from the same stored flag once, at view creation.
        val blockAdsStatus = getString(if (isCheckedBlock) R.string.st_on else R.string.st_off)
        tvStatusBlockAds.text = blockAdsStatus

        lnSearchEngine.setOnClickListener(SearchEngineClickListener(this@SettingFragment))
        tvClearCache.setOnClickListener(MultiActionClickListener(this@SettingFragment, 2))
        tvClearCookies.setOnClickListener(PlayerSeekClickListener(this@SettingFragment, 2))
        tvClearHistory.setOnClickListener(DialogActionClickListener(this@SettingFragment, 1))

        tvHowToDownload.setOnClickListener(ViewClickListener{
            startActivity(TutorialActivity.newIntent(context, isTwitter = false, fromHelp = false))
        })
        tvHowToDownloadTwitter.setOnClickListener(ViewClickListener{
            startActivity(TutorialActivity.newIntent(context, isTwitter = true, fromHelp = false))
        })

        tvPolicy.setOnClickListener(ViewClickListener{
            val intent = Intent(hostActivity(), PolicyActivity::class.java)
            startActivity(intent)
        })

        // The version label is a fixed string and is not read from package info.
        tvVersion.text = "Version 2.2.9"
    }

    override fun updateSearchEngineName(){
        // The label is read from AppSettings, so it reflects whatever engine is currently saved
        // there.
        val engineType = AppSettings.currentSearchEngine()
        (binding as SettingsBinding).tvSearchEngine.text = engineType.nameEngine
    }

    /**
     * An observer in function form that writes the label from the item it receives, not from
     * AppSettings.
     */
    class SearchEngineObserver(private val fragment: SettingFragment) : ((SearchEngineItem) -> Unit) {

        override fun invoke(searchEngine: SearchEngineItem) {
            (fragment.binding as SettingsBinding).tvSearchEngine.text = searchEngine.type.nameEngine
        }
    }

    // Supplies the Koin view model owner backed by the fragment itself
    class FragmentProvider(private val fragment: Fragment) : (() -> ViewModelOwner) {
        override operator fun invoke(): ViewModelOwner {
            return ViewModelOwner.from(fragment, fragment)
        }
    }

    /**
     * Used as the lazy initializer. It forwards its arguments to Koin's getViewModel for
     * SettingViewModel. The fragment passes FragmentProvider as the owner, so the view model is
     * scoped to this fragment.
     */
    class SettingViewModelProvider(
            private val fragment: Fragment,
            private val qualifier: Qualifier? = null,
            private val state: (() -> Bundle)? = null,
            private val owner: () -> ViewModelOwner,
            private val parameters: (() -> DefinitionParameters)? = null
    ) : (() -> SettingViewModel) {
        override fun invoke(): SettingViewModel {
            return fragment.getViewModel(
                    qualifier,
                    state,
                    owner,
                    SettingViewModel::class,
                    parameters
            )
        }
    }

    class ClearCookiesAction(private val fragment: SettingFragment): (() -> Unit){
        override fun invoke() {
            // Cookies are removed only while a context exists. The event and the toast below still
            // run when it does not.
            fragment.context?.let {
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val cookieSyncMngr = CookieSyncManager.createInstance(it)
                    cookieSyncMngr.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncMngr.stopSync()
                    cookieSyncMngr.sync()
                }
            }
            // The event is posted to the default EventBus. On API 22 and above it may be posted
            // before the asynchronous removal has finished.
            EventBus.getDefault().post(CookiesClearedEvent())
            val msg = fragment.getString(R.string.cookies_cleared)
            fragment.showToast(msg)
        }
    }

    class ClearHistoryAction(private val fragment: SettingFragment): (() -> Unit){
        override fun invoke() {
            // Web storage data is cleared synchronously on the calling thread, before the database
            // work starts.
            WebStorage.getInstance().deleteAllData()
            val model = fragment.viewModel
            // The deletion runs in a coroutine on IO, so the toast below appears before it
            // completes.
            launchIO { DeleteAllHistoryAction(model).run() }
            val msg = fragment.getString(R.string.history_cleared)
            fragment.showToast(msg)
        }
    }

    override fun initObserver() {
    }
}
