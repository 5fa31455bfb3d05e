/*
 * Room table "comment" storing one integer reaction per comment, keyed by comment_id; Room reads
 * and writes both columns through the getter and setter pairs.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Deprecated
@Entity(tableName = "comment")
public class CommentEntity {

    /**
     * There is no autoGenerate, so the caller must supply a distinct comment_id for each row.
     */
    @PrimaryKey
    private int comment_id;
    private int user_reaction;

    public int getComment_id() {
        return comment_id;
    }
    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getUser_reaction() {
        return user_reaction;
    }

    public void setUser_reaction(int user_reaction) {
        this.user_reaction = user_reaction;
    }
}
