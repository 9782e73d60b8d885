/*
 * Shows UsersModel entries in a spinner, using the same item_spinner row for the closed view and
 * the drop-down list. Both paths go through getCustomView, which reuses a recycled row when given
 * one and writes the user's name into it.
 */
package com.sm.fevertracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.UsersModel;

import java.util.List;

public class UserSpinnerAdapter extends ArrayAdapter<UsersModel> {

    public UserSpinnerAdapter(Context context, List<UsersModel> userList) {
        // Passes resource 0 because getView and getDropDownView are both overridden to inflate
        // item_spinner themselves.
        super(context, 0, userList);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, parent, false);
        }

        TextView tvUserName = convertView.findViewById(R.id.tvUserName);
        UsersModel user = getItem(position);
        // For a null item the text is left as it was, which on a recycled row is the previous
        // user's name.
        if (user != null) {
            tvUserName.setText(user.getUserName());
        }

        return convertView;
    }
}
