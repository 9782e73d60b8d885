/*
 * Shows one user's events newest first and lets the user view, add, edit, multi-select and delete
 * them. When its view is created, it binds the views, reads the user id argument, and starts a
 * background task that queries the database while a non-cancelable wait dialog is shown, then
 * hands the sorted list to the adapter. Selection is tracked in three places that must stay in
 * step: each event's selected flag, the selectedEvents list and selectedCount. The hosting
 * RecordsChartAndEventsActivity is told when to show or hide its selection controls. Returning
 * from AddEventActivity under request code 2 reloads the list.
 */
package com.sm.fevertracker.fragments;

import android.content.Intent;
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
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.AddEventActivity;
import com.sm.fevertracker.activities.RecordsChartAndEventsActivity;
import com.sm.fevertracker.adapters.EventsAdapter;
import com.sm.fevertracker.datalayers.database.EventsModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphCardView;

public class EventsFragment extends Fragment implements EventsAdapter.EventActionListener {

    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.cvAddEvent)
    NeumorphCardView cvAddEvent;
    EventsAdapter adapter;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.rvEvent)
    CustomRecyclerView rvEvent;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    UserDatabase database;
    /**
     * Used when no arguments bundle is given. A bundle without the key also yields 1.
     */
    int userId = 1;
    List<EventsModel> events;
    /**
     * Kept so onDestroy can cancel the task. Each reload replaces it.
     */
    private AsyncTask loadTask;
    RecordsChartAndEventsActivity recordsChartAndEventsActivity;
    List<EventsModel> selectedEvents;
    /**
     * True only outside selection mode. A long press sets it false, and clearSelection sets it
     * back, so a second long press cannot start selection again.
     */
    public boolean canSelect = true;
    public boolean selectionMode = false;
    /**
     * Compared with events.size() to tell when every event is selected.
     */
    int selectedCount = 0;
    AlertDialog.Builder dialogBuilder;
    AlertDialog progressDialog;

    /**
     * A non-static inner class, because it reads and writes the fragment's fields. Only
     * doInBackground runs off the main thread.
     */
    public class LoadEventsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run builds a new dialog and overwrites progressDialog. onDestroy dismisses only
            // the most recent one.
            dialogBuilder = new AlertDialog.Builder(recordsChartAndEventsActivity);
            View layout = getLayoutInflater().inflate(R.layout.dialog_progress_wait, null);
            dialogBuilder.setView(layout);
            dialogBuilder.setCancelable(false);
            progressDialog = dialogBuilder.create();
            Window window = progressDialog.getWindow();
            // Throws if the dialog has no window, before the dialog is shown.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Replaces the events field on the worker thread. The adapter only receives the new
            // list in onPostExecute, on the main thread.
            loadEvents();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismissed before the finishing check, so the dialog is closed even when the result
            // is thrown away.
            progressDialog.dismiss();
            if (recordsChartAndEventsActivity.isFinishing())
                return;
            adapter.setEvents(events);

        }
    }

    private void sortEventsByDate() {
        // Compares rhs with lhs, so dates sort in descending order: dates 100, 300 and 200 come
        // out as 300, 200, 100.
        Collections.sort(events, (lhs, rhs) -> Long.compare(rhs.getDate(), lhs.getDate()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events, container, false);
        // Must run before setupFragment, which uses rvEvent and llEmptyViewMain.
        ButterKnife.bind(this, view);
        setupFragment();
        return view;
    }

    private void updateActivitySelection(boolean selected) {
        if (recordsChartAndEventsActivity != null) {
            recordsChartAndEventsActivity.updateSelectionTint(selected);
        }
    }

    /**
     * The loop flags the passed object only if it equals an item in events. The object is still
     * added to selectedEvents and counted either way. With 3 events, the third selection brings
     * the count to 3, and the host shows the all-selected tint.
     */
    private void selectEvent(EventsModel eventsModel) {

        for (EventsModel event : events) {
            if (eventsModel.equals(event)) {
                eventsModel.setSelected(true);
                break;
            }
        }

        selectedEvents.add(eventsModel);
        selectedCount++;
        if (selectedCount == events.size())
            updateActivitySelection(true);

        updateSelectionUi(selectedCount);

        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the all-selected tint on every call, because at least one event is now unselected.
     * When the count reaches 0, updateSelectionUi calls clearSelection, which leaves selection
     * mode.
     */
    private void deselectEvent(EventsModel eventsModel) {
        for (EventsModel event : events) {
            if (eventsModel.equals(event)) {
                eventsModel.setSelected(false);
                break;
            }
        }
        selectedEvents.remove(eventsModel);
        selectedCount--;
        updateActivitySelection(false);
        updateSelectionUi(selectedCount);

        adapter.notifyDataSetChanged();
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
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        recordsChartAndEventsActivity = (RecordsChartAndEventsActivity) getActivity();
        readUserIdArgument();
        database = UserDatabase.getInstance(getActivity());
        // Must exist before the first tap or long press can reach selectEvent.
        this.selectedEvents = new ArrayList<>();
        setupEmptyView();
        setupAdapter();
    }

    /**
     * The View parameter exists only so this method fits the delete dialog's callback. Rows are
     * deleted one by one on the calling thread, then the list is reread and sorted again, newest
     * first.
     */
    private void deleteSelectedEvents(View view){
        for (EventsModel eventModel : selectedEvents) {
            database.userDao().deleteByEventId(eventModel.getId());
        }
        events = database.userDao().getEventsWithUserId(userId);
        sortEventsByDate();
        adapter.setEvents(events);
        // Runs after the reload, so the selected flags are reset on the freshly read objects and
        // the stale ones are dropped from selectedEvents.
        clearSelection();
    }

    private void setupAdapter() {
        // Starts from an empty list, so the adapter and the empty view work before the background
        // load finishes.
        events = new ArrayList<>();
        adapter = new EventsAdapter(getActivity(), events, this);
        rvEvent.setAdapter(adapter);
        loadTask = new LoadEventsTask().execute();
    }

    private void setupEmptyView() {
        rvEvent.setEmptyView(llEmptyViewMain);
        rvEvent.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPreExecute runs inside execute(), so progressDialog is already set whenever loadTask
        // is non-null.
        if (loadTask != null) {
            loadTask.cancel(true);
            // A cancelled task skips onPostExecute, so the dialog is dismissed here instead.
            progressDialog.dismiss();
            loadTask = null;
        }
    }

    @Override
    public void eventClicked(int position, EventsModel eventsModel) {
        // In selection mode a tap toggles the row's selection. Otherwise the tap opens the details
        // dialog.
        if(selectionMode){
            if (!eventsModel.isSelected()) {
                selectEvent(eventsModel);
            } else {
                deselectEvent(eventsModel);
            }
        }
        else {
            // getDate() is in seconds and is scaled to milliseconds. The date is formatted in the
            // device's default time zone.
            String dateString = new SimpleDateFormat("dd/MM/yyyy").format(new Date(eventsModel.getDate() * 1000L));
            DialogHelper.showEventDetailsDialog(recordsChartAndEventsActivity,
                    eventsModel.getEventName(),
                    eventsModel.getEventDscrp(),
                    dateString,
                    eventsModel.getTime());
        }
    }

    @Override
    public void eventLongClicked(int position, EventsModel eventsModel) {
        // Does nothing during selection mode, because canSelect is false until clearSelection
        // runs.
        if (canSelect) {
            selectionMode = true;
            selectEvent(eventsModel);
            recordsChartAndEventsActivity.setAppCenterVisible(true);
            adapter.notifyDataSetChanged();
            canSelect = false;
        }
    }

    @Override
    public void editEvent(int position, EventsModel eventsModel) {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fromEvent", true);
        intent.putExtra("eventId", eventsModel.getId());
        // Request code 2 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 2);
    }

    /**
     * Resets all three selection stores, hides the host's selection controls, and restores the add
     * card and row editing. Called when the count drops to 0 and after a delete.
     */
    public void clearSelection() {
        selectionMode = false;
        canSelect = true;
        selectedCount = 0;
        recordsChartAndEventsActivity.setAppCenterVisible(false);
        recordsChartAndEventsActivity.setInAppVisible(false);
        selectedEvents.clear();
        for (EventsModel event : events) {
            event.setSelected(false);
        }
        updateActivitySelection(false);
        adapter.setEditable(true);
        cvAddEvent.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void exitSelectionMode() {
        clearSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads for any result code, including a cancelled add or edit.
        if (requestCode == 2) {
            loadTask = new LoadEventsTask().execute();
        }
    }

    @OnClick(R.id.cvAddEvent)
    public void onViewClicked() {
        Intent intent = new Intent(recordsChartAndEventsActivity, AddEventActivity.class);
        intent.putExtra("userId", userId);
        startActivityForResult(intent, 2);
    }

    /**
     * A count of 0 returns to the normal UI through clearSelection, which repeats the first two
     * steps. Any other count hides the add card and locks row editing. The host's setInAppVisible
     * control is shown only when the list holds more than one event: selecting the only event does
     * not show it, while selecting 1 of 2 does.
     */
    public void updateSelectionUi(int selectionCount) {
        if (selectionCount == 0) {
            //show normal UI-----------
            adapter.setEditable(true);
            cvAddEvent.setVisibility(View.VISIBLE);
            clearSelection();
        } else {
            // show edit UI--------------
            adapter.setEditable(false);
            cvAddEvent.setVisibility(View.GONE);
            if (events.size() > 1) {
                recordsChartAndEventsActivity.setInAppVisible(true);
            }
        }
    }

    public void confirmDeleteEvents(){
        // Deletion runs only when the dialog invokes the callback. Dismissing the dialog leaves
        // the selection unchanged.
        DialogHelper.showDeleteItemDialog(getActivity(),
                getString(R.string.delete_event),
                this::deleteSelectedEvents,
                null);
    }

    /**
     * Resets the list and the count first, so repeated calls never add duplicates. With 2 of 5
     * events selected, the call clears both and then adds all 5, leaving the count at 5.
     */
    public void selectAll() {
        if (selectedEvents.size() > 0) {
            selectedEvents.clear();
            selectedCount = 0;
        }
        for (EventsModel event : events) {
            event.setSelected(true);
            selectedEvents.add(event);
            selectedCount++;
        }
        updateActivitySelection(true);
        updateSelectionUi(selectedCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called on the worker thread by LoadEventsTask. It assigns a new list instead of filling the
     * existing one.
     */
    public void loadEvents() {
        events = database.userDao().getEventsWithUserId(userId);
        sortEventsByDate();
    }
}
