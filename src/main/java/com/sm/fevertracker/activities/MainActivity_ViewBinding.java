/*
 * Butter Knife binding for MainActivity. The constructor looks up each view by id in source and
 * stores it in the matching activity field. For the eleven clickable views it also keeps its own
 * reference and attaches a listener that forwards to onViewClicked. unbind reverses this by
 * nulling the sixteen activity fields and detaching every listener, and it may run only once. The
 * ids here must stay in step with the @BindView and @OnClick annotations on MainActivity.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private MainActivity target;

  /**
   * Views that got click listeners are kept here because unbind nulls the activity fields first
   * and still needs these references to remove the listeners.
   */
  private View ivInAppView;
  private View ivEndView;
  private View ivAppCenterView;
  private View cvCheckupView;
  private View cvReportView;
  private View cvCheckupAdfreeView;
  private View cvReportAdfreeView;
  private View cvMedicineView;
  private View cvUserRecordView;
  private View cvMedicineAdfreeView;
  private View cvUserRecordAdfreeView;

  /**
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * is not of the expected class. The description string names the field and method in that error,
   * for example "field 'ivInApp' and method 'onViewClicked'".
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    ivInAppView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // been reset, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor parameter target, not the field, so it
        // keeps the activity reachable until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and has no separate reference kept here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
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
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    ivAppCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvCheckup, "field 'cvCheckup' and method 'onViewClicked'");
    target.cvCheckup = Utils.castView(view, R.id.cvCheckup, "field 'cvCheckup'", NeumorphCardView.class);
    cvCheckupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvReport, "field 'cvReport' and method 'onViewClicked'");
    target.cvReport = Utils.castView(view, R.id.cvReport, "field 'cvReport'", NeumorphCardView.class);
    cvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are bound only as fields; MainActivity toggles their visibility to
    // switch between the ad and ad-free layouts.
    target.rlAdsRec = Utils.findRequiredViewAsType(source, R.id.rlAdsRec, "field 'rlAdsRec'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cvCheckupAdfree, "field 'cvCheckupAdfree' and method 'onViewClicked'");
    target.cvCheckupAdfree = Utils.castView(view, R.id.cvCheckupAdfree, "field 'cvCheckupAdfree'", NeumorphCardView.class);
    cvCheckupAdfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvReportAdfree, "field 'cvReportAdfree' and method 'onViewClicked'");
    target.cvReportAdfree = Utils.castView(view, R.id.cvReportAdfree, "field 'cvReportAdfree'", NeumorphCardView.class);
    cvReportAdfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMainAdFree = Utils.findRequiredViewAsType(source, R.id.rlMainAdFree, "field 'rlMainAdFree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cvMedicine, "field 'cvMedicine' and method 'onViewClicked'");
    target.cvMedicine = Utils.castView(view, R.id.cvMedicine, "field 'cvMedicine'", NeumorphCardView.class);
    cvMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvUserRecord, "field 'cvUserRecord' and method 'onViewClicked'");
    target.cvUserRecord = Utils.castView(view, R.id.cvUserRecord, "field 'cvUserRecord'", NeumorphCardView.class);
    cvUserRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvMedicineAdfree, "field 'cvMedicineAdfree' and method 'onViewClicked'");
    target.cvMedicineAdfree = Utils.castView(view, R.id.cvMedicineAdfree, "field 'cvMedicineAdfree'", NeumorphCardView.class);
    cvMedicineAdfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eleven clickable views; every id in the activity's @OnClick list has one such
    // block.
    view = Utils.findRequiredView(source, R.id.cvUserRecordAdfree, "field 'cvUserRecordAdfree' and method 'onViewClicked'");
    target.cvUserRecordAdfree = Utils.castView(view, R.id.cvUserRecordAdfree, "field 'cvUserRecordAdfree'", NeumorphCardView.class);
    cvUserRecordAdfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the activity's fields are nulled
    // through it.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the inflated views.
    target.ivInApp = null;
    target.tvToolbarTitle = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.ivAppCenter = null;
    target.cvCheckup = null;
    target.cvReport = null;
    target.rlAdsRec = null;
    target.rlMain = null;
    target.cvCheckupAdfree = null;
    target.cvReportAdfree = null;
    target.rlMainAdFree = null;
    target.cvMedicine = null;
    target.cvUserRecord = null;
    target.cvMedicineAdfree = null;
    target.cvUserRecordAdfree = null;

    // Each listener holds the activity through its captured target, so setting it to null releases
    // that reference. The stored view is then nulled so this object holds no views either.
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    ivAppCenterView.setOnClickListener(null);
    ivAppCenterView = null;
    cvCheckupView.setOnClickListener(null);
    cvCheckupView = null;
    cvReportView.setOnClickListener(null);
    cvReportView = null;
    cvCheckupAdfreeView.setOnClickListener(null);
    cvCheckupAdfreeView = null;
    cvReportAdfreeView.setOnClickListener(null);
    cvReportAdfreeView = null;
    cvMedicineView.setOnClickListener(null);
    cvMedicineView = null;
    cvUserRecordView.setOnClickListener(null);
    cvUserRecordView = null;
    cvMedicineAdfreeView.setOnClickListener(null);
    cvMedicineAdfreeView = null;
    cvUserRecordAdfreeView.setOnClickListener(null);
    cvUserRecordAdfreeView = null;
  }
}
