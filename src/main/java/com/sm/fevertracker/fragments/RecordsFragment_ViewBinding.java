/*
 * Connects RecordsFragment's view fields to the views found by id in an inflated layout, then
 * clears them again so the fragment stops holding those views. The constructor must run before the
 * fields are used, and unbind() may run only once per binding.
 */
package com.sm.fevertracker.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;

/**
 * Binds the views of RecordsFragment from its inflated layout. unbind() reverses it.
 */
public class RecordsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() knows whose fields to clear; it is null after unbinding.
   */
  private RecordsFragment target;

  public RecordsFragment_ViewBinding(RecordsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout mismatch shows up at bind time rather than later as a null field.
    target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
    target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
    target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordsFragment target = this.target;
    // Clearing target before the fields are nulled makes any second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyImage = null;
    target.llEmptyViewMain = null;
    target.btnEmpty = null;
    target.pbLoader = null;
    target.tvEmptyDescription = null;
    target.tvEmptyTitle = null;
    target.rvRecords = null;
  }
}
