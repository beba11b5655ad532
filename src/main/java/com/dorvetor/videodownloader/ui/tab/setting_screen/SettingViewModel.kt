package com.dorvetor.videodownloader.ui.tab.setting_screen

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.searchengine.SettingDataSource

/**
 * Holds the settings source without exposing it.
 */
class SettingViewModel(private val mRepository: SettingDataSource) : BaseViewModel()
