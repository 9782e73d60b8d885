/*
 * Binds every view field of AddMedicineActivity from a source view by id and type, and routes
 * clicks on four views to its onViewClicked. The constructor fills the fields and keeps the
 * clickable views. unbind() reverses this: it nulls every field, detaches the listeners, and can
 * run only once per binding.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

/**
 * Holds the target activity until unbind; a null target marks the binding as already cleared.
 */
public class AddMedicineActivity_ViewBinding implements Unbinder {
  private AddMedicineActivity target;

  /**
   * Clickable views kept so that unbind can remove their listeners.
   */
  private View viewIvEnd;

  private View viewRlReminderSwitch;

  private View viewCvTime;

  private View viewCvSave;

  /**
   * Each lookup uses a required-view call, which fails with the quoted field description if the id
   * is missing or the view has a different type.
   */
  public AddMedicineActivity_ViewBinding(final AddMedicineActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // Views that need a click listener are looked up and cast in separate steps, so that the raw
    // view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    viewIvEnd = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.spMedicine = Utils.findRequiredViewAsType(source, R.id.spMedicine, "field 'spMedicine'", AppCompatSpinner.class);
    target.edtMedicineName = Utils.findRequiredViewAsType(source, R.id.edtMedicineName, "field 'edtMedicineName'", AppCompatEditText.class);
    target.cvMedicine = Utils.findRequiredViewAsType(source, R.id.cvMedicine, "field 'cvMedicine'", NeumorphCardView.class);
    target.tvDoseTitle = Utils.findRequiredViewAsType(source, R.id.tvDoseTitle, "field 'tvDoseTitle'", AppCompatTextView.class);
    target.npOne = Utils.findRequiredViewAsType(source, R.id.npOne, "field 'npOne'", NumberPicker.class);
    target.npTwo = Utils.findRequiredViewAsType(source, R.id.npTwo, "field 'npTwo'", NumberPicker.class);
    target.npThree = Utils.findRequiredViewAsType(source, R.id.npThree, "field 'npThree'", NumberPicker.class);
    target.npFour = Utils.findRequiredViewAsType(source, R.id.npFour, "field 'npFour'", NumberPicker.class);
    target.npFive = Utils.findRequiredViewAsType(source, R.id.npFive, "field 'npFive'", NumberPicker.class);
    target.cvNumberPicker = Utils.findRequiredViewAsType(source, R.id.cvNumberPicker, "field 'cvNumberPicker'", NeumorphCardView.class);
    target.swReminder = Utils.findRequiredViewAsType(source, R.id.swReminder, "field 'swReminder'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rlReminderSwitch, "field 'rlReminderSwitch' and method 'onViewClicked'");
    target.rlReminderSwitch = Utils.castView(view, R.id.rlReminderSwitch, "field 'rlReminderSwitch'", RelativeLayout.class);
    viewRlReminderSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvTime, "field 'cvTime' and method 'onViewClicked'");
    target.cvTime = Utils.castView(view, R.id.cvTime, "field 'cvTime'", NeumorphCardView.class);
    viewCvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvSave, "field 'cvSave' and method 'onViewClicked'");
    target.cvSave = Utils.castView(view, R.id.cvSave, "field 'cvSave'", NeumorphCardView.class);
    viewCvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMedicineReminders = Utils.findRequiredViewAsType(source, R.id.rvMedicineReminders, "field 'rvMedicineReminders'", RecyclerView.class);
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rlReminder, "field 'rlReminder'", RelativeLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  /**
   * Clears the activity's view fields and click listeners so that this binding no longer
   * references the activity or its views.
   */
  @Override
  public void unbind() {
    AddMedicineActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.spMedicine = null;
    target.edtMedicineName = null;
    target.cvMedicine = null;
    target.tvDoseTitle = null;
    target.npOne = null;
    target.npTwo = null;
    target.npThree = null;
    target.npFour = null;
    target.npFive = null;
    target.cvNumberPicker = null;
    target.swReminder = null;
    target.rlReminderSwitch = null;
    target.tvTime = null;
    target.cvTime = null;
    target.llTime = null;
    target.tvSave = null;
    target.cvSave = null;
    target.rvMedicineReminders = null;
    target.rlReminder = null;
    target.rlAds = null;

    // Removing each listener drops the listener's reference to the target activity.
    viewIvEnd.setOnClickListener(null);
    viewIvEnd = null;
    viewRlReminderSwitch.setOnClickListener(null);
    viewRlReminderSwitch = null;
    viewCvTime.setOnClickListener(null);
    viewCvTime = null;
    viewCvSave.setOnClickListener(null);
    viewCvSave = null;
  }
}
