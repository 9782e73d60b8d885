/*
 * Lists reminder strings in a RecyclerView. Each row shows the reminder_set_msg resource text
 * followed by one reminder and a delete button. Pressing delete reports only the row position to
 * the OnReminderActionListener. The adapter has no setter or notify call of its own, so whoever
 * handles delete must change the shared list and refresh the view.
 */
package com.sm.fevertracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sm.fevertracker.R;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class MedicineRemindersAdapter extends RecyclerView.Adapter<MedicineRemindersAdapter.myViewHolder> {

    public interface OnReminderActionListener {
        void onDeleteClick(int pos);
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMedicineReminder)
        AppCompatTextView tvMedicineReminder;

        @BindView(R.id.cvDelete)
        NeumorphCardView cvDelete;

        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;

        OnReminderActionListener listener;

        public myViewHolder(@NonNull View itemView, OnReminderActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }
    }

    private void handleDeleteClick(int pos, View view) {
        listener.onDeleteClick(pos);
    }

    private Context context;
    private List<String> reminders;
    /**
     * The same listener is also handed to every holder created in onCreateViewHolder.
     */
    OnReminderActionListener listener;

    public MedicineRemindersAdapter(Context context, List<String> reminders
            , OnReminderActionListener listener) {
        this.context = context;
        this.reminders = reminders;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // concat adds no separator, so any space between the resource text and the reminder must
        // already be in the string resource.
        holder.tvMedicineReminder.setText(context.getString(R.string.reminder_set_msg)
                .concat(reminders.get(position)));
        // The position is fixed when the row is bound and passed to the listener unchanged.
        holder.cvDelete.setOnClickListener(view -> handleDeleteClick(position, view));
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_medicine_reminder, parent, false)
                , listener);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }
}
