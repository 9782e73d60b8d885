/*
 * Connects SettingActivity's rows to its fields and routes clicks on eleven views to
 * target.onViewClicked. The constructor finds each view by id and fails if one is missing. It
 * casts each view into the matching field and attaches a debounced listener; rlAds and
 * tvToolbarTitle are only looked up and cast. unbind may run once: it nulls the twelve fields,
 * detaches every listener and throws if called again.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the binding uses it to tell whether it is still active.
   */
  private SettingActivity target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener later.
   */
  private View rateAppView;
  private View shareAppView;
  private View licensesView;
  private View consentView;
  private View inAppView;
  private View privacyView;
  private View ivEndView;
  private View userView;
  private View introductionView;
  private View activeReminderView;
  private View checkUpdateView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Shared slot for whichever clickable view is currently being wired.
    View view;
    // The description string goes into the exception thrown when the id isn't in the layout,
    // naming the field and method so the mismatch can be traced.
    view = Utils.findRequiredView(source, R.id.llRateApp, "field 'llRateApp' and method 'onViewClicked'");
    target.llRateApp = Utils.castView(view, R.id.llRateApp, "field 'llRateApp'", LinearLayout.class);
    rateAppView = view;
    // The debounced listener forwards the click but ignores rapid repeats, so a double tap can't,
    // for example, open ActiveReminderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareApp, "field 'llShareApp' and method 'onViewClicked'");
    target.llShareApp = Utils.castView(view, R.id.llShareApp, "field 'llShareApp'", LinearLayout.class);
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLicenses, "field 'llLicenses' and method 'onViewClicked'");
    target.llLicenses = Utils.castView(view, R.id.llLicenses, "field 'llLicenses'", LinearLayout.class);
    licensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llConsent, "field 'llConsent' and method 'onViewClicked'");
    target.llConsent = Utils.castView(view, R.id.llConsent, "field 'llConsent'", LinearLayout.class);
    consentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInApp, "field 'llInApp' and method 'onViewClicked'");
    target.llInApp = Utils.castView(view, R.id.llInApp, "field 'llInApp'", LinearLayout.class);
    inAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The banner container and title have no click handler, so each is looked up and cast in one
    // step.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llUser, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.llUser, "field 'llUser'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntroduction, "field 'llIntroduction' and method 'onViewClicked'");
    target.llIntroduction = Utils.castView(view, R.id.llIntroduction, "field 'llIntroduction'", LinearLayout.class);
    introductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llActiveReminder, "field 'llActiveReminder' and method 'onViewClicked'");
    target.llActiveReminder = Utils.castView(view, R.id.llActiveReminder, "field 'llActiveReminder'", LinearLayout.class);
    activeReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The activity has no field for llCheckUpdate, so the view is only found and given a listener;
    // this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.llCheckUpdate, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field references are dropped first, so it no longer holds views from its
    // layout.
    target.llRateApp = null;
    target.llShareApp = null;
    target.llLicenses = null;
    target.llConsent = null;
    target.llInApp = null;
    target.llPrivacy = null;
    target.rlAds = null;
    target.ivEnd = null;
    target.tvToolbarTitle = null;
    target.llUser = null;
    target.llIntroduction = null;
    target.llActiveReminder = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    licensesView.setOnClickListener(null);
    licensesView = null;
    consentView.setOnClickListener(null);
    consentView = null;
    inAppView.setOnClickListener(null);
    inAppView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    userView.setOnClickListener(null);
    userView = null;
    introductionView.setOnClickListener(null);
    introductionView = null;
    activeReminderView.setOnClickListener(null);
    activeReminderView = null;
    // checkUpdateView is cleared like the others, even though the activity never had a field for
    // it.
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
