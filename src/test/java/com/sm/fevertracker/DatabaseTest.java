/*
 * Checks the Room DAO against the app's database singleton under Robolectric: check-ups come back
 * per user with their stored fields intact, and deleting a user also removes that user's
 * medicines. Before each test, process-wide state is cleared so getInstance builds a new database
 * instance instead of reusing the previous test's.
 */
package com.sm.fevertracker;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;
import com.sm.fevertracker.datalayers.database.UsersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcessState();
        Context context = RuntimeEnvironment.getApplication();
        dao = UserDatabase.getInstance(context).userDao();
    }

    @Test
    public void storesCheckUpsForTheirUser() {
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        int ann = dao.lastEnteredUser();
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        int bob = dao.lastEnteredUser();
        dao.insertUserDetails(new UserDetailsModel(98.6f, 70, 1000L, 60, "09:00 AM", 0L, null, ann));
        // Pulse 0 and reminder date 5000 are the values checked below; Bob's row that follows must
        // not appear in Ann's list.
        dao.insertUserDetails(new UserDetailsModel(101.2f, 0, 2000L, 60, "10:00 AM", 5000L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(97.0f, 65, 3000L, 80, "11:00 AM", 0L, null, bob));

        List<UserDetailsModel> records = dao.getWithUserId(ann);
        // Two rows means Bob's check-up was filtered out. get(1) relies on the rows coming back in
        // insertion order.
        assertEquals(2, records.size());
        UserDetailsModel second = records.get(1);
        assertEquals(101.2f, second.getBodyTemperature(), 0.001f);
        assertEquals(0, second.getPulse());
        assertEquals(2000L, second.getDate());
        assertEquals("10:00 AM", second.getTime());
        assertEquals(5000L, second.getReminderDate());
        assertEquals("Ann", dao.userNameById(ann));
    }

    @Test
    public void deletingAUserDeletesItsMedicines() {
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        int ann = dao.lastEnteredUser();
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        int bob = dao.lastEnteredUser();
        dao.insertMedicine(new MedicineModel("Paracetamol", "500.0mg", "8:0", true, ann));
        dao.insertMedicine(new MedicineModel("Ibuprofen", "200.0mg", "", false, bob));

        dao.deleteByUserId(ann);

        // Ann's name and medicines are both gone while Bob's medicine remains, so the delete
        // reaches only one user.
        assertNull(dao.userNameById(ann));
        assertTrue(dao.getMedicineWithUserId(ann).isEmpty());
        assertEquals(1, dao.getAllMedicines().size());
    }
}
