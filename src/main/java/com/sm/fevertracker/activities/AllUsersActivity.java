/*
 * Lists the stored users sorted by name and lets the person either open one of them or select
 * several for deletion. On creation it loads ads, builds the toolbar and empty view, attaches an
 * adapter to an empty list and starts LoadUsersTask. That task reads and sorts users off the main
 * thread and then hands the list to the adapter. A tap opens a screen chosen by the "toWhere"
 * intent extra, unless a long press has switched on selection mode, in which case taps toggle
 * selection. Selection state lives in selectionMode, selectable, selectedUsers, selectedCount and
 * allSelected, and clearSelection resets all of them together.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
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
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.AllUsersAdapter;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UsersModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AllUsersActivity extends BaseActivity implements ActivityCallback, AllUsersAdapter.UserActionListener {

    /**
     * True after a long press; while set, taps toggle selection instead of opening a screen, and
     * back leaves this mode rather than closing the activity.
     */
    public boolean selectionMode = false;
    AllUsersAdapter adapter;
    UserDatabase database;
    /**
     * users is replaced, not changed in place, by each reload, so every reload must be followed by
     * adapter.setUsers for the list to show it; selectedUsers holds the picked models for
     * deletion.
     */
    List<UsersModel> users, selectedUsers;
    /**
     * Kept in step by updateSelectAllIcon and read by toggleSelectAll to decide between selecting
     * all and clearing all.
     */
    private boolean allSelected;
    /**
     * Counts selected users alongside selectedUsers; reaching zero ends selection mode through
     * onSelectedCountChanged.
     */
    int selectedCount = 0;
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
    @BindView(R.id.rvAllUsers)
    CustomRecyclerView rvAllUsers;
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
     * Taken from the "toWhere" extra, default 1; picks the screen that userClicked opens.
     */
    int toWhere = 1;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Reference to this activity so the inner task can build its dialog with it.
     */
    AllUsersActivity hostActivity;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;
    /**
     * Lets only the first long press enter selection mode; clearSelection sets it back to true.
     */
    public boolean selectable = true;
    /**
     * Held so back and onDestroy can cancel a load that is still running and close its dialog.
     */
    private AsyncTask loadTask;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_all_users;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        AdMobManager.loadBanner(rlAds, this);
        AdMobManager.loadInterstitial(this);
        init();
    }

    @Override
    public void onComplete() {

    }

    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.ivInApp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAppCenter:
                confirmDelete();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivInApp:
                toggleSelectAll();
                break;
        }
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    /**
     * Order matters: selectedUsers must exist before any selection callback, and the empty view is
     * set up before the adapter is attached and loading starts.
     */
    private void init() {
        setupToolbar();
        database = UserDatabase.getInstance(this);
        selectedUsers = new ArrayList<>();
        readTargetExtra();
        setupEmptyView();
        setupAdapter();
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(R.string.all_users);
        ivEnd.setImageResource(R.drawable.ic_back_arrow);
        ivEnd.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.ic_delete_icon);
        ivInApp.setImageResource(R.drawable.ic_all_select);
    }

    private void setupAdapter() {
        users = new ArrayList<>();
        adapter = new AllUsersAdapter(this, users, this);
        rvAllUsers.setAdapter(adapter);
        // execute runs onPreExecute on this thread before returning, so progressDialog is already
        // set whenever loadTask is non-null.
        loadTask = new LoadUsersTask().execute();
    }

    private void setupEmptyView() {
        rvAllUsers.setEmptyView(llEmptyViewMain);
        rvAllUsers.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    private void readTargetExtra() {
        toWhere = getIntent().getIntExtra("toWhere", 1);
    }

    /**
     * Runs on the background thread from LoadUsersTask; it only fills users and leaves handing the
     * list to the adapter to onPostExecute.
     */
    public void loadUsers() {
        users = database.userDao().getAllUsers();
        sortUsers();
    }

    private void sortUsers() {
        // String.compareTo is case-sensitive, so "Zoe" sorts before "adam" because uppercase
        // letters have lower code points.
        Collections.sort(users, (usersModel1, usersModel2) -> usersModel1.getUserName().compareTo(usersModel2.getUserName()));
    }

    private void confirmDelete() {
        DialogHelper.showDeleteItemDialog(this, getString(R.string.delete_user), this::deleteSelectedUsers, null);
    }

    /**
     * Deletes each selected user by id, then re-reads and re-sorts the whole list rather than
     * removing entries locally, and finally ends selection mode.
     */
    private void deleteSelectedUsers(View view) {
        for (UsersModel model : selectedUsers) {
            database.userDao().deleteByUserId(model.getId());
        }
        users = database.userDao().getAllUsers();
        sortUsers();
        adapter.setUsers(users);
        clearSelection();
    }

    private void toggleSelectAll() {
        if (!allSelected)
            selectAll();
        else {
            resetSelection();
        }
    }

    /**
     * Resets every selection field, unmarks each user and hides the delete and select-all icons,
     * leaving the list ready for a new long press.
     */
    public void clearSelection() {
        selectionMode = false;
        selectable = true;
        selectedCount = 0;
        ivAppCenter.setVisibility(View.GONE);
        ivInApp.setVisibility(View.GONE);
        selectedUsers.clear();
        for (UsersModel model : users) {
            model.setSelected(false);
        }
        updateSelectAllIcon(false);
        adapter.notifyDataSetChanged();
    }

    public void selectAll() {
        // Emptying first keeps the count from doubling: with 3 users and 1 already picked, the
        // count goes to 0 and then to 3, not 4.
        if (selectedUsers.size() > 0) {
            selectedUsers.clear();
            selectedCount = 0;
        }
        for (UsersModel model : users) {
            model.setSelected(true);
            selectedUsers.add(model);
            selectedCount++;
        }
        updateSelectAllIcon(true);
        onSelectedCountChanged(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Tints the select-all icon black when everything is selected and light indigo otherwise, and
     * keeps allSelected matching the tint.
     */
    private void updateSelectAllIcon(boolean selected) {
        if (selected) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(porterDuffColorFilter);
            allSelected = true;
        } else {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.lightIndigo), PorterDuff.Mode.SRC_ATOP);
            ivInApp.setColorFilter(porterDuffColorFilter);
            allSelected = false;
        }
    }

    /**
     * A count of zero ends selection mode; otherwise the select-all icon is shown only when there
     * are at least two users, so a one-user list never shows it.
     */
    public void onSelectedCountChanged(int count) {
        if (count == 0) clearSelection();
        else if (users.size() > 1) ivInApp.setVisibility(View.VISIBLE);
    }


    public void resetSelection() {
        clearSelection();
    }

    @Override
    public void userClicked(int position, UsersModel model) {
        // In selection mode a tap toggles that user's selection according to its current flag.
        if (selectionMode) {
            if (!model.isSelected()) {
                selectUser(model);
            } else {
                deselectUser(model);
            }
        } else {
            // the "toWhere" extra decides which screen opens for the user
            switch (toWhere) {
                case 1:
                    DebugLog.log("userID", model.getId() + "");
                    openUserScreen(RecordsChartAndEventsActivity.class, model.getId());
                    break;
                case 2:
                    openUserScreen(MedicineActivity.class, model.getId());
                    break;
                case 3:
                    openUserScreen(ReportActivity.class, model.getId());
                    break;
            }
        }
    }

    /**
     * The opened screen receives the user's id under the "userId" extra.
     */
    private void openUserScreen(Class activityClass, int userId) {
        Intent launchIntent = new Intent(getApplicationContext(), activityClass);
        launchIntent.putExtra("userId", userId);
        startActivity(launchIntent);
    }

    @Override
    public void userLongClicked(int position, UsersModel model) {
        // selectable is cleared after the first long press, so later long presses do nothing until
        // clearSelection runs.
        if (selectable) {
            selectionMode = true;
            selectUser(model);
            ivAppCenter.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            selectable = false;
        }
    }

    /**
     * Marks the given model selected when an equal entry is in users, then adds it to
     * selectedUsers; when the count reaches the list size the select-all icon takes its selected
     * tint, for example on the third pick out of three users.
     */
    private void selectUser(UsersModel model) {
        for (UsersModel user : users) {
            if (model.equals(user)) {
                model.setSelected(true);
                break;
            }
        }

        selectedUsers.add(model);
        selectedCount++;

        if (selectedCount == users.size()) updateSelectAllIcon(true);

        onSelectedCountChanged(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any deselection means not all users are selected, so the select-all state is reset every
     * time; dropping to zero also leaves selection mode through onSelectedCountChanged.
     */
    private void deselectUser(UsersModel model) {
        for (UsersModel user : users) {
            if (model.equals(user)) {
                model.setSelected(false);
                break;
            }
        }

        selectedUsers.remove(model);
        selectedCount--;
        updateSelectAllIcon(false);
        onSelectedCountChanged(selectedCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // In selection mode back only clears the selection and keeps the activity open.
        if (selectionMode) {
            clearSelection();
            adapter.notifyDataSetChanged();
        } else {
            // A load still in progress is cancelled and its dialog closed before the activity
            // finishes.
            if (loadTask != null) {
                loadTask.cancel(true);
                progressDialog.dismiss();
                loadTask = null;
            }
            super.onBackPressed();
            AdMobManager.showInterstitial(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Selection is dropped whenever the activity stops, so returning from an opened screen
        // shows an unselected list.
        clearSelection();
    }

    /**
     * Shows a non-cancelable wait dialog, reads users in the background, then closes the dialog
     * and passes the loaded list to the adapter.
     */
    public class LoadUsersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            loadUsers();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogBuilder = new AlertDialog.Builder(hostActivity);
            View progressView = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(progressView);
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            // A transparent window background leaves only the inflated progress layout visible.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // The dialog is closed even when the activity is finishing, but the adapter is updated
            // only when it is not.
            if (isFinishing()) return;

            adapter.setUsers(users);
        }
    }
}
