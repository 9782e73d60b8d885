/*
 * Renders a user's fever records in a RecyclerView. Each row shows a numbered label, the date and
 * time, body temperature and pulse, plus a selection icon for selected records. Taps and long
 * presses go to an OnRecordActionListener with the bound position and UserDetailsModel. setRecords
 * swaps in a new list and redraws every row. Numbering comes from the list size, so it shifts
 * whenever the list changes.
 */
package com.sm.fevertracker.adapters;

import android.annotation.SuppressLint;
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
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.myViewHolder> {

    public interface OnRecordActionListener{
        void onItemClick(int pos, UserDetailsModel userDetailsModel);
        void onItemLongClick(int pos,UserDetailsModel userDetailsModel);
    }

    class myViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvRecord)
        AppCompatTextView tvRecord;

        @BindView(R.id.tvDateAndTime)
        AppCompatTextView tvDateAndTime;

        @BindView(R.id.tvBodyTemp)
        AppCompatTextView tvBodyTemp;

        @BindView(R.id.tvPulse)
        AppCompatTextView tvPulse;

        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;

        @BindView(R.id.llDetails)
        LinearLayout llDetails;

        OnRecordActionListener listener;
        public myViewHolder(@NonNull View itemView,OnRecordActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this,itemView);
        }
    }

    private void handleItemClick(int pos, UserDetailsModel userDetailsModel, View view){
        listener.onItemClick(pos,userDetailsModel);
    }

    /**
     * Returning true consumes the long press, so no tap follows when the finger lifts.
     */
    private boolean handleItemLongClick(int pos, UserDetailsModel userDetailsModel, View view){
        listener.onItemLongClick(pos,userDetailsModel);
        return true;
    }

    private Context context;
    private List<UserDetailsModel> records;
    private OnRecordActionListener listener;

    public RecordsAdapter(Context context, List<UserDetailsModel> records, OnRecordActionListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordsAdapter.myViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UserDetailsModel userDetailsModel = records.get(position);
        // Set in both branches because a recycled holder keeps the icon state of its previous
        // item.
        if (userDetailsModel.isSelected()){
            holder.ivSelection.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelection.setVisibility(View.GONE);
        }
        holder.tvBodyTemp.setText(String.valueOf(userDetailsModel.getBodyTemperature()));
        // A pulse of 0 is treated as not recorded, and the row shows the defaultValue string
        // instead of a number.
        if (userDetailsModel.getPulse() == 0){
            holder.tvPulse.setText(context.getString(R.string.defaultValue));
        }else {
            holder.tvPulse.setText(String.valueOf(userDetailsModel.getPulse()));
        }
        // Numbers count down from the list size. With 5 records, position 0 is labelled 5 and
        // position 4 is labelled 1, so the first list entry gets the highest number.
        holder.tvRecord.setText(context.getString(R.string.recrd).concat(String.valueOf(records.size() - position)));
        // Formats only the date part, using the device's default time zone and locale. The time is
        // appended as text from getTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // getDate is read as seconds since the epoch and multiplied by 1000L in long arithmetic.
        // For example, 1700000000 becomes 1700000000000 ms, more than an int could hold. The
        // result reads "dd/MM/yyyy | " followed by the time text.
        String dateAndTime = simpleDateFormat.format(new Date(userDetailsModel.getDate()*1000L))
                .concat(" | ").concat(userDetailsModel.getTime());
        holder.tvDateAndTime.setText(dateAndTime);
        // Rebound on each bind so a recycled row reports its current position and model.
        holder.itemView.setOnClickListener(v -> handleItemClick(position,userDetailsModel,v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position,userDetailsModel,v));
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record,parent,false),listener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<UserDetailsModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
