/*
 * Connects an event row's holder to five views by id with a type check on each: event name,
 * date-time text, edit card, details layout and selection mark. unbind releases all of them so the
 * holder drops the views.
 */
package com.sm.fevertracker.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class EventsAdapter$myViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.myViewHolder target;

  public EventsAdapter$myViewHolder_ViewBinding(EventsAdapter.myViewHolder target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or wrong type, so all five fields are non-null once
    // construction succeeds.
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tvEvent, "field 'tvEvent'", AppCompatTextView.class);
    target.tvDateAndTime = Utils.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", AppCompatTextView.class);
    target.cvEdit = Utils.findRequiredViewAsType(source, R.id.cvEdit, "field 'cvEdit'", NeumorphCardView.class);
    // llDetails is bound like the others even though EventsAdapter's binding never reads it.
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.myViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEvent = null;
    target.tvDateAndTime = null;
    target.cvEdit = null;
    target.llDetails = null;
    target.ivSelection = null;
  }
}
