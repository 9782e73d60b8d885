/*
 * Connects the check-up screen's layout to a CheckUpActivity instance by looking up each view by
 * id and storing it, type-checked, in the activity's fields. Ten of those views also get click
 * listeners, and each listener forwards the tapped view to the activity's single
 * onViewClicked(View) handler. The constructor must receive the already inflated root view,
 * because every lookup is required and fails immediately if the id is absent or the view has the
 * wrong type. unbind reverses the work exactly once by nulling the activity's fields and detaching
 * the ten listeners, using the raw View fields kept here, since the activity's own fields are
 * cleared first.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.R;
import com.warkiz.widget.IndicatorSeekBar;

import soup.neumorphism.NeumorphCardView;

public class CheckUpActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is set to null in unbind, which also
   * marks this binding as already cleared.
   */
  private CheckUpActivity target;

  /**
   * The ten View fields below hold the views that received click listeners, so unbind can still
   * detach those listeners after the matching activity fields have been nulled.
   */
  private View ivEndView;

  private View cvDateView;

  private View cvTimeView;

  private View cvFahrenheitView;

  private View cvCelsiusView;

  private View cvSaveView;

  private View llDateOfBirthView;

  private View rlReminderSwitchView;

  private View cvReminderDateView;

  private View cvReminderTimeView;

  /**
   * source is the root view searched for every id. A missing id or a view of the wrong class
   * throws at once, and the quoted description names the field or method involved, so a layout
   * change that drops or retypes one of these ids shows up here rather than later as a null field.
   */
  public CheckUpActivity_ViewBinding(final CheckUpActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View long enough to cast it into the
    // activity field, keep it in the matching retained field and attach the listener.
    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // The description names both the field and the handler method, because this one view is used
    // for both.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    // The lookup and the type check are separate steps here, unlike the single
    // findRequiredViewAsType calls, because the untyped View is also needed for the listener and
    // for ivEndView.
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // A debounced listener, so a quick double tap is not delivered twice. It passes the tapped
    // view itself, which is what lets the one shared handler tell the ten sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.llColors = Utils.findRequiredViewAsType(source, R.id.llColors, "field 'llColors'", LinearLayout.class);
    target.sbColor = Utils.findRequiredViewAsType(source, R.id.sbColor, "field 'sbColor'", IndicatorSeekBar.class);
    target.tvTempState = Utils.findRequiredViewAsType(source, R.id.tvTempState, "field 'tvTempState'", AppCompatTextView.class);
    target.cvColorSeekBar = Utils.findRequiredViewAsType(source, R.id.cvColorSeekBar, "field 'cvColorSeekBar'", NeumorphCardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvDate, "field 'cvDate' and method 'onViewClicked'");
    target.cvDate = Utils.castView(view, R.id.cvDate, "field 'cvDate'", NeumorphCardView.class);
    cvDateView = view;
    // Same wiring as ivEnd: the date card is stored in two places and forwards its clicks to the
    // shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvTime, "field 'cvTime' and method 'onViewClicked'");
    target.cvTime = Utils.castView(view, R.id.cvTime, "field 'cvTime'", NeumorphCardView.class);
    cvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDateAndTime = Utils.findRequiredViewAsType(source, R.id.llDateAndTime, "field 'llDateAndTime'", LinearLayout.class);
    target.tvFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvFahrenheit, "field 'tvFahrenheit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvFahrenheit, "field 'cvFahrenheit' and method 'onViewClicked'");
    target.cvFahrenheit = Utils.castView(view, R.id.cvFahrenheit, "field 'cvFahrenheit'", NeumorphCardView.class);
    cvFahrenheitView = view;
    // The Fahrenheit and Celsius cards, bound just below, each forward to the same handler as
    // every other clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCelsius = Utils.findRequiredViewAsType(source, R.id.tvCelsius, "field 'tvCelsius'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvCelsius, "field 'cvCelsius' and method 'onViewClicked'");
    target.cvCelsius = Utils.castView(view, R.id.cvCelsius, "field 'cvCelsius'", NeumorphCardView.class);
    cvCelsiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to tvSave, views are only bound, with no listener attached, including the number
    // pickers and the pulse switch.
    target.cvTemp = Utils.findRequiredViewAsType(source, R.id.cvTemp, "field 'cvTemp'", NeumorphCardView.class);
    target.npBodyTemp = Utils.findRequiredViewAsType(source, R.id.npBodyTemp, "field 'npBodyTemp'", NumberPicker.class);
    target.cvRecordTemp = Utils.findRequiredViewAsType(source, R.id.cvRecordTemp, "field 'cvRecordTemp'", NeumorphCardView.class);
    target.npPulse = Utils.findRequiredViewAsType(source, R.id.npPulse, "field 'npPulse'", NumberPicker.class);
    // The pulse switch gets no listener in this class, so any reaction to it has to be set up by
    // the activity itself.
    target.swPulse = Utils.findRequiredViewAsType(source, R.id.swPulse, "field 'swPulse'", SwitchCompat.class);
    target.cvPulse = Utils.findRequiredViewAsType(source, R.id.cvPulse, "field 'cvPulse'", NeumorphCardView.class);
    target.ivBodyTemp = Utils.findRequiredViewAsType(source, R.id.ivBodyTemp, "field 'ivBodyTemp'", AppCompatImageView.class);
    target.tvBodyTemp = Utils.findRequiredViewAsType(source, R.id.tvBodyTemp, "field 'tvBodyTemp'", AppCompatTextView.class);
    target.rlBodyTemp = Utils.findRequiredViewAsType(source, R.id.rlBodyTemp, "field 'rlBodyTemp'", RelativeLayout.class);
    target.ivPulse = Utils.findRequiredViewAsType(source, R.id.ivPulse, "field 'ivPulse'", AppCompatImageView.class);
    target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", AppCompatTextView.class);
    target.rlPulse = Utils.findRequiredViewAsType(source, R.id.rlPulse, "field 'rlPulse'", RelativeLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvSave, "field 'cvSave' and method 'onViewClicked'");
    target.cvSave = Utils.castView(view, R.id.cvSave, "field 'cvSave'", NeumorphCardView.class);
    cvSaveView = view;
    // The save card is wired the same way as the others and reaches the activity only through
    // onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AppCompatEditText.class);
    target.spUsersList = Utils.findRequiredViewAsType(source, R.id.spUsersList, "field 'spUsersList'", AppCompatSpinner.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tvDateOfBirth, "field 'tvDateOfBirth'", AppCompatTextView.class);
    // The date-of-birth row is a LinearLayout, not a card, but it is cast and wired in the same
    // way.
    view = Utils.findRequiredView(source, R.id.llDateOfBirth, "field 'llDateOfBirth' and method 'onViewClicked'");
    target.llDateOfBirth = Utils.castView(view, R.id.llDateOfBirth, "field 'llDateOfBirth'", LinearLayout.class);
    llDateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edtWeight, "field 'edtWeight'", AppCompatEditText.class);
    target.cvUserName = Utils.findRequiredViewAsType(source, R.id.cvUserName, "field 'cvUserName'", NeumorphCardView.class);
    // The reminder row is the view that gets the click listener. The reminder switch itself, bound
    // at the end of the constructor, gets none here.
    view = Utils.findRequiredView(source, R.id.rlReminderSwitch, "field 'rlReminderSwitch' and method 'onViewClicked'");
    target.rlReminderSwitch = Utils.castView(view, R.id.rlReminderSwitch, "field 'rlReminderSwitch'", RelativeLayout.class);
    rlReminderSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReminderDate = Utils.findRequiredViewAsType(source, R.id.tvReminderDate, "field 'tvReminderDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvReminderDate, "field 'cvReminderDate' and method 'onViewClicked'");
    target.cvReminderDate = Utils.castView(view, R.id.cvReminderDate, "field 'cvReminderDate'", NeumorphCardView.class);
    cvReminderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReminderTime = Utils.findRequiredViewAsType(source, R.id.tvReminderTime, "field 'tvReminderTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvReminderTime, "field 'cvReminderTime' and method 'onViewClicked'");
    target.cvReminderTime = Utils.castView(view, R.id.cvReminderTime, "field 'cvReminderTime'", NeumorphCardView.class);
    cvReminderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReminder = Utils.findRequiredViewAsType(source, R.id.llReminder, "field 'llReminder'", LinearLayout.class);
    // This is the last lookup, so a missing or mistyped id anywhere above stops the constructor
    // before this field is set.
    target.swReminder = Utils.findRequiredViewAsType(source, R.id.swReminder, "field 'swReminder'", SwitchCompat.class);
  }

  /**
   * Must be called at most once per binding. A second call finds target null and throws
   * IllegalStateException instead of clearing anything again.
   */
  @Override
  public void unbind() {
    CheckUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below makes any repeat call fail at the check above.
    this.target = null;

    // Every bound activity field is set to null, so after unbinding the activity no longer holds
    // these views, and code that reads the fields later gets null.
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.llColors = null;
    target.sbColor = null;
    target.tvTempState = null;
    target.cvColorSeekBar = null;
    target.tvDate = null;
    target.cvDate = null;
    target.tvTime = null;
    target.cvTime = null;
    target.llDateAndTime = null;
    target.tvFahrenheit = null;
    target.cvFahrenheit = null;
    target.tvCelsius = null;
    target.cvCelsius = null;
    target.cvTemp = null;
    target.npBodyTemp = null;
    target.cvRecordTemp = null;
    target.npPulse = null;
    target.swPulse = null;
    target.cvPulse = null;
    target.ivBodyTemp = null;
    target.tvBodyTemp = null;
    target.rlBodyTemp = null;
    target.ivPulse = null;
    target.tvPulse = null;
    target.rlPulse = null;
    target.svMain = null;
    target.tvSave = null;
    target.cvSave = null;
    target.rlAds = null;
    target.edtUserName = null;
    target.spUsersList = null;
    target.tvDateOfBirth = null;
    target.llDateOfBirth = null;
    target.edtWeight = null;
    target.cvUserName = null;
    target.rlReminderSwitch = null;
    target.tvReminderDate = null;
    target.cvReminderDate = null;
    target.tvReminderTime = null;
    target.cvReminderTime = null;
    target.llReminder = null;
    target.swReminder = null;

    // Listeners are removed through the retained View fields, because the activity's fields were
    // nulled above. This leaves the views with no path back into the activity's handler.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    cvDateView.setOnClickListener(null);
    cvDateView = null;
    cvTimeView.setOnClickListener(null);
    cvTimeView = null;
    cvFahrenheitView.setOnClickListener(null);
    cvFahrenheitView = null;
    cvCelsiusView.setOnClickListener(null);
    cvCelsiusView = null;
    cvSaveView.setOnClickListener(null);
    cvSaveView = null;
    llDateOfBirthView.setOnClickListener(null);
    llDateOfBirthView = null;
    rlReminderSwitchView.setOnClickListener(null);
    rlReminderSwitchView = null;
    cvReminderDateView.setOnClickListener(null);
    cvReminderDateView = null;
    cvReminderTimeView.setOnClickListener(null);
    cvReminderTimeView = null;
  }
}
