package com.dorvetor.videodownloader.ui.tab.setting_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.searchengine.SettingDataSource

/**
 * Holds the settings source; the clear-history action reaches the database through it.
 */
class SettingViewModel(val repository: SettingDataSource) : BaseViewModel()
