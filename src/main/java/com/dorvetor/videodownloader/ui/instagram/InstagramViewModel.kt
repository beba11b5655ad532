/*
 * Declares a view model that takes an InstagramRepository and holds one private boolean
 * BookmarkLiveData.
 */
package com.dorvetor.videodownloader.ui.instagram

import com.dorvetor.videodownloader.ui.base.BaseViewModel

import app.instagram.InstagramRepository

import app.ui2.BookmarkLiveData

class InstagramViewModel(mRepository: InstagramRepository) : BaseViewModel() {
    private val tesst = BookmarkLiveData<Boolean>()
}
