/*
 * Stores and reads FeedEntity rows of the SQLite `feed` table through a RoomDatabase. Writes go
 * through one INSERT OR REPLACE adapter for whole entities, a set of single-column UPDATE
 * statements keyed by id, and a DELETE that empties the table, and each write runs in its own
 * transaction. Reads either map full rows into FeedEntity lists, once or as LiveData that
 * re-queries when Room reports the table changed, or fetch one column of one row by id. A read
 * that finds no row returns 0 or false. The methods share only the database handle and the
 * reusable statements built in the constructor.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.dradalio.governeye.persistent.db.entity.FeedEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements FeedDao by pairing each interface method with fixed SQL. The unchecked suppression
 * covers calls made through the raw EntityInsertionAdapter field type.
 */
@SuppressWarnings("unchecked")
public class FeedDao_Impl implements FeedDao {
  /**
   * Every transaction, cursor and invalidation observer in this class comes from this one handle,
   * so all reads and writes here act on the same database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the binder that copies one FeedEntity into the 37 placeholders.
   * insertAllFeed reuses it for each entity in a list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedEntity;

  /**
   * Sets user_reacted for one id. Its two placeholders are bound value first and id second, in the
   * order they appear in the SQL text.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedTable;

  /**
   * Writes the `like` flag column, which updateLike fills as 1 or 0 from its boolean.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLike;

  /**
   * Writes the dislike flag column; updateDisLike converts its boolean to 1 or 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisLike;

  /**
   * Writes the confuse flag column; updateConfuse converts its boolean to 1 or 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConfuse;

  /**
   * Overwrites like_count with a number supplied by the caller. No arithmetic happens in SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeCount;

  /**
   * Overwrites dislike_count with the caller's number, with the same two-placeholder layout as the
   * like count.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDislikeCount;

  /**
   * Overwrites confuse_count with the caller's number.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConfuseCount;

  /**
   * Sets status. getAllFeed and getAllFeeds keep only rows whose status is 1, so this column
   * decides whether a row appears in those lists.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePostStatus;

  /**
   * Stores the bookmark flag as 1 or 0 in is_bookmarked.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkStatus;

  /**
   * Stores the report-abuse flag as 1 or 0 in is_reportabused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReportAbuseStatus;

  /**
   * Writes previousReactionStatus, the column that getPreviousReaction reads back.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviousFeedStatus;

  /**
   * Writes commentReaction. Its method takes the reaction before the id, unlike the other updates.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentReaction;

  /**
   * DELETE with no WHERE clause, used by clearFeedTable to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearFeedTable;

  /**
   * Creates every reusable statement object up front. A SharedSQLiteStatement compiles its SQL
   * only when first acquired, so building this object runs no SQL yet.
   */
  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is parameterised with FeedEntity, so bind receives typed entities even though
    // the field that holds it is raw.
    this.__insertionAdapterOfFeedEntity = new EntityInsertionAdapter<FeedEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with an existing key makes SQLite delete the
        // old row and insert the new one. Every column, including local flags such as like,
        // dislike, is_bookmarked and user_reacted, is therefore overwritten from the incoming
        // entity, not merged. The 37 column names and 37 question marks must stay in the same
        // order as the bind positions below.
        return "INSERT OR REPLACE INTO `feed`(`id`,`uname`,`level_id`,`subject_id`,`feed`,`feed_time`,`action_type`,`href`,`mp4href`,`isTranscoded`,`is_transcoded`,`type`,`title`,`description`,`image`,`poster_url`,`user_reacted`,`like_count`,`dislike_count`,`confuse_count`,`comment_count`,`comment_count_color`,`comment_icon`,`is_bookmarked`,`first_id`,`next_id`,`status`,`is_reportabused`,`user_rating`,`previousReactionStatus`,`commentReaction`,`like`,`dislike`,`confuse`,`isDisplay`,`shortUrl`,`href_multi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEntity value) {
        // id, level_id and subject_id are bound as numbers with no null branch.
        stmt.bindLong(1, value.getId());
        // Text fields are checked for null first: an absent value becomes SQL NULL, and bindString
        // is only reached with a real string.
        if (value.getUname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUname());
        }
        stmt.bindLong(3, value.getLevelId());
        stmt.bindLong(4, value.getSubjectId());
        if (value.getFeed() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeed());
        }
        // feed_time goes into position 6 through bindLong.
        stmt.bindLong(6, value.getFeedTime());
        if (value.getActionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionType());
        }
        if (value.getHref() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHref());
        }
        if (value.getMp4href() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMp4href());
        }
        final int _tmp;
        // The isTranscoded boolean becomes 1 or 0 in column 10. Column 11, is_transcoded, takes
        // the integer getter unchanged. These are two separate columns, and nothing here keeps
        // them in step.
        _tmp = value.isTranscoded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getIs_transcoded());
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImage());
        }
        if (value.getPosterUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPosterUrl());
        }
        // Positions 17 to 21 hold user_reacted and the like, dislike, confuse and comment counts
        // exactly as the entity holds them.
        stmt.bindLong(17, value.getUserReacted());
        stmt.bindLong(18, value.getLikeCnt());
        stmt.bindLong(19, value.getDislikeCnt());
        stmt.bindLong(20, value.getConfuseCnt());
        stmt.bindLong(21, value.getCommentCnt());
        if (value.getCommentCntColor() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCommentCntColor());
        }
        if (value.getCommentIcon() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentIcon());
        }
        final int _tmp_1;
        // Booleans at positions 24, 28, 32, 33 and 34 use the same mapping, true to 1 and false to
        // 0. The readers undo it with a non-zero test.
        _tmp_1 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindLong(25, value.getFirstId());
        stmt.bindLong(26, value.getNextId());
        stmt.bindLong(27, value.getStatus());
        final int _tmp_2;
        _tmp_2 = value.isReportAbused() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        // user_rating, previousReactionStatus and commentReaction at positions 29 to 31 are plain
        // integers.
        stmt.bindLong(29, value.getUserRating());
        stmt.bindLong(30, value.getPreviousReactionStatus());
        stmt.bindLong(31, value.getCommentReaction());
        final int _tmp_3;
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDislike() ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isConfuse() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        final Integer _tmp_6;
        // isDisplay is the only nullable Boolean. Null becomes SQL NULL, true becomes 1 and false
        // becomes 0, so all three states survive the round trip. Passing through Integer keeps a
        // null from being unboxed.
        if (value.getDisplay() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getDisplay() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_6);
        }
        if (value.getShortUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getShortUrl());
        }
        // href_multi is stored as a blob from the byte array. A null array stores SQL NULL
        // instead.
        if (value.getHref_multi() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindBlob(37, value.getHref_multi());
        }
      }
    };
    // Each shared statement below wraps one fixed UPDATE or DELETE. acquire hands out the cached
    // compiled statement while no one else holds it and compiles a new one otherwise. release must
    // follow so the cached one becomes free again.
    this.__preparedStmtOfUpdateFeedTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET user_reacted = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `like` is quoted because LIKE is an SQL keyword, and unquoted it would not parse as a
        // column name.
        final String _query = "UPDATE feed SET `like`=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // dislike is not a keyword, so it needs no quoting.
        final String _query = "UPDATE feed SET dislike=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfuse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET confuse=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET like_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDislikeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET dislike_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfuseCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET confuse_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The trailing space in this SQL has no effect on the statement.
        final String _query = "UPDATE feed SET status=? WHERE id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmarkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET is_bookmarked =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportAbuseStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET is_reportabused =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviousFeedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Upper-case ID still matches the id column because SQLite identifiers are
        // case-insensitive.
        final String _query = "UPDATE feed SET previousReactionStatus =? WHERE ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentReaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound with the reaction at placeholder 1 and the id at placeholder 2.
        final String _query = "UPDATE feed SET commentReaction =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFeedTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, including rows whose status is not 1.
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
  }

  @Override
  public void insertAllFeed(List<FeedEntity> feedEntity) {
    // The transaction keeps the batch all-or-nothing and commits it in one step instead of once
    // per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEntity.insert(feedEntity);
      // Marks the work for commit; without this call, endTransaction discards the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on this thread even when an insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void updateFeedTable(int id, int user_reacted) {
    // Acquired before the transaction starts, so the release in finally pairs with it on every
    // path after this line.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedTable.acquire();
    __db.beginTransaction();
    try {
      // Indices follow the placeholder order in the SQL, not the parameter order of the method.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, user_reacted);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The affected-row count that this returns is dropped, so the caller cannot tell whether any
      // row matched.
      _stmt.executeUpdateDelete();
      // Only reached when the update did not throw. Otherwise endTransaction rolls the change
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release is in finally so the cached statement is freed for the next caller even if the
      // update fails.
      __preparedStmtOfUpdateFeedTable.release(_stmt);
    }
  }

  @Override
  public void updateLike(int id, boolean liked) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // SQLite has no boolean type, so the flag is stored as an integer.
      _tmp = liked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // Only the `like` column of the matching row changes; the other columns keep their values.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLike.release(_stmt);
    }
  }

  @Override
  public void updateDisLike(int id, boolean disliked) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false becomes 0, matching the mapping used by the insert binder.
      _tmp = disliked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisLike.release(_stmt);
    }
  }

  @Override
  public void updateConfuse(int id, boolean confused) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfuse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // getConfuse turns a stored non-zero value back into true.
      _tmp = confused ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConfuse.release(_stmt);
    }
  }

  @Override
  public void updateLikeCount(int id, int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The count is bound as given. A negative or zero number is stored as it is, because nothing
      // here checks it.
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikeCount.release(_stmt);
    }
  }

  @Override
  public void updateDislikeCount(int id, int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDislikeCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDislikeCount.release(_stmt);
    }
  }

  @Override
  public void updateConfuseCount(int id, int count) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfuseCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, count);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConfuseCount.release(_stmt);
    }
  }

  @Override
  public void updatePostStatus(int id, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // Room's invalidation tracker notices the change to feed, so live lists from getAllFeeds
      // recompute after the commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePostStatus.release(_stmt);
    }
  }

  @Override
  public void updateBookmarkStatus(int id, boolean bookmarked) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = bookmarked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmarkStatus.release(_stmt);
    }
  }

  @Override
  public void updateReportAbuseStatus(int id, boolean reportAbuse) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportAbuseStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = reportAbuse ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportAbuseStatus.release(_stmt);
    }
  }

  @Override
  public void updatePreviousFeedStatus(int id, int previousFeedId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviousFeedStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The value is bound at placeholder 1 and the id at 2, the same layout as the other
      // two-argument updates.
      _stmt.bindLong(_argIndex, previousFeedId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePreviousFeedStatus.release(_stmt);
    }
  }

  @Override
  public void updateCommentReaction(int reaction, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentReaction.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bound in SQL order, so the reaction goes to placeholder 1 whichever way round the
      // parameters are declared.
      _stmt.bindLong(_argIndex, reaction);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentReaction.release(_stmt);
    }
  }

  @Override
  public void clearFeedTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFeedTable.acquire();
    __db.beginTransaction();
    try {
      // The statement has no placeholders, so nothing is bound before it runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFeedTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FeedEntity>> getAllFeeds() {
    final String _sql = "SELECT * FROM feed WHERE status = 1 ORDER BY id desc";
    // The second argument is zero because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FeedEntity>>() {
      // The field stays null until the first compute, so the table observer is created only once
      // the LiveData is actually computed.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedEntity> compute() {
        // This guard keeps later recomputes from registering a second observer.
        if (_observer == null) {
          // Watches the feed table. Any committed change to it, including the inserts and updates
          // in this class, calls invalidate, which reruns compute and posts a fresh list.
          _observer = new InvalidationTracker.Observer("feed") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep the observer alive. The _observer
          // field does, which ties its life to this ComputableLiveData.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the ComputableLiveData background executor, not on the thread that called
        // getAllFeeds.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if the result lacks any of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUname = _cursor.getColumnIndexOrThrow("uname");
          final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
          final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
          final int _cursorIndexOfFeed = _cursor.getColumnIndexOrThrow("feed");
          final int _cursorIndexOfFeedTime = _cursor.getColumnIndexOrThrow("feed_time");
          final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("action_type");
          final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
          final int _cursorIndexOfMp4href = _cursor.getColumnIndexOrThrow("mp4href");
          final int _cursorIndexOfIsTranscoded = _cursor.getColumnIndexOrThrow("isTranscoded");
          final int _cursorIndexOfIsTranscoded_1 = _cursor.getColumnIndexOrThrow("is_transcoded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfPosterUrl = _cursor.getColumnIndexOrThrow("poster_url");
          final int _cursorIndexOfUserReacted = _cursor.getColumnIndexOrThrow("user_reacted");
          final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfDislikeCnt = _cursor.getColumnIndexOrThrow("dislike_count");
          final int _cursorIndexOfConfuseCnt = _cursor.getColumnIndexOrThrow("confuse_count");
          final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_count");
          final int _cursorIndexOfCommentCntColor = _cursor.getColumnIndexOrThrow("comment_count_color");
          final int _cursorIndexOfCommentIcon = _cursor.getColumnIndexOrThrow("comment_icon");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
          final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
          final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
          final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
          final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
          final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
          final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
          final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
          final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
          final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
          final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
          final int _cursorIndexOfHrefMulti = _cursor.getColumnIndexOrThrow("href_multi");
          // The list is sized to the row count before filling. An empty result gives an empty
          // list, not null.
          final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
          // Each row becomes a new FeedEntity filled through its setters, in the same order as the
          // insert columns.
          while(_cursor.moveToNext()) {
            final FeedEntity _item;
            _item = new FeedEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUname;
            // getString returns null for an SQL NULL, so nullable text fields come back as null
            // rather than as an empty string.
            _tmpUname = _cursor.getString(_cursorIndexOfUname);
            _item.setUname(_tmpUname);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _item.setLevelId(_tmpLevelId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            _item.setSubjectId(_tmpSubjectId);
            final String _tmpFeed;
            _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
            _item.setFeed(_tmpFeed);
            final int _tmpFeedTime;
            _tmpFeedTime = _cursor.getInt(_cursorIndexOfFeedTime);
            _item.setFeedTime(_tmpFeedTime);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            _item.setActionType(_tmpActionType);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final String _tmpMp4href;
            _tmpMp4href = _cursor.getString(_cursorIndexOfMp4href);
            _item.setMp4href(_tmpMp4href);
            final boolean _tmpIsTranscoded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
            // A stored 0 means false and any other value means true, so a raw 2 written outside
            // this class would also read as true.
            _tmpIsTranscoded = _tmp != 0;
            _item.setTranscoded(_tmpIsTranscoded);
            final int _tmpIs_transcoded;
            _tmpIs_transcoded = _cursor.getInt(_cursorIndexOfIsTranscoded_1);
            // is_transcoded keeps its integer value, unlike the isTranscoded flag just above.
            _item.setIs_transcoded(_tmpIs_transcoded);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpPosterUrl;
            _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
            _item.setPosterUrl(_tmpPosterUrl);
            final int _tmpUserReacted;
            _tmpUserReacted = _cursor.getInt(_cursorIndexOfUserReacted);
            _item.setUserReacted(_tmpUserReacted);
            final int _tmpLikeCnt;
            _tmpLikeCnt = _cursor.getInt(_cursorIndexOfLikeCnt);
            _item.setLikeCnt(_tmpLikeCnt);
            final int _tmpDislikeCnt;
            _tmpDislikeCnt = _cursor.getInt(_cursorIndexOfDislikeCnt);
            _item.setDislikeCnt(_tmpDislikeCnt);
            final int _tmpConfuseCnt;
            _tmpConfuseCnt = _cursor.getInt(_cursorIndexOfConfuseCnt);
            _item.setConfuseCnt(_tmpConfuseCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            _item.setCommentCnt(_tmpCommentCnt);
            final String _tmpCommentCntColor;
            _tmpCommentCntColor = _cursor.getString(_cursorIndexOfCommentCntColor);
            _item.setCommentCntColor(_tmpCommentCntColor);
            final String _tmpCommentIcon;
            _tmpCommentIcon = _cursor.getString(_cursorIndexOfCommentIcon);
            _item.setCommentIcon(_tmpCommentIcon);
            final boolean _tmpBookmarked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            // Booleans are decoded with the same non-zero test, for example is_bookmarked 1 gives
            // true and 0 gives false.
            _tmpBookmarked = _tmp_1 != 0;
            _item.setBookmarked(_tmpBookmarked);
            final int _tmpFirstId;
            _tmpFirstId = _cursor.getInt(_cursorIndexOfFirstId);
            _item.setFirstId(_tmpFirstId);
            final int _tmpNextId;
            _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
            _item.setNextId(_tmpNextId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final boolean _tmpReportAbused;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReportAbused);
            _tmpReportAbused = _tmp_2 != 0;
            _item.setReportAbused(_tmpReportAbused);
            final int _tmpUserRating;
            _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            _item.setUserRating(_tmpUserRating);
            final int _tmpPreviousReactionStatus;
            _tmpPreviousReactionStatus = _cursor.getInt(_cursorIndexOfPreviousReactionStatus);
            _item.setPreviousReactionStatus(_tmpPreviousReactionStatus);
            final int _tmpCommentReaction;
            _tmpCommentReaction = _cursor.getInt(_cursorIndexOfCommentReaction);
            _item.setCommentReaction(_tmpCommentReaction);
            final boolean _tmpLike;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_3 != 0;
            _item.setLike(_tmpLike);
            final boolean _tmpDislike;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDislike);
            _tmpDislike = _tmp_4 != 0;
            _item.setDislike(_tmpDislike);
            final boolean _tmpConfuse;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConfuse);
            _tmpConfuse = _tmp_5 != 0;
            _item.setConfuse(_tmpConfuse);
            final Boolean _tmpDisplay;
            final Integer _tmp_6;
            // isNull is checked before getInt so that SQL NULL becomes null instead of a number.
            // Then 0 gives false and 1 gives true.
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            if (_tmp_6 == null) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _tmp_6 != 0;
            }
            _item.setDisplay(_tmpDisplay);
            final String _tmpShortUrl;
            _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
            _item.setShortUrl(_tmpShortUrl);
            final byte[] _tmpHref_multi;
            // getBlob returns the stored bytes, or null when the column holds NULL.
            _tmpHref_multi = _cursor.getBlob(_cursorIndexOfHrefMulti);
            _item.setHref_multi(_tmpHref_multi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query itself stays held for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<FeedEntity> getAllFeed() {
    final String _sql = "SELECT * FROM feed WHERE status = 1 ORDER BY id desc";
    // Taken from Room's query pool and given back in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUname = _cursor.getColumnIndexOrThrow("uname");
      final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfFeed = _cursor.getColumnIndexOrThrow("feed");
      final int _cursorIndexOfFeedTime = _cursor.getColumnIndexOrThrow("feed_time");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("action_type");
      final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
      final int _cursorIndexOfMp4href = _cursor.getColumnIndexOrThrow("mp4href");
      final int _cursorIndexOfIsTranscoded = _cursor.getColumnIndexOrThrow("isTranscoded");
      final int _cursorIndexOfIsTranscoded_1 = _cursor.getColumnIndexOrThrow("is_transcoded");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPosterUrl = _cursor.getColumnIndexOrThrow("poster_url");
      final int _cursorIndexOfUserReacted = _cursor.getColumnIndexOrThrow("user_reacted");
      final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("like_count");
      final int _cursorIndexOfDislikeCnt = _cursor.getColumnIndexOrThrow("dislike_count");
      final int _cursorIndexOfConfuseCnt = _cursor.getColumnIndexOrThrow("confuse_count");
      final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_count");
      final int _cursorIndexOfCommentCntColor = _cursor.getColumnIndexOrThrow("comment_count_color");
      final int _cursorIndexOfCommentIcon = _cursor.getColumnIndexOrThrow("comment_icon");
      final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
      final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
      final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
      final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
      final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
      final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
      final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
      final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
      final int _cursorIndexOfHrefMulti = _cursor.getColumnIndexOrThrow("href_multi");
      // Sized to the row count. With no status-1 rows the list is empty.
      final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedEntity _item;
        _item = new FeedEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUname;
        _tmpUname = _cursor.getString(_cursorIndexOfUname);
        _item.setUname(_tmpUname);
        final int _tmpLevelId;
        _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        _item.setLevelId(_tmpLevelId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubjectId(_tmpSubjectId);
        final String _tmpFeed;
        _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
        _item.setFeed(_tmpFeed);
        final int _tmpFeedTime;
        _tmpFeedTime = _cursor.getInt(_cursorIndexOfFeedTime);
        _item.setFeedTime(_tmpFeedTime);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        _item.setActionType(_tmpActionType);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _item.setHref(_tmpHref);
        final String _tmpMp4href;
        _tmpMp4href = _cursor.getString(_cursorIndexOfMp4href);
        _item.setMp4href(_tmpMp4href);
        final boolean _tmpIsTranscoded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
        // Same non-zero decoding as getAllFeeds, so both readers agree on every boolean.
        _tmpIsTranscoded = _tmp != 0;
        _item.setTranscoded(_tmpIsTranscoded);
        final int _tmpIs_transcoded;
        _tmpIs_transcoded = _cursor.getInt(_cursorIndexOfIsTranscoded_1);
        _item.setIs_transcoded(_tmpIs_transcoded);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpPosterUrl;
        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
        _item.setPosterUrl(_tmpPosterUrl);
        final int _tmpUserReacted;
        _tmpUserReacted = _cursor.getInt(_cursorIndexOfUserReacted);
        _item.setUserReacted(_tmpUserReacted);
        final int _tmpLikeCnt;
        _tmpLikeCnt = _cursor.getInt(_cursorIndexOfLikeCnt);
        _item.setLikeCnt(_tmpLikeCnt);
        final int _tmpDislikeCnt;
        _tmpDislikeCnt = _cursor.getInt(_cursorIndexOfDislikeCnt);
        _item.setDislikeCnt(_tmpDislikeCnt);
        final int _tmpConfuseCnt;
        _tmpConfuseCnt = _cursor.getInt(_cursorIndexOfConfuseCnt);
        _item.setConfuseCnt(_tmpConfuseCnt);
        final int _tmpCommentCnt;
        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
        _item.setCommentCnt(_tmpCommentCnt);
        final String _tmpCommentCntColor;
        _tmpCommentCntColor = _cursor.getString(_cursorIndexOfCommentCntColor);
        _item.setCommentCntColor(_tmpCommentCntColor);
        final String _tmpCommentIcon;
        _tmpCommentIcon = _cursor.getString(_cursorIndexOfCommentIcon);
        _item.setCommentIcon(_tmpCommentIcon);
        final boolean _tmpBookmarked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
        _tmpBookmarked = _tmp_1 != 0;
        _item.setBookmarked(_tmpBookmarked);
        final int _tmpFirstId;
        _tmpFirstId = _cursor.getInt(_cursorIndexOfFirstId);
        _item.setFirstId(_tmpFirstId);
        final int _tmpNextId;
        _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        _item.setNextId(_tmpNextId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpReportAbused;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReportAbused);
        _tmpReportAbused = _tmp_2 != 0;
        _item.setReportAbused(_tmpReportAbused);
        final int _tmpUserRating;
        _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
        _item.setUserRating(_tmpUserRating);
        final int _tmpPreviousReactionStatus;
        _tmpPreviousReactionStatus = _cursor.getInt(_cursorIndexOfPreviousReactionStatus);
        _item.setPreviousReactionStatus(_tmpPreviousReactionStatus);
        final int _tmpCommentReaction;
        _tmpCommentReaction = _cursor.getInt(_cursorIndexOfCommentReaction);
        _item.setCommentReaction(_tmpCommentReaction);
        final boolean _tmpLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_3 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpDislike;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDislike);
        _tmpDislike = _tmp_4 != 0;
        _item.setDislike(_tmpDislike);
        final boolean _tmpConfuse;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfConfuse);
        _tmpConfuse = _tmp_5 != 0;
        _item.setConfuse(_tmpConfuse);
        final Boolean _tmpDisplay;
        final Integer _tmp_6;
        // Keeps a NULL isDisplay distinct from false, matching how the insert binder stores a null
        // Boolean.
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfDisplay);
        }
        if (_tmp_6 == null) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _tmp_6 != 0;
        }
        _item.setDisplay(_tmpDisplay);
        final String _tmpShortUrl;
        _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
        _item.setShortUrl(_tmpShortUrl);
        final byte[] _tmpHref_multi;
        _tmpHref_multi = _cursor.getBlob(_cursorIndexOfHrefMulti);
        _item.setHref_multi(_tmpHref_multi);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close and release both sit in finally, so the cursor and the pooled query are given back
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FeedEntity>> getLatestFeed(String nextFeedId) {
    final String _sql = "SELECT* FROM FEED WHERE next_id=?";
    // One placeholder, so the pooled query is taken with an argument count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens once, here. Every later recompute reuses the same bound value.
    if (nextFeedId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nextFeedId);
    }
    return new ComputableLiveData<List<FeedEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedEntity> compute() {
        if (_observer == null) {
          // The observer watches the table named in this SQL, so writes to it trigger invalidate
          // and a re-query with the same next_id value.
          _observer = new InvalidationTracker.Observer("FEED") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Added weakly, as in getAllFeeds, and kept alive by the _observer field.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reruns the already-bound query; the argument is never rebound between recomputes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUname = _cursor.getColumnIndexOrThrow("uname");
          final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
          final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
          final int _cursorIndexOfFeed = _cursor.getColumnIndexOrThrow("feed");
          final int _cursorIndexOfFeedTime = _cursor.getColumnIndexOrThrow("feed_time");
          final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("action_type");
          final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
          final int _cursorIndexOfMp4href = _cursor.getColumnIndexOrThrow("mp4href");
          final int _cursorIndexOfIsTranscoded = _cursor.getColumnIndexOrThrow("isTranscoded");
          final int _cursorIndexOfIsTranscoded_1 = _cursor.getColumnIndexOrThrow("is_transcoded");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfPosterUrl = _cursor.getColumnIndexOrThrow("poster_url");
          final int _cursorIndexOfUserReacted = _cursor.getColumnIndexOrThrow("user_reacted");
          final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("like_count");
          final int _cursorIndexOfDislikeCnt = _cursor.getColumnIndexOrThrow("dislike_count");
          final int _cursorIndexOfConfuseCnt = _cursor.getColumnIndexOrThrow("confuse_count");
          final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_count");
          final int _cursorIndexOfCommentCntColor = _cursor.getColumnIndexOrThrow("comment_count_color");
          final int _cursorIndexOfCommentIcon = _cursor.getColumnIndexOrThrow("comment_icon");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
          final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
          final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
          final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
          final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
          final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
          final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
          final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
          final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
          final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
          final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
          final int _cursorIndexOfHrefMulti = _cursor.getColumnIndexOrThrow("href_multi");
          // Empty when no row has this next_id, and never null.
          final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedEntity _item;
            _item = new FeedEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUname;
            _tmpUname = _cursor.getString(_cursorIndexOfUname);
            _item.setUname(_tmpUname);
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            _item.setLevelId(_tmpLevelId);
            final int _tmpSubjectId;
            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
            _item.setSubjectId(_tmpSubjectId);
            final String _tmpFeed;
            _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
            _item.setFeed(_tmpFeed);
            final int _tmpFeedTime;
            _tmpFeedTime = _cursor.getInt(_cursorIndexOfFeedTime);
            _item.setFeedTime(_tmpFeedTime);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            _item.setActionType(_tmpActionType);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final String _tmpMp4href;
            _tmpMp4href = _cursor.getString(_cursorIndexOfMp4href);
            _item.setMp4href(_tmpMp4href);
            final boolean _tmpIsTranscoded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
            _tmpIsTranscoded = _tmp != 0;
            _item.setTranscoded(_tmpIsTranscoded);
            final int _tmpIs_transcoded;
            _tmpIs_transcoded = _cursor.getInt(_cursorIndexOfIsTranscoded_1);
            _item.setIs_transcoded(_tmpIs_transcoded);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpPosterUrl;
            _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
            _item.setPosterUrl(_tmpPosterUrl);
            final int _tmpUserReacted;
            _tmpUserReacted = _cursor.getInt(_cursorIndexOfUserReacted);
            _item.setUserReacted(_tmpUserReacted);
            final int _tmpLikeCnt;
            _tmpLikeCnt = _cursor.getInt(_cursorIndexOfLikeCnt);
            _item.setLikeCnt(_tmpLikeCnt);
            final int _tmpDislikeCnt;
            _tmpDislikeCnt = _cursor.getInt(_cursorIndexOfDislikeCnt);
            _item.setDislikeCnt(_tmpDislikeCnt);
            final int _tmpConfuseCnt;
            _tmpConfuseCnt = _cursor.getInt(_cursorIndexOfConfuseCnt);
            _item.setConfuseCnt(_tmpConfuseCnt);
            final int _tmpCommentCnt;
            _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
            _item.setCommentCnt(_tmpCommentCnt);
            final String _tmpCommentCntColor;
            _tmpCommentCntColor = _cursor.getString(_cursorIndexOfCommentCntColor);
            _item.setCommentCntColor(_tmpCommentCntColor);
            final String _tmpCommentIcon;
            _tmpCommentIcon = _cursor.getString(_cursorIndexOfCommentIcon);
            _item.setCommentIcon(_tmpCommentIcon);
            final boolean _tmpBookmarked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            _tmpBookmarked = _tmp_1 != 0;
            _item.setBookmarked(_tmpBookmarked);
            final int _tmpFirstId;
            _tmpFirstId = _cursor.getInt(_cursorIndexOfFirstId);
            _item.setFirstId(_tmpFirstId);
            final int _tmpNextId;
            _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
            _item.setNextId(_tmpNextId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final boolean _tmpReportAbused;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReportAbused);
            _tmpReportAbused = _tmp_2 != 0;
            _item.setReportAbused(_tmpReportAbused);
            final int _tmpUserRating;
            _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
            _item.setUserRating(_tmpUserRating);
            final int _tmpPreviousReactionStatus;
            _tmpPreviousReactionStatus = _cursor.getInt(_cursorIndexOfPreviousReactionStatus);
            _item.setPreviousReactionStatus(_tmpPreviousReactionStatus);
            final int _tmpCommentReaction;
            _tmpCommentReaction = _cursor.getInt(_cursorIndexOfCommentReaction);
            _item.setCommentReaction(_tmpCommentReaction);
            final boolean _tmpLike;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_3 != 0;
            _item.setLike(_tmpLike);
            final boolean _tmpDislike;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDislike);
            _tmpDislike = _tmp_4 != 0;
            _item.setDislike(_tmpDislike);
            final boolean _tmpConfuse;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfConfuse);
            _tmpConfuse = _tmp_5 != 0;
            _item.setConfuse(_tmpConfuse);
            final Boolean _tmpDisplay;
            final Integer _tmp_6;
            // isNull comes first so that a NULL isDisplay maps to null and not to false.
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            if (_tmp_6 == null) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _tmp_6 != 0;
            }
            _item.setDisplay(_tmpDisplay);
            final String _tmpShortUrl;
            _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
            _item.setShortUrl(_tmpShortUrl);
            final byte[] _tmpHref_multi;
            _tmpHref_multi = _cursor.getBlob(_cursorIndexOfHrefMulti);
            _item.setHref_multi(_tmpHref_multi);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after each compute. The statement stays until finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the query back to the pool only once this LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getUserReacted(int id) {
    final String _sql = "SELECT user_reacted FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst is false on an empty result, which selects the default branch.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLikeCount(int id) {
    final String _sql = "SELECT like_count FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDisLikeCount(int id) {
    final String _sql = "SELECT dislike_count FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getConfuseCount(int id) {
    final String _sql = "SELECT confuse_count FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getLike(int id) {
    final String _sql = "SELECT `like` FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero stored value counts as liked, matching how updateLike writes 1.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getDisLike(int id) {
    final String _sql = "SELECT dislike FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean getConfuse(int id) {
    final String _sql = "SELECT confuse FROM feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FeedEntity> getSelectedFeed(int id) {
    final String _sql = "SELECT * FROM feed WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUname = _cursor.getColumnIndexOrThrow("uname");
      final int _cursorIndexOfLevelId = _cursor.getColumnIndexOrThrow("level_id");
      final int _cursorIndexOfSubjectId = _cursor.getColumnIndexOrThrow("subject_id");
      final int _cursorIndexOfFeed = _cursor.getColumnIndexOrThrow("feed");
      final int _cursorIndexOfFeedTime = _cursor.getColumnIndexOrThrow("feed_time");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("action_type");
      final int _cursorIndexOfHref = _cursor.getColumnIndexOrThrow("href");
      final int _cursorIndexOfMp4href = _cursor.getColumnIndexOrThrow("mp4href");
      final int _cursorIndexOfIsTranscoded = _cursor.getColumnIndexOrThrow("isTranscoded");
      final int _cursorIndexOfIsTranscoded_1 = _cursor.getColumnIndexOrThrow("is_transcoded");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfPosterUrl = _cursor.getColumnIndexOrThrow("poster_url");
      final int _cursorIndexOfUserReacted = _cursor.getColumnIndexOrThrow("user_reacted");
      final int _cursorIndexOfLikeCnt = _cursor.getColumnIndexOrThrow("like_count");
      final int _cursorIndexOfDislikeCnt = _cursor.getColumnIndexOrThrow("dislike_count");
      final int _cursorIndexOfConfuseCnt = _cursor.getColumnIndexOrThrow("confuse_count");
      final int _cursorIndexOfCommentCnt = _cursor.getColumnIndexOrThrow("comment_count");
      final int _cursorIndexOfCommentCntColor = _cursor.getColumnIndexOrThrow("comment_count_color");
      final int _cursorIndexOfCommentIcon = _cursor.getColumnIndexOrThrow("comment_icon");
      final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
      final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
      final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
      final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
      final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
      final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
      final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
      final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
      final int _cursorIndexOfHrefMulti = _cursor.getColumnIndexOrThrow("href_multi");
      // The list holds however many rows have this id, and is empty for an unknown id.
      final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedEntity _item;
        _item = new FeedEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUname;
        _tmpUname = _cursor.getString(_cursorIndexOfUname);
        _item.setUname(_tmpUname);
        final int _tmpLevelId;
        _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
        _item.setLevelId(_tmpLevelId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubjectId(_tmpSubjectId);
        final String _tmpFeed;
        _tmpFeed = _cursor.getString(_cursorIndexOfFeed);
        _item.setFeed(_tmpFeed);
        final int _tmpFeedTime;
        _tmpFeedTime = _cursor.getInt(_cursorIndexOfFeedTime);
        _item.setFeedTime(_tmpFeedTime);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        _item.setActionType(_tmpActionType);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _item.setHref(_tmpHref);
        final String _tmpMp4href;
        _tmpMp4href = _cursor.getString(_cursorIndexOfMp4href);
        _item.setMp4href(_tmpMp4href);
        final boolean _tmpIsTranscoded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
        _tmpIsTranscoded = _tmp != 0;
        _item.setTranscoded(_tmpIsTranscoded);
        final int _tmpIs_transcoded;
        _tmpIs_transcoded = _cursor.getInt(_cursorIndexOfIsTranscoded_1);
        _item.setIs_transcoded(_tmpIs_transcoded);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpPosterUrl;
        _tmpPosterUrl = _cursor.getString(_cursorIndexOfPosterUrl);
        _item.setPosterUrl(_tmpPosterUrl);
        final int _tmpUserReacted;
        _tmpUserReacted = _cursor.getInt(_cursorIndexOfUserReacted);
        _item.setUserReacted(_tmpUserReacted);
        final int _tmpLikeCnt;
        _tmpLikeCnt = _cursor.getInt(_cursorIndexOfLikeCnt);
        _item.setLikeCnt(_tmpLikeCnt);
        final int _tmpDislikeCnt;
        _tmpDislikeCnt = _cursor.getInt(_cursorIndexOfDislikeCnt);
        _item.setDislikeCnt(_tmpDislikeCnt);
        final int _tmpConfuseCnt;
        _tmpConfuseCnt = _cursor.getInt(_cursorIndexOfConfuseCnt);
        _item.setConfuseCnt(_tmpConfuseCnt);
        final int _tmpCommentCnt;
        _tmpCommentCnt = _cursor.getInt(_cursorIndexOfCommentCnt);
        _item.setCommentCnt(_tmpCommentCnt);
        final String _tmpCommentCntColor;
        _tmpCommentCntColor = _cursor.getString(_cursorIndexOfCommentCntColor);
        _item.setCommentCntColor(_tmpCommentCntColor);
        final String _tmpCommentIcon;
        _tmpCommentIcon = _cursor.getString(_cursorIndexOfCommentIcon);
        _item.setCommentIcon(_tmpCommentIcon);
        final boolean _tmpBookmarked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
        _tmpBookmarked = _tmp_1 != 0;
        _item.setBookmarked(_tmpBookmarked);
        final int _tmpFirstId;
        _tmpFirstId = _cursor.getInt(_cursorIndexOfFirstId);
        _item.setFirstId(_tmpFirstId);
        final int _tmpNextId;
        _tmpNextId = _cursor.getInt(_cursorIndexOfNextId);
        _item.setNextId(_tmpNextId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpReportAbused;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfReportAbused);
        _tmpReportAbused = _tmp_2 != 0;
        _item.setReportAbused(_tmpReportAbused);
        final int _tmpUserRating;
        _tmpUserRating = _cursor.getInt(_cursorIndexOfUserRating);
        _item.setUserRating(_tmpUserRating);
        final int _tmpPreviousReactionStatus;
        _tmpPreviousReactionStatus = _cursor.getInt(_cursorIndexOfPreviousReactionStatus);
        _item.setPreviousReactionStatus(_tmpPreviousReactionStatus);
        final int _tmpCommentReaction;
        _tmpCommentReaction = _cursor.getInt(_cursorIndexOfCommentReaction);
        _item.setCommentReaction(_tmpCommentReaction);
        final boolean _tmpLike;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_3 != 0;
        _item.setLike(_tmpLike);
        final boolean _tmpDislike;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDislike);
        _tmpDislike = _tmp_4 != 0;
        _item.setDislike(_tmpDislike);
        final boolean _tmpConfuse;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfConfuse);
        _tmpConfuse = _tmp_5 != 0;
        _item.setConfuse(_tmpConfuse);
        final Boolean _tmpDisplay;
        final Integer _tmp_6;
        // Same null-preserving isDisplay handling as the other row readers.
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfDisplay);
        }
        if (_tmp_6 == null) {
          _tmpDisplay = null;
        } else {
          _tmpDisplay = _tmp_6 != 0;
        }
        _item.setDisplay(_tmpDisplay);
        final String _tmpShortUrl;
        _tmpShortUrl = _cursor.getString(_cursorIndexOfShortUrl);
        _item.setShortUrl(_tmpShortUrl);
        final byte[] _tmpHref_multi;
        _tmpHref_multi = _cursor.getBlob(_cursorIndexOfHrefMulti);
        _item.setHref_multi(_tmpHref_multi);
        _result.add(_item);
      }
      // The list is returned to the caller, and no LiveData wraps it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPreviousReaction(int id) {
    final String _sql = "SELECT previousReactionStatus FROM feed WHERE id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // With no row the method falls through to 0 rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
