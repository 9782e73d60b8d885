/*
 * Seeds the database with two users and three readings, then opens the records screen for the
 * first user. It checks that only that user's readings are listed, later timestamp first, and that
 * tapping a row opens a dialog with the reading formatted. setUp resets process state and goes
 * offline before the test.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sm.fevertracker.R;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.message;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The records screen opened by intent for one user.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
    }

    @Test
    public void itListsTheUsersRecordsNewestFirstAndATapShowsTheWeight() throws Exception {
        UserDao dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        // lastEnteredUser right after the first insert gives Ann's id, and the test takes Bob's id
        // to be ann + 1.
        int ann = dao.lastEnteredUser();
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        // The constructor order follows from the dialog check below: temperature, pulse, timestamp
        // in seconds, weight, time text, and last the reading's user id.
        dao.insertUserDetails(new UserDetailsModel(98.6f, 70, 1700000040L, 60, "10:14 PM", 0L, null, ann));
        // Pulse 0 is the case the dialog shows as "--", and this reading's later timestamp puts it
        // in the first row.
        dao.insertUserDetails(new UserDetailsModel(101.2f, 0, 1700000100L, 61, "10:15 PM", 0L, null, ann));
        // Bob's reading shares the later timestamp, so only the filter by user keeps it out of the
        // two rows.
        dao.insertUserDetails(new UserDetailsModel(97.0f, 65, 1700000100L, 80, "10:15 PM", 0L, null, ann + 1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("userId", ann);
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        // The adapter fills asynchronously; once it has items the main looper is idled so the rows
        // are laid out before they are counted.
        waitFor(() -> records.rvRecords.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, records.rvRecords.getChildCount());
        assertEquals("101.2", ((TextView) records.rvRecords.getChildAt(0).findViewById(R.id.tvBodyTemp)).getText().toString());
        assertEquals("98.6", ((TextView) records.rvRecords.getChildAt(1).findViewById(R.id.tvBodyTemp)).getText().toString());

        click(records.rvRecords.getChildAt(0));
        // Seconds times 1000 gives the milliseconds Date takes; the format uses the default time
        // zone.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(1700000100L * 1000L));
        // 101.2 °F is (101.2 − 32) × 5 / 9 = 38.44 °C, shown to one decimal as 38.4; weight 61
        // comes out as "61kgs".
        assertEquals("Temperature: 101.2°F/38.4°C\nPulse: --\nDate: " + date + "\nTime: 10:15 PM\nWeight: 61kgs", message(latestDialog()));
    }
}
