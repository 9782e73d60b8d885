/*
 * Lists one user's temperature records newest first and lets the user view details, multi-select
 * and delete them. When its view is created, it binds the views, reads the user id argument, and
 * loads the records on a background task behind a non-cancelable wait dialog, then passes the
 * sorted list to the adapter. Selection state is kept in each record's selected flag, the
 * selectedRecords list and selectedCount, which must change together. The host
 * RecordsChartAndEventsActivity shows or hides its selection controls. Tapping a record outside
 * selection mode builds a details dialog that classifies the temperature and shows it in both °F
 * and °C.
 */
package com.sm.fevertracker.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.ads.DialogHelper;
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
import com.sm.fevertracker.adapters.RecordsAdapter;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RecordsFragment extends Fragment implements RecordsAdapter.OnRecordActionListener {

    RecordsAdapter adapter;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.rvRecords)
    CustomRecyclerView rvRecords;
    UserDatabase database;
    List<UserDetailsModel> records;
    /**
     * Used only when there is no arguments bundle. A bundle lacking the key gives 1.
     */
    int userId = 2;
    /**
     * Cancelled in onDestroy.
     */
    private AsyncTask loadTask;
    RecordsChartAndEventsActivity activity;
    public boolean canSelect = true;
    /**
     * Set by a long press and cleared by clearSelection. While it is true, taps toggle selection
     * instead of opening details.
     */
    public boolean selectionMode = false;
    List<UserDetailsModel> selectedRecords;
    /**
     * Tracks selectedRecords.size() and is compared with records.size() to detect a full
     * selection.
     */
    int selectedCount = 0;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;

    /**
     * A non-static inner class, because it writes the records field and reads the adapter. The
     * query runs in doInBackground, off the main thread.
     */
    public class LoadRecordsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates a new dialog on each run, overwriting the field that onDestroy dismisses.
            dialogBuilder = new AlertDialog.Builder(activity);
            View layout = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(layout);
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            Window window = progressDialog.getWindow();
            // Throws if the created dialog has no window.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadRecords();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The dialog is dismissed even if the activity is finishing and the result is
            // discarded.
            progressDialog.dismiss();
            if (activity.isFinishing())
                return;
            adapter.setRecords(records);
        }
    }

    private void sortRecordsByDate() {
        // Sorts in descending order of date: rhs is compared with lhs, so 200 comes before 100.
        Collections.sort(records, (lhs, rhs) -> Long.compare(rhs.getDate(), lhs.getDate()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_records, container, false);
        // Views must be bound before setupFragment uses rvRecords and llEmptyViewMain.
        ButterKnife.bind(this, view);
        setupFragment();
        return view;
    }

    private void updateActivitySelection(boolean selected) {
        if (activity != null) {
            activity.updateSelectionTint(selected);
        }
    }

    private void readUserIdArgument() {
        Bundle bundle = this.getArguments();
        if (bundle != null)
            userId = bundle.getInt("userId", 1);
        else {
            DebugLog.log("userId", "nothing received");
        }
    }

    private void setupFragment() {
        // Throws ClassCastException if the host is a different activity class.
        activity = (RecordsChartAndEventsActivity) getActivity();
        readUserIdArgument();
        database = UserDatabase.getInstance(getActivity());
        // Created before the first tap or long press can call selectRecord.
        selectedRecords = new ArrayList<>();
        setupEmptyView();
        setupAdapter();
    }

    /**
     * The View parameter exists only to fit the delete dialog's callback. The reread list is
     * sorted again, newest first.
     */
    private void deleteSelectedRecords(View view) {
        for (UserDetailsModel userDetailsModel : selectedRecords) {
            database.userDao().deleteByUserDetailsId(userDetailsModel.getId());
        }
        records = database.userDao().getWithUserId(userId);
        sortRecordsByDate();
        adapter.setRecords(records);
        // After the reload, this resets the flags on the new record objects and empties
        // selectedRecords of the deleted ones.
        clearSelection();
    }

    /**
     * Sets the flag on the passed object only if it equals an entry in records, but always adds it
     * to the list and increments the count. Selecting the last of 4 records brings the count to 4,
     * and the host shows the all-selected tint.
     */
    private void selectRecord(UserDetailsModel userDetailsModel) {

        for (UserDetailsModel record : records) {
            if (userDetailsModel.equals(record)) {
                userDetailsModel.setSelected(true);
                break;
            }
        }

        selectedRecords.add(userDetailsModel);
        selectedCount++;
        if (selectedCount == records.size())
            updateActivitySelection(true);
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Always clears the all-selected tint. When the count drops to 0, updateSelectionUi ends
     * selection mode through clearSelection.
     */
    private void deselectRecord(UserDetailsModel userDetailsModel) {
        for (UserDetailsModel record : records) {
            if (userDetailsModel.equals(record)) {
                userDetailsModel.setSelected(false);
                break;
            }
        }

        selectedRecords.remove(userDetailsModel);
        selectedCount--;
        updateActivitySelection(false);

        updateSelectionUi(selectedCount);

        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // An empty list lets the adapter and empty view work until the load completes.
        records = new ArrayList<>();
        adapter = new RecordsAdapter(getActivity(), records, this);
        rvRecords.setAdapter(adapter);
        loadTask = new LoadRecordsTask().execute();
    }

    private void setupEmptyView() {
        rvRecords.setEmptyView(llEmptyViewMain);
        rvRecords.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressDialog is set inside execute(), so it is non-null whenever loadTask is. A
        // cancelled task never reaches onPostExecute, so the dialog is dismissed here.
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    @Override
    public void onItemClick(int position, UserDetailsModel userDetailsModel) {

        if (selectionMode) {
            if (!userDetailsModel.isSelected()) {
                selectRecord(userDetailsModel);
            } else {
                deselectRecord(userDetailsModel);
            }
        } else {

            String statusText = "";
            // The ranges are in °F. 98.6 is normal, and 97.6 falls to hypothermia because the
            // first test is strict. 99.55 is still normal, 99.6 and 100.95 count as fever, and
            // 101.0 counts as high fever.
            if (userDetailsModel.getBodyTemperature() > 97.6F && userDetailsModel.getBodyTemperature() < 99.6F) {
                statusText = getResources().getString(R.string.normal);
            } else if (userDetailsModel.getBodyTemperature() < 97.7F) {
                statusText = getResources().getString(R.string.hypothermia_);
            } else if (userDetailsModel.getBodyTemperature() > 99.5F && userDetailsModel.getBodyTemperature() < 101.0F) {
                statusText = getResources().getString(R.string.fever_);
            } else if (userDetailsModel.getBodyTemperature() > 100.9F) {
                statusText = getResources().getString(R.string.high_fever);
            }
            float fTemp = userDetailsModel.getBodyTemperature();
            // Converted in float, then rounded half up to one decimal: 101.0 gives 69 × 5 / 9 =
            // 38.33, shown as 38.3, so the text reads "101.0°F/38.3°C".
            float cTemp = (float) new BigDecimal((userDetailsModel.getBodyTemperature() - 32) * 5 / 9)
                    .setScale(1, RoundingMode.HALF_UP)
                    .doubleValue();
            String temp = String.valueOf(fTemp).concat("°F/").concat(String.valueOf(cTemp).concat("°C"));

            // getDate() is in seconds; ×1000 gives the milliseconds Date expects.
            String dateString = new SimpleDateFormat("dd/MM/yyyy").format(new Date(userDetailsModel.getDate()*1000L));

            String time = userDetailsModel.getTime();
            String weightText = String.valueOf(userDetailsModel.getWeight()).concat("kgs");
            String bpm = "";
            // A pulse of 0 means none was recorded, so a default string is shown instead of "0".
            if (userDetailsModel.getPulse() == 0) {
                bpm = getResources().getString(R.string.defaultValue);
            } else {
                bpm = String.valueOf(userDetailsModel.getPulse());
            }

            DialogHelper.showRecordDetailsDialog(getActivity(), statusText, temp, bpm, dateString, time, weightText);
        }
    }

    @Override
    public void onItemLongClick(int position, UserDetailsModel userDetailsModel) {
        // Ignored while already in selection mode, because canSelect stays false until
        // clearSelection.
        if (canSelect) {
            selectionMode = true;
            selectRecord(userDetailsModel);
            activity.setAppCenterVisible(true);
            adapter.notifyDataSetChanged();
            canSelect = false;
        }
    }

    /**
     * Resets every selection store, hides the host's selection controls and the all-selected tint,
     * and redraws. Runs when the count reaches 0 and after a delete.
     */
    public void clearSelection() {
        selectionMode = false;
        canSelect = true;
        selectedCount = 0;
        activity.setAppCenterVisible(false);
        activity.setInAppVisible(false);
        selectedRecords.clear();
        for (UserDetailsModel userDetailsModel : records) {
            userDetailsModel.setSelected(false);
        }
        updateActivitySelection(false);
        adapter.notifyDataSetChanged();
    }

    public void exitSelectionMode() {
        clearSelection();
    }

    /**
     * A size of 0 leaves selection mode. Otherwise the host's setInAppVisible control is shown
     * only when more than one record exists: with a single record, selecting it does not show the
     * control.
     */
    public void updateSelectionUi(int selectedRecordsSize) {
        if (selectedRecordsSize == 0) {
            clearSelection();
        } else {
            if (records.size() > 1)
                activity.setInAppVisible(true);
        }
    }

    public void confirmDeleteRecords(){
        // The delete callback runs only if the user confirms in the dialog.
        DialogHelper.showDeleteItemDialog(getActivity(),
                getString(R.string.delete_record),
                this::deleteSelectedRecords,
                null);
    }

    /**
     * Clears any earlier selection first, so repeated calls do not duplicate entries. With 1 of 3
     * records selected, the call ends with all 3 selected and a count of 3.
     */
    public void selectAll() {
        if (selectedRecords.size() > 0) {
            selectedRecords.clear();
            selectedCount = 0;
        }
        for (UserDetailsModel userDetailsModel : records) {
            userDetailsModel.setSelected(true);
            selectedRecords.add(userDetailsModel);
            selectedCount++;
        }
        updateActivitySelection(true);
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread and replaces the records field with a new list rather than filling
     * the old one.
     */
    public void loadRecords() {
        DebugLog.log("userId_q", String.valueOf(userId));
        records = database.userDao().getWithUserId(userId);
        sortRecordsByDate();
    }
}
