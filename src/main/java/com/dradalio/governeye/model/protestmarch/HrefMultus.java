/*
 * Single url read from JSON and made Parcelable so it can travel in a Bundle or Intent;
 * writeToParcel writes the one string and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.dradalio.governeye.model.protestmarch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HrefMultus implements Parcelable {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public HrefMultus() {
    }

    /**
     * Must read the same values in the same order as writeToParcel writes them, or the rebuilt
     * object gets the wrong data.
     */
    protected HrefMultus(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<HrefMultus> CREATOR = new Parcelable.Creator<HrefMultus>() {
        @Override
        public HrefMultus createFromParcel(Parcel source) {
            return new HrefMultus(source);
        }

        @Override
        public HrefMultus[] newArray(int size) {
            return new HrefMultus[size];
        }
    };
}
