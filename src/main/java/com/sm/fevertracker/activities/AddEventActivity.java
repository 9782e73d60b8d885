/*
 * Lets the user add a new event or edit an existing one: a name picked from a list or typed in, an
 * optional description, a date and a time, all saved to the user database. init loads the database
 * and the preferences and reads the intent. Only then does it fill the toolbar, the date and time
 * fields and the event spinner, because the last two depend on isEditing and existingEvent. The
 * pickers write to the selected* fields and to the shown texts. saveEvent combines those fields
 * into a timestamp in seconds, inserts or updates the row, returns RESULT_OK with pager position 2
 * and finishes.
 */
package com.sm.fevertracker.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.EventsModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import soup.neumorphism.NeumorphCardView;

public class AddEventActivity extends BaseLayoutActivity {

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
    @BindView(R.id.spEvents)
    AppCompatSpinner spEvents;
    @BindView(R.id.edtEventName)
    AppCompatEditText edtEventName;
    @BindView(R.id.edtEventDscrp)
    AppCompatEditText edtEventDscrp;
    @BindView(R.id.cvEvent)
    NeumorphCardView cvEvent;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.cvDate)
    NeumorphCardView cvDate;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.cvTime)
    NeumorphCardView cvTime;
    @BindView(R.id.llDateAndTime)
    LinearLayout llDateAndTime;
    @BindView(R.id.tvAddEvent)
    AppCompatTextView tvAddEvent;
    @BindView(R.id.cvAddEvent)
    NeumorphCardView cvAddEvent;

    UserDatabase userDatabase;
    int userId;
    int eventId;
    /**
     * True when the activity is opened with fromEvent set. It makes saveEvent update rather than
     * insert, and it turns on pre-filling of the fields.
     */
    private boolean isEditing;

    EventsModel existingEvent;

    /**
     * The time as shown, for example "07:05 PM". It is saved into the event as is, apart from the
     * timestamp.
     */
    String timeText;
    String dateText;
    String selectedEventName;

    /**
     * Holds milliseconds during setup, but saveEvent recomputes it in seconds just before saving.
     */
    long selectedTimestamp;
    /**
     * Picker state: the month is zero-based as in Calendar, and the hour runs from 0 to 23.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;

    /**
     * Created in setupDateAndTime and reused by saveEvent to build the timestamp. setSelectedTime
     * uses its own local Calendar instead.
     */
    Calendar calendar;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    AppPref appPref;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_event;
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        userDatabase = UserDatabase.getInstance(this);
        appPref = AppPref.getInstance(this);
        readIntentExtras();
        setupToolbar();
        setupDateAndTime();
        setupEventSpinner();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras fall back to userId 1, eventId 1 and add mode.
        userId = intent.getIntExtra("userId", 1);
        eventId = intent.getIntExtra("eventId", 1);
        isEditing = intent.getBooleanExtra("fromEvent", false);
        // The lookup runs in both modes, so in add mode it still fetches the event with the
        // default eventId 1. The result can be null, which setupDateAndTime checks.
        existingEvent = userDatabase.userDao().getEventFromId(eventId);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.event);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
    }

    private void setupDateAndTime() {

        // The fields are pre-filled only when editing and when the event was found; otherwise the
        // screen starts from the current moment.
        if (existingEvent != null && isEditing) {

            //If already saved the event, show the details in the fields.
            if (existingEvent.getEventDscrp().equals("")) {
                edtEventDscrp.setText("");
            } else {
                edtEventDscrp.setText(existingEvent.getEventDscrp());
            }

            tvAddEvent.setText(R.string.update_event);
            calendar = Calendar.getInstance();
            // Stored dates are in seconds, so they are scaled to milliseconds before going into
            // the Calendar.
            calendar.setTimeInMillis(existingEvent.getDate() * 1000L);
            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
            selectedMinute = calendar.get(Calendar.MINUTE);
            selectedTimestamp = calendar.getTimeInMillis();

            // The date text is day/month/year with no zero padding, and the month is shifted up
            // from Calendar's zero-based value. Day 5 with MONTH 2 reads "5/3/" followed by the
            // year.
            dateText = String.valueOf(selectedDay)
                    .concat("/").concat(String.valueOf(selectedMonth + 1))
                    .concat("/").concat(String.valueOf(selectedYear));

            tvDate.setText(dateText);

            // The time text comes from the stored string, not from the timestamp.
            timeText = existingEvent.getTime();
            tvTime.setText(timeText);

        } else {

            //If not saved, setup date and time with the current date and time.
            tvAddEvent.setText(R.string.add_event);

            calendar = Calendar.getInstance();

            selectedYear = calendar.get(Calendar.YEAR);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
            selectedMinute = calendar.get(Calendar.MINUTE);
            // Setting the fields again sets the seconds of the current moment to zero.
            calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, 0);
            selectedTimestamp = calendar.getTimeInMillis();

            dateText = String.valueOf(selectedDay)
                    .concat("/").concat(String.valueOf(selectedMonth + 1))
                    .concat("/").concat(String.valueOf(selectedYear));

            tvDate.setText(dateText);

            // Formats the current time in 12-hour form, using the AM/PM marker of the device
            // locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            timeText = simpleDateFormat.format(new Date());
            tvTime.setText(timeText);

        }
    }

    @OnClick({R.id.cvDate, R.id.cvTime, R.id.cvAddEvent, R.id.ivEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvDate:
                showDatePicker();
                break;
            case R.id.cvTime:
                showTimePicker();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.cvAddEvent:
                saveEvent();
                break;
        }
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            setSelectedDate(view, year, month, dayOfMonth);
        };
        // The picker opens on the last chosen date rather than on today.
        datePickerDialog = new DatePickerDialog(this, onDateSetListener, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.show();
    }

    private void showTimePicker() {
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay, minute) -> {
            setSelectedTime(view, hourOfDay, minute);
        };
        // false selects the 12-hour display in the dialog.
        timePickerDialog = new TimePickerDialog(this, onTimeSetListener, selectedHour, selectedMinute, false);
        timePickerDialog.show();
    }

    /**
     * The parameters shadow the fields, hence this. on the left side. The month arrives zero-based
     * and is shown plus one.
     */
    private void setSelectedDate(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        dateText = String.valueOf(selectedDay)
                .concat("/").concat(String.valueOf(selectedMonth + 1))
                .concat("/").concat(String.valueOf(selectedYear));

        tvDate.setText(dateText);
    }

    private void setSelectedTime(TimePicker view, int hourOfDay, int minute) {
        selectedHour = hourOfDay;
        selectedMinute = minute;

        // This local Calendar shadows the field and only splits the hour into 12-hour parts; the
        // field that saveEvent uses is left untouched.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        String am_pm = "";
        String hour = "";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (calendar.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";

        // Calendar.HOUR is 0 for both the midnight and the noon hour, and both are shown as 12:
        // hourOfDay 0 gives "12:.. AM" and hourOfDay 12 gives "12:.. PM".
        if (calendar.get(Calendar.HOUR) == 0) {
            hour = "12";
        } else {
            hour = calendar.get(Calendar.HOUR) + "";
        }

        // Pads single-digit hours. For example, hourOfDay 13 with minute 5 gives HOUR 1, which
        // becomes "01" and then "01:05 PM".
        if (Integer.parseInt(hour) <= 9) {
            hour = "0" + hour;
        }

        if (calendar.get(Calendar.MINUTE) <= 9) {
            timeText = hour.concat(":").concat("0").concat(String.valueOf(calendar.get(Calendar.MINUTE)))
                    .concat(" ").concat(am_pm);
            tvTime.setText(timeText);
        } else {
            timeText = hour.concat(":").concat(String.valueOf(calendar.get(Calendar.MINUTE)))
                    .concat(" ").concat(am_pm);
            tvTime.setText(timeText);
        }
    }

    private void saveEvent() {

        // Overwrites every date and time field of the shared calendar with the chosen values and
        // zero seconds. Dividing by 1000 stores whole seconds, which matches the 1000L scaling
        // used when an event is read back.
        calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, 0);
        selectedTimestamp = calendar.getTimeInMillis() / 1000;

        // A blank or whitespace-only name only puts an error on the field; nothing is saved and
        // the screen stays open. requireNonNull throws if the field has no Editable.
        if (Objects.requireNonNull(edtEventName.getText()).toString().trim().equalsIgnoreCase("")) {
            edtEventName.setError("Please enter Event name");
        } else {

            if (isEditing) {
                String eventName = edtEventName.getText().toString().trim();
                String eventDescription = "";

                // A blank description is saved as an empty string.
                if (!Objects.requireNonNull(edtEventDscrp.getText()).toString().trim().equalsIgnoreCase("")) {
                    eventDescription = Objects.requireNonNull(edtEventDscrp.getText()).toString().trim();
                }
                // Passing eventId ties the update to the existing row.
                EventsModel event = new EventsModel
                        (eventId, eventName, eventDescription, selectedTimestamp, timeText, userId);

                userDatabase.userDao().updateEvent(event);

                Intent data = new Intent();
                // Both branches send pager position 2 back to the caller.
                data.putExtra("pagerPosition", 2);
                setResult(RESULT_OK, data);
                finish();

            } else {

                String eventName = edtEventName.getText().toString().trim();
                String eventDescription = "";

                if (!Objects.requireNonNull(edtEventDscrp.getText()).toString().trim().equalsIgnoreCase("")) {
                    eventDescription = Objects.requireNonNull(edtEventDscrp.getText()).toString().trim();
                }
                // This constructor takes no id, unlike the one in the update branch.
                EventsModel event = new EventsModel
                        (eventName, eventDescription, selectedTimestamp, timeText, userId);

                userDatabase.userDao().insertEvent(event);

                Intent data = new Intent();
                data.putExtra("pagerPosition", 2);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void setupEventSpinner() {
        // A HashSet keeps no order, so the order of these names in the spinner is not fixed.
        Set<String> defaultEvent = new HashSet<>();
        defaultEvent.add("Vomit");
        defaultEvent.add("Diarrhea");
        defaultEvent.add("Nausea");
        defaultEvent.add("Weakness");
        defaultEvent.add("Headache");
        defaultEvent.add("Cold");
        defaultEvent.add("Stomachache");

        // The names kept on the default names screen (DefaultEventFragment) fill the spinner;
        // the defaults above stand until that screen stores a set.
        defaultEvent = appPref.getStringSet("eventSet", defaultEvent);

        // Copied into a list because both the adapter and the listener look items up by position.
        ArrayList<String> eventList = new ArrayList<>(defaultEvent);

        ArrayAdapter<String> eventAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, eventList);

        eventAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spEvents.setAdapter(eventAdapter);

        spEvents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Each selection overwrites the name field, including anything the user typed
                // there.
                selectedEventName = eventList.get(position);
                edtEventName.setText(selectedEventName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // In edit mode the name field is filled only through this selection, which triggers the
        // listener above. A stored name that is not in the list is added to it for this screen.
        if (isEditing) {
            if (existingEvent.getEventName() != null) {
                // getPosition returns a negative index when the name is absent. In that case the
                // name is appended and then looked up again to get its new index.
                if (eventAdapter.getPosition(existingEvent.getEventName()) < 0) eventAdapter.add(existingEvent.getEventName());
                int spinnerPosition = eventAdapter.getPosition(existingEvent.getEventName());
                spEvents.setSelection(spinnerPosition);
            }
        }
    }
}
