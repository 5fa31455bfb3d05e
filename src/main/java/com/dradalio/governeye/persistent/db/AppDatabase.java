package com.dradalio.governeye.persistent.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.dradalio.governeye.persistent.Converter;
import com.dradalio.governeye.persistent.db.dao.CommentDao;
import com.dradalio.governeye.persistent.db.dao.FeedDao;
import com.dradalio.governeye.persistent.db.dao.SpecialFeedDao;
import com.dradalio.governeye.persistent.db.entity.CommentEntity;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;

/**
 * This is a room database needed to store feed data and reaction status.
 * Database will be created with three entities:
 * 1. FeedEntity : feed data
 * 2. SpecialFeedEntity : special feed data
 * 3. CommentEntity : comment reaction status
 * */
@TypeConverters(Converter.class)
@Database(
        entities = {FeedEntity.class, SpecialFeedEntity.class,CommentEntity.class},
        version = 6,
        exportSchema = false
)
abstract class AppDatabase extends RoomDatabase {
    // AppDatabase_Impl implements these getters. Each returns one DAO per database instance,
    // created on first call and reused after that, so callers should not expect a fresh DAO per
    // call.
    abstract FeedDao getFeedDao();
    abstract SpecialFeedDao getSpecialFeedDao();
    abstract CommentDao getCommentDao();
}
