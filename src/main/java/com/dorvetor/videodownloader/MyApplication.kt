/*
 * Starts the app: it brings up the Koin container with every feature module, initialises the
 * database, starts ad-block host loading, configures the mobile ads SDK, and registers for
 * activity and process lifecycle callbacks. onActivityStarted records the foreground activity
 * unless an app open ad is showing. The process ON_START event then uses that activity to show an
 * app open ad through AppOpenAdManager. AppOpenAdManager keeps one cached ad with its load time,
 * and showAdIfAvailable either starts a load or shows that ad. ActivityLifecycleHandler clears the
 * ad and the showing flag when the ad is dismissed or fails to show, so a later foreground event
 * can load again.
 */
package com.dorvetor.videodownloader

import activity.BaseActivity
import app.adblock.AdBlockList
import app.adblock.AdHostsLoader
import ads.AdManager as AdsManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import app.concurrent.runAsync
import app.di4.AppModule
import app.progress.di.progressModule
import app.webhistory.di.webHistoryModule
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.Gson
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.splash.SplashActivity
import database.DatabaseModule
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import preview.PreviewModule
import privatefolder.PrivateFolderModule
import startup.StartupTasks
import java.util.Date
import app.di.appModule as BookmarkModule
import app.di2.AppModules as GalleryModule
import app.di3.AppModules as BrowserModule
import app.di5.appModule as TabsModule
import app.download.dialog.dialogModule as DialogModule
import app.module.AppModules as HomeModule
import app.zalletia.dialogModule as DialogMultiModule
import di.appModule as SettingsModule

open class MyApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    companion object {
        /**
         * Both are assigned in onCreate; reading appContext before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        var instance: MyApplication? = null
        /**
         * Read in onMoveToForeground as a second guard besides AppOpenAdManager.isShowingAd;
         * nothing in this class sets it.
         */
        var isOpenAdShowing = false
        var canShowAds = true
        var canShowOpenAd = true
        var canShowBanner = true
        var adsSessionCount = 1
    }

    /**
     * Created first in onCreate, before lifecycle callbacks are registered, so every callback that
     * calls getAppOpenAdManager finds it initialised.
     */
    private lateinit var mAdmobAppOpenAdManager: AppOpenAdManager

    val gson = Gson()

    /**
     * Last activity started while no ad was showing; onMoveToForeground uses it as the host for
     * the app open ad.
     */
    private var currentActivity: Activity? = null
    override fun onCreate() {
        super.onCreate()
        mAdmobAppOpenAdManager = AppOpenAdManager()

        //start koin service
        val appDeclaration: KoinApplication.() -> Unit = {
            val container = this.koin
            androidLogger(Level.NONE)
            if (container.logger.isAt(Level.INFO)) {
                container.logger.log(Level.INFO, "[init] declare Android Context")
            }
            container.loadModules(listOf(AppModule(this@MyApplication).koinModule))
            container.loadModules(
                listOf(
                    HomeModule.appModule, BrowserModule.appModule, webHistoryModule,
                    SettingsModule, GalleryModule.appModule, BookmarkModule,
                    DialogModule, DialogMultiModule,
                    TabsModule, DatabaseModule.module, PreviewModule.module, progressModule,
                    PrivateFolderModule.module
                )
            )
        }
        val globalContext = GlobalContext
        // The KoinApplication is registered globally before modules are loaded, and eager
        // instances are created only after every module is declared, so eager definitions can
        // resolve dependencies from any loaded module.
        synchronized(globalContext) {
            val diApplication = KoinApplication.init()
            globalContext.register(diApplication)
            diApplication.appDeclaration()
            diApplication.createEagerInstances()
        }

        // These are set only after Koin has started, so eager Koin definitions must not read them.
        instance = this
        appContext = this
        //app database init
        AppDatabase.initialize(this)

        //load ad block
        if (AdBlockList.instance == null) {
            AdBlockList.instance = AdBlockList()
            runAsync {
                val adHostsLoader = AdHostsLoader(this@MyApplication)
                withContext(IO) {
                    adHostsLoader()
                }
            }
        }


        // From Android 9 each process using WebView needs its own data directory, so any process
        // other than the main package gets a suffix named after the process.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = getProcessName()
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        val testDeviceIds: List<String> = listOf(
            "EBFEE4C35E404139F1C497AEA9E494EB",
        )
        // The test device list is applied to the ads SDK before any ad is requested.
        val builder = RequestConfiguration.Builder()
        builder.setTestDeviceIds(testDeviceIds)
        val configuration = builder.build()
        MobileAds.setRequestConfiguration(configuration)
        AdsManager.getInstance().adTimeout = 10
        // Both registrations are needed together: the activity callbacks keep currentActivity
        // current, and the process observer reads it when the app returns to the foreground.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        StartupTasks.run(this)
    }

    fun getAppOpenAdManager(): AppOpenAdManager {
        return mAdmobAppOpenAdManager
    }

    /**
     * While an ad is on screen, activities started in that time are not recorded, so the ad is not
     * treated as the host for a later ad.
     */
    override fun onActivityStarted(activity: Activity) {
        // Track the foreground activity only while no ad is showing.
        if (!getAppOpenAdManager().isShowingAd) {
            currentActivity = activity
        }
    }

    /**
     * Runs on the process ON_START event, when the app as a whole comes to the foreground, not on
     * every switch between activities.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let {
            // Example: coming back to a SplashActivity, or while either showing flag is set, does
            // nothing; only a BaseActivity can host the ad.
            if (it !is SplashActivity && it is BaseActivity && !getAppOpenAdManager().isShowingAd && !isOpenAdShowing
            ) {
                it.localClassName
                val element = Throwable().stackTrace[1]
                // On the first foreground with no cached ad this only starts a load, and the ad is
                // shown on a later foreground; the completion callback does nothing here.
                getAppOpenAdManager().showAdIfAvailable(
                    it,
                    object : Callback {
                        override fun onComplete() {}
                    }
                )
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /** Callback invoked when the app open ad flow is complete.  */
    interface Callback {
        fun onComplete()
    }

    /** Loads and shows app open ads.  */
    class AppOpenAdManager {
        /**
         * ad and isShowingAd are public because ActivityLifecycleHandler resets them and
         * MyApplication reads isShowingAd.
         */
        var ad: AppOpenAd? = null
        var isLoadingAd = false
        private var isEnabled = true
        var isShowingAd = false

        /** Time at which the current ad was loaded.  */
        private var loadTime: Long = 0

        /** Check if ad exists and can be shown.  */
        val isAdAvailable: Boolean
            get() = ad != null && wasLoadTimeLessThanNHoursAgo(NUM_HOURS_AD_CACHE_EXPIRED) && ConfigManager.instance.getConfigRemote().shouldShowAds()

        /** Check if ad was loaded less than n hours ago.  */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        /**
         * Load an ad.
         *
         * @param context the context used to load the ad
         */
        fun loadAd(context: Context) {
            if (!isEnabled) {
                return
            }
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable) {
                return
            }
            // When remote config turns ads off, nothing is requested and isLoadingAd stays false,
            // so a later call checks again.
            if (ConfigManager.instance.getConfigRemote().shouldShowAds()) {
                // Set before the asynchronous load so overlapping calls return early; both load
                // callbacks clear it.
                isLoadingAd = true

                val request = AdRequest.Builder().build()
                val adId = context.getString(R.string.ad_resume_open_app_id)
                AppOpenAd.load(
                    context,
                    adId,
                    request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // The ad field is left as it was, so the next foreground event can
                            // start a new load.
                            isLoadingAd = false
                            val element = Throwable().stackTrace[1]
                        }

                        override fun onAdLoaded(ad: AppOpenAd) {
                            this@AppOpenAdManager.ad = ad
                            isLoadingAd = false
                            // The load time stamp starts the four-hour window checked by
                            // isAdAvailable.
                            loadTime = Date().time
                            val element = Throwable().stackTrace[1]
                        }
                    }
                )
            }
        }

        /**
         * Shows the ad if one isn't already showing.
         *
         * @param activity the activity that shows the app open ad
         */
        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: Callback) {
            // Do nothing while an ad is already showing.
            if (isShowingAd) {
                val element = Throwable().stackTrace[1]
                return
            }
            // No usable ad yet: start loading one instead.
            if (!isAdAvailable) {
                val element = Throwable().stackTrace[1]
                loadAd(activity)
                return
            }
            val element = Throwable().stackTrace[1]
            // The content callback is attached before showing, and isShowingAd is set before show,
            // so dismissal or a show failure always resets the manager.
            ad!!.setFullScreenContentCallback(ActivityLifecycleHandler(this, onShowAdCompleteListener, activity))
            isShowingAd = true
            ad!!.show(activity)
        }

        companion object {
            /**
             * A cached ad older than this many hours is treated as unavailable and replaced by a
             * new load.
             */
            private const val NUM_HOURS_AD_CACHE_EXPIRED = 4L
        }
    }

    /**
     * Resets AppOpenAdManager after its ad leaves the screen, whether by dismissal or by failing
     * to show, and then notifies the caller.
     */
    private class ActivityLifecycleHandler(
        appOpenAdManager: AppOpenAdManager,
        onShowAdCompleteListener: Callback,
        activity: Activity
    ) :
        FullScreenContentCallback() {

        private val appOpenAdManager: AppOpenAdManager = appOpenAdManager
        private val onShowAdCompleteListener: Callback = onShowAdCompleteListener
        /**
         * Only the application context is kept, so the handler holds no reference to the activity.
         */
        private val context: Context = activity.applicationContext

        /** Called when fullscreen content is dismissed.  */
        override fun onAdDismissedFullScreenContent() {
            // Set the ad reference to null to release resource
            appOpenAdManager.ad = null
            // Clearing the flag lets onActivityStarted track activities again and lets
            // showAdIfAvailable load a fresh ad.
            appOpenAdManager.isShowingAd = false

            // The listener runs after the manager is reset, so it sees the manager ready for the
            // next ad.
            onShowAdCompleteListener.onComplete()
        }

        /** Called when fullscreen content fails to show.  */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            // Set the ad reference to null to release resource
            appOpenAdManager.ad = null
            // On a show failure, isShowingAd is cleared so later shows and activity tracking resume.
            appOpenAdManager.isShowingAd = false
            onShowAdCompleteListener.onComplete()
        }

        /** Called when fullscreen content is shown.  */
        override fun onAdShowedFullScreenContent() {}

        /**
         * Impressions and clicks change no state; the showing flag was already set in
         * showAdIfAvailable.
         */
        override fun onAdImpression() {}

        override fun onAdClicked() {}
    }
}
