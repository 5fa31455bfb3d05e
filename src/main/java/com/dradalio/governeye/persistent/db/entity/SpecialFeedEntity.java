/*
 * Room table "s_feed" with the same columns and primary key inherited from FeedEntity, stored
 * separately from the "feed" table.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.Entity;

@Entity(tableName = "s_feed")
public class SpecialFeedEntity extends FeedEntity {
}
