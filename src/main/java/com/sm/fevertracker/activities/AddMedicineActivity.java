/*
 * Adds a new medicine or edits an existing one for a user: a name, a dose built from five pickers,
 * and a list of daily reminder times. init() wires everything in order. It reads the intent extras
 * and loads any stored record, then fills the spinner, pickers and reminder list from that record
 * when editing. The pickers and the time dialog write into shared fields (oneValue…doseUnit,
 * reminderTimes, reminderLabels, reminderOn). saveMedicine() reads those fields, updates or
 * inserts the record, and starts ForegroundService if it is not already running.
 */
package com.sm.fevertracker.activities;

import android.app.ActivityManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdMobManager;
import app.ads.util.DebugLog;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.MedicineRemindersAdapter;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.services.ForegroundService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.jsoup.helper.StringUtil;

import soup.neumorphism.NeumorphCardView;

/**
 * Implements the reminders adapter's listener, so delete taps on a reminder row come back to
 * onDeleteClick with that row's position.
 */
public class AddMedicineActivity extends BaseActivity implements MedicineRemindersAdapter.OnReminderActionListener {

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.spMedicine)
    AppCompatSpinner spMedicine;
    @BindView(R.id.edtMedicineName)
    AppCompatEditText edtMedicineName;
    @BindView(R.id.cvMedicine)
    NeumorphCardView cvMedicine;
    @BindView(R.id.tvDoseTitle)
    AppCompatTextView tvDoseTitle;
    @BindView(R.id.npOne)
    NumberPicker npOne;
    @BindView(R.id.npTwo)
    NumberPicker npTwo;
    @BindView(R.id.npThree)
    NumberPicker npThree;
    @BindView(R.id.npFour)
    NumberPicker npFour;
    @BindView(R.id.npFive)
    NumberPicker npFive;
    @BindView(R.id.cvNumberPicker)
    NeumorphCardView cvNumberPicker;
    @BindView(R.id.swReminder)
    SwitchCompat swReminder;
    @BindView(R.id.rlReminderSwitch)
    RelativeLayout rlReminderSwitch;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.cvTime)
    NeumorphCardView cvTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.tvSave)
    AppCompatTextView tvSave;
    @BindView(R.id.cvSave)
    NeumorphCardView cvSave;
    @BindView(R.id.rvMedicineReminders)
    RecyclerView rvMedicineReminders;
    @BindView(R.id.rlReminder)
    RelativeLayout rlReminder;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Hour (0–23) and minute of the last picked time; seeded with the current time and used as the
     * time picker's starting time.
     */
    private int pickedHour;
    private int pickedMinute;
    AppPref appPref;
    UserDatabase userDatabase;
    int userId = 1;
    int medicineId = 1;
    /**
     * True when editing an existing record; it decides update versus insert in saveMedicine and
     * whether stored values are restored into the views.
     */
    private boolean fromMedicine;
    /**
     * Option text currently selected in each picker; saveMedicine concatenates them into the dose,
     * and each keeps its initial value until its picker moves.
     */
    String oneValue = "0";
    String twoValue = "0";
    String threeValue = "0";
    String fourValue = "0";
    String doseUnit = "ml";
    /**
     * Picker options loaded from resources; a picker position p (1..length) maps to index p-1 in
     * its array.
     */
    String[] oneOptions;
    String[] twoOptions;
    String[] threeOptions;
    String[] fourOptions;
    String[] fiveOptions;
    /**
     * Reminder on/off flag that is saved with the record; kept in step with swReminder by
     * readIntentExtras and the switch row click.
     */
    private boolean reminderOn;
    String selectedMedicineName;
    /**
     * Display form of the picked time, e.g. "02:05 PM".
     */
    String timeText;
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    MedicineModel medicineModel;
    MedicineRemindersAdapter remindersAdapter;
    /**
     * Parallel lists: index i of reminderLabels is the display text of the "H:m" entry at index i
     * of reminderTimes, so every add or remove must touch both.
     */
    List<String> reminderLabels;
    List<String> reminderTimes;

    /**
     * Reports whether any running service entry has the same class name as cls; saveMedicine uses
     * it to avoid starting the reminder service twice.
     */
    private boolean isServiceRunning(Class<?> cls) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningService : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningService.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a time picked in the dialog into a 12-hour label, shows it, and appends a new reminder
     * to both lists; picking the same time twice adds two entries.
     */
    private void applyPickedTime(TimePicker view, int hourOfDay, int minute) {
        pickedHour = hourOfDay;
        pickedMinute = minute;
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);
        String timeType = "";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            timeType = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            timeType = "PM";
        // Calendar.HOUR is 0 for both midnight and noon, so "12" is the fallback; e.g. 00:30 gives
        // "12:30 AM".
        String hour = "12";
        if (datetime.get(Calendar.HOUR) != 0)
            hour = "" + datetime.get(Calendar.HOUR);
        // Pads single-digit hours, e.g. 14:05 gives HOUR 2, which becomes "02", and the label is
        // "02:05 PM".
        if (Integer.parseInt(hour) <= 9)
            hour = "0" + hour;
        if (datetime.get(Calendar.MINUTE) <= 9) {
            timeText= hour.concat(":").concat("0").concat(String.valueOf(datetime.get(Calendar.MINUTE)))
                    .concat(" ").concat(timeType);
            tvTime.setText(timeText);
        } else {
            timeText= hour.concat(":").concat(String.valueOf(datetime.get(Calendar.MINUTE))).concat(" ").concat(timeType);
            tvTime.setText(timeText);
        }
        // The stored form is 24-hour and unpadded, so 14:05 is kept as "14:5".
        reminderTimes.add(String.valueOf(pickedHour).concat(":").concat(String.valueOf(pickedMinute)));
        reminderLabels.add(timeText);
        remindersAdapter.notifyDataSetChanged();
    }


    /**
     * Unit picker: each change stores the option text at position-1 in doseUnit.
     */
    private void initFivePicker() {
        npFive.setMinValue(1);
        npFive.setMaxValue(fiveOptions.length);
        npFive.setDisplayedValues(fiveOptions);
        npFive.setValue(1);
        npFive.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                doseUnit = fiveOptions[newValue - 1];
            }
        });
    }

    /**
     * Fourth picker supplies the digit after the decimal point (fourValue).
     */
    private void initFourPicker() {
        npFour.setMinValue(1);
        npFour.setMaxValue(fourOptions.length);
        npFour.setDisplayedValues(fourOptions);
        npFour.setValue(1);
        npFour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                fourValue = fourOptions[newValue - 1];
            }
        });
    }

    /**
     * First picker supplies the first dose digit (oneValue); the option count is also written to
     * the debug log.
     */
    private void initOnePicker() {
        npOne.setMinValue(1);
        npOne.setMaxValue(oneOptions.length);
        DebugLog.log("wwe", "" + oneOptions.length);
        npOne.setDisplayedValues(oneOptions);
        npOne.setValue(1);
        npOne.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                oneValue = oneOptions[newValue - 1];
            }
        });
    }

    /**
     * Third picker supplies the third digit before the decimal point (threeValue).
     */
    private void initThreePicker() {
        npThree.setMinValue(1);
        npThree.setMaxValue(threeOptions.length);
        npThree.setDisplayedValues(threeOptions);
        npThree.setValue(1);
        npThree.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                threeValue = threeOptions[newValue - 1];
            }
        });
    }

    /**
     * Second picker supplies the second digit before the decimal point (twoValue).
     */
    private void
    initTwoPicker() {
        npTwo.setMinValue(1);
        npTwo.setMaxValue(twoOptions.length);
        npTwo.setDisplayedValues(twoOptions);
        npTwo.setValue(1);
        npTwo.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                twoValue = twoOptions[newValue - 1];
            }
        });
    }

    /**
     * Validates the form, builds the dose and reminder strings, and then updates the record when
     * editing or inserts a new one when adding, before closing the screen.
     */
    private void saveMedicine() {
        String medicineName = Objects.requireNonNull(edtMedicineName.getText()).toString().trim();
        if (medicineName.equalsIgnoreCase("")) {
            edtMedicineName.setError(getString(R.string.enter_medicine_name));
        } else if (npOne.getValue() == 1 && npTwo.getValue() == 1 && npThree.getValue() == 1 && npFour.getValue() == 1) {
            showMessage(getString(R.string.proper_dose_msg), true);
        } else {
            if (fromMedicine) {
                // Dose text is three digits, a dot, one digit and the unit, e.g.
                // "0","1","2","5","mg" gives "012.5mg"; restoreDoseSelection parses this exact
                // shape back.
                String dose = oneValue.concat(twoValue).concat(threeValue);
                dose = dose.concat(".").concat(fourValue).concat(doseUnit);
                String reminderTimesText;
                // Reminders are stored comma-joined, e.g. "14:5,9:30"; an empty list is stored as
                // "".
                if (!reminderTimes.isEmpty())
                    reminderTimesText = StringUtil.join(reminderTimes, ",");
                else
                    reminderTimesText = "";
                // Passing medicineId makes this the same row that was loaded, so the update
                // replaces it.
                MedicineModel medicine = new MedicineModel(medicineId, medicineName, dose, reminderTimesText, reminderOn, userId);
                userDatabase.userDao().updateMedicine(medicine);
                if (!isServiceRunning(ForegroundService.class)) {
                    startReminderService();
                }
                // Result code 443 tells the caller that a record was saved.
                setResult(443, new Intent());
                finish();
                AdMobManager.showInterstitial(this);
            } else {
                String dose = oneValue.concat(twoValue).concat(threeValue);
                dose = dose.concat(".").concat(fourValue).concat(doseUnit);
                String reminderTimesText;
                if (!reminderTimes.isEmpty())
                    reminderTimesText = StringUtil.join(reminderTimes, ",");
                else
                    reminderTimesText = "";
                // No id is passed here, so the insert creates a new row for userId.
                MedicineModel medicine = new MedicineModel(medicineName, dose, reminderTimesText, reminderOn, userId);
                userDatabase.userDao().insertMedicine(medicine);
                if (!isServiceRunning(ForegroundService.class)) {
                    startReminderService();
                }
                setResult(443, new Intent());
                AdMobManager.showInterstitial(this);
                finish();
            }
        }
    }

    /**
     * Rebuilds both reminder lists, fills them from the stored record when editing, and binds the
     * adapter over the labels.
     */
    private void loadReminders() {
        reminderLabels = new ArrayList<>();
        reminderTimes = new ArrayList<>();
        if (fromMedicine) {
            MedicineModel medicine = userDatabase.userDao().getMedicineFromId(medicineId);
            String reminders = medicine.getReminderTime();
            // Strings of length 0 or 1 hold no "H:m" entry and are skipped, leaving both lists
            // empty.
            if (reminders.length() > 1) {
                // Stored times are "H:m" in 24-hour form; labels are shown in 12-hour form
                String[] entries = reminders.split(",");
                String time;
                for (String entry : entries) {
                    String[] hourAndMinute = entry.split(":");
                    int hour = Integer.parseInt(hourAndMinute[0]);
                    int min = Integer.parseInt(hourAndMinute[1]);
                    // Re-stores the time unpadded, so "09:05" would become "9:5", matching the
                    // form applyPickedTime writes.
                    reminderTimes.add(String.valueOf(hour).concat(":").concat(String.valueOf(min)));
                    // Afternoon hours 13–23 drop by 12, e.g. "14:5" becomes "02:05 PM".
                    if (hour > 12) {
                        hour -= 12;
                        if (hour < 10) {
                            time = "0".concat(String.valueOf(hour));
                        } else {
                            time = String.valueOf(hour);
                        }
                        if (min < 10) {
                            time = time.concat(":").concat("0").concat(String.valueOf(min)).concat(" ").concat("PM");
                        } else {
                            time = time.concat(":").concat(String.valueOf(min)).concat(" ").concat("PM");
                        }
                    } else {
                        if (hour < 10) {
                            time = "0".concat(String.valueOf(hour));
                            // Hour 0 would show as "00", so it becomes "12", giving "12:xx AM" for
                            // midnight.
                            if (time.equalsIgnoreCase("00")) {
                                time = "12";
                            }
                        } else {
                            time = String.valueOf(hour);
                        }
                        if (min < 10) {
                            // Hour 12 is noon and gets PM; hours 0–11 get AM.
                            time = time.concat(":").concat("0").concat(String.valueOf(min)).concat(" ").concat(hour == 12 ? "PM" : "AM");
                        } else {
                            time = time.concat(":").concat(String.valueOf(min)).concat(" ").concat(hour == 12 ? "PM" : "AM");
                        }
                    }
                    reminderLabels.add(time);
                }
            }
        }
        // The adapter shows reminderLabels; applyPickedTime and onDeleteClick change the same list
        // objects and then notify it.
        remindersAdapter = new MedicineRemindersAdapter(this, reminderLabels, this);
        rvMedicineReminders.setLayoutManager(new LinearLayoutManager(this));
        rvMedicineReminders.setAdapter(remindersAdapter);
    }

    /**
     * Fills the medicine spinner and copies the chosen item into the name field; when editing, it
     * selects the stored name.
     */
    private void setupMedicineSpinner() {
        Set<String> medicines = new HashSet<>();
        medicines.add("Paracetamol");
        medicines.add("Cough Syrup");
        medicines.add("Imodium");
        medicines.add("Aspirin");
        medicines.add("Ondansetron");
        // A saved "medicineSet" preference replaces the built-in defaults; the defaults are used
        // only when no saved set exists.
        medicines = appPref.getStringSet("medicineSet", medicines);
        // The list order comes from the set's iteration order, so the spinner order is not fixed.
        List<String> items = new ArrayList<>(medicines);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMedicine.setAdapter(adapter);
        spMedicine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection overwrites whatever is typed in the name field.
                selectedMedicineName = items.get(i);
                edtMedicineName.setText(selectedMedicineName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Editing only: the stored name is appended to the adapter when it is missing, so
        // getPosition then finds it and the spinner can select it.
        if (fromMedicine) {
            if (medicineModel.getMedicineName() != null) {
                // A stored name that is not in the list is added to it for this screen.
                if (adapter.getPosition(medicineModel.getMedicineName()) < 0) adapter.add(medicineModel.getMedicineName());
                int spinnerPosition = adapter.getPosition(medicineModel.getMedicineName());
                spMedicine.setSelection(spinnerPosition);
            }
        }
    }

    /**
     * The toolbar's end icon is shown as a back arrow; onViewClicked maps it to onBackPressed.
     */
    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.medicine);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a 12-hour time dialog (last argument false) starting at pickedHour:pickedMinute; each
     * confirmed pick goes to applyPickedTime.
     */
    private void showTimePicker() {
        timePickerDialog = new TimePickerDialog(AddMedicineActivity.this,
                (timePicker, hourOfDay, minute) -> applyPickedTime(timePicker, hourOfDay, minute),
                pickedHour, pickedMinute, false);
        timePickerDialog.show();
    }

    /**
     * Order matters: the database must exist before readIntentExtras looks up the record. The
     * spinner and pickers need fromMedicine and medicineModel, and loadReminders must create the
     * lists before a time can be picked or deleted.
     */
    private void init() {
        appPref = AppPref.getInstance(this);
        userDatabase = UserDatabase.getInstance(this);
        setupToolbar();
        readIntentExtras();
        initTimeNow();
        setupMedicineSpinner();
        restoreDoseSelection();
        loadReminders();
    }

    /**
     * Sets up all five pickers and, when editing, moves them to the stored dose so an unchanged
     * save writes the same dose back.
     */
    private void restoreDoseSelection() {
        loadDoseArrays();
        initOnePicker();
        initTwoPicker();
        initThreePicker();
        initFourPicker();
        initFivePicker();
        if (fromMedicine) {
            String dose = medicineModel.getDose();
            int unitPosition = 1;
            // E.g. "012.5mg" splits into "012" and "5mg", giving the digits 0, 1, 2 and 5 and the
            // unit "mg".
            String[] split = dose.split("\\.");
            String digits = split[0];
            String after = split[1];
            oneValue = digits.substring(0, 1);
            twoValue = digits.substring(1, 2);
            threeValue = digits.substring(2, 3);
            fourValue = after.substring(0, 1);
            doseUnit = after.substring(1);
            // Picker positions are 1-based, so digit d is at position d+1, which assumes each
            // digit array lists "0" first in order.
            npOne.setValue(Integer.parseInt(oneValue) + 1);
            npTwo.setValue(Integer.parseInt(twoValue) + 1);
            npThree.setValue(Integer.parseInt(threeValue) + 1);
            npFour.setValue(Integer.parseInt(fourValue) + 1);
            // Position of the stored unit in npFive
            switch (doseUnit) {
                case "tablet":
                    unitPosition = 9;
                    break;
                case "mg":
                    unitPosition = 3;
                    break;
                case "ml":
                    unitPosition = 1;
                    break;
                case "mcg":
                    unitPosition = 2;
                    break;
                case "fl oz":
                    unitPosition = 5;
                    break;
                case "drops":
                    unitPosition = 6;
                    break;
                case "g":
                    unitPosition = 4;
                    break;
                case "grains":
                    unitPosition = 8;
                    break;
                case "pcs":
                    unitPosition = 7;
                    break;
                default:
                    unitPosition = 5;
                    break;
            }
            npFive.setValue(unitPosition);
        }
    }

    /**
     * Seeds the picked time with the current hour and minute and shows the current time as "hh:mm
     * a" in the default locale.
     */
    private void initTimeNow() {
        calendar = Calendar.getInstance();
        pickedHour = calendar.get(Calendar.HOUR_OF_DAY);
        pickedMinute = calendar.get(Calendar.MINUTE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        timeText = simpleDateFormat.format(new Date());
        tvTime.setText(timeText);
    }

    /**
     * Loads the option arrays; this must run before any init*Picker call, which reads their
     * lengths.
     */
    private void loadDoseArrays() {
        oneOptions = getResources().getStringArray(R.array.oneValues);
        twoOptions = getResources().getStringArray(R.array.twoValues);
        threeOptions = getResources().getStringArray(R.array.threeValues);
        fourOptions = getResources().getStringArray(R.array.fourValues);
        fiveOptions = getResources().getStringArray(R.array.fiveValues);
    }

    /**
     * Reads userId, medicineId (both default to 1) and the edit flag. It loads the record for
     * medicineId even when adding, and restores the reminder switch and section visibility only
     * when editing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 1);
        medicineId = intent.getIntExtra("medicineId", 1);
        fromMedicine = intent.getBooleanExtra("fromMedicine", false);
        MedicineModel medicine = userDatabase.userDao().getMedicineFromId(medicineId);
        medicineModel = medicine;
        if (medicine != null) {
            if (fromMedicine) {
                if (medicine.isReminderOn()) {
                    swReminder.setChecked(true);
                    reminderOn = true;
                    rlReminder.setVisibility(View.VISIBLE);
                } else {
                    swReminder.setChecked(false);
                    reminderOn = false;
                    rlReminder.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts the reminder service through ContextCompat, which uses the foreground-service start
     * where the platform requires it.
     */
    public void startReminderService() {
        Intent serviceIntent = new Intent(this, ForegroundService.class);
        ContextCompat.startForegroundService(this, serviceIntent);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_medicine;
    }

    /**
     * Removes the reminder at position from both parallel lists so that they stay aligned, then
     * refreshes the list.
     */
    @Override
    public void onDeleteClick(int position) {
        reminderLabels.remove(position);
        reminderTimes.remove(position);
        remindersAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the screen through init() first, then loads the banner into rlAds and preloads the
     * interstitial that saveMedicine shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        AdMobManager.loadBanner(rlAds, this);
        AdMobManager.loadInterstitial(this);
    }

    /**
     * No activity callback is provided to the base class.
     */
    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    /**
     * Single click handler for the save card, time card, reminder switch row and back icon.
     */
    @OnClick({R.id.cvSave, R.id.rlReminderSwitch,R.id.cvTime, R.id.ivEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvSave:
                saveMedicine();
                break;
            case R.id.cvTime:
                showTimePicker();
                break;
            case R.id.rlReminderSwitch:
                // Tapping the row flips the switch, shows or hides the reminder section, and sets
                // the reminderOn value that will be saved.
                if (swReminder.isChecked()) {
                    swReminder.setChecked(false);
                    rlReminder.setVisibility(View.GONE);
                    reminderOn = false;
                } else {
                    swReminder.setChecked(true);
                    rlReminder.setVisibility(View.VISIBLE);
                    reminderOn = true;
                }
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
        }
    }
}
