/*
 * Connects ActiveReminderActivity's view fields to the views in its layout and wires the back
 * arrow to onViewClicked. The constructor looks up each view by id and expected type under the
 * given root and stores it on the target. unbind reverses this: it clears the target's fields and
 * removes the click listener. The binding holds the target until unbind, which may run only once.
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

public class ActiveReminderActivity_ViewBinding implements Unbinder {
  private ActiveReminderActivity target;

  /**
   * Kept here so that unbind can still detach the listener after the target's ivEnd field has been
   * cleared.
   */
  private View ivEndView;

  public ActiveReminderActivity_ViewBinding(final ActiveReminderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails as soon as the id is missing from the layout or the view has another
    // type, rather than leaving a null field.
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // ivEnd is looked up once and then used twice, both as the stored field and as the view that
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tlActiveReminders = Utils.findRequiredViewAsType(source, R.id.tlActiveReminders, "field 'tlActiveReminders'", TabLayout.class);
    target.vpActiveReminder = Utils.findRequiredViewAsType(source, R.id.vpActiveReminder, "field 'vpActiveReminder'", ViewPager.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActiveReminderActivity target = this.target;
    // The first call sets target to null before it clears the fields, so a second unbind finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.tlActiveReminders = null;
    target.vpActiveReminder = null;
    target.rlAds = null;

    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
