/*
 * Marks a Room data access interface for comments; it declares no query methods.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.persistence.room.Dao;

@Dao
public interface CommentDao {

}
