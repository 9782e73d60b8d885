/*
 * Connects a medicine row's holder to its name text and edit card by looking each up by id in the
 * row view with the expected widget type; unbind drops both references again.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ActiveMedicineReminderAdapter$myViewHolder_ViewBinding implements Unbinder {
  private ActiveMedicineReminderAdapter.myViewHolder target;

  public ActiveMedicineReminderAdapter$myViewHolder_ViewBinding(
      ActiveMedicineReminderAdapter.myViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view's type
    // differs, so neither field stays null.
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", AppCompatTextView.class);
    target.cvEdit = Utils.findRequiredViewAsType(source, R.id.cvEdit, "field 'cvEdit'", NeumorphCardView.class);
  }

  @Override
  public void unbind() {
    ActiveMedicineReminderAdapter.myViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineName = null;
    target.cvEdit = null;
  }
}
