/*
 * Carries the filter criteria of a custom post: integer ids for assembly, state, constituency,
 * gender, language, qualification and age group, a list of question/answer opinions, a
 * targeted-user count as text, and an end time as a long. Gson writes it to JSON by the annotated
 * names, and Parcelable lets Android pass it inside an Intent or Bundle. writeToParcel and the
 * protected Parcel constructor must handle the same fields in the same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.dradalio.governeye.model.home.custompost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomPostFilterRequest implements Parcelable{

    /**
     * The int ids default to 0 when never set, and Gson still writes them because primitives are
     * never null.
     */
    @Expose
    @SerializedName("assembly")
    private int assembly;

    @Expose
    @SerializedName("state")
    private int state;

    @Expose
    @SerializedName("constituency")
    private int constituency;

    @Expose
    @SerializedName("gender")
    private int gender;

    @Expose
    @SerializedName("language")
    private int language;

    @Expose
    @SerializedName("qualification")
    private int qualification;

    @Expose
    @SerializedName("age_group")
    private int ageGroup;

    /**
     * May stay null; Gson then leaves the key out unless it is configured to serialize nulls.
     */
    @Expose
    @SerializedName("opinion")
    private ArrayList<CustomPostOpinion> opinion;

    /**
     * Held as a String, so it is passed through as text and may be null, unlike the numeric
     * fields.
     */
    @Expose
    @SerializedName("targeted_user_count")
    private String targetedUserCount;

    /**
     * Defaults to 0 when unset.
     */
    @Expose
    @SerializedName("end_date")
    private long endDate;

    /**
     * The public no-arg constructor lets callers start empty and fill fields through setters.
     */
    public CustomPostFilterRequest() {
    }

    public int getAssembly() {
        return assembly;
    }

    public void setAssembly(int assembly) {
        this.assembly = assembly;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getConstituency() {
        return constituency;
    }

    public void setConstituency(int constituency) {
        this.constituency = constituency;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getQualification() {
        return qualification;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public ArrayList<CustomPostOpinion> getOpinion() {
        return opinion;
    }

    public void setOpinion(ArrayList<CustomPostOpinion> opinion) {
        this.opinion = opinion;
    }

    public String getTargetedUserCount() {
        return targetedUserCount;
    }

    public void setTargetedUserCount(String targetedUserCount) {
        this.targetedUserCount = targetedUserCount;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is state, constituency, assembly, gender, language, qualification, age
        // group, opinion, count, end date. The Parcel constructor must read in exactly this order,
        // or values land in the wrong fields.
        dest.writeInt(this.state);
        dest.writeInt(this.constituency);
        dest.writeInt(this.assembly);
        dest.writeInt(this.gender);
        dest.writeInt(this.language);
        dest.writeInt(this.qualification);
        dest.writeInt(this.ageGroup);
        // writeTypedList also accepts a null list, writing a -1 length, and createTypedArrayList
        // then gives null back, so a null opinion list survives the round trip.
        dest.writeTypedList(this.opinion);
        dest.writeString(this.targetedUserCount);
        dest.writeLong(this.endDate);
    }

    /**
     * Protected so that CREATOR and subclasses can rebuild from a Parcel, while other code uses
     * the public constructor.
     */
    protected CustomPostFilterRequest(Parcel in) {
        this.state = in.readInt();
        this.constituency = in.readInt();
        this.assembly = in.readInt();
        this.gender = in.readInt();
        this.language = in.readInt();
        this.qualification = in.readInt();
        this.ageGroup = in.readInt();
        // Each element is rebuilt through CustomPostOpinion.CREATOR, matching the writeTypedList
        // call on the write side.
        this.opinion = in.createTypedArrayList(CustomPostOpinion.CREATOR);
        this.targetedUserCount = in.readString();
        this.endDate = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CustomPostFilterRequest> CREATOR = new Parcelable.Creator<CustomPostFilterRequest>() {
        @Override
        public CustomPostFilterRequest createFromParcel(Parcel source) {
            return new CustomPostFilterRequest(source);
        }

        @Override
        public CustomPostFilterRequest[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CustomPostFilterRequest[size];
        }
    };
}
