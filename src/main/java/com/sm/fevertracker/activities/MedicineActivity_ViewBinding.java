/*
 * Connects MedicineActivity's view fields to the views in a given root by id and routes clicks to
 * its onViewClicked method. Each lookup is required and type-checked, so a missing or wrongly
 * typed view fails while binding. The four clickable views are kept in fields so unbind can detach
 * their listeners. unbind then nulls every bound field and the target, and it can run only once.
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

public class MedicineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private MedicineActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View appCenterView;
  private View inAppView;
  private View endView;
  private View addMedicineView;

  public MedicineActivity_ViewBinding(MedicineActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and fails with an error naming the field and method if the layout lacks
    // it.
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    // Casts to the field's type, failing with the field name in the message if the view has
    // another class.
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    appCenterView = view;
    // The debouncing listener drops clicks that arrive in quick succession, then forwards to
    // onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable only need a combined find-and-cast, so no reference to them is
    // kept.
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
    target.rvMedicineRecords = Utils.findRequiredViewAsType(source, R.id.rvMedicineRecords, "field 'rvMedicineRecords'", CustomRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    // The add card is the fourth view routed to onViewClicked, matching the ids listed in the
    // activity's @OnClick.
    view = Utils.findRequiredView(source, R.id.cvAddMedicine, "field 'cvAddMedicine' and method 'onViewClicked'");
    target.cvAddMedicine = Utils.castView(view, R.id.cvAddMedicine, "field 'cvAddMedicine'", NeumorphCardView.class);
    addMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MedicineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not held after
    // unbinding.
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvMedicineRecords = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.cvAddMedicine = null;
    target.rlAds = null;

    // Each stored view loses its listener, which would otherwise still call into the activity.
    appCenterView.setOnClickListener(null);
    appCenterView = null;
    inAppView.setOnClickListener(null);
    inAppView = null;
    endView.setOnClickListener(null);
    endView = null;
    addMedicineView.setOnClickListener(null);
    addMedicineView = null;
  }
}
