package com.dorvetor.videodownloader.ui.base

import androidx.lifecycle.ViewModel

/**
 * Common base of the screen view models; each one keeps its own repository and live data.
 */
abstract class BaseViewModel : ViewModel()
