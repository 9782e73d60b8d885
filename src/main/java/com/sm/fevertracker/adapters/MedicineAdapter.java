/*
 * Shows a list of medicines in a RecyclerView, one row per MedicineModel, with a check icon on
 * selected entries and an edit button whose visibility follows a shared edit-mode flag. Taps, long
 * presses and edit-button taps on a row go to one OnMedicineActionListener with the row position
 * and its model. The list and the edit mode can be replaced after construction, and both setters
 * redraw every row.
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

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.MedicineModel;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.myViewHolder> {

    /**
     * Callbacks the host supplies. Each receives the position captured when the row was bound and
     * the model shown in that row.
     */
    public interface OnMedicineActionListener{
        void onItemClick(int pos, MedicineModel medicineModel);
        void onItemLongClick(int pos, MedicineModel medicineModel);
        void onEditClick(int pos, MedicineModel medicineModel);
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. The stored listener is
     * not used for clicks, which are wired in onBindViewHolder.
     */
    class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMedicineName)
        AppCompatTextView tvMedicineName;

        @BindView(R.id.cvEdit)
        NeumorphCardView cvEdit;

        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;

        OnMedicineActionListener listener;

        public myViewHolder(@NonNull View itemView, OnMedicineActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this,itemView);
        }
    }

    private void handleItemClick(int pos, MedicineModel medicineModel, View view){
        listener.onItemClick(pos,medicineModel);
    }

    /**
     * Returning true consumes the long press, so no tap follows when the finger lifts.
     */
    private boolean handleItemLongClick(int pos, MedicineModel medicineModel, View view){
        listener.onItemLongClick(pos,medicineModel);
        return true;
    }

    private void handleEditClick(int pos, MedicineModel medicineModel, View view){
        listener.onEditClick(pos,medicineModel);
    }

    private Context context;
    private List<MedicineModel> medicines;
    private OnMedicineActionListener listener;
    /**
     * Defaults to true, so edit buttons show on every row until setEditMode(false) is called.
     */
    boolean editMode = true;

    public MedicineAdapter(Context context, List<MedicineModel> medicines
            , OnMedicineActionListener listener) {
        this.context = context;
        this.medicines = medicines;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MedicineModel medicineModel = medicines.get(position);
        // Both branches set visibility because holders are recycled, and a row reused from a
        // selected item would otherwise keep its icon.
        if (medicineModel.isSelected()){
            holder.ivSelection.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelection.setVisibility(View.GONE);
        }
        if (editMode){
            holder.cvEdit.setVisibility(View.VISIBLE);
        }else {
            holder.cvEdit.setVisibility(View.GONE);
        }
        holder.tvMedicineName.setText(medicineModel.getMedicineName());
        // Listeners are set again on each bind so a recycled holder reports its new position and
        // model, not those of the item it showed before.
        holder.itemView.setOnClickListener(v -> handleItemClick(position,medicineModel,v));
        holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position,medicineModel,v));
        holder.cvEdit.setOnClickListener(v -> handleEditClick(position,medicineModel,v));
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_medicine,parent,false)
                ,listener);
    }

    /**
     * Changes the flag that onBindViewHolder reads, then refreshes all rows so every edit button
     * shows or hides together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setMedicines(List<MedicineModel> medicines) {
        this.medicines = medicines;
        notifyDataSetChanged();
    }
}
