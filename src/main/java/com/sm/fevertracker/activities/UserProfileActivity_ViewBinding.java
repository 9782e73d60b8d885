/*
 * Binds the profile screen's eight views by id onto the target's fields and sends clicks on the
 * end icon through a debouncing listener to onViewClicked. unbind nulls every field, removes that
 * listener and throws if the bindings were already cleared. The constructor must run once on the
 * UI thread before the target uses its views.
 */
package com.sm.fevertracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sm.fevertracker.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * Holds the end icon's view apart from the target's field, so unbind can remove its listener
   * after that field is nulled.
   */
  private View ivEndView;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // Looked up as a plain view, then cast, because the same view also gets the click listener;
    // the description names both field and method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tlMedicineAndEvents = Utils.findRequiredViewAsType(source, R.id.tlMedicineAndEvents, "field 'tlMedicineAndEvents'", TabLayout.class);
    target.vpMedicineAndEvents = Utils.findRequiredViewAsType(source, R.id.vpMedicineAndEvents, "field 'vpMedicineAndEvents'", ViewPager.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.tlMedicineAndEvents = null;
    target.vpMedicineAndEvents = null;
    target.rlAds = null;

    // Removing the listener drops its reference to the target.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
