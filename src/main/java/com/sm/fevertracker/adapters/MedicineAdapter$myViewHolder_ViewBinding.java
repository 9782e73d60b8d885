/*
 * Connects a MedicineAdapter row holder to its views. The constructor looks up the medicine name
 * text, the edit card and the selection icon in the row view by id and stores them in the holder's
 * fields. unbind clears those fields again. A lookup fails at bind time if a view with that id is
 * missing from the row layout.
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

public class MedicineAdapter$myViewHolder_ViewBinding implements Unbinder {
  private MedicineAdapter.myViewHolder target;

  @UiThread
  public MedicineAdapter$myViewHolder_ViewBinding(MedicineAdapter.myViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", AppCompatTextView.class);
    target.cvEdit = Utils.findRequiredViewAsType(source, R.id.cvEdit, "field 'cvEdit'", NeumorphCardView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineAdapter.myViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineName = null;
    target.cvEdit = null;
    target.ivSelection = null;
  }
}
