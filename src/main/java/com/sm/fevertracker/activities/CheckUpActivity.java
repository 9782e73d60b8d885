/*
 * Collects one check-up reading (user name, weight, date of birth, check-up date and time, body
 * temperature in Fahrenheit or Celsius, optional pulse and optional reminder) and saves it through
 * UserDatabase. onCreate runs init, which loads the value arrays before the number pickers are
 * built and fills a user spinner whose selection copies that user's name, weight and birth date
 * into the form. Picker dialogs and value-change callbacks keep the shared date, time, temperature
 * and pulse fields current until Save is tapped. validateAndSave then inserts or updates the user
 * by name, and openChartForUser stores the reading, starts the reminder service if needed and
 * opens the chart screen for that user.
 */
package com.sm.fevertracker.activities;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ActivityCallback;
import app.ads.AdMobManager;
import app.ads.DialogHelper;
import app.ads.CommonUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.UserSpinnerAdapter;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;
import com.sm.fevertracker.datalayers.database.UsersModel;
import com.sm.fevertracker.services.ForegroundService;
import com.warkiz.widget.IndicatorSeekBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

public class CheckUpActivity extends BaseActivity implements ActivityCallback {

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.cvSave)
    NeumorphCardView cvSave;
    @BindView(R.id.tvSave)
    AppCompatTextView tvSave;
    @BindView(R.id.edtUserName)
    AppCompatEditText edtUserName;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.cvUserName)
    NeumorphCardView cvUserName;
    @BindView(R.id.spUsersList)
    AppCompatSpinner spUsersList;
    @BindView(R.id.edtWeight)
    AppCompatEditText edtWeight;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.cvDate)
    NeumorphCardView cvDate;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.cvTime)
    NeumorphCardView cvTime;
    @BindView(R.id.sbColor)
    IndicatorSeekBar sbColor;
    @BindView(R.id.cvColorSeekBar)
    NeumorphCardView cvColorSeekBar;
    @BindView(R.id.llColors)
    LinearLayout llColors;
    @BindView(R.id.cvCelsius)
    NeumorphCardView cvCelsius;
    @BindView(R.id.tvCelsius)
    AppCompatTextView tvCelsius;
    @BindView(R.id.cvFahrenheit)
    NeumorphCardView cvFahrenheit;
    @BindView(R.id.tvFahrenheit)
    AppCompatTextView tvFahrenheit;
    @BindView(R.id.cvTemp)
    NeumorphCardView cvTemp;

    @BindView(R.id.npBodyTemp)
    NumberPicker npBodyTemp;
    @BindView(R.id.cvRecordTemp)
    NeumorphCardView cvRecordTemp;
    /**
     * Weight of the form in whole units. The spinner listener overwrites it with the selected
     * user's weight, and validateAndSave re-reads it from edtWeight. It is this value, not the
     * user record, that goes into the stored reading.
     */
    int weight = 70;
    @BindView(R.id.tvTempState)
    AppCompatTextView tvTempState;
    @BindView(R.id.swPulse)
    SwitchCompat swPulse;
    @BindView(R.id.tvDateOfBirth)
    AppCompatTextView tvDateOfBirth;
    @BindView(R.id.llDateOfBirth)
    LinearLayout llDateOfBirth;
    @BindView(R.id.ivPulse)
    AppCompatImageView ivPulse;
    @BindView(R.id.ivBodyTemp)
    AppCompatImageView ivBodyTemp;
    @BindView(R.id.tvPulse)
    AppCompatTextView tvPulse;
    @BindView(R.id.cvPulse)
    NeumorphCardView cvPulse;
    @BindView(R.id.tvBodyTemp)
    AppCompatTextView tvBodyTemp;
    @BindView(R.id.rlPulse)
    RelativeLayout rlPulse;
    @BindView(R.id.rlBodyTemp)
    RelativeLayout rlBodyTemp;
    @BindView(R.id.svMain)
    ScrollView svMain;
    @BindView(R.id.llDateAndTime)
    LinearLayout llDateAndTime;
    @BindView(R.id.npPulse)
    NumberPicker npPulse;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvReminderDate)
    AppCompatTextView tvReminderDate;
    @BindView(R.id.cvReminderDate)
    NeumorphCardView cvReminderDate;
    @BindView(R.id.tvReminderTime)
    AppCompatTextView tvReminderTime;
    @BindView(R.id.cvReminderTime)
    NeumorphCardView cvReminderTime;
    @BindView(R.id.llReminder)
    LinearLayout llReminder;
    @BindView(R.id.swReminder)
    SwitchCompat swReminder;
    @BindView(R.id.rlReminderSwitch)
    RelativeLayout rlReminderSwitch;
    //User instance
    List<UsersModel> users;
    /**
     * Built over the same users list, so a spinner position i is also the index into users that
     * the selection listener reads.
     */
    UserSpinnerAdapter spinnerAdapter;
    //Date and time pickers
    TimePickerDialog timeDialog;
    DatePickerDialog datePickerDialog, dobDatePickerDialog;
    /**
     * Texts shown by the number pickers. The pickers count from 1, so picker value n is read from
     * index n - 1. For example, value 27 reads fahrenheitValues[26].
     */
    String[] fahrenheitValues, celsiusValues, pulseValues;
    /**
     * openChartForUser converts to Fahrenheit only when fahrenheitSelected is false.
     */
    boolean fahrenheitSelected = true, pulseEnabled = true;
    //Reminder data
    TimePickerDialog reminderTimeDialog;
    DatePickerDialog reminderDatePickerDialog;
    /**
     * dateCalendar holds the check-up moment and reminderCalendar the reminder moment. Both are
     * created with the current time, and only the fields set later replace it.
     */
    Calendar dateCalendar, reminderCalendar;
    private boolean reminderEnabled;
    /**
     * True when the launching intent carried fromOverlay. It makes back navigation open
     * MainActivity instead of returning to the previous screen.
     */
    private boolean fromOverlay;
    /**
     * Birth date parts with a zero-based month, as Calendar uses. They are refreshed from
     * dobCalendar before the dialog opens and written back into dobCalendar before saving.
     */
    private int dobDay, dobMonth, dobYear;
    /**
     * Date and time parts chosen in the pickers, with zero-based months. openChartForUser rebuilds
     * the check-up moment from dateYear to timeMinute. onReminderTimeSet rebuilds the reminder
     * moment from the reminder parts.
     */
    private int dateYear, dateMonth, dateDay, timeHour, timeMinute, reminderDay, reminderMonth, reminderYear, reminderHour, reminderMinute;
    /**
     * Set in milliseconds by initDateAndTime, but openChartForUser overwrites it before it is
     * stored.
     */
    long checkUpTime;
    /**
     * Birth date of the form. It starts at a default date, is replaced by the selected user's
     * birth date, and its millisecond value is what gets saved.
     */
    Calendar dobCalendar;
    //Db and shared pref objects
    UserDatabase userDatabase;
    AppPref appPref;
    //Data Strings
    String temperatureText, dateText, timeText, initialDobText, dobText, reminderDateText, reminderTimeText, pulseText;


    @Nullable
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_check_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after super.onCreate, because every step it calls touches the bound views.
        init();
    }

    //region Initializers
    private void init() {
        //Method to init toolbar
        initToolbar();
        //Method to init the banner & interstitial ads on the activity
        initAds();
        //To instantiate the database
        userDatabase = UserDatabase.getInstance(this);
        //Method to instantiate the singelton appPref object
        appPref = AppPref.getInstance(this);
        //Method to load string values of temperature/pulse values to init number pickers
        loadValueArrays();
        // Method to check whether this page has been shown from overlay or main
        readOverlayExtra();
        //Method to set listeners for edt widgets to hide keyboard on 'done' event
        setEditorListeners();
        // Method to init users list and spinner for the activity
        initUsers();
        //Method to init reminder data
        initReminderDateAndTime();
        //Method to init color seekbar which acts as an indicator for the entered temperature value
        initColorSeekBar();
        //Method to show current date and time in associated tvs
        initDateAndTime();
        //Method to init temperature values
        initBodyTemp();
        //Method to init pulse values
        initPulse();

    }

    /**
     * Defaults to false when the extra is absent, so a normal launch from inside the app keeps the
     * standard back behaviour.
     */
    private void readOverlayExtra() {
        fromOverlay = getIntent().getBooleanExtra("fromOverlay", false);
    }

    /**
     * Must run before initBodyTemp and initPulse, which size the pickers by these arrays and index
     * into them.
     */
    private void loadValueArrays() {
        fahrenheitValues = getResources().getStringArray(R.array.fahrenheitValues);
        celsiusValues = getResources().getStringArray(R.array.celsiusValues);
        pulseValues = getResources().getStringArray(R.array.pulseValues);
    }

    private void initToolbar() {
        tvToolbarTitle.setText(R.string.checkup);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
    }

    /**
     * Also called from onComplete, so the ads are requested again whenever that callback fires.
     */
    private void initAds() {
        AdMobManager.loadBanner(rlAds, this);
        AdMobManager.loadInterstitial(this);
    }

    private void setEditorListeners() {
        // Both listeners return false, so after the keyboard is hidden the editor action still
        // gets its default handling.
        edtWeight.setOnEditorActionListener((v, actionId, event) -> onWeightEditorAction(v, actionId, event));
        edtUserName.setOnEditorActionListener((v, actionId, event) -> onUserNameEditorAction(v, actionId, event));
    }

    private void initDateAndTime() {
        // Starts from the current moment, so the check-up defaults to now until the user picks
        // another date or time.
        dateCalendar = Calendar.getInstance();
        dateYear = dateCalendar.get(Calendar.YEAR);
        dateMonth = dateCalendar.get(Calendar.MONTH);
        dateDay = dateCalendar.get(Calendar.DAY_OF_MONTH);

        timeHour = dateCalendar.get(Calendar.HOUR_OF_DAY);
        timeMinute = dateCalendar.get(Calendar.MINUTE);

        // Seconds are set to zero so the stored moment falls on a whole minute. Milliseconds keep
        // whatever Calendar.getInstance held.
        dateCalendar.set(dateYear, dateMonth, dateDay, timeHour, timeMinute, 0);
        checkUpTime = dateCalendar.getTimeInMillis();

        // Day and month are not zero-padded, and the month is shifted from zero-based. Day 5 with
        // month index 2 gives "5/3/" followed by the year.
        dateText = String.valueOf(dateDay).concat("/").concat(String.valueOf(dateMonth + 1).concat("/").concat(String.valueOf(dateYear)));
        tvDate.setText(dateText);
        timeText = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
        tvTime.setText(timeText);
    }

    private void initUsers() {
        // Default birth date used when no user is selected. Month index 5 is June, so the label
        // reads 15/6/1997.
        dobCalendar = Calendar.getInstance();
        dobYear = 1997;
        dobMonth = 5;
        dobDay = 15;
        dobCalendar.set(1997, 5, 15);
        // Read on the calling thread. The list order decides which user each spinner position
        // stands for.
        users = userDatabase.userDao().getAllUsers();
        initialDobText = String.valueOf(dobDay).concat("/").concat(String.valueOf(dobMonth + 1).concat("/").concat(String.valueOf(dobYear)));
        tvDateOfBirth.setText(initialDobText);
        spinnerAdapter = new UserSpinnerAdapter(this, users);
        spUsersList.setAdapter(spinnerAdapter);
        spUsersList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes users directly, which holds only while the adapter shows that
                // same list in the same order.
                UsersModel usersModel = users.get(i);
                edtUserName.setText(usersModel.getUserName());
                edtWeight.setText(String.valueOf(usersModel.getWeight()));
                weight = usersModel.getWeight();
                // Uses the default locale and time zone, with zero-padded day and month, unlike
                // the unpadded labels built elsewhere.
                String selectedDobText = new SimpleDateFormat("dd/MM/yyyy").format(new Date(usersModel.getDob()));
                dobCalendar.setTimeInMillis(usersModel.getDob());
                //Keep the date parts in sync so saving does not overwrite the selected user's date of birth
                dobYear = dobCalendar.get(Calendar.YEAR);
                dobMonth = dobCalendar.get(Calendar.MONTH);
                dobDay = dobCalendar.get(Calendar.DAY_OF_MONTH);
                tvDateOfBirth.setText(selectedDobText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The reminder defaults to the current date and minute, so a reminder enabled without changes
     * is already due and is refused on save.
     */
    private void initReminderDateAndTime() {
        reminderCalendar = Calendar.getInstance();
        reminderYear = reminderCalendar.get(Calendar.YEAR);
        reminderMonth = reminderCalendar.get(Calendar.MONTH);
        reminderDay = reminderCalendar.get(Calendar.DAY_OF_MONTH);

        reminderHour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        reminderMinute = reminderCalendar.get(Calendar.MINUTE);

        // This five-argument set leaves seconds and milliseconds at their current values, so the
        // reminder moment keeps the sub-minute part of when the screen opened.
        reminderCalendar.set(reminderYear, reminderMonth, reminderDay, reminderHour, reminderMinute);

        reminderDateText = String.valueOf(reminderDay).concat("/").concat(String.valueOf(reminderMonth + 1).concat("/").concat(String.valueOf(reminderYear)));
        tvReminderDate.setText(reminderDateText);
        reminderTimeText = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(reminderCalendar.getTimeInMillis()));
        tvReminderTime.setText(reminderTimeText);
    }

    private void initColorSeekBar() {
        // Returning true consumes every touch, so the user cannot drag the bar. It only shows
        // where the chosen temperature falls in the range.
        sbColor.setOnTouchListener((v, event) -> true);
        // The Fahrenheit range is 96.0 to 104.5, starting at 98.6. selectCelsius swaps in a
        // Celsius range and selectFahrenheit restores this one.
        sbColor.setMax(104.5f);
        sbColor.setMin(96.0f);
        sbColor.setProgress(98.6f);
    }

    private void initPulse() {
        npPulse.setMinValue(1);
        npPulse.setMaxValue(pulseValues.length);
        npPulse.setDisplayedValues(pulseValues);
        // Picker value 31 corresponds to pulseValues[30], which is why pulseText is read at index
        // 30.
        npPulse.setValue(31);
        pulseText = pulseValues[30];
        tvPulse.setText(pulseText);
        npPulse.setOnValueChangedListener((numberPicker, oldVal, newVal) -> onPulseChanged(numberPicker, oldVal, newVal));
        // The switch only changes the display and pulseEnabled. The pulse value itself is kept, so
        // turning the switch back on restores it.
        swPulse.setOnCheckedChangeListener((compoundButton, isChecked) -> onPulseToggled(compoundButton, isChecked));
    }

    private void initBodyTemp() {
        npBodyTemp.setMinValue(1);
        npBodyTemp.setMaxValue(fahrenheitValues.length);
        npBodyTemp.setDisplayedValues(fahrenheitValues);
        // Value 27 and index 26 must stay one apart. selectFahrenheit repeats the same pair, so
        // changing one default means changing both places.
        npBodyTemp.setValue(27);
        temperatureText = fahrenheitValues[26];
        tvBodyTemp.setText(temperatureText.concat("°F"));
        npBodyTemp.setOnValueChangedListener((numberPicker, oldVal, newVal) -> onTempChanged(numberPicker, oldVal, newVal));
    }
    //endregion

    //region OnClick handler
    @OnClick({R.id.cvSave, R.id.cvDate, R.id.cvTime, R.id.cvFahrenheit, R.id.cvCelsius, R.id.llDateOfBirth, R.id.ivEnd, R.id.rlReminderSwitch, R.id.cvReminderDate, R.id.cvReminderTime})
    public void onViewClicked(View view) {
        // One handler serves every view listed in @OnClick, dispatching on the view id. An id
        // missing from that list never reaches this switch.
        switch (view.getId()) {
            case R.id.cvSave:
                onSaveClicked();
                break;
            case R.id.cvDate:
                showDatePicker();
                break;
            case R.id.cvTime:
                showTimePicker();
                break;
            case R.id.cvFahrenheit:
                selectFahrenheit();
                break;
            case R.id.cvCelsius:
                selectCelsius();
                break;
            case R.id.llDateOfBirth:
                showDobPicker();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.rlReminderSwitch:
                // When the switch is on, tapping turns it off. When it is off, it turns on only if
                // overlay drawing is already allowed. Otherwise it stays off while the permission
                // dialog is shown, and onActivityResult may turn it on later.
                if (swReminder.isChecked()) {
                    swReminder.setChecked(false);
                    llReminder.setVisibility(View.GONE);
                    reminderEnabled = false;
                } else if (checkOverlayPermission()) {
                    swReminder.setChecked(true);
                    llReminder.setVisibility(View.VISIBLE);
                    reminderEnabled = true;
                } else {
                    swReminder.setChecked(false);
                    llReminder.setVisibility(View.GONE);
                    reminderEnabled = false;
                }
                break;
            case R.id.cvReminderDate:
                showReminderDatePicker();
                break;
            case R.id.cvReminderTime:
                showReminderTimePicker();
                break;

        }
    }

    private void showDatePicker() {
        // The dialog opens on the last chosen date, and the chosen values return through
        // onDateSelected.
        datePickerDialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> onDateSelected(view, year, month, dayOfMonth), dateYear, dateMonth, dateDay);
        // A check-up date cannot be later than today. The time picker has no such limit, so a
        // later hour today can still be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void showDobPicker() {
        // Re-reading from dobCalendar makes the dialog open on the selected user's or last chosen
        // birth date.
        dobYear = dobCalendar.get(Calendar.YEAR);
        dobMonth = dobCalendar.get(Calendar.MONTH);
        dobDay = dobCalendar.get(Calendar.DAY_OF_MONTH);
        dobDatePickerDialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> onDobSelected(view, year, month, dayOfMonth), dobYear, dobMonth, dobDay);
        dobDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        dobDatePickerDialog.show();
    }

    private void showTimePicker() {
        // The false argument asks for a 12-hour clock, matching the "hh:mm a" label.
        timeDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> onTimeSet(view, hourOfDay, minute), timeHour, timeMinute, false);
        timeDialog.show();
    }

    private void showReminderDatePicker() {
        reminderYear = reminderCalendar.get(Calendar.YEAR);
        reminderMonth = reminderCalendar.get(Calendar.MONTH);
        reminderDay = reminderCalendar.get(Calendar.DAY_OF_MONTH);
        reminderDatePickerDialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> onReminderDateSet(view, year, month, dayOfMonth), reminderYear, reminderMonth, reminderDay);
        // The reminder date cannot be earlier than today. A past time on today is caught by
        // onReminderTimeSet and again on save.
        reminderDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        reminderDatePickerDialog.show();
    }

    private void showReminderTimePicker() {
        reminderTimeDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> onReminderTimeSet(view, hourOfDay, minute), reminderHour, reminderMinute, false);
        reminderTimeDialog.show();
    }
    ///endregion

    ///region Functional Utilities

    /**
     * Method to start the foreground service
     */
    public void startReminderService() {
        // ContextCompat picks the foreground start call on platforms that require it and a plain
        // start on older ones.
        ContextCompat.startForegroundService(this, new Intent(this, ForegroundService.class));
    }

    /**
     * Method to select Fahrenheit scale and reorient body temp value, shadows to fit into UI
     */
    private void selectFahrenheit() {
        // Clearing both cards first leaves only the chosen unit highlighted.
        resetTempCards();
        Typeface typeface = ResourcesCompat.getFont(this, R.font.semibold);
        tvFahrenheit.setTypeface(typeface);
        fahrenheitSelected = true;
        cvFahrenheit.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvFahrenheit.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        // Shape type 1 marks the selected card, and resetTempCards sets 0 for the unselected
        // state.
        cvFahrenheit.setShapeType(1);
        npBodyTemp.setMaxValue(fahrenheitValues.length);
        npBodyTemp.setDisplayedValues(fahrenheitValues);
        // Switching units discards the current reading and resets the picker, label, bar and state
        // text to the unit's default.
        npBodyTemp.setValue(27);
        temperatureText = fahrenheitValues[26];
        tvBodyTemp.setText(temperatureText.concat("°F"));
        sbColor.setMax(104.5f);
        sbColor.setMin(96.0f);
        sbColor.setProgress(98.6f);
        tvTempState.setText(R.string.normal);
    }

    /**
     * Method to select Celsius scale and reorient body temp value, shadows to fit into UI
     */
    private void selectCelsius() {
        resetTempCards();
        Typeface typeface = ResourcesCompat.getFont(this, R.font.semibold);
        tvCelsius.setTypeface(typeface);
        fahrenheitSelected = false;
        cvCelsius.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvCelsius.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvCelsius.setShapeType(1);
        // The maximum is changed before the displayed values, matching the order used for
        // Fahrenheit, so the picker's range agrees with the new array.
        npBodyTemp.setMaxValue(celsiusValues.length);
        npBodyTemp.setDisplayedValues(celsiusValues);
        // Celsius starts at picker value 16, which is index 15, while the bar is placed at 37.
        npBodyTemp.setValue(16);
        temperatureText = celsiusValues[15];
        tvBodyTemp.setText(temperatureText.concat("°C"));
        sbColor.setMin(35.5f);
        sbColor.setMax(40.9f);
        sbColor.setProgress(37f);
        tvTempState.setText(R.string.normal);
    }

    /**
     * Method to reset shadows and background for cardViews related to
     * celsius and fahrenheit when switched
     */
    private void resetTempCards() {
        cvCelsius.setShadowColorLight(getResources().getColor(R.color.transparent));
        cvCelsius.setShadowColorDark(getResources().getColor(R.color.transparent));
        cvCelsius.setShapeType(0);
        cvFahrenheit.setShadowColorLight(getResources().getColor(R.color.transparent));
        cvFahrenheit.setShadowColorDark(getResources().getColor(R.color.transparent));
        cvFahrenheit.setShapeType(0);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.regular);
        tvFahrenheit.setTypeface(typeface);
        tvCelsius.setTypeface(typeface);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 89 is the request code used by requestOverlayPermission, so this branch handles the
        // return from the overlay settings screen.
        if (requestCode == 89) {
            // Only API levels above P are checked here, matching checkOverlayPermission. On older
            // levels nothing happens here.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                if (Settings.canDrawOverlays(this)) {
                    swReminder.setChecked(true);
                    llReminder.setVisibility(View.VISIBLE);
                    reminderEnabled = true;
                } else swReminder.setChecked(false);
            }
        }
    }

    /**
     * Method to check overlay permission which is mandatory for reminder notification
     *
     * @return true if the permission is already granted
     */
    private boolean checkOverlayPermission() {
        // On API levels up to P this returns true without asking. Above P it returns false and
        // shows the permission dialog when overlays are not yet allowed.
        boolean success = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!Settings.canDrawOverlays(this)) {
                // The dialog's allow action calls requestOverlayPermission, which opens this app's
                // overlay settings page.
                DialogHelper.showDeleteItemDialog(this,getString(R.string.ask_for_overlay_permission),view -> requestOverlayPermission(view),getString(R.string.allow));
                success = false;
            }
        }
        return success;
    }

    /**
     * Method to request permission for overlay when user switches on the check box in CheckUpActivity
     */
    private void requestOverlayPermission(View view) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        // The result comes back in onActivityResult under request code 89.
        startActivityForResult(intent, 89);
    }
    ///endregion

    ///region Callbacks
    @Override
    public void onComplete() {
        //Method to init the banner & interstitial ads on the activity
        initAds();
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        // Hands this activity to the base class, so onComplete is the callback it receives.
        return this;
    }

    @Override
    public void onBackPressed() {
        // When opened from the overlay, the main screen is started explicitly and this one
        // finished, instead of falling back to whatever was behind it.
        if (fromOverlay) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            AdMobManager.showInterstitial(this);
            finish();
        } else {
            AdMobManager.showInterstitial(this);
            super.onBackPressed();
        }
    }

    /**
     * callback for date picker listener: sets displaying appropriate date format in tvDate and formatted data based on selection
     * to dateText
     */
    private void onDateSelected(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Stored parts are used later by openChartForUser. The label uses the same unpadded
        // day/month/year form as initDateAndTime.
        dateYear = year;
        dateMonth = month;
        dateDay = dayOfMonth;
        dateText = String.valueOf(dayOfMonth).concat("/").concat(String.valueOf(month + 1).concat("/").concat(String.valueOf(year)));
        tvDate.setText(dateText);

    }

    /**
     * callback for date picker listener: sets displaying appropriate date format in tvDateOfBirth and formatted data based on selection
     * to dobText
     */
    private void onDobSelected(DatePicker datePicker, int year, int month, int dayOfMonth) {
        dobYear = year;
        dobMonth = month;
        dobDay = dayOfMonth;
        dobText = String.valueOf(dayOfMonth).concat("/").concat(String.valueOf(month + 1).concat("/").concat(String.valueOf(year)));
        tvDateOfBirth.setText(dobText);
        // Only the date fields change. The hour and minute of dobCalendar stay as they were, so
        // the saved millis carry that time of day.
        dobCalendar.set(year, month, dayOfMonth);
    }

    /**
     * callback for reminder date picker listener: sets displaying appropriate date format in tvReminderDate
     * and updates the reminder calendar based on selection
     */
    private void onReminderDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        reminderYear = year;
        reminderMonth = month;
        reminderDay = dayOfMonth;

        String selectedReminderDate = String.valueOf(dayOfMonth).concat("/").concat(String.valueOf(month + 1).concat("/").concat(String.valueOf(year)));
        tvReminderDate.setText(selectedReminderDate);

        // Only the date is replaced. The hour and minute already in reminderCalendar are kept
        // until onReminderTimeSet rebuilds the whole moment.
        reminderCalendar.set(year, month, dayOfMonth);

    }

    /**
     * callback for time picker listener: sets displaying appropriate time format in tvTime and formatted data based on selection
     * to timeText
     */
    private void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The stored hour and minute drive the saved check-up moment. The calendar below only
        // formats the label.
        timeHour = hourOfDay;
        timeMinute = minute;
        Calendar dt = Calendar.getInstance();// get current time
        dt.set(Calendar.HOUR_OF_DAY, timeHour);
        dt.set(Calendar.MINUTE, timeMinute);
        String am_pm = "";
        // Literal AM and PM are used here, while initDateAndTime uses the locale's markers from
        // SimpleDateFormat, so the label can look different before and after picking.
        if (dt.get(Calendar.AM_PM) == Calendar.AM) {
            am_pm = "AM";
        } else if (dt.get(Calendar.AM_PM) == Calendar.PM) {
            am_pm = "PM";
        }
        String hour = "";
        // Calendar.HOUR is 0 for both midnight and noon, so it is shown as 12. Hour 0 gives "12
        // AM" and hour 12 gives "12 PM".
        if (dt.get(Calendar.HOUR) == 0) {
            hour = "12";
        } else hour += dt.get(Calendar.HOUR);
        // The hour is padded to two digits: hour 9 becomes "09", while 10 to 12 stay as they are.
        if (Integer.parseInt(hour) <= 9) {
            hour = "0" + hour;
        }
        if (dt.get(Calendar.MINUTE) <= 9) {
            // A single-digit minute is zero-padded: hour 13 with minute 5 gives "01:05 PM".
            timeText = hour.concat(":").concat("0".concat(String.valueOf(dt.get(Calendar.MINUTE)).concat(" ").concat(am_pm)));
            tvTime.setText(timeText);
        } else {
            timeText = hour.concat(":").concat(String.valueOf(dt.get(Calendar.MINUTE)).concat(" ").concat(am_pm));
            tvTime.setText(timeText);
        }
    }

    /**
     * callback for reminder time picker listener: sets displaying appropriate time format in tvReminderTime and formatted data based on selection
     * to reminderTimeText
     */
    private void onReminderTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The new time is combined with the stored reminder date below, so the date must be chosen
        // first for the check to use it.
        reminderHour = hourOfDay;
        reminderMinute = minute;
        Calendar dt = Calendar.getInstance();// get current time
        dt.set(Calendar.HOUR_OF_DAY, reminderHour);
        dt.set(Calendar.MINUTE, reminderMinute);
        String am_pm = "";
        if (dt.get(Calendar.AM_PM) == Calendar.AM) {
            am_pm = "AM";
        } else if (dt.get(Calendar.AM_PM) == Calendar.PM) {
            am_pm = "PM";
        }
        String hour = "";
        if (dt.get(Calendar.HOUR) == 0) {
            hour = "12";
        } else hour += dt.get(Calendar.HOUR);
        if (Integer.parseInt(hour) <= 9) {
            hour = "0" + hour;
        }
        if (dt.get(Calendar.MINUTE) <= 9) {
            // A single-digit minute is zero-padded: hour 13 with minute 5 gives "01:05 PM".
            reminderTimeText = hour.concat(":").concat("0".concat(String.valueOf(dt.get(Calendar.MINUTE)).concat(" ").concat(am_pm)));
        } else {
            reminderTimeText = hour.concat(":").concat(String.valueOf(dt.get(Calendar.MINUTE)).concat(" ").concat(am_pm));
        }
        // This sets every field except seconds and milliseconds, which keep their values from
        // screen creation.
        reminderCalendar.set(reminderYear,reminderMonth,reminderDay,reminderHour,reminderMinute);
        tvReminderTime.setText(reminderTimeText);
        // A time at or before now only warns. validateAndSave refuses to save only when the moment
        // is strictly earlier than now.
        if(reminderCalendar.getTimeInMillis()<=System.currentTimeMillis()){
            showMessage(getString(R.string.reminder_warning),true);
        }
    }

    /**
     * callback for edittext editor listener: hides the keyboard on the 'done' action
     *
     * @return boolean
     */
    private boolean onUserNameEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonUtils2.hideKeyboard(this, edtUserName);
        }
        return false;
    }

    /**
     * callback for edittext editor listener: hides the keyboard on the 'done' action
     *
     * @return boolean
     */
    private boolean onWeightEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CommonUtils2.hideKeyboard(this, edtWeight);
        }
        return false;
    }

    /**
     * Method to read available temperature values from number picker and format each item to string adding appropriate symbol to be
     * sent to repsective tv as temperatureText, updating the color seekbar and the temperature state
     */
    private void onTempChanged(NumberPicker numberPicker, int oldVal, int newVal) {
        // Picker value n reads index n - 1 of the active unit's array. The bar and state text
        // follow the parsed number.
        if (fahrenheitSelected) {
            temperatureText = fahrenheitValues[newVal - 1];
            tvBodyTemp.setText(temperatureText.concat("°F"));
            sbColor.setProgress(Float.parseFloat(temperatureText));
            // Fahrenheit bands with one-decimal values: 97.7 to 99.5 is normal, up to 97.6 is
            // hypothermia, 99.6 to 100.9 is fever, and 101.0 and above is high fever. For example,
            // 99.6 fails the first test and matches fever.
            if (Float.parseFloat(temperatureText) > 97.6f && Float.parseFloat(temperatureText) < 99.6f)
                tvTempState.setText(R.string.normal);
            else if (Float.parseFloat(temperatureText) < 97.7f)
                tvTempState.setText(R.string.hypothermia_);
            else if (Float.parseFloat(temperatureText) > 99.5f && Float.parseFloat(temperatureText) < 101.0f)
                tvTempState.setText(R.string.fever_);
            else if (Float.parseFloat(temperatureText) > 100.9f)
                tvTempState.setText(R.string.high_fever);

        } else {
            temperatureText = celsiusValues[newVal - 1];
            tvBodyTemp.setText(temperatureText.concat("°C"));
            sbColor.setProgress(Float.parseFloat(temperatureText));

            // Celsius bands: 36.9 to 37.7 is normal, up to 36.8 is hypothermia, 37.8 to 38.5 is
            // fever, and 38.6 and above is high fever. For example, 37.8 falls into fever.
            if (Float.parseFloat(temperatureText) > 36.8f && Float.parseFloat(temperatureText) < 37.8f)
                tvTempState.setText(R.string.normal);
            else if (Float.parseFloat(temperatureText) < 36.9f)
                tvTempState.setText(R.string.hypothermia_);
            else if (Float.parseFloat(temperatureText) > 37.7f && Float.parseFloat(temperatureText) < 38.6f)
                tvTempState.setText(R.string.fever_);
            else if (Float.parseFloat(temperatureText) > 38.5f)
                tvTempState.setText(R.string.high_fever);
        }

    }

    /**
     * Method to read available pulse values from number picker and format each item to string to be
     * sent to repsective tv as pulseText
     */
    private void onPulseChanged(NumberPicker numberPicker, int oldVal, int newVal) {
        // pulseText keeps the picked number even while pulse is off, which lets openChartForUser
        // parse it without failing.
        pulseText = pulseValues[newVal - 1];
        tvPulse.setText(pulseText);
    }

    /**
     * Method to receive switch checked callback to disable/enable the funtionality of pulse
     */
    private void onPulseToggled(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.isChecked()) {
            npPulse.setScrollerEnabled(true);
            tvPulse.setText(pulseText);
            pulseEnabled = true;
        } else {
            // Disabling the scroller freezes the picker, and the label shows the off text instead
            // of the number.
            npPulse.setScrollerEnabled(false);
            tvPulse.setText(R.string.pulse_off);
            pulseEnabled = false;
        }
    }

    ///endregion

    ///region On Save Click handling and process
    private void onSaveClicked() {
        validateAndSave();
    }

    /**
     * Checks run in order: name present, weight present, weight neither 0 nor above 300, and an
     * enabled reminder not in the past. The first failure stops the save before any database
     * write.
     */
    private void validateAndSave() {
        //Validate data before saving
        if (Objects.requireNonNull(edtUserName.getText()).toString().trim().equalsIgnoreCase("")) {
            edtUserName.setError(getString(R.string.user_error_msg));
        } else if (edtWeight.getText().toString().trim().equalsIgnoreCase("")) {
            edtWeight.setError(getString(R.string.weight_error_msg));
        } else {
            // Whitespace around the weight is trimmed before parsing, so " 70 " is read as 70.
            int weightVal = Integer.parseInt(edtWeight.getText().toString().trim());
            if (weightVal == 0 || weightVal > 300) {
                edtWeight.setError(getString(R.string.weight_realistic_msg));
            } else {
                if (reminderEnabled) {
                    // Strictly earlier than now is refused, so a reminder set to exactly the
                    // current millisecond passes here.
                    if (reminderCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                        showMessage(getString(R.string.reminder_msg), true);
                        return;
                    }
                }
                // The save card switches to its pressed look only after validation passes.
                cvSave.setBackgroundColor(getResources().getColor(R.color.indigo));
                cvSave.setShadowColorDark(getResources().getColor(R.color.transparentBlack));
                cvSave.setShadowColorLight(getResources().getColor(R.color.transparent));
                tvSave.setTextColor(Color.WHITE);
                cvSave.setShapeType(1);
                weight = Integer.parseInt(edtWeight.getText().toString());
                // Users are matched by trimmed name. A match is updated in place and no match
                // creates a new user, so the same name never creates a second user here.
                UsersModel existingUser = userDatabase.userDao().userNameIsExisting(edtUserName.getText().toString().trim());
                if (existingUser == null) {//User new
                    String userName = edtUserName.getText().toString().trim();
                    int userWeight = Integer.parseInt(edtWeight.getText().toString().trim());
                    // The stored dob parts are written back before reading millis, so the saved
                    // birth date matches the last pick or the spinner selection.
                    dobCalendar.set(dobYear, dobMonth, dobDay);
                    long dobMillis = dobCalendar.getTimeInMillis();
                    UsersModel user = new UsersModel(userName, userWeight, dobMillis);
                    userDatabase.userDao().insertUser(user);
                    // The new user's id is read back with lastEnteredUser, which relies on the
                    // insert just made being the latest one.
                    openChartForUser(userDatabase.userDao().lastEnteredUser());
                } else {//Existing user
                    dobCalendar.set(dobYear, dobMonth, dobDay);
                    long dob = dobCalendar.getTimeInMillis();
                    // The existing id and stored name are kept, while weight and birth date come
                    // from the form.
                    UsersModel user = new UsersModel(existingUser.getId(), existingUser.getUserName(), weight, dob);
                    userDatabase.userDao().updateUser(user);
                    openChartForUser(existingUser.getId());
                }
            }
        }
    }

    private void openChartForUser(int userId) {
        // The check-up moment is rebuilt from the chosen parts, because the pickers only update
        // those fields and not dateCalendar.
        dateCalendar.set(dateYear, dateMonth, dateDay, timeHour, timeMinute, 0);
        // Here checkUpTime is set in seconds, not milliseconds, and the record is stored in that unit.
        checkUpTime = dateCalendar.getTimeInMillis() / 1000;

        float temp = Float.parseFloat(temperatureText);
        int pulse = Integer.parseInt(pulseText);

        // Celsius is converted with F = C × 9 / 5 + 32 and rounded half-up to one decimal. 37.0
        // gives 98.6 and 38.5 gives 101.3, so readings are always stored in Fahrenheit.
        float fahrenheitTemp = fahrenheitSelected ? temp : (float) new BigDecimal((temp * 9) / 5 + 32).setScale(1, RoundingMode.HALF_UP).doubleValue();
        //Adding 0 to the db instead of the string value "pulse off" when pulse is disabled
        pulse = pulseEnabled ? pulse : 0;

        // Zero is stored when no reminder is set. Otherwise the reminder's epoch millis are
        // stored, unlike checkUpTime, which is in seconds.
        long reminderMillis =0;

        if(reminderEnabled) {
            reminderMillis =reminderCalendar.getTimeInMillis();
            // The service is started only when no instance is found running, so saving several
            // reminders does not start it again.
            if(!isServiceRunning(ForegroundService.class)) {
                startReminderService();
            }
        }
        UserDetailsModel userDetails = new UserDetailsModel(fahrenheitTemp, pulse, checkUpTime, weight, timeText, reminderMillis, null, userId);
        userDatabase.userDao().insertUserDetails(userDetails);
        // The chart screen receives the user id as the userId extra. This screen is finished so
        // back does not return to the filled form.
        Intent intent = new Intent(this, RecordsChartAndEventsActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
        AdMobManager.showInterstitial(this);
        finish();
    }

    /**
     * Method to check if the foreground service is already running.
     *
     * @return true if a service of the given class is running
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by fully qualified class name against everything ActivityManager
        // reports as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    ///endregion
}
