/*
 * Connects the overlay reminder screen's fields to views found in a given view tree and sends
 * clicks on four card views to the screen's onViewClicked method. The constructor does every
 * lookup and sets every listener at once. unbind reverses that work by nulling the screen's fields
 * and detaching the listeners, and it may run only once per binding. The views that carry
 * listeners are also held here, so their listeners can still be removed after the screen's fields
 * are cleared.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class OverlayReminderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here means the bindings were
   * already released.
   */
  private OverlayReminderActivity target;

  /**
   * Kept only so unbind can remove this card's click listener.
   */
  private View viewCvGoToCheckup;

  private View viewCvCloseCheckupReminder;

  private View viewCvCloseMedicineReminder;

  private View viewCvGotoMedicine;

  /**
   * Looks up every view by id in source; a missing id or a view of the wrong class makes the
   * lookup throw, with the quoted field or method name in the message, so the layout must contain
   * all of these ids.
   */
  public OverlayReminderActivity_ViewBinding(final OverlayReminderActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationCheckup = Utils.findRequiredViewAsType(source, R.id.lottieAnimationCheckup, "field 'lottieAnimationCheckup'", LottieAnimationView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvGoToCheckup, "field 'cvGoToCheckup' and method 'onViewClicked'");
    target.cvGoToCheckup = Utils.castView(view, R.id.cvGoToCheckup, "field 'cvGoToCheckup'", NeumorphCardView.class);
    viewCvGoToCheckup = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap reaches onViewClicked once; the handler tells the cards apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvCloseCheckupReminder, "field 'cvCloseCheckupReminder' and method 'onViewClicked'");
    target.cvCloseCheckupReminder = Utils.castView(view, R.id.cvCloseCheckupReminder, "field 'cvCloseCheckupReminder'", NeumorphCardView.class);
    viewCvCloseCheckupReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFromCheckup = Utils.findRequiredViewAsType(source, R.id.rlFromCheckup, "field 'rlFromCheckup'", RelativeLayout.class);
    target.lottieAnimationMedicine = Utils.findRequiredViewAsType(source, R.id.lottieAnimationMedicine, "field 'lottieAnimationMedicine'", LottieAnimationView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvCloseMedicineReminder, "field 'cvCloseMedicineReminder' and method 'onViewClicked'");
    target.cvCloseMedicineReminder = Utils.castView(view, R.id.cvCloseMedicineReminder, "field 'cvCloseMedicineReminder'", NeumorphCardView.class);
    viewCvCloseMedicineReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFromMedicine = Utils.findRequiredViewAsType(source, R.id.rlFromMedicine, "field 'rlFromMedicine'", RelativeLayout.class);
    // This card gets only a click handler and has no field on the screen, so unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.cvGotoMedicine, "method 'onViewClicked'");
    viewCvGotoMedicine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OverlayReminderActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationCheckup = null;
    target.tvUserName = null;
    target.cvGoToCheckup = null;
    target.cvCloseCheckupReminder = null;
    target.rlFromCheckup = null;
    target.lottieAnimationMedicine = null;
    target.tvMedicineName = null;
    target.cvCloseMedicineReminder = null;
    target.rlFromMedicine = null;

    // Detaching the listeners drops the references that the anonymous listener classes hold from
    // these views back to the screen.
    viewCvGoToCheckup.setOnClickListener(null);
    viewCvGoToCheckup = null;
    viewCvCloseCheckupReminder.setOnClickListener(null);
    viewCvCloseCheckupReminder = null;
    viewCvCloseMedicineReminder.setOnClickListener(null);
    viewCvCloseMedicineReminder = null;
    viewCvGotoMedicine.setOnClickListener(null);
    viewCvGotoMedicine = null;
  }
}
