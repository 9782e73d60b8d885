/*
 * A Robolectric test of the chart screen. It seeds two users, each with one record, and opens the
 * chart for one of them. It switches to the all-users view with cvAll and checks both the plotted
 * Fahrenheit points and the count, maximum, minimum and mean labels.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;

import com.github.mikephil.charting.data.LineDataSet;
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

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The chart screen opened by intent, which charts the records of every user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
    }

    @Test
    public void itChartsAndSumsUpTheRecordsOfEveryUser() throws Exception {
        UserDao dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        // lastEnteredUser returns Ann's id. Bob's records then use ann + 1, which assumes
        // consecutive ids.
        int ann = dao.lastEnteredUser();
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        dao.insertUserDetails(new UserDetailsModel(99.0f, 70, 1700000100L, 60, "", 0L, null, ann));
        // Bob's record has the earlier timestamp (…040 before …100) even though it is inserted
        // second. It is therefore expected first in the data set, so points are ordered by time
        // rather than by insertion.
        dao.insertUserDetails(new UserDetailsModel(98.0f, 72, 1700000040L, 60, "", 0L, null, ann + 1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class).putExtra("userId", ann);
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        waitFor(() -> chart.lineChart.getData() != null);
        // The intent names only Ann, yet after cvAll both records are charted, which shows that
        // this view ignores the userId extra.
        click(chart.cvAll);
        LineDataSet fahrenheit = (LineDataSet) chart.lineChart.getData().getDataSets().get(0);
        assertEquals(98.0f, fahrenheit.getValues().get(0).getY(), 0f);
        assertEquals(99.0f, fahrenheit.getValues().get(1).getY(), 0f);
        assertEquals("Measurement count:- 2", chart.tvStatTitle.getText().toString());
        // Maximum 99.0 and minimum 98.0 come from the two records, and the mean is (99.0 + 98.0) /
        // 2 = 98.5.
        assertEquals("99.0 98.0 98.5", chart.tvMaximumFahrenheit.getText() + " " + chart.tvMinimumFahrenheit.getText() + " " + chart.tvMeanFahrenheit.getText());
    }
}
