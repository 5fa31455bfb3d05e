/*
 * Holds one reply as Gson reads it from a JSON object. It uses the same keys as Comment for the
 * fields they share but has no reply_count_color, reply_cnt or reply_icon. Reply and Comment share
 * no supertype, so code that handles both must read each through its own getters. Every field is
 * boxed, so a missing key leaves null.
 */
package com.dradalio.governeye.model.reply;

import com.dradalio.governeye.model.home.Attachment;
import com.dradalio.governeye.model.home.Reaction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reply {

    /**
     * Returns null when poster_user_rating is absent or null. Unboxing that result into an int
     * throws NullPointerException.
     */
    public Integer getPosterUserRating() {
        return posterUserRating;
    }

    public void setPosterUserRating(Integer posterUserRating) {
        this.posterUserRating = posterUserRating;
    }

    @SerializedName("poster_user_rating")
    @Expose
    private Integer posterUserRating;

    @SerializedName("attachment")
    @Expose
    private Attachment attachment;
    /**
     * Read from the comment_id key, the same key Comment uses. A number that is fractional or
     * beyond int range fails the Gson parse instead of being truncated.
     */
    @SerializedName("comment_id")
    @Expose
    private Integer commentId;

    @SerializedName("poster_link")
    @Expose
    private String posterLink;
    @Expose
    @SerializedName("poster_name")
    private String posterName;
    @Expose
    @SerializedName("poster_level_id")
    private Integer posterLevelId;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("commented_at")
    private Integer commentedAt;
    @Expose
    @SerializedName("report_abused")
    private Boolean reportAbused;
    @Expose
    @SerializedName("user_reacted")
    private Integer userReacted;
    /**
     * Filled from the nested reaction object by Reaction's own mappings. A missing or null key
     * leaves this null.
     */
    @Expose
    @SerializedName("reaction")
    private Reaction reaction;
    /**
     * These two flags keep three states each. Boolean.TRUE.equals(getCanDeleteComment()) treats a
     * missing value as false, while unboxing it throws NullPointerException.
     */
    @Expose
    @SerializedName("can_delete_comment")
    private Boolean canDeleteComment;
    @Expose
    @SerializedName("can_report_comment")
    private Boolean canReportComment;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public String getPosterLink() {
        return posterLink;
    }

    public void setPosterLink(String posterLink) {
        this.posterLink = posterLink;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public Integer getPosterLevelId() {
        return posterLevelId;
    }

    public void setPosterLevelId(Integer posterLevelId) {
        this.posterLevelId = posterLevelId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Integer getCommentedAt() {
        return commentedAt;
    }

    public void setCommentedAt(Integer commentedAt) {
        this.commentedAt = commentedAt;
    }

    public Boolean getReportAbused() {
        return reportAbused;
    }

    public void setReportAbused(Boolean reportAbused) {
        this.reportAbused = reportAbused;
    }

    public Integer getUserReacted() {
        return userReacted;
    }

    public void setUserReacted(Integer userReacted) {
        this.userReacted = userReacted;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public Boolean getCanDeleteComment() {
        return canDeleteComment;
    }

    public void setCanDeleteComment(Boolean canDeleteComment) {
        this.canDeleteComment = canDeleteComment;
    }

    public Boolean getCanReportComment() {
        return canReportComment;
    }

    public void setCanReportComment(Boolean canReportComment) {
        this.canReportComment = canReportComment;
    }

    /**
     * Prints eleven of the thirteen fields. posterUserRating and attachment are not shown, so they
     * never appear in logged output.
     */
    @Override
    public String toString() {
        // String values go between single quotes as they are, without escaping. A null field
        // prints as the word null, and reaction is printed through its own toString.
        return "Reply{" +
                "commentId=" + commentId +
                ", posterLink='" + posterLink + '\'' +
                ", posterName='" + posterName + '\'' +
                ", posterLevelId=" + posterLevelId +
                ", body='" + body + '\'' +
                ", commentedAt=" + commentedAt +
                ", reportAbused=" + reportAbused +
                ", userReacted=" + userReacted +
                ", reaction=" + reaction +
                ", canDeleteComment=" + canDeleteComment +
                ", canReportComment=" + canReportComment +
                '}';
    }
}
