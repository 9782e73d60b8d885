/*
 * Connects AllUsersActivity's annotated fields to views found under a given root view and routes
 * clicks on the delete, select-all and back icons to onViewClicked. The constructor does every
 * lookup and sets every listener, and unbind undoes both. unbind may run only once for a given
 * binding.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;

public class AllUsersActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call fail.
     */
    private AllUsersActivity target;

    /**
     * Each clickable view is kept here so unbind can remove its listener after the activity's own
     * fields are cleared.
     */
    private View ivAppCenterView;

    private View ivInAppView;

    private View ivEndView;

    /**
     * source is the root view to search; each id must exist under it and match the declared type,
     * or construction stops with an exception.
     */
    public AllUsersActivity_ViewBinding(final AllUsersActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, using the description
        // text to name the field and method in the message.
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        ivAppCenterView = view;
        // The click reaches the activity through a debouncing listener that drops a click arriving
        // while a previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
        target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        ivInAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        ivEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.rvAllUsers = Utils.findRequiredViewAsType(source, R.id.rvAllUsers, "field 'rvAllUsers'", CustomRecyclerView.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
        target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
        target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AllUsersActivity target = this.target;
        // Guards against a second unbind, since the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppCenter = null;
        target.tvToolbarTitle = null;
        target.ivInApp = null;
        target.ivEnd = null;
        target.tbMain = null;
        target.rvAllUsers = null;
        target.ivEmptyImage = null;
        target.pbLoader = null;
        target.tvEmptyTitle = null;
        target.tvEmptyDescription = null;
        target.btnEmpty = null;
        target.llEmptyViewMain = null;
        target.rlAds = null;

        // Listeners are removed through the stored views because the activity fields pointing at
        // them are already null.
        ivAppCenterView.setOnClickListener(null);
        ivAppCenterView = null;
        ivInAppView.setOnClickListener(null);
        ivInAppView = null;
        ivEndView.setOnClickListener(null);
        ivEndView = null;
    }
}
