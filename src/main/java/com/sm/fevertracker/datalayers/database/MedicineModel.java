/*
 * Room entity for the medicine table. Each row holds a medicine name, a dose and a reminder time,
 * all as text, plus a reminder on/off flag and the owning user id. As with images, the foreign key
 * makes rows cascade away when their users row is deleted. The selection flag lives only in
 * memory.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "medicine", foreignKeys = {@ForeignKey(entity = UsersModel.class,
        parentColumns = "id",
        childColumns = "user_id",
        onDelete = ForeignKey.CASCADE)})
public class MedicineModel implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "medicine_name")
    private
    String medicineName;

    @ColumnInfo(name = "dose")
    private
    String dose;

    @ColumnInfo(name = "reminder_time")
    private
    String reminderTime;

    // Stored as its own column, separate from reminderTime, so switching a reminder off through
    // setReminderOn keeps the saved time unchanged.
    @ColumnInfo(name = "is_reminder_on")
    private
    boolean isReminderOn;

    // References users.id. A value with no matching user fails the foreign key check.
    @ColumnInfo(name = "user_id")
    private int userId;

    // @Ignore keeps this out of the table, and unlike the stored fields it is package-visible.
    @Ignore
    boolean isSelected;

    // Room reads rows through this full constructor, including the stored id.
    public MedicineModel(int id, String medicineName, String dose, String reminderTime, boolean isReminderOn, int userId) {
        this.id = id;
        this.medicineName = medicineName;
        this.dose = dose;
        this.reminderTime = reminderTime;
        this.isReminderOn = isReminderOn;
        this.userId = userId;
    }

    // Used for new entries. The id defaults to 0, so autoGenerate assigns it during insert.
    @Ignore
    public MedicineModel(String medicineName, String dose, String reminderTime, boolean isReminderOn, int userId) {
        this.medicineName = medicineName;
        this.dose = dose;
        this.reminderTime = reminderTime;
        this.isReminderOn = isReminderOn;
        this.userId = userId;
    }

    public String getDose() {
        return dose;
    }

    public int getId() {
        return id;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isReminderOn() {
        return isReminderOn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setReminderOn(boolean reminderOn) {
        isReminderOn = reminderOn;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
