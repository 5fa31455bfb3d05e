/*
 * Holds one protest's detail record, which Gson fills from JSON keys such as event_id, title and
 * attachment, and which Android can pass between components as a Parcelable. Gson sets each field
 * directly from the key named in its annotation. writeToParcel and the Parcel constructor copy the
 * same twenty fields in one shared order, and the nested PMDetailsAttachment is flattened through
 * its own Parcelable code. Most fields have two accessor pairs, with and without an m in the name,
 * that read and write the same storage. Boxed fields stay null when their key is missing;
 * primitive ones stay 0 or false.
 */
package com.dradalio.governeye.model.protestmarch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Silences IDE inspections for fields that could be local and for members with no caller in this
 * class; it changes nothing at runtime.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class DetailsData implements Parcelable
{

    // Boxed Long: a missing action_id leaves null, and writeValue keeps that null through a parcel
    // round trip.
    @SerializedName("action_id")
    private Long mActionId;
    // Boxed Boolean with three states: true, false, or null when can_delete is missing. Unboxing a
    // null into a boolean throws NullPointerException, so check for null before using it in a
    // condition.
    @SerializedName("can_delete")
    private Boolean mCanDelete;
    @SerializedName("can_join")
    private Boolean mCanJoin;
    @SerializedName("comment_count")
    private Long mCommentCount;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("event_id")
    private Long mEventId;
    @SerializedName("member_count")
    private Long mMemberCount;
    @SerializedName("protest_creator")
    private String mProtestCreator;
    // Primitive int, so a missing or JSON-null protest_creator_levelid leaves 0, and 0 cannot be
    // told apart from an absent value.
    @SerializedName("protest_creator_levelid")
    private int mProtestCreatorLevelid;
    @SerializedName("protest_joined")
    private Boolean mProtestJoined;
    @SerializedName("protest_photo")
    private String mProtestPhoto;
    @SerializedName("share_url")
    private String mShareUrl;
    // Kept as the raw number from starttime; no unit or time-zone conversion happens anywhere in
    // this class.
    @SerializedName("starttime")
    private Long mStarttime;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("user_id")
    private Long mUserId;
    // Also primitive: defaults to 0 when user_rating is absent.
    @SerializedName("user_rating")
    private int mUserRating;
    // Primitive, unlike mCanJoin and mCanDelete, so an absent can_comment reads as false; it is
    // parceled as a single byte.
    @SerializedName("can_comment")
    private boolean canComment;

    public boolean isCanReport() {
        return canReport;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    // Like canComment, this defaults to false when can_report is missing and is parceled as one
    // byte.
    @SerializedName("can_report")
    private boolean canReport;

    // Despite the is prefix, returns the raw is_display text rather than a boolean; no parsing
    // happens here.
    public String isDisplay() {
        return isDisplay;
    }

    public void setDisplay(String display) {
        isDisplay = display;
    }

    // Holds is_display as text. A missing key leaves null, and writeString and readString carry
    // that null through a parcel.
    @SerializedName("is_display")
    private String isDisplay;

    // Nested object that Gson parses using PMDetailsAttachment's own annotations; it is null when
    // attachment is absent.
    @SerializedName("attachment")
    private PMDetailsAttachment attachment;

    public PMDetailsAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PMDetailsAttachment attachment) {
        this.attachment = attachment;
    }

    public boolean isCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    /**
     * @return the action_id
     */
    public Long getActionId() {
        return mActionId;
    }

    /**
     * @param actionId the action_id
     */
    public void setActionId(Long actionId) {
        mActionId = actionId;
    }

    /**
     * @return the can_delete
     */
    public Boolean getCanDelete() {
        return mCanDelete;
    }

    /**
     * @param canDelete the can_delete
     */
    public void setCanDelete(Boolean canDelete) {
        mCanDelete = canDelete;
    }

    /**
     * @return the can_join
     */
    public Boolean getCanJoin() {
        return mCanJoin;
    }

    /**
     * @param canJoin the can_join
     */
    public void setCanJoin(Boolean canJoin) {
        mCanJoin = canJoin;
    }

    /**
     * @return the comment_count
     */
    public Long getCommentCount() {
        return mCommentCount;
    }

    /**
     * @param commentCount the comment_count
     */
    public void setCommentCount(Long commentCount) {
        mCommentCount = commentCount;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @param description the description
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * @return the event_id
     */
    public Long getEventId() {
        return mEventId;
    }

    /**
     * @param eventId the event_id
     */
    public void setEventId(Long eventId) {
        mEventId = eventId;
    }

    /**
     * @return the member_count
     */
    public Long getMemberCount() {
        return mMemberCount;
    }

    /**
     * @param memberCount the member_count
     */
    public void setMemberCount(Long memberCount) {
        mMemberCount = memberCount;
    }

    /**
     * @return the protest_creator
     */
    public String getProtestCreator() {
        return mProtestCreator;
    }

    /**
     * @param protestCreator the protest_creator
     */
    public void setProtestCreator(String protestCreator) {
        mProtestCreator = protestCreator;
    }

    /**
     * @return the protest_creator_levelid
     */
    public int getProtestCreatorLevelid() {
        return mProtestCreatorLevelid;
    }

    /**
     * @param protestCreatorLevelid the protest_creator_levelid
     */
    public void setProtestCreatorLevelid(int protestCreatorLevelid) {
        mProtestCreatorLevelid = protestCreatorLevelid;
    }

    /**
     * @return the protest_joined
     */
    public Boolean getProtestJoined() {
        return mProtestJoined;
    }

    /**
     * @param protestJoined the protest_joined
     */
    public void setProtestJoined(Boolean protestJoined) {
        mProtestJoined = protestJoined;
    }

    /**
     * @return the protest_photo
     */
    public String getProtestPhoto() {
        return mProtestPhoto;
    }

    /**
     * @param protestPhoto the protest_photo
     */
    public void setProtestPhoto(String protestPhoto) {
        mProtestPhoto = protestPhoto;
    }

    /**
     * @return the share_url
     */
    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * @param shareUrl the share_url
     */
    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    /**
     * @return the starttime
     */
    public Long getStarttime() {
        return mStarttime;
    }

    /**
     * @param starttime the starttime
     */
    public void setStarttime(Long starttime) {
        mStarttime = starttime;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @param title the title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * @return the user_id
     */
    public Long getUserId() {
        return mUserId;
    }

    /**
     * @param userId the user_id
     */
    public void setUserId(Long userId) {
        mUserId = userId;
    }

    /**
     * @return the user_rating
     */
    public int getUserRating() {
        return mUserRating;
    }

    /**
     * @param userRating the user_rating
     */
    public void setUserRating(int userRating) {
        mUserRating = userRating;
    }

    /**
     * @return the action_id
     */
    public Long getmActionId() {
        // Reads the same field as getActionId. This and every getm/setm pair below alias the plain
        // accessors rather than adding separate storage, so a value set through one name is seen
        // through the other.
        return mActionId;
    }

    /**
     * @param mActionId the action_id
     */
    public void setmActionId(Long mActionId) {
        this.mActionId = mActionId;
    }

    /**
     * @return the can_delete
     */
    public Boolean getmCanDelete() {
        return mCanDelete;
    }

    /**
     * @param canDelete the can_delete
     */
    public void setmCanDelete(Boolean canDelete) {
        mCanDelete = canDelete;
    }

    /**
     * @return the can_join
     */
    public Boolean getmCanJoin() {
        return mCanJoin;
    }

    /**
     * @param canJoin the can_join
     */
    public void setmCanJoin(Boolean canJoin) {
        mCanJoin = canJoin;
    }

    /**
     * @return the comment_count
     */
    public Long getmCommentCount() {
        return mCommentCount;
    }

    /**
     * @param mCommentCount the comment_count
     */
    public void setmCommentCount(Long mCommentCount) {
        this.mCommentCount = mCommentCount;
    }

    /**
     * @return the description
     */
    public String getmDescription() {
        return mDescription;
    }

    /**
     * @param mDescription the description
     */
    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    /**
     * @return the event_id
     */
    public Long getmEventId() {
        return mEventId;
    }

    /**
     * @param mEventId the event_id
     */
    public void setmEventId(Long mEventId) {
        this.mEventId = mEventId;
    }

    /**
     * @return the member_count
     */
    public Long getmMemberCount() {
        return mMemberCount;
    }

    /**
     * @param mMemberCount the member_count
     */
    public void setmMemberCount(Long mMemberCount) {
        this.mMemberCount = mMemberCount;
    }

    /**
     * @return the protest_creator
     */
    public String getmProtestCreator() {
        return mProtestCreator;
    }

    /**
     * @param mProtestCreator the protest_creator
     */
    public void setmProtestCreator(String mProtestCreator) {
        this.mProtestCreator = mProtestCreator;
    }

    /**
     * @return the protest_creator_levelid
     */
    public int getmProtestCreatorLevelid() {
        return mProtestCreatorLevelid;
    }

    /**
     * @param mProtestCreatorLevelid the protest_creator_levelid
     */
    public void setmProtestCreatorLevelid(int mProtestCreatorLevelid) {
        this.mProtestCreatorLevelid = mProtestCreatorLevelid;
    }

    /**
     * @return the protest_photo
     */
    public String getmProtestPhoto() {
        return mProtestPhoto;
    }

    /**
     * @param mProtestPhoto the protest_photo
     */
    public void setmProtestPhoto(String mProtestPhoto) {
        this.mProtestPhoto = mProtestPhoto;
    }

    /**
     * @return the share_url
     */
    public String getmShareUrl() {
        return mShareUrl;
    }

    /**
     * @param mShareUrl the share_url
     */
    public void setmShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    /**
     * @return the starttime
     */
    public Long getmStarttime() {
        return mStarttime;
    }

    /**
     * @param mStarttime the starttime
     */
    public void setmStarttime(Long mStarttime) {
        this.mStarttime = mStarttime;
    }

    /**
     * @return the title
     */
    public String getmTitle() {
        return mTitle;
    }

    /**
     * @param mTitle the title
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * @return the user_id
     */
    public Long getmUserId() {
        return mUserId;
    }

    /**
     * @param mUserId the user_id
     */
    public void setmUserId(Long mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * @return the user_rating
     */
    public int getmUserRating() {
        return mUserRating;
    }

    /**
     * @param mUserRating the user_rating
     */
    public void setmUserRating(int mUserRating) {
        this.mUserRating = mUserRating;
    }

    // Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one is
    // needed. Gson uses a no-arg constructor when one exists and then sets fields from JSON.
    public DetailsData() {
    }

    // 0 means the flattened form contains no file descriptors; none of the values written below is
    // one.
    @Override
    public int describeContents() {
        return 0;
    }

    // The order of the writes is the parcel format. The Parcel constructor must read each value in
    // exactly this sequence with the matching reader, or every later field is misread. A new field
    // needs its write and its read at the same position in both methods.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each boxed value, so null Long and Boolean fields
        // survive the trip. For example, a null mEventId comes back as null, while 42 comes back
        // as Long 42.
        dest.writeValue(this.mActionId);
        dest.writeValue(this.mCanDelete);
        dest.writeValue(this.mCanJoin);
        dest.writeValue(this.mCommentCount);
        // writeString accepts null, and the matching readString returns it as null.
        dest.writeString(this.mDescription);
        dest.writeValue(this.mEventId);
        dest.writeValue(this.mMemberCount);
        dest.writeString(this.mProtestCreator);
        // Primitives go through writeInt with no type tag. They must be read with readInt;
        // readValue would expect a tag and shift every later field.
        dest.writeInt(this.mProtestCreatorLevelid);
        dest.writeValue(this.mProtestJoined);
        dest.writeString(this.mProtestPhoto);
        dest.writeString(this.mShareUrl);
        dest.writeValue(this.mStarttime);
        dest.writeString(this.mTitle);
        dest.writeValue(this.mUserId);
        dest.writeInt(this.mUserRating);
        // Booleans become one byte, 1 for true and 0 for false; the constructor maps any nonzero
        // byte back to true.
        dest.writeByte(this.canComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.isDisplay);
        // The nested attachment is written through its own writeToParcel with the same flags. A
        // null attachment is written as a null marker and read back as null.
        dest.writeParcelable(this.attachment, flags);
    }

    // Mirror of writeToParcel, reading field for field in the same order. Protected, so it is
    // reached through CREATOR or a subclass.
    protected DetailsData(Parcel in) {
        // Passing Long's class loader lets readValue resolve the tagged type. The cast holds only
        // while the write side passes a Long to writeValue at this position.
        this.mActionId = (Long) in.readValue(Long.class.getClassLoader());
        this.mCanDelete = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mCanJoin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mCommentCount = (Long) in.readValue(Long.class.getClassLoader());
        this.mDescription = in.readString();
        this.mEventId = (Long) in.readValue(Long.class.getClassLoader());
        this.mMemberCount = (Long) in.readValue(Long.class.getClassLoader());
        this.mProtestCreator = in.readString();
        this.mProtestCreatorLevelid = in.readInt();
        this.mProtestJoined = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mProtestPhoto = in.readString();
        this.mShareUrl = in.readString();
        this.mStarttime = (Long) in.readValue(Long.class.getClassLoader());
        this.mTitle = in.readString();
        this.mUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.mUserRating = in.readInt();
        this.canComment = in.readByte() != 0;
        this.canReport = in.readByte() != 0;
        this.isDisplay = in.readString();
        // PMDetailsAttachment's class loader lets readParcelable locate that class's CREATOR.
        this.attachment = in.readParcelable(PMDetailsAttachment.class.getClassLoader());
    }

    // Android looks up this public static field by the name CREATOR to rebuild DetailsData from a
    // Parcel, so its name and modifiers must stay as they are.
    public static final Creator<DetailsData> CREATOR = new Creator<DetailsData>() {
        @Override
        public DetailsData createFromParcel(Parcel source) {
            return new DetailsData(source);
        }

        @Override
        public DetailsData[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when a Parcel holds an
            // array of DetailsData.
            return new DetailsData[size];
        }
    };

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and other values printed as is; attachment is
        // rendered through PMDetailsAttachment.toString.
        return "DetailsData{" +
                "mActionId=" + mActionId +
                ", mCanDelete=" + mCanDelete +
                ", mCanJoin=" + mCanJoin +
                ", mCommentCount=" + mCommentCount +
                ", mDescription='" + mDescription + '\'' +
                ", mEventId=" + mEventId +
                ", mMemberCount=" + mMemberCount +
                ", mProtestCreator='" + mProtestCreator + '\'' +
                ", mProtestCreatorLevelid=" + mProtestCreatorLevelid +
                ", mProtestJoined=" + mProtestJoined +
                ", mProtestPhoto='" + mProtestPhoto + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                ", mStarttime=" + mStarttime +
                ", mTitle='" + mTitle + '\'' +
                ", mUserId=" + mUserId +
                ", mUserRating=" + mUserRating +
                ", canComment=" + canComment +
                ", attachment=" + attachment +
                '}';
    }
}
