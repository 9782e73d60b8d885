/*
 * Lists one user's medicines from UserDatabase, sorted by dose, and lets the user add, edit or
 * delete them. A long press starts selection mode. Taps then toggle items, and toolbar icons offer
 * delete and select-all. Adding and editing both open AddMedicineActivity with request code 443,
 * and its return always reloads the list through LoadMedicinesTask. The fields medicines,
 * selectedMedicines, selectedCount, selectionMode, canStartSelection and allSelected are shared
 * state: selectMedicine, deselectMedicine, selectAll and resetSelection must keep them in step
 * with each item's selected flag and with the adapter.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ActivityCallback;

import app.ads.AdMobManager;
import app.ads.DialogHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.MedicineAdapter;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

public class MedicineActivity extends BaseActivity implements MedicineAdapter.OnMedicineActionListener {

    /**
     * True only while every medicine is selected. Only updateSelectAllIcon sets it, and
     * toggleSelectAll reads it to decide between selecting all and leaving selection.
     */
    private boolean allSelected;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvMedicineRecords)
    CustomRecyclerView rvMedicineRecords;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.cvAddMedicine)
    NeumorphCardView cvAddMedicine;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Becomes true on the first long press and stays true until resetSelection. While it is true,
     * taps select and deselect instead of doing nothing.
     */
    public boolean selectionMode = false;
    /**
     * Lets only one long press start selection. Later long presses are ignored until
     * resetSelection sets this back to true.
     */
    public boolean canStartSelection = true;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;
    List<MedicineModel> medicines;
    List<MedicineModel> selectedMedicines;
    MedicineActivity activity;
    UserDatabase database;
    /**
     * Defaults to 1, and readUserId overwrites it from the launching intent, also defaulting to 1.
     * Loads, deletes and the add/edit screens all use it.
     */
    int userId = 1;
    MedicineAdapter adapter;
    /**
     * Counts the entries in selectedMedicines. Comparing it with medicines.size() decides when the
     * select-all icon lights up.
     */
    int selectedCount = 0;
    /**
     * Holds the most recent load so Back can cancel it. It is replaced on each reload and is not
     * cleared when a load completes.
     */
    private AsyncTask loadTask;

    @Override
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    /**
     * Reloads from the database instead of editing the list, so the adapter shows what is actually
     * stored, sorted again. The View parameter lets this be passed as the
     * dialog's confirm callback.
     */
    private void deleteSelectedMedicines(View v) {
        // Deletes each selected record by id, one DAO call per item.
        for (MedicineModel m : selectedMedicines) {
            database.userDao().deleteByMedicineId(m.getId());
        }
        medicines = database.userDao().getMedicineWithUserId(userId);
        sortMedicines();
        adapter.setMedicines(medicines);
        // Leaves selection mode and empties selectedMedicines, so no deleted model stays selected.
        resetSelection();
    }

    private void selectMedicine(MedicineModel medicineModel) {
        for(MedicineModel m :medicines){
            if (medicineModel.equals(m)){
                medicineModel.setSelected(true);
                break;
            }
        }
        // Example: with 3 medicines, the third selection brings selectedCount to 3, which equals
        // the size, so the select-all icon turns on.
        selectedMedicines.add(medicineModel);
        selectedCount++;
        if (selectedCount == medicines.size()) {
            updateSelectAllIcon(true);
        }
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    private void deselectMedicine(MedicineModel medicineModel) {
        for(MedicineModel m :medicines){
            if (medicineModel.equals(m)){
                medicineModel.setSelected(false);
                break;
            }
        }
        selectedMedicines.remove(medicineModel);
        selectedCount--;
        // Any deselection means not everything is selected, so the icon always reverts here.
        updateSelectAllIcon(false);
        // When this was the last selected item, the count reaches 0 and updateSelectionUi calls
        // resetSelection, which ends selection mode.
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    private void confirmDelete() {
        // The deletion runs only if the dialog invokes the deleteSelectedMedicines callback, so
        // cancelling leaves the selection in place.
        DialogHelper.showDeleteItemDialog(this, getString(R.string.delete_medicine),
                this::deleteSelectedMedicines, null);
    }

    private void toggleSelectAll() {
        // When everything is already selected, a second tap leaves selection mode entirely rather
        // than only clearing the selection.
        if (!allSelected)
            selectAll();
        else
            exitSelection();
    }

    @OnClick({R.id.ivAppCenter, R.id.ivInApp, R.id.ivEnd, R.id.cvAddMedicine})
    public void onViewClicked(View v) {
        // Only the add-medicine branch uses this intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ivAppCenter:
                confirmDelete();
                break;
            case R.id.ivInApp:
                toggleSelectAll();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.cvAddMedicine:
                intent = new Intent(this,AddMedicineActivity.class);
                intent.putExtra("userId",userId);
                // Shares request code 443 with onEditClick, so onActivityResult reloads after
                // either screen returns.
                startActivityForResult(intent,443);
                break;
        }

    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.medicine);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        // Only the images are set here. ivAppCenter becomes visible on a long press, and ivInApp
        // when more than one medicine is selectable.
        ivAppCenter.setImageResource(R.drawable.ic_delete_icon);
        ivInApp.setImageResource(R.drawable.ic_all_select);
    }

    private void initAdapter() {
        medicines = new ArrayList<>();
        adapter = new MedicineAdapter(this, medicines, this);
        rvMedicineRecords.setAdapter(adapter);
        // The adapter starts with an empty list. The task replaces it with the loaded list once
        // the load finishes.
        loadTask = new LoadMedicinesTask().execute();
    }

    private void setupEmptyView() {
        // CustomRecyclerView switches to llEmptyViewMain when the adapter has no items.
        rvMedicineRecords.setEmptyView(llEmptyViewMain);
        rvMedicineRecords.setEmptyData(getString(R.string.medicine_dscrp), R.drawable.ic_empty_screen,
                false);
    }

    private void sortMedicines() {
        // Sorts in place in ascending natural order of getDose(). Callers must sort again after
        // each reload, because a load replaces the list.
        Collections.sort(medicines, (o1, o2) -> o1.getDose().compareTo(o2.getDose()));
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_medicine;
    }

    /**
     * The order matters. userId and database must be set before initAdapter starts the load, and
     * activity must be set before the task's onPreExecute uses it as the dialog context.
     */
    private void init() {
        setupToolbar();
        readUserId();
        activity = this;
        database = UserDatabase.getInstance(this);
        selectedMedicines = new ArrayList<>();

        setupEmptyView();
        initAdapter();
    }

    /**
     * Tints the select-all icon black when everything is selected and light indigo otherwise,
     * keeping allSelected consistent with the tint.
     */
    private void updateSelectAllIcon(boolean isSelected) {
        if (isSelected) {
            PorterDuffColorFilter colorFilter
                    = new PorterDuffColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(colorFilter);
            allSelected = true;
        } else {
            PorterDuffColorFilter colorFilter
                    = new PorterDuffColorFilter(getResources().getColor(R.color.lightIndigo), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(colorFilter);
            allSelected = false;
        }
    }

    private void readUserId() {
        userId = getIntent().getIntExtra("userId",1);
    }

    @Override
    public void onEditClick(int position, MedicineModel medicineModel) {

        Intent intent = new Intent(this,AddMedicineActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("fromMedicine",true);
        // Unlike the add button, this passes fromMedicine and the record's id, so the opened
        // screen can identify which medicine was chosen.
        intent.putExtra("medicineId",medicineModel.getId());
        startActivityForResult(intent,443);

    }

    @Override
    public void onItemLongClick(int position, MedicineModel medicineModel) {
        // Passes the long-pressed item to selectMedicine, so that item is the first selection.
        if (canStartSelection) {
            selectionMode = true;
            selectMedicine(medicineModel);
            ivAppCenter.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            canStartSelection = false;
        }
    }

    @Override
    public void onItemClick(int position, MedicineModel medicineModel) {
        // Outside selection mode, a tap does nothing here. Editing goes through onEditClick.
        if (selectionMode) {
            if (!medicineModel.isSelected()) {
                selectMedicine(medicineModel);
            } else {
                deselectMedicine(medicineModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of resultCode, so returning without saving also refreshes the list.
        if(requestCode == 443){
            loadTask = new LoadMedicinesTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode, Back only clears the selection and the activity stays open.
        if (selectionMode) {
            resetSelection();
            adapter.notifyDataSetChanged();
        } else {
            // Cancels any load still tracked and closes its progress dialog before the activity
            // closes.
            if (loadTask != null) {
                loadTask.cancel(true);
                progressDialog.dismiss();
                loadTask = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMobManager.loadBanner(rlAds,this);
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the selection whenever the screen stops, so returning to it shows the plain list.
        resetSelection();
    }

    /**
     * The parameter shadows the field. Callers pass the current count, and 0 means nothing is left
     * selected.
     */
    public void updateSelectionUi(int selectedCount) {
        if (selectedCount == 0) {
            adapter.setEditMode(true);
            cvAddMedicine.setVisibility(View.VISIBLE);
            resetSelection();
        }
        else {
            adapter.setEditMode(false);
            cvAddMedicine.setVisibility(View.GONE);
            // The select-all icon is shown only when there is more than one medicine. With a
            // single item, selecting it already selects everything.
            if(medicines.size() > 1){
                ivInApp.setVisibility(View.VISIBLE);
            }
        }
    }

    public void resetSelection() {
        selectionMode = false;
        canStartSelection = true;
        selectedCount = 0;
        ivAppCenter.setVisibility(View.GONE);
        ivInApp.setVisibility(View.GONE);
        selectedMedicines.clear();
        // Clears the flag on every model, not just those in selectedMedicines, so the adapter
        // draws nothing as selected.
        for (MedicineModel medicine : medicines) {
            medicine.setSelected(false);
        }
        updateSelectAllIcon(false);
        adapter.setEditMode(true);
        cvAddMedicine.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void exitSelection() {
        resetSelection();
    }

    public void loadMedicinesFromDb() {
       // Runs on the task's background thread and replaces the field with a new list. The adapter
       // only sees it after onPostExecute passes it via setMedicines.
       medicines = database.userDao().getMedicineWithUserId(userId);

        sortMedicines();
    }
    public void selectAll() {
        // Clearing first avoids duplicates. Example: with 2 of 5 selected, the list and count
        // reset, then the loop adds all 5, giving selectedCount 5.
        if (selectedMedicines.size() > 0) {
            selectedMedicines.clear();
            selectedCount = 0;
        }
        for (MedicineModel medicine : medicines) {
            medicine.setSelected(true);
            selectedMedicines.add(medicine);
            selectedCount++;
        }
        updateSelectAllIcon(true);
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads on a background thread and passes the list to the adapter on the UI thread. A
     * non-cancelable progress dialog shows meanwhile. When the activity is finishing, the post
     * step dismisses the dialog and returns before binding.
     */
    public class LoadMedicinesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            loadMedicinesFromDb();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the finishing check, so it does not outlive an
            // activity that is closing.
            progressDialog.dismiss();

            if (isFinishing()) {
                return;
            }
            adapter.setMedicines(medicines);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds a fresh dialog for each load, so progressDialog always refers to the latest
            // one, which Back and onPostExecute dismiss.
            dialogBuilder = new AlertDialog.Builder(activity);
            final View dialogView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);

            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);

            progressDialog = dialogBuilder.create();
            // A transparent window background means only the inflated wait layout is drawn.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
    }

}
