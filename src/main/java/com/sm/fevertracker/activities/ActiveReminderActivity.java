/*
 * Shows the active reminders screen: a toolbar with a back arrow above a tab strip, and a
 * swipeable pager with two pages, check-up reminders first and medicine reminders second. onCreate
 * hands off to init, which fills the toolbar and then builds the pager. The tab strip takes its
 * tabs from the pager's adapter, so it can only be linked once that adapter is set. A click on the
 * back arrow goes through onBackPressed.
 */
package com.sm.fevertracker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.ActivityCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.CheckUpPagerAdapter;
import com.sm.fevertracker.fragments.ActiveCheckupReminderFragment;
import com.sm.fevertracker.fragments.ActiveMedicineReminderFragment;

public class ActiveReminderActivity extends BaseLayoutActivity {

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
    @BindView(R.id.tlActiveReminders)
    TabLayout tlActiveReminders;
    @BindView(R.id.vpActiveReminder)
    ViewPager vpActiveReminder;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Both page fragments are created anew in setupViewPager on each onCreate, and the adapter
     * shows them in the order they were added.
     */
    ActiveCheckupReminderFragment checkupFragment;
    ActiveMedicineReminderFragment medicineFragment;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_active_reminder;
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init reads the bound views, so it must come after super.onCreate.
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setupToolbar();
        setupViewPager();
    }

    private void setupViewPager() {
        checkupFragment = new ActiveCheckupReminderFragment();
        medicineFragment = new ActiveMedicineReminderFragment();

        CheckUpPagerAdapter checkUpPagerAdapter = new CheckUpPagerAdapter(getSupportFragmentManager());
        // The order of adding sets the page order: check-ups at index 0, medicines at index 1.
        checkUpPagerAdapter.addFragment(checkupFragment);
        checkUpPagerAdapter.addFragment(medicineFragment);
        vpActiveReminder.setAdapter(checkUpPagerAdapter);
        // This runs after setAdapter, because the tab strip builds one tab for each adapter page
        // and takes each tab's title from the adapter.
        tlActiveReminders.setupWithViewPager(vpActiveReminder);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.active_reminder);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivEnd)
    public void onViewClicked() {
        // The toolbar's back arrow takes the same path as the system back key.
        onBackPressed();
    }
}
