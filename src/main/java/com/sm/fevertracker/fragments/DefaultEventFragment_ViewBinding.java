/*
 * Binds DefaultEventFragment's views from its inflated layout and later releases them. The
 * constructor fills eight view fields by id and routes clicks on the add-name card through a
 * debounced listener to onViewClicked(). unbind nulls those fields and detaches the listener, and
 * it may be called only once.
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

public class DefaultEventFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. A null value marks the binding as already released.
     */
    private DefaultEventFragment target;

    private View viewCvAddDefaultNames;

    public DefaultEventFragment_ViewBinding(final DefaultEventFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has another class.
        target.rvDefaultName = Utils.findRequiredViewAsType(source, R.id.rvDefaultName, "field 'rvDefaultName'", CustomRecyclerView.class);
        target.ivEmptyImage = Utils.findRequiredViewAsType(source, R.id.ivEmptyImage, "field 'ivEmptyImage'", AppCompatImageView.class);
        target.pbLoader = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", AppCompatTextView.class);
        target.tvEmptyDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyDescription, "field 'tvEmptyDescription'", AppCompatTextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btnEmpty, "field 'btnEmpty'", AppCompatButton.class);
        target.llEmptyViewMain = Utils.findRequiredViewAsType(source, R.id.llEmptyViewMain, "field 'llEmptyViewMain'", LinearLayout.class);
        // The add card is fetched as a plain View first, so the same instance can take the
        // listener and be kept in viewCvAddDefaultNames for unbind.
        view = Utils.findRequiredView(source, R.id.cvAddDefaultNames, "field 'cvAddDefaultNames' and method 'onViewClicked'");
        target.cvAddDefaultNames = Utils.castView(view, R.id.cvAddDefaultNames, "field 'cvAddDefaultNames'", NeumorphCardView.class);
        viewCvAddDefaultNames = view;
        // Debouncing drops repeated taps until the main thread has run again, so a quick double
        // tap opens the name entry dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DefaultEventFragment target = this.target;
        // A second unbind throws here rather than failing on the already cleared listener view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDefaultName = null;
        target.ivEmptyImage = null;
        target.pbLoader = null;
        target.tvEmptyTitle = null;
        target.tvEmptyDescription = null;
        target.btnEmpty = null;
        target.llEmptyViewMain = null;
        target.cvAddDefaultNames = null;

        // The listener captures the fragment, so it is removed to stop the card from keeping the
        // fragment reachable.
        viewCvAddDefaultNames.setOnClickListener(null);
        viewCvAddDefaultNames = null;
    }
}
