/*
 * Shows web history by placing a WebHistoryFragment in the frame container of the inflated
 * binding; back navigation is switched on through getBackEnabled.
 */
package com.dorvetor.videodownloader.ui.webhistory

import android.view.LayoutInflater
import activity.BaseBindingActivity
import app.popup.WebHistoryFragment
import app.ui.binding.WebHistoryBinding
import com.dorvetor.videodownloader.R

class WebHistoryActivity : BaseBindingActivity<WebHistoryBinding>() {
  override fun getBackEnabled(): Boolean = true

  private val fragment: WebHistoryFragment by lazy { WebHistoryFragment() }

  override fun init() {
    // replace swaps out any fragment already in that container instead of stacking another.
    supportFragmentManager.beginTransaction().replace(mViewBinding.frameContainer.id, fragment).commit()
  }

  override fun getLayoutResId(): Int = R.layout.activity_base

  override fun createBinding(inflater: LayoutInflater): WebHistoryBinding {
    return WebHistoryBinding.inflate(inflater)
  }
}
