/*
 * Robolectric tests that seed one user plus check-up or medicine rows, open ActiveReminderActivity
 * and pick out one of its fragments by type. Each test waits for the fragment's progress dialog to
 * close and for its list to lay out rows, then reads the row text, clicks the cancel or remove
 * buttons, and checks both the list and the stored rows. setUp resets process state before it
 * fetches the DAO, and every test depends on that order.
 */
package com.sm.fevertracker.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.ActiveReminderActivity;
import com.sm.fevertracker.datalayers.database.MedicineModel;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Active reminders: the check-up reminders still to come and the medicines with reminder times,
 * and cancelling them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveReminderTest {
    /**
     * One day in milliseconds (86,400,000). It is added to System.currentTimeMillis() values, so
     * reminder dates stay in milliseconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        // Runs before the database lookup on the next line, so the DAO and the inserted user come
        // from the state that this reset leaves behind.
        resetProcessState();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        // The check-ups and medicines below all pass 1 as their last argument, alongside this
        // single inserted user.
        dao.insertUser(new UsersModel("Anna", 60, 0L));
    }

    private void insertCheckUp(long date, long reminderDate) {
        // The record date is divided by 1000 and stored in seconds, while reminderDate is stored
        // as given in milliseconds. That is why shown() formats reminderDate directly as a Date.
        dao.insertUserDetails(new UserDetailsModel(99.5f, 72, date / 1000, 60, "10:00 AM", reminderDate, null, 1));
    }

    /**
     * Builds the label a check-up row is expected to show, using the default locale and time zone.
     * For example, now + DAY becomes "Reminder at:- " followed by tomorrow's date and time.
     */
    private static String shown(long reminderDate) {
        return "Reminder at:- " + new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date(reminderDate));
    }

    /**
     * setup() takes the activity through create, start and resume. The loop then returns the first
     * attached fragment of the wanted type. If none is attached, it fails with an AssertionError
     * that names the class.
     */
    private static <T extends Fragment> T open(Class<T> type) {
        ActiveReminderActivity activity = Robolectric.buildActivity(ActiveReminderActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Reads from laid-out child views, so the row index is a screen position. It is only valid
     * after a waitFor on getChildCount().
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void checkUpRemindersStillToComeAreListedLatestFirstAndCancelled() throws Exception {
        // Four check-ups: two with future reminders, one whose reminder passed a minute ago, and
        // one with no reminder (0). Only the two future ones are expected. They are ordered by
        // reminder date, latest first, so now + 2 days comes before now + 1 day even though its
        // record date is older.
        long now = System.currentTimeMillis();
        insertCheckUp(now, now + DAY);
        insertCheckUp(now - DAY, now + 2 * DAY);
        insertCheckUp(now, now - 60000);
        insertCheckUp(now, 0L);
        ActiveCheckupReminderFragment checkups = open(ActiveCheckupReminderFragment.class);
        RecyclerView list = checkups.rvActiveCheckupReminder;
        // Rows arrive asynchronously, so the wait covers both the dialog closing and the two
        // children being laid out.
        waitFor(() -> !checkups.progressDialog.isShowing() && list.getChildCount() == 2);
        assertEquals(shown(now + 2 * DAY), rowText(list, 0, R.id.tvDefaultName));
        assertEquals(shown(now + DAY), rowText(list, 1, R.id.tvDefaultName));

        click(list.getChildAt(0).findViewById(R.id.cvRemove));
        // Row 0 was the reminder at now + 2 days, which belongs to the second inserted check-up.
        // The test expects index 1 here to be that record, with only its reminder cleared and its
        // temperature kept.
        UserDetailsModel cancelled = dao.getUserDetails().get(1);
        assertEquals(0L, cancelled.getReminderDate());
        assertEquals(99.5f, cancelled.getBodyTemperature(), 0);
        // The adapter count drops as soon as the click is handled, but the child views need the
        // wait on the next line before they can be read.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(shown(now + DAY), rowText(list, 0, R.id.tvDefaultName));
        click(list.getChildAt(0).findViewById(R.id.cvRemove));
        // The second cancel clears the first inserted check-up, leaving no reminders and showing
        // the empty view.
        assertEquals(0L, dao.getUserDetails().get(0).getReminderDate());
        assertEquals(View.VISIBLE, checkups.llEmptyViewMain.getVisibility());
    }

    @Test
    public void removingMedicineTimesInTheDialogStoresTheRest() throws Exception {
        // Paracetamol has two 24-hour times and a true flag, Ibuprofen has a false flag, and
        // Aspirin has a true flag but no times. The list is expected to show only Paracetamol.
        dao.insertMedicine(new MedicineModel("Paracetamol", "500.0mg", "8:0,20:30", true, 1));
        dao.insertMedicine(new MedicineModel("Ibuprofen", "200.0mg", "9:15", false, 1));
        dao.insertMedicine(new MedicineModel("Aspirin", "100.0mg", "", true, 1));
        ActiveMedicineReminderFragment medicines = open(ActiveMedicineReminderFragment.class);
        RecyclerView list = medicines.rvActiveMedicineReminder;
        // Only one row is expected, so the wait ends once Paracetamol is laid out.
        waitFor(() -> !medicines.progressDialog.isShowing() && list.getChildCount() == 1);
        assertEquals("Paracetamol", rowText(list, 0, R.id.tvMedicineName));

        click(list.getChildAt(0).findViewById(R.id.cvEdit));
        // The edit click opened this dialog, so it is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView times = dialog.findViewById(R.id.rvAllApps);
        waitFor(() -> times.getChildCount() == 2);
        // "8:0" is expected to be displayed as "08:00 AM", and "20:30" as "08:30 PM".
        assertEquals("Reminder at: 08:00 AM", rowText(times, 0, R.id.tvReminderTime));
        assertEquals("Reminder at: 08:30 PM", rowText(times, 1, R.id.tvReminderTime));
        click(times.getChildAt(0).findViewById(R.id.ivRemove));
        waitFor(() -> times.getChildCount() == 1);
        assertEquals("Reminder at: 08:30 PM", rowText(times, 0, R.id.tvReminderTime));
        // Even when the dialog is left with tvCancel, the time that remains is what is stored.
        click(dialog.findViewById(R.id.tvCancel));
        assertEquals("20:30", dao.getMedicineFromId(1).getReminderTime());
        // The medicine stays listed because it still has one time.
        assertEquals(1, list.getAdapter().getItemCount());

        // Removing the last time closes the dialog and drops the medicine from the list.
        click(list.getChildAt(0).findViewById(R.id.cvEdit));
        Dialog second = ShadowDialog.getLatestDialog();
        RecyclerView rest = second.findViewById(R.id.rvAllApps);
        waitFor(() -> rest.getChildCount() == 1);
        click(rest.getChildAt(0).findViewById(R.id.ivRemove));
        // The dialog closes by itself after the last removal, without a cancel click.
        assertFalse(second.isShowing());
        // The stored time becomes the empty string, the same state as Aspirin, which is never
        // listed.
        assertEquals("", dao.getMedicineFromId(1).getReminderTime());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, medicines.llEmptyViewMain.getVisibility());
    }
}
