/*
 * Exposes one BookmarkLiveData of String as its result; nothing in this class posts to it.
 */
package com.dorvetor.videodownloader.ui.twitter

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.ui2.BookmarkLiveData
import app.twitter.TwitterRepository

class TwitterViewModel(mRepository: TwitterRepository) : BaseViewModel() {
  val resultLiveData: BookmarkLiveData<String> = BookmarkLiveData()
}
