/*
 * Wraps a Room database holding two feed tables, feed and s_feed, behind one lazily created
 * instance, and turns user reactions into matching counter and flag updates. Most public methods
 * choose the regular or special feed DAO from an isSpecial flag and forward the call to it. DAO
 * calls may run on the main thread because the builder allows it. A reaction change goes through
 * updateFeedList, which first calls setReactionCount to take one away from the previous reaction's
 * count and then adds one to the new reaction's count, copying both steps onto an optional
 * in-memory Feed. Comment reactions follow the same subtract-then-add order but only change a
 * CommentReaction object.
 */
package com.dradalio.governeye.persistent.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.comment.CommentReaction;
import com.dradalio.governeye.model.fields.FieldData;
import com.dradalio.governeye.model.home.Feed;
import com.dradalio.governeye.model.home.FeedData;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.persistent.db.entity.SpecialFeedEntity;
import com.dradalio.governeye.utils.Logger;

import java.util.List;

/**
 * Every caller shares the database through getInstance, because the constructor is private.
 */
public class DatabaseHandler {

    /**
     * Tag passed to Logger when a switch meets a reaction value outside 0 to 2.
     */
    private static final String TAG = "DatabaseHandler";

    /**
     * Cached single instance; it stays null until the first getInstance call builds the database.
     */
    private static DatabaseHandler sObj = null;
    /**
     * Room database built once in the constructor; every method reaches the feed and special feed
     * DAOs through it.
     */
    private AppDatabase mDatabase;

    /**
     * Takes a version 3 database straight to version 6 by dropping both feed tables and recreating
     * them, so any cached rows are discarded rather than carried over. Compared with MIGRATION_3,
     * the recreated tables also have is_transcoded and user_rating columns. Room checks the
     * resulting schema against its entity definitions when it opens the database, so these
     * statements must match FeedEntity and SpecialFeedEntity column for column.
     */
    static final Migration MIGRATION_6 = new Migration(3, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS s_feed");
            database.execSQL("DROP TABLE IF EXISTS feed");
            database.execSQL("CREATE TABLE `s_feed` (`id` INTEGER NOT NULL, " +
                    "`uname` TEXT, `level_id` INTEGER NOT NULL, " +
                    "`subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, " +
                    "`action_type` TEXT, `href` TEXT, " +
                    "`mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, `is_transcoded` INTEGER NOT NULL, " +
                    "`type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, " +
                    "`poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, " +
                    "`dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, " +
                    "`comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, " +
                    "`comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, " +
                    "`first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, " +
                    "`user_rating` INTEGER NOT NULL, `previousReactionStatus` INTEGER NOT NULL, " +
                    "`commentReaction` INTEGER NOT NULL, `like` INTEGER NOT NULL, " +
                    "`dislike` INTEGER NOT NULL, `confuse` INTEGER NOT NULL, " +
                    "`isDisplay` INTEGER, `shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE `feed` (`id` INTEGER NOT NULL, " +
                    "`uname` TEXT, `level_id` INTEGER NOT NULL, " +
                    "`subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, " +
                    "`action_type` TEXT, `href` TEXT, " +
                    "`mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, `is_transcoded` INTEGER NOT NULL, " +
                    "`type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, " +
                    "`poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, " +
                    "`dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, " +
                    "`comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, " +
                    "`comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, " +
                    "`first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, " +
                    "`user_rating` INTEGER NOT NULL, `previousReactionStatus` INTEGER NOT NULL, " +
                    "`commentReaction` INTEGER NOT NULL, `like` INTEGER NOT NULL, " +
                    "`dislike` INTEGER NOT NULL, `confuse` INTEGER NOT NULL, " +
                    "`isDisplay` INTEGER, `shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
        }
    };
    /**
     * Takes version 2 to version 3 the same way: drop and recreate, with no copying of data. A
     * version 2 database is opened by running this and then MIGRATION_6, so the tables are rebuilt
     * twice and end in the version 6 layout.
     */
    static final Migration MIGRATION_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS s_feed");
            database.execSQL("DROP TABLE IF EXISTS feed");
            database.execSQL("CREATE TABLE `s_feed` (`id` INTEGER NOT NULL, " +
                    "`uname` TEXT, `level_id` INTEGER NOT NULL, " +
                    "`subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, " +
                    "`action_type` TEXT, `href` TEXT, " +
                    "`mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, " +
                    "`type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, " +
                    "`poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, " +
                    "`dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, " +
                    "`comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, " +
                    "`comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, " +
                    "`first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, " +
                    "`previousReactionStatus` INTEGER NOT NULL, `commentReaction` INTEGER NOT NULL, " +
                    "`like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, " +
                    "`confuse` INTEGER NOT NULL, `isDisplay` INTEGER, " +
                    "`shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE `feed` (`id` INTEGER NOT NULL, " +
                    "`uname` TEXT, `level_id` INTEGER NOT NULL, " +
                    "`subject_id` INTEGER NOT NULL, `feed` TEXT, `feed_time` INTEGER NOT NULL, " +
                    "`action_type` TEXT, `href` TEXT, " +
                    "`mp4href` TEXT, `isTranscoded` INTEGER NOT NULL, " +
                    "`type` TEXT, `title` TEXT, `description` TEXT, `image` TEXT, " +
                    "`poster_url` TEXT, `user_reacted` INTEGER NOT NULL, `like_count` INTEGER NOT NULL, " +
                    "`dislike_count` INTEGER NOT NULL, `confuse_count` INTEGER NOT NULL, " +
                    "`comment_count` INTEGER NOT NULL, `comment_count_color` TEXT, " +
                    "`comment_icon` TEXT, `is_bookmarked` INTEGER NOT NULL, " +
                    "`first_id` INTEGER NOT NULL, `next_id` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, `is_reportabused` INTEGER NOT NULL, " +
                    "`previousReactionStatus` INTEGER NOT NULL, `commentReaction` INTEGER NOT NULL, " +
                    "`like` INTEGER NOT NULL, `dislike` INTEGER NOT NULL, " +
                    "`confuse` INTEGER NOT NULL, `isDisplay` INTEGER, " +
                    "`shortUrl` TEXT, `href_multi` BLOB, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Uses the database file name from the string resources and registers both migrations;
     * allowMainThreadQueries lets the synchronous DAO reads below, such as getFeeds and
     * getUserReacted, be called from the UI thread.
     */
    private DatabaseHandler(Context context) {
        mDatabase = Room.databaseBuilder(context, AppDatabase.class, context.getString(R.string.db_name))
                .addMigrations(MIGRATION_3, MIGRATION_6)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards, so only the
     * Context from the first call is used to open the database and later contexts are ignored.
     */
    public static final DatabaseHandler getInstance(Context context) {

        if (sObj == null) {
            sObj = new DatabaseHandler(context);
        }

        return sObj;
    }

    /**
     * FeedDataGenerator converts the network model into entities before the DAO inserts them into
     * the feed table.
     */
    public void insertFeed(FeedData feedData) {
        mDatabase.getFeedDao().insertAllFeed(FeedDataGenerator.getFeedEntity(feedData));
    }

    /**
     * Same as insertFeed, but the entities go into the s_feed table.
     */
    public void insertSpecialFeed(FeedData feedData) {
        mDatabase.getSpecialFeedDao().insertAllFeed(FeedDataGenerator.getSpecialFeedEntity(feedData));
    }

    public void insertField(FieldData... fieldData) {
    }

    /**
     * Returns LiveData so observers are told again whenever the feed table changes, while getFeeds
     * returns a one-time snapshot.
     */
    public LiveData<List<FeedEntity>> getFeedList() {
        return mDatabase.getFeedDao().getAllFeeds();
    }

    public List<FeedEntity> getFeeds() {
        return mDatabase.getFeedDao().getAllFeed();
    }

    public LiveData<List<SpecialFeedEntity>> getSpecialFeedList() {
        return mDatabase.getSpecialFeedDao().getAllFeeds();
    }

    public List<SpecialFeedEntity> getSpecialFeedsList() {
        return mDatabase.getSpecialFeedDao().getAllFeed();
    }

    /**
     * Forwards the first id as a string to the DAO query, which filters the feed table.
     */
    public LiveData<List<FeedEntity>> getLatestFeed(String firstId) {
        return mDatabase.getFeedDao().getLatestFeed(firstId);
    }

    /**
     * These three flag readers query only the regular feed table, never s_feed.
     */
    public boolean isLike(int id) {
        return mDatabase.getFeedDao().getLike(id);
    }

    public boolean isDislike(int id) {
        return mDatabase.getFeedDao().getDisLike(id);
    }

    public boolean isConfuse(int id) {
        return mDatabase.getFeedDao().getConfuse(id);
    }

    /**
     * Shortcut for the regular feed table when there is no Feed object in memory, so the previous
     * reaction is read from the database.
     */
    public void updateFeedList(int id, int reaction) {
        updateFeedList(id, reaction, null, false);
    }

    // Reaction types: 0 = dislike, 1 = like, 2 = confused
    private void setReactionCount(int id, int reactionType, Feed feedInstance, boolean isSpecial) {
        // Takes the previous reaction from the Feed object when one is given, otherwise from the
        // stored row, so the decrement matches the same value that updateFeedList compared
        // against.
        int previousReaction;
        if (feedInstance == null) {
            previousReaction = isSpecial ? mDatabase.getSpecialFeedDao().getUserReacted(id) :
                    mDatabase.getFeedDao().getUserReacted(id);
        } else {
            previousReaction = feedInstance.getUserReacted();
        }
        // Only the count of the previous reaction is reduced, and only when the new reaction
        // differs from it. Example: previous 1 with like_count 5 and new reaction 2 stores
        // like_count 4. A count already at 0 stays 0 instead of going negative.
        switch (previousReaction) {
            case 0:
                if (reactionType != 0) {
                    if (isSpecial) {
                        // Reads the stored count first so a row at 0 is written back as 0.
                        int count = mDatabase.getSpecialFeedDao().getDisLikeCount(id);
                        mDatabase.getSpecialFeedDao().updateDislikeCount(id, count > 0 ?
                                mDatabase.getSpecialFeedDao().getDisLikeCount(id) - 1 : 0);
                    } else {
                        int count = mDatabase.getFeedDao().getDisLikeCount(id);
                        mDatabase.getFeedDao().updateDislikeCount(id, count > 0 ?
                                mDatabase.getFeedDao().getDisLikeCount(id) - 1 : 0);
                    }
                    // Applies the same floored decrement to the in-memory Feed so the UI matches
                    // the row without reloading it.
                    if (feedInstance != null) {
                        int count = feedInstance.getReaction().getDislikeCnt();
                        feedInstance.getReaction().setDislikeCnt(count > 0 ?
                                feedInstance.getReaction().getDislikeCnt() - 1 : 0);
                    }
                }
                break;
            case 1:
                if (reactionType != 1) {
                    if (isSpecial) {
                        int count = mDatabase.getSpecialFeedDao().getLikeCount(id);
                        mDatabase.getSpecialFeedDao().updateLikeCount(id, count > 0 ? mDatabase
                                .getSpecialFeedDao().getLikeCount(id) - 1 : 0);
                    } else {
                        int count = mDatabase.getFeedDao().getLikeCount(id);
                        mDatabase.getFeedDao().updateLikeCount(id, count > 0 ? mDatabase
                                .getFeedDao().getLikeCount(id) - 1 : 0);
                    }
                    if (feedInstance != null) {
                        int count = feedInstance.getReaction().getLikeCnt();
                        feedInstance.getReaction().setLikeCnt(count > 0 ?
                                feedInstance.getReaction().getLikeCnt() - 1 : 0);
                    }
                }
                break;
            case 2:
                if (reactionType != 2) {
                    if (isSpecial) {
                        int count = mDatabase.getSpecialFeedDao().getConfuseCount(id);
                        mDatabase.getSpecialFeedDao().updateConfuseCount(id, count > 0 ? mDatabase
                                .getSpecialFeedDao().getConfuseCount(id) - 1 : 0);
                    } else {
                        int count = mDatabase.getFeedDao().getConfuseCount(id);
                        mDatabase.getFeedDao().updateConfuseCount(id, count > 0 ? mDatabase
                                .getFeedDao().getConfuseCount(id) - 1 : 0);
                    }
                    if (feedInstance != null) {
                        int count = feedInstance.getReaction().getConfuseCnt();
                        feedInstance.getReaction().setConfuseCnt(count > 0 ?
                                feedInstance.getReaction().getConfuseCnt() - 1 : 0);
                    }
                }
                break;
            // A previous value outside 0 to 2 has no counter to reduce, so nothing is written and
            // the call is only logged.
            default:
                Logger.inf(TAG, "set count default");
                break;
        }
    }

    /**
     * Moves a feed's reaction from its previous value to reactionType in one of the two tables,
     * and on feedInstance when it is not null. Order matters: the old count is decremented before
     * the new one is incremented, then the flags and reaction value are written. Example: previous
     * 1 and new 2 with like 5 and confuse 3 gives like 4 and confuse 4, with only the confuse flag
     * set.
     */
    public void updateFeedList(int id, int reactionType, Feed feedInstance, boolean isSpecial) {
        // Repeating the reaction the row already holds changes nothing.
        int previousReaction = feedInstance != null ? feedInstance.getUserReacted() :
                getUserReacted(id, isSpecial);
        // Stopping here also keeps setReactionCount from running, so an equal reaction never moves
        // a count.
        if (previousReaction == reactionType) {
            return;
        }
        // Lowers the previous reaction's count, in the database and on feedInstance, before the
        // new count is raised below.
        setReactionCount(id, reactionType, feedInstance, isSpecial);
        // Each case adds one to the chosen counter and sets exactly one of the three boolean
        // flags, so at most one of like, dislike and confuse is true for a row.
        switch (reactionType) {
            case 0:
                if (isSpecial) {
                    mDatabase.getSpecialFeedDao().updateDislikeCount(id, mDatabase.getSpecialFeedDao()
                            .getDisLikeCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setDislikeCnt(feedInstance.getReaction().
                                getDislikeCnt() + 1);
                    }
                    // The three flag writes are kept together so a row never has two reactions
                    // marked at once.
                    mDatabase.getSpecialFeedDao().updateDisLike(id, true);
                    mDatabase.getSpecialFeedDao().updateLike(id, false);
                    mDatabase.getSpecialFeedDao().updateConfuse(id, false);
                } else {
                    mDatabase.getFeedDao().updateDislikeCount(id, mDatabase.getFeedDao()
                            .getDisLikeCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setDislikeCnt(feedInstance.getReaction().
                                getDislikeCnt() + 1);
                    }
                    mDatabase.getFeedDao().updateDisLike(id, true);
                    mDatabase.getFeedDao().updateLike(id, false);
                    mDatabase.getFeedDao().updateConfuse(id, false);
                }
                break;
            case 1:
                if (isSpecial) {
                    mDatabase.getSpecialFeedDao().updateLikeCount(id, mDatabase.getSpecialFeedDao()
                            .getLikeCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setLikeCnt(feedInstance.getReaction()
                                .getLikeCnt() + 1);
                    }
                    mDatabase.getSpecialFeedDao().updateLike(id, true);
                    mDatabase.getSpecialFeedDao().updateDisLike(id, false);
                    mDatabase.getSpecialFeedDao().updateConfuse(id, false);
                } else {
                    mDatabase.getFeedDao().updateLikeCount(id, mDatabase.getFeedDao().
                            getLikeCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setLikeCnt(feedInstance.getReaction()
                                .getLikeCnt() + 1);
                    }
                    mDatabase.getFeedDao().updateLike(id, true);
                    mDatabase.getFeedDao().updateDisLike(id, false);
                    mDatabase.getFeedDao().updateConfuse(id, false);
                }
                break;
            case 2:
                if (isSpecial) {
                    mDatabase.getSpecialFeedDao().updateConfuseCount(id, mDatabase.getSpecialFeedDao()
                            .getConfuseCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setConfuseCnt(feedInstance.getReaction()
                                .getConfuseCnt() + 1);
                    }
                    mDatabase.getSpecialFeedDao().updateDisLike(id, false);
                    mDatabase.getSpecialFeedDao().updateLike(id, false);
                    mDatabase.getSpecialFeedDao().updateConfuse(id, true);
                } else {

                    mDatabase.getFeedDao().updateConfuseCount(id, mDatabase.getFeedDao()
                            .getConfuseCount(id) + 1);
                    if (feedInstance != null) {
                        feedInstance.getReaction().setConfuseCnt(feedInstance.getReaction().
                                getConfuseCnt() + 1);
                    }
                    mDatabase.getFeedDao().updateDisLike(id, false);
                    mDatabase.getFeedDao().updateLike(id, false);
                    mDatabase.getFeedDao().updateConfuse(id, true);
                }
                break;
            // Any other value, such as one meaning no reaction, clears all three flags without
            // raising a count; the previous count was already lowered above.
            default:
                if (isSpecial) {
                    mDatabase.getSpecialFeedDao().updateDisLike(id, false);
                    mDatabase.getSpecialFeedDao().updateLike(id, false);
                    mDatabase.getSpecialFeedDao().updateConfuse(id, false);
                } else {
                    mDatabase.getFeedDao().updateDisLike(id, false);
                    mDatabase.getFeedDao().updateLike(id, false);
                    mDatabase.getFeedDao().updateConfuse(id, false);
                }
                break;
        }
        // Passes the new reaction type to the DAO's updateFeedTable for the chosen table after the
        // counts and flags are written.
        if (isSpecial) {
            mDatabase.getSpecialFeedDao().updateFeedTable(id, reactionType);
        } else {
            mDatabase.getFeedDao().updateFeedTable(id, reactionType);
        }
        // Keeps the in-memory Feed's previous reaction current, so the next call compares against
        // this value and not the old one.
        if (feedInstance != null) {
            feedInstance.setUserReacted(reactionType);
        }
    }

    /**
     * Reads the stored reaction for a row from the table chosen by isSpecial; updateFeedList uses
     * it when no Feed object is given.
     */
    public int getUserReacted(int id, boolean isSpecial) {
        return isSpecial ? mDatabase.getSpecialFeedDao().getUserReacted(id) :
                mDatabase.getFeedDao().getUserReacted(id);
    }

    /**
     * The row is kept and only its status column is updated. The id string is parsed with
     * Integer.valueOf, which throws NumberFormatException if it is not a whole number.
     */
    public void deleteFeed(String id, int status, boolean isSpecial) {
        if (isSpecial) {
            mDatabase.getSpecialFeedDao().updatePostStatus(Integer.valueOf(id), status);
        } else {
            mDatabase.getFeedDao().updatePostStatus(Integer.valueOf(id), status);
        }
    }

    public List<FeedEntity> getFeedToEdit(int id) {
        return mDatabase.getFeedDao().getSelectedFeed(id);
    }

    /**
     * Bookmark state is only stored in the regular feed table; there is no special feed version of
     * this call.
     */
    public void updateBookmarkList(int id, boolean isAdded) {
        mDatabase.getFeedDao().updateBookmarkStatus(id, isAdded);
    }

    /**
     * Writes the report-abuse flag to whichever table isSpecial selects.
     */
    public void updateReportAbuseStatus(int id, boolean reportedAbused, boolean isSpecial) {
        if (isSpecial) {
            mDatabase.getSpecialFeedDao().updateReportAbuseStatus(id, reportedAbused);
        } else {
            mDatabase.getFeedDao().updateReportAbuseStatus(id, reportedAbused);
        }
    }

    /**
     * Reads and writes the previousReactionStatus column of the regular feed table only.
     */
    public int getPreviousReaction(int id) {
        return mDatabase.getFeedDao().getPreviousReaction(id);
    }

    public void updatePreviousReactionStatus(int id, int reaction) {
        mDatabase.getFeedDao().updatePreviousFeedStatus(id, reaction);
    }

    /**
     * Empties both tables; clearFeedTable and clearSpecialFeedTable below empty just one of them.
     */
    public void clearTable() {
        mDatabase.getFeedDao().clearFeedTable();
        mDatabase.getSpecialFeedDao().clearFeedTable();
    }

    public void clearFeedTable() {
        mDatabase.getFeedDao().clearFeedTable();
    }

    public void clearSpecialFeedTable() {
        mDatabase.getSpecialFeedDao().clearFeedTable();
    }

    /**
     * Changes only the counters on the given CommentReaction object; nothing here writes to the
     * database. tmpReactionId is the reaction held before and reactionId the new one, using the
     * same 0, 1 and 2 values as feeds. Example: tmpReactionId 0, reactionId 1, dislike 2 and like
     * 7 gives dislike 1 and like 8.
     */
    public void updateCommentList(final int tmpReactionId, int reactionId,
                                  CommentReaction commentReaction) {
        // Decreasing the Reaction Count based on the previous reaction status
        setCommentReactionCount(tmpReactionId, reactionId, commentReaction);
        // Adds one to the counter of the new reaction; a value outside 0 to 2 changes no counter,
        // which leaves only the decrement above.
        switch (reactionId) {
            case 0:
                commentReaction.setDislike_cnt(commentReaction.getDislike_cnt() + 1);
                break;
            case 1:
                commentReaction.setLike_cnt(commentReaction.getLike_cnt() + 1);
                break;
            case 2:
                commentReaction.setConfuse_cnt(commentReaction.getConfuse_cnt() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Comment version of setReactionCount: it lowers the previous reaction's counter on the
     * object, never below 0, and leaves it alone when the reaction is unchanged or the object is
     * null.
     */
    private void setCommentReactionCount(int tmpReactionId, int reactionId,
                                         CommentReaction commentReaction) {
        // The switch is on the previous reaction, so only its counter can go down here.
        switch (tmpReactionId) {
            case 0:
                // The same two conditions guard every case: the reaction must differ from the
                // previous one, and there must be an object to change.
                if (reactionId != tmpReactionId && commentReaction != null) {
                    commentReaction.setDislike_cnt((commentReaction.getDislike_cnt() > 0) ?
                            commentReaction.getDislike_cnt() - 1 : 0);
                }
                break;
            case 1:
                if (reactionId != tmpReactionId && commentReaction != null) {
                    commentReaction.setLike_cnt((commentReaction.getLike_cnt() > 0) ?
                            commentReaction.getLike_cnt() - 1 : 0);
                }
                break;
            case 2:
                if (reactionId != tmpReactionId && commentReaction != null) {
                    commentReaction.setConfuse_cnt((commentReaction.getConfuse_cnt() > 0) ?
                            commentReaction.getConfuse_cnt() - 1 : 0);
                }
                break;
            // A previous value outside 0 to 2 has no counter to lower, so the call is only logged.
            default:
                Logger.inf(TAG, "set count default");
                break;
        }
    }
}
