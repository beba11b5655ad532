/*
 * Fills the two view fields of a FilterAdapterNew.FilterViewHolder from its row view, and clears
 * them on unbind.
 */
package com.dorvetor.videodownloader.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvetor.videodownloader.R;
import com.zenmeza.videomaker.view.editor.BorderIframe;

public class FilterAdapterNew$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterAdapterNew.FilterViewHolder target;

  @UiThread
  public FilterAdapterNew$FilterViewHolder_ViewBinding(FilterAdapterNew.FilterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that message.
    target.name_filter = Utils.findRequiredViewAsType(source, R.id.txt_nameFilter, "field 'name_filter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", BorderIframe.class);
  }

  @Override
  public void unbind() {
    FilterAdapterNew.FilterViewHolder target = this.target;
    // A second unbind returns quietly instead of throwing, because target is already null.
    if (target == null) return;
    this.target = null;

    target.name_filter = null;
    target.ivFilter = null;
  }
}
