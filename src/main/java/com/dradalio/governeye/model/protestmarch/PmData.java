/*
 * Holds one protest march item mapped from JSON by Gson and lets Android pass it between
 * components as a Parcelable. Gson fills the fields through their @SerializedName keys, and the
 * plain getters and setters expose them. writeToParcel writes the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order; CREATOR calls that constructor
 * when Android rebuilds an instance. The two methods share no length or tag beyond what Parcel
 * writes itself, so their orders must stay identical or later fields are read from the wrong
 * slots.
 */
package com.dradalio.governeye.model.protestmarch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PmData implements Parcelable {

    public boolean isCanReport() {
        return canReport;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    /**
     * Arrives from "is_display" as text, not a boolean, and isDisplay() returns that String as it
     * is.
     */
    @SerializedName("is_display")
    private String isDisplay;

    public String isDisplay() {
        return isDisplay;
    }

    public void setDisplay(String display) {
        isDisplay = display;
    }

    /**
     * Boxed Booleans and Longs stay null when Gson finds no key, so callers can tell "absent" from
     * false or 0.
     */
    @SerializedName("can_delete")
    private Boolean canDelete;
    @SerializedName("can_join")
    private Boolean canJoin;
    /**
     * A primitive, so a missing "can_report" key leaves it false.
     */
    @SerializedName("can_report")
    private boolean canReport;

    @SerializedName("comment_count")
    private Long commentCount;
    @SerializedName("protest_creator")
    private String protestCreator;
    /**
     * Primitive int fields such as this one and userRating default to 0 when their key is missing.
     */
    @SerializedName("protest_creator_levelid")
    private int protestCreatorLevelid;
    @SerializedName("protest_joined")
    private Boolean protestJoined;
    @SerializedName("protest_photo")
    private String protestPhoto;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("user_rating")
    private int userRating;
    @SerializedName("can_comment")
    private boolean canComment;

    @SerializedName("action_id")
    private Long mActionId;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("event_id")
    private Long mEventId;
    @SerializedName("member_count")
    private Long mMemberCount;
    @SerializedName("starttime")
    private Long mStarttime;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("user_id")
    private Long mUserId;

    /**
     * Must be Parcelable, because writeToParcel passes it to writeParcelable.
     */
    @SerializedName("attachment")
    private PMDetailsAttachment attachment;

    public Boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
    }

    public Boolean getCanJoin() {
        return canJoin;
    }

    public void setCanJoin(Boolean canJoin) {
        this.canJoin = canJoin;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public String getProtestCreator() {
        return protestCreator;
    }

    public void setProtestCreator(String protestCreator) {
        this.protestCreator = protestCreator;
    }

    public int getProtestCreatorLevelid() {
        return protestCreatorLevelid;
    }

    public void setProtestCreatorLevelid(int protestCreatorLevelid) {
        this.protestCreatorLevelid = protestCreatorLevelid;
    }

    public Boolean getProtestJoined() {
        return protestJoined;
    }

    public void setProtestJoined(Boolean protestJoined) {
        this.protestJoined = protestJoined;
    }

    public String getProtestPhoto() {
        return protestPhoto;
    }

    public void setProtestPhoto(String protestPhoto) {
        this.protestPhoto = protestPhoto;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getUserRating() {
        return userRating;
    }

    public void setUserRating(int userRating) {
        this.userRating = userRating;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public Long getActionId() {
        return mActionId;
    }

    public void setActionId(Long actionId) {
        mActionId = actionId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Long getEventId() {
        return mEventId;
    }

    public void setEventId(Long eventId) {
        mEventId = eventId;
    }

    public Long getMemberCount() {
        return mMemberCount;
    }

    public void setMemberCount(Long memberCount) {
        mMemberCount = memberCount;
    }

    public Long getStarttime() {
        return mStarttime;
    }

    public void setStarttime(Long starttime) {
        mStarttime = starttime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Long getUserId() {
        return mUserId;
    }

    public void setUserId(Long userId) {
        mUserId = userId;
    }

    public PMDetailsAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PMDetailsAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Leaves out canReport and isDisplay, so logs built from it do not show those two fields.
     */
    @Override
    public String toString() {
        return "PmData{" +
                "mActionId=" + mActionId +
                ", mDescription='" + mDescription + '\'' +
                ", mEventId=" + mEventId +
                ", mMemberCount=" + mMemberCount +
                ", mStarttime=" + mStarttime +
                ", mTitle='" + mTitle + '\'' +
                ", mUserId=" + mUserId +
                ", canDelete=" + canDelete +
                ", canJoin=" + canJoin +
                ", commentCount=" + commentCount +
                ", protestCreator='" + protestCreator + '\'' +
                ", protestCreatorLevelid=" + protestCreatorLevelid +
                ", protestJoined=" + protestJoined +
                ", protestPhoto='" + protestPhoto + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", userRating=" + userRating +
                ", canComment=" + canComment +
                ", attachment=" + attachment +
                '}';
    }

    /**
     * Gson can call this to build an empty instance; fields start as null, false or 0 until the
     * JSON is applied.
     */
    public PmData() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is a contract with PmData(Parcel): each write must match the read at the same
     * position in the same format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Long or Boolean comes back as
        // null rather than 0 or false.
        dest.writeValue(this.mActionId);
        dest.writeString(this.mDescription);
        dest.writeValue(this.mEventId);
        dest.writeValue(this.mMemberCount);
        dest.writeValue(this.mStarttime);
        dest.writeString(this.mTitle);
        dest.writeValue(this.mUserId);
        dest.writeValue(this.canDelete);
        dest.writeValue(this.canJoin);
        dest.writeValue(this.commentCount);
        dest.writeString(this.protestCreator);
        dest.writeInt(this.protestCreatorLevelid);
        dest.writeValue(this.protestJoined);
        dest.writeString(this.protestPhoto);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.userRating);
        // A boolean goes in as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.canComment ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name and writes null as a marker, so a missing
        // attachment reads back as null.
        dest.writeParcelable(this.attachment, flags);
        // These two are written after attachment, not where they are declared. A new field must be
        // appended at the same point here and in the constructor.
        dest.writeByte(this.canReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.isDisplay);
    }

    /**
     * Reads every field in exactly the writeToParcel order. For example, the first readValue gets
     * mActionId and the last readString gets isDisplay.
     */
    protected PmData(Parcel in) {
        // readValue returns Object, so the cast must match what was written. A Long written as a
        // Long reads back as a Long or null.
        this.mActionId = (Long) in.readValue(Long.class.getClassLoader());
        this.mDescription = in.readString();
        this.mEventId = (Long) in.readValue(Long.class.getClassLoader());
        this.mMemberCount = (Long) in.readValue(Long.class.getClassLoader());
        this.mStarttime = (Long) in.readValue(Long.class.getClassLoader());
        this.mTitle = in.readString();
        this.mUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.canDelete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.canJoin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.commentCount = (Long) in.readValue(Long.class.getClassLoader());
        this.protestCreator = in.readString();
        this.protestCreatorLevelid = in.readInt();
        this.protestJoined = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.protestPhoto = in.readString();
        this.shareUrl = in.readString();
        this.userRating = in.readInt();
        this.canComment = in.readByte() != 0;
        this.attachment = in.readParcelable(PMDetailsAttachment.class.getClassLoader());
        this.canReport = in.readByte() != 0;
        this.isDisplay = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel PmData. newArray returns
     * an array whose slots are all null.
     */
    public static final Parcelable.Creator<PmData> CREATOR = new Parcelable.Creator<PmData>() {
        @Override
        public PmData createFromParcel(Parcel source) {
            return new PmData(source);
        }

        @Override
        public PmData[] newArray(int size) {
            return new PmData[size];
        }
    };
}
