/*
 * Robolectric tests of the check-up form. The form opens with no extras, its number pickers are
 * turned through a reflective call so their listeners fire, and cvSave stores the data. The first
 * test saves a new user with a Fahrenheit record. It then reopens the form, picks that user from
 * the spinner, switches to Celsius and saves again, which updates the user rather than adding one.
 * The second test walks through the empty-name, weight-range and past-reminder checks and shows
 * that none of them stores anything or navigates.
 */
package com.sm.fevertracker.activities;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;
import com.sm.fevertracker.datalayers.database.UsersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Recording a check-up: the user it creates or updates, the record it stores, and what blocks the
 * save.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpActivityTest {
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
    }

    private static CheckUpActivity openCheckUp() {
        return Robolectric.buildActivity(CheckUpActivity.class).setup().get();
    }

    /**
     * Turns the picker to the value as a scroll of the wheel does, telling its listener.
     */
    private static void pick(NumberPicker picker, int value) throws Exception {
        // setValueInternal is not public, so reflection opens it. The true flag makes the picker
        // notify its value listener, which is what refreshes the temperature and pulse labels.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(picker, value, true);
    }

    @Test
    public void aFahrenheitCheckUpCreatesTheUserAndACelsiusOneForThePickedUserUpdatesIt() throws Exception {
        CheckUpActivity checkUp = openCheckUp();
        assertEquals("98.6°F", checkUp.tvBodyTemp.getText().toString());
        assertEquals("70", checkUp.tvPulse.getText().toString());
        checkUp.edtUserName.setText("Ann");
        checkUp.edtWeight.setText("60");
        // On the Fahrenheit scale, picker value 51 shows 101.0°F and is labelled High Fever. Pulse
        // value 53 is later stored as 92.
        pick(checkUp.npBodyTemp, 51);
        pick(checkUp.npPulse, 53);
        assertEquals("101.0°F", checkUp.tvBodyTemp.getText().toString());
        assertEquals("High Fever", checkUp.tvTempState.getText().toString());
        // The stored date is in seconds, so the current time is cut to seconds here and later
        // compared within a 60-second window.
        long before = System.currentTimeMillis() / 1000;
        click(checkUp.cvSave);

        List<UsersModel> users = dao.getAllUsers();
        assertEquals(1, users.size());
        int ann = users.get(0).getId();
        assertEquals(60, users.get(0).getWeight());
        Intent next = nextStarted();
        assertEquals(RecordsChartAndEventsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ann, next.getIntExtra("userId", 0));
        UserDetailsModel first = dao.getWithUserId(ann).get(0);
        assertEquals(101.0f, first.getBodyTemperature(), 0f);
        assertEquals(92, first.getPulse());
        assertEquals(60, first.getWeight());
        // The time field is stored exactly as the form displays it.
        assertEquals(checkUp.tvTime.getText().toString(), first.getTime());
        assertTrue(Math.abs(first.getDate() - before) <= 60);
        // A reminder date of 0 is stored when no reminder was switched on.
        assertEquals(0L, first.getReminderDate());

        checkUp = openCheckUp();
        // The only user is picked in the spinner, which fills the form with that user.
        checkUp.spUsersList.setSelection(0);
        assertEquals("Ann", checkUp.edtUserName.getText().toString());
        assertEquals("60", checkUp.edtWeight.getText().toString());
        checkUp.edtWeight.setText("62");
        // Switching units converts the displayed default from 98.6°F to 37.0°C.
        click(checkUp.cvCelsius);
        assertEquals("37.0°C", checkUp.tvBodyTemp.getText().toString());
        pick(checkUp.npBodyTemp, 31);
        assertEquals("38.5°C", checkUp.tvBodyTemp.getText().toString());
        assertEquals("Fever", checkUp.tvTempState.getText().toString());
        // With the pulse switch off, the record stores a pulse of 0.
        checkUp.swPulse.setChecked(false);
        click(checkUp.cvSave);

        users = dao.getAllUsers();
        // Picking the existing user means the save updates that user's weight to 62, and the user
        // count stays at 1.
        assertEquals(1, users.size());
        assertEquals(62, users.get(0).getWeight());
        List<UserDetailsModel> records = dao.getWithUserId(ann);
        assertEquals(2, records.size());
        // 38.5 °C is stored as 38.5 * 9 / 5 + 32 °F, to one decimal.
        assertEquals(101.3f, records.get(1).getBodyTemperature(), 0f);
        assertEquals(0, records.get(1).getPulse());
    }

    @Test
    public void anEmptyNameAWeightOutOfRangeOrAPastReminderBlocksTheSave() throws Exception {
        CheckUpActivity checkUp = openCheckUp();
        checkUp.edtWeight.setText("60");
        click(checkUp.cvSave);
        assertEquals("Please enter user name", checkUp.edtUserName.getError().toString());

        checkUp.edtUserName.setText("Ann");
        checkUp.edtWeight.setText("301");
        click(checkUp.cvSave);
        assertEquals("Please enter a realistic weight (1–300)", checkUp.edtWeight.getError().toString());

        checkUp.edtWeight.setText("60");
        // Overlay permission is granted before the switch is clicked, and the switch is expected
        // to be on after the click.
        ShadowSettings.setCanDrawOverlays(true);
        click(checkUp.rlReminderSwitch);
        assertTrue(checkUp.swReminder.isChecked());
        click(checkUp.cvReminderTime);
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 00:00 on the current day is earlier than now for any run after midnight, so the picker
        // rejects the time with a toast.
        timePicker.updateTime(0, 0);
        click(timePicker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Selected reminder time has already passed", ShadowToast.getTextOfLatestToast());
        click(checkUp.cvSave);
        assertEquals("Please select a future reminder time", ShadowToast.getTextOfLatestToast());

        // None of the blocked saves wrote a user or a record, and no screen was started.
        assertTrue(dao.getAllUsers().isEmpty());
        assertTrue(dao.getUserDetails().isEmpty());
        assertNull(nextStarted());
    }
}
