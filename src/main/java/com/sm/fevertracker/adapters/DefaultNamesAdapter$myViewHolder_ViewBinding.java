/*
 * Connects a default-name row's holder to its name text and remove card by id lookup with type
 * check; unbind releases both views.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class DefaultNamesAdapter$myViewHolder_ViewBinding implements Unbinder {
  private DefaultNamesAdapter.myViewHolder target;

  public DefaultNamesAdapter$myViewHolder_ViewBinding(DefaultNamesAdapter.myViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws for a missing id or mismatched type, so neither field stays
    // null.
    target.tvDefaultName = Utils.findRequiredViewAsType(source, R.id.tvDefaultName, "field 'tvDefaultName'", AppCompatTextView.class);
    target.cvRemove = Utils.findRequiredViewAsType(source, R.id.cvRemove, "field 'cvRemove'", NeumorphCardView.class);
  }

  @Override
  public void unbind() {
    DefaultNamesAdapter.myViewHolder target = this.target;
    // target is cleared first, so calling unbind again throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefaultName = null;
    target.cvRemove = null;
  }
}
