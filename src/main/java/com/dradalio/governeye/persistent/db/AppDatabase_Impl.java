/*
 * Implements AppDatabase for Room by building the SQLite open helper, the invalidation tracker and
 * one instance of each DAO. The helper comes from a RoomOpenHelper delegate for schema version 6
 * that creates, drops and checks the tables feed, s_feed and comment, plus the master table that
 * holds the identity hash. When the database opens, the delegate stores the connection, starts
 * invalidation tracking on the three tables, and then runs any registered callbacks. Each DAO
 * getter creates its DAO on first use and shares it through a volatile field, using double-checked
 * locking on this instance.
 */
package com.dradalio.governeye.persistent.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dradalio.governeye.persistent.db.dao.CommentDao;
import com.dradalio.governeye.persistent.db.dao.CommentDao_Impl;
import com.dradalio.governeye.persistent.db.dao.FeedDao;
import com.dradalio.governeye.persistent.db.dao.FeedDao_Impl;
import com.dradalio.governeye.persistent.db.dao.SpecialFeedDao;
import com.dradalio.governeye.persistent.db.dao.SpecialFeedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until getFeedDao first runs. Being volatile lets a thread that reads a non-null value on
   * the unlocked fast path see a fully built DAO. The two fields below follow the same rule.
   */
  private volatile FeedDao _feedDao;

  private volatile SpecialFeedDao _specialFeedDao;

  private volatile CommentDao _commentDao;

  /**
   * Room calls this once while setting up the database; the returned helper is what opens the
   * SQLite file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 6 here matches the @Database version, and the hash passed at the end matches the
    // one written into room_master_table. RoomOpenHelper compares both against the stored file to
    // choose between creating tables, running migrations or failing on an identity mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive entity fields map to INTEGER NOT NULL, while text, the nullable isDisplay and
        // the href_multi BLOB may hold null. id is the sole primary key, so storing a second row
        // with the same id conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `uname` TEXT, `level_id` INTEGER NOT NULL, `subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, `action_type` TEXT, `href` TEXT, `mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, `is_transcoded` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, `comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, `first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, `user_rating` INTEGER NOT NULL, `previousReactionStatus` INTEGER NOT NULL, `commentReaction` INTEGER NOT NULL, `like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, `confuse` INTEGER NOT NULL, `isDisplay` INTEGER, `shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
        // s_feed has exactly the same columns as feed. A change to one entity's columns must also
        // change its validation block below, or opening the database will throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `s_feed` (`id` INTEGER NOT NULL, `uname` TEXT, `level_id` INTEGER NOT NULL, `subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, `action_type` TEXT, `href` TEXT, `mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, `is_transcoded` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, `poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, `dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, `comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, `first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, `user_rating` INTEGER NOT NULL, `previousReactionStatus` INTEGER NOT NULL, `commentReaction` INTEGER NOT NULL, `like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, `confuse` INTEGER NOT NULL, `isDisplay` INTEGER, `shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
        // Holds one reaction value per comment_id, which is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`comment_id` INTEGER NOT NULL, `user_reaction` INTEGER NOT NULL, PRIMARY KEY(`comment_id`))");
        // Uses IF NOT EXISTS so that creation does not fail when the master table is already
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row, so writing it again overwrites
        // the old row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5beea2d1c3e26a2129b303b3e63da677\")");
      }

      // Drops only the three entity tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        _db.execSQL("DROP TABLE IF EXISTS `s_feed`");
        _db.execSQL("DROP TABLE IF EXISTS `comment`");
      }

      // Runs after createAllTables on a new file. mCallbacks is null when the builder registered
      // no callbacks, hence the check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters. mDatabase is set and the invalidation tracker is prepared on this
      // connection before user callbacks run, so a callback that reads through the database finds
      // it already wired up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo and compares it
      // with TableInfo.read of the live schema, throwing IllegalStateException with both dumps on
      // any mismatch. For example, if a migration made isDisplay INTEGER NOT NULL, its notNull
      // flag would be true against an expected false, and opening would fail.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 37 equals the number of feed columns. Each Column takes a name, a
        // declared type, a notNull flag and a primary-key position.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(37);
        // A position of 1 marks id as the first and only key column; 0 on the other columns means
        // they are not part of the key.
        _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeed.put("uname", new TableInfo.Column("uname", "TEXT", false, 0));
        _columnsFeed.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsFeed.put("subject_id", new TableInfo.Column("subject_id", "INTEGER", true, 0));
        _columnsFeed.put("feed", new TableInfo.Column("feed", "TEXT", false, 0));
        _columnsFeed.put("feed_time", new TableInfo.Column("feed_time", "INTEGER", true, 0));
        _columnsFeed.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0));
        _columnsFeed.put("href", new TableInfo.Column("href", "TEXT", false, 0));
        _columnsFeed.put("mp4href", new TableInfo.Column("mp4href", "TEXT", false, 0));
        _columnsFeed.put("isTranscoded", new TableInfo.Column("isTranscoded", "INTEGER", true, 0));
        _columnsFeed.put("is_transcoded", new TableInfo.Column("is_transcoded", "INTEGER", true, 0));
        _columnsFeed.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsFeed.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsFeed.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFeed.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsFeed.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0));
        _columnsFeed.put("user_reacted", new TableInfo.Column("user_reacted", "INTEGER", true, 0));
        _columnsFeed.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsFeed.put("dislike_count", new TableInfo.Column("dislike_count", "INTEGER", true, 0));
        _columnsFeed.put("confuse_count", new TableInfo.Column("confuse_count", "INTEGER", true, 0));
        _columnsFeed.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsFeed.put("comment_count_color", new TableInfo.Column("comment_count_color", "TEXT", false, 0));
        _columnsFeed.put("comment_icon", new TableInfo.Column("comment_icon", "TEXT", false, 0));
        _columnsFeed.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0));
        _columnsFeed.put("first_id", new TableInfo.Column("first_id", "INTEGER", true, 0));
        _columnsFeed.put("next_id", new TableInfo.Column("next_id", "INTEGER", true, 0));
        _columnsFeed.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsFeed.put("is_reportabused", new TableInfo.Column("is_reportabused", "INTEGER", true, 0));
        _columnsFeed.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", true, 0));
        _columnsFeed.put("previousReactionStatus", new TableInfo.Column("previousReactionStatus", "INTEGER", true, 0));
        _columnsFeed.put("commentReaction", new TableInfo.Column("commentReaction", "INTEGER", true, 0));
        _columnsFeed.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        _columnsFeed.put("dislike", new TableInfo.Column("dislike", "INTEGER", true, 0));
        _columnsFeed.put("confuse", new TableInfo.Column("confuse", "INTEGER", true, 0));
        _columnsFeed.put("isDisplay", new TableInfo.Column("isDisplay", "INTEGER", false, 0));
        _columnsFeed.put("shortUrl", new TableInfo.Column("shortUrl", "TEXT", false, 0));
        _columnsFeed.put("href_multi", new TableInfo.Column("href_multi", "BLOB", false, 0));
        // No foreign keys or indices are expected on feed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        // Reads the columns as they actually exist in the opened file, after any migration has
        // run.
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          throw new IllegalStateException("Migration didn't properly handle feed(com.dradalio.governeye.persistent.db.entity.FeedEntity).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // The same expectations as for feed, checked against the separate s_feed table, so each
        // table must be migrated on its own.
        final HashMap<String, TableInfo.Column> _columnsSFeed = new HashMap<String, TableInfo.Column>(37);
        _columnsSFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSFeed.put("uname", new TableInfo.Column("uname", "TEXT", false, 0));
        _columnsSFeed.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsSFeed.put("subject_id", new TableInfo.Column("subject_id", "INTEGER", true, 0));
        _columnsSFeed.put("feed", new TableInfo.Column("feed", "TEXT", false, 0));
        _columnsSFeed.put("feed_time", new TableInfo.Column("feed_time", "INTEGER", true, 0));
        _columnsSFeed.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0));
        _columnsSFeed.put("href", new TableInfo.Column("href", "TEXT", false, 0));
        _columnsSFeed.put("mp4href", new TableInfo.Column("mp4href", "TEXT", false, 0));
        _columnsSFeed.put("isTranscoded", new TableInfo.Column("isTranscoded", "INTEGER", true, 0));
        _columnsSFeed.put("is_transcoded", new TableInfo.Column("is_transcoded", "INTEGER", true, 0));
        _columnsSFeed.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSFeed.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSFeed.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSFeed.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSFeed.put("poster_url", new TableInfo.Column("poster_url", "TEXT", false, 0));
        _columnsSFeed.put("user_reacted", new TableInfo.Column("user_reacted", "INTEGER", true, 0));
        _columnsSFeed.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0));
        _columnsSFeed.put("dislike_count", new TableInfo.Column("dislike_count", "INTEGER", true, 0));
        _columnsSFeed.put("confuse_count", new TableInfo.Column("confuse_count", "INTEGER", true, 0));
        _columnsSFeed.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsSFeed.put("comment_count_color", new TableInfo.Column("comment_count_color", "TEXT", false, 0));
        _columnsSFeed.put("comment_icon", new TableInfo.Column("comment_icon", "TEXT", false, 0));
        _columnsSFeed.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0));
        _columnsSFeed.put("first_id", new TableInfo.Column("first_id", "INTEGER", true, 0));
        _columnsSFeed.put("next_id", new TableInfo.Column("next_id", "INTEGER", true, 0));
        _columnsSFeed.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsSFeed.put("is_reportabused", new TableInfo.Column("is_reportabused", "INTEGER", true, 0));
        _columnsSFeed.put("user_rating", new TableInfo.Column("user_rating", "INTEGER", true, 0));
        _columnsSFeed.put("previousReactionStatus", new TableInfo.Column("previousReactionStatus", "INTEGER", true, 0));
        _columnsSFeed.put("commentReaction", new TableInfo.Column("commentReaction", "INTEGER", true, 0));
        _columnsSFeed.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        _columnsSFeed.put("dislike", new TableInfo.Column("dislike", "INTEGER", true, 0));
        _columnsSFeed.put("confuse", new TableInfo.Column("confuse", "INTEGER", true, 0));
        _columnsSFeed.put("isDisplay", new TableInfo.Column("isDisplay", "INTEGER", false, 0));
        _columnsSFeed.put("shortUrl", new TableInfo.Column("shortUrl", "TEXT", false, 0));
        _columnsSFeed.put("href_multi", new TableInfo.Column("href_multi", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSFeed = new TableInfo("s_feed", _columnsSFeed, _foreignKeysSFeed, _indicesSFeed);
        final TableInfo _existingSFeed = TableInfo.read(_db, "s_feed");
        if (! _infoSFeed.equals(_existingSFeed)) {
          throw new IllegalStateException("Migration didn't properly handle s_feed(com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity).\n"
                  + " Expected:\n" + _infoSFeed + "\n"
                  + " Found:\n" + _existingSFeed);
        }
        // comment has just two columns, with comment_id as the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(2);
        _columnsComment.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 1));
        _columnsComment.put("user_reaction", new TableInfo.Column("user_reaction", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "comment");
        if (! _infoComment.equals(_existingComment)) {
          throw new IllegalStateException("Migration didn't properly handle comment(com.dradalio.governeye.persistent.db.entity.CommentEntity).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
      }
    }, "5beea2d1c3e26a2129b303b3e63da677");
    // Carries over the context and database name from Room's configuration and attaches the
    // RoomOpenHelper as the callback, so schema work happens when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration chooses the helper implementation; this method
    // only builds it and returns it to Room.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Only these three table names are tracked, so observers are notified only of writes to feed,
   * s_feed or comment.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "feed","s_feed","comment");
  }

  /**
   * The first null check avoids locking once the DAO exists. The second check, inside
   * synchronized(this), stops two racing threads from each building their own FeedDao_Impl.
   */
  @Override
  FeedDao getFeedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  /**
   * Same lazy double-checked creation as getFeedDao, giving one SpecialFeedDao_Impl per database
   * instance.
   */
  @Override
  SpecialFeedDao getSpecialFeedDao() {
    if (_specialFeedDao != null) {
      return _specialFeedDao;
    } else {
      synchronized(this) {
        if(_specialFeedDao == null) {
          _specialFeedDao = new SpecialFeedDao_Impl(this);
        }
        return _specialFeedDao;
      }
    }
  }

  /**
   * Same lazy double-checked creation, giving one CommentDao_Impl per database instance. All three
   * getters lock on this, so creating one DAO briefly blocks creation of the others.
   */
  @Override
  CommentDao getCommentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }
}
