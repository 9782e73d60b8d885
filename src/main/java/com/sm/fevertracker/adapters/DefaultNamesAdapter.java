/*
 * Lists plain strings as removable default names, one row each, with a remove card that reports
 * only the row's position to the NameActionListener. The list is passed in by reference, and there
 * is no setter. The adapter never modifies it, so whoever changes the list must notify the adapter
 * before rows reflect the change.
 */
package com.sm.fevertracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sm.fevertracker.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class DefaultNamesAdapter extends RecyclerView.Adapter<DefaultNamesAdapter.myViewHolder> {

    private Context context;
    private List<String> names;
    NameActionListener listener;

    /**
     * Receives just the index of the tapped row; the implementer resolves it against its own list.
     */
    public interface NameActionListener {
        void removeName(int pos);
    }

    public DefaultNamesAdapter(NameActionListener listener, Context context, List<String> names) {
        this.listener = listener;
        this.context = context;
        this.names = names;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_default_values, parent, false);
        return new myViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // The string is shown as stored, with no prefix or formatting.
        holder.tvDefaultName.setText(names.get(position));
        // The position captured at bind time is the only data passed, so it must still match the
        // caller's list when tapped.
        holder.cvRemove.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    private void onRemoveClicked(int pos, View view) {
        listener.removeName(pos);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDefaultName)
        AppCompatTextView tvDefaultName;
        @BindView(R.id.cvRemove)
        NeumorphCardView cvRemove;

        NameActionListener listener;

        public myViewHolder(@NonNull View itemView, NameActionListener listener) {
            super(itemView);
            this.listener = listener;
            // ButterKnife fills the two @BindView fields from itemView before any bind call uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
