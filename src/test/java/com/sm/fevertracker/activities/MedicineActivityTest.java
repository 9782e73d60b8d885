/*
 * Robolectric tests of a user's medicine list and of the add/edit screen. setUp seeds one user,
 * and openList opens the list for that user and waits for its loading dialog to close. turn and
 * addTime drive the dose wheels and the reminder time picker. After a save, returnFrom hands the
 * finished add screen's result back to the list so that it reloads, and row reads the laid-out
 * list rows. The tests check the stored dose string and reminder times, prefilling on edit,
 * deleting by selection, and the name check.
 */
package com.sm.fevertracker.activities;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.shawnlin.numberpicker.NumberPicker;
import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UsersModel;
import com.sm.fevertracker.services.ForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's medicine list, and the screen that adds and edits a medicine with its dose and
 * reminder times.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineActivityTest {
    private UserDao dao;
    private int userId;
    /**
     * The list field is set by openList and is then read by row and returnFrom, so openList must
     * run first.
     */
    private MedicineActivity list;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Ann", 60, 0));
        userId = dao.lastEnteredUser();
    }

    private void openList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicineActivity.class).putExtra("userId", userId);
        list = Robolectric.buildActivity(MedicineActivity.class, intent).setup().get();
        // The progress dialog exists once loading starts and hides when loading ends, so this wait
        // marks a finished load.
        waitFor(() -> list.progressDialog != null && !list.progressDialog.isShowing());
    }

    /**
     * Hands the add screen's result back to the list, which reloads.
     */
    private void returnFrom(Intent request, AddMedicineActivity screen) throws Exception {
        assertTrue(screen.isFinishing());
        // The list receives the add screen's result intent as the answer to request, under code
        // 443.
        shadowOf(list).receiveResult(request, 443, shadowOf(screen).getResultIntent());
        waitFor(() -> !list.progressDialog.isShowing());
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // callers use only positions already on screen.
        return list.rvMedicineRecords.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Turns the wheel, as a finger does, until it shows the wanted entry.
     */
    private static void turn(NumberPicker picker, String entry) {
        // Picker values are 1-based, so the shown entry is displayedValues[value - 1]. Each pass
        // scrolls 10 pixels, and the cap of 500 passes makes a missing entry fail instead of
        // looping forever.
        for (int i = 0; !picker.getDisplayedValues()[picker.getValue() - 1].equals(entry); i++) {
            assertTrue(i < 500);
            picker.scrollBy(0, -10);
        }
    }

    private static void addTime(AddMedicineActivity add, int hour, int minute) {
        click(add.cvTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String reminderRow(AddMedicineActivity add, int position) {
        RecyclerView.ViewHolder holder = add.rvMedicineReminders.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tvMedicineReminder)).getText().toString();
    }

    @Test
    public void anAddedMedicineIsStoredWithItsDoseAndReminderTimes() throws Exception {
        openList();
        click(list.cvAddMedicine);
        Intent request = nextStarted();
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class, request).setup().get();
        assertEquals("Medicine", add.tvToolbarTitle.getText().toString());
        add.edtMedicineName.setText("Ibuprofen");
        // npOne to npFour are dose digits and npFive is the unit. npOne stays at 0, so the digits
        // 0, 1, 2, 5 and "mg" are stored as "012.5mg".
        turn(add.npTwo, "1");
        turn(add.npThree, "2");
        turn(add.npFour, "5");
        turn(add.npFive, "mg");
        click(add.rlReminderSwitch);
        assertEquals(View.VISIBLE, add.rlReminder.getVisibility());
        addTime(add, 8, 5);
        addTime(add, 13, 0);
        addTime(add, 20, 30);
        shadowOf(Looper.getMainLooper()).idle();
        // Reminders are shown in 12-hour form, so 13:00 appears as 01:00 PM.
        assertEquals("Reminder set at: 01:00 PM", reminderRow(add, 1));
        // Deleting row 1 drops the 13:00 reminder and leaves 8:05 and 20:30.
        click(add.rvMedicineReminders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cvDelete));
        click(add.cvSave);

        List<MedicineModel> stored = dao.getMedicineWithUserId(userId);
        assertEquals(1, stored.size());
        assertEquals("Ibuprofen", stored.get(0).getMedicineName());
        assertEquals("012.5mg", stored.get(0).getDose());
        // Times are stored as unpadded hour:minute values joined by commas, so 8:05 is stored as
        // "8:5".
        assertEquals("8:5,20:30", stored.get(0).getReminderTime());
        assertTrue(stored.get(0).isReminderOn());
        // Saving with reminders on starts ForegroundService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        returnFrom(request, add);
        assertEquals("Ibuprofen", ((TextView) row(0).findViewById(R.id.tvMedicineName)).getText().toString());
    }

    @Test
    public void editingShowsTheStoredMedicineAndUpdatesIt() throws Exception {
        dao.insertMedicine(new MedicineModel("Aspirin", "012.5mg", "8:5,20:30", true, userId));
        openList();
        click(row(0).findViewById(R.id.cvEdit));
        Intent request = nextStarted();
        AddMedicineActivity edit = Robolectric.buildActivity(AddMedicineActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aspirin", edit.edtMedicineName.getText().toString());
        // The stored "012.5mg" is split back into the four digit wheels and the unit wheel, with
        // each value shifted down by 1 to match the 1-based pickers.
        assertEquals("0 1 2 5 mg", edit.npOne.getValue() - 1 + " " + (edit.npTwo.getValue() - 1) + " " + (edit.npThree.getValue() - 1)
                + " " + (edit.npFour.getValue() - 1) + " " + edit.npFive.getDisplayedValues()[edit.npFive.getValue() - 1]);
        assertTrue(edit.swReminder.isChecked());
        assertEquals("Reminder set at: 08:05 AM", reminderRow(edit, 0));
        assertEquals("Reminder set at: 08:30 PM", reminderRow(edit, 1));
        edit.edtMedicineName.setText("Aspirin Plus");
        // Only the unit changes, so the dose becomes "012.5tablet" and the reminders stay as they
        // were.
        turn(edit.npFive, "tablet");
        click(edit.cvSave);

        List<MedicineModel> stored = dao.getMedicineWithUserId(userId);
        assertEquals(1, stored.size());
        assertEquals("Aspirin Plus", stored.get(0).getMedicineName());
        assertEquals("012.5tablet", stored.get(0).getDose());
        assertEquals("8:5,20:30", stored.get(0).getReminderTime());
        returnFrom(request, edit);
        assertEquals("Aspirin Plus", ((TextView) row(0).findViewById(R.id.tvMedicineName)).getText().toString());
    }

    @Test
    public void editingAMedicineWithATypedNameKeepsItsName() throws Exception {
        // The name contains a space, and it must come back unchanged after an edit-and-save with
        // no changes.
        dao.insertMedicine(new MedicineModel("Ibuprofen Kids", "005.0ml", "8:5", true, userId));
        openList();
        click(row(0).findViewById(R.id.cvEdit));
        AddMedicineActivity edit = Robolectric.buildActivity(AddMedicineActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ibuprofen Kids", edit.edtMedicineName.getText().toString());
        click(edit.cvSave);

        MedicineModel stored = dao.getMedicineWithUserId(userId).get(0);
        assertEquals("Ibuprofen Kids", stored.getMedicineName());
        assertEquals("005.0ml", stored.getDose());
        assertEquals("8:5", stored.getReminderTime());
    }

    @Test
    public void aLongPressThenSelectAllDeletesEveryMedicine() throws Exception {
        dao.insertMedicine(new MedicineModel("Aspirin", "001.0tablet", "", false, userId));
        dao.insertMedicine(new MedicineModel("Imodium", "002.0mg", "", false, userId));
        openList();
        // A long press enters selection mode and reveals ivInApp, which selects both medicines.
        assertTrue(row(0).performLongClick());
        assertTrue(list.selectionMode);
        assertEquals(View.VISIBLE, list.ivInApp.getVisibility());
        click(list.ivInApp);
        assertEquals(2, list.selectedMedicines.size());
        click(list.ivAppCenter);
        // Confirming the dialog deletes every selected medicine, ends selection mode and shows the
        // empty view.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(dao.getMedicineWithUserId(userId).isEmpty());
        assertEquals(View.VISIBLE, list.llEmptyViewMain.getVisibility());
        assertFalse(list.selectionMode);
    }

    @Test
    public void aMedicineWithoutANameIsNotSaved() {
        // The add screen is opened directly with a userId, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMedicineActivity.class).putExtra("userId", userId);
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class, intent).setup().get();
        add.edtMedicineName.setText("");
        // The dose is set to 5 in npThree, which leaves the name as the only empty field.
        turn(add.npThree, "5");
        click(add.cvSave);
        assertEquals("Please enter medicine name", add.edtMedicineName.getError().toString());
        assertFalse(add.isFinishing());
        assertTrue(dao.getAllMedicines().isEmpty());
    }
}
