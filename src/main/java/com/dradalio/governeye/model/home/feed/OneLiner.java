/*
 * Gson model for one short feed entry: a type string plus post id, level id, author name, author
 * id and author rating, made Parcelable so it can be written into a Parcel. writeToParcel and the
 * protected Parcel constructor must list the six fields in one shared order. That order differs
 * from declaration order, because type comes last.
 */
package com.dradalio.governeye.model.home.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OneLiner implements Parcelable {
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("post_id")
    private Integer postId;

    @Expose
    @SerializedName("post_level_id")
    private Integer postLevelId;

    @Expose
    @SerializedName("post_user_name")
    private String postUserName;

    @Expose
    @SerializedName("post_user_id")
    private String postUserId;

    /**
     * Primitive, so a missing JSON value leaves 0 rather than null.
     */
    @Expose
    @SerializedName("post_user_rating")
    private int postUserRating;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPostUserRating() {
        return postUserRating;
    }

    public void setPostUserRating(int postUserRating) {
        this.postUserRating = postUserRating;
    }

    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    public Integer getPostLevelId() {
        return postLevelId;
    }

    public void setPostLevelId(Integer postLevelId) {
        this.postLevelId = postLevelId;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public void setPostUserName(String postUserName) {
        this.postUserName = postUserName;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.postId);
        dest.writeValue(this.postLevelId);
        dest.writeString(this.postUserName);
        dest.writeString(this.postUserId);
        // writeValue boxes the primitive int, so the matching read finds a non-null Integer in
        // this slot.
        dest.writeValue(this.postUserRating);
        dest.writeString(this.type);
    }

    public OneLiner() {
    }

    protected OneLiner(Parcel in) {
        this.postId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postLevelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postUserName = in.readString();
        this.postUserId = in.readString();
        // The cast unboxes that Integer, and it cannot be null because writeToParcel stores the
        // boxed rating on every call.
        this.postUserRating = (int) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Creator<OneLiner> CREATOR = new Creator<OneLiner>() {
        @Override
        public OneLiner createFromParcel(Parcel source) {
            return new OneLiner(source);
        }

        @Override
        public OneLiner[] newArray(int size) {
            return new OneLiner[size];
        }
    };
}
