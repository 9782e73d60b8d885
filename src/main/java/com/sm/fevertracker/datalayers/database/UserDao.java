/*
 * Single Room access interface for all five tables. It offers inserts, updates and deletes by
 * entity, deletes by raw id, and reads either per user or across a whole table. Entity-based
 * @Update and @Delete match rows by primary key. Every call runs synchronously on the caller's
 * thread.
 */
package com.sm.fevertracker.datalayers.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * LIKE against the integer id compares its text form, so without wildcards it matches only the
     * exact id. It returns null when no row matches.
     */
    @Query("SELECT user_name FROM users WHERE id LIKE :id")
    String userNameById(int id);

    @Insert
    void insertUser(UsersModel user);

    @Delete
    void deleteUser(UsersModel user);

    @Update
    void updateUser(UsersModel user);

    /**
     * Removing a users row cascades through the foreign keys to that user's images and medicine
     * rows, but not to events.
     */
    @Query("DELETE FROM users WHERE id = :id")
    void deleteByUserId(int id);

    @Query("DELETE FROM user_details WHERE id = :id")
    void deleteByUserDetailsId(int id);

    @Query("DELETE FROM medicine WHERE id = :id")
    void deleteByMedicineId(int id);

    @Query("DELETE FROM events WHERE id = :id")
    void deleteByEventId(int id);

    @Query("DELETE FROM images WHERE id = :id")
    void deleteByImageId(int id);

    /**
     * SQLite LIKE ignores ASCII case, so "ABC" also finds "abc". When several rows match, only the
     * first is returned, and null when none do.
     */
    @Query("SELECT * FROM users WHERE user_name LIKE :userName")
    UsersModel userNameIsExisting(String userName);

    @Query("SELECT * FROM users")
    List<UsersModel> getAllUsers();

    /**
     * Treats the largest id as the latest entry. For example, it returns 3 when ids 1, 2 and 3
     * exist.
     */
    @Query("SELECT id FROM users ORDER BY id DESC LIMIT 1")
    int lastEnteredUser();

    @Query("SELECT id FROM user_details ORDER BY id DESC LIMIT 1")
    int lastEnteredUserDetails();

    @Insert
    void insertUserDetails(UserDetailsModel userDetailsModel);

    @Update
    void updateUserDetails(UserDetailsModel userDetailsModel);

    @Delete
    void deleteUserDetails(UserDetailsModel userDetailsModel);

    @Query("SELECT * FROM user_details")
    List<UserDetailsModel> getUserDetails();

    @Query("SELECT * FROM user_details WHERE user_id = :user_id")
    List<UserDetailsModel> getWithUserId(int user_id);

    @Insert
    void insertMedicine(MedicineModel medicine);

    @Update
    void updateMedicine(MedicineModel medicineModel);

    @Delete
    void deleteMedicine(MedicineModel medicineModel);

    @Query("SELECT * FROM medicine")
    List<MedicineModel> getAllMedicines();

    @Query("SELECT * FROM medicine WHERE user_id = :user_id")
    List<MedicineModel> getMedicineWithUserId(int user_id);

    @Query("SELECT * FROM medicine WHERE id =:id")
    MedicineModel getMedicineFromId(int id);

    @Query("SELECT medicine_name FROM medicine WHERE id LIKE :id")
    String medicineNameById(int id);

    @Query("SELECT * FROM medicine ORDER BY id DESC LIMIT 1")
    int lastEnteredMedicine();

    @Insert
    void insertEvent(EventsModel event);

    @Update
    void updateEvent(EventsModel event);

    @Delete
    void deleteEvent(EventsModel event);

    @Query("SELECT * FROM events")
    List<EventsModel> getAllEvents();

    @Query("SELECT * FROM events WHERE user_id = :user_id")
    List<EventsModel> getEventsWithUserId(int user_id);

    @Query("SELECT * FROM events WHERE id =:id")
    EventsModel getEventFromId(int id);


    @Insert
    void insertImage(ImagesModel image);

    @Update
    void updateImage(ImagesModel image);

    @Delete
    void deleteImage(ImagesModel imagesModel);

    /**
     * Sorted by id descending, so images inserted later come first.
     */
    @Query("SELECT * FROM images WHERE user_id = :userId ORDER BY id DESC")
    List<ImagesModel> getImagesFromUserId(int userId);

    @Query("SELECT * FROM images ORDER BY id DESC")
    List<ImagesModel> getAllImages();

}
