/*
 * Keeps a vertical RecyclerView and an empty-state view in step: an observer registered on the
 * current adapter calls updateEmptyView on each change, insert and remove, and that shows exactly
 * one of the two. setEmptyView must be called before setEmptyData, because setEmptyData writes
 * straight into the empty view's children.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sm.fevertracker.R;

/**
 * A vertical list that shows its empty view (see layout_empty_view) instead of itself while its
 * adapter holds no items.
 */
public class CustomRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Item updates and moves do not change the item count, so only these three events are watched.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout manager is set here, so the list is vertical unless a caller replaces it.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering from the old adapter stops it from toggling this view after it has been
        // swapped out.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Fills the empty view: its description, its image, and the loader while loading.
     */
    public void setEmptyData(String description, @DrawableRes int image, boolean loading) {
        setEmptyData(description, loading);
        ((ImageView) emptyView.findViewById(R.id.ivEmptyImage)).setImageResource(image);
    }

    public void setEmptyData(String description, boolean loading) {
        ((TextView) emptyView.findViewById(R.id.tvEmptyDescription)).setText(description);
        emptyView.findViewById(R.id.pbLoader).setVisibility(loading ? VISIBLE : GONE);
    }

    private void updateEmptyView() {
        Adapter adapter = getAdapter();
        // Without an empty view or an adapter nothing changes, so the list keeps whatever
        // visibility it had.
        if (emptyView == null || adapter == null) return;
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // While the adapter is empty the list itself is hidden, so only the empty view takes its
        // space.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
