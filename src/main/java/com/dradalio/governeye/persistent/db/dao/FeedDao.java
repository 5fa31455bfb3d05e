/*
 * Room queries over the feed table. They list visible rows, store pages built by
 * FeedDataGenerator, and read or overwrite single columns of one row by id, such as reaction
 * counts, like/dislike/confuse flags, bookmark and report-abuse state, and status. Counters are
 * read and written by separate calls, so an increment is a get followed by an update, with no
 * transaction declared here.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dradalio.governeye.persistent.db.entity.FeedEntity;

import java.util.List;

@Dao
public interface FeedDao {

    /**
     * Blocking read of rows with status 1, highest id first; Room rejects such a call on the main
     * thread unless the database allows it.
     */
    @Query("SELECT * FROM feed WHERE status = 1 ORDER BY id desc")
    List<FeedEntity> getAllFeed();

    /**
     * Same rows as LiveData, which Room refreshes whenever the feed table changes.
     */
    @Query("SELECT * FROM feed WHERE status = 1 ORDER BY id desc")
    LiveData<List<FeedEntity>> getAllFeeds();

    /**
     * Returns the rows whose next_id equals id, a value getFeedEntity copies from the page's next
     * id. SQLite ignores the case of table names, so FEED is the feed table.
     */
    @Query("SELECT* FROM FEED WHERE next_id=:id")
    LiveData<List<FeedEntity>> getLatestFeed(String id);

    /**
     * With REPLACE, a row that conflicts on a unique key such as the primary key is removed and
     * the new one inserted. Columns the new entity did not fill go back to their defaults.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllFeed(List<FeedEntity> feedEntities);

    @Query("SELECT user_reacted FROM feed WHERE id=:id ")
    int getUserReacted(int id);

    @Query("UPDATE feed SET user_reacted = :user_reacted WHERE id=:id")
    void updateFeedTable(int id, int user_reacted);

    @Query("UPDATE feed SET confuse_count=:value WHERE id=:id")
    void updateConfuseCount(int id, int value);

    @Query("UPDATE feed SET like_count=:value WHERE id=:id")
    void updateLikeCount(int id, int value);

    @Query("UPDATE feed SET dislike_count=:value WHERE id=:id")
    void updateDislikeCount(int id, int value);

    /**
     * Any status other than 1 drops the row from getAllFeed and getAllFeeds without deleting it.
     */
    @Query("UPDATE feed SET status=:status WHERE id=:actionId ")
    void updatePostStatus(int actionId, int status);

    @Query("SELECT confuse_count FROM feed WHERE id=:id ")
    int getConfuseCount(int id);

    @Query("SELECT like_count FROM feed WHERE id=:id ")
    int getLikeCount(int id);

    @Query("SELECT dislike_count FROM feed WHERE id=:id ")
    int getDisLikeCount(int id);

    @Query("UPDATE feed SET confuse=:value WHERE id=:id")
    void updateConfuse(int id, boolean value);

    /**
     * like is an SQL keyword, so the column name is quoted with backticks.
     */
    @Query("UPDATE feed SET  `like`=:value WHERE id=:id")
    void updateLike(int id, boolean value);

    @Query("UPDATE feed SET  dislike=:value WHERE id=:id")
    void updateDisLike(int id, boolean value);

    @Query("SELECT confuse FROM feed WHERE id=:id ")
    boolean getConfuse(int id);

    @Query("SELECT `like` FROM feed WHERE id=:id ")
    boolean getLike(int id);

    @Query("SELECT dislike FROM feed WHERE id=:id ")
    boolean getDisLike(int id);

    @Query("DELETE FROM feed")
    void clearFeedTable();

    @Query("SELECT previousReactionStatus FROM feed WHERE id =:actionId ")
    int getPreviousReaction(int actionId);

    @Query("UPDATE feed SET previousReactionStatus =:status WHERE ID=:actionId")
    void updatePreviousFeedStatus(int actionId, int status);

    /**
     * Parameter order is the value first, then the row id, the reverse of the other update
     * methods.
     */
    @Query("UPDATE feed SET commentReaction =:commentReaction WHERE id=:actionID")
    void updateCommentReaction(int commentReaction, int actionID);

    @Query("SELECT * FROM feed WHERE id =:action_id")
    List<FeedEntity> getSelectedFeed(int action_id);

    @Query("UPDATE feed SET is_bookmarked =:bookmark WHERE id=:id")
    void updateBookmarkStatus(int id, boolean bookmark);

    @Query("UPDATE feed SET is_reportabused =:reportAbused WHERE id=:id")
    void updateReportAbuseStatus(int id, boolean reportAbused);
}
