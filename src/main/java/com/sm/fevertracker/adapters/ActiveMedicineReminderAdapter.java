/*
 * Lists medicines in a RecyclerView, one row per MedicineModel showing its name and an edit card.
 * Tapping edit passes the row's position and model to the MedicineActionListener given at
 * construction, and the adapter never edits the list itself. setMedicines replaces the list and
 * redraws all rows.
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
import com.sm.fevertracker.datalayers.database.MedicineModel;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class ActiveMedicineReminderAdapter extends RecyclerView.Adapter<ActiveMedicineReminderAdapter.myViewHolder> {

    private Context context;
    private List<MedicineModel> medicines;
    MedicineActionListener listener;

    /**
     * The edit action's callback. The adapter only reports the tapped row's index and model; what
     * editing means is up to the implementer.
     */
    public interface MedicineActionListener {
        void editMedicine(int pos, MedicineModel model);
    }

    public ActiveMedicineReminderAdapter(MedicineActionListener listener, Context context, List<MedicineModel> medicines) {
        this.listener = listener;
        this.context = context;
        this.medicines = medicines;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medicine, parent, false);
        return new myViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        MedicineModel model = medicines.get(position);
        // The name is shown exactly as the model returns it, with no formatting.
        holder.tvMedicineName.setText(model.getMedicineName());
        // The lambda keeps this bind's position and model; a later setMedicines rebinds and
        // replaces them.
        holder.cvEdit.setOnClickListener(view -> onEditClicked(position, model, view));
    }

    private void onEditClicked(int pos, MedicineModel model, View view) {
        listener.editMedicine(pos, model);
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvMedicineName)
        AppCompatTextView tvMedicineName;
        @BindView(R.id.cvEdit)
        NeumorphCardView cvEdit;

        MedicineActionListener listener;

        public myViewHolder(@NonNull View itemView, MedicineActionListener listener) {
            super(itemView);
            this.listener = listener;
            // The holder's @BindView fields are filled here after super(), before any bind call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setMedicines(List<MedicineModel> list) {
        this.medicines = list;
        // Every visible row is rebound, so each edit listener is refreshed with the new list's
        // positions and models.
        notifyDataSetChanged();
    }
}
