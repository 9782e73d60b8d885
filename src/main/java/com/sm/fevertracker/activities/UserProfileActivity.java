/*
 * Screen with a toolbar showing the default medicines and events title and a back arrow, above a
 * tab bar linked to a pager. The pager holds two fragments, medicine then event; the end icon acts
 * as the back button.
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
import com.sm.fevertracker.adapters.MedicineEventPagerAdapter;
import com.sm.fevertracker.fragments.DefaultEventFragment;
import com.sm.fevertracker.fragments.DefaultMedicineFragment;

public class UserProfileActivity extends BaseLayoutActivity implements ActivityCallback {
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
    @BindView(R.id.tlMedicineAndEvents)
    TabLayout tlMedicineAndEvents;
    @BindView(R.id.vpMedicineAndEvents)
    ViewPager vpMedicineAndEvents;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    DefaultMedicineFragment medicineFragment;
    DefaultEventFragment eventFragment;

    private void init() {
        setupToolbar();
        setupViewPager();
    }

    /**
     * Fragments are new on each call, and the order they are added sets their page and tab order.
     */
    private void setupViewPager() {
        eventFragment = new DefaultEventFragment();
        medicineFragment = new DefaultMedicineFragment();

        MedicineEventPagerAdapter adapter = new MedicineEventPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(medicineFragment);
        adapter.addFragment(eventFragment);

        // Setting adapter to view pager
        vpMedicineAndEvents.setAdapter(adapter);

        // set view pager to tabs
        tlMedicineAndEvents.setupWithViewPager(vpMedicineAndEvents);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.default_med_event);
        // The end icon becomes the back arrow; its click is wired to onViewClicked by the view
        // binding.
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ivEnd)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    /**
     * Nothing runs when the base callback completes; this screen sets itself up in onCreate.
     */
    @Override
    public void onComplete() {}
}
