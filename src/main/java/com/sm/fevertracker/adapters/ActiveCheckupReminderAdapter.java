/*
 * Shows checkup reminders in a RecyclerView, one row per UserDetailsModel, each labelled with its
 * reminder time as day/month/year and 12-hour clock. The host passes a ReminderActionListener.
 * Tapping a row's remove card hands that row's position and model back to the listener, and the
 * adapter itself never changes the list. setReminders swaps in a new list and redraws every row.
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
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class ActiveCheckupReminderAdapter extends RecyclerView.Adapter<ActiveCheckupReminderAdapter.myViewHolder> {

    private Context context;
    private List<UserDetailsModel> reminders;
    ReminderActionListener listener;

    /**
     * The remove action's callback. The adapter only reports which row was tapped; any removal and
     * refresh happen on the listener's side.
     */
    public interface ReminderActionListener {
        void removeReminder(int pos, UserDetailsModel model);
    }

    public ActiveCheckupReminderAdapter(ReminderActionListener listener, Context context, List<UserDetailsModel> reminders) {
        this.listener = listener;
        this.context = context;
        this.reminders = reminders;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_default_values, parent, false);
        return new myViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        UserDetailsModel model = reminders.get(position);
        // getReminderDate is read as epoch milliseconds and formatted in the device's default
        // locale and time zone, so a reminder at 14:30 ends in "02:30 PM".
        String date = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date(model.getReminderDate()));
        holder.tvDefaultName.setText("Reminder at:- ".concat(date));
        // Position and model are captured when the row is bound, so the listener receives the
        // values from that bind; setReminders rebinds every row and refreshes them.
        holder.cvRemove.setOnClickListener(view -> onRemoveClicked(position, model, view));
    }

    private void onRemoveClicked(int pos, UserDetailsModel model, View view) {
        listener.removeReminder(pos, model);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDefaultName)
        AppCompatTextView tvDefaultName;
        @BindView(R.id.cvRemove)
        NeumorphCardView cvRemove;

        ReminderActionListener listener;

        public myViewHolder(@NonNull View itemView, ReminderActionListener listener) {
            super(itemView);
            this.listener = listener;
            // Binding after super() fills the two @BindView fields through the matching view
            // binding class, so they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setReminders(List<UserDetailsModel> list) {
        this.reminders = list;
        // notifyDataSetChanged rebinds all visible rows, since no per-item change is computed for
        // the new list.
        notifyDataSetChanged();
    }
}
