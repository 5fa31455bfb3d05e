/*
 * Room entity whose table, having no tableName, is named after the class and whose columns come
 * from the fields inherited from BaseEntity.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.Entity;

@Entity
public class NetworkEntity extends BaseEntity {
}
