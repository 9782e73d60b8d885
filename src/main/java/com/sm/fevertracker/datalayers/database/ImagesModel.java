/*
 * Room entity for the images table, storing a file path and a text timestamp for an image that
 * belongs to a user. The foreign key links user_id to users.id with cascade, so deleting a user
 * also deletes that user's images.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "images", foreignKeys = {@ForeignKey(entity = UsersModel.class,
        parentColumns = "id",
        childColumns = "user_id",
        onDelete = ForeignKey.CASCADE)})
public class ImagesModel implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "image_path")
    private String imagePath;

    @ColumnInfo(name = "date_and_time")
    private String dateAndTime;

    // Must match an existing users id, or the foreign key rejects the insert or update.
    @ColumnInfo(name = "user_id")
    private int userId;

    // Not stored, so rows read back always start unselected.
    @Ignore
    private boolean isSelected;

    public ImagesModel(int id, String imagePath, String dateAndTime, int userId) {
        this.id = id;
        this.imagePath = imagePath;
        this.dateAndTime = dateAndTime;
        this.userId = userId;
    }

    // Leaves id at 0 so Room assigns one on insert. Room itself uses the other constructor when
    // reading rows.
    @Ignore
    public ImagesModel(String imagePath, String dateAndTime, int userId) {
        this.imagePath = imagePath;
        this.dateAndTime = dateAndTime;
        this.userId = userId;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
