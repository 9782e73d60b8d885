/*
 * Robolectric tests that open UserProfileActivity and work its default medicine and event pages. A
 * name is added through the page's add dialog and another is removed with a row's remove card.
 * Each change is then checked three ways: the page's list, the string set in shared preferences,
 * and the spinner of a freshly built add screen. The stored set sizes after one addition (6
 * medicines, 8 events) mean five medicine names and seven event names are present after the reset,
 * including Paracetamol and Cold.
 */
package com.sm.fevertracker.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.AddEventActivity;
import com.sm.fevertracker.activities.AddMedicineActivity;
import com.sm.fevertracker.activities.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.pref;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The default medicine and event names (Settings, user profile): adding and removing one, and the
 * add screens offering what is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultNamesTest {
    /**
     * Built in setUp after the reset, so each test gets a new profile screen.
     */
    private UserProfileActivity profile;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
    }

    /**
     * Returns null rather than throwing, so a missing page shows up as a NullPointerException in
     * the test.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null. The add dialog's
     * input is therefore found without an id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Types a name into the add dialog of the page's list and confirms it.
     */
    private static void addName(View addCard, String name) {
        click(addCard);
        AlertDialog dialog = latestDialog();
        // Searches the whole window of the dialog for its text field.
        editText(dialog.getWindow().getDecorView()).setText(name);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * RecyclerView only binds rows near the screen, so the row is scrolled to first and the main
     * looper is run for 100 ms to lay it out. The view holder is still null if that fails.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Loops over the adapter count rather than the child count, so rows off screen are reached
     * through row().
     */
    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(list, i).findViewById(R.id.tvDefaultName)).getText().toString());
        return names;
    }

    private static void remove(RecyclerView list, String name) {
        // If the name is not shown, indexOf returns -1 and row() fails.
        click(row(list, shown(list).indexOf(name)).findViewById(R.id.cvRemove));
    }

    /**
     * Builds a new add screen with userId 1 each time, so its spinner reads whatever is stored at
     * that moment. Items are cast to String.
     */
    private static List<String> offered(Class<? extends Activity> screen, int spinner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", 1);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        SpinnerAdapter adapter = ((Spinner) activity.findViewById(spinner)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
        return names;
    }

    @Test
    public void aMedicineNameAddedIsStoredAndOfferedAndOneRemovedIsGone() {
        DefaultMedicineFragment medicines = page(DefaultMedicineFragment.class);
        addName(medicines.cvAddDefaultNames, "Ibuprofen");
        assertTrue(shown(medicines.rvDefaultName).contains("Ibuprofen"));
        Set<String> stored = pref().getStringSet("medicineSet", null);
        // Five stored names plus the added one.
        assertEquals(6, stored.size());
        assertTrue(stored.contains("Ibuprofen"));
        assertTrue(offered(AddMedicineActivity.class, R.id.spMedicine).contains("Ibuprofen"));

        remove(medicines.rvDefaultName, "Paracetamol");
        assertFalse(shown(medicines.rvDefaultName).contains("Paracetamol"));
        // The removal is written to preferences, not only to the list.
        assertFalse(pref().getStringSet("medicineSet", null).contains("Paracetamol"));
        assertFalse(offered(AddMedicineActivity.class, R.id.spMedicine).contains("Paracetamol"));
    }

    @Test
    public void anEventNameAddedIsStoredAndOfferedAndOneRemovedIsGone() {
        DefaultEventFragment events = page(DefaultEventFragment.class);
        addName(events.cvAddDefaultNames, "Rash");
        assertTrue(shown(events.rvDefaultName).contains("Rash"));
        Set<String> stored = pref().getStringSet("eventSet", null);
        // Seven stored names plus the added one.
        assertEquals(8, stored.size());
        assertTrue(stored.contains("Rash"));
        assertTrue(offered(AddEventActivity.class, R.id.spEvents).contains("Rash"));

        remove(events.rvDefaultName, "Cold");
        assertFalse(shown(events.rvDefaultName).contains("Cold"));
        // Cold is gone from the stored set as well as the list.
        assertFalse(pref().getStringSet("eventSet", null).contains("Cold"));
        assertFalse(offered(AddEventActivity.class, R.id.spEvents).contains("Cold"));
    }
}
