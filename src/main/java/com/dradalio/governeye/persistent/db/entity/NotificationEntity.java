/*
 * Room table of notification status keyed by action_id, so it holds at most one row per action id.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class NotificationEntity {

    /**
     * The field names keep their underscores, and Room uses them as the column names.
     */
    @PrimaryKey
    private int action_id;
    private int status;

    public int getAction_id() {
        return action_id;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
