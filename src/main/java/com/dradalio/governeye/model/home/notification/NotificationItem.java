/*
 * Gson model for one notification row: ids for the notification, action, subject, parent comment
 * and commenting user, plus message, type, timestamp, rating and a url. Two string getters
 * substitute "0" for null, while toString prints the raw fields. Equality and hashing rest only on
 * notificationId and actionId. Two items with those same ids therefore match even when their
 * message or other fields differ, which matters once they sit in sets or are compared in lists.
 */
package com.dradalio.governeye.model.home.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @Expose
    @SerializedName("notification_id")
    private Integer notificationId;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("action_id")
    private Integer actionId;

    @Expose
    @SerializedName("subject_id")
    private Integer subjectId;

    /**
     * Kept as a String although it holds an id; read it through its getter to get "0" in place of
     * null.
     */
    @Expose
    @SerializedName("parent_comment_id")

    private String parentCommentId;

    @Expose
    @SerializedName("notification_type")

    private String notificationType;

    @Expose
    @SerializedName("commented_user_id")

    private String commentedUserId;

    @Expose
    @SerializedName("commented_user_level_id")
    private String commentedUserLevelId;

    @SerializedName("protest_id")
    private int protestId;

    /**
     * Boxed, so it is null when the reply has no "datetime".
     */
    @Expose
    @SerializedName("datetime")
    private Integer datetime;

    @Expose
    @SerializedName("commented_user_user_rating")
    private int commentedUserRating;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProtestId() {
        return protestId;
    }

    public void setProtestId(int protestId) {
        this.protestId = protestId;
    }

    public int getCommentedUserRating() {
        return commentedUserRating;
    }

    public void setCommentedUserRating(int commentedUserRating) {
        this.commentedUserRating = commentedUserRating;
    }

    public String getParentCommentId() {
        // Example: a reply without "parent_comment_id" yields "0" here, while toString still shows
        // null for the same item.
        return parentCommentId == null ? "0" : parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public String getCommentedUserLevelId() {
        return commentedUserLevelId == null ? "0" : commentedUserLevelId;
    }

    public void setCommentedUserLevelId(String commentedUserLevelId) {
        this.commentedUserLevelId = commentedUserLevelId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getCommentedUserId() {
        return commentedUserId;
    }

    public void setCommentedUserId(String commentedUserId) {
        this.commentedUserId = commentedUserId;
    }


    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getActionId() {
        return actionId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public Integer getDatetime() {
        return datetime;
    }

    public void setDatetime(Integer datetime) {
        this.datetime = datetime;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NotificationItem){
            NotificationItem that = (NotificationItem) o;
            // Compares the two ids through equals on the other item's boxed values; all remaining
            // fields are ignored.
            return that.getNotificationId().equals(notificationId) && that.actionId.equals(actionId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals by hashing the same two ids, counting null as 0. For example,
        // notificationId 5 and actionId 2 give 31 * 5 + 2 = 157, since Integer.hashCode is the
        // value itself.
        int result = notificationId == null ? 0 : notificationId.hashCode();
        return 31 * result + (actionId == null ? 0 : actionId.hashCode());
    }

    @Override
    public String toString() {
        return "NotificationItem{" +
                "notificationId=" + notificationId +
                ", message='" + message + '\'' +
                ", actionId=" + actionId +
                ", subjectId=" + subjectId +
                ", parentCommentId='" + parentCommentId + '\'' +
                ", notificationType='" + notificationType + '\'' +
                ", commentedUserId='" + commentedUserId + '\'' +
                ", commentedUserLevelId='" + commentedUserLevelId + '\'' +
                ", datetime=" + datetime +
                ", commentedUserRating=" + commentedUserRating +
                '}';
    }
}
