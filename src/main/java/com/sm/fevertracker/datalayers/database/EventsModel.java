/*
 * Room entity for the events table, with one row per event: a name, a description, a long date, a
 * text time and the owning user id. Unlike the images and medicine entities, it declares no
 * foreign key, so deleting a user leaves its event rows in place. The selection flag exists only
 * in memory.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "events")
public class EventsModel implements Serializable {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "event_name")
    private String eventName;

    @ColumnInfo(name = "event_dscrp")
    private String eventDscrp;

    @ColumnInfo(name = "date")
    private long date;

    @ColumnInfo(name = "time")
    private String time;

    @ColumnInfo(name = "user_id")
    private int userId;

    @Ignore
    boolean isSelected;
    
    public EventsModel(int id, String eventName, String eventDscrp, long date, String time, int userId) {
        this.id = id;
        this.eventName = eventName;
        this.eventDscrp = eventDscrp;
        this.date = date;
        this.time = time;
        this.userId = userId;
    }

    /**
     * Used for new events. The id stays 0, which autoGenerate treats as unset, so the insert
     * assigns the next id.
     */
    @Ignore
    public EventsModel(String eventName, String eventDscrp, long date, String time, int userId) {
        this.eventName = eventName;
        this.eventDscrp = eventDscrp;
        this.date = date;
        this.time = time;
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public String getEventDscrp() {
        return eventDscrp;
    }

    public String getEventName() {
        return eventName;
    }

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEventDscrp(String eventDscrp) {
        this.eventDscrp = eventDscrp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
