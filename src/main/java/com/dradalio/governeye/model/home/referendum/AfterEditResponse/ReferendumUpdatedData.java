/*
 * Holds a referendum's state after an edit: the user's vote and the list of poll options with
 * their percentages. Gson reads it from JSON, and it is passed between Android components as a
 * Parcelable. The list is parceled with ReferendumPollOptions.CREATOR, so each option goes through
 * that class's own write and read code.
 */
package com.dradalio.governeye.model.home.referendum.AfterEditResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferendumUpdatedData implements BaseModel, Parcelable {
    @SerializedName("user_vote")
    @Expose
    private String userVote;
    @SerializedName("poll_option")
    @Expose
    private List<ReferendumPollOptions> pollOption = null;

    /**
     * Reads the list before the vote string to match writeToParcel's order, not the order the
     * fields are declared in. Swapping the order on either side would shift every value that
     * follows.
     */
    protected ReferendumUpdatedData(Parcel in) {
        pollOption = in.createTypedArrayList(ReferendumPollOptions.CREATOR);
        userVote = in.readString();
    }

    public List<ReferendumPollOptions> getPollOption() {
        return pollOption;
    }

    public void setPollOption(List<ReferendumPollOptions> pollOption) {
        this.pollOption = pollOption;
    }

    public String getUserVote() {
        return userVote;
    }

    public void setUserVote(String userVote) {
        this.userVote = userVote;
    }

    @Override
    public String toString() {
        return "ReferendumUpdatedData{" +
                "pollOption=" + pollOption +
                ", userVote='" + userVote + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that
        // marker back as null.
        dest.writeTypedList(pollOption);
        dest.writeString(userVote);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReferendumUpdatedData> CREATOR = new Creator<ReferendumUpdatedData>() {
        @Override
        public ReferendumUpdatedData createFromParcel(Parcel in) {
            return new ReferendumUpdatedData(in);
        }

        @Override
        public ReferendumUpdatedData[] newArray(int size) {
            return new ReferendumUpdatedData[size];
        }
    };
}
