/*
 * Binds views from a DefaultMedicineFragment's inflated layout into the fragment's fields by id,
 * and sends taps on the add card to the fragment's onViewClicked. The constructor fails at once if
 * any required view is missing or has the wrong type. unbind reverses every assignment and
 * detaches the listener, and may run only once per binding.
 */
package com.sm.fevertracker.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;

import soup.neumorphism.NeumorphCardView;

public class DefaultMedicineFragment_ViewBinding implements Unbinder {
  private DefaultMedicineFragment target;

  /**
   * Held here so unbind can detach the click listener even after the fragment's field has been
   * nulled.
   */
  private View cardView;

  public DefaultMedicineFragment_ViewBinding(final DefaultMedicineFragment target, View source) {
    this.target = target;

    target.rvDefaultName = Utils.findRequiredViewAsType(source, R.id.rvDefaultName, "field 'rvDefaultName'", CustomRecyclerView.class);
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    // Looked up as a plain View so that one reference serves both the typed field and the listener
    // below.
    View view = Utils.findRequiredView(source, R.id.cvAddDefaultNames, "field 'cvAddDefaultNames' and method 'onViewClicked'");
    target.cvAddDefaultNames = Utils.castView(view, R.id.cvAddDefaultNames, "field 'cvAddDefaultNames'", NeumorphCardView.class);
    cardView = view;
    // Butterknife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so onViewClicked will not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DefaultMedicineFragment target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call still hits the guard above.
    this.target = null;

    target.rvDefaultName = null;
    target.ivEmptyImage = null;
    target.pbLoader = null;
    target.tvEmptyTitle = null;
    target.tvEmptyDescription = null;
    target.btnEmpty = null;
    target.llEmptyViewMain = null;
    target.cvAddDefaultNames = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable through the view.
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
