/*
 * Lists events in a RecyclerView, each row showing the event name, a date and time line, a
 * selection mark driven by the model, and an edit card. Taps, long presses and edit taps on a row
 * each pass its position and model to the matching EventActionListener method. The editable flag,
 * changed through setEditable, hides or shows every edit card. setEvents swaps the list, and both
 * setters rebind every row.
 */
package com.sm.fevertracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.EventsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.myViewHolder> {

    private Context context;
    private List<EventsModel> events;
    private EventActionListener listener;
    /**
     * Starts true, so edit cards show until setEditable(false) is called; it is read on each bind.
     */
    boolean editable = true;

    /**
     * Three separate callbacks let the row body, its long press and its edit card each lead to a
     * different action.
     */
    public interface EventActionListener {
        void eventClicked(int pos, EventsModel data);

        void eventLongClicked(int pos, EventsModel data);

        void editEvent(int pos, EventsModel data);
    }

    public EventsAdapter(Context context, List<EventsModel> events, EventActionListener listener) {
        this.context = context;
        this.events = events;
        this.listener = listener;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event, parent, false);
        return new myViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        EventsModel data = events.get(position);

        // Both visibility states are set because recycled holders may still show a previous item's
        // mark.
        if (data.isSelected()) {
            holder.ivSelection.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelection.setVisibility(View.GONE);
        }

        holder.tvEvent.setText(data.getEventName());

        // Event date is stored in seconds; the time part is shown exactly as stored
        String dateAndTime = new SimpleDateFormat("dd/MM/yyyy").format(new Date(data.getDate() * 1000L)).concat(" | ").concat(data.getTime());

        // GONE removes the edit card from layout entirely, so no edit tap can come from a hidden
        // card.
        if (editable) {
            holder.cvEdit.setVisibility(View.VISIBLE);
        } else {
            holder.cvEdit.setVisibility(View.GONE);
        }
        // The edit listener is attached even when the card is hidden, so showing it again needs
        // only a rebind.
        holder.cvEdit.setOnClickListener(view -> onEditClicked(position, data, view));
        holder.tvDateAndTime.setText(dateAndTime);
        holder.itemView.setOnClickListener(view -> onItemClicked(position, data, view));
        // Listeners are attached on each bind so recycled rows report their current item, not an
        // earlier one.
        holder.itemView.setOnLongClickListener(view -> onItemLongClicked(position, data, view));
    }

    private void onEditClicked(int pos, EventsModel data, View view) {
        listener.editEvent(pos, data);
    }

    private void onItemClicked(int pos, EventsModel data, View view) {
        listener.eventClicked(pos, data);
    }

    /**
     * Returning true consumes the long press, so no tap follows when the finger lifts.
     */
    private boolean onItemLongClicked(int pos, EventsModel data, View view) {
        listener.eventLongClicked(pos, data);
        return true;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEvent)
        AppCompatTextView tvEvent;
        @BindView(R.id.tvDateAndTime)
        AppCompatTextView tvDateAndTime;
        @BindView(R.id.cvEdit)
        NeumorphCardView cvEdit;
        @BindView(R.id.llDetails)
        LinearLayout llDetails;
        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;

        EventActionListener listener;

        public myViewHolder(@NonNull View itemView, EventActionListener listener) {
            super(itemView);
            this.listener = listener;
            // The @BindView fields are filled here from itemView, after super() has stored it.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinding every row is required because the flag only takes effect in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setEvents(List<EventsModel> list) {
        this.events = list;
        // All visible rows are rebound with the new list's names, dates, selection marks and click
        // targets.
        notifyDataSetChanged();
    }
}
