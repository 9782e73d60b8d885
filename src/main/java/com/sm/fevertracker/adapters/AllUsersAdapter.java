/*
 * Lists users in a RecyclerView, each row showing the name's first character, the full name, and a
 * mark when the model is selected. Taps and long presses on a row pass its position and model to
 * the UserActionListener. Selection is read from each model, so a caller that changes it must
 * notify the adapter, for example through setUsers, which replaces the list and redraws every row.
 */
package com.sm.fevertracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.database.UsersModel;

import java.util.List;

public class AllUsersAdapter extends RecyclerView.Adapter<AllUsersAdapter.myViewHolder> {

    private Context context;
    private List<UsersModel> users;
    private UserActionListener listener;

    /**
     * Receives both tap and long-press actions for a row. The adapter only reports which row and
     * model were touched.
     */
    public interface UserActionListener {
        void userClicked(int pos, UsersModel model);

        void userLongClicked(int pos, UsersModel model);
    }

    public AllUsersAdapter(Context context, List<UsersModel> users, UserActionListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_users, parent, false);
        return new myViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        UsersModel model = users.get(position);

        // Visibility is set in both branches because holders are recycled; setting only VISIBLE
        // would leave a stale mark on a reused row.
        if (model.isSelected()) {
            holder.ivSelection.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelection.setVisibility(View.GONE);
        }

        String username = model.getUserName();
        // Only the first character is taken; an empty user name makes substring throw, so each
        // name needs at least one character.
        String initials = username.substring(0, 1);
        holder.tvUserInitial.setText(initials);
        holder.tvUserName.setText(username);

        // Listeners are reattached on every bind so a recycled row reports the position and model
        // of its current item, not an earlier one.
        holder.itemView.setOnClickListener(view -> onUserClicked(position, model, view));
        holder.itemView.setOnLongClickListener(view -> onUserLongClicked(position, model, view));
    }

    private void onUserClicked(int pos, UsersModel model, View view) {
        listener.userClicked(pos, model);
    }

    /**
     * Returning true consumes the long press, so no tap follows when the finger lifts.
     */
    private boolean onUserLongClicked(int pos, UsersModel model, View view) {
        listener.userLongClicked(pos, model);
        return true;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder {

        UserActionListener listener;
        @BindView(R.id.tvUserInitial)
        AppCompatTextView tvUserInitial;
        @BindView(R.id.tvUserName)
        AppCompatTextView tvUserName;
        @BindView(R.id.ivSelection)
        AppCompatImageView ivSelection;

        public myViewHolder(@NonNull View itemView, UserActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is stored after the @BindView fields are filled from itemView.
            this.listener = listener;
        }
    }

    public void setUsers(List<UsersModel> list) {
        this.users = list;
        // notifyDataSetChanged rebinds every visible row, so selection marks and click targets
        // follow the new list.
        notifyDataSetChanged();
    }
}
