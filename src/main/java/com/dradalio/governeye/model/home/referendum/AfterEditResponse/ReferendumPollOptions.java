/*
 * Holds one referendum poll choice: its label, its id and its vote percentage. Gson fills it from
 * JSON, and it is passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order (option, then the null marker and id, then
 * percentage), because a Parcel is read back by position.
 */
package com.dradalio.governeye.model.home.referendum.AfterEditResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferendumPollOptions implements BaseModel, Parcelable {
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("id")
    @Expose
    private Integer pollId;
    @SerializedName("percentage")
    @Expose
    private float percentage;

    protected ReferendumPollOptions(Parcel in) {
        option = in.readString();
        // A zero byte marks a null pollId. Any other value means an int follows, which mirrors
        // writeToParcel.
        if (in.readByte() == 0) {
            pollId = null;
        } else {
            pollId = in.readInt();
        }
        percentage = in.readFloat();
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Integer getPollId() {
        return pollId;
    }

    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        return "ReferendumPollOptions{" +
                "option='" + option + '\'' +
                ", id=" + pollId +
                ", percentage=" + percentage +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        // An int cannot carry null, so a leading byte flags whether an id is present. A null id
        // writes only 0, while id 7 writes 1 and then 7.
        if (pollId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pollId);
        }
        dest.writeFloat(percentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Parcel reads, including typed-list reads such as the one in
     * ReferendumUpdatedData, build instances through the protected constructor.
     */
    public static final Creator<ReferendumPollOptions> CREATOR = new Creator<ReferendumPollOptions>() {
        @Override
        public ReferendumPollOptions createFromParcel(Parcel in) {
            return new ReferendumPollOptions(in);
        }

        @Override
        public ReferendumPollOptions[] newArray(int size) {
            return new ReferendumPollOptions[size];
        }
    };
}
