/*
 * Shows the user-detail records whose reminder date is still in the future, newest first, and lets
 * the user clear a reminder. onCreateView binds the views and calls initialize, which gets the
 * database, sets up the empty view and adapter, and starts ReminderLoadTask. The task shows a
 * blocking progress dialog on the UI thread and reads every record on a worker thread into
 * activeReminders. It then dismisses the dialog and passes the list to the adapter. The adapter
 * reports deletions through removeReminder, which edits the same list and writes the change back
 * to the database.
 */
package com.sm.fevertracker.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.ActiveReminderActivity;
import com.sm.fevertracker.adapters.ActiveCheckupReminderAdapter;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ActiveCheckupReminderFragment extends Fragment implements ActiveCheckupReminderAdapter.ReminderActionListener {


    @BindView(R.id.rvActiveCheckupReminder)
    CustomRecyclerView rvActiveCheckupReminder;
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


    /**
     * Set by casting getActivity(), so this fragment must be hosted by ActiveReminderActivity or
     * initialize throws ClassCastException.
     */
    ActiveReminderActivity activity;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;
    UserDatabase database;

    /**
     * Every row read from the database, before filtering.
     */
    List<UserDetailsModel> allDetails;
    /**
     * The filtered, sorted list, shared by reference with the adapter.
     */
    List<UserDetailsModel> activeReminders;
    ActiveCheckupReminderAdapter adapter;
    /**
     * Kept so onDestroy can cancel the load.
     */
    private AsyncTask loadTask;

    /**
     * The database must be set before setupAdapter, because setupAdapter starts the task that
     * queries it.
     */
    private void initialize() {
        activity = (ActiveReminderActivity) getActivity();
        database = UserDatabase.getInstance(activity);
        setupEmptyView();
        setupAdapter();
    }

    private void setupAdapter() {
        activeReminders = new ArrayList<>();
        allDetails = new ArrayList<>();
        // The adapter gets the still-empty list; the background load fills this same instance.
        adapter = new ActiveCheckupReminderAdapter(this, activity, activeReminders);
        rvActiveCheckupReminder.setAdapter(adapter);
        loadTask = new ReminderLoadTask().execute();
    }

    private void setupEmptyView() {
        rvActiveCheckupReminder.setEmptyView(llEmptyViewMain);
        rvActiveCheckupReminder.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    //sort reminders by date, newest first
    private void sortByReminderDate() {
        // Comparing o2 to o1 reverses the order, so dates 2000 and 1000 sort as 2000, 1000.
        // Long.compare avoids the overflow a subtraction could give.
        Collections.sort(activeReminders, (o1, o2) -> Long.compare(o2.getReminderDate(), o1.getReminderDate()));
    }


    /**
     * Removes the row at the adapter position and saves a copy of the model with reminder date 0L
     * and null in the eighth argument. The record stays in the database. A date of 0 is never
     * later than now, so the next load skips it. The database write runs on the calling thread.
     */
    @Override
    public void removeReminder(int adapterPosition, UserDetailsModel model) {
        activeReminders.remove(adapterPosition);
        UserDetailsModel details = new UserDetailsModel(model.getId(), model.getBodyTemperature(), model.getPulse(), model.getDate(), model.getWeight(), model.getTime(), 0L, null, model.getUserId());
        database.userDao().updateUserDetails(details);
        adapter.notifyDataSetChanged();
    }

    public void loadActiveReminders() {
        //keep only reminders that are still in the future
        allDetails = database.userDao().getUserDetails();
        for (UserDetailsModel model : allDetails) {
            // The test is strictly greater, so a reminder due exactly now is left out.
            if (model.getReminderDate() > System.currentTimeMillis()) {
                activeReminders.add(model);
            }
        }
        sortByReminderDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_checkup_reminder, container, false);
        ButterKnife.bind(this, view);
        initialize();
        return view;
    }


    /**
     * loadTask is not cleared when the load finishes, so this branch also runs after a completed
     * load. progressDialog exists here because onPreExecute created it when the task started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread; doInBackground runs on a worker thread
     * between them.
     */
    public class ReminderLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadActiveReminders();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the finishing check so it never stays on screen.
            progressDialog.dismiss();
            // Skips the adapter update when the host activity is closing.
            if (activity.isFinishing()) return;
            //show the loaded reminders
            adapter.setReminders(activeReminders);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogBuilder = new AlertDialog.Builder(activity);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(dialogView);
            // Non-cancelable, so the back button cannot hide the dialog while loading runs.
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            // requireNonNull throws if the dialog has no window. The transparent background leaves
            // only the inflated layout visible.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
    }
}
