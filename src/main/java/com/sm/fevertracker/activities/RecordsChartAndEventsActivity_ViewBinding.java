/*
 * Wires the activity's bound fields to views found under the source view. Clicks on the three
 * toolbar icons are routed to onViewClicked through debouncing listeners. The constructor fails if
 * a required view is missing or has the wrong type, and keeps the clickable views so their
 * listeners can be detached later. unbind may be called only once; it nulls the activity's view
 * fields and this object's own references.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sm.fevertracker.R;

public class RecordsChartAndEventsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private RecordsChartAndEventsActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View appCenterView;
    private View inAppView;
    private View endView;


    public RecordsChartAndEventsActivity_ViewBinding(final RecordsChartAndEventsActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message built from the description string if the id is not found. castView
        // then checks that the view has the declared type.
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        appCenterView = view;
        // The listener suppresses rapid repeated clicks before passing the view to onViewClicked,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
        target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        inAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.vpRecordsAndChart = Utils.findRequiredViewAsType(source, R.id.vpRecordsAndChart, "field 'vpRecordsAndChart'", ViewPager.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.tlRecordsAndChart = Utils.findRequiredViewAsType(source, R.id.tlRecordsAndChart, "field 'tlRecordsAndChart'", TabLayout.class);
    }

    @Override
    public void unbind() {
        RecordsChartAndEventsActivity target = this.target;
        // A second call throws instead of running into fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppCenter = null;
        target.tvToolbarTitle = null;
        target.ivInApp = null;
        target.ivEnd = null;
        target.tbMain = null;
        target.vpRecordsAndChart = null;
        target.rlAds = null;
        target.tlRecordsAndChart = null;

        // Removing the listeners drops the anonymous classes that hold the captured activity.
        appCenterView.setOnClickListener(null);
        appCenterView = null;
        inAppView.setOnClickListener(null);
        inAppView = null;
        endView.setOnClickListener(null);
        endView = null;
    }
}
