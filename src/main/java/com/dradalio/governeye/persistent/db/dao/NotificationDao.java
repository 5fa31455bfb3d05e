/*
 * Room access to the NotificationEntity table: read all rows, insert one row or a list, and read
 * one row's status by action_id. The inserts use Room's default ABORT strategy, so a row that
 * conflicts on a unique key makes the insert fail.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dradalio.governeye.persistent.db.entity.NotificationEntity;

import java.util.List;

@Dao
public interface NotificationDao {

    @Query("SELECT * FROM NotificationEntity ")
    List<NotificationEntity> fetchAllData();

    @Insert
    void insertData(NotificationEntity notificationEntity);

    @Insert
    void insertListData(List<NotificationEntity> notificationEntities);

    @Query("SELECT status FROM NotificationEntity WHERE action_id = (:actionId) ")
    int getStatus(int actionId);

}
