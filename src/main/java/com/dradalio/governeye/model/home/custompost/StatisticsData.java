/*
 * Campaign statistics parsed from JSON by Gson and carried between Android components as a
 * Parcelable. The fields hold target and view counts, an end date as a long, several descriptive
 * strings and a list of Opinion entries. writeToParcel and the Parcel constructor must write and
 * read the same ten fields in the same order, because a Parcel stores no field names and is read
 * in sequence.
 */
package com.dradalio.governeye.model.home.custompost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticsData implements Parcelable {
    @SerializedName("target_reactions")
    @Expose
    private Integer targetReactions;
    @SerializedName("total_views")
    @Expose
    private Integer totalViews;
    /**
     * A boxed Long, so an absent key stays null rather than becoming 0.
     */
    @SerializedName("campaign_end_date")
    @Expose
    private Long campaignEndDate;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("constituency_name")
    @Expose
    private String constituencyName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("age_group")
    @Expose
    private String ageGroup;
    @SerializedName("qualification")
    @Expose
    private String qualification;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("opinion")
    @Expose
    private List<Opinion> opinion;

    public Integer getTargetReactions() {
        return targetReactions;
    }

    public Integer getTotalViews() {
        return totalViews;
    }

    public Long getCampaignEndDate() {
        return campaignEndDate;
    }

    public String getStateName() {
        return stateName;
    }

    public String getConstituencyName() {
        return constituencyName;
    }

    public String getGender() {
        return gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getQualification() {
        return qualification;
    }

    public String getLanguage() {
        return language;
    }

    public List<Opinion> getOpinion() {
        return opinion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed numbers because it records a type tag and can carry
        // null, which writeInt or writeLong cannot.
        dest.writeValue(this.targetReactions);
        dest.writeValue(this.totalViews);
        dest.writeValue(this.campaignEndDate);
        dest.writeString(this.stateName);
        dest.writeString(this.constituencyName);
        dest.writeString(this.gender);
        dest.writeString(this.ageGroup);
        dest.writeString(this.qualification);
        dest.writeString(this.language);
        // writeTypedList writes the list size, or -1 for a null list, and then each Opinion;
        // createTypedArrayList with Opinion.CREATOR reads it back.
        dest.writeTypedList(this.opinion);
    }

    public StatisticsData() {
    }

    protected StatisticsData(Parcel in) {
        // The cast must match the type written at the same position; reading these in any other
        // order would fail or mix up values.
        this.targetReactions = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalViews = (Integer) in.readValue(Integer.class.getClassLoader());
        this.campaignEndDate = (Long) in.readValue(Long.class.getClassLoader());
        this.stateName = in.readString();
        this.constituencyName = in.readString();
        this.gender = in.readString();
        this.ageGroup = in.readString();
        this.qualification = in.readString();
        this.language = in.readString();
        // This gives a new ArrayList, or null if a null list was written.
        this.opinion = in.createTypedArrayList(Opinion.CREATOR);
    }

    public static final Parcelable.Creator<StatisticsData> CREATOR = new Parcelable.Creator<StatisticsData>() {
        @Override
        public StatisticsData createFromParcel(Parcel source) {
            return new StatisticsData(source);
        }

        @Override
        public StatisticsData[] newArray(int size) {
            return new StatisticsData[size];
        }
    };
}
