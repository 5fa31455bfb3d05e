/*
 * Question-and-answer pair that Gson reads from JSON and Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle question then answer in the
 * same order, because a Parcel is read back in sequence.
 */
package com.dradalio.governeye.model.home.custompost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Opinion implements Parcelable {
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping these two lines would swap
        // question and answer on the receiving side.
        dest.writeString(this.question);
        dest.writeString(this.answer);
    }

    public Opinion() {
    }

    protected Opinion(Parcel in) {
        this.question = in.readString();
        this.answer = in.readString();
    }

    /**
     * Parcelable requires CREATOR, and readers such as createTypedArrayList use it to rebuild
     * instances.
     */
    public static final Parcelable.Creator<Opinion> CREATOR = new Parcelable.Creator<Opinion>() {
        @Override
        public Opinion createFromParcel(Parcel source) {
            return new Opinion(source);
        }

        @Override
        public Opinion[] newArray(int size) {
            return new Opinion[size];
        }
    };
}
