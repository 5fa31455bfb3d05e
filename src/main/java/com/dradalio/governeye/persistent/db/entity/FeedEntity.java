/*
 * Room row for table "feed" holding one feed item: its text, author, media links, reaction and
 * comment counters, the current user's reaction, bookmark and report flags, and paging ids. Room
 * maps each field to a column, using the @ColumnInfo name where one is given and the field name
 * otherwise, and reaches the private fields through the get/set/is accessors below. Implementing
 * Serializable lets a whole item go through Java serialization; every field type here (String,
 * primitives, Boolean, byte[]) is serializable, so that works as long as new fields are
 * serializable too.
 */
package com.dradalio.governeye.persistent.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "feed")
public class FeedEntity implements Serializable{

    private String title;
    private String description;
    private String image;
    /**
     * The caller supplies the id (no autoGenerate), so two items with the same id map to the same
     * row.
     */
    @PrimaryKey
    private int id;
    private String uname;
    @ColumnInfo(name = "level_id")
    private int levelId;
    private String feed;
    @ColumnInfo(name = "action_type")
    private String actionType;
    /**
     * Held as a 32-bit int, so any time value stored here must fit that range.
     */
    @ColumnInfo(name = "feed_time")
    private int feedTime;
    private String type;
    @ColumnInfo(name = "user_reacted")
    private int userReacted;
    @ColumnInfo(name = "like_count")
    private int likeCnt;
    @ColumnInfo(name = "dislike_count")
    private int dislikeCnt;
    @ColumnInfo(name = "confuse_count")
    private int confuseCnt;
    @ColumnInfo(name = "comment_count")
    private int commentCnt;
    /**
     * Room pairs this field with isBookmarked()/setBookmarked(); the accessor names must keep
     * matching the field, or Room cannot reach the private field.
     */
    @ColumnInfo(name = "is_bookmarked")
    private boolean isBookmarked;
    @ColumnInfo(name = "is_reportabused")
    private boolean isReportAbused;
    @ColumnInfo(name = "first_id")
    private int firstId;
    @ColumnInfo(name = "next_id")
    private int nextId;
    @ColumnInfo(name = "comment_icon")
    private String commentIcon;
    @ColumnInfo(name = "comment_count_color")
    private String commentCntColor;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "subject_id")
    private int subjectId;
    private String mp4href;
    /**
     * These three per-item flags are stored apart from the like, dislike and confuse counters
     * above, and nothing in this class keeps the flags and counters consistent.
     */
    private boolean like;
    private boolean dislike;
    private boolean confuse;
    private String href;
    private int commentReaction;
    private int previousReactionStatus;
    @ColumnInfo(name = "poster_url")
    private String posterUrl;
    private String shortUrl;
    private boolean isTranscoded;
    /**
     * Boxed, so the column is nullable and getDisplay() can return null; unboxing it into a
     * boolean without a null check throws NullPointerException.
     */
    private Boolean isDisplay;
    /**
     * Room stores a byte[] as a BLOB; the getter and setter hand over the array reference itself,
     * so a caller that changes the array also changes this entity.
     */
    private byte[] href_multi;
    private int userRating;
    /**
     * This int column and the boolean isTranscoded column are separate; setting one leaves the
     * other unchanged.
     */
    private int is_transcoded;

    public int getIs_transcoded() {
        return is_transcoded;
    }

    public void setIs_transcoded(int is_transcoded) {
        this.is_transcoded = is_transcoded;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public byte[] getHref_multi() {
        return href_multi;
    }

    public void setHref_multi(byte[] href_multi) {
        this.href_multi = href_multi;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    /**
     * Reads the boolean isTranscoded column, not the int returned by getIs_transcoded().
     */
    public boolean isTranscoded() {
        return isTranscoded;
    }

    public void setTranscoded(boolean transcoded) {
        isTranscoded = transcoded;
    }

    public Boolean getDisplay() {
        return isDisplay;
    }

    public void setDisplay(Boolean display) {
        isDisplay = display;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getMp4href() {
        return mp4href;
    }

    public void setMp4href(String mp4href) {
        this.mp4href = mp4href;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public boolean isDislike() {
        return dislike;
    }

    public void setDislike(boolean dislike) {
        this.dislike = dislike;
    }

    public boolean isConfuse() {
        return confuse;
    }

    public void setConfuse(boolean confuse) {
        this.confuse = confuse;
    }

    public int getCommentReaction() {
        return commentReaction;
    }

    public void setCommentReaction(int commentReaction) {
        this.commentReaction = commentReaction;
    }

    public int getPreviousReactionStatus() {
        return previousReactionStatus;
    }

    public void setPreviousReactionStatus(int previousReactionStatus) {
        this.previousReactionStatus = previousReactionStatus;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public int getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(int feedTime) {
        this.feedTime = feedTime;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserReacted() {
        return userReacted;
    }

    public void setUserReacted(int userReacted) {
        this.userReacted = userReacted;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getDislikeCnt() {
        return dislikeCnt;
    }

    public void setDislikeCnt(int dislikeCnt) {
        this.dislikeCnt = dislikeCnt;
    }

    public int getConfuseCnt() {
        return confuseCnt;
    }

    public void setConfuseCnt(int confuseCnt) {
        this.confuseCnt = confuseCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public boolean isReportAbused() {
        return isReportAbused;
    }

    public void setReportAbused(boolean reportAbused) {
        isReportAbused = reportAbused;
    }

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    public int getNextId() {
        return nextId;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public String getCommentCntColor() {
        return commentCntColor;
    }

    public void setCommentCntColor(String commentCntColor) {
        this.commentCntColor = commentCntColor;
    }

    public String getCommentIcon() {
        return commentIcon;
    }

    public void setCommentIcon(String commentIcon) {
        this.commentIcon = commentIcon;
    }
}
