/*
 * Pairs a question id with an answer id, serialized as "qId" and "ansId", so that a chosen answer
 * can be sent in JSON and carried in a Parcel. CustomPostFilterRequest keeps a list of these
 * pairs. It writes them with writeTypedList and reads them back through this class's CREATOR.
 */
package com.dradalio.governeye.model.home.custompost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostOpinion implements Parcelable{
    @Expose
    @SerializedName("qId")
    private int qId;

    @Expose
    @SerializedName("ansId")
    private int ansId;

    /**
     * The only public constructor, so every instance made outside the Parcel path starts with both
     * ids set.
     */
    public CustomPostOpinion(int qId, int ansId) {
        this.qId = qId;
        this.ansId = ansId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes qId and then ansId; the Parcel constructor below reads them back in the same
        // order, so swapping either side would exchange the two ids.
        dest.writeInt(this.qId);
        dest.writeInt(this.ansId);
    }

    protected CustomPostOpinion(Parcel in) {
        this.qId = in.readInt();
        this.ansId = in.readInt();
    }

    /**
     * Android uses this field to rebuild elements, including when CustomPostFilterRequest calls
     * createTypedArrayList with it.
     */
    public static final Parcelable.Creator<CustomPostOpinion> CREATOR = new Parcelable.Creator<CustomPostOpinion>() {
        @Override
        public CustomPostOpinion createFromParcel(Parcel source) {
            return new CustomPostOpinion(source);
        }

        @Override
        public CustomPostOpinion[] newArray(int size) {
            return new CustomPostOpinion[size];
        }
    };

    public int getQId() {
        return qId;
    }

    public void setQId(int qId) {
        this.qId = qId;
    }

    public int getAnsId() {
        return ansId;
    }

    public void setAnsId(int ansId) {
        this.ansId = ansId;
    }

    @Override
    public String toString() {
        return "CustomPostOpinion{" +
                "qId=" + qId +
                ", ansId=" + ansId +
                '}';
    }
}
