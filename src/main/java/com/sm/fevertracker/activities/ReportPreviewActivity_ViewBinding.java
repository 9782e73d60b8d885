/*
 * Connects ReportPreviewActivity's layout views to its fields and click handling. The constructor
 * looks up each required view in source, casts it to the field's type and stores it on target.
 * ivEnd, cvCancel and cvSave also get debounced listeners that forward to target.onViewClicked.
 * unbind reverses this once: it clears every field and listener, and a second call throws.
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

import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class ReportPreviewActivity_ViewBinding implements Unbinder {
  private ReportPreviewActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View cvCancelView;
  private View cvSaveView;
  private View ivEndView;

  public ReportPreviewActivity_ViewBinding(final ReportPreviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, then given a
    // listener.
    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // A required lookup throws with a message naming the field and method if the id is missing
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // The debounced listener drops extra clicks that arrive before the first one is handled, so a
    // quick double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.cvCancel, "field 'cvCancel' and method 'onViewClicked'");
    target.cvCancel = Utils.castView(view, R.id.cvCancel, "field 'cvCancel'", NeumorphCardView.class);
    cvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSave, "field 'cvSave' and method 'onViewClicked'");
    target.cvSave = Utils.castView(view, R.id.cvSave, "field 'cvSave'", NeumorphCardView.class);
    cvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottomButtons = Utils.findRequiredViewAsType(source, R.id.llBottomButtons, "field 'llBottomButtons'", LinearLayout.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportPreviewActivity target = this.target;
    // target also marks whether the binding is still active; because it is nulled first, a second
    // unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.ivReport = null;
    target.cvCancel = null;
    target.cvSave = null;
    target.llBottomButtons = null;
    target.rlAds = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer reference the activity.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    cvCancelView.setOnClickListener(null);
    cvCancelView = null;
    cvSaveView.setOnClickListener(null);
    cvSaveView = null;
  }
}
