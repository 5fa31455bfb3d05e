/*
 * Holds an int id marked as a Room primary key for subclasses to inherit; the class itself carries
 * no @Entity.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.PrimaryKey;

public class BaseEntity {

    @PrimaryKey
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
