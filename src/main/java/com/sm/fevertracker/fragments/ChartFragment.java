/*
 * Shows one user's temperature and pulse records as a line chart and as a panel of statistics. The
 * chart can be limited to today, the last seven days, the current month or all records. Creating
 * the view binds the views, reads the user id from the arguments and starts a background task that
 * loads the records behind a progress dialog. When the load finishes, the records are sorted by
 * time, the chart is built and the statistics are filled in. The shared records list and the
 * chartMode field drive every label and entry builder, so the labels and the three series come
 * from the same filtered, ordered records and share x positions.
 */
package com.sm.fevertracker.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.ads.util.DebugLog;

import app.core.common.chart.CustomMarkerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

/**
 * Fragment whose views are injected by ButterKnife in onCreateView; every field marked with
 * BindView stays null until that bind call has run.
 */
public class ChartFragment extends Fragment {

    /**
     * Statistics panel; onViewClicked shows it in place of rlChartView when the statistics card is
     * tapped, and hides it again for the chart card.
     */
    @BindView(R.id.rlStatistics)
    RelativeLayout rlStatistics;
    @BindView(R.id.tvDays)
    AppCompatTextView tvDays;
    @BindView(R.id.tvBestFahrenheit)
    AppCompatTextView tvBestFahrenheit;
    @BindView(R.id.tvBestCelsius)
    AppCompatTextView tvBestCelsius;
    @BindView(R.id.tvWorstFahrenheit)
    AppCompatTextView tvWorstFahrenheit;
    @BindView(R.id.tvMaximumFahrenheit)
    AppCompatTextView tvMaximumFahrenheit;
    @BindView(R.id.tvMinimumFahrenheit)
    AppCompatTextView tvMinimumFahrenheit;
    @BindView(R.id.tvMinimumCelsius)
    AppCompatTextView tvMinimumCelsius;
    @BindView(R.id.tvMeanFahrenheit)
    AppCompatTextView tvMeanFahrenheit;
    @BindView(R.id.tvMeanCelsius)
    AppCompatTextView tvMeanCelsius;
    @BindView(R.id.tvMaximumCelsius)
    AppCompatTextView tvMaximumCelsius;
    @BindView(R.id.tvWorstCelsius)
    AppCompatTextView tvWorstCelsius;
    @BindView(R.id.tvMonth)
    AppCompatTextView tvMonth;
    @BindView(R.id.tvAll)
    AppCompatTextView tvAll;
    @BindView(R.id.tvWeek)
    AppCompatTextView tvWeek;
    @BindView(R.id.llBottomButtons)
    LinearLayout llBottomButtons;
    /**
     * Chart panel, toggled against rlStatistics so that only one of the two is visible after a tap
     * on the chart or statistics card.
     */
    @BindView(R.id.rlChartView)
    RelativeLayout rlChartView;
    /**
     * The four period cards (day, week, month, all); the selected one gets the indigo styling from
     * selectPeriod after resetPeriodCards has cleared all four.
     */
    @BindView(R.id.cvDay)
    NeumorphCardView cvDay;
    @BindView(R.id.cvWeek)
    NeumorphCardView cvWeek;
    @BindView(R.id.cvMonth)
    NeumorphCardView cvMonth;
    @BindView(R.id.cvAll)
    NeumorphCardView cvAll;
    @BindView(R.id.llSorting)
    LinearLayout llSorting;
    @BindView(R.id.tvBestPulse)
    AppCompatTextView tvBestPulse;
    @BindView(R.id.tvWorstPulse)
    AppCompatTextView tvWorstPulse;
    @BindView(R.id.tvMeanPulse)
    AppCompatTextView tvMeanPulse;
    @BindView(R.id.tvChart)
    AppCompatTextView tvChart;
    @BindView(R.id.cvChart)
    NeumorphCardView cvChart;
    @BindView(R.id.tvStatistic)
    AppCompatTextView tvStatistic;
    @BindView(R.id.cvStatistic)
    NeumorphCardView cvStatistic;
    /**
     * Chart container, sized from the screen width by setChartSize and hidden by
     * updateMeasurementCount when the user has no records.
     */
    @BindView(R.id.rlChart)
    RelativeLayout rlChart;

    @BindView(R.id.tvStatTitle)
    AppCompatTextView tvStatTitle;

    /**
     * Line chart that receives the Fahrenheit, Celsius and pulse series built in setupChart.
     */
    @BindView(R.id.chart)
    LineChart lineChart;

    @BindView(R.id.cvTheBest)
    NeumorphCardView cvTheBest;
    @BindView(R.id.cvTheWorst)
    NeumorphCardView cvTheWorst;
    @BindView(R.id.cvMean)
    NeumorphCardView cvMean;
    @BindView(R.id.tvChartTitle)
    AppCompatTextView tvChartTitle;
    @BindView(R.id.cvMaximum)
    NeumorphCardView cvMaximum;
    @BindView(R.id.cvMinimum)
    NeumorphCardView cvMinimum;
    @BindView(R.id.tvMaximumPulse)
    AppCompatTextView tvMaximumPulse;
    @BindView(R.id.tvMinimumPulse)
    AppCompatTextView tvMinimumPulse;

    /**
     * The current user's records, filled on the worker thread by loadRecords and sorted by date in
     * place before the chart reads them; it is null until the load task has run.
     */
    List<UserDetailsModel> records;
    /**
     * Database handle assigned in setupData before the load task starts, because loadRecords reads
     * it on the worker thread.
     */
    UserDatabase database;
    // chartMode: 1 = day, 2 = week, 3 = month, 4 = all records
    int userId = 1, chartMode = 2;
    /**
     * Host activity, cast in setupData; it is the dialog's context and is checked for finishing
     * after the load.
     */
    RecordsChartAndEventsActivity activity;
    AlertDialog.Builder dialogBuilder;
    /**
     * Progress dialog created and shown in onPreExecute, and dismissed in onPostExecute or
     * onDestroy.
     */
    AlertDialog progressDialog;
    /**
     * Kept so that onDestroy can cancel the load if the fragment goes away first.
     */
    private FetchRecordsTask loadTask;

    /**
     * Draws a card as selected with an indigo fill, transparent-tinted shadows, white text and
     * shape type 1; the reset methods put shape type 0 back.
     */
    private void highlightCard(NeumorphCardView cardView, AppCompatTextView textView) {
        cardView.setBackgroundColor(getResources().getColor(R.color.indigo));
        cardView.setShadowColorDark(getResources().getColor(R.color.transparentBlack));
        cardView.setShadowColorLight(getResources().getColor(R.color.transparent));
        textView.setTextColor(Color.WHITE);
        cardView.setShapeType(1);
    }

    /**
     * Applies the same selected look as highlightCard, then stores the period and rebuilds the
     * chart at once. The statistics are not recomputed here, because updateStatistics always
     * covers all records whatever the period.
     */
    private void selectPeriod(NeumorphCardView cardView, AppCompatTextView textView, int mode) {
        cardView.setBackgroundColor(getResources().getColor(R.color.indigo));
        cardView.setShadowColorDark(getResources().getColor(R.color.transparentBlack));
        cardView.setShadowColorLight(getResources().getColor(R.color.transparent));
        textView.setTextColor(Color.WHITE);
        cardView.setShapeType(1);
        chartMode = mode;
        setupChart();
    }

    /**
     * Builds the pulse series for the selected period. A record with a pulse of 0 gets no point,
     * but the index still advances for it, so each point keeps the x position of its record's
     * label in getDateLabels. For example, pulses 72, 0 and 80 in the window give the points (0,
     * 72) and (2, 80).
     */
    private ArrayList<Entry> getPulseEntries() {
        ArrayList<Entry> entryArrayList = new ArrayList<>();
        int i = 0;
        String currentMonth = getCurrentMonth();
        // Each case must filter records exactly as getDateLabels and the two temperature builders
        // do; if one filter changed alone, points would drift away from their labels.
        switch (chartMode) {
            case 4:
                // The all-records case gives every record an index, so the index equals the
                // record's position in the sorted list.
                for (UserDetailsModel record : records) {
                    if (record.getPulse() != 0) {
                        entryArrayList.add(new Entry(i, record.getPulse()));
                    }
                    i++;
                }
                break;
            case 3:
                for (UserDetailsModel record : records) {
                    // Record dates are in seconds; ×1000 gives the milliseconds Date expects.
                    String currentMonthAndYear = new SimpleDateFormat("MM/yyyy").format(new Date(record.getDate() * 1000L));
                    // The match is made on formatted "MM/yyyy" strings, so only records from the
                    // current month of the current year pass.
                    if (currentMonth.equalsIgnoreCase(currentMonthAndYear)) {
                        if (record.getPulse() != 0) {
                            entryArrayList.add(new Entry(i, record.getPulse()));
                        }
                        // The index advances only for records inside the month, so index 0 is the
                        // first record of the window, just as in the label list.
                        i++;
                    }
                }
                break;
            case 2:
                String currentDate, firstDay = null, secondDay = null, thirdDay = null, fourthDay = null,
                        fifthDay = null, sixthDay = null;
                // The calendar is reset to the current time before each subtraction, so each
                // offset counts back from now rather than adding up. The seven strings run from
                // six days ago through today; on day 10 of a month the window covers days 4 to 10.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                calendar.add(Calendar.DAY_OF_WEEK, -6);
                firstDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -5);
                secondDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -4);
                thirdDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -3);
                fourthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -2);
                fifthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -1);
                sixthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());
                currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));

                for (UserDetailsModel record : records) {
                    String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    // A record is in the week when its day string equals any of the seven. The
                    // non-short-circuit or evaluates every comparison, which gives the same result
                    // as a short-circuit or here.
                    if (formattedDate.equalsIgnoreCase(firstDay) | formattedDate.equalsIgnoreCase(secondDay) | formattedDate.equalsIgnoreCase(thirdDay) | formattedDate.equalsIgnoreCase(fourthDay) | formattedDate.equalsIgnoreCase(fifthDay) | formattedDate.equalsIgnoreCase(sixthDay) | formattedDate.equalsIgnoreCase(currentDate)) {
                        if (record.getPulse() != 0) {
                            entryArrayList.add(new Entry(i, record.getPulse()));
                        }
                        i++;
                    }
                }
                break;
            case 1:
                for (UserDetailsModel record : records) {
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    // Both sides are formatted as "dd/MM/yyyy" in the device's default time zone,
                    // so "today" follows the local calendar day.
                    if (getTodayDate().equalsIgnoreCase(date)) {
                        if (record.getPulse() != 0) {
                            entryArrayList.add(new Entry(i, record.getPulse()));
                        }
                        i++;
                    }
                }

                break;
        }
        return entryArrayList;
    }

    /**
     * Fills the statistics panel from all loaded records, not only the selected period.
     * Temperatures are treated as Fahrenheit, and each Celsius figure is (F − 32) × 5 / 9 rounded
     * half up to one decimal, so 100.4 gives 38.0. Pulses of 0 are left out of every pulse figure.
     */
    private void updateStatistics() {
        ArrayList<Float> temperatures = new ArrayList<>();
        ArrayList<Integer> pulses = new ArrayList<>();

        // Every record adds a temperature, while a pulse is collected only when it is non-zero, so
        // the two lists can differ in size.
        for (UserDetailsModel record : records) {
            temperatures.add(record.getBodyTemperature());
            if (record.getPulse() != 0) {
                pulses.add(record.getPulse());
            }

        }
        // Collections.max and min throw on an empty collection, so they and the mean stay inside
        // this non-empty check.
        if (!temperatures.isEmpty()) {
            float max = Collections.max(temperatures);
            float min = Collections.min(temperatures);
            tvMaximumFahrenheit.setText(String.valueOf(max));
            // Example: a maximum of 102.2 gives 70.2 × 5 / 9 = 39.0.
            float celsius = (max - 32) * 5 / 9;
            float roundedCelsius = (float) (new BigDecimal(celsius)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue());
            tvMaximumCelsius.setText(String.valueOf(roundedCelsius));

            tvMinimumFahrenheit.setText(String.valueOf(min));
            celsius = (min - 32) * 5 / 9;
            roundedCelsius = (float) (new BigDecimal(celsius)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue());
            tvMinimumCelsius.setText(String.valueOf(roundedCelsius));

            // Running sum for the mean, built in the same pass that sets the best and worst
            // values.
            float totalTemperature = 0;
            for (Float temp : temperatures) {
                // Best values are written record by record, so after the loop the views show the
                // last temperature only if that last record is in [97.6, 99.5), and the default
                // text otherwise. The nested checks write the same value again. For example, 98.6
                // followed by 101.0 leaves best at the default text.
                if (temp >= 97.6f && temp < 99.5f) {
                    tvBestFahrenheit.setText(String.valueOf(temp));
                    celsius = (temp - 32) * 5 / 9;
                    roundedCelsius = (float) (new BigDecimal(celsius)
                            .setScale(1, RoundingMode.HALF_UP)
                            .doubleValue());
                    tvBestCelsius.setText(String.valueOf(roundedCelsius));

                    if (temp > 98.2 && temp < 99.5) {
                        tvBestFahrenheit.setText(String.valueOf(temp));
                        celsius = (temp - 32) * 5 / 9;
                        roundedCelsius = (float) (new BigDecimal(celsius)
                                .setScale(1, RoundingMode.HALF_UP)
                                .doubleValue());
                        tvBestCelsius.setText(String.valueOf(roundedCelsius));

                        if (temp > 98.4 && temp < 99.5) {
                            tvBestFahrenheit.setText(String.valueOf(temp));
                            celsius = (temp - 32) * 5 / 9;
                            roundedCelsius = (float) (new BigDecimal(celsius)
                                    .setScale(1, RoundingMode.HALF_UP)
                                    .doubleValue());
                            tvBestCelsius.setText(String.valueOf(roundedCelsius));
                        }
                    }
                } else {
                    tvBestFahrenheit.setText(R.string.defaultValue);
                    tvBestCelsius.setText(R.string.defaultValue);
                }

                // The worst range has a high band (above 99.4 up to 104.5) and a low band (96.0 up
                // to just below 97.5), and the last record again decides what is shown. For 98.6
                // then 101.0, worst ends as 101.0; a reading of 97.5 falls in neither range, and
                // 99.45 falls in both.
                if ((temp > 99.4f && temp <= 104.5f) | (temp >= 96.0f && temp < 97.5f)) {
                    tvWorstFahrenheit.setText(String.valueOf(temp));
                    celsius = (temp - 32) * 5 / 9;
                    roundedCelsius = (float) (new BigDecimal(celsius)
                            .setScale(1, RoundingMode.HALF_UP)
                            .doubleValue());
                    tvWorstCelsius.setText(String.valueOf(roundedCelsius));

                    if ((temp > 102.1 && temp < 104.5) | (temp >= 96.0 && temp < 97.0)) {
                        tvWorstFahrenheit.setText(String.valueOf(temp));
                        celsius = (temp - 32) * 5 / 9;
                        roundedCelsius = (float) (new BigDecimal(celsius)
                                .setScale(1, RoundingMode.HALF_UP)
                                .doubleValue());
                        tvWorstCelsius.setText(String.valueOf(roundedCelsius));

                        if ((temp > 103.5f && temp < 104.5f) | (temp >= 96.0f && temp < 96.7f)) {
                            tvWorstFahrenheit.setText(String.valueOf(temp));
                            celsius = (temp - 32) * 5 / 9;
                            roundedCelsius = (float) (new BigDecimal(celsius)
                                    .setScale(1, RoundingMode.HALF_UP)
                                    .doubleValue());
                            tvWorstCelsius.setText(String.valueOf(roundedCelsius));
                        }
                    }
                } else {
                    tvWorstFahrenheit.setText(R.string.defaultValue);
                    tvWorstCelsius.setText(R.string.defaultValue);
                }
                totalTemperature += temp;
            }

            // The float sum is divided by the record count, which the check above keeps above
            // zero; 98.6, 100.4 and 101.0 sum to 300.0, giving 100.0.
            float averageTemperature = totalTemperature / temperatures.size();
            float roundedMeanFahrenheit = (float) (new BigDecimal(averageTemperature)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue());
            tvMeanFahrenheit.setText(String.valueOf(roundedMeanFahrenheit));

            // The Celsius mean is converted from the already rounded Fahrenheit mean, not from the
            // raw average.
            celsius = (roundedMeanFahrenheit - 32) * 5 / 9;
            roundedCelsius = (float) (new BigDecimal(celsius)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue());
            tvMeanCelsius.setText(String.valueOf(roundedCelsius));
        } else {
            tvBestFahrenheit.setText(R.string.defaultValue);
            tvBestCelsius.setText(R.string.defaultValue);

            tvWorstFahrenheit.setText(R.string.defaultValue);
            tvWorstCelsius.setText(R.string.defaultValue);

            tvMeanFahrenheit.setText(R.string.defaultValue);
            tvMeanCelsius.setText(R.string.defaultValue);

            tvMaximumFahrenheit.setText(R.string.defaultValue);
            tvMaximumCelsius.setText(R.string.defaultValue);

            tvMinimumFahrenheit.setText(R.string.defaultValue);
            tvMinimumCelsius.setText(R.string.defaultValue);
        }

        // Integer sum for the mean pulse.
        int total = 0;
        if (!pulses.isEmpty()) {
            for (Integer pulse : pulses) {
                if (pulse == 0) {
                    pulses.remove(pulse);
                }
            }
            // Safe to call here because this branch runs only when at least one non-zero pulse was
            // collected.
            int maximumPulse = Collections.max(pulses);
            int minimumPulse = Collections.min(pulses);
            tvMaximumPulse.setText(String.valueOf(maximumPulse));
            tvMinimumPulse.setText(String.valueOf(minimumPulse));

            // Uses the same last-record-wins pattern as the temperatures: best is [70, 120], and
            // worst is above 120 below 190 or from 40 below 70. Pulses 80 then 130 leave best at
            // the default text and worst at 130.
            for (Integer pulse : pulses) {
                if (pulse >= 70 && pulse <= 120) {
                    tvBestPulse.setText(String.valueOf(pulse));
                    if (pulse > 75 && pulse < 110) {
                        tvBestPulse.setText(String.valueOf(pulse));

                        if (pulse > 77 && pulse < 90) {
                            tvBestPulse.setText(String.valueOf(pulse));
                        }
                    }
                } else {
                    tvBestPulse.setText(R.string.defaultValue);
                }

                // A pulse of 190 or more, or below 40, matches neither range, so both best and
                // worst are reset to the default text for that record.
                if ((pulse > 120 && pulse < 190) | (pulse >= 40 && pulse < 70)) {
                    tvWorstPulse.setText(String.valueOf(pulse));

                    if ((pulse > 140 && pulse < 190) | (pulse >= 40 && pulse < 60)) {
                        tvWorstPulse.setText(String.valueOf(pulse));

                        if ((pulse > 160 && pulse < 190) | (pulse >= 40 && pulse < 55)) {
                            tvWorstPulse.setText(String.valueOf(pulse));
                        }
                    }
                } else {
                    tvWorstPulse.setText(R.string.defaultValue);
                }
                total += pulse;
            }

            // Integer division truncates, so 72, 75 and 80 sum to 227 and give 75.
            int averagePulse = total / pulses.size();
            tvMeanPulse.setText(String.valueOf(averagePulse));
        } else {
            tvBestPulse.setText(R.string.defaultValue);
            tvWorstPulse.setText(R.string.defaultValue);
            tvMeanPulse.setText(R.string.defaultValue);
            tvMinimumPulse.setText(R.string.defaultValue);
            tvMaximumPulse.setText(R.string.defaultValue);
        }
    }

    /**
     * Makes the chart container as wide as the screen and 200 pixels taller than it is wide, so a
     * 1080-pixel-wide screen gives 1080 × 1280. The fragment must be attached, because this reads
     * the host activity's display.
     */
    private void setChartSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;
        rlChart.getLayoutParams().width = deviceWidth;
        rlChart.getLayoutParams().height = deviceWidth + 200;
    }

    /**
     * Sorts in place by the seconds timestamp, oldest first, so index order is time order for the
     * labels and all three series; it has to run before setupChart.
     */
    private void sortRecords() {
        Collections.sort(records, (model1, model2) -> Long.compare(model1.getDate(), model2.getDate()));
    }

    /**
     * Builds one x-axis label per record in the selected window, formatted as day/month/year with
     * a 12-hour time. The position of each label in the list is the x value of the matching
     * entries, which IndexAxisValueFormatter turns back into text.
     */
    private ArrayList<String> getDateLabels() {
        ArrayList<String> labels = new ArrayList<>();
        String currentMonth = getCurrentMonth();
        switch (chartMode) {
            case 4:
                for (UserDetailsModel record : records) {
                    // The all-records case labels every record, so the label count equals the
                    // record count.
                    String date = new SimpleDateFormat("dd/MM/yyyy  hh:mm a").format(new Date(record.getDate() * 1000L));
                    labels.add(date);
                }
                break;
            case 3:
                for (UserDetailsModel record : records) {
                    String currentMonthAndYear = new SimpleDateFormat("MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (currentMonth.equalsIgnoreCase(currentMonthAndYear)) {
                        // The label keeps the time of day, because several records can fall in the
                        // same month.
                        String date = new SimpleDateFormat("dd/MM/yyyy  hh:mm a").format(new Date(record.getDate() * 1000L));
                        labels.add(date);
                    }
                }
                break;
            case 2:
                String currentDate, firstDay = null, secondDay = null, thirdDay = null, fourthDay = null,
                        fifthDay = null, sixthDay = null;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                calendar.add(Calendar.DAY_OF_WEEK, -6);
                firstDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -5);
                secondDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -4);
                thirdDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -3);
                fourthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -2);
                fifthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -1);
                sixthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());
                currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));

                for (UserDetailsModel record : records) {
                    String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (formattedDate.equalsIgnoreCase(firstDay) | formattedDate.equalsIgnoreCase(secondDay) | formattedDate.equalsIgnoreCase(thirdDay) | formattedDate.equalsIgnoreCase(fourthDay) | formattedDate.equalsIgnoreCase(fifthDay) | formattedDate.equalsIgnoreCase(sixthDay) | formattedDate.equalsIgnoreCase(currentDate)) {
                        // The week filter only compares the day part, but the label keeps the time
                        // so that several readings on one day can be told apart.
                        String date = new SimpleDateFormat("dd/MM/yyyy  hh:mm a").format(new Date(record.getDate() * 1000L));
                        labels.add(date);
                    }
                }
                break;
            case 1:
                for (UserDetailsModel record : records) {
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(date)) {
                        // Only today's records get a label, so the label count equals the number
                        // of day-mode points in the temperature series.
                        String fullDate = new SimpleDateFormat("dd/MM/yyyy  hh:mm a").format(new Date(record.getDate() * 1000L));
                        labels.add(fullDate);
                    }
                }

                break;
        }
        return labels;
    }

    /**
     * Builds the Celsius series by converting each Fahrenheit reading in the window with (F − 32)
     * × 5 / 9, rounded half up to one decimal; 98.6 gives 37.0. Unlike the pulse series, every
     * matching record gets a point, so the point's index equals its label index.
     */
    private ArrayList<Entry> getCelsiusEntries() {
        ArrayList<Entry> entryArrayList = new ArrayList<>();
        // Only the week case assigns currentDate.
        String currentDate;
        int i = 0;
        String currentMonth = getCurrentMonth();
        switch (chartMode) {
            case 4:
                for (UserDetailsModel record : records) {
                    float fahrenheit = record.getBodyTemperature();
                    float celsius = (fahrenheit - 32) * 5 / 9;
                    float roundedCelsius = (float) (new BigDecimal(celsius)
                            .setScale(1, RoundingMode.HALF_UP)
                            .doubleValue());
                    entryArrayList.add(new Entry(i, roundedCelsius));
                    i++;
                }
                break;
            case 3:
                for (UserDetailsModel record : records) {
                    String currentMonthAndYear = new SimpleDateFormat("MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (currentMonth.equalsIgnoreCase(currentMonthAndYear)) {
                        float fahrenheit = record.getBodyTemperature();
                        float celsius = (fahrenheit - 32) * 5 / 9;
                        float roundedCelsius = (float) (new BigDecimal(celsius)
                                .setScale(1, RoundingMode.HALF_UP)
                                .doubleValue());
                        entryArrayList.add(new Entry(i, roundedCelsius));
                        i++;
                    }
                }
                break;
            case 2:
                String firstDay = null, secondDay = null, thirdDay = null, fourthDay = null,
                        fifthDay = null, sixthDay = null;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // The week window is rebuilt from the current time on each call, so it can move
                // forward if the chart is rebuilt after midnight.
                calendar.add(Calendar.DAY_OF_WEEK, -6);
                firstDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -5);
                secondDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -4);
                thirdDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -3);
                fourthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -2);
                fifthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -1);
                sixthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());
                currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));

                for (UserDetailsModel record : records) {
                    String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (formattedDate.equalsIgnoreCase(firstDay) | formattedDate.equalsIgnoreCase(secondDay) | formattedDate.equalsIgnoreCase(thirdDay) | formattedDate.equalsIgnoreCase(fourthDay) | formattedDate.equalsIgnoreCase(fifthDay) | formattedDate.equalsIgnoreCase(sixthDay) | formattedDate.equalsIgnoreCase(currentDate)) {
                        float fahrenheit = record.getBodyTemperature();
                        float celsius = (fahrenheit - 32) * 5 / 9;
                        float roundedCelsius = (float) (new BigDecimal(celsius)
                                .setScale(1, RoundingMode.HALF_UP)
                                .doubleValue());
                        entryArrayList.add(new Entry(i, roundedCelsius));
                        i++;
                    }
                }
                break;
            case 1:
                for (UserDetailsModel record : records) {
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(date)) {
                        float fahrenheit = record.getBodyTemperature();
                        float celsius = (fahrenheit - 32) * 5 / 9;
                        float roundedCelsius = (float) (new BigDecimal(celsius)
                                .setScale(1, RoundingMode.HALF_UP)
                                .doubleValue());
                        entryArrayList.add(new Entry(i, roundedCelsius));
                        i++;
                    }
                }

                break;
        }
        return entryArrayList;
    }

    /**
     * Builds the Fahrenheit series from the stored readings, one point per record in the window,
     * with x indices that match getDateLabels.
     */
    private ArrayList<Entry> getFahrenheitEntries() {
        ArrayList<Entry> entryArrayList = new ArrayList<>();
        String currentDate;
        int i = 0;
        String currentMonth = getCurrentMonth();
        switch (chartMode) {
            case 4:
                for (UserDetailsModel record : records) {
                    // The value is used as stored, with no rounding, unlike the Celsius series.
                    entryArrayList.add(new Entry(i, record.getBodyTemperature()));
                    i++;
                }
                break;
            case 3:
                for (UserDetailsModel record : records) {
                    String currentMonthAndYear = new SimpleDateFormat("MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (currentMonth.equalsIgnoreCase(currentMonthAndYear)) {
                        entryArrayList.add(new Entry(i, record.getBodyTemperature()));
                        i++;
                    }
                }
                break;
            case 2:
                String firstDay = null, secondDay = null, thirdDay = null, fourthDay = null,
                        fifthDay = null, sixthDay = null;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                calendar.add(Calendar.DAY_OF_WEEK, -6);
                firstDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -5);
                secondDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -4);
                thirdDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -3);
                fourthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -2);
                fifthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());

                calendar.add(Calendar.DAY_OF_WEEK, -1);
                sixthDay = dateFormat.format(new Date(calendar.getTimeInMillis()));
                calendar.setTimeInMillis(getNowMillis());
                currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));

                for (UserDetailsModel record : records) {
                    String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (formattedDate.equalsIgnoreCase(firstDay) | formattedDate.equalsIgnoreCase(secondDay) | formattedDate.equalsIgnoreCase(thirdDay) | formattedDate.equalsIgnoreCase(fourthDay) | formattedDate.equalsIgnoreCase(fifthDay) | formattedDate.equalsIgnoreCase(sixthDay) | formattedDate.equalsIgnoreCase(currentDate)) {
                        entryArrayList.add(new Entry(i, record.getBodyTemperature()));
                        i++;
                    }
                }
                break;
            case 1:
                for (UserDetailsModel record : records) {
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(record.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(date)) {
                        entryArrayList.add(new Entry(i, record.getBodyTemperature()));
                        i++;
                    }
                }

                break;
        }
        return entryArrayList;
    }

    /**
     * Shows how many records the user has in total, whatever the period. With none, the chart
     * container is hidden and the chart title becomes the no-data message.
     */
    private void updateMeasurementCount() {
        if (records.isEmpty()) {
            rlChart.setVisibility(View.GONE);
            tvChartTitle.setText(R.string.no_data_chart);
            tvStatTitle.setText(getString(R.string.measurement_count).concat(":- ").concat("0"));
        } else {
            rlChart.setVisibility(View.VISIBLE);
            tvChartTitle.setText(R.string.chart_for_temperature_amp_pulse);
            tvStatTitle.setText(getString(R.string.measurement_count).concat(":- ").concat(String.valueOf(records.size())));
        }
    }

    /**
     * Returns all four period cards to the unselected look (transparent fill, shape type 0, dark
     * blue text), so that only the card passed to selectPeriod afterwards stands out.
     */
    private void resetPeriodCards() {
        cvDay.setBackgroundColor(Color.TRANSPARENT);
        cvDay.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvDay.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvDay.setShapeType(0);
        tvDays.setTextColor(getResources().getColor(R.color.darkBlue));

        cvWeek.setBackgroundColor(Color.TRANSPARENT);
        cvWeek.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvWeek.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvWeek.setShapeType(0);
        tvWeek.setTextColor(getResources().getColor(R.color.darkBlue));

        cvMonth.setBackgroundColor(Color.TRANSPARENT);
        cvMonth.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvMonth.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvMonth.setShapeType(0);
        tvMonth.setTextColor(getResources().getColor(R.color.darkBlue));

        cvAll.setBackgroundColor(Color.TRANSPARENT);
        cvAll.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvAll.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvAll.setShapeType(0);
        tvAll.setTextColor(getResources().getColor(R.color.darkBlue));
    }

    /**
     * Returns the chart and statistics cards to the unselected look before one of them is
     * highlighted.
     */
    private void resetChartCards() {
        cvChart.setBackgroundColor(Color.TRANSPARENT);
        cvChart.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvChart.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvChart.setShapeType(0);
        tvChart.setTextColor(getResources().getColor(R.color.darkBlue));

        cvStatistic.setBackgroundColor(Color.TRANSPARENT);
        cvStatistic.setShadowColorLight(getResources().getColor(R.color.lighterBlue));
        cvStatistic.setShadowColorDark(getResources().getColor(R.color.design_default_color_shadow_dark));
        cvStatistic.setShapeType(0);
        tvStatistic.setTextColor(getResources().getColor(R.color.darkBlue));
    }

    /**
     * Reads "userId" from the arguments and falls back to 1 when the key is absent. With no bundle
     * at all, the field keeps its initial 1 and a debug line is logged.
     */
    private void readUserId() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId", 1);
        } else {
            DebugLog.log("userId", "nothing received");
        }
    }

    /**
     * Today's date as "dd/MM/yyyy" in the default time zone; the day filters call it once for each
     * record.
     */
    private String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Current month and year as "MM/yyyy", the key for the month filter.
     */
    private String getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy");
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Current time in milliseconds; the week window resets its calendar to this value before each
     * offset.
     */
    private long getNowMillis() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * The order matters: the activity must be set before the task starts, because onPreExecute
     * builds the dialog on it. The user id and database must be set before loadRecords runs on the
     * worker thread.
     */
    private void setupData() {
        activity = (RecordsChartAndEventsActivity) getActivity();
        readUserId();
        setChartSize();
        database = UserDatabase.getInstance(getActivity());
        // execute runs onPreExecute on the calling thread at once, then doInBackground on a worker
        // thread; the cast keeps the returned task for onDestroy.
        loadTask = (FetchRecordsTask) new FetchRecordsTask().execute();
    }

    /**
     * Configures the chart and rebuilds all its data from records and chartMode; it runs after
     * each load and each period change. Each call replaces the label formatter, the marker and the
     * three data sets.
     */
    private void setupChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawBorders(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(90f);
        // Granularity 1 keeps x labels on whole indices, the only positions for which
        // IndexAxisValueFormatter has text.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setSpaceMin(0.3f);
        xAxis.setSpaceMax(0.3f);

        xAxis.setValueFormatter(new IndexAxisValueFormatter(getDateLabels()));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // Adds headroom above the highest value, given as a percentage of the axis range.
        leftAxis.setSpaceTop(20);
        // The axis starts at zero because temperatures and pulse share the single left axis; the
        // right axis is turned off.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        lineChart.animateX(500);

        // Marker shown when a point is tapped, inflated from the custom marker layout and attached
        // to this chart.
        MarkerView markerView = new CustomMarkerView(getActivity(), R.layout.custom_marker_view);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);

        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setDrawInside(false);

        // This formatter returns the library's default text for each value; the pulse set keeps
        // the data set's own default formatter.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return super.getFormattedValue(value);
            }
        };
        LineDataSet fahrenheitDataSet = new LineDataSet(getFahrenheitEntries(), "Fahrenheit");
        fahrenheitDataSet.setColor(Color.RED);
        fahrenheitDataSet.setValueFormatter(formatter);

        LineDataSet celsiusDataSet = new LineDataSet(getCelsiusEntries(), "Celsius");
        celsiusDataSet.setColor(Color.YELLOW);
        celsiusDataSet.setValueFormatter(formatter);

        LineDataSet pulseDataSet = new LineDataSet(getPulseEntries(), "Pulse");
        pulseDataSet.setColor(Color.BLUE);

        // The order of adding sets the legend order: Fahrenheit, Celsius, then Pulse.
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(fahrenheitDataSet);
        dataSets.add(celsiusDataSet);
        dataSets.add(pulseDataSet);

        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        // Forces a redraw so the new data and formatter take effect.
        lineChart.invalidate();
    }

    /**
     * Loads records off the main thread, then updates the UI in onPostExecute. The dialog is not
     * cancelable, so it stays up until onPostExecute or a cancel dismisses it.
     */
    public class FetchRecordsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the main thread before the query. It builds a non-cancelable dialog from the
         * wait layout and gives its window a transparent background so only the layout shows;
         * requireNonNull throws if the dialog has no window.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogBuilder = new AlertDialog.Builder(activity);
            View view = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(view);
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

        }

        /**
         * Runs on a worker thread. Only the database query happens here; every view update waits
         * for onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            loadRecords();
            return null;
        }

        /**
         * Runs on the main thread after the query. The dialog is dismissed first, then, if the
         * activity is still alive: count, sort, chart, then statistics. Sorting must come before
         * setupChart so that points and labels follow time order.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // When the activity is finishing, the views are not touched.
            if (activity.isFinishing()) {
                return;
            } else {
                updateMeasurementCount();
                sortRecords();
                setupChart();
                updateStatistics();
            }
        }
    }

    /**
     * Replaces records with the rows for userId from the DAO; it runs on the worker thread inside
     * the load task.
     */
    public void loadRecords() {
        records = database.userDao().getWithUserId(userId);
    }

    /**
     * Binding must happen before setupData, because setChartSize resizes rlChart right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, view);
        setupData();
        return view;
    }

    /**
     * If a load was started, it is cancelled with interruption allowed; a task cancelled before it
     * finishes does not reach onPostExecute. The progress dialog is also dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    /**
     * One handler serves six cards. Period cards reset all four and select the tapped one, which
     * rebuilds the chart; the chart and statistics cards only swap the visible panel and reload
     * nothing.
     */
    @OnClick({R.id.cvDay, R.id.cvWeek, R.id.cvMonth, R.id.cvAll, R.id.cvChart, R.id.cvStatistic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvDay:
                resetPeriodCards();
                selectPeriod(cvDay, tvDays, 1);
                break;
            case R.id.cvWeek:
                resetPeriodCards();
                selectPeriod(cvWeek, tvWeek, 2);
                break;
            case R.id.cvMonth:
                resetPeriodCards();
                selectPeriod(cvMonth, tvMonth, 3);
                break;
            case R.id.cvAll:
                resetPeriodCards();
                selectPeriod(cvAll, tvAll, 4);
                break;
            case R.id.cvChart:
                resetChartCards();
                highlightCard(cvChart, tvChart);
                rlStatistics.setVisibility(View.GONE);
                rlChartView.setVisibility(View.VISIBLE);
                break;
            case R.id.cvStatistic:
                resetChartCards();
                highlightCard(cvStatistic, tvStatistic);
                rlStatistics.setVisibility(View.VISIBLE);
                rlChartView.setVisibility(View.GONE);
                break;
        }
    }
}
