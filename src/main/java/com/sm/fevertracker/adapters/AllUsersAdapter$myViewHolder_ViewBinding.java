/*
 * Connects a user row's holder to its initial text, name text and selection mark by id lookup with
 * type check; unbind releases all three views.
 */
package com.sm.fevertracker.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sm.fevertracker.R;

public class AllUsersAdapter$myViewHolder_ViewBinding implements Unbinder {
  private AllUsersAdapter.myViewHolder target;

  public AllUsersAdapter$myViewHolder_ViewBinding(AllUsersAdapter.myViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so none of
    // the three fields remain null after construction.
    target.tvUserInitial = Utils.findRequiredViewAsType(source, R.id.tvUserInitial, "field 'tvUserInitial'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.ivSelection, "field 'ivSelection'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AllUsersAdapter.myViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserInitial = null;
    target.tvUserName = null;
    target.ivSelection = null;
  }
}
