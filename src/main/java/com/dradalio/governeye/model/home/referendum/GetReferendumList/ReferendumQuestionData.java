/*
 * One referendum question with its options, the user's voting state and the user's answer. Gson
 * parses it from JSON, and Android passes it between components as a Parcelable. hasVoted and
 * userAnswer are the only fields with setters, so they are the only fields that can change after
 * parsing. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.dradalio.governeye.model.home.referendum.GetReferendumList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferendumQuestionData implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("options")
    @Expose
    private List<ReferendumQuestionOptions> options;
    @SerializedName("has_voted")
    @Expose
    private boolean hasVoted;
    @SerializedName("user_answer")
    @Expose
    private String userAnswer;

    public ReferendumQuestionData() {
    }

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<ReferendumQuestionOptions> getOptions() {
        return options;
    }

    public boolean getHasVoted() {
        return hasVoted;
    }

    public void setHasVoted(boolean hasVoted) {
        this.hasVoted = hasVoted;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id apart from 0, which a plain writeInt could not do.
        dest.writeValue(this.id);
        dest.writeString(this.question);
        // Each option is written through ReferendumQuestionOptions' own writeToParcel, so the
        // field order in both classes must stay in step.
        dest.writeTypedList(this.options);
        // The flag is sent as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.hasVoted ? (byte) 1 : (byte) 0);
        dest.writeString(this.userAnswer);
    }

    protected ReferendumQuestionData(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.question = in.readString();
        // Rebuilds the options with ReferendumQuestionOptions.CREATOR as a new ArrayList, or null
        // if a null list was written.
        this.options = in.createTypedArrayList(ReferendumQuestionOptions.CREATOR);
        this.hasVoted = in.readByte() != 0;
        this.userAnswer = in.readString();
    }

    public static final Parcelable.Creator<ReferendumQuestionData> CREATOR = new Parcelable.Creator<ReferendumQuestionData>() {
        @Override
        public ReferendumQuestionData createFromParcel(Parcel source) {
            return new ReferendumQuestionData(source);
        }

        @Override
        public ReferendumQuestionData[] newArray(int size) {
            return new ReferendumQuestionData[size];
        }
    };
}
