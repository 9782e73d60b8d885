/*
 * Robolectric tests of the user-list screen. setUp clears process state, goes offline and seeds
 * three users through the shared UserDao. openUsers launches the screen with a toWhere extra and
 * waits until rows exist, and shownNames reads the name of each laid-out row. One test taps a row
 * and checks which screen starts and with which userId. The other long-presses to select users,
 * confirms the delete dialog, and then checks both the DAO and the views.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UsersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a user for the records, medicine or reports screen, and deleting users.
 */
@RunWith(RobolectricTestRunner.class)
public class AllUsersActivityTest {
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        // The users are inserted as bob, Ann, Cid with a lowercase "bob". The expected order Ann,
        // Cid, bob puts the lowercase name last, as a plain case-sensitive sort does.
        dao.insertUser(new UsersModel("bob", 80, 0L));
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        dao.insertUser(new UsersModel("Cid", 70, 0L));
    }

    private static AllUsersActivity openUsers(int toWhere) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllUsersActivity.class).putExtra("toWhere", toWhere);
        AllUsersActivity users = Robolectric.buildActivity(AllUsersActivity.class, intent).setup().get();
        // The list can fill after setup returns, so this polls until a row exists. The idle then
        // runs pending main-thread work so the row views are laid out before anyone reads them.
        waitFor(() -> users.rvAllUsers.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return users;
    }

    private static List<String> shownNames(AllUsersActivity users) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // Only laid-out children are read. With three users every row fits, so all three names
        // appear.
        for (int i = 0; i < users.rvAllUsers.getChildCount(); i++) {
            names.add(((TextView) users.rvAllUsers.getChildAt(i).findViewById(R.id.tvUserName)).getText().toString());
        }
        return names;
    }

    @Test
    public void aTapOpensTheScreenOfToWhereForThatUser() throws Exception {
        Class<?>[] screens = {RecordsChartAndEventsActivity.class, MedicineActivity.class, ReportActivity.class};
        // toWhere 1, 2 and 3 map in order onto the records, medicine and reports screens in the
        // screens array, which is indexed by toWhere - 1.
        for (int toWhere = 1; toWhere <= 3; toWhere++) {
            AllUsersActivity users = openUsers(toWhere);
            assertEquals(List.of("Ann", "Cid", "bob"), shownNames(users));
            // Position 1 in name order is Cid, the third user inserted. The expected userId of 3
            // therefore assumes that ids count up from 1 after the reset.
            click(users.rvAllUsers.getChildAt(1));
            Intent next = nextStarted();
            assertEquals(screens[toWhere - 1].getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("userId", 0));
        }
    }

    @Test
    public void selectedUsersAreDeletedAndTheRestStayInNameOrder() throws Exception {
        AllUsersActivity users = openUsers(1);
        // A long press on Ann, the first row, enters selection mode and reveals the delete icon.
        // Confirming the dialog removes only Ann, and the icon hides again once the delete
        // finishes.
        assertTrue(users.rvAllUsers.getChildAt(0).performLongClick());
        assertEquals(View.VISIBLE, users.ivAppCenter.getVisibility());
        click(users.ivAppCenter);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, dao.getAllUsers().size());
        assertEquals(List.of("Cid", "bob"), shownNames(users));
        assertEquals(View.GONE, users.ivAppCenter.getVisibility());

        users.rvAllUsers.getChildAt(0).performLongClick();
        // After one row is long-pressed, ivInApp selects every row. Both remaining users are
        // deleted, and the empty view replaces the list.
        click(users.ivInApp);
        click(users.ivAppCenter);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(dao.getAllUsers().isEmpty());
        assertEquals(View.VISIBLE, users.llEmptyViewMain.getVisibility());
    }
}
