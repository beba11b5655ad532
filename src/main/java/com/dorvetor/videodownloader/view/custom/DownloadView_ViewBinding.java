/*
 * Connects a DownloadView to its child views under a given root and wires its download button. The
 * constructor looks up each required view by id, stores it in the target's fields, and installs a
 * debounced click handler that applies the Wi-Fi-only setting before calling startDownload. unbind
 * reverses this by clearing those fields and the button's listener, and it can succeed only once
 * per binding.
 */
package com.dorvetor.videodownloader.view.custom;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.app.core.util.StorageUtils;
import lib.helper.base.text.StringBuilderUtils;

import com.dorvetor.videodownloader.R;

public class DownloadView_ViewBinding implements Unbinder {
  public DownloadView target;

  public View downloadButtonView;

  @UiThread
  public DownloadView_ViewBinding(final DownloadView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'mDownloadButton' and method 'onDownloadClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.btnDownload, "field 'mDownloadButton'", ImageButton.class);
    // Kept so unbind can detach the click listener after the target has been released.
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // with Wi-Fi-only downloads enabled, start only when Wi-Fi is connected
        if (PreferenceManager.getDefaultSharedPreferences(target.context).getBoolean("wifi_download", false)) {
          if (StorageUtils.isWifiConnected(target.context)) {
            target.startDownload();
          } else {
            Context context = target.context;
            StringBuilderUtils.showToast(context, R.string.turn_wifi, context, 0);
          }
        } else {
          target.startDownload();
        }
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.tvDownloadPerSize, "field 'mTvDownloadPerSize'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mDownloadView'", DownloadView.class);
    target.txtPause = Utils.findRequiredViewAsType(source, R.id.txt_pause_percent, "field 'txtPause'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadView target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadButton = null;
    target.mProgressBar = null;
    target.mTvDownloadPerSize = null;
    target.mTvName = null;
    target.mDownloadView = null;
    target.txtPause = null;
    target.ivThumb = null;

    // Removing the listener drops the anonymous handler's reference to target, so the button no
    // longer holds the DownloadView through it.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
