/*
 * Connects a reminder-time row's holder to its time text and remove icon by id lookup with type
 * check; unbind releases both views.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

public class AllMedicineReminderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllMedicineReminderAdapter.MyViewHolder target;

  public AllMedicineReminderAdapter$MyViewHolder_ViewBinding(
      AllMedicineReminderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong widget type makes findRequiredViewAsType throw here, so both fields
    // are non-null once construction returns.
    target.tvReminderTime = Utils.findRequiredViewAsType(source, R.id.tvReminderTime, "field 'tvReminderTime'", AppCompatTextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AllMedicineReminderAdapter.MyViewHolder target = this.target;
    // Nulling target first makes a second unbind throw, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReminderTime = null;
    target.ivRemove = null;
  }
}
