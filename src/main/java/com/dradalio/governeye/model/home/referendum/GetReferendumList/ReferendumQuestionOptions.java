/*
 * One referendum option holding its id, text and percentage, parsed by Gson and carried as a
 * Parcelable inside ReferendumQuestionData. update copies only the percentage from a
 * ReferendumPollOptions and leaves the id and text unchanged, so a stored option can show new
 * results without being rebuilt.
 */
package com.dradalio.governeye.model.home.referendum.GetReferendumList;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.home.referendum.AfterEditResponse.ReferendumPollOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferendumQuestionOptions implements Parcelable {
    @SerializedName("option_id")
    @Expose
    private Integer optionId;
    @SerializedName("option")
    @Expose
    private String option;
    /**
     * A primitive float, so a reply without percentage leaves it at 0.0 rather than null.
     */
    @SerializedName("percentage")
    @Expose
    private float percentage;

    public ReferendumQuestionOptions() {
    }

    public Integer getOptionId() {
        return optionId;
    }

    public String getOption() {
        return option;
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * Takes the percentage and nothing else; nothing here checks that pollOptions refers to this
     * option, so the caller must pass the matching one.
     */
    public void update(ReferendumPollOptions pollOptions) {
        this.percentage = pollOptions.getPercentage();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.optionId);
        dest.writeString(this.option);
        // percentage is a primitive float, so writeFloat is enough; the read side must call
        // readFloat at the same position, after the id and the text.
        dest.writeFloat(this.percentage);
    }

    protected ReferendumQuestionOptions(Parcel in) {
        this.optionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.option = in.readString();
        this.percentage = in.readFloat();
    }

    public static final Parcelable.Creator<ReferendumQuestionOptions> CREATOR = new Parcelable.Creator<ReferendumQuestionOptions>() {
        @Override
        public ReferendumQuestionOptions createFromParcel(Parcel source) {
            return new ReferendumQuestionOptions(source);
        }

        @Override
        public ReferendumQuestionOptions[] newArray(int size) {
            return new ReferendumQuestionOptions[size];
        }
    };
}
