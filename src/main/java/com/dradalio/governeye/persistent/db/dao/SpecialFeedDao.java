/*
 * Room queries over the s_feed table, repeating FeedDao's SQL with the table name changed. They
 * list visible rows, replace-insert pages built by FeedDataGenerator.getSpecialFeedEntity, and
 * read or overwrite single columns of one row by id. The table keeps its own reaction counts,
 * flags and status, so an update run against feed does not reach s_feed, and callers must pick the
 * DAO for the table that holds the row.
 */
package com.dradalio.governeye.persistent.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;

import java.util.List;

@Dao
public interface SpecialFeedDao {

    /**
     * Blocking read of rows with status 1, highest id first; Room rejects such a call on the main
     * thread unless the database allows it.
     */
    @Query("SELECT * FROM s_feed WHERE status = 1 ORDER BY id desc")
    List<SpecialFeedEntity> getAllFeed();

    /**
     * Same rows as LiveData, which Room refreshes whenever s_feed changes.
     */
    @Query("SELECT * FROM s_feed WHERE status = 1 ORDER BY id desc")
    LiveData<List<SpecialFeedEntity>> getAllFeeds();

    /**
     * Selects the rows whose next_id matches, the page id that getSpecialFeedEntity copies onto
     * every row of one page.
     */
    @Query("SELECT* FROM s_feed WHERE next_id=:id")
    LiveData<List<SpecialFeedEntity>> getLatestFeed(String id);

    /**
     * With REPLACE, a re-sent row replaces the stored one whole, which resets status to 1 and
     * returns unfilled columns to their defaults.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllFeed(List<SpecialFeedEntity> feedEntities);

    @Query("SELECT user_reacted FROM s_feed WHERE id=:id ")
    int getUserReacted(int id);

    @Query("UPDATE s_feed SET user_reacted = :user_reacted WHERE id=:id")
    void updateFeedTable(int id, int user_reacted);

    @Query("UPDATE s_feed SET confuse_count=:value WHERE id=:id")
    void updateConfuseCount(int id, int value);

    @Query("UPDATE s_feed SET like_count=:value WHERE id=:id")
    void updateLikeCount(int id, int value);

    @Query("UPDATE s_feed SET dislike_count=:value WHERE id=:id")
    void updateDislikeCount(int id, int value);

    /**
     * Setting status to anything but 1 hides the row from getAllFeed and getAllFeeds while keeping
     * it in the table.
     */
    @Query("UPDATE s_feed SET status=:status WHERE id=:actionId ")
    void updatePostStatus(int actionId, int status);

    @Query("SELECT confuse_count FROM s_feed WHERE id=:id ")
    int getConfuseCount(int id);

    @Query("SELECT like_count FROM s_feed WHERE id=:id ")
    int getLikeCount(int id);

    @Query("SELECT dislike_count FROM s_feed WHERE id=:id ")
    int getDisLikeCount(int id);

    @Query("UPDATE s_feed SET confuse=:value WHERE id=:id")
    void updateConfuse(int id, boolean value);

    /**
     * The backticks quote like because it is an SQL keyword.
     */
    @Query("UPDATE s_feed SET  `like`=:value WHERE id=:id")
    void updateLike(int id, boolean value);

    @Query("UPDATE s_feed SET  dislike=:value WHERE id=:id")
    void updateDisLike(int id, boolean value);

    @Query("SELECT confuse FROM s_feed WHERE id=:id ")
    boolean getConfuse(int id);

    @Query("SELECT `like` FROM s_feed WHERE id=:id ")
    boolean getLike(int id);

    @Query("SELECT dislike FROM s_feed WHERE id=:id ")
    boolean getDisLike(int id);

    /**
     * Deletes every row in s_feed; rows in feed are untouched.
     */
    @Query("DELETE FROM s_feed")
    void clearFeedTable();

    @Query("SELECT previousReactionStatus FROM s_feed WHERE id =:actionId ")
    int getPreviousReaction(int actionId);

    @Query("UPDATE s_feed SET previousReactionStatus =:status WHERE ID=:actionId")
    void updatePreviousFeedStatus(int actionId, int status);

    /**
     * The value comes first and the row id second, unlike the other update methods here.
     */
    @Query("UPDATE s_feed SET commentReaction =:commentReaction WHERE id=:actionID")
    void updateCommentReaction(int commentReaction, int actionID);

    @Query("SELECT * FROM s_feed WHERE id =:action_id")
    List<FeedEntity> getSelectedFeed(int action_id);

    @Query("UPDATE s_feed SET is_bookmarked =:bookmark WHERE id=:id")
    void updateBookmarkStatus(int id, boolean bookmark);

    @Query("UPDATE s_feed SET is_reportabused =:reportAbused WHERE id=:id")
    void updateReportAbuseStatus(int id, boolean reportAbused);
}
