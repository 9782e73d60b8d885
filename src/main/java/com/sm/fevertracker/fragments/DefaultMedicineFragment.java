/*
 * Shows and edits the list of medicine names stored under the preference key medicineSet, reading
 * it with five built-in names as the default. After onCreateView binds the views, initialize loads
 * the saved set into a list that DefaultNamesAdapter displays. The Medicine Name dialog reports
 * additions through onNameAdded, and the adapter reports deletions through removeName. Each change
 * updates the list, refreshes the adapter and overwrites medicineSet with the list converted back
 * to a set.
 */
package com.sm.fevertracker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import base.app.core.interfaces.NameCallback;
import app.ads.DialogHelper;
import app.ads.util.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.sm.fevertracker.R;
import com.sm.fevertracker.adapters.DefaultNamesAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import soup.neumorphism.NeumorphCardView;

public class DefaultMedicineFragment extends Fragment implements DefaultNamesAdapter.NameActionListener, NameCallback {
    @BindView(R.id.rvDefaultName)
    CustomRecyclerView rvDefaultName;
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
    @BindView(R.id.cvAddDefaultNames)
    NeumorphCardView cvAddDefaultNames;
    AppPref appPref;
    DefaultNamesAdapter adapter;
    Set<String> nameSet;
    List<String> names;
    Context context;

    public DefaultMedicineFragment() {
    }

    @OnClick(R.id.cvAddDefaultNames)
    public void onViewClicked() {
        showAddNameDialog();
    }

    private void showAddNameDialog() {
        DialogHelper.showDefaultNameEntryDialog(context, "Medicine Name", this);
    }

    private void initialize() {
        // context is assigned inside the argument, so it holds the activity before setupEmptyState
        // and loadNames run.
        appPref = AppPref.getInstance(context = getActivity());
        setupEmptyState();
        loadNames();
    }

    // load names list which will be display in list
    private void loadNames() {

        Set<String> defaultNames = new HashSet<>();
        defaultNames.add("Paracetamol");
        defaultNames.add("Cough Syrup");
        defaultNames.add("Imodium");
        defaultNames.add("Aspirin");
        defaultNames.add("Ondansetron");


        // The key must match the one written in removeName and onNameAdded. Otherwise changes
        // would be saved where this read never looks.
        nameSet = appPref.getStringSet("medicineSet", defaultNames);
        // The list copy is what the adapter shows and what the callbacks edit. Its order is the
        // set's hash order, not the order of entry.
        names = new ArrayList<>(nameSet);
        adapter = new DefaultNamesAdapter(this, context, names);
        rvDefaultName.setAdapter(adapter);
    }

    private void setupEmptyState() {
        rvDefaultName.setEmptyView(llEmptyViewMain);
        rvDefaultName.setEmptyData(getString(R.string.empty_dscrp), R.drawable.ic_empty_screen, false);
    }

    @Override
    public void removeName(int pos) {
        // Removes by index, not by value. An index outside the list size makes ArrayList.remove
        // throw.
        names.remove(pos);
        adapter.notifyDataSetChanged();
        // Converting the list back to a set collapses duplicates. If Aspirin appears twice in the
        // list, the saved set holds it once.
        nameSet = new HashSet<>(names);
        appPref.setStringSet("medicineSet", nameSet);
    }

    @Override
    public void onNameAdded(String name) {
        DebugLog.log("editTextMsg", name);
        // The name is added without a duplicate check. A repeat shows as a second row until the
        // next load, which reads the de-duplicated set.
        names.add(name);
        adapter.notifyDataSetChanged();
        nameSet = new HashSet<>(names);
        appPref.setStringSet("medicineSet", nameSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_medicine, container, false);
        ButterKnife.bind(this, view); //binds all fields
        // Runs after ButterKnife.bind, because loadNames and setupEmptyState use rvDefaultName and
        // llEmptyViewMain, which are null before binding.
        initialize();
        return view;
    }
}
