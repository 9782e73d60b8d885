/*
 * Robolectric tests for the events tab, page 2 of RecordsChartAndEventsActivity, and for the
 * AddEventActivity it starts, all for user id 4. A test clicks in the tab and takes the started
 * intent with nextStarted. It builds the add screen from that intent, fills it, saves, and checks
 * the events table. returnFrom then hands the screen's result back so the tab reloads. Other tests
 * cover the detail dialog, long-press selection with toolbar delete, dismissing the wait dialog
 * when the host finishes, and refusing a blank name.
 */
package com.sm.fevertracker.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.AddEventActivity;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
import com.sm.fevertracker.datalayers.database.EventsModel;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.message;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events tab of a user's records screen, and the screen that adds and edits an event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {
    /**
     * No user row is inserted; events are tied to this id directly.
     */
    private static final int USER = 4;
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
    }

    /**
     * 5 March 2024, 14:30 here, in seconds as the events table keeps it.
     */
    private static long march5() {
        // Calendar.set keeps the current milliseconds; dividing by 1000 drops them, so the value
        // is an exact second in the local time zone. It matches a date picked as 5 March with time
        // 14:30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 14, 30, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * host and fragment are set by openEventsTab; returnFrom and row rely on them.
     */
    private RecordsChartAndEventsActivity host;
    private EventsFragment fragment;

    private void openEventsTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsChartAndEventsActivity.class).putExtra("userId", USER);
        host = Robolectric.buildActivity(RecordsChartAndEventsActivity.class, intent).setup().get();
        ((ViewPager) host.findViewById(R.id.vpRecordsAndChart)).setCurrentItem(2);
        // Right after the page change, the fragment may not be attached yet or its dialog may not
        // exist yet. Hence the null checks before isShowing.
        waitFor(() -> eventsFragment() != null && eventsFragment().progressDialog != null && !eventsFragment().progressDialog.isShowing());
        fragment = eventsFragment();
    }

    /**
     * Returns null until the pager has attached the events page.
     */
    private EventsFragment eventsFragment() {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof EventsFragment) return (EventsFragment) f;
        return null;
    }

    /**
     * Hands the add screen's result back to the tab, which reloads its list.
     */
    private void returnFrom(Intent request, AddEventActivity screen) throws Exception {
        // The save must already have finished the add screen before its result is handed back.
        assertTrue(screen.isFinishing());
        // Delivers RESULT_OK and the screen's result intent to the host, as onActivityResult
        // would.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // The reload shows the wait dialog again, so rows are read only after it closes.
        waitFor(() -> !fragment.progressDialog.isShowing());
    }

    private String row(int position, int id) {
        // Reads through the view holder at the adapter position; the holder is null if that row is
        // not laid out.
        return ((TextView) fragment.rvEvent.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void anAddedEventIsListedAndEditingRenamesIt() throws Exception {
        openEventsTab();
        click(fragment.cvAddEvent);
        Intent request = nextStarted();
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, request).setup().get();
        Spinner spinner = add.findViewById(R.id.spEvents);
        // Picks "Headache" by its position among the spinner's string items.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition("Headache"));
        ((EditText) add.findViewById(R.id.edtEventDscrp)).setText("after lunch");
        click(add.findViewById(R.id.cvDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based; Calendar.MARCH keeps it right.
        date.updateDate(2024, Calendar.MARCH, 5);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(add.findViewById(R.id.cvTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 24-hour input: 14:30 is expected to be stored as "02:30 PM".
        time.updateTime(14, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(add.findViewById(R.id.cvAddEvent));

        EventsModel stored = dao.getEventsWithUserId(USER).get(0);
        assertEquals("Headache", stored.getEventName());
        assertEquals("after lunch", stored.getEventDscrp());
        // The stored date combines the picked day and time, in seconds, and equals march5().
        assertEquals(march5(), stored.getDate());
        assertEquals("02:30 PM", stored.getTime());
        returnFrom(request, add);
        assertEquals("Headache", row(0, R.id.tvEvent));
        // The list shows the date as dd/MM/yyyy and the time, joined by " | ".
        assertEquals("05/03/2024 | 02:30 PM", row(0, R.id.tvDateAndTime));

        click(fragment.rvEvent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvEdit));
        request = nextStarted();
        AddEventActivity edit = Robolectric.buildActivity(AddEventActivity.class, request).setup().get();
        EditText name = edit.findViewById(R.id.edtEventName);
        assertEquals("Headache", name.getText().toString());
        // The edit screen is expected to show the date unpadded, day/month/year, unlike the list.
        assertEquals("5/3/2024", ((TextView) edit.findViewById(R.id.tvDate)).getText().toString());
        name.setText("Migraine");
        click(edit.findViewById(R.id.cvAddEvent));

        List<EventsModel> events = dao.getEventsWithUserId(USER);
        // Editing updates the one event in place rather than adding a second.
        assertEquals(1, events.size());
        assertEquals("Migraine", events.get(0).getEventName());
        // Renaming leaves the stored date unchanged.
        assertEquals(march5(), events.get(0).getDate());
        returnFrom(request, edit);
        assertEquals("Migraine", row(0, R.id.tvEvent));
    }

    @Test
    public void editingAnEventWithATypedNameKeepsItsName() throws Exception {
        // A name typed rather than picked from the spinner's list.
        dao.insertEvent(new EventsModel("Skin rash", "on the arms", march5(), "02:30 PM", USER));
        openEventsTab();
        click(fragment.rvEvent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvEdit));
        AddEventActivity edit = Robolectric.buildActivity(AddEventActivity.class, nextStarted()).setup().get();
        // Runs pending main-thread work so the edit screen has filled its fields before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Skin rash", ((EditText) edit.findViewById(R.id.edtEventName)).getText().toString());
        click(edit.findViewById(R.id.cvAddEvent));

        EventsModel stored = dao.getEventsWithUserId(USER).get(0);
        assertEquals("Skin rash", stored.getEventName());
        assertEquals("on the arms", stored.getEventDscrp());
        assertEquals(march5(), stored.getDate());
    }

    @Test
    public void aTapShowsTheEventWithItsStoredDate() throws Exception {
        dao.insertEvent(new EventsModel("Cold", "runny nose", march5(), "02:30 PM", USER));
        openEventsTab();
        click(fragment.rvEvent.findViewHolderForAdapterPosition(0).itemView);
        AlertDialog details = latestDialog();
        // The detail dialog is expected to show the description, a blank line, then the date and
        // the time.
        assertEquals("runny nose\n\nDate: 05/03/2024\nTime: 02:30 PM", message(details));
    }

    @Test
    public void aLongPressSelectsAnEventAndDeleteRemovesIt() throws Exception {
        dao.insertEvent(new EventsModel("Cold", "", march5(), "02:30 PM", USER));
        // This event is one hour earlier. Vomit is what remains after the delete, so position 0 is
        // expected to hold Cold.
        dao.insertEvent(new EventsModel("Vomit", "", march5() - 3600, "01:30 PM", USER));
        openEventsTab();
        // performLongClick returns true only when the long click is handled.
        assertTrue(fragment.rvEvent.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertTrue(fragment.selectionMode);
        // The delete icon lives on the host's toolbar, not in the fragment.
        View delete = host.findViewById(R.id.ivAppCenter);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Confirms the delete in the dialog.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        List<EventsModel> events = dao.getEventsWithUserId(USER);
        assertEquals(1, events.size());
        assertEquals("Vomit", events.get(0).getEventName());
        assertEquals(1, fragment.rvEvent.getAdapter().getItemCount());
        assertFalse(fragment.selectionMode);
        // Once the delete ends selection mode, the icon is hidden again.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void leavingWhileEventsLoadClosesTheWaitDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsChartAndEventsActivity.class).putExtra("userId", USER);
        // No wait here, so the events are still loading and the dialog is still up.
        host = Robolectric.buildActivity(RecordsChartAndEventsActivity.class, intent).setup().get();
        ((ViewPager) host.findViewById(R.id.vpRecordsAndChart)).setCurrentItem(2);
        // Kept before finish(), since the check after it needs the same dialog.
        AlertDialog wait = eventsFragment().progressDialog;
        assertTrue(wait.isShowing());
        host.finish();
        // Finishing the host is expected to dismiss the wait dialog.
        waitFor(() -> !wait.isShowing());
    }

    @Test
    public void anEventWithoutANameIsNotSaved() {
        // Opens the add screen directly with only the userId extra, so it is in add mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEventActivity.class).putExtra("userId", USER);
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
        EditText name = add.findViewById(R.id.edtEventName);
        // A name of only spaces is treated as empty.
        name.setText("  ");
        click(add.findViewById(R.id.cvAddEvent));
        assertEquals("Please enter Event name", name.getError().toString());
        assertFalse(add.isFinishing());
        // Nothing is stored and the screen stays open.
        assertTrue(dao.getAllEvents().isEmpty());
    }
}
