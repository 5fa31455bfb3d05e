/*
 * Record of a user name, user id, question and answer, read from JSON by Gson under snake_case
 * keys and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the seven fields in the same order. That shared order is what lets
 * createFromParcel rebuild the same field values.
 */
package com.dradalio.governeye.model.forgotpassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPswdData implements Parcelable {

    @SerializedName("user_name")
    @Expose
    private String userName;

    /**
     * Primitive ints read as 0 when the JSON lacks the key, while the String fields stay null.
     */
    @SerializedName("two_factor")
    @Expose
    private int twoFactor;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("question_id")
    @Expose
    private int questionId;

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("encrpyt_answer")
    @Expose
    private String encrpytAnswer;

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates the
     * array.
     */
    public final static Creator<ForgotPswdData> CREATOR = new Creator<ForgotPswdData>() {

        public ForgotPswdData createFromParcel(Parcel in) {
            return new ForgotPswdData(in);
        }

        public ForgotPswdData[] newArray(int size) {
            return new ForgotPswdData[size];
        }
    };

    /**
     * Reads must follow the write order in writeToParcel exactly. Adding or moving a field on one
     * side only shifts every later value.
     */
    protected ForgotPswdData(Parcel in) {
        this.userName = in.readString();
        this.twoFactor = in.readInt();
        this.userId = in.readString();
        this.question = in.readString();
        this.questionId = in.readInt();
        this.answer = in.readString();
        this.encrpytAnswer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeInt(this.twoFactor);
        dest.writeString(this.userId);
        dest.writeString(this.question);
        dest.writeInt(this.questionId);
        dest.writeString(this.answer);
        dest.writeString(this.encrpytAnswer);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    public String getUserName() {
        return userName;
    }

    public int getTwoFactor() {
        return twoFactor;
    }

    public String getUserId() {
        return userId;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getEncrpytAnswer() {
        return encrpytAnswer;
    }
}
