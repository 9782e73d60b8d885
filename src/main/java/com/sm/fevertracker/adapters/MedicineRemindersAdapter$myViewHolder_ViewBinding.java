/*
 * Connects a MedicineRemindersAdapter row holder to its views. The constructor finds the reminder
 * text, the delete card and the selection icon in the row by id and assigns them to the holder.
 * unbind sets the three fields back to null. Each lookup requires its view to exist in the row
 * layout, so a missing id fails during binding.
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

public class MedicineRemindersAdapter$myViewHolder_ViewBinding implements Unbinder {
  private MedicineRemindersAdapter.myViewHolder target;

  @UiThread
  public MedicineRemindersAdapter$myViewHolder_ViewBinding(
      MedicineRemindersAdapter.myViewHolder target, View source) {
    this.target = target;

    target.tvMedicineReminder = Utils.findRequiredViewAsType(source, R.id.tvMedicineReminder, "field 'tvMedicineReminder'", AppCompatTextView.class);
    target.cvDelete = Utils.findRequiredViewAsType(source, R.id.cvDelete, "field 'cvDelete'", NeumorphCardView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineRemindersAdapter.myViewHolder target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineReminder = null;
    target.cvDelete = null;
    target.ivSelection = null;
  }
}
