/*
 * Seeds the tab history from a background launch in the constructor, inserting a single entry for
 * the bundled homepage asset only when the history is empty, so later launches keep the user's
 * tabs.
 */
package com.dorvetor.videodownloader.ui.splash

import androidx.lifecycle.ViewModel

import app.concurrent.launchIO
import app.history.TabHistoryItem as HistoryItem

import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

class SplashViewModel : ViewModel() {
    init {
        launchIO {
            // Seed the tab history with the bundled homepage on first launch
            if (AppDatabase.instance.getDao().getAllTabHistory().isEmpty()) {
                // Only the first argument uses this value; the later currentTimeMillis call is
                // read separately and may differ by a few milliseconds.
                val startTime = System.currentTimeMillis()
                AppDatabase.instance.getDao().insertHistory(
                    HistoryItem(startTime,
                    "file:///android_asset/homepage.html",
                    "file:///android_asset/homepage.html",
                    System.currentTimeMillis(), true))
            }
        }
    }
}
