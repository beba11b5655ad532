/*
 * A popup panel that offers one detected download, held in downloadInfo, and either starts it or
 * slides itself away. checkDownloadSpace looks for an existing or in-progress file with the same
 * guessed name, then weighs free storage against the download size before calling startDownload.
 * startDownload either warns about segment URLs in a dialog, or queues the URL with
 * DownloadService, hides the popup and opens DownloadActivity. downloadInfo must be set before
 * either download method runs.
 */
package com.dorvetor.videodownloader.view.custom;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.app.core.listener.PopupTouchListener;
import lib.app.core.model.DownloadInfo;
import lib.app.core.model.DownloadRequest;
import lib.app.core.util.StorageUtils;
import lib.helper.base.text.StringBuilderUtils;

import com.google.android.gms.internal.ads.zzpt;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.download.activity.DownloadActivity;
import com.dorvetor.videodownloader.service.DownloadService;

import java.io.File;

public class PopupDownloadsView extends RelativeLayout {
  @BindView(R.id.iv_thumb)
  public AppCompatImageView ivThumb;

  @BindView(R.id.size_view)
  public TextView sizeView;

  @BindView(R.id.title_view)
  public TextView titleView;

  public Context context;

  /**
   * Distance in pixels that the popup moves up when hidden, set once in init.
   */
  public float hideOffset;

  /**
   * Holds the url and size that checkDownloadSpace and startDownload read.
   */
  public DownloadInfo downloadInfo;

  public PopupDownloadsView(Context context) {
    super(context);
    init(context);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The @BindView fields stay null until the view is attached to a window, because binding
    // happens here and not in the constructors.
    ButterKnife.bind(this, this);
  }

  public PopupDownloadsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PopupDownloadsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PopupDownloadsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public final void init(Context context) {
    this.context = context;

    // 100 dp converted for the current screen; at density 2.0 that is 200 px.
    hideOffset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

    // The touch listener is given this view and a callback that overrides nothing.
    setOnTouchListener(new PopupTouchListener(this, null, new PopupTouchListener.Callback() {}));
  }

  public void hide() {
    // Moves the popup up by hideOffset from its layout position; the view is neither removed nor
    // made invisible.
    animate().translationY(-hideOffset).start();
  }

  public static void checkDownloadSpace(PopupDownloadsView downloadsView) {
    String f = URLUtil.guessFileName(downloadsView.downloadInfo.url, null, null);
    Log.d("devtag01", "checkSpace: " + f);
    File file = new File(zzpt.c(downloadsView.context), f);
    File downloadFile = new File(zzpt.c(downloadsView.context), StringBuilderUtils.concat(f, "downloading"));
    // Both the plain name and the name built with the downloading suffix are checked, so a
    // finished file and a partly written one each block a new download.
    if (downloadFile.exists() || file.exists()) {
      StringBuilderUtils.showToast(downloadsView.context, R.string.file_downloaded, downloadsView.context, 0);
    } else {
      // with more than one storage location, the missing-SD-card check is skipped
      if (StorageUtils.getStorageDirs(downloadsView.context).size() > 1) {
        // The size is divided by 1,048,576 to compare with the megabyte free-space figure; for
        // example 157,286,400 becomes 150, and any remainder is dropped.
        long sizePend = (long) (downloadsView.downloadInfo.size / (1024 * 1024));
        // At 50 MB free or less the download still starts if it fits: with 40 free, 30 needed
        // starts it, while 45 needed shows space_low.
        if (StorageUtils.getFreeSpaceMb(downloadsView.context) <= 50) {
          if (StorageUtils.getFreeSpaceMb(downloadsView.context) - sizePend > 0) {
            downloadsView.startDownload();
          } else {
            StringBuilderUtils.showToast(downloadsView.context, R.string.space_low, downloadsView.context, 0);
          }
        } else if (StorageUtils.getFreeSpaceMb(downloadsView.context) <= sizePend) {
          StringBuilderUtils.showToast(downloadsView.context, R.string.space_full, downloadsView.context, 0);
        } else if (StorageUtils.getFreeSpaceMb(downloadsView.context) - sizePend > 0) {
          downloadsView.startDownload();
        }
      } else {
        // With a single storage location, a target path that contains the package name shows
        // missing_sdcard instead of downloading.
        if (zzpt.c(downloadsView.context).contains(downloadsView.context.getPackageName())) {
          StringBuilderUtils.showToast(downloadsView.context, R.string.missing_sdcard, downloadsView.context, 0);
        } else {
          // The same size rules as in the multi-storage branch above.
          long sizePend = (long) (downloadsView.downloadInfo.size / (1024 * 1024));
          if (StorageUtils.getFreeSpaceMb(downloadsView.context) <= 50) {
            if (StorageUtils.getFreeSpaceMb(downloadsView.context) - sizePend > 0) {
              downloadsView.startDownload();
            } else {
              StringBuilderUtils.showToast(downloadsView.context, R.string.space_low, downloadsView.context, 0);
            }
          } else if (StorageUtils.getFreeSpaceMb(downloadsView.context) <= sizePend) {
            StringBuilderUtils.showToast(downloadsView.context, R.string.space_full, downloadsView.context, 0);
          } else if (StorageUtils.getFreeSpaceMb(downloadsView.context) - sizePend > 0) {
            downloadsView.startDownload();
          }
        }
      }
    }
  }

  public final void startDownload() {
    String url = downloadInfo.url;
    // HLS segment files cannot be downloaded on their own
    if (url.contains(".ts") && url.contains("seg-")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getString(R.string.alert_title_failure));
      builder.setMessage(context.getString(R.string.content_thumb));
      builder.setPositiveButton(context.getString(R.string.got_it), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          hide();
        }
      });
      AlertDialog alertDialog = builder.create();
      alertDialog.show();
    } else {
      // The request carries only the url; the other fields of downloadInfo are not passed on.
      DownloadService.enqueue(getContext(), new DownloadRequest(url));
      // The popup is hidden before DownloadActivity opens.
      hide();
      context.startActivity(new Intent(context, DownloadActivity.class));
    }
  }
}
