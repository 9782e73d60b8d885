/*
 * Shows a user's stored temperature and pulse readings as a three-line chart (Fahrenheit, Celsius,
 * pulse) and as a grid of summary numbers. On create, init starts LoadTask, which reads every
 * reading from UserDatabase off the UI thread. Back on the UI thread it sets the count title,
 * sorts the readings by time, builds the chart and fills the statistics. The day, week, month and
 * all buttons change the shared range field and rebuild only the chart, so the statistics always
 * cover every reading. The chart and statistics tabs switch which of the two panels is visible.
 */
package com.sm.fevertracker.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdMobManager;
import app.callbacks.ActivityCallback;
import app.core.common.chart.CustomMarkerView;

import butterknife.BindView;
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
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

/**
 * Activity that also serves as its own ActivityCallback, handed out through getActivityCallback;
 * the callback's onComplete requests the ads again.
 */
public class ChartActivity extends BaseActivity implements ActivityCallback {

    /**
     * ButterKnife fills these views by id. The Fahrenheit, Celsius and pulse text views form a
     * grid of best, worst, maximum, minimum and mean values that only updateStatistics writes.
     */
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tvStatTitle)
    AppCompatTextView tvStatTitle;
    @BindView(R.id.tvBestFahrenheit)
    AppCompatTextView tvBestFahrenheit;
    @BindView(R.id.tvBestCelsius)
    AppCompatTextView tvBestCelsius;
    @BindView(R.id.tvMaximumFahrenheit)
    AppCompatTextView tvMaximumFahrenheit;
    @BindView(R.id.tvMaximumCelsius)
    AppCompatTextView tvMaximumCelsius;
    @BindView(R.id.tvWorstFahrenheit)
    AppCompatTextView tvWorstFahrenheit;
    @BindView(R.id.tvWorstCelsius)
    AppCompatTextView tvWorstCelsius;
    @BindView(R.id.tvMeanFahrenheit)
    AppCompatTextView tvMeanFahrenheit;
    @BindView(R.id.tvMeanCelsius)
    AppCompatTextView tvMeanCelsius;
    @BindView(R.id.tvBestPulse)
    AppCompatTextView tvBestPulse;
    @BindView(R.id.tvMaximumPulse)
    AppCompatTextView tvMaximumPulse;
    @BindView(R.id.tvWorstPulse)
    AppCompatTextView tvWorstPulse;
    @BindView(R.id.tvMeanPulse)
    AppCompatTextView tvMeanPulse;
    /**
     * Statistics panel; the chart and statistics tabs make either it or rlChartView visible, never
     * both.
     */
    @BindView(R.id.rlStatistics)
    RelativeLayout rlStatistics;
    @BindView(R.id.tvChart)
    AppCompatTextView tvChart;
    @BindView(R.id.tvStatistic)
    AppCompatTextView tvStatistic;
    /**
     * Tab and range cards below are restyled by the reset and select helpers: shape type 0 for
     * idle, shape type 1 with an indigo fill for the selected one.
     */
    @BindView(R.id.cvChart)
    NeumorphCardView cvChart;
    @BindView(R.id.cvStatistic)
    NeumorphCardView cvStatistic;
    @BindView(R.id.cvDay)
    NeumorphCardView cvDay;
    @BindView(R.id.cvWeek)
    NeumorphCardView cvWeek;
    @BindView(R.id.cvMonth)
    NeumorphCardView cvMonth;
    @BindView(R.id.cvAll)
    NeumorphCardView cvAll;
    @BindView(R.id.tvDays)
    AppCompatTextView tvDays;
    @BindView(R.id.tvWeek)
    AppCompatTextView tvWeek;
    @BindView(R.id.tvMonth)
    AppCompatTextView tvMonth;
    @BindView(R.id.tvAll)
    AppCompatTextView tvAll;
    /**
     * Chart rebuilt in full by setupChart on every load and on every range change.
     */
    @BindView(R.id.chart)
    LineChart lineChart;
    /**
     * Chart container; setupChartSize sizes it from the screen width, and updateStatisticsTitle
     * hides it when there are no readings.
     */
    @BindView(R.id.rlChart)
    RelativeLayout rlChart;
    @BindView(R.id.tvChartTitle)
    AppCompatTextView tvChartTitle;
    @BindView(R.id.rlChartView)
    RelativeLayout rlChartView;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tvMinimumFahrenheit)
    AppCompatTextView tvMinimumFahrenheit;
    @BindView(R.id.tvMinimumCelsius)
    AppCompatTextView tvMinimumCelsius;
    @BindView(R.id.tvMinimumPulse)
    AppCompatTextView tvMinimumPulse;
    @BindView(R.id.cvTheBest)
    NeumorphCardView cvTheBest;
    @BindView(R.id.cvTheWorst)
    NeumorphCardView cvTheWorst;
    @BindView(R.id.cvMean)
    NeumorphCardView cvMean;
    @BindView(R.id.cvMinimum)
    NeumorphCardView cvMinimum;
    @BindView(R.id.cvMaximum)
    NeumorphCardView cvMaximum;
    @BindView(R.id.llSorting)
    LinearLayout llSorting;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;

    /**
     * Set in init before LoadTask starts, because doInBackground reads from it through
     * loadDetails.
     */
    UserDatabase database;
    /**
     * Readings list, assigned on LoadTask's worker thread and read only on the UI thread after
     * onPostExecute. Every builder and updateStatistics iterate it, so it must be loaded before
     * any of them runs.
     */
    List<UserDetailsModel> details;
    /**
     * Same object as this, kept so the inner LoadTask can pass it to AlertDialog.Builder; init
     * sets it before the task starts.
     */
    ChartActivity activity;
    /**
     * Handle to the running load, used by onDestroy to cancel the task and close its dialog.
     */
    AsyncTask loadTask;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    /**
     * Shared by buildXLabels and the three entry builders, so labels and points are filtered by
     * the same rule. selectRange is the only method that changes it.
     */
    int range = 2;//day = 1,week = 2,month = 3, all = 4

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;


    /**
     * Both are created in LoadTask.onPreExecute; progressDialog is shown during the load and
     * dismissed in onPostExecute or onDestroy.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;

    /**
     * Loads the readings in the background and then drives the whole first render. Because execute
     * runs onPreExecute at once on the calling thread, progressDialog exists as soon as loadTask
     * is set.
     */
    public class LoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Worker thread: only the database read happens here, with no view access.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Blocks this worker until the DAO returns; an empty table leaves details empty rather
            // than skipping the UI steps.
            loadDetails();

            return null;
        }

        /**
         * UI thread, before the query starts: shows a wait dialog built from dialog_progress_wait.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialogBuilder = new AlertDialog.Builder(activity);
            View layoutView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(layoutView);
            // Not cancelable, so the dialog stays up until onPostExecute or a cancel dismisses it.
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            // A transparent window background lets only the inflated layout show; requireNonNull
            // fails fast if the dialog has no window.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

        }

        /**
         * UI thread, after the query. The dialog is dismissed before the finishing check so it
         * never outlives the activity.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // If the activity is already closing, no views are touched.
            if (isFinishing()) return;

            // Order matters: the readings are sorted before setupChart so that x indexes follow
            // time order and labels match points. The statistics come after the sort, so the best
            // and worst fields reflect the latest reading.
            updateStatisticsTitle();
            sortByDate();
            setupChart();
            updateStatistics();

        }
    }

    /**
     * Empty readings hide the chart container and show a zero count. Otherwise the title shows the
     * reading count, e.g. 12 readings give the count string followed by ":- 12".
     */
    private void updateStatisticsTitle() {
        if (details.isEmpty()) {
            rlChart.setVisibility(View.GONE);
            tvChartTitle.setText(R.string.no_data_chart);
            tvStatTitle.setText(getString(R.string.measurement_count).concat(":- ").concat("0"));
        } else {
            rlChart.setVisibility(View.VISIBLE);
            tvChartTitle.setText(R.string.chart_for_temperature_amp_pulse);
            tvStatTitle.setText(getString(R.string.measurement_count).concat(":- ").concat(String.valueOf(details.size())));
        }
    }

    /**
     * Restores the idle look on all four range cards; it runs before selectRange styles the chosen
     * one, so exactly one appears selected after a tap.
     */
    private void resetRangeButtons() {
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
     * Same idle reset as resetRangeButtons, for the chart and statistics tabs.
     */
    private void resetChartTabButtons() {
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
     * Requests a banner into rlAds and preloads an interstitial, which onBackPressed later shows;
     * onComplete calls this again.
     */
    private void loadAds() {

        AdMobManager.loadBanner(rlAds, this);
        AdMobManager.loadInterstitial(this);

    }

    /**
     * Today's date as "dd/MM/yyyy" in the default time zone, the same format the day filters apply
     * to each reading, so the two strings can be compared.
     */
    private String getTodayDate() {
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(mCalendar.getTime());
    }

    /**
     * Current month as "MM/yyyy", used by the month filters, so that range means this calendar
     * month, not the last 30 days.
     */
    private String getCurrentMonth() {
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");
        return simpleDateFormat.format(mCalendar.getTime());
    }

    private long getNowMillis() {
        Calendar mCalendar = Calendar.getInstance();
        return mCalendar.getTimeInMillis();
    }

    /**
     * Builds one x-axis label per reading that passes the current range filter, in details order.
     * Position n in the list becomes the label for x index n, matching the indexes the entry
     * builders assign under the same filter. Each label is the reading's own "dd/MM/yyyy  hh:mm a"
     * time.
     */
    private ArrayList<String> buildXLabels() {
        ArrayList<String> labels = new ArrayList<>();
        String monthYear = getCurrentMonth();
        Calendar mCalendar;
        switch (range) {
            case 1://day

                for (UserDetailsModel reading : details) {
                    // getDate() is in seconds; ×1000 gives the milliseconds Date expects.
                    long milliSeconds = reading.getDate() * 1000L;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date date = new Date(milliSeconds);
                    String readingDay = simpleDateFormat.format(date);
                    // Keeps only readings whose local calendar day equals today's; a reading from
                    // 23:59 yesterday is dropped.
                    if (getTodayDate().equalsIgnoreCase(readingDay)) {
                        @SuppressLint("SimpleDateFormat") DateFormat labelFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm a");
                        String dateString = labelFormat.format(milliSeconds);
                        labels.add(dateString);
                    }
                }

                break;
            // Week: the seven day strings are today and the six days before it. The calendar is
            // reset to now before each step, so every offset counts from today and month ends roll
            // over, e.g. from the 3rd the first day is the 28th, 29th, 30th or 31st of the
            // previous month.
            case 2:
                mCalendar = Calendar.getInstance();

                mCalendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                mCalendar.add(Calendar.DAY_OF_WEEK, -6);
                String firstDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -5);
                String secondDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -4);
                String thirdDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -3);
                String fourthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -2);
                String fifthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -1);
                String sixthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                String currentDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));

                for (UserDetailsModel model : details) {

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = dayFormat.format(new Date(model.getDate() * 1000L));

                    // Non-short-circuit OR evaluates all seven comparisons; the result is true
                    // when the reading's day is any of the seven strings.
                    if (readingDay.equalsIgnoreCase(firstDay) | readingDay.equalsIgnoreCase(secondDay)
                            | readingDay.equalsIgnoreCase(thirdDay) | readingDay.equalsIgnoreCase(fourthDay)
                            | readingDay.equalsIgnoreCase(fifthDay) | readingDay.equalsIgnoreCase(sixthDay)
                            | readingDay.equalsIgnoreCase(currentDay)) {
                        long milliSeconds = model.getDate() * 1000L;
                        @SuppressLint("SimpleDateFormat") DateFormat labelFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm a");
                        String dateString = labelFormat.format(milliSeconds);
                        labels.add(dateString);
                    }
                }
                break;

            case 3://month

                for (UserDetailsModel reading : details) {
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                    Date date = new Date(reading.getDate() * 1000L);
                    String readingMonth = monthFormat.format(date);
                    // A reading from the same month of another year does not match, since the year
                    // is part of the string.
                    if (monthYear.equalsIgnoreCase(readingMonth)) {

                        long milliSeconds = reading.getDate() * 1000L;
                        @SuppressLint("SimpleDateFormat") DateFormat labelFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm a");
                        String dateString = labelFormat.format(milliSeconds);
                        labels.add(dateString);
                    }
                }
                break;
            // All readings, one label each, with no date test.
            case 4://all

                for (UserDetailsModel reading : details) {

                    long milliSeconds = reading.getDate() * 1000L;
                    @SuppressLint("SimpleDateFormat") DateFormat labelFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm a");
                    String dateString = labelFormat.format(milliSeconds);
                    labels.add(dateString);
                }

                break;


        }


        return labels;
    }

    /**
     * Ascending by timestamp. Long.compare avoids the overflow a subtraction could cause, and
     * Collections.sort keeps equal timestamps in their stored order.
     */
    private void sortByDate() {
        Collections.sort(details, (entry1, entry2) -> Long.compare(entry1.getDate(), entry2.getDate()));
    }

    /**
     * Configures axes, marker and legend, then replaces the chart data with three line sets built
     * for the current range. It runs again on each range tap, so all configuration here is
     * reapplied each time.
     */
    @SuppressLint("DefaultLocale")
    private void setupChart() {

        ArrayList<Entry> fahrenheitEntries;
        ArrayList<Entry> celsiusEntries;
        ArrayList<Entry> pulseEntries;

        lineChart.setDrawGridBackground(false);

        lineChart.getDescription().setEnabled(false);

        lineChart.setDrawBorders(false);

        XAxis xAxis = lineChart.getXAxis();
        // Labels run along the top, rotated 90 degrees so long date-time strings stay readable.
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(90);
        // Granularity 1 keeps labels on whole x indexes, the only positions that have a label in
        // buildXLabels.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        // Small padding before the first and after the last index so end points are not clipped.
        xAxis.setSpaceMin(0.3f);
        xAxis.setSpaceMax(0.3f);


        // Labels are rebuilt with the same range filter as the entries; label n describes the
        // reading at x = n in each data set.
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(buildXLabels()));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(20f);
        // Axis is fixed at 0, and 20 percent headroom above the top value leaves room for the
        // marker.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is shown; all three sets, including pulse, share its scale.
        rightAxis.setEnabled(false);

        lineChart.setTouchEnabled(true);

        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // Replays a 500 ms left-to-right draw on each rebuild.
        lineChart.animateX(500);


        // Tapping a point shows the custom_marker_view layout bound to this chart.
        MarkerView mv = new CustomMarkerView(this, R.layout.custom_marker_view);
        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // Legend sits below the plot at the left, one circle per set in the order the sets are
        // added.
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setDrawInside(false);


        // Delegates to the default formatting; it is shared by the Fahrenheit and Celsius sets,
        // while the pulse set keeps its own default.
        ValueFormatter vf = new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return super.getFormattedValue(value);
            }


        };

        LineData data;

        LineDataSet fahrenheitSet, celsiusSet, pulseSet;
        // Fahrenheit points use the stored body temperature as is, with no conversion.
        fahrenheitEntries = buildFahrenheitEntries();


        fahrenheitSet = new LineDataSet(fahrenheitEntries, "Fahrenheit");

        fahrenheitSet.setColor(Color.RED);

        fahrenheitSet.setValueFormatter(vf);


        // Celsius points are derived from the same Fahrenheit values and rounded to one decimal.
        celsiusEntries = buildCelsiusEntries();

        celsiusSet = new LineDataSet(celsiusEntries, "Celsius");

        celsiusSet.setColor(Color.YELLOW);

        celsiusSet.setValueFormatter(vf);


        // Pulse points skip zero pulses but keep their index, so the pulse line can have gaps yet
        // stay aligned with the labels.
        pulseEntries = buildPulseEntries();


        pulseSet = new LineDataSet(pulseEntries, "Pulse");

        pulseSet.setColor(Color.BLUE);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(fahrenheitSet); // add the data sets
        dataSets.add(celsiusSet); // add the data sets
        dataSets.add(pulseSet); // add the data sets

        // create a data object with the data sets
        data = new LineData(dataSets);

        // set data
        lineChart.setData(data);

        // Forces a redraw with the new data; setData alone does not repaint.
        lineChart.invalidate();


    }


    /**
     * ButterKnife routes taps on the two tabs, the four range cards and the toolbar end icon here.
     */
    @OnClick({R.id.cvStatistic, R.id.cvChart, R.id.cvAll, R.id.cvMonth, R.id.cvWeek, R.id.cvDay, R.id.ivEnd})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Chart tab: shows the chart panel and hides the statistics panel.
            case R.id.cvChart:

                resetChartTabButtons();

                selectChartTab(cvChart, tvChart);
                rlStatistics.setVisibility(View.GONE);
                rlChartView.setVisibility(View.VISIBLE);
                break;
            case R.id.cvStatistic:

                resetChartTabButtons();

                selectChartTab(cvStatistic, tvStatistic);
                rlStatistics.setVisibility(View.VISIBLE);
                rlChartView.setVisibility(View.GONE);
                break;

            // Each range tap resets all four cards, then selectRange styles the tapped one, stores
            // its range code and rebuilds the chart.
            case R.id.cvDay:

                resetRangeButtons();

                selectRange(cvDay, tvDays, 1);
                break;

            case R.id.cvWeek:

                resetRangeButtons();

                selectRange(cvWeek, tvWeek, 2);

                break;

            case R.id.cvMonth:

                resetRangeButtons();

                selectRange(cvMonth, tvMonth, 3);

                break;

            case R.id.cvAll:

                resetRangeButtons();

                selectRange(cvAll, tvAll, 4);

                break;

            // Toolbar end icon acts as back, so it also triggers the interstitial in
            // onBackPressed.
            case R.id.ivEnd:

                onBackPressed();
                break;

        }

    }

    /**
     * Selected look for a tab: indigo fill, white text, shape type 1. Pair it with
     * resetChartTabButtons first, or two tabs can appear selected.
     */
    private void selectChartTab(NeumorphCardView cardView, AppCompatTextView tabTextView) {
        cardView.setBackgroundColor(getResources().getColor(R.color.indigo));
        cardView.setShadowColorDark(getResources().getColor(R.color.transparentBlack));
        cardView.setShadowColorLight(getResources().getColor(R.color.transparent));
        tabTextView.setTextColor(Color.WHITE);
        cardView.setShapeType(1);
    }

    /**
     * Applies the selected look, stores the range code (1 day, 2 week, 3 month, 4 all), then
     * rebuilds the chart. It expects details to be loaded already, and it does not touch the
     * statistics panel.
     */
    private void selectRange(NeumorphCardView cardView, AppCompatTextView rangeTextView, int range) {
        cardView.setBackgroundColor(getResources().getColor(R.color.indigo));
        cardView.setShadowColorDark(getResources().getColor(R.color.transparentBlack));
        cardView.setShadowColorLight(getResources().getColor(R.color.transparent));
        rangeTextView.setTextColor(Color.WHITE);
        cardView.setShapeType(1);

        this.range = range;

        setupChart();
    }

    /**
     * Pulse points for the current range. The index counts every reading that passes the range
     * filter, even when the point is skipped for a zero pulse. For example, pulses 80, 0, 90 give
     * points (0, 80) and (2, 90), which line up with labels 0 and 2.
     */
    private ArrayList<Entry> buildPulseEntries() {
        ArrayList<Entry> pulseEntries = new ArrayList<>();
        String monthYear = getCurrentMonth();
        Calendar mCalendar;
        switch (range) {
            case 1://day
                int index = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = simpleDateFormat.format(new Date(reading.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(readingDay)) {
                        // Zero is treated as no pulse recorded; the reading still occupies its x
                        // slot through the increment below.
                        if (reading.getPulse() != 0)
                            pulseEntries.add(new Entry(index, reading.getPulse()));
                        index++;
                    }
                }
                break;
            // Same seven-day window as buildXLabels, rebuilt here from the current time.
            case 2:
                mCalendar = Calendar.getInstance();

                mCalendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                mCalendar.add(Calendar.DAY_OF_WEEK, -6);
                String firstDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -5);
                String secondDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -4);
                String thirdDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -3);
                String fourthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -2);
                String fifthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -1);
                String sixthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                String currentDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));

                int indexWeek = 0;

                for (UserDetailsModel model : details) {

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = dayFormat.format(new Date(model.getDate() * 1000L));

                    if (readingDay.equalsIgnoreCase(firstDay) | readingDay.equalsIgnoreCase(secondDay)
                            | readingDay.equalsIgnoreCase(thirdDay) | readingDay.equalsIgnoreCase(fourthDay)
                            | readingDay.equalsIgnoreCase(fifthDay) | readingDay.equalsIgnoreCase(sixthDay)
                            | readingDay.equalsIgnoreCase(currentDay)) {
                        if (model.getPulse() != 0)
                            pulseEntries.add(new Entry(indexWeek, model.getPulse()));
                        indexWeek++;
                    }
                }
                break;

            // Month: only readings whose "MM/yyyy" matches the current month.
            case 3:
                int indexMonth = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                    String readingMonth = monthFormat.format(new Date(reading.getDate() * 1000L));
                    if (monthYear.equalsIgnoreCase(readingMonth)) {
                        if (reading.getPulse() != 0)
                            pulseEntries.add(new Entry(indexMonth, reading.getPulse()));
                        indexMonth++;
                    }
                }
                break;
            // All readings; the index equals the position in details.
            case 4:
                int indexAll = 0;
                for (UserDetailsModel reading : details) {

                    if (reading.getPulse() != 0)
                        pulseEntries.add(new Entry(indexAll, reading.getPulse()));
                    indexAll++;
                }
                break;
        }
        return pulseEntries;
    }

    /**
     * Celsius points for the current range. Each reading in range adds a point, so x indexes run
     * 0, 1, 2 with no gaps. The value is (5 × (F − 32)) / 9, rounded half-up to one decimal
     * through BigDecimal and stored back as float. Example: 100.4 F gives 5 × 68.4 / 9 = 38.0, and
     * 101.0 F gives 38.33, shown as 38.3.
     */
    private ArrayList<Entry> buildCelsiusEntries() {
        ArrayList<Entry> celsiusEntries = new ArrayList<>();
        String monthYear = getCurrentMonth();
        Calendar mCalendar;
        switch (range) {
            case 1://day
                int indexDay = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = simpleDateFormat.format(new Date(reading.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(readingDay)) {
                        float fahrenheit = reading.getBodyTemperature();
                        float celsius = (5 * (fahrenheit - 32)) / 9;
                        // BigDecimal of the float's exact binary value, so rounding acts on what
                        // the float really holds, not on its printed digits.
                        BigDecimal rounded = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                        celsius = (float) rounded.doubleValue();
                        celsiusEntries.add(new Entry(indexDay, celsius));
                        indexDay++;
                    }
                }
                break;
            // Week filter identical to the label builder, so Celsius indexes match label indexes.
            case 2:
                mCalendar = Calendar.getInstance();

                mCalendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                mCalendar.add(Calendar.DAY_OF_WEEK, -6);
                String firstDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -5);
                String secondDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -4);
                String thirdDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -3);
                String fourthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -2);
                String fifthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -1);
                String sixthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                String currentDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));


                int indexWeek = 0;

                for (UserDetailsModel model : details) {

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = dayFormat.format(new Date(model.getDate() * 1000L));

                    if (readingDay.equalsIgnoreCase(firstDay) | readingDay.equalsIgnoreCase(secondDay)
                            | readingDay.equalsIgnoreCase(thirdDay) | readingDay.equalsIgnoreCase(fourthDay)
                            | readingDay.equalsIgnoreCase(fifthDay) | readingDay.equalsIgnoreCase(sixthDay)
                            | readingDay.equalsIgnoreCase(currentDay)) {
                        float fahrenheit = model.getBodyTemperature();
                        float celsius = (5 * (fahrenheit - 32)) / 9;
                        BigDecimal rounded = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                        celsius = (float) rounded.doubleValue();
                        celsiusEntries.add(new Entry(indexWeek, celsius));
                        indexWeek++;
                    }
                }
                break;

            case 3:
                int monthIndex = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                    String readingMonth = monthFormat.format(new Date(reading.getDate() * 1000L));
                    if (monthYear.equalsIgnoreCase(readingMonth)) {
                        float fahrenheit = reading.getBodyTemperature();
                        float celsius = (5 * (fahrenheit - 32)) / 9;
                        BigDecimal rounded = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                        celsius = (float) rounded.doubleValue();
                        celsiusEntries.add(new Entry(monthIndex, celsius));
                        monthIndex++;
                    }
                }
                break;
            // No filter: one point per reading in date order.
            case 4:
                int indexAll = 0;
                for (UserDetailsModel reading : details) {

                    float fahrenheit = reading.getBodyTemperature();
                    float celsius = (5 * (fahrenheit - 32)) / 9;
                    BigDecimal rounded = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                    celsius = (float) rounded.doubleValue();
                    celsiusEntries.add(new Entry(indexAll, celsius));
                    indexAll++;
                }
                break;
        }
        return celsiusEntries;
    }

    /**
     * Fahrenheit points for the current range, one per reading in range with consecutive indexes
     * from 0. The value is getBodyTemperature unchanged, so a stored zero would plot at 0.
     */
    private ArrayList<Entry> buildFahrenheitEntries() {
        ArrayList<Entry> fahrenheitEntries = new ArrayList<>();
        String monthYear = getCurrentMonth();
        Calendar mCalendar;
        switch (range) {
            case 1://day
                int index = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = simpleDateFormat.format(new Date(reading.getDate() * 1000L));
                    if (getTodayDate().equalsIgnoreCase(readingDay)) {
                        fahrenheitEntries.add(new Entry(index, reading.getBodyTemperature()));
                        index++;
                    }
                }


                break;
            // Seven-day window as in the other builders; it is recomputed each call, so a rebuild
            // after midnight shifts the window.
            case 2:

                mCalendar = Calendar.getInstance();

                mCalendar.setTimeInMillis(getNowMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                mCalendar.add(Calendar.DAY_OF_WEEK, -6);
                String firstDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -5);
                String secondDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -4);
                String thirdDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -3);
                String fourthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -2);
                String fifthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                mCalendar.add(Calendar.DAY_OF_WEEK, -1);
                String sixthDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));
                mCalendar.setTimeInMillis(getNowMillis());
                String currentDay = simpleDateFormat.format(new Date(mCalendar.getTimeInMillis()));


                int indexWeek = 0;

                for (UserDetailsModel model : details) {

                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String readingDay = dayFormat.format(new Date(model.getDate() * 1000L));

                    if (readingDay.equalsIgnoreCase(firstDay) | readingDay.equalsIgnoreCase(secondDay)
                            | readingDay.equalsIgnoreCase(thirdDay) | readingDay.equalsIgnoreCase(fourthDay)
                            | readingDay.equalsIgnoreCase(fifthDay) | readingDay.equalsIgnoreCase(sixthDay)
                            | readingDay.equalsIgnoreCase(currentDay)) {

                        fahrenheitEntries.add(new Entry(indexWeek, model.getBodyTemperature()));
                        indexWeek++;
                    }
                }
                break;

            // Current calendar month only, index reset to 0 for the first match.
            case 3:

                int monthIndex = 0;
                for (UserDetailsModel reading : details) {
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
                    String readingMonth = monthFormat.format(new Date(reading.getDate() * 1000L));
                    if (monthYear.equalsIgnoreCase(readingMonth)) {
                        fahrenheitEntries.add(new Entry(monthIndex, reading.getBodyTemperature()));
                        monthIndex++;
                    }
                }
                break;
            // Every reading, index equal to list position.
            case 4:

                int indexAll = 0;
                for (UserDetailsModel reading : details) {

                    fahrenheitEntries.add(new Entry(indexAll, reading.getBodyTemperature()));
                    indexAll++;
                }
                break;
        }
        return fahrenheitEntries;
    }

    /**
     * Fills the statistics grid from every loaded reading, whatever the range. Max, min and mean
     * use all temperatures, and pulses that are not zero. Best and worst are written reading by
     * reading, so the last reading in date order decides what shows. Called only from
     * onPostExecute, after sortByDate.
     */
    @SuppressLint("DefaultLocale")
    private void updateStatistics() {

        ArrayList<Float> fahrenheitTemperatures = new ArrayList<>();
        ArrayList<Integer> pulseNumbers = new ArrayList<>();
        for (UserDetailsModel reading : details) {
            fahrenheitTemperatures.add(reading.getBodyTemperature());
            // Zero pulses are left out here, so maximum, minimum and mean pulse ignore readings
            // that have no pulse.
            if (reading.getPulse() != 0)
                pulseNumbers.add(reading.getPulse());
        }

        if (!fahrenheitTemperatures.isEmpty()) {
            // Collections.max and min would throw on an empty list, which the isEmpty check above
            // prevents.
            float maximumFahrenheit = Collections.max(fahrenheitTemperatures);
            float minimumFahrenheit = Collections.min(fahrenheitTemperatures);

            tvMaximumFahrenheit.setText(String.valueOf(maximumFahrenheit));
            // Maximum and minimum Celsius use the same conversion and one-decimal half-up rounding
            // as the chart, e.g. 102.2 F gives 39.0.
            float maximumCelsius = (5 * (maximumFahrenheit - 32)) / 9;
            BigDecimal bigDecimal = new BigDecimal(maximumCelsius).setScale(1, RoundingMode.HALF_UP);
            maximumCelsius = (float) bigDecimal.doubleValue();
            tvMaximumCelsius.setText(String.valueOf(maximumCelsius));

            tvMinimumFahrenheit.setText(String.valueOf(minimumFahrenheit));
            float minimumCelsius = (5 * (minimumFahrenheit - 32)) / 9;
            bigDecimal = new BigDecimal(minimumCelsius).setScale(1, RoundingMode.HALF_UP);
            minimumCelsius = (float) bigDecimal.doubleValue();
            tvMinimumCelsius.setText(String.valueOf(minimumCelsius));

            // Float running total of every Fahrenheit value, used for the mean below.
            float sum = 0.0f;

            // Each reading overwrites the best and the worst fields: inside a band the field shows
            // that reading, outside it resets to the default string. For example, readings 98.0
            // then 100.0 end with best reset to default and worst 100.0, Celsius 37.8.
            for (float fahrenheit : fahrenheitTemperatures) {
                float celsius;
                // The best band is 97.6 ≤ F < 99.5. The literals are float, as F is, so a reading
                // of 97.6 lies in it.
                if (fahrenheit >= 97.6f && fahrenheit < 99.5f) {

                    tvBestFahrenheit.setText(String.valueOf(fahrenheit));

                    celsius = (5 * (fahrenheit - 32)) / 9;

                    bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                    celsius = (float) bigDecimal.doubleValue();

                    tvBestCelsius.setText(String.valueOf(celsius));

                    // Narrower inner bands write the same reading and conversion as the outer
                    // band.
                    if (fahrenheit > 98.2 && fahrenheit < 99.5) {

                        tvBestFahrenheit.setText(String.valueOf(fahrenheit));

                        celsius = (5 * (fahrenheit - 32)) / 9;

                        bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                        celsius = (float) bigDecimal.doubleValue();

                        tvBestCelsius.setText(String.valueOf(celsius));

                        if (fahrenheit > 98.4 && fahrenheit < 99.5) {

                            tvBestFahrenheit.setText(String.valueOf(fahrenheit));

                            celsius = (5 * (fahrenheit - 32)) / 9;

                            bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                            celsius = (float) bigDecimal.doubleValue();

                            tvBestCelsius.setText(String.valueOf(celsius));

                        }

                    }
                } else {
                    // Any reading outside the best band clears the best field; a later reading
                    // inside the band can fill it again.
                    tvBestFahrenheit.setText(R.string.defaultValue);
                    tvBestCelsius.setText(R.string.defaultValue);
                }
                // Worst covers feverish readings above 99.4 up to 104.5 and low readings from 96.0
                // below 97.5. A reading of exactly 97.5 is in neither band, so both best and worst
                // reset to default.
                if ((fahrenheit > 99.4f && fahrenheit <= 104.5f) | (fahrenheit >= 96.0f && fahrenheit < 97.5f)) {
                    tvWorstFahrenheit.setText(String.valueOf(fahrenheit));

                    celsius = (5 * (fahrenheit - 32)) / 9;

                    bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                    celsius = (float) bigDecimal.doubleValue();

                    tvWorstCelsius.setText(String.valueOf(celsius));

                    if ((fahrenheit > 102.1 && fahrenheit < 104.5) | (fahrenheit >= 96.0 && fahrenheit < 97.0)) {
                        tvWorstFahrenheit.setText(String.valueOf(fahrenheit));

                        celsius = (5 * (fahrenheit - 32)) / 9;

                        bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                        celsius = (float) bigDecimal.doubleValue();

                        tvWorstCelsius.setText(String.valueOf(celsius));

                        if ((fahrenheit > 103.5f && fahrenheit < 104.5f) | (fahrenheit >= 96.0f && fahrenheit < 96.7f)) {
                            tvWorstFahrenheit.setText(String.valueOf(fahrenheit));

                            celsius = (5 * (fahrenheit - 32)) / 9;

                            bigDecimal = new BigDecimal(celsius).setScale(1, RoundingMode.HALF_UP);
                            celsius = (float) bigDecimal.doubleValue();

                            tvWorstCelsius.setText(String.valueOf(celsius));

                        }

                    }


                } else {
                    tvWorstFahrenheit.setText(R.string.defaultValue);
                    tvWorstCelsius.setText(R.string.defaultValue);
                }
                // Every temperature counts toward the mean, including those outside both bands.
                sum += fahrenheit;

            }
            // The mean is rounded to one decimal first, and Celsius comes from that rounded value.
            // Example: 98.6 and 99.0 average to 98.8 F, which gives 37.11, shown as 37.1 C.
            float meanFahrenheit = (sum / fahrenheitTemperatures.size());
            bigDecimal = new BigDecimal(meanFahrenheit).setScale(1, RoundingMode.HALF_UP);
            meanFahrenheit = (float) bigDecimal.doubleValue();
            tvMeanFahrenheit.setText(String.valueOf(meanFahrenheit));

            float meanCelsius = (5 * (meanFahrenheit - 32)) / 9;

            bigDecimal = new BigDecimal(meanCelsius).setScale(1, RoundingMode.HALF_UP);
            meanCelsius = (float) bigDecimal.doubleValue();

            tvMeanCelsius.setText(String.valueOf(meanCelsius));

        } else {
            // No readings: every temperature field shows the default string instead of a number.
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


        // Pulse statistics run only when at least one reading has a pulse that is not zero.
        if (!pulseNumbers.isEmpty()) {
            for (Integer pulse : pulseNumbers) {
                if (pulse == 0) {
                    pulseNumbers.remove(pulse);
                }
            }

            // Maximum and minimum are whole beats, taken over pulses that are not zero.
            int maximumPulse = Collections.max(pulseNumbers);
            int minimumPulse = Collections.min(pulseNumbers);

            tvMaximumPulse.setText(String.valueOf(maximumPulse));
            tvMinimumPulse.setText(String.valueOf(minimumPulse));

            int sum = 0;

            // As with temperature, each pulse overwrites the best and worst fields, so the last
            // one in date order decides. Best is 70 to 120 inclusive; worst is above 120 and below
            // 190, or 40 to 69. A pulse of 30 or 200 leaves both at the default.
            for (Integer pulse : pulseNumbers) {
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
                sum += pulse;
            }
            // Integer division truncates, e.g. pulses 72 and 75 sum to 147 and give a mean of 73.
            int meanPulse = (sum / pulseNumbers.size());
            tvMeanPulse.setText(String.valueOf(meanPulse));
        } else {
            // No pulse recorded: every pulse field shows the default string.
            tvBestPulse.setText(R.string.defaultValue);
            tvWorstPulse.setText(R.string.defaultValue);
            tvMeanPulse.setText(R.string.defaultValue);
            tvMinimumPulse.setText(R.string.defaultValue);
            tvMaximumPulse.setText(R.string.defaultValue);
        }


    }

    /**
     * Runs on LoadTask's worker thread and assigns the DAO's result to details. The UI reads the
     * field only after onPostExecute.
     */
    public void loadDetails() {
        details = database.userDao().getUserDetails();
    }

    /**
     * Order matters. activity must be set before LoadTask, whose onPreExecute builds the dialog
     * with it. database must be set before execute, since doInBackground queries it. The chart is
     * sized before any data arrives.
     */
    private void init() {

        setupToolbar();
        loadAds();
        activity = this;

        setupChartSize();

        database = UserDatabase.getInstance(this);

        // execute returns the task itself, which is kept so onDestroy can cancel it.
        loadTask = new LoadTask().execute();


    }

    /**
     * Toolbar title and a back-arrow end icon; a tap on the icon goes to onViewClicked.
     */
    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.chart_n_stats);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
    }

    /**
     * Makes the chart container as wide as the screen and 200 pixels taller than wide, e.g. 1080
     * px wide gives 1080 × 1280. The layout params are changed in place before the first layout
     * pass.
     */
    private void setupChartSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int size = displayMetrics.widthPixels;
        rlChart.getLayoutParams().width = size;
        rlChart.getLayoutParams().height = size + 200;

    }

    /**
     * Layout resource this activity reports to its base class.
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_chart;
    }

    /**
     * All setup is in init, after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Shows the interstitial that loadAds preloaded after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdMobManager.showInterstitial(this);
    }


    /**
     * ActivityCallback hook, handed out through getActivityCallback. It requests the banner and
     * interstitial again.
     */
    @Override
    public void onComplete() {
        loadAds();
    }

    /**
     * Hands this activity out as the ActivityCallback, so onComplete above runs loadAds.
     */
    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    /**
     * If the load is still tracked, it cancels the task and dismisses its dialog. Since
     * progressDialog is created in onPreExecute, which runs during execute, it exists whenever
     * loadTask is set. Nulling the field afterwards means this cleanup runs at most once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }
}
