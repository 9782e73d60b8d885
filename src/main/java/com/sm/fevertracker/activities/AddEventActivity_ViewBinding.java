/*
 * Ties AddEventActivity's view fields to its layout and sends clicks on the back arrow, date card,
 * time card and save card to the one onViewClicked(View), which switches on the clicked view's id.
 * The constructor finds each view by id and expected type under the source root and stores it on
 * the target. The four clickable views are also kept here, so unbind can remove their listeners
 * after the target's fields are cleared. unbind may run only once: it drops the target, nulls
 * every bound field and detaches the listeners.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class AddEventActivity_ViewBinding implements Unbinder {
  private AddEventActivity target;

  /**
   * The clickable views are held apart from the target's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View ivEndView;

  private View cvDateView;

  private View cvTimeView;

  private View cvAddEventView;

  public AddEventActivity_ViewBinding(final AddEventActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup stops with an error when the id is missing or the view has another type. A
    // layout change therefore shows up at bind time rather than as a null field later.
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap does not open two dialogs or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that onViewClicked can tell the four sources apart by
        // id.
        target.onViewClicked(clickedView);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.spEvents = Utils.findRequiredViewAsType(source, R.id.spEvents, "field 'spEvents'", AppCompatSpinner.class);
    target.edtEventName = Utils.findRequiredViewAsType(source, R.id.edtEventName, "field 'edtEventName'", AppCompatEditText.class);
    target.edtEventDscrp = Utils.findRequiredViewAsType(source, R.id.edtEventDscrp, "field 'edtEventDscrp'", AppCompatEditText.class);
    target.cvEvent = Utils.findRequiredViewAsType(source, R.id.cvEvent, "field 'cvEvent'", NeumorphCardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    // Each clickable card gets its own listener, but all of them reach the same handler.
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", NeumorphCardView.class);
    cvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvTime, "field 'cvTime' and method 'onViewClicked'");
    target.cvTime = Utils.castView(view, R.id.cvTime, "field 'cvTime'", NeumorphCardView.class);
    cvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDateAndTime = Utils.findRequiredViewAsType(source, R.id.llDateAndTime, "field 'llDateAndTime'", LinearLayout.class);
    target.tvAddEvent = Utils.findRequiredViewAsType(source, R.id.tvAddEvent, "field 'tvAddEvent'", AppCompatTextView.class);
    // Clicks on the save card reach saveEvent through onViewClicked.
    view = Utils.findRequiredView(source, R.id.cvAddEvent, "field 'cvAddEvent' and method 'onViewClicked'");
    target.cvAddEvent = Utils.castView(view, R.id.cvAddEvent, "field 'cvAddEvent'", NeumorphCardView.class);
    cvAddEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddEventActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind finds null and
    // throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.spEvents = null;
    target.edtEventName = null;
    target.edtEventDscrp = null;
    target.cvEvent = null;
    target.tvDate = null;
    target.cvDate = null;
    target.tvTime = null;
    target.cvTime = null;
    target.llDateAndTime = null;
    target.tvAddEvent = null;
    target.cvAddEvent = null;

    // The listeners are removed from the held views so that none of them can call back into the
    // activity after unbinding.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    cvDateView.setOnClickListener(null);
    cvDateView = null;
    cvTimeView.setOnClickListener(null);
    cvTimeView = null;
    cvAddEventView.setOnClickListener(null);
    cvAddEventView = null;
  }
}
