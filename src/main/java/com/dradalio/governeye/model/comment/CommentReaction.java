/*
 * Carries three integer reaction counts (like, dislike, confuse) that Gson reads from the named
 * JSON keys, and implements Parcelable so they can pass between Android components. writeToParcel
 * and the Parcel constructor must handle the counts in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.dradalio.governeye.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class CommentReaction implements BaseModel, Parcelable {
    @SerializedName("like_cnt")
    private int like_cnt;
    @SerializedName("dislike_cnt")
    private int dislike_cnt;
    @SerializedName("confuse_cnt")
    private int confuse_cnt;

    public int getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public int getDislike_cnt() {
        return dislike_cnt;
    }

    public void setDislike_cnt(int dislike_cnt) {
        this.dislike_cnt = dislike_cnt;
    }

    public int getConfuse_cnt() {
        return confuse_cnt;
    }

    public void setConfuse_cnt(int confuse_cnt) {
        this.confuse_cnt = confuse_cnt;
    }


    /**
     * Android looks up CREATOR by name to rebuild instances, and createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<CommentReaction> CREATOR = new Parcelable.Creator<CommentReaction>() {
        @Override
        public CommentReaction createFromParcel(Parcel source) {
            return new CommentReaction(source);
        }

        @Override
        public CommentReaction[] newArray(int size) {
            return new CommentReaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.like_cnt);
        dest.writeInt(this.dislike_cnt);
        dest.writeInt(this.confuse_cnt);
    }

    /**
     * Counts start at 0 when built this way, and stay 0 for any key missing from the JSON.
     */
    public CommentReaction() {
    }

    protected CommentReaction(Parcel in) {
        this.like_cnt = in.readInt();
        this.dislike_cnt = in.readInt();
        this.confuse_cnt = in.readInt();
    }
}
