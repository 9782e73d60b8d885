/*
 * Lists a medicine's reminder times, kept as "hour:minute" strings, and shows each one as 12-hour
 * text with AM or PM after a prefix from string resources. Tapping a row's remove icon passes only
 * that row's position to the ReminderTimeListener. The list belongs to the caller and is never
 * changed here, and there is no setter, so the caller must notify the adapter after changing the
 * list.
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

import app.core.adapter.listeners.ReminderTimeListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sm.fevertracker.R;

import java.util.List;

public class AllMedicineReminderAdapter extends RecyclerView.Adapter<AllMedicineReminderAdapter.MyViewHolder> {

    private Context context;
    private List<String> times;
    private ReminderTimeListener listener;

    public AllMedicineReminderAdapter(Context context, List<String> times, ReminderTimeListener listener) {
        this.context = context;
        this.times = times;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_med_reminder_list, parent, false);
        return new MyViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Stored time is 24-hour "hour:minute"; shown in 12-hour form with AM/PM
        String[] timeParts = times.get(position).split(":");

        // Each entry needs a colon and integer parts; a string without them makes the index or
        // parseInt throw during binding.
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);

        String amPm = " AM";
        String timeText;

        // Hours 13 to 23 become 1 to 11 PM, zero-padded below 10, so "15:5" shows as "03:05 PM".
        if (hour > 12) {
            hour = hour - 12;
            if (hour < 10) {
                timeText = "0".concat(String.valueOf(hour));
            } else {
                timeText = String.valueOf(hour);
            }
            amPm = " PM";
        } else if (hour < 10) {
            timeText = "0".concat(String.valueOf(hour));
            if (timeText.equalsIgnoreCase("00")) {
                timeText = "12";
            }
        } else {
            timeText = String.valueOf(hour);
            if (hour == 12) {
                amPm = " PM";
            }
        }
        // Minutes below 10 get a leading zero, so minute 7 becomes ":07".
        if (minute < 10) {
            timeText = timeText.concat(":0".concat(String.valueOf(minute)).concat(amPm));
        } else {
            timeText = timeText.concat(":".concat(String.valueOf(minute)).concat(amPm));
        }
        // The resource text is joined directly to the time, so any space between them comes from
        // reminder_at itself.
        holder.tvReminderTime.setText(context.getString(R.string.reminder_at).concat(timeText));
        // Only the position bound here reaches the listener, and the listener must resolve it
        // against its own list.
        holder.ivRemove.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    private void onRemoveClicked(int pos, View view) {
        listener.removeReminderTime(pos);
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvReminderTime)
        AppCompatTextView tvReminderTime;
        @BindView(R.id.ivRemove)
        AppCompatImageView ivRemove;

        ReminderTimeListener listener;

        MyViewHolder(View view, ReminderTimeListener listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.listener = listener;
        }
    }
}
