/*
 * Connects a ReportsAdapter row holder to its views. The constructor finds the report image, its
 * card, the report label, the date-and-time text and the selection icon by id and assigns them to
 * the holder. unbind sets all five back to null. A view missing from the row layout makes binding
 * fail.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ReportsAdapter$myViewHolder_ViewBinding implements Unbinder {
  private ReportsAdapter.myViewHolder target;

  @UiThread
  public ReportsAdapter$myViewHolder_ViewBinding(ReportsAdapter.myViewHolder target, View source) {
    this.target = target;

    target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", AppCompatImageView.class);
    target.cvReport = Utils.findRequiredViewAsType(source, R.id.cvReport, "field 'cvReport'", NeumorphCardView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", AppCompatTextView.class);
    target.tvDateAndTime = Utils.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", AppCompatTextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsAdapter.myViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReport = null;
    target.cvReport = null;
    target.tvReport = null;
    target.tvDateAndTime = null;
    target.ivSelection = null;
  }
}
