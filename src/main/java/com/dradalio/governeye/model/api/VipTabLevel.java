/*
 * Holds one level id from the vip_tab_level list in Data, read by Gson from level_id. As a
 * Parcelable it writes the id with writeValue and reads it with readValue, so a null id survives
 * the round trip; Data's readList rebuilds each element through the CREATOR here.
 */
package com.dradalio.governeye.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VipTabLevel implements Parcelable {
    public static final Creator<VipTabLevel> CREATOR = new Creator<VipTabLevel>() {
        @Override
        public VipTabLevel createFromParcel(Parcel source) {
            return new VipTabLevel(source);
        }

        @Override
        public VipTabLevel[] newArray(int size) {
            return new VipTabLevel[size];
        }
    };
    @SerializedName("level_id")
    @Expose
    private Integer levelId;

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.levelId);
    }

    public VipTabLevel() {
    }

    protected VipTabLevel(Parcel in) {
        this.levelId = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
