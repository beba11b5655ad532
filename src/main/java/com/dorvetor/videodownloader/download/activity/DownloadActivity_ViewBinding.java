/*
 * Connects two click targets in a DownloadActivity layout to the activity after the base class
 * binding has run: txt_browser calls openBrowser and txt_video calls openGuide.
 */
package com.dorvetor.videodownloader.download.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetor.videodownloader.R;

public class DownloadActivity_ViewBinding extends BaseDownloadActivity_ViewBinding {
  public DownloadActivity target;

  /**
   * Holds the txt_browser view whose clicks call openBrowser.
   */
  public View txtBrowserView;

  public View txtVideoView;

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    // The base binding runs first, with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.txt_browser, "method 'openBrowser'");
    txtBrowserView = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables clicks
    // after a handled one, so a double tap runs openBrowser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBrowser();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_video, "method 'openGuide'");
    txtVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGuide();
      }
    });
  }
}
