/*
 * Binds a PopupDownloadsView's thumbnail, title and size views under a root view and wires two
 * debounced buttons. The download button asks for storage write permission through
 * PermissionHelper and hands the target to DownloadPermissionListener for the result. The hide
 * button calls hide. unbind clears the fields and both listeners.
 */
package com.dorvetor.videodownloader.view.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.app.core.ui.permission.DownloadPermissionListener;
import lib.permissions.request.PermissionHelper;

import com.dorvetor.videodownloader.R;

public class PopupDownloadsView_ViewBinding implements Unbinder {
  public PopupDownloadsView target;

  public View downloadButtonView;

  public View hideButtonView;

  @UiThread
  public PopupDownloadsView_ViewBinding(final PopupDownloadsView target, View source) {
    this.target = target;

    View view;
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.size_view, "field 'sizeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
    // Only the click is bound here; the button itself is not stored on the target.
    view = Utils.findRequiredView(source, R.id.download_button, "method 'onDownloadClicked'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // storage permission is requested before the download starts
        PermissionHelper.Builder builder = PermissionHelper.with(target.context);
        // The popup itself is handed to the listener that receives the permission result.
        builder.listener = new DownloadPermissionListener(target);
        builder.message = target.context.getString(R.string.noti_permission);
        // Only WRITE_EXTERNAL_STORAGE is requested, and the noti_permission string is shown as the
        // explanation.
        builder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        builder.request();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide, "method 'hideVideo'");
    hideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    PopupDownloadsView target = this.target;
    // A repeat call returns quietly instead of throwing.
    if (target == null) return;
    this.target = null;

    target.sizeView = null;
    target.titleView = null;
    target.ivThumb = null;

    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    hideButtonView.setOnClickListener(null);
    hideButtonView = null;
  }
}
