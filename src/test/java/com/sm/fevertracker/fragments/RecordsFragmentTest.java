/*
 * Robolectric tests that seed three records for Ann and one for Bob, then open
 * RecordsChartAndEventsActivity for Ann. They check that the records tab lists her records
 * numbered and newest first, and that a tap opens a detail dialog. They also check that toolbar
 * selection, select-all and delete act only on the tab shown, and that a tab switch ends a
 * selection. The fragment helper is package-visible and ChartFragmentTest also uses it.
 */
package com.sm.fevertracker.fragments;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
import com.sm.fevertracker.datalayers.database.EventsModel;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.message;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The records tab of a user, and the toolbar's selection and delete on the tab shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsFragmentTest {
    // One minute apart, yet the same number once their milliseconds are made a float.
    private static final long EARLIER = 1700000040L, LATER = 1700000100L;
    private UserDao dao;
    /**
     * Ann's id, read back with lastEnteredUser. Bob is taken to be ann + 1 because he is inserted
     * next.
     */
    private int ann;
    private long now;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        ann = dao.lastEnteredUser();
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        // Seconds, like EARLIER and LATER.
        now = System.currentTimeMillis() / 1000;
        // The weights differ per record (60, 61, 62), so the dialog's "61kgs" shows it is reading
        // the tapped record.
        dao.insertUserDetails(new UserDetailsModel(98.6f, 70, EARLIER, 60, "10:14 PM", 0L, null, ann));
        // Pulse 0 is expected to be shown as "--".
        dao.insertUserDetails(new UserDetailsModel(99.0f, 0, LATER, 61, "10:15 PM", 0L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(101.2f, 88, now, 62, "08:00 AM", 0L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(97.0f, 65, now, 80, "08:00 AM", 0L, null, ann + 1));
    }

    /**
     * Records load asynchronously, so the wait ends once the adapter has any item.
     */
    private RecordsChartAndEventsActivity openRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsChartAndEventsActivity.class).putExtra("userId", ann);
        RecordsChartAndEventsActivity activity = Robolectric.buildActivity(RecordsChartAndEventsActivity.class, intent).setup().get();
        RecordsFragment records = fragment(activity, RecordsFragment.class);
        waitFor(() -> records.rvRecords.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Static so ChartFragmentTest can reuse it. It throws with the type's simple name when no such
     * fragment is attached.
     */
    static <T extends Fragment> T fragment(RecordsChartAndEventsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static List<String> shownRows(RecordsFragment records) {
        // Idles the main looper so pending layout is done. Only laid-out children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < records.rvRecords.getChildCount(); i++) {
            rows.add(((TextView) records.rvRecords.getChildAt(i).findViewById(R.id.tvRecord)).getText() + " "
                    + ((TextView) records.rvRecords.getChildAt(i).findViewById(R.id.tvBodyTemp)).getText() + " "
                    + ((TextView) records.rvRecords.getChildAt(i).findViewById(R.id.tvPulse)).getText());
        }
        return rows;
    }

    @Test
    public void theRecordsOfTheUserAreListedNewestFirstAndATapShowsOne() throws Exception {
        RecordsFragment records = fragment(openRecords(), RecordsFragment.class);
        // Numbers count down from the newest: record 3 is today's 101.2. After a delete, the
        // numbers follow the remaining count.
        assertEquals(List.of("Record 3 101.2 88", "Record 2 99.0 --", "Record 1 98.6 70"), shownRows(records));

        // Child 1 is the LATER record. For 99.0 °F the title is "Normal", and the Celsius value is
        // (99.0 − 32) × 5 / 9 = 37.2.
        click(records.rvRecords.getChildAt(1));
        AlertDialog dialog = latestDialog();
        assertEquals("Normal", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Formatted in the local time zone, as the dialog is expected to do.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(LATER * 1000L));
        assertEquals("Temperature: 99.0°F/37.2°C\nPulse: --\nDate: " + date + "\nTime: 10:15 PM\nWeight: 61kgs", message(dialog));
    }

    @Test
    public void theToolbarSelectsAndDeletesOnTheTabShown() throws Exception {
        // Events for Ann, so the record deletes can be shown to leave them alone.
        dao.insertEvent(new EventsModel("Cough", "", now, "08:00 AM", ann));
        dao.insertEvent(new EventsModel("Rash", "", now - 60, "07:59 AM", ann));
        RecordsChartAndEventsActivity activity = openRecords();
        RecordsFragment records = fragment(activity, RecordsFragment.class);
        ViewPager pager = activity.findViewById(R.id.vpRecordsAndChart);

        // Selects the 99.0 record. After the delete, the two that remain are renumbered 2 and 1.
        assertTrue(records.rvRecords.getChildAt(1).performLongClick());
        click(activity.findViewById(R.id.ivAppCenter));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("Record 2 101.2 88", "Record 1 98.6 70"), shownRows(records));

        // Select-all, then a look at the chart tab, which ends the selection here.
        records.rvRecords.getChildAt(0).performLongClick();
        click(activity.findViewById(R.id.ivInApp));
        // Moving to the chart tab and back is expected to end selection mode on the records tab.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        assertEquals(false, records.selectionMode);
        records.rvRecords.getChildAt(0).performLongClick();
        click(activity.findViewById(R.id.ivInApp));
        // Selection starts again, and select-all takes both remaining records.
        assertEquals(2, records.selectedRecords.size());
        click(activity.findViewById(R.id.ivAppCenter));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(dao.getWithUserId(ann).isEmpty());
        // Deleting records leaves Ann's two events in place.
        assertEquals(2, dao.getEventsWithUserId(ann).size());

        // On the events tab, the same toolbar delete acts on events instead.
        pager.setCurrentItem(2, false);
        EventsFragment events = fragment(activity, EventsFragment.class);
        waitFor(() -> events.rvEvent.getAdapter().getItemCount() == 2);
        // Idles so the event rows are laid out before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        events.rvEvent.getChildAt(0).performLongClick();
        click(activity.findViewById(R.id.ivAppCenter));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, dao.getEventsWithUserId(ann).size());
        // One event is gone, and Bob's record was never touched.
        assertEquals(1, dao.getWithUserId(ann + 1).size());
    }
}
