/*
 * Connects a checkup reminder row's holder to its name text and remove card by looking each up by
 * id in the row view and casting it to the expected widget type; unbind later drops both
 * references so the holder no longer holds the views.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ActiveCheckupReminderAdapter$myViewHolder_ViewBinding implements Unbinder {
  private ActiveCheckupReminderAdapter.myViewHolder target;

  public ActiveCheckupReminderAdapter$myViewHolder_ViewBinding(
      ActiveCheckupReminderAdapter.myViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has
    // another type, so after construction neither field is null.
    target.tvDefaultName = Utils.findRequiredViewAsType(source, R.id.tvDefaultName, "field 'tvDefaultName'", AppCompatTextView.class);
    target.cvRemove = Utils.findRequiredViewAsType(source, R.id.cvRemove, "field 'cvRemove'", NeumorphCardView.class);
  }

  @Override
  public void unbind() {
    ActiveCheckupReminderAdapter.myViewHolder target = this.target;
    // Clearing target first means a second unbind finds null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefaultName = null;
    target.cvRemove = null;
  }
}
