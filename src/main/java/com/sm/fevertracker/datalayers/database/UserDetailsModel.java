/*
 * Room entity for one row of user_details. Room rebuilds stored rows through the full constructor,
 * which carries the id. New records come from the id-less constructor, which Room ignores; their
 * id stays 0 until the database assigns one on insert. isSelected is kept only in memory.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One check-up record of a user. bodyTemperature is in °F, date is epoch seconds, reminderDate is
 * epoch milliseconds with 0 meaning no reminder, and pulse 0 means it was not measured.
 */
@Entity(tableName = "user_details")
public class UserDetailsModel implements Serializable {

    /**
     * With autoGenerate, an id of 0 counts as unset, so Room assigns the next id when the row is
     * inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "body_temperature")
    private float bodyTemperature;

    @ColumnInfo(name = "pulse")
    private int pulse;

    @ColumnInfo(name = "date")
    private long date;

    @ColumnInfo(name = "weight")
    private int weight;

    @ColumnInfo(name = "time")
    private String time;

    @ColumnInfo(name = "reminder_date")
    private long reminderDate;

    @ColumnInfo(name = "reminder_tag")
    private String reminderTag;

    /**
     * Holds the id of the user this check-up record belongs to.
     */
    @ColumnInfo(name = "user_id")
    private int userId;

    /**
     * Not a column, so the selection is lost whenever the row is read again from the database.
     */
    @Ignore
    private boolean isSelected;

    // Used by Room to rebuild rows with their stored id, and to update an existing record.
    public UserDetailsModel(int id, float bodyTemperature, int pulse, long date, int weight, String time, long reminderDate, String reminderTag, int userId) {
        // Copies the eight column values through the other constructor first, then sets id, so
        // both constructors fill the columns the same way.
        this(bodyTemperature, pulse, date, weight, time, reminderDate, reminderTag, userId);
        this.id = id;
    }

    @Ignore
    public UserDetailsModel(float bodyTemperature, int pulse, long date, int weight, String time, long reminderDate, String reminderTag, int userId) {
        this.bodyTemperature = bodyTemperature;
        this.pulse = pulse;
        this.date = date;
        this.weight = weight;
        this.time = time;
        this.reminderDate = reminderDate;
        this.reminderTag = reminderTag;
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public int getPulse() {
        return pulse;
    }

    public long getDate() {
        return date;
    }

    public int getWeight() {
        return weight;
    }

    public String getTime() {
        return time;
    }

    public long getReminderDate() {
        return reminderDate;
    }

    public String getReminderTag() {
        return reminderTag;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
