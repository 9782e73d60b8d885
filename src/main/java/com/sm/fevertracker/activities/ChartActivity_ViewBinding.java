/*
 * Binds a ChartActivity to its inflated layout. The constructor finds each required view by id
 * under the given source view, casts it to the declared widget type and stores it in the
 * activity's fields. Seven of those views also get a debouncing click listener that forwards to
 * the activity's onViewClicked. Those seven views are also kept in this object's own fields so
 * that unbind can later detach their listeners. After construction, unbind may run once: it nulls
 * the activity's fields, removes the listeners and drops the target.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ChartActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and a null value here is how
   * a second unbind call is detected.
   */
  private ChartActivity target;

  /**
   * This and the six fields below hold the clickable views. unbind needs them to remove listeners
   * after it has already nulled the matching activity fields.
   */
  private View ivEndView;

  private View cvDayView;

  private View cvWeekView;

  private View cvMonthView;

  private View cvAllView;

  private View cvChartView;

  private View cvStatisticView;

  /**
   * Each lookup runs in order, and Butterknife's required lookups throw when an id is absent. A
   * missing view therefore stops binding partway, with the earlier fields already set on the
   * activity.
   */
  public ChartActivity_ViewBinding(final ChartActivity target, View source) {
    this.target = target;

    // A reused temporary that holds each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // For clickable views, lookup and cast are separate steps so the uncast View can be kept in
    // ivEndView. The description names both the field and the method, so an error message shows
    // the listener also depends on this id.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // Butterknife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run. A quick double tap on any bound view therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call this same method with the view that was clicked. The activity
        // must tell the sources apart from that view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    // The cvDay, cvWeek, cvMonth and cvAll cards are wired the same way as ivEnd, each sharing the
    // single onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.cvDay, "field 'cvDay' and method 'onViewClicked'");
    target.cvDay = Utils.castView(view, R.id.cvDay, "field 'cvDay'", NeumorphCardView.class);
    cvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvWeek, "field 'cvWeek' and method 'onViewClicked'");
    target.cvWeek = Utils.castView(view, R.id.cvWeek, "field 'cvWeek'", NeumorphCardView.class);
    cvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvMonth, "field 'cvMonth' and method 'onViewClicked'");
    target.cvMonth = Utils.castView(view, R.id.cvMonth, "field 'cvMonth'", NeumorphCardView.class);
    cvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAll, "field 'cvAll' and method 'onViewClicked'");
    target.cvAll = Utils.castView(view, R.id.cvAll, "field 'cvAll'", NeumorphCardView.class);
    cvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSorting = Utils.findRequiredViewAsType(source, R.id.llSorting, "field 'llSorting'", LinearLayout.class);
    // The field is named lineChart but the layout id is chart. Renaming either one means updating
    // this string and the id reference together.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    // The statistics rows follow one pattern: best, worst, maximum, mean and minimum each bind a
    // Fahrenheit, a Celsius and a pulse text view, plus the card that holds them.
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
    // The period label views sit in the middle of the minimum block. Each lookup is independent,
    // so their order only changes which missing id would be reported first.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", AppCompatTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", AppCompatTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", AppCompatTextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", AppCompatTextView.class);
    target.tvMinimumPulse = Utils.findRequiredViewAsType(source, R.id.tvMinimumPulse, "field 'tvMinimumPulse'", AppCompatTextView.class);
    target.cvMinimum = Utils.findRequiredViewAsType(source, R.id.cvMinimum, "field 'cvMinimum'", NeumorphCardView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlChart'", RelativeLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tvChartTitle, "field 'tvChartTitle'", AppCompatTextView.class);
    target.tvStatTitle = Utils.findRequiredViewAsType(source, R.id.tvStatTitle, "field 'tvStatTitle'", AppCompatTextView.class);
    target.rlChartView = Utils.findRequiredViewAsType(source, R.id.rlChartView, "field 'rlChartView'", RelativeLayout.class);
    target.rlStatistics = Utils.findRequiredViewAsType(source, R.id.rlStatistics, "field 'rlStatistics'", RelativeLayout.class);
    target.tvChart = Utils.findRequiredViewAsType(source, R.id.tvChart, "field 'tvChart'", AppCompatTextView.class);
    // The chart and statistic cards are the last two clickable views. Like the others, each keeps
    // its raw View for unbind and forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cvChart, "field 'cvChart' and method 'onViewClicked'");
    target.cvChart = Utils.castView(view, R.id.cvChart, "field 'cvChart'", NeumorphCardView.class);
    cvChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStatistic = Utils.findRequiredViewAsType(source, R.id.tvStatistic, "field 'tvStatistic'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStatistic, "field 'cvStatistic' and method 'onViewClicked'");
    target.cvStatistic = Utils.castView(view, R.id.cvStatistic, "field 'cvStatistic'", NeumorphCardView.class);
    cvStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up, so the activity no longer holds views and no view
   * holds a listener that reaches the activity.
   */
  @Override
  public void unbind() {
    ChartActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched, because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so any later unbind fails fast even if this
    // one stops partway through.
    this.target = null;

    // After this point, every bound field on the activity is null. Activity code that runs after
    // unbind and touches these views will hit a null reference.
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.cvDay = null;
    target.cvWeek = null;
    target.cvMonth = null;
    target.cvAll = null;
    target.llSorting = null;
    target.lineChart = null;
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
    target.tvWeek = null;
    target.tvDays = null;
    target.tvMonth = null;
    target.tvAll = null;
    target.tvMinimumPulse = null;
    target.cvMinimum = null;
    target.rlChart = null;
    target.rlAds = null;
    target.tvChartTitle = null;
    target.tvStatTitle = null;
    target.rlChartView = null;
    target.rlStatistics = null;
    target.tvChart = null;
    target.cvChart = null;
    target.tvStatistic = null;
    target.cvStatistic = null;

    // Listeners are removed through the locally kept views because the activity's fields were
    // nulled above. Each anonymous listener captures target, so leaving it attached would keep the
    // activity reachable from its view.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    cvDayView.setOnClickListener(null);
    cvDayView = null;
    cvWeekView.setOnClickListener(null);
    cvWeekView = null;
    cvMonthView.setOnClickListener(null);
    cvMonthView = null;
    cvAllView.setOnClickListener(null);
    cvAllView = null;
    cvChartView.setOnClickListener(null);
    cvChartView = null;
    cvStatisticView.setOnClickListener(null);
    cvStatisticView = null;
  }
}
