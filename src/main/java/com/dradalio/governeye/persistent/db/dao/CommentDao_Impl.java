/*
 * Implements CommentDao by keeping the given RoomDatabase; the interface declares no methods to
 * implement.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.persistence.room.RoomDatabase;

public class CommentDao_Impl implements CommentDao {
    private final RoomDatabase db;

    public CommentDao_Impl(RoomDatabase _db) {
        this.db = _db;
    }
}
