package com.sm.fevertracker.datalayers.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A person whose check-ups, medicines and reports are kept. dob is epoch milliseconds.
 */
@Entity(tableName = "users")
public class UsersModel implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "user_name")
    private String userName;

    @ColumnInfo(name = "weight")
    private int weight;

    @ColumnInfo(name = "dob")
    private long dob;

    // Not stored; always false on rows loaded from the database.
    @Ignore
    private boolean isSelected;

    // Used by Room to rebuild rows with their stored id, and to update an existing user.
    public UsersModel(int id, String userName, int weight, long dob) {
        this.id = id;
        this.userName = userName;
        this.weight = weight;
        this.dob = dob;
    }

    // For new rows. The id is left 0 so autoGenerate assigns one on insert.
    @Ignore
    public UsersModel(String userName, int weight, long dob) {
        this.userName = userName;
        this.weight = weight;
        this.dob = dob;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getWeight() {
        return weight;
    }

    public long getDob() {
        return dob;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
