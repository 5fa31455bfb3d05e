/*
 * Stores and reads feed rows in the s_feed table through Room. Writes take two forms: a batch
 * upsert that binds all 37 columns of each SpecialFeedEntity, and thirteen single-statement writes
 * (twelve single-column updates keyed by id plus a delete-all) that each borrow a shared compiled
 * statement. Every write runs inside a database transaction that commits only if the statement
 * finishes without throwing. Reads either return LiveData that re-runs its query whenever the
 * invalidation tracker reports a change to s_feed, or query once on the calling thread and close
 * the cursor before returning. Full-row reads map columns by name and treat any nonzero stored
 * integer as true for boolean fields.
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
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one database handle, one insertion adapter and one shared statement per update or delete.
 * The shared statements let repeated calls reuse a compiled statement instead of compiling the SQL
 * each time. The read methods build a fresh pooled query on every call.
 */
@SuppressWarnings("unchecked")
public class SpecialFeedDao_Impl implements SpecialFeedDao {
  /**
   * The single database that every statement, transaction, cursor and invalidation observer in
   * this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Performs the batch upsert used by insertAllFeed. Its bind order has to match the column list
   * in its query text exactly.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSpecialFeedEntity;

  /**
   * Each SharedSQLiteStatement field below wraps one fixed SQL string. acquire hands out the
   * cached compiled statement when it is free, and release hands it back, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisLike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConfuse;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDislikeCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConfuseCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePostStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkStatus;

  /**
   * Its SQL writes the key column as upper-case ID. SQLite column names are case-insensitive, so
   * it matches the same id column the other updates use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviousFeedStatus;

  /**
   * Used by updateCommentReaction, whose Java parameters come in the opposite order from the other
   * updates: the status comes first and the feed id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentReaction;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportAbuseStatus;

  /**
   * Its SQL has no WHERE clause, so it removes every row in s_feed, whatever the status.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearFeedTable;

  /**
   * Creates only the statement holders. The SQL text returned by each createQuery is compiled
   * later, when the matching statement is first acquired.
   */
  public SpecialFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpecialFeedEntity = new EntityInsertionAdapter<SpecialFeedEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a new row conflicting on a unique key (such as the primary
        // key) deletes the existing row and writes the new one in full. Locally changed columns
        // like user_reacted or is_bookmarked are therefore overwritten by the entity's values. The
        // 37 placeholders are positional and line up with the column list.
        return "INSERT OR REPLACE INTO `s_feed`(`id`,`uname`,`level_id`,`subject_id`,`feed`,`feed_time`,`action_type`,`href`,`mp4href`,`isTranscoded`,`is_transcoded`,`type`,`title`,`description`,`image`,`poster_url`,`user_reacted`,`like_count`,`dislike_count`,`confuse_count`,`comment_count`,`comment_count_color`,`comment_icon`,`is_bookmarked`,`first_id`,`next_id`,`status`,`is_reportabused`,`user_rating`,`previousReactionStatus`,`commentReaction`,`like`,`dislike`,`confuse`,`isDisplay`,`shortUrl`,`href_multi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialFeedEntity value) {
        // For the id primitive int, Java widens the value to long for bindLong, so it is never
        // NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable String uses the same pattern. A null becomes SQL NULL, because bindString
        // would reject it. Otherwise the text is bound as-is.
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
        // A boolean is stored as an integer: true becomes 1 and false becomes 0. The read paths
        // turn it back into a boolean with != 0.
        _tmp = value.isTranscoded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // is_transcoded is a separate int column stored as-is, next to the boolean isTranscoded
        // column at index 10. The two are never derived from each other here.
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
        // Same 1/0 encoding for is_bookmarked, at placeholder 24.
        _tmp_1 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        stmt.bindLong(25, value.getFirstId());
        stmt.bindLong(26, value.getNextId());
        stmt.bindLong(27, value.getStatus());
        final int _tmp_2;
        // Same 1/0 encoding for is_reportabused, at placeholder 28.
        _tmp_2 = value.isReportAbused() ? 1 : 0;
        stmt.bindLong(28, _tmp_2);
        stmt.bindLong(29, value.getUserRating());
        stmt.bindLong(30, value.getPreviousReactionStatus());
        stmt.bindLong(31, value.getCommentReaction());
        final int _tmp_3;
        // The three reaction flags like, dislike and confuse (placeholders 32 to 34) are each
        // stored separately as 1/0. Nothing here enforces that only one of them is set.
        _tmp_3 = value.isLike() ? 1 : 0;
        stmt.bindLong(32, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isDislike() ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isConfuse() ? 1 : 0;
        stmt.bindLong(34, _tmp_5);
        // isDisplay is a nullable Boolean, so it has three states. null binds SQL NULL, TRUE binds
        // 1 and FALSE binds 0. The read paths keep that NULL distinct from false.
        final Integer _tmp_6;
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
        if (value.getHref_multi() == null) {
          stmt.bindNull(37);
        } else {
          // href_multi is a byte array stored as a blob. A null array binds SQL NULL.
          stmt.bindBlob(37, value.getHref_multi());
        }
      }
    };
    // Overwrites user_reacted for one row. The first ? is the new value and the second is the feed
    // id.
    this.__preparedStmtOfUpdateFeedTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET user_reacted = ? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `like` is quoted with backticks because LIKE is an SQL keyword. Without the quotes the
        // statement would fail to compile.
        final String _query = "UPDATE s_feed SET `like`=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET dislike=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfuse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET confuse=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET like_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDislikeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET dislike_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfuseCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET confuse_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status column decides which rows appear in getAllFeeds and getAllFeed, since both
        // keep only rows with status = 1.
        final String _query = "UPDATE s_feed SET status=? WHERE id=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmarkStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET is_bookmarked =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviousFeedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET previousReactionStatus =? WHERE ID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentReaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET commentReaction =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportAbuseStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE s_feed SET is_reportabused =? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFeedTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows in a single statement. Observers of s_feed are notified through the
        // invalidation tracker after the transaction ends.
        final String _query = "DELETE FROM s_feed";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction, so either all rows are written or none are. An
   * empty list commits without writing anything.
   */
  @Override
  public void insertAllFeed(List<SpecialFeedEntity> user) {
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, then binds and executes it once per entity in
      // list order. If two entities share a key, the later one wins.
      __insertionAdapterOfSpecialFeedEntity.insert(user);
      // Reaching this line marks the transaction for commit. If any insert threw, this line is
      // skipped and endTransaction rolls every row back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths. If this call is nested inside a caller's transaction,
      // the real commit happens only when the outermost transaction ends.
      __db.endTransaction();
    }
  }

  /**
   * Sets user_reacted to userReacted on the row whose id is feedId.
   */
  @Override
  public void updateFeedTable(int feedId, int userReacted) {
    // The statement is acquired before the transaction opens and released in the finally block, so
    // it returns to the shared slot even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedTable.acquire();
    __db.beginTransaction();
    try {
      // Placeholder indexes follow the SQL text, not the Java parameter order: index 1 is the SET
      // value and index 2 is the WHERE id.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, userReacted);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      // Returns the number of rows changed, which is ignored here. An id that matches no row
      // simply changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the shared statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfUpdateFeedTable.release(_stmt);
    }
  }

  /**
   * Sets the like flag for one feed. For example, updateLike(42, true) stores 1 in `like` for id
   * 42, and false would store 0.
   */
  @Override
  public void updateLike(int feedId, boolean like) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = like ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLike.release(_stmt);
    }
  }

  /**
   * Sets the dislike flag (1 or 0) for feedId, using the same acquire, transaction and release
   * sequence as updateLike.
   */
  @Override
  public void updateDisLike(int feedId, boolean disLike) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = disLike ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisLike.release(_stmt);
    }
  }

  /**
   * Sets the confuse flag (1 or 0) for feedId. It changes no counts; confuse_count has its own
   * update.
   */
  @Override
  public void updateConfuse(int feedId, boolean confuse) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfuse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = confuse ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConfuse.release(_stmt);
    }
  }

  /**
   * Writes an absolute like_count for feedId rather than adding to it. Callers that want to
   * increment must read the value with getLikeCount first and write back the new total.
   */
  @Override
  public void updateLikeCount(int feedId, int likeCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, likeCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikeCount.release(_stmt);
    }
  }

  /**
   * Writes an absolute dislike_count for feedId. No bounds are checked, so a negative value is
   * stored as given.
   */
  @Override
  public void updateDislikeCount(int feedId, int disLikeCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDislikeCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, disLikeCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDislikeCount.release(_stmt);
    }
  }

  /**
   * Writes an absolute confuse_count for feedId. Its counterpart getConfuseCount returns 0 for a
   * missing row.
   */
  @Override
  public void updateConfuseCount(int feedId, int confuseCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfuseCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, confuseCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConfuseCount.release(_stmt);
    }
  }

  /**
   * Changes status for feedId. Setting it to any value other than 1 removes the row from the
   * status-filtered lists, and any LiveData observing s_feed recomputes.
   */
  @Override
  public void updatePostStatus(int feedId, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePostStatus.release(_stmt);
    }
  }

  /**
   * Stores the bookmark flag as 1 or 0 in is_bookmarked for feedId.
   */
  @Override
  public void updateBookmarkStatus(int feedId, boolean isBookMark) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBookMark ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmarkStatus.release(_stmt);
    }
  }

  /**
   * Stores previousReactionStatus for feedId. getPreviousReaction reads this value back.
   */
  @Override
  public void updatePreviousFeedStatus(int feedId, int previousReactionStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviousFeedStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, previousReactionStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePreviousFeedStatus.release(_stmt);
    }
  }

  /**
   * Binds commentReactionStatus at index 1 and feedId at index 2. Callers must pass the status
   * first, unlike the other update methods; swapping the arguments would update the wrong row.
   */
  @Override
  public void updateCommentReaction(int commentReactionStatus, int feedId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentReaction.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, commentReactionStatus);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentReaction.release(_stmt);
    }
  }

  /**
   * Stores the report-abuse flag as 1 or 0 in is_reportabused for feedId.
   */
  @Override
  public void updateReportAbuseStatus(int feedId, boolean isReportAbuse) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportAbuseStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isReportAbuse ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, feedId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportAbuseStatus.release(_stmt);
    }
  }

  /**
   * Empties s_feed inside a transaction, using the shared delete statement acquired and released
   * like the updates.
   */
  @Override
  public void clearFeedTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFeedTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFeedTable.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding every status = 1 row with the highest id first. For example, rows
   * with ids 3 (status 1), 7 (status 0) and 9 (status 1) yield [9, 3]. The list is recomputed on
   * each change to s_feed while the LiveData has active observers.
   */
  @Override
  public LiveData<List<SpecialFeedEntity>> getAllFeeds() {
    final String _sql = "SELECT * FROM s_feed WHERE status = 1 ORDER BY id desc";
    // The query has no arguments, so it is acquired with a count of 0. It is kept for the life of
    // the LiveData rather than released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when it first becomes active and again
    // after each invalidate call, then posts the returned list.
    return new ComputableLiveData<List<SpecialFeedEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SpecialFeedEntity> compute() {
        // The observer is created only on the first compute, so change tracking starts once the
        // LiveData is first computed and is not registered twice.
        if (_observer == null) {
          // Watches only the s_feed table. Changes to other tables do not trigger a recompute.
          _observer = new InvalidationTracker.Observer("s_feed") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current list as stale. ComputableLiveData then runs compute again and
              // posts a fresh result.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not keep this LiveData alive. Once
          // it is unreachable, the observer stops receiving calls.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same pooled query on each recompute. The cursor is closed in the finally block,
        // even when mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. If the table lacks any of these
          // columns, getColumnIndexOrThrow throws and no list is produced.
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
          final int _cursorIndexOfIsTranscoded_ = _cursor.getColumnIndexOrThrow("is_transcoded");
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
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
          final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
          final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
          final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
          final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
          final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
          final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
          final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
          final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
          final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
          final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
          final int _cursorIndexOfHref_multi = _cursor.getColumnIndexOrThrow("href_multi");
          // The list is sized to the row count in advance. An empty table gives an empty list, not
          // null.
          final List<SpecialFeedEntity> _result = new ArrayList<SpecialFeedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialFeedEntity _item;
            _item = new SpecialFeedEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUname(_cursor.getString(_cursorIndexOfUname));
            _item.setLevelId(_cursor.getInt(_cursorIndexOfLevelId));
            _item.setSubjectId(_cursor.getInt(_cursorIndexOfSubjectId));
            _item.setFeed(_cursor.getString(_cursorIndexOfFeed));
            // feed_time is read with getInt even though it is written with bindLong.
            _item.setFeedTime(_cursor.getInt(_cursorIndexOfFeedTime));
            _item.setActionType(_cursor.getString(_cursorIndexOfActionType));
            _item.setHref(_cursor.getString(_cursorIndexOfHref));
            _item.setMp4href(_cursor.getString(_cursorIndexOfMp4href));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
            // The stored integer becomes a boolean. Any nonzero value, not only 1, reads as true.
            _item.setTranscoded(_tmp != 0);
            _item.setIs_transcoded(_cursor.getInt(_cursorIndexOfIsTranscoded_));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setPosterUrl(_cursor.getString(_cursorIndexOfPosterUrl));
            _item.setUserReacted(_cursor.getInt(_cursorIndexOfUserReacted));
            _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
            _item.setDislikeCnt(_cursor.getInt(_cursorIndexOfDislikeCnt));
            _item.setConfuseCnt(_cursor.getInt(_cursorIndexOfConfuseCnt));
            _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
            _item.setCommentCntColor(_cursor.getString(_cursorIndexOfCommentCntColor));
            _item.setCommentIcon(_cursor.getString(_cursorIndexOfCommentIcon));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmp_1 = _tmp_2 != 0;
            _item.setBookmarked(_tmp_1);
            _item.setFirstId(_cursor.getInt(_cursorIndexOfFirstId));
            _item.setNextId(_cursor.getInt(_cursorIndexOfNextId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReportAbused);
            _tmp_3 = _tmp_4 != 0;
            _item.setReportAbused(_tmp_3);
            _item.setUserRating(_cursor.getInt(_cursorIndexOfUserRating));
            _item.setPreviousReactionStatus(_cursor.getInt(_cursorIndexOfPreviousReactionStatus));
            _item.setCommentReaction(_cursor.getInt(_cursorIndexOfCommentReaction));
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLike);
            _tmp_5 = _tmp_6 != 0;
            _item.setLike(_tmp_5);
            final boolean _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDislike);
            _tmp_7 = _tmp_8 != 0;
            _item.setDislike(_tmp_7);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfConfuse);
            _tmp_9 = _tmp_10 != 0;
            _item.setConfuse(_tmp_9);
            final Boolean _tmp_11;
            final Integer _tmp_12;
            // isNull is checked first so that a NULL isDisplay becomes a null Boolean. Stored 0
            // becomes false and, for example, stored 1 becomes true.
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            if (_tmp_12 == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmp_12 != 0;
            }
            _item.setDisplay(_tmp_11);
            _item.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
            // The blob is read straight into a byte array; a NULL column gives null.
            _item.setHref_multi(_cursor.getBlob(_cursorIndexOfHref_multi));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays with the LiveData so later
          // recomputes can reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room's pool when this LiveData object is garbage-collected,
        // because compute keeps using it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the same status = 1, id-descending query as getAllFeeds, but once and on the calling
   * thread. It returns a plain list that does not update when the table changes.
   */
  @Override
  public List<SpecialFeedEntity> getAllFeed() {
    final String _sql = "SELECT * FROM s_feed WHERE status = 1 ORDER BY id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor holds the result, and the finally block closes it and releases the pooled query
    // on every path.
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
      final int _cursorIndexOfIsTranscoded_ = _cursor.getColumnIndexOrThrow("is_transcoded");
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
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
      final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
      final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
      final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
      final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
      final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
      final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
      final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
      final int _cursorIndexOfHref_multi = _cursor.getColumnIndexOrThrow("href_multi");
      // The list is sized to the row count; if no row has status 1, it comes back empty rather
      // than null.
      final List<SpecialFeedEntity> _result = new ArrayList<SpecialFeedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpecialFeedEntity _item;
        _item = new SpecialFeedEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUname(_cursor.getString(_cursorIndexOfUname));
        _item.setLevelId(_cursor.getInt(_cursorIndexOfLevelId));
        _item.setSubjectId(_cursor.getInt(_cursorIndexOfSubjectId));
        _item.setFeed(_cursor.getString(_cursorIndexOfFeed));
        _item.setFeedTime(_cursor.getInt(_cursorIndexOfFeedTime));
        _item.setActionType(_cursor.getString(_cursorIndexOfActionType));
        _item.setHref(_cursor.getString(_cursorIndexOfHref));
        _item.setMp4href(_cursor.getString(_cursorIndexOfMp4href));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
        _item.setTranscoded(_tmp != 0);
        _item.setIs_transcoded(_cursor.getInt(_cursorIndexOfIsTranscoded_));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setPosterUrl(_cursor.getString(_cursorIndexOfPosterUrl));
        _item.setUserReacted(_cursor.getInt(_cursorIndexOfUserReacted));
        _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
        _item.setDislikeCnt(_cursor.getInt(_cursorIndexOfDislikeCnt));
        _item.setConfuseCnt(_cursor.getInt(_cursorIndexOfConfuseCnt));
        _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
        _item.setCommentCntColor(_cursor.getString(_cursorIndexOfCommentCntColor));
        _item.setCommentIcon(_cursor.getString(_cursorIndexOfCommentIcon));
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmp_1 = _tmp_2 != 0;
        _item.setBookmarked(_tmp_1);
        _item.setFirstId(_cursor.getInt(_cursorIndexOfFirstId));
        _item.setNextId(_cursor.getInt(_cursorIndexOfNextId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReportAbused);
        _tmp_3 = _tmp_4 != 0;
        _item.setReportAbused(_tmp_3);
        _item.setUserRating(_cursor.getInt(_cursorIndexOfUserRating));
        _item.setPreviousReactionStatus(_cursor.getInt(_cursorIndexOfPreviousReactionStatus));
        _item.setCommentReaction(_cursor.getInt(_cursorIndexOfCommentReaction));
        final boolean _tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLike);
        _tmp_5 = _tmp_6 != 0;
        _item.setLike(_tmp_5);
        final boolean _tmp_7;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDislike);
        _tmp_7 = _tmp_8 != 0;
        _item.setDislike(_tmp_7);
        final boolean _tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfConfuse);
        _tmp_9 = _tmp_10 != 0;
        _item.setConfuse(_tmp_9);
        final Boolean _tmp_11;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfDisplay);
        }
        if (_tmp_12 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_12 != 0;
        }
        _item.setDisplay(_tmp_11);
        _item.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
        _item.setHref_multi(_cursor.getBlob(_cursorIndexOfHref_multi));
        _result.add(_item);
      }
      // The finished list is returned before the finally block releases the cursor and the query,
      // so callers never see a live cursor.
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike in the LiveData queries, because this query is not run again.
      _statement.release();
    }
  }

  /**
   * Returns LiveData of every row whose next_id equals the given string, with no status filter and
   * no ordering. The argument is bound once, so each recompute repeats the same lookup.
   */
  @Override
  public LiveData<List<SpecialFeedEntity>> getLatestFeed(String nextId) {
    // Selects every column, so the column-by-name mapping below covers all 37 columns, as in
    // getAllFeeds.
    final String _sql = "SELECT* FROM s_feed WHERE next_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nextId binds SQL NULL. Because next_id = NULL is never true in SQL, such a call
    // always yields an empty list.
    if (nextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nextId);
    }
    // Has the same lifecycle as getAllFeeds: the observer is registered lazily on s_feed, it
    // recomputes on invalidation, and the statement is released in finalize.
    return new ComputableLiveData<List<SpecialFeedEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SpecialFeedEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("s_feed") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reruns the query with the argument bound earlier and builds a new list of
        // entities.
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
          final int _cursorIndexOfIsTranscoded_ = _cursor.getColumnIndexOrThrow("is_transcoded");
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
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
          final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
          final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
          final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
          final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
          final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
          final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
          final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
          final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
          final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
          final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
          final int _cursorIndexOfHref_multi = _cursor.getColumnIndexOrThrow("href_multi");
          // Sized to the match count. With no matching next_id the LiveData holds an empty list.
          final List<SpecialFeedEntity> _result = new ArrayList<SpecialFeedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialFeedEntity _item;
            _item = new SpecialFeedEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUname(_cursor.getString(_cursorIndexOfUname));
            _item.setLevelId(_cursor.getInt(_cursorIndexOfLevelId));
            _item.setSubjectId(_cursor.getInt(_cursorIndexOfSubjectId));
            _item.setFeed(_cursor.getString(_cursorIndexOfFeed));
            _item.setFeedTime(_cursor.getInt(_cursorIndexOfFeedTime));
            _item.setActionType(_cursor.getString(_cursorIndexOfActionType));
            _item.setHref(_cursor.getString(_cursorIndexOfHref));
            _item.setMp4href(_cursor.getString(_cursorIndexOfMp4href));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
            _item.setTranscoded(_tmp != 0);
            _item.setIs_transcoded(_cursor.getInt(_cursorIndexOfIsTranscoded_));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setPosterUrl(_cursor.getString(_cursorIndexOfPosterUrl));
            _item.setUserReacted(_cursor.getInt(_cursorIndexOfUserReacted));
            _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
            _item.setDislikeCnt(_cursor.getInt(_cursorIndexOfDislikeCnt));
            _item.setConfuseCnt(_cursor.getInt(_cursorIndexOfConfuseCnt));
            _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
            _item.setCommentCntColor(_cursor.getString(_cursorIndexOfCommentCntColor));
            _item.setCommentIcon(_cursor.getString(_cursorIndexOfCommentIcon));
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmp_1 = _tmp_2 != 0;
            _item.setBookmarked(_tmp_1);
            _item.setFirstId(_cursor.getInt(_cursorIndexOfFirstId));
            // next_id is read back as an int, although the lookup argument was bound as a string.
            _item.setNextId(_cursor.getInt(_cursorIndexOfNextId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReportAbused);
            _tmp_3 = _tmp_4 != 0;
            _item.setReportAbused(_tmp_3);
            _item.setUserRating(_cursor.getInt(_cursorIndexOfUserRating));
            _item.setPreviousReactionStatus(_cursor.getInt(_cursorIndexOfPreviousReactionStatus));
            _item.setCommentReaction(_cursor.getInt(_cursorIndexOfCommentReaction));
            final boolean _tmp_5;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLike);
            _tmp_5 = _tmp_6 != 0;
            _item.setLike(_tmp_5);
            final boolean _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDislike);
            _tmp_7 = _tmp_8 != 0;
            _item.setDislike(_tmp_7);
            final boolean _tmp_9;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfConfuse);
            _tmp_9 = _tmp_10 != 0;
            _item.setConfuse(_tmp_9);
            final Boolean _tmp_11;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            if (_tmp_12 == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmp_12 != 0;
            }
            _item.setDisplay(_tmp_11);
            _item.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
            _item.setHref_multi(_cursor.getBlob(_cursorIndexOfHref_multi));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only this run's cursor. The statement and its bound argument stay attached for
          // the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns user_reacted for the given id, read from the first result row, or 0 when no row has
   * that id. A stored 0 and a missing row look the same to callers.
   */
  @Override
  public int getUserReacted(int id) {
    final String _sql = "SELECT user_reacted FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // A one-column query, so the value is always at cursor index 0.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst is false when the query returns no rows. Only the first row is used if several
      // match.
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

  /**
   * Returns like_count for feedId, or 0 when the row does not exist. It reads the value stored by
   * updateLikeCount or by the batch insert.
   */
  @Override
  public int getLikeCount(int feedId) {
    final String _sql = "SELECT like_count FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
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

  /**
   * Returns dislike_count for feedId, with the same 0 default for a missing row.
   */
  @Override
  public int getDisLikeCount(int feedId) {
    final String _sql = "SELECT dislike_count FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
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

  /**
   * Returns confuse_count for feedId, or 0 when no row matches.
   */
  @Override
  public int getConfuseCount(int feedId) {
    final String _sql = "SELECT confuse_count FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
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

  /**
   * Returns the like flag as a boolean. A stored nonzero value gives true, and a stored 0 or a
   * missing row gives false.
   */
  @Override
  public boolean getLike(int feedId) {
    // `like` is quoted with backticks here as well, because of the LIKE keyword.
    final String _sql = "SELECT `like` FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // Converts the first row's integer with != 0. For example, a stored 1 gives true.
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

  /**
   * Returns the dislike flag for feedId. A missing row reads as false, the same as a stored 0.
   */
  @Override
  public boolean getDisLike(int feedId) {
    final String _sql = "SELECT dislike FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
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

  /**
   * Returns the confuse flag for feedId, converted with != 0, defaulting to false when there is no
   * row.
   */
  @Override
  public boolean getConfuse(int feedId) {
    final String _sql = "SELECT confuse FROM s_feed WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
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

  /**
   * Reads s_feed rows with the given id but fills FeedEntity objects, not SpecialFeedEntity. Each
   * row is mapped column by column through FeedEntity's setters. The result holds every matching
   * row, or is empty when none match.
   */
  @Override
  public List<FeedEntity> getSelectedFeed(int id) {
    // There is no status filter, so rows hidden from getAllFeed (status other than 1) can still be
    // fetched by id here.
    final String _sql = "SELECT * FROM s_feed WHERE id =?";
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
      final int _cursorIndexOfIsTranscoded_ = _cursor.getColumnIndexOrThrow("is_transcoded");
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
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("is_bookmarked");
      final int _cursorIndexOfFirstId = _cursor.getColumnIndexOrThrow("first_id");
      final int _cursorIndexOfNextId = _cursor.getColumnIndexOrThrow("next_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsReportAbused = _cursor.getColumnIndexOrThrow("is_reportabused");
      final int _cursorIndexOfUserRating = _cursor.getColumnIndexOrThrow("user_rating");
      final int _cursorIndexOfPreviousReactionStatus = _cursor.getColumnIndexOrThrow("previousReactionStatus");
      final int _cursorIndexOfCommentReaction = _cursor.getColumnIndexOrThrow("commentReaction");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfDislike = _cursor.getColumnIndexOrThrow("dislike");
      final int _cursorIndexOfConfuse = _cursor.getColumnIndexOrThrow("confuse");
      final int _cursorIndexOfDisplay = _cursor.getColumnIndexOrThrow("isDisplay");
      final int _cursorIndexOfShortUrl = _cursor.getColumnIndexOrThrow("shortUrl");
      final int _cursorIndexOfHref_multi = _cursor.getColumnIndexOrThrow("href_multi");
      // The list's element type is FeedEntity, so callers get that type even though the data comes
      // from s_feed.
      final List<FeedEntity> _result = new ArrayList<FeedEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedEntity _item;
        // Created empty and filled entirely through setters. Any FeedEntity field with no matching
        // column keeps the default set by its constructor.
        _item = new FeedEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUname(_cursor.getString(_cursorIndexOfUname));
        _item.setLevelId(_cursor.getInt(_cursorIndexOfLevelId));
        _item.setSubjectId(_cursor.getInt(_cursorIndexOfSubjectId));
        _item.setFeed(_cursor.getString(_cursorIndexOfFeed));
        _item.setFeedTime(_cursor.getInt(_cursorIndexOfFeedTime));
        _item.setActionType(_cursor.getString(_cursorIndexOfActionType));
        _item.setHref(_cursor.getString(_cursorIndexOfHref));
        _item.setMp4href(_cursor.getString(_cursorIndexOfMp4href));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTranscoded);
        _item.setTranscoded(_tmp != 0);
        _item.setIs_transcoded(_cursor.getInt(_cursorIndexOfIsTranscoded_));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setPosterUrl(_cursor.getString(_cursorIndexOfPosterUrl));
        _item.setUserReacted(_cursor.getInt(_cursorIndexOfUserReacted));
        _item.setLikeCnt(_cursor.getInt(_cursorIndexOfLikeCnt));
        _item.setDislikeCnt(_cursor.getInt(_cursorIndexOfDislikeCnt));
        _item.setConfuseCnt(_cursor.getInt(_cursorIndexOfConfuseCnt));
        _item.setCommentCnt(_cursor.getInt(_cursorIndexOfCommentCnt));
        _item.setCommentCntColor(_cursor.getString(_cursorIndexOfCommentCntColor));
        _item.setCommentIcon(_cursor.getString(_cursorIndexOfCommentIcon));
        final boolean _tmp_1;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmp_1 = _tmp_2 != 0;
        _item.setBookmarked(_tmp_1);
        _item.setFirstId(_cursor.getInt(_cursorIndexOfFirstId));
        _item.setNextId(_cursor.getInt(_cursorIndexOfNextId));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        final boolean _tmp_3;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReportAbused);
        _tmp_3 = _tmp_4 != 0;
        _item.setReportAbused(_tmp_3);
        _item.setUserRating(_cursor.getInt(_cursorIndexOfUserRating));
        _item.setPreviousReactionStatus(_cursor.getInt(_cursorIndexOfPreviousReactionStatus));
        _item.setCommentReaction(_cursor.getInt(_cursorIndexOfCommentReaction));
        final boolean _tmp_5;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfLike);
        _tmp_5 = _tmp_6 != 0;
        _item.setLike(_tmp_5);
        final boolean _tmp_7;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDislike);
        _tmp_7 = _tmp_8 != 0;
        _item.setDislike(_tmp_7);
        final boolean _tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfConfuse);
        _tmp_9 = _tmp_10 != 0;
        _item.setConfuse(_tmp_9);
        final Boolean _tmp_11;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisplay)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfDisplay);
        }
        if (_tmp_12 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_12 != 0;
        }
        // Keeps the null, false or true state of isDisplay, as in the SpecialFeedEntity reads.
        _item.setDisplay(_tmp_11);
        _item.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
        _item.setHref_multi(_cursor.getBlob(_cursorIndexOfHref_multi));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns previousReactionStatus for feedId, or 0 when no such row exists. This is the value
   * written by updatePreviousFeedStatus.
   */
  @Override
  public int getPreviousReaction(int feedId) {
    final String _sql = "SELECT previousReactionStatus FROM s_feed WHERE id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, feedId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The single selected column sits at index 0, and only the first row is read.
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
