/*
 * Robolectric tests that seed timed temperature and pulse records for two users, open
 * RecordsChartAndEventsActivity for the first user, and switch its pager to the chart page.
 * plotted() flattens the chart's data sets and x-axis labels into strings, so one assert can
 * compare a whole chart after each period card is clicked. A second test reads the statistics
 * views. All timestamps are in seconds, and setOffline runs before the activity is built.
 */
package com.sm.fevertracker.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.common.chart.CustomMarkerView;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The chart tab of a user: the records of each period, and the statistics over all of them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {
    // One minute apart, yet the same number once their milliseconds are made a float.
    private static final long EARLIER = 1700000040L, LATER = 1700000100L;
    /**
     * Record dates in seconds, computed in setUp from the current time.
     */
    private long now, sixDaysAgo, sevenDaysAgo;
    private ChartFragment chart;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
        UserDao dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Ann", 60, 0L));
        int ann = dao.lastEnteredUser();
        // Seconds, the unit the record constructor is given here.
        now = System.currentTimeMillis() / 1000;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 1);
        day.add(Calendar.DAY_OF_MONTH, -6);
        // Only the hour and minute are set, and the seconds are kept. The result is 00:01:ss six
        // days back, the first minute of the week the chart covers by default. Dividing by 1000
        // drops the milliseconds.
        sixDaysAgo = day.getTimeInMillis() / 1000;
        // The last minute of the day before the week.
        sevenDaysAgo = sixDaysAgo - 2 * 60;
        // Inserted later-first. The all-period chart is expected to list EARLIER before LATER, so
        // this checks date ordering rather than insertion order.
        dao.insertUserDetails(new UserDetailsModel(99.0f, 70, LATER, 60, "", 0L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(98.0f, 72, EARLIER, 60, "", 0L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(101.2f, 88, now, 60, "", 0L, null, ann));
        // Pulse 0 is left out of the pulse line and of the pulse statistics, but the record keeps
        // its x index. That is why the expected Pulse sets skip x=0 in the week view and x=3 in
        // the all view.
        dao.insertUserDetails(new UserDetailsModel(98.6f, 0, sixDaysAgo, 60, "", 0L, null, ann));
        dao.insertUserDetails(new UserDetailsModel(97.0f, 65, sevenDaysAgo, 60, "", 0L, null, ann));
        dao.insertUser(new UsersModel("Bob", 80, 0L));
        // Bob's extreme values (104.0, 150) never appear in any expected chart or statistic, so
        // only the requested user's records count.
        dao.insertUserDetails(new UserDetailsModel(104.0f, 150, now, 80, "", 0L, null, ann + 1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordsChartAndEventsActivity.class).putExtra("userId", ann);
        RecordsChartAndEventsActivity activity = Robolectric.buildActivity(RecordsChartAndEventsActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.vpRecordsAndChart)).setCurrentItem(1, false);
        // Switching the pager to page 1 attaches the chart fragment. This shared helper throws if
        // the fragment is not attached.
        chart = RecordsFragmentTest.fragment(activity, ChartFragment.class);
        // Chart data is set asynchronously; until then getData() is null and plotted() would fail.
        waitFor(() -> chart.lineChart.getData() != null);
    }

    /**
     * Each data set as "label: x=y ...", then the x-axis labels.
     */
    private List<String> plotted() {
        // Entry x values are cast to int and y values are printed as floats, e.g. "1=101.2". The
        // cast to IndexAxisValueFormatter fails if the chart uses another formatter.
        List<String> lines = new ArrayList<>();
        for (ILineDataSet set : chart.lineChart.getData().getDataSets()) {
            StringBuilder line = new StringBuilder(set.getLabel()).append(":");
            for (Entry entry : ((LineDataSet) set).getValues()) {
                line.append(" ").append((int) entry.getX()).append("=").append(entry.getY());
            }
            lines.add(line.toString());
        }
        lines.add(String.join(", ", ((IndexAxisValueFormatter) chart.lineChart.getXAxis().getValueFormatter()).getValues()));
        return lines;
    }

    private static String label(long seconds) {
        // Converts seconds to milliseconds. The two spaces between date and time match the axis
        // labels that the chart is expected to produce.
        return new SimpleDateFormat("dd/MM/yyyy  hh:mm a").format(new Date(seconds * 1000L));
    }

    @Test
    public void eachPeriodChartsItsRecordsInDateOrder() {
        // The week is the default: today and the six days before it.
        assertEquals(Arrays.asList("Fahrenheit: 0=98.6 1=101.2", "Celsius: 0=37.0 1=38.4", "Pulse: 1=88.0",
                label(sixDaysAgo) + ", " + label(now)), plotted());

        // The day period keeps only today's record at x=0. The Celsius value is (101.2 − 32) × 5 /
        // 9 = 38.44, which is shown as 38.4.
        click(chart.cvDay);
        assertEquals(Arrays.asList("Fahrenheit: 0=101.2", "Celsius: 0=38.4", "Pulse: 0=88.0", label(now)), plotted());

        // The all period charts all five of Ann's records in date order, at x = 0 to 4.
        click(chart.cvAll);
        assertEquals(Arrays.asList("Fahrenheit: 0=98.0 1=99.0 2=97.0 3=98.6 4=101.2",
                "Celsius: 0=36.7 1=37.2 2=36.1 3=37.0 4=38.4",
                "Pulse: 0=72.0 1=70.0 2=65.0 4=88.0",
                String.join(", ", label(EARLIER), label(LATER), label(sevenDaysAgo), label(sixDaysAgo), label(now))), plotted());

        CustomMarkerView marker = (CustomMarkerView) chart.lineChart.getMarker();
        // A null highlight is passed. The marker is expected to show the entry's y value to one
        // decimal.
        marker.refreshContent(new Entry(4, 101.2f), null);
        assertEquals("101.2", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void theStatisticsCoverAllTheRecordsOfTheUser() {
        click(chart.cvStatistic);
        assertEquals(View.VISIBLE, chart.rlStatistics.getVisibility());
        assertEquals(View.GONE, chart.rlChartView.getVisibility());
        // The count is 5: all of Ann's records, including the one outside the week, and none of
        // Bob's.
        assertEquals("Measurement count:- 5", chart.tvStatTitle.getText().toString());
        assertEquals("101.2 38.4", chart.tvMaximumFahrenheit.getText() + " " + chart.tvMaximumCelsius.getText());
        assertEquals("97.0 36.1", chart.tvMinimumFahrenheit.getText() + " " + chart.tvMinimumCelsius.getText());
        // Fahrenheit mean: (99.0 + 98.0 + 101.2 + 98.6 + 97.0) / 5 = 98.76, shown as 98.8. Celsius
        // mean: (37.2 + 36.7 + 38.4 + 37.0 + 36.1) / 5 = 37.08, shown as 37.1.
        assertEquals("98.8 37.1", chart.tvMeanFahrenheit.getText() + " " + chart.tvMeanCelsius.getText());
        // The zero pulse is skipped. The minimum is 65, and the mean (70 + 72 + 88 + 65) / 4 =
        // 73.75 is shown as 73.
        assertEquals("88 65 73", chart.tvMaximumPulse.getText() + " " + chart.tvMinimumPulse.getText() + " " + chart.tvMeanPulse.getText());
    }
}
