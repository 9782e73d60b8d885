/*
 * Connects a ChartFragment to the views inside its inflated layout, and later disconnects it. The
 * constructor looks up every view by resource id and stores it in the fragment field of the same
 * role. Six selector cards (all, day, week, month, chart, statistic) get a debounced click
 * listener that passes the clicked view to the fragment's single onViewClicked(View) handler. The
 * binding keeps its own references to those six clickable views so unbind can detach their
 * listeners after clearing the fragment's fields. Run the constructor once per layout and unbind
 * at most once afterwards, since a second unbind throws.
 */
package com.sm.fevertracker.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ChartFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets this to null, and that is how a
     * repeated unbind is detected.
     */
    private ChartFragment target;

    /**
     * The clickable views are kept here rather than read back from the fragment, because unbind
     * nulls the fragment's fields before it removes these listeners.
     */
    private View viewCvAll;

    private View viewCvDay;

    private View viewCvWeek;

    private View viewCvMonth;

    private View viewCvChart;

    private View viewCvStatistic;

    /**
     * A missing id or a view of the wrong class makes the Butter Knife lookup throw an
     * IllegalStateException that quotes the field description. Binding therefore stops at the
     * first bad view instead of leaving a null field to fail later.
     */
    public ChartFragment_ViewBinding(final ChartFragment target, View source) {
        this.target = target;

        View view;
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", AppCompatTextView.class);
        // Clickable cards take two steps. The raw view is fetched once and then cast for the
        // field, so the same instance can also receive the listener and be kept in viewCvAll.
        view = Utils.findRequiredView(source, R.id.cvAll, "field 'cvAll' and method 'onViewClicked'");
        target.cvAll = Utils.castView(view, R.id.cvAll, "field 'cvAll'", NeumorphCardView.class);
        viewCvAll = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after an accepted one, so a rapid double tap on a card fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six cards call the same handler with the clicked view, so the handler can
                // tell them apart only through that view, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvDay, "field 'cvDay' and method 'onViewClicked'");
        target.cvDay = Utils.castView(view, R.id.cvDay, "field 'cvDay'", NeumorphCardView.class);
        viewCvDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvWeek, "field 'cvWeek' and method 'onViewClicked'");
        target.cvWeek = Utils.castView(view, R.id.cvWeek, "field 'cvWeek'", NeumorphCardView.class);
        viewCvWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvMonth, "field 'cvMonth' and method 'onViewClicked'");
        target.cvMonth = Utils.castView(view, R.id.cvMonth, "field 'cvMonth'", NeumorphCardView.class);
        viewCvMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here until tvChart, views are only stored and get no listeners, so unbind just
        // nulls their fields.
        target.llSorting = Utils.findRequiredViewAsType(source, R.id.llSorting, "field 'llSorting'", LinearLayout.class);
        target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tvChartTitle, "field 'tvChartTitle'", AppCompatTextView.class);
        // The layout id is chart while the field is lineChart. Renaming either side must keep this
        // lookup in step.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.rlChart = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlChart'", RelativeLayout.class);
        target.rlChartView = Utils.findRequiredViewAsType(source, R.id.rlChartView, "field 'rlChartView'", RelativeLayout.class);
        target.tvStatTitle = Utils.findRequiredViewAsType(source, R.id.tvStatTitle, "field 'tvStatTitle'", AppCompatTextView.class);
        target.tvBestFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvBestFahrenheit, "field 'tvBestFahrenheit'", AppCompatTextView.class);
        target.tvBestCelsius = Utils.findRequiredViewAsType(source, R.id.tvBestCelsius, "field 'tvBestCelsius'", AppCompatTextView.class);
        target.tvBestPulse = Utils.findRequiredViewAsType(source, R.id.tvBestPulse, "field 'tvBestPulse'", AppCompatTextView.class);
        target.cvTheBest = Utils.findRequiredViewAsType(source, R.id.cvTheBest, "field 'cvTheBest'", NeumorphCardView.class);
        target.tvWorstFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvWorstFahrenheit, "field 'tvWorstFahrenheit'", AppCompatTextView.class);
        target.tvWorstCelsius = Utils.findRequiredViewAsType(source, R.id.tvWorstCelsius, "field 'tvWorstCelsius'", AppCompatTextView.class);
        target.tvWorstPulse = Utils.findRequiredViewAsType(source, R.id.tvWorstPulse, "field 'tvWorstPulse'", AppCompatTextView.class);
        target.cvTheWorst = Utils.findRequiredViewAsType(source, R.id.cvTheWorst, "field 'cvTheWorst'", NeumorphCardView.class);
        target.tvMaximumFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvMaximumFahrenheit, "field 'tvMaximumFahrenheit'", AppCompatTextView.class);
        target.tvMaximumCelsius = Utils.findRequiredViewAsType(source, R.id.tvMaximumCelsius, "field 'tvMaximumCelsius'", AppCompatTextView.class);
        target.tvMaximumPulse = Utils.findRequiredViewAsType(source, R.id.tvMaximumPulse, "field 'tvMaximumPulse'", AppCompatTextView.class);
        target.cvMaximum = Utils.findRequiredViewAsType(source, R.id.cvMaximum, "field 'cvMaximum'", NeumorphCardView.class);
        target.tvMeanFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvMeanFahrenheit, "field 'tvMeanFahrenheit'", AppCompatTextView.class);
        target.tvMeanCelsius = Utils.findRequiredViewAsType(source, R.id.tvMeanCelsius, "field 'tvMeanCelsius'", AppCompatTextView.class);
        target.tvMeanPulse = Utils.findRequiredViewAsType(source, R.id.tvMeanPulse, "field 'tvMeanPulse'", AppCompatTextView.class);
        target.cvMean = Utils.findRequiredViewAsType(source, R.id.cvMean, "field 'cvMean'", NeumorphCardView.class);
        target.tvMinimumFahrenheit = Utils.findRequiredViewAsType(source, R.id.tvMinimumFahrenheit, "field 'tvMinimumFahrenheit'", AppCompatTextView.class);
        target.tvMinimumCelsius = Utils.findRequiredViewAsType(source, R.id.tvMinimumCelsius, "field 'tvMinimumCelsius'", AppCompatTextView.class);
        target.tvMinimumPulse = Utils.findRequiredViewAsType(source, R.id.tvMinimumPulse, "field 'tvMinimumPulse'", AppCompatTextView.class);
        target.cvMinimum = Utils.findRequiredViewAsType(source, R.id.cvMinimum, "field 'cvMinimum'", NeumorphCardView.class);
        target.rlStatistics = Utils.findRequiredViewAsType(source, R.id.rlStatistics, "field 'rlStatistics'", RelativeLayout.class);
        target.tvChart = Utils.findRequiredViewAsType(source, R.id.tvChart, "field 'tvChart'", AppCompatTextView.class);
        // The chart and statistic cards are bound the same way as the period cards above and share
        // the same onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.cvChart, "field 'cvChart' and method 'onViewClicked'");
        target.cvChart = Utils.castView(view, R.id.cvChart, "field 'cvChart'", NeumorphCardView.class);
        viewCvChart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStatistic = Utils.findRequiredViewAsType(source, R.id.tvStatistic, "field 'tvStatistic'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvStatistic, "field 'cvStatistic' and method 'onViewClicked'");
        target.cvStatistic = Utils.castView(view, R.id.cvStatistic, "field 'cvStatistic'", NeumorphCardView.class);
        viewCvStatistic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.llBottomButtons, "field 'llBottomButtons'", LinearLayout.class);
    }

    /**
     * Releases the fragment's view references and removes the six click listeners. Call it when
     * the fragment's view goes away, so that neither the views nor the fragment are held past that
     * point.
     */
    @Override
    public void unbind() {
        ChartFragment target = this.target;
        // target is cleared before anything else, so a second unbind throws here instead of
        // failing on the already nulled listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.cvAll = null;
        target.tvDays = null;
        target.cvDay = null;
        target.tvWeek = null;
        target.cvWeek = null;
        target.tvMonth = null;
        target.cvMonth = null;
        target.llSorting = null;
        target.tvChartTitle = null;
        target.lineChart = null;
        target.rlChart = null;
        target.rlChartView = null;
        target.tvStatTitle = null;
        target.tvBestFahrenheit = null;
        target.tvBestCelsius = null;
        target.tvBestPulse = null;
        target.cvTheBest = null;
        target.tvWorstFahrenheit = null;
        target.tvWorstCelsius = null;
        target.tvWorstPulse = null;
        target.cvTheWorst = null;
        target.tvMaximumFahrenheit = null;
        target.tvMaximumCelsius = null;
        target.tvMaximumPulse = null;
        target.cvMaximum = null;
        target.tvMeanFahrenheit = null;
        target.tvMeanCelsius = null;
        target.tvMeanPulse = null;
        target.cvMean = null;
        target.tvMinimumFahrenheit = null;
        target.tvMinimumCelsius = null;
        target.tvMinimumPulse = null;
        target.cvMinimum = null;
        target.rlStatistics = null;
        target.tvChart = null;
        target.cvChart = null;
        target.tvStatistic = null;
        target.cvStatistic = null;
        target.llBottomButtons = null;

        // Listeners are removed after the fields are nulled. Each anonymous listener holds the
        // fragment, so leaving it attached would keep the fragment reachable from these views.
        viewCvAll.setOnClickListener(null);
        viewCvAll = null;
        viewCvDay.setOnClickListener(null);
        viewCvDay = null;
        viewCvWeek.setOnClickListener(null);
        viewCvWeek = null;
        viewCvMonth.setOnClickListener(null);
        viewCvMonth = null;
        viewCvChart.setOnClickListener(null);
        viewCvChart = null;
        viewCvStatistic.setOnClickListener(null);
        viewCvStatistic = null;
    }
}
