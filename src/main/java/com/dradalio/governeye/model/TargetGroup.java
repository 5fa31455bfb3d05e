/*
 * Holds a label and value pair that can pass between Android components as a Parcelable. The
 * parcel constructor reads targetlabel then targetValue in the order writeToParcel writes them,
 * and CREATOR builds instances through that constructor. Either string may be null, since
 * writeString and readString carry null through; the setters change either field after
 * construction.
 */
package com.dradalio.governeye.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetGroup implements Parcelable {

    String targetlabel;
    String targetValue;
    public static final Parcelable.Creator<TargetGroup> CREATOR = new Parcelable.Creator<TargetGroup>() {
        @Override
        public TargetGroup createFromParcel(Parcel source) {
            return new TargetGroup(source);
        }

        @Override
        public TargetGroup[] newArray(int size) {
            return new TargetGroup[size];
        }
    };

    public TargetGroup() {
    }

    public TargetGroup(Parcel in) {
        targetlabel = in.readString();
        targetValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetlabel);
        dest.writeString(targetValue);
    }

    public String getTargetlabel() {
        return targetlabel;
    }

    public void setTargetlabel(String targetlabel) {
        this.targetlabel = targetlabel;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }
}
