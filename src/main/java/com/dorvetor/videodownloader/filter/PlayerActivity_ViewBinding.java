/*
 * Looks up ten views in an inflated PlayerActivity layout, assigns them to the activity's fields,
 * and clears the same fields on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the quoted field name if an id is absent or the view has the wrong class.
 */
package com.dorvetor.videodownloader.filter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dorvetor.videodownloader.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that is how unbind tells a first call from a repeat.
   */
  public PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // Covers the ten @BindView fields of PlayerActivity. gpuPlayerView, exoPlayer and timeSeekBar
    // are assigned in the activity itself.
    target.rvFilterList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvFilterList'", RecyclerView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", ImageView.class);
    target.btn_pause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btn_pause'", Button.class);
    target.progress_barNew = Utils.findRequiredViewAsType(source, R.id.progress_barNew, "field 'progress_barNew'", ConstraintLayout.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.nativeAds = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'nativeAds'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // Unlike the view holder binding, a second unbind throws instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of these fields in PlayerActivity finds null.
    target.rvFilterList = null;
    target.btn_save = null;
    target.btn_pause = null;
    target.progress_barNew = null;
    target.tv_progress = null;
    target.nativeAds = null;
    target.adView = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.btn_back = null;
  }
}
