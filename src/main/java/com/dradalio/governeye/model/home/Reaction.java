/*
 * Holds the like, dislike and confuse counts for one feed item, filled by Gson from like_cnt,
 * dislike_cnt and confuse_cnt and carried inside Feed's Parcel. Two Reactions are equal when all
 * three counts are equal, nulls included. hashCode uses the same three values, so equal objects
 * hash alike, and that hash feeds into Feed.hashCode.
 */
package com.dradalio.governeye.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Reaction implements Parcelable {
    @SerializedName("like_cnt")
    @Expose
    private Integer likeCnt;
    @SerializedName("dislike_cnt")
    @Expose
    private Integer dislikeCnt;
    @SerializedName("confuse_cnt")
    @Expose
    private Integer confuseCnt;

    public Integer getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(Integer likeCnt) {
        this.likeCnt = likeCnt;
    }

    public Integer getDislikeCnt() {
        return dislikeCnt;
    }

    public void setDislikeCnt(Integer dislikeCnt) {
        this.dislikeCnt = dislikeCnt;
    }

    public Integer getConfuseCnt() {
        return confuseCnt;
    }

    public void setConfuseCnt(Integer confuseCnt) {
        this.confuseCnt = confuseCnt;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; then any non-Reaction, including null, is unequal because
        // instanceof is false for null.
        if (this == o) return true;
        if (!(o instanceof Reaction)) return false;
        Reaction reaction = (Reaction) o;
        // Objects.equals treats two null counts as equal, so a Reaction with every count missing
        // equals another such Reaction.
        return Objects.equals(getLikeCnt(), reaction.getLikeCnt()) &&
                Objects.equals(getDislikeCnt(), reaction.getDislikeCnt()) &&
                Objects.equals(getConfuseCnt(), reaction.getConfuseCnt());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLikeCnt(), getDislikeCnt(), getConfuseCnt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type, so a null count survives the round trip; the
        // constructor must read the three values in this same order.
        dest.writeValue(this.likeCnt);
        dest.writeValue(this.dislikeCnt);
        dest.writeValue(this.confuseCnt);
    }

    public Reaction() {
    }

    protected Reaction(Parcel in) {
        // Casts back to Integer; readValue returns the Integer or null that writeValue stored in
        // this slot.
        this.likeCnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dislikeCnt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.confuseCnt = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "Reaction{" +
                "likeCnt=" + likeCnt +
                ", dislikeCnt=" + dislikeCnt +
                ", confuseCnt=" + confuseCnt +
                '}';
    }

    /**
     * Used by readParcelable in Feed's Parcel constructor to rebuild the nested reaction; newArray
     * only allocates.
     */
    public static final Parcelable.Creator<Reaction> CREATOR = new Parcelable.Creator<Reaction>() {
        @Override
        public Reaction createFromParcel(Parcel source) {
            return new Reaction(source);
        }

        @Override
        public Reaction[] newArray(int size) {
            return new Reaction[size];
        }
    };
}
