/*
 * Shows report images in a RecyclerView. Each row has a numbered label, a stored date-and-time
 * string, a selection icon and an image that Glide loads from the model's path. Taps and long
 * presses are passed to an OnReportActionListener with the bound position and ImagesModel.
 * setReports replaces the list and redraws every row.
 */
package com.sm.fevertracker.adapters;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.ImagesModel;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.myViewHolder> {

    public interface OnReportActionListener{
        void onItemClick(int pos, ImagesModel imagesModel);
        void onItemLongClick(int pos,ImagesModel imagesModel);
    }

    class myViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivReport)
        AppCompatImageView ivReport;

        @BindView(R.id.cvReport)
        NeumorphCardView cvReport;

        @BindView(R.id.tvReport)
        AppCompatTextView tvReport;

        @BindView(R.id.tvDateAndTime)
        AppCompatTextView tvDateAndTime;

        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;


        ReportsAdapter.OnReportActionListener listener;
        public myViewHolder(@NonNull View itemView, ReportsAdapter.OnReportActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this,itemView);
        }
    }

    private void handleItemClick(int pos, ImagesModel imagesModel, View view){
        listener.onItemClick(pos,imagesModel);
    }

    /**
     * Returning true consumes the long press, so no tap follows when the finger lifts.
     */
    private boolean handleItemLongClick(int pos, ImagesModel imagesModel, View view){
        listener.onItemLongClick(pos,imagesModel);
        return true;
    }

    /**
     * Used to inflate rows, read the report_ label string and scope Glide loads.
     */
    private Context context;
    private List<ImagesModel> reports;
    private ReportsAdapter.OnReportActionListener listener;

    public ReportsAdapter(Context context, List<ImagesModel> reports, ReportsAdapter.OnReportActionListener listener) {
        this.context = context;
        this.reports = reports;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsAdapter.myViewHolder holder, int position) {
        ImagesModel imagesModel = reports.get(position);
        // Both branches are needed because recycled holders carry over the previous item's icon
        // state.
        if (imagesModel.isSelected()){
            holder.ivSelection.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelection.setVisibility(View.GONE);
        }
        holder.tvDateAndTime.setText(imagesModel.getDateAndTime());
        // Labels count down from the list size. With 3 reports, position 0 shows the report_ text
        // plus "3" and position 2 shows it plus "1".
        holder.tvReport.setText(context.getString(R.string.report_).concat(String.valueOf(reports.size()-position)));
        // Glide loads the image asynchronously into the row's view. Binding a recycled holder
        // starts a new request for that view, which replaces any earlier one still pending.
        Glide.with(context)
                .load(imagesModel.getImagePath())
                .into(holder.ivReport);
        // Reattached on each bind so the callbacks carry this row's current position and model.
        holder.itemView.setOnClickListener(v -> handleItemClick(position,imagesModel,v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position,imagesModel,v));
    }

    @NonNull
    @Override
    public ReportsAdapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportsAdapter.myViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_report,parent,false),
                listener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setReports(List<ImagesModel> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }
}
