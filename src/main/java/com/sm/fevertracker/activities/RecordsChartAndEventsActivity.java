/*
 * Shows three pages in a ViewPager (records, chart and events), and each page gets the user id
 * read from the launching intent. A shared toolbar offers delete, select-all and back. Every
 * toolbar action, the back handling and the selection helpers branch on currentTab, which the page
 * listener keeps current. They act only for tab 0 (records) or tab 2 (events), because the chart
 * has no selection. Two flags remember whether each list is fully selected, and the select-all
 * icon's tint follows that flag. The steps in init must run in order: readUserId before
 * initFragments, and initFragments before setupViewPager.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ActivityCallback;
import app.ads.AdMobManager;
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.RecordsPagerAdapter;
import com.sm.fevertracker.fragments.ChartFragment;
import com.sm.fevertracker.fragments.EventsFragment;
import com.sm.fevertracker.fragments.RecordsFragment;

public class RecordsChartAndEventsActivity extends BaseActivity implements ActivityCallback {
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.vpRecordsAndChart)
    ViewPager vpRecordsAndChart;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tlRecordsAndChart)
    TabLayout tlRecordsAndChart;

    ChartFragment chartFragment;
    RecordsFragment recordsFragment;
    EventsFragment eventsFragment;

    /**
     * True once the list has been put into the all-selected state, either by selectAll or by
     * updateSelectionTint(true). toggleSelection reads it to choose between selecting and
     * clearing.
     */
    private boolean recordsSelected;
    private boolean eventsSelected;

    /**
     * Replaced in readUserId, which also falls back to 1 when the intent has no "userId" extra.
     */
    int userId = 1;
    /**
     * Page index matching the order in setupViewPager: 0 records, 1 chart, 2 events. It starts at
     * 0 because the pager opens on its first page.
     */
    int currentTab = 0;

    /**
     * Flips the current list between all selected and none. For example, on tab 0 with
     * recordsSelected false, selectAll sets it to true and the icon turns black. On tab 1 nothing
     * happens.
     */
    private void toggleSelection() {
        if (currentTab == 0) { // item records
            if (recordsFragment != null) {
                if (!recordsSelected) {
                    selectAll();
                } else {
                    deselectAll();
                }
                // Passes the flag that selectAll or deselectAll just changed, so the tint matches
                // the new state.
                updateSelectionTint(recordsSelected);
            }
        } else if (currentTab == 2) { // item events
            if (eventsFragment != null) {
                if (!eventsSelected) {
                    selectAll();
                } else {
                    deselectAll();
                }
                updateSelectionTint(eventsSelected);
            }
        }
    }

    private void initFragments() {
        chartFragment = new ChartFragment();
        recordsFragment = new RecordsFragment();
        eventsFragment = new EventsFragment();

        // The same Bundle object is given to all three fragments, so each receives the id under
        // the key "userId".
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        chartFragment.setArguments(bundle);
        recordsFragment.setArguments(bundle);
        eventsFragment.setArguments(bundle);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.records);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.ic_delete_icon);
        ivInApp.setImageResource(R.drawable.ic_all_select);
    }

    private void setupPageListener() {
        // Leaving a list page while it is in selection mode ends that mode, so a selection never
        // survives off-screen.
        vpRecordsAndChart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentTab still names the tab left while its selection ends, so that tab's
                // select-all flag is the one reset.
                switch (position) {
                    case 0:
                        // Arriving at records ends any selection on events; a selection already on
                        // records is left alone.
                        if (eventsFragment.selectionMode) {
                            eventsFragment.exitSelectionMode();
                        }
                        currentTab = 0;
                        break;
                    case 1:
                        // The chart has no selection, so both lists' selection modes are ended.
                        if (recordsFragment.selectionMode) {
                            recordsFragment.exitSelectionMode();
                        }
                        if (eventsFragment.selectionMode) {
                            eventsFragment.exitSelectionMode();
                        }
                        currentTab = 1;
                        break;
                    case 2:
                        if (recordsFragment.selectionMode) {
                            recordsFragment.exitSelectionMode();
                        }
                        currentTab = 2;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void init() {
        setupToolbar();
        // Must run before initFragments, or the fragments' arguments would carry the field default
        // instead of the intent's id.
        readUserId();
        initFragments();
        setupViewPager(vpRecordsAndChart);
        setupPageListener();
    }

    /**
     * Adapter positions follow the order of the add calls, and currentTab's checks rely on that
     * order. Linking the TabLayout keeps tab taps and swipes in step.
     */
    private void setupViewPager(ViewPager viewPager) {
        RecordsPagerAdapter adapter = new RecordsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(recordsFragment);
        adapter.addFragment(chartFragment);
        adapter.addFragment(eventsFragment);
        viewPager.setAdapter(adapter);
        tlRecordsAndChart.setupWithViewPager(vpRecordsAndChart);
    }

    /**
     * Clears the current list and its flag. Does nothing on the chart tab.
     */
    private void deselectAll() {
        if (currentTab == 0) {
            recordsFragment.clearSelection();
            recordsSelected = false;
        } else if (currentTab == 2) {
            eventsFragment.clearSelection();
            eventsSelected = false;
        }
    }

    private void readUserId() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 1);
        DebugLog.log("userID", "" + userId);
    }

    /**
     * Selects every item in the current list and marks its flag. Does nothing on the chart tab.
     */
    private void selectAll() {
        if (currentTab == 0) { // item records
            recordsFragment.selectAll();
            recordsSelected = true;
        } else if (currentTab == 2) { // item events
            eventsFragment.selectAll();
            eventsSelected = true;
        }
    }

    /**
     * SRC_ATOP recolours the icon's opaque pixels: black when everything is selected, light indigo
     * otherwise. It also writes the same value into the current tab's flag, so the next
     * toggleSelection takes the opposite action.
     */
    public void updateSelectionTint(boolean isAllSelected) {
        if (isAllSelected) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(colorFilter);
            if (currentTab == 0) { // item records
                recordsSelected = true;
            } else if (currentTab == 2) { // item events
                eventsSelected = true;
            }
        } else {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.lightIndigo), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(colorFilter);
            if (currentTab == 0) { // item records
                recordsSelected = false;
            } else if (currentTab == 2) { // item events
                eventsSelected = false;
            }
        }
    }

    /**
     * GONE also frees the icon's space in the toolbar, unlike INVISIBLE.
     */
    public void setAppCenterVisible(boolean visible) {
        if (visible)
            ivAppCenter.setVisibility(View.VISIBLE);
        else
            ivAppCenter.setVisibility(View.GONE);
    }

    public void setInAppVisible(boolean visible) {
        if (visible)
            ivInApp.setVisibility(View.VISIBLE);
        else
            ivInApp.setVisibility(View.GONE);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_records_chart_and_events;
    }

    @Override
    public void onBackPressed() {
        // On a list page in selection mode, the first back press only ends the selection. The
        // activity closes on a later press, or straight away from the chart.
        if (currentTab == 0) {
            if (recordsFragment.selectionMode) {
                recordsFragment.exitSelectionMode();
            } else
                super.onBackPressed();
        } else if (currentTab == 2) {
            if (eventsFragment.selectionMode) {
                eventsFragment.exitSelectionMode();
            } else
                super.onBackPressed();
        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        AdMobManager.loadBanner(rlAds, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the chart is showing does this end any leftover selection modes in the lists.
        // The fragment fields are set in onCreate, so they are not null here.
        if (currentTab != 0 && currentTab != 2) {
            if (recordsFragment.selectionMode) {
                recordsFragment.exitSelectionMode();
            }
            if (eventsFragment.selectionMode) {
                eventsFragment.exitSelectionMode();
            }
        }
    }

    /**
     * The delete icon asks the current list to confirm deletion (nothing on the chart), the end
     * icon acts as back, and the select-all icon toggles selection.
     */
    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.ivInApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAppCenter:
                if (currentTab == 0)
                    recordsFragment.confirmDeleteRecords();
                else if (currentTab == 2)
                    eventsFragment.confirmDeleteEvents();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivInApp:
                toggleSelection();
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected ActivityCallback getActivityCallback() {
        // Supplies this activity as the ActivityCallback that BaseActivity asks for.
        return this;
    }
}
