/*
 * Binds ReportActivity's view fields to views found under a source view and sends clicks on six of
 * them to the activity's onViewClicked, which branches on the view id. The constructor does all
 * the lookups and attaches the listeners, and unbind reverses both, clearing the activity's fields
 * and detaching every listener. Each clickable view is also kept here so its listener can be
 * removed later. A required view that is missing or of the wrong type fails with the description
 * string passed to Butter Knife's Utils, and a second call to unbind throws.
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

import soup.neumorphism.NeumorphCardView;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees null and throws.
   */
  private ReportActivity target;

  /**
   * This field and the five below hold the clickable views so that unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  private View viewAddImage;

  private View viewAppCenter;

  private View viewInApp;

  private View viewEnd;

  private View viewChooseImage;

  private View viewCaptureImage;

  /**
   * Each clickable view is found once, cast into the activity's field, stored here, and then given
   * a listener that passes the view to onViewClicked.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling go straight to a typed lookup; the string names the field in
    // the error raised if the id is absent.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.cvAddImage, "field 'cvAddImage' and method 'onViewClicked'");
    target.cvAddImage = Utils.castView(view, R.id.cvAddImage, "field 'cvAddImage'", NeumorphCardView.class);
    viewAddImage = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    viewAppCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    viewInApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    viewEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views from here are bound without listeners.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rvReport, "field 'rvReport'", CustomRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvChooseImage, "field 'cvChooseImage' and method 'onViewClicked'");
    target.cvChooseImage = Utils.castView(view, R.id.cvChooseImage, "field 'cvChooseImage'", NeumorphCardView.class);
    viewChooseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvCaptureImage, "field 'cvCaptureImage' and method 'onViewClicked'");
    target.cvCaptureImage = Utils.castView(view, R.id.cvCaptureImage, "field 'cvCaptureImage'", NeumorphCardView.class);
    viewCaptureImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind call fails at once instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;
    target.cvAddImage = null;
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvReport = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.cvChooseImage = null;
    target.cvCaptureImage = null;
    target.llCamera = null;

    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewAppCenter.setOnClickListener(null);
    viewAppCenter = null;
    viewInApp.setOnClickListener(null);
    viewInApp = null;
    viewEnd.setOnClickListener(null);
    viewEnd = null;
    viewChooseImage.setOnClickListener(null);
    viewChooseImage = null;
    viewCaptureImage.setOnClickListener(null);
    viewCaptureImage = null;
  }
}
