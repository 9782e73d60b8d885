/*
 * Connects a RecordsAdapter row holder to its views. The constructor finds the record label,
 * date-and-time text, temperature text, pulse text, selection icon and details layout by id and
 * stores each one in the holder. unbind releases all six references. Every view is required, so a
 * row layout without one of these ids fails when bound.
 */
package com.sm.fevertracker.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

public class RecordsAdapter$myViewHolder_ViewBinding implements Unbinder {
  private RecordsAdapter.myViewHolder target;

  @UiThread
  public RecordsAdapter$myViewHolder_ViewBinding(RecordsAdapter.myViewHolder target, View source) {
    this.target = target;

    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", AppCompatTextView.class);
    target.tvDateAndTime = Utils.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", AppCompatTextView.class);
    target.tvBodyTemp = Utils.findRequiredViewAsType(source, R.id.tvBodyTemp, "field 'tvBodyTemp'", AppCompatTextView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", AppCompatTextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsAdapter.myViewHolder target = this.target;
    // Throws on repeated unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecord = null;
    target.tvDateAndTime = null;
    target.tvBodyTemp = null;
    target.tvPulse = null;
    target.ivSelection = null;
    target.llDetails = null;
  }
}
