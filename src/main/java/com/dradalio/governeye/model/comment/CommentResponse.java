/*
 * Represents one comment read from JSON through Gson: poster details, body text, timestamp, an
 * optional attachment, nested reaction counts, permission flags and reply display values. It also
 * implements Parcelable so a comment can travel in a Bundle or Intent, and writeToParcel and the
 * Parcel constructor share a fixed field order that must be kept in step. Only part of the state
 * crosses the parcel: the reply fields, user rating and is_reportabused value are never written,
 * so a copy rebuilt from a Parcel holds null or 0 for them.
 */
package com.dradalio.governeye.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.dradalio.governeye.model.home.Attachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentResponse implements BaseModel, Parcelable {

    @SerializedName("comment_id")
    private int comment_id;
    @SerializedName("poster_link")
    private String poster_link;
    @SerializedName("poster_name")
    private String poster_name;
    @SerializedName("poster_level_id")
    private int poster_level_id;
    @SerializedName("body")
    private String body;
    @SerializedName("commented_at")
    private long commented_at;
    @SerializedName("attachment")
    private Attachment attachment;
    @SerializedName("user_reacted")
    private int user_reacted;
    @SerializedName("reaction")
    private CommentReaction reaction;
    @SerializedName("can_delete_comment")
    private boolean can_delete_comment;
    @SerializedName("can_report_comment")
    private boolean can_report_comment;
    @Expose
    @SerializedName("reply_icon")
    private String replyIcon;
    @Expose
    @SerializedName("reply_cnt")
    private String replyCount;
    @Expose
    @SerializedName("reply_count_color")
    private String replyCountColor;

    /**
     * Read from poster_user_rating but, like the reply fields, left out of writeToParcel and
     * toString.
     */
    @SerializedName("poster_user_rating")
    private int userRating;

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getReplyCountColor() {
        return replyCountColor;
    }

    public void setReplyCountColor(String replyCountColor) {
        this.replyCountColor = replyCountColor;
    }

    public String getReplyIcon() {
        return replyIcon;
    }

    public void setReplyIcon(String replyIcon) {
        this.replyIcon = replyIcon;
    }

    /**
     * Boxed Boolean, so it stays null when the JSON has no is_reportabused key; it is separate
     * from the primitive report_abused field below, which has no JSON name and is the one carried
     * in the parcel.
     */
    @Expose
    @SerializedName("is_reportabused")
    private Boolean isReportabused;

    public Boolean getReportabused() {
        return isReportabused;
    }

    public void setReportabused(Boolean reportabused) {
        isReportabused = reportabused;
    }


    /**
     * This and getPosterName both return poster_name; getCommented_at and getCommentedAt likewise
     * both return commented_at.
     */
    public String getPoster_name() {
        return poster_name;
    }

    public long getCommented_at() {
        return commented_at;
    }

    private boolean report_abused;

    public boolean isReport_abused() {
        return report_abused;
    }

    public void setReport_abused(boolean report_abused) {
        this.report_abused = report_abused;
    }


    public boolean isCommentLike() {
        return commentLike;
    }

    public void setCommentLike(boolean commentLike) {
        this.commentLike = commentLike;
    }

    public boolean isCommentDislike() {
        return commentDislike;
    }

    public void setCommentDislike(boolean commentDislike) {
        this.commentDislike = commentDislike;
    }

    public boolean isCommentConfuse() {
        return commentConfuse;
    }

    public void setCommentConfuse(boolean commentConfuse) {
        this.commentConfuse = commentConfuse;
    }

    /**
     * These three flags also lack JSON names; they hold state kept on the object and are written
     * as bytes right after can_report_comment.
     */
    private boolean commentLike;
    private boolean commentDislike;
    private boolean commentConfuse;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getPoster_link() {
        return poster_link;
    }

    public void setPoster_link(String poster_link) {
        this.poster_link = poster_link;
    }

    public String getPosterName() {
        return poster_name;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public int getPoster_level_id() {
        return poster_level_id;
    }

    public void setPoster_level_id(int poster_level_id) {
        this.poster_level_id = poster_level_id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getCommentedAt() {
        return commented_at;
    }

    public void setCommented_at(long commented_at) {
        this.commented_at = commented_at;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public int getUser_reacted() {
        return user_reacted;
    }

    public void setUser_reacted(int user_reacted) {
        this.user_reacted = user_reacted;
    }

    public CommentReaction getReaction() {
        return reaction;
    }

    public void setReaction(CommentReaction reaction) {
        this.reaction = reaction;
    }

    public boolean isCan_delete_comment() {
        return can_delete_comment;
    }

    public void setCan_delete_comment(boolean can_delete_comment) {
        this.can_delete_comment = can_delete_comment;
    }

    public boolean isCan_report_comment() {
        return can_report_comment;
    }

    public void setCan_report_comment(boolean can_report_comment) {
        this.can_report_comment = can_report_comment;
    }

    /**
     * Lists only the JSON-backed fields up to can_report_comment; reply values, rating and the
     * local flags are not shown.
     */
    @Override
    public String toString() {
        return "CommentResponse{" +
                "comment_id=" + comment_id +
                ", poster_link='" + poster_link + '\'' +
                ", poster_name='" + poster_name + '\'' +
                ", poster_level_id=" + poster_level_id +
                ", body='" + body + '\'' +
                ", commented_at=" + commented_at +
                ", attachment=" + attachment +
                ", user_reacted=" + user_reacted +
                ", reaction=" + reaction +
                ", can_delete_comment=" + can_delete_comment +
                ", can_report_comment=" + can_report_comment +
                '}';
    }

    public static final Parcelable.Creator<CommentResponse> CREATOR = new Parcelable.Creator<CommentResponse>() {
        @Override
        public CommentResponse createFromParcel(Parcel source) {
            return new CommentResponse(source);
        }

        @Override
        public CommentResponse[] newArray(int size) {
            return new CommentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fifteen values in a fixed order: nine typed fields from comment_id to reaction, then
     * six booleans as bytes. Booleans become 1 or 0, so a comment with can_delete_comment true
     * writes byte 1 in the tenth slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.comment_id);
        dest.writeString(this.poster_link);
        dest.writeString(this.poster_name);
        dest.writeInt(this.poster_level_id);
        dest.writeString(this.body);
        dest.writeLong(this.commented_at);
        // writeParcelable records the concrete class name for the reader; a null attachment is
        // written as a null marker and reads back as null.
        dest.writeParcelable(this.attachment, flags);
        dest.writeInt(this.user_reacted);
        dest.writeParcelable(this.reaction, flags);
        dest.writeByte(this.can_delete_comment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_report_comment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentLike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentDislike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentConfuse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.report_abused ? (byte) 1 : (byte) 0);
    }

    public CommentResponse() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; swapping any two lines
     * would shift every later value onto the wrong field.
     */
    protected CommentResponse(Parcel in) {
        this.comment_id = in.readInt();
        this.poster_link = in.readString();
        this.poster_name = in.readString();
        this.poster_level_id = in.readInt();
        this.body = in.readString();
        this.commented_at = in.readLong();
        // Each nested type's class loader is passed so Android can resolve the class name stored
        // by writeParcelable.
        this.attachment = in.readParcelable(Attachment.class.getClassLoader());
        this.user_reacted = in.readInt();
        this.reaction = in.readParcelable(CommentReaction.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1/0 encoding on the write side; byte 1 for
        // can_delete_comment becomes true.
        this.can_delete_comment = in.readByte() != 0;
        this.can_report_comment = in.readByte() != 0;

        this.commentLike = in.readByte() != 0;
        this.commentDislike = in.readByte() != 0;
        this.commentConfuse = in.readByte() != 0;

        // Last value read; the reply strings, userRating and isReportabused keep their defaults of
        // null or 0.
        this.report_abused = in.readByte() != 0;
    }
}
