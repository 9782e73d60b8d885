/*
 * Lists one user's stored temperature readings, newest first, and lets the user open one reading's
 * details or select readings for deletion. Loading starts from onCreate through init: a background
 * task reads and sorts the rows and hands the list to the adapter, while a non-cancellable wait
 * dialog is shown. A long press enters selection mode, and later taps toggle single records. The
 * select-all icon either selects everything or leaves the mode, and the delete icon asks for
 * confirmation before removing the chosen rows and reloading. Selection state lives in
 * selectionMode, selectedRecords, selectedCount and each record's selected flag, and
 * clearSelection resets all of them together.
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

public class RecordActivity extends BaseActivity implements RecordsAdapter.OnRecordActionListener, ActivityCallback {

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
  @BindView(R.id.rvRecords)
  CustomRecyclerView rvRecords;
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
  @BindView(R.id.rlAds)
  RelativeLayout rlAds;


  /**
   * Built and shown in the load task's onPreExecute; dismissed when the load ends, or when back or
   * destroy cancels it.
   */
  AlertDialog.Builder progressDialogBuilder;
  AlertDialog progressDialog;
  RecordsAdapter adapter;
  List<UserDetailsModel> records;
  UserDatabase database;
  List<UserDetailsModel> selectedRecords;
  RecordActivity activity;
  /**
   * selectionMode switches item taps from opening details to toggling selection;
   * canEnterSelectionMode stops a second long press from selecting again while the mode is on.
   */
  public boolean selectionMode = false;
  public boolean canEnterSelectionMode = true;
  private boolean allSelected;
  /**
   * Whose records are listed; stays 1 when the launching intent carries no userId extra.
   */
  int userId = 1;
  int selectedCount = 0;
  /**
   * Set when loading starts and not cleared when the load finishes; only back or destroy cancel it
   * and set it to null.
   */
  private AsyncTask loadTask;


  private void readIntentExtras() {
    Intent intent = getIntent();
    userId = intent.getIntExtra("userId", 1);
  }

  @Override
  protected Integer getLayoutId() {
    return R.layout.activity_record;
  }

  /**
   * Runs after the user confirms. It deletes each selected row by id, then reloads the user's rows
   * from the database instead of editing the list in place, re-sorts them and ends selection mode.
   */
  private void deleteSelectedRecords(View view) {
    for (UserDetailsModel record : selectedRecords) {
      database.userDao().deleteByUserDetailsId(record.getId());
    }
    records = database.userDao().getWithUserId(userId);
    sortRecordsByDate();
    adapter.setRecords(records);
    clearSelection();
  }

  private void confirmDelete() {
    DialogHelper.showDeleteItemDialog(this, getString(R.string.delete_record), this::deleteSelectedRecords, null);
  }

  /**
   * allSelected follows the select-all tint, so a tap while every record is selected leaves
   * selection mode instead of selecting again.
   */
  private void toggleSelectAll() {
    if (!allSelected) {
      selectAll();
    } else {
      exitSelectionMode();
    }
  }

  /**
   * Adds one record to the selection; when the count reaches the list size, for example the third
   * pick out of three records, the select-all icon switches to its selected tint.
   */
  private void selectRecord(UserDetailsModel userDetails) {

    //Marks the record as selected when it is part of the loaded list.
    for (UserDetailsModel record : records) {
      if (userDetails.equals(record)) {
        userDetails.setSelected(true);
        break;
      }
    }
    selectedRecords.add(userDetails);
    selectedCount++;
    if (selectedCount == records.size()) {
      updateSelectAllIcon(true);
    }
    updateSelectionUi(selectedCount);
    adapter.notifyDataSetChanged();
  }

  /**
   * Removing the last selected record drops the count to 0, and updateSelectionUi then ends
   * selection mode entirely.
   */
  private void deselectRecord(UserDetailsModel userDetails) {
    //Marks the record as not selected when it is part of the loaded list.
    for (UserDetailsModel details : records) {
      if (userDetails.equals(details)) {
        userDetails.setSelected(false);
        break;
      }
    }
    selectedRecords.remove(userDetails);
    selectedCount--;
    updateSelectAllIcon(false);
    updateSelectionUi(selectedCount);
    adapter.notifyDataSetChanged();
  }

  private void setupToolbar() {
    tvToolbarTitle.setText(R.string.records);
    ivEnd.setVisibility(View.VISIBLE);
    ivEnd.setImageResource(R.drawable.ic_back_arrow);
    ivAppCenter.setImageResource(R.drawable.ic_delete_icon);
    ivInApp.setImageResource(R.drawable.ic_all_select);
  }

  /**
   * The adapter starts on an empty list; the loaded rows reach it through setRecords in
   * onPostExecute, because loadRecords replaces the records field rather than filling this list.
   */
  private void setupAdapterAndLoad() {
    records = new ArrayList<>();
    adapter = new RecordsAdapter(this, records, this);

    rvRecords.setAdapter(adapter);
    loadTask = new LoadRecordsTask().execute();
  }

  private void setupEmptyView() {
    rvRecords.setEmptyView(llEmptyViewMain);
    rvRecords.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
  }

  /**
   * Sorts newest first by comparing the second date to the first: dates 100 and 200 come out as
   * 200, then 100.
   */
  private void sortRecordsByDate() {
    Collections.sort(records, (userDetails, userDetails2) -> Long.compare(userDetails2.getDate(), userDetails.getDate()));
  }

  /**
   * readIntentExtras must set userId and the database must exist before setupAdapterAndLoad starts
   * the background load that uses both.
   */
  private void init() {
    setupToolbar();
    setupAds();
    readIntentExtras();
    activity = this;
    database = UserDatabase.getInstance(this);
    selectedRecords = new ArrayList<>();
    setupEmptyView();
    setupAdapterAndLoad();
  }

  /**
   * A black tint marks everything as selected and a light indigo tint marks anything less;
   * allSelected follows the tint so toggleSelectAll knows which action to take.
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

  private void setupAds() {
    AdMobManager.loadBanner(rlAds, this);
    AdMobManager.loadInterstitial(this);
  }

  /**
   * A count of 0 ends selection mode; otherwise the select-all icon appears only when the list
   * holds more than one record.
   */
  public void updateSelectionUi(int selectedCount) {
    if (selectedCount == 0) {
      clearSelection();
    } else {
      if(records.size()>1)
        ivInApp.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Clears any earlier selection first so records already picked are not added twice, then marks
   * and counts every loaded record.
   */
  public void selectAll() {
    if (selectedRecords.size() > 0) {
      selectedRecords.clear();
      selectedCount = 0;
    }
    for (UserDetailsModel record : records) {
      record.setSelected(true);
      selectedRecords.add(record);
      selectedCount++;
    }
    updateSelectAllIcon(true);
    updateSelectionUi(selectedCount);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(int position, UserDetailsModel userDetails) {
    if (selectionMode) {
      if (!userDetails.isSelected()) {
        selectRecord(userDetails);
      } else {
        deselectRecord(userDetails);
      }
    } else {
      // Bands by the Fahrenheit value: 98.6 is normal, 97.6 is hypothermia (not above 97.6 but
      // below 97.7), 100.0 is fever and 101.0 is high fever.
      String bodyStatus = "";
      if (userDetails.getBodyTemperature() > 97.6F && userDetails.getBodyTemperature() < 99.6F)
        bodyStatus = getResources().getString(R.string.normal);
      else if (userDetails.getBodyTemperature() < 97.7F)
        bodyStatus = getResources().getString(R.string.hypothermia_);
      else if (userDetails.getBodyTemperature() > 99.5F && userDetails.getBodyTemperature() < 101)
        bodyStatus = getResources().getString(R.string.fever_);
      else if (userDetails.getBodyTemperature() > 100.9F)
        bodyStatus = getResources().getString(R.string.high_fever);

      // For example, 100.4 gives 68.4 * 5 / 9, which rounds to 38.0 and is shown as
      // 100.4°F/38.0°C.
      float fahrenheit = userDetails.getBodyTemperature();
      // Fahrenheit to Celsius, rounded to one decimal
      float celsius = (float) new BigDecimal((fahrenheit - 32) * 5 / 9).setScale(1, RoundingMode.HALF_UP).doubleValue();
      String bodyTemp = String.valueOf(fahrenheit).concat("\u00B0F/");
      bodyTemp = bodyTemp.concat(String.valueOf(celsius).concat("\u00B0C"));
      SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
      // The stored date is in seconds, so it is multiplied by 1000 for the millisecond Date
      // constructor.
      String date = format.format(new Date(userDetails.getDate() * 1000L));
      String time = userDetails.getTime();
      // A pulse of 0 shows the default string instead of the number.
      String pulse = userDetails.getPulse() == 0 ? getResources().getString(R.string.defaultValue) : String.valueOf(userDetails.getPulse());
      String weight = String.valueOf(userDetails.getWeight()).concat("kgs");
      DialogHelper.showRecordDetailsDialog(this, bodyStatus, bodyTemp, pulse, date, time, weight);
    }
  }

  @Override
  public void onItemLongClick(int position, UserDetailsModel userDetails) {
    if (canEnterSelectionMode) {
      selectionMode = true;
      selectRecord(userDetails);
      ivAppCenter.setVisibility(View.VISIBLE);
      adapter.notifyDataSetChanged();
      canEnterSelectionMode = false;
    }

  }

  /**
   * Runs on LoadRecordsTask's background thread and swaps in a new list, which the screen shows
   * only after onPostExecute passes it to the adapter.
   */
  public void loadRecords() {
    records = database.userDao().getWithUserId(userId);
    sortRecordsByDate();
  }

  /**
   * Resets every part of the selection state and hides both selection icons; it also runs from
   * onStop, so a selection does not survive leaving the screen.
   */
  public void clearSelection() {
    selectionMode = false;
    canEnterSelectionMode = true;
    selectedCount = 0;
    ivAppCenter.setVisibility(View.GONE);
    ivInApp.setVisibility(View.GONE);
    selectedRecords.clear();
    for (UserDetailsModel record : records) {
      record.setSelected(false);
    }
    updateSelectAllIcon(false);
    adapter.notifyDataSetChanged();
  }

  public void exitSelectionMode() {
    clearSelection();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  @Override
  public void onBackPressed() {
    // In selection mode, back only leaves the mode; otherwise any load still running is cancelled
    // and its wait dialog dismissed before the screen closes and an interstitial is shown.
    if (selectionMode) {
      clearSelection();
      adapter.notifyDataSetChanged();
    } else {
      if (loadTask != null) {
        loadTask.cancel(true);
        // progressDialog is not null here, because execute runs onPreExecute, which creates the
        // dialog, before it returns the task.
        progressDialog.dismiss();
        loadTask = null;
      }
      super.onBackPressed();
      AdMobManager.showInterstitial(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    clearSelection();
  }

  @Override
  public void onComplete() {
    setupAds();
  }

  @Override
  protected ActivityCallback getActivityCallback() {
    return this;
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


  /**
   * One handler serves the three toolbar icons, told apart by view id: ivEnd acts as back,
   * ivAppCenter as delete and ivInApp as select-all.
   */
  @OnClick({R.id.ivEnd, R.id.ivAppCenter, R.id.ivInApp})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivEnd:
        onBackPressed();
        break;
      case R.id.ivAppCenter:
        confirmDelete();
        break;
      case R.id.ivInApp:
        toggleSelectAll();
        break;
    }
  }

  /**
   * An inner class so it can use the activity's fields; it replaces records off the main thread
   * and touches views only in the pre and post steps, which run on the main thread.
   */
  public class LoadRecordsTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
      loadRecords();
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      progressDialog.dismiss();
      // The dialog is dismissed before the finishing check so it does not outlive a closing
      // activity; the adapter gets the list only while the screen is still active.
      if (activity.isFinishing()) {
        return;
      }
      adapter.setRecords(records);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressDialogBuilder = new AlertDialog.Builder(activity);
      View view = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
      progressDialogBuilder.setView(view);
      // The dialog cannot be cancelled; onPostExecute or a cancel of the load dismisses it.
      progressDialogBuilder.setCancelable(false);
      progressDialog = progressDialogBuilder.create();
      // A transparent window background leaves only the inflated wait layout visible.
      Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      progressDialog.show();
    }
  }
}
