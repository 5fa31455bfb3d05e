/*
 * Models one item of the home feed as Gson reads it from JSON through the @SerializedName keys,
 * with nested Reaction, Attachment, OneLiner and CommentResponse objects. It also holds local
 * like, dislike, confuse and commentId state that has no JSON key. The object is Parcelable:
 * writeToParcel emits fields in a fixed sequence and the Parcel constructor reads them back in
 * exactly that sequence, so any new field must go in the same position on both sides. Nullable
 * Integers are sent as a presence byte followed by an int, and nullable Booleans as one
 * three-valued byte. Nested objects go through their own Parcelable implementations.
 */
package com.dradalio.governeye.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.comment.CommentResponse;
import com.dradalio.governeye.model.home.feed.OneLiner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Feed implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Has no JSON annotation and is not written by writeToParcel. It is set only through
     * setCommentId and is null on a Feed rebuilt from a Parcel.
     */
    private Integer commentId;
    @SerializedName("is_display")
    @Expose
    private Boolean isDisplay;
    @SerializedName("subject_id")
    @Expose
    private Integer subjectId;
    @SerializedName("uname")
    @Expose
    private String uname;
    @SerializedName("level_id")
    @Expose
    private Integer levelId;
    @SerializedName("feed")
    @Expose
    private String feed;
    @SerializedName("feed_time")
    @Expose
    private Integer feedTime;
    @SerializedName("action_type")
    @Expose
    private String actionType;
    @SerializedName("shortUrl")
    @Expose
    private String shortUrl;

    @SerializedName("user_reacted")
    @Expose
    private Integer userReacted;

    @SerializedName("reaction")
    @Expose
    private Reaction reaction;

    @SerializedName("comment_cnt")
    @Expose
    private Integer commentCnt;

    @SerializedName("comment_count_color")
    @Expose
    private String commentColor;


    @SerializedName("comment_icon")
    @Expose
    private String commentIconName;

    @SerializedName("is_bookmarked")
    @Expose
    private Boolean isBookmarked;
    @SerializedName("is_reportabused")
    @Expose
    private Boolean isReportabused;
    @SerializedName("attachment")
    @Expose
    private Attachment attachment;
    @SerializedName("comment")
    @Expose
    private List<CommentResponse> comment;
    @SerializedName("one_liner")
    @Expose
    private OneLiner oneLiner;
    /**
     * A primitive int, so a missing user_rating key leaves it at 0. It is parcelled with a plain
     * writeInt and no presence byte.
     */
    @SerializedName("user_rating")
    @Expose
    private int userRating;
    /**
     * campaignEndDate is written to the Parcel last, after the like, dislike and confuse flags.
     */
    @SerializedName("campaign_end_date")
    @Expose
    private  String campaignEndDate;
    /**
     * Unlike the fields above, the like, dislike and confuse flags carry no Gson annotations. They
     * are primitives that default to false and travel in the Parcel as one byte each.
     */
    private boolean like;
    private boolean dislike;
    private boolean confuse;

    /**
     * Alias of getIsBookmarked; both accessor pairs read and write the same isBookmarked field.
     */
    public Boolean getBookmarked() {
        return isBookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public String getCampaignEndDate() {
        return campaignEndDate;
    }

    public void setCampaignEndDate(String campaignEndDate) {
        this.campaignEndDate = campaignEndDate;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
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

    public Feed()  {  }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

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

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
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

    public Integer getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(Integer commentCnt) {
        this.commentCnt = commentCnt;
    }

    public Boolean getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(Boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public Boolean getIsReportabused() {
        return isReportabused;
    }

    public void setIsReportabused(Boolean isReportabused) {
        this.isReportabused = isReportabused;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public OneLiner getOneLiner() {
        return oneLiner;
    }

    public void setOneLiner(OneLiner oneLiner) {
        this.oneLiner = oneLiner;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public List<CommentResponse> getComment() {
        return comment;
    }

    public void setComment(List<CommentResponse> comment) {
        this.comment = comment;
    }


    /**
     * Alias of getIsDisplay over the same isDisplay field.
     */
    public Boolean getDisplay() {
        return isDisplay;
    }

    public void setDisplay(Boolean display) {
        isDisplay = display;
    }

    public String getCommentColor() {
        return commentColor;
    }

    public void setCommentColor(String commentColor) {
        this.commentColor = commentColor;
    }

    public String getCommentIconName() {
        return commentIconName;
    }

    public void setCommentIconName(String commentIconName) {
        this.commentIconName = commentIconName;
    }

    /**
     * Alias of getIsReportabused over the same isReportabused field.
     */
    public Boolean getReportabused() {
        return isReportabused;
    }

    public void setReportabused(Boolean reportabused) {
        isReportabused = reportabused;
    }

    @Override
    public String toString() {
        return "Feed{" +
                "id=" + id +
                ", isDisplay=" + isDisplay +
                ", subjectId=" + subjectId +
                ", uname='" + uname + '\'' +
                ", levelId=" + levelId +
                ", feed='" + feed + '\'' +
                ", feedTime=" + feedTime +
                ", actionType='" + actionType + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                ", userReacted=" + userReacted +
                ", reaction=" + reaction +
                ", commentCnt=" + commentCnt +
                ", commentColor='" + commentColor + '\'' +
                ", commentIconName='" + commentIconName + '\'' +
                ", isBookmarked=" + isBookmarked +
                ", isReportabused=" + isReportabused +
                ", attachment=" + attachment +
                ", comment=" + comment +
                ", oneLiner=" + oneLiner +
                ", userRating=" + userRating +
                ", like=" + like +
                ", dislike=" + dislike +
                ", confuse=" + confuse +
                '}';
    }

    /**
     * Hashes the id, subject, user, text, time, action, link, reaction, counts, bookmark and abuse
     * flags, nested objects, rating and the three local flags. commentId, isDisplay, commentColor,
     * commentIconName and campaignEndDate do not affect the result. Changing a hashed field while
     * the Feed is a key in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getSubjectId(), getUname(), getLevelId(), getFeed(), getFeedTime(), getActionType(), getShortUrl(), getUserReacted(), getReaction(), getCommentCnt(), getIsBookmarked(), getIsReportabused(), getAttachment(), getComment(), getOneLiner(), getUserRating(), isLike(), isDislike(), isConfuse());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Integer encoding: byte 0 means null and nothing follows, while byte 1 means an
        // int follows. For id = 42 the Parcel gets 1 then 42; for null it gets just 0.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.id);
        }
        // Three-state Boolean in one byte: null becomes 0, true becomes 1 and false becomes 2. The
        // reader maps 0 back to null and anything else to (byte == 1), so 2 reads back as false.
        dest.writeByte((byte) (this.isDisplay == null ? 0 : this.isDisplay ? 1 : 2));
        if (this.subjectId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.subjectId);
        }
        // writeString accepts null and readString returns it as null, so the String fields need no
        // presence byte.
        dest.writeString(this.uname);
        if (this.levelId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.levelId);
        }
        dest.writeString(this.feed);
        if (this.feedTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.feedTime);
        }
        dest.writeString(this.actionType);
        dest.writeString(this.shortUrl);
        if (this.userReacted == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.userReacted);
        }
        // A nested Parcelable is written with its class name, so the reader needs a class loader
        // that can find Reaction. A null reaction is read back as null.
        dest.writeParcelable(this.reaction, flags);
        if (this.commentCnt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(this.commentCnt);
        }
        dest.writeString(this.commentColor);
        dest.writeString(this.commentIconName);
        // The same 0/1/2 three-state encoding is used for isBookmarked and isReportabused.
        dest.writeByte((byte) (this.isBookmarked == null ? 0 : this.isBookmarked ? 1 : 2));
        dest.writeByte((byte) (this.isReportabused == null ? 0 : this.isReportabused ? 1 : 2));
        dest.writeParcelable(this.attachment, flags);
        // writeTypedList writes the list size, then each CommentResponse without its class name,
        // so the reader must use CommentResponse.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.comment);
        dest.writeParcelable(this.oneLiner, flags);
        // userRating and the three local flags follow the nested objects; any change of order here
        // needs the same change in the Parcel constructor.
        dest.writeInt(this.userRating);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dislike ? (byte) 1 : (byte) 0);
        dest.writeByte(this.confuse ? (byte) 1 : (byte) 0);
        dest.writeString(this.campaignEndDate);
    }

    /**
     * Mirrors writeToParcel: each read consumes exactly what the matching write produced, in the
     * same order. A mismatch shifts every later field and corrupts the rest of the object.
     */
    protected Feed(Parcel in) {
        byte tmpId = in.readByte();
        if (tmpId == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        byte tmpIsDisplay = in.readByte();
        this.isDisplay = tmpIsDisplay == 0 ? null : tmpIsDisplay == 1;
        // The presence byte is tested inline here, by the same rule as for id: 0 means null,
        // otherwise an int follows.
        if (in.readByte() == 0) {
            this.subjectId = null;
        } else {
            this.subjectId = in.readInt();
        }
        this.uname = in.readString();
        if (in.readByte() == 0) {
            this.levelId = null;
        } else {
            this.levelId = in.readInt();
        }
        this.feed = in.readString();
        if (in.readByte() == 0) {
            this.feedTime = null;
        } else {
            this.feedTime = in.readInt();
        }
        this.actionType = in.readString();
        this.shortUrl = in.readString();
        if (in.readByte() == 0) {
            this.userReacted = null;
        } else {
            this.userReacted = in.readInt();
        }
        // Reaction.class.getClassLoader() lets readParcelable find Reaction's CREATOR; Attachment
        // and OneLiner below use the same pattern.
        this.reaction = in.readParcelable(Reaction.class.getClassLoader());
        if (in.readByte() == 0) {
            this.commentCnt = null;
        } else {
            this.commentCnt = in.readInt();
        }
        this.commentColor = in.readString();
        this.commentIconName = in.readString();
        byte tmpIsBookmarked = in.readByte();
        this.isBookmarked = tmpIsBookmarked == 0 ? null : tmpIsBookmarked == 1;
        byte tmpIsReportabused = in.readByte();
        this.isReportabused = tmpIsReportabused == 0 ? null : tmpIsReportabused == 1;
        this.attachment = in.readParcelable(Attachment.class.getClassLoader());
        // Builds a new list through CommentResponse.CREATOR, pairing with writeTypedList in
        // writeToParcel.
        this.comment = in.createTypedArrayList(CommentResponse.CREATOR);
        this.oneLiner = in.readParcelable(OneLiner.class.getClassLoader());
        this.userRating = in.readInt();
        this.like = in.readByte() != 0;
        this.dislike = in.readByte() != 0;
        this.confuse = in.readByte() != 0;
        this.campaignEndDate = in.readString();
    }

    /**
     * The framework uses this to rebuild a Feed from a Parcel, including when FeedData reads its
     * list of Feed items.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };


}
