/*
 * Lists medicines that have reminders switched on and stored reminder times, and lets the user
 * remove single times. Loading follows the same path as the checkup list: onCreateView binds the
 * views, initialize prepares the database, WorkManager, empty view and adapter, and
 * MedicineLoadTask fills activeMedicines behind a progress dialog. For editing, activeAdapter
 * calls editMedicine, which opens a dialog of the medicine's comma-separated times.
 * AllMedicineReminderAdapter calls removeReminderTime to drop one time. When the dialog is
 * dismissed, the remaining times are saved back. The shared reminderTimes list connects the dialog
 * adapter, the removal callback and the dismiss handler.
 */
package com.sm.fevertracker.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.core.adapter.listeners.ReminderTimeListener;
import app.ads.AppConstants;
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.ActiveReminderActivity;
import com.sm.fevertracker.adapters.ActiveMedicineReminderAdapter;
import com.sm.fevertracker.adapters.AllMedicineReminderAdapter;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jsoup.helper.StringUtil;

public class ActiveMedicineReminderFragment extends Fragment implements ActiveMedicineReminderAdapter.MedicineActionListener, ReminderTimeListener {

    @BindView(R.id.rvActiveMedicineReminder)
    CustomRecyclerView rvActiveMedicineReminder;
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

    ActiveReminderActivity activity;
    AlertDialog.Builder progressBuilder;
    AlertDialog progressDialog;
    UserDatabase database;

    List<MedicineModel> activeMedicines;
    List<MedicineModel> allMedicines;
    /**
     * Times of the medicine currently open in the remover dialog; replaced each time the dialog
     * opens.
     */
    List<String> reminderTimes;
    ActiveMedicineReminderAdapter activeAdapter;
    AllMedicineReminderAdapter allAdapter;
    private AsyncTask loadTask;
    private Dialog reminderDialog;
    /**
     * Stays null if both getInstance attempts in initWorkManager throw.
     */
    WorkManager workManager;

    /**
     * The database must be ready before setupAdapter starts the load task that queries it.
     */
    private void initialize() {
        activity = (ActiveReminderActivity) getActivity();
        database = UserDatabase.getInstance(activity);
        initWorkManager();
        setupEmptyView();
        setupAdapter();
    }

    private void setupAdapter() {
        allMedicines = new ArrayList<>();
        activeMedicines = new ArrayList<>();
        activeAdapter = new ActiveMedicineReminderAdapter(this, activity, activeMedicines);
        rvActiveMedicineReminder.setAdapter(activeAdapter);
        loadTask = new MedicineLoadTask().execute();
    }

    private void setupEmptyView() {
        rvActiveMedicineReminder.setEmptyView(llEmptyViewMain);
        rvActiveMedicineReminder.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    private void showReminderRemover(int adapterPosition, MedicineModel model) {
        reminderDialog = new Dialog(activity);
        reminderDialog.setContentView(R.layout.dialog_reminder_remover);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = reminderDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The final width is the screen width minus a tenth, using integer division: a
            // screenWidth of 1080 gives 1080 - 108 = 972.
            lp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(lp);
        }
        AppCompatTextView tvCancel = reminderDialog.findViewById(R.id.tvCancel);
        String[] reminders = model.getReminderTime().split(",");
        // Wrapped in a new ArrayList because the list from Arrays.asList has a fixed size and
        // would throw on remove. A stored value "a,b" gives the list [a, b].
        reminderTimes = new ArrayList<>(Arrays.asList(reminders));
        CustomRecyclerView rvAllApps = reminderDialog.findViewById(R.id.rvAllApps);
        rvAllApps.setEmptyView(llEmptyViewMain);
        rvAllApps.setEmptyData(getString(R.string.no_reminders_dscrp), false);
        allAdapter = new AllMedicineReminderAdapter(activity, reminderTimes, this);
        rvAllApps.setAdapter(allAdapter);
        rvAllApps.setLayoutManager(new LinearLayoutManager(activity));
        // Fires on every dismissal: the cancel button, back or outside touch, and the automatic
        // dismiss in removeReminderTime. It saves the model even when nothing was removed.
        // Remaining times [a, b] are stored as "a,b". With no times left, the model stores "" and
        // is dropped from the active list.
        reminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!reminderTimes.isEmpty()) {
                    model.setReminderTime(StringUtil.join(reminderTimes, ","));
                    database.userDao().updateMedicine(model);
                } else {
                    model.setReminderTime("");
                    database.userDao().updateMedicine(model);
                    activeMedicines.remove(model);
                    activeAdapter.notifyDataSetChanged();
                }
            }
        });
        tvCancel.setOnClickListener(this::dismissDialog);
        reminderDialog.show();
    }

    private void dismissDialog(View view) {
        reminderDialog.dismiss();
    }

    //initialize the work manager
    private void initWorkManager() {
        try {
            workManager = WorkManager.getInstance();
        } catch (Throwable t) {
            workManager = null;
        }
        if (workManager == null) {
            try {
                Configuration.Builder config = new Configuration.Builder();
                WorkManager.initialize(activity, config.build());
                workManager = WorkManager.getInstance();
            } catch (Throwable t) {
            }
            DebugLog.log("WorkManager_q", "WorkManager getInstance() returned nul");
        }
    }


    /**
     * Called by AllMedicineReminderAdapter. Removing the last time dismisses the dialog, which
     * runs the dismiss handler: with one time left, the removal leaves size 0, the dialog closes,
     * "" is saved and the medicine leaves the list.
     */
    @Override
    public void removeReminderTime(int adapterPosition) {
        reminderTimes.remove(adapterPosition);
        if (reminderTimes.size() == 0) {
            if (reminderDialog != null) {
                reminderDialog.dismiss();
            }
        }
        allAdapter.notifyDataSetChanged();
    }


    @Override
    public void editMedicine(int pos, MedicineModel model) {
        // The dialog opens only when the stored time string is longer than two characters. Rows
        // from loadActiveMedicines already passed that same test.
        if (model.getReminderTime().length() > 2) {
            showReminderRemover(pos, model);
        }
    }

    public void loadActiveMedicines() {
        //keep only medicines with reminders switched on
        allMedicines = database.userDao().getAllMedicines();
        if (!allMedicines.isEmpty()) {
            for (MedicineModel model : allMedicines) {
                // The null check comes first, so length() is never called on a null time string.
                if (model.getReminderTime() != null && model.getReminderTime().length() > 2 && model.isReminderOn()) {
                    activeMedicines.add(model);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_medicine_reminder, container, false);
        ButterKnife.bind(this, view);
        initialize();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressDialog was created in onPreExecute when the task started. loadTask stays set
        // after a finished load, so this branch also runs then.
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    public class MedicineLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadActiveMedicines();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed first so it closes even when the activity is finishing.
            progressDialog.dismiss();
            if (activity.isFinishing()) return;
            //show the loaded medicines
            activeAdapter.setMedicines(activeMedicines);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBuilder = new AlertDialog.Builder(activity);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            progressBuilder.setView(dialogView);
            // Non-cancelable, so back cannot hide the dialog while the medicines load.
            progressBuilder.setCancelable(false);
            progressDialog = progressBuilder.create();
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
    }

}
