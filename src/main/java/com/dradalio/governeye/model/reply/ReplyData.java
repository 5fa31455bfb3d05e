/*
 * Holds one entry of the data list in CommentReplyData. Each entry has its own keys such as id,
 * uname, feed and action_type, a nested Comment under comment, and a list of Reply objects under
 * reply. Gson fills each field from the key in its @SerializedName and builds the nested Comment
 * and each Reply by their own mappings in the same pass. No field is validated, and missing keys
 * leave null.
 */
package com.dradalio.governeye.model.reply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyData {
    @SerializedName("user_rating")
    @Expose
    private Integer userRating;
    /**
     * The Java field is named isDisplay while the JSON key is is_display. The annotation decides
     * the match, not the field name.
     */
    @Expose
    @SerializedName("is_display")
    private Boolean isDisplay;
    /**
     * Starts as null, so an entry without a reply key returns null from getReply rather than an
     * empty list.
     */
    @SerializedName("reply")
    @Expose
    private List<Reply> reply = null;

    public Integer getUserRating() {
        return userRating;
    }

    public void setUserRating(Integer userRating) {
        this.userRating = userRating;
    }

    /**
     * getDisplay and getIsDisplay both return the same isDisplay field, and setDisplay and
     * setIsDisplay both write it. Gson reads and writes fields directly, so these duplicate
     * accessors do not affect parsing.
     */
    public Boolean getDisplay() {
        return isDisplay;
    }

    public void setDisplay(Boolean display) {
        isDisplay = display;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public void setReply(List<Reply> reply) {
        this.reply = reply;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Reads the same field as getDisplay, so either getter sees a value stored through either
     * setter.
     */
    public Boolean getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public Integer getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(Integer feedTime) {
        this.feedTime = feedTime;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    @SerializedName("id")
    @Expose
    private Integer id;
    @Expose
    @SerializedName("subject_id")
    private Integer subjectId;
    @Expose
    @SerializedName("uname")
    private String uname;
    @Expose
    @SerializedName("level_id")
    private Integer levelId;
    @Expose
    @SerializedName("feed")
    private String feed;
    @Expose
    @SerializedName("feed_time")
    private Integer feedTime;
    @Expose
    @SerializedName("action_type")
    private String actionType;
    @Expose
    @SerializedName("comment")
    private Comment comment;


    /**
     * Prints every field except userRating. comment and reply are printed through their own
     * toString, so the nested Comment and Reply contents appear inline, each with the fields their
     * own toString leaves out.
     */
    @Override
    public String toString() {
        return "ReplyData{" +
                "id=" + id +
                ", isDisplay=" + isDisplay +
                ", subjectId=" + subjectId +
                ", uname='" + uname + '\'' +
                ", levelId=" + levelId +
                ", feed='" + feed + '\'' +
                ", feedTime=" + feedTime +
                ", actionType='" + actionType + '\'' +
                ", comment=" + comment +
                ", reply=" + reply +
                '}';
    }
}
