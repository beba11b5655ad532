/*
 * Loads a fixed policy address into the layout's WebView when init runs, and mirrors loading
 * progress in a progress bar that hides once loading finishes.
 */
package com.dorvetor.videodownloader.ui.base

import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import activity.BaseBindingActivity
import app.concurrent.setVisible
import app.concurrent.setupWebView
import app.ui.binding.LoginInstagramBinding
import com.dorvetor.videodownloader.R

class PolicyActivity : BaseBindingActivity<LoginInstagramBinding>() {
    private val policyUrl = "https://policy.example/privacy"
    override fun init() {
        binding.webView.setupWebView(this, WebViewClient())
        // The chrome client is attached before loadUrl below, so progress reports from the first
        // load reach the bar. WebView reports progress as a percentage from 0 to 100.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressWebView.progress = newProgress
                // The progress bar stays visible until the page has fully loaded
                binding.progressWebView.setVisible(newProgress != 100)
            }
        }
        binding.webView.loadUrl(policyUrl)
    }

    override fun getLayoutResId(): Int = R.layout.activity_login_instagram
    override fun createBinding(inflater: LayoutInflater): LoginInstagramBinding =
        LoginInstagramBinding.inflate(inflater)
}
