/*
 * Holds profile data that Gson reads from JSON. Each field maps a server key, written in
 * PascalCase, snake_case or lower case, to a nested profile type, a list or a plain value, and
 * plain getters and setters wrap the fields. The class runs no logic beyond storing values. Keys
 * missing from the JSON leave fields at their Java defaults, so object fields and lists stay null
 * while levelId stays 0. twoFactor and verifyEmail have getters but no setters, so only
 * deserialization fills them.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fields {

    /**
     * The "AssemblyConstituency" key is read into the same ParliamentConstituency type as the
     * "ParliamentConstituency" key below, but the two values are kept in separate fields.
     */
    @SerializedName("AssemblyConstituency")
    @Expose
    private ParliamentConstituency assemblyConstituency;

    /**
     * Declared as Integer rather than int, so a missing or null user_rating stays null and any
     * caller that unboxes it must check for null first.
     */
    @SerializedName("user_rating")
    @Expose
    private Integer userRating;

    @SerializedName("two_factor")
    @Expose
    private Integer twoFactor;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a Boolean,
     * a Double for numbers, or map and list types for objects and arrays. Callers must check the
     * runtime type before casting.
     */
    @SerializedName("verify_email")
    @Expose
    private Object verifyEmail;

    /**
     * The "campaignpreferences" key holds a single CampaignPreference object, not a list like the
     * region and ministry preferences.
     */
    @SerializedName("campaignpreferences")
    @Expose
    private CampaignPreference campaignPreference;

    @SerializedName("ProfileType")
    @Expose
    private ProfileType profileType;

    @SerializedName("Gender")
    @Expose
    private Gender gender;

    @SerializedName("Qualification")
    @Expose
    private Qualification qualification;

    @SerializedName("Birthday")
    @Expose
    private Birthday birthday;

    @SerializedName("State")
    @Expose
    private State state;

    @SerializedName("ParliamentConstituency")
    @Expose
    private ParliamentConstituency parliamentConstituency;

    @SerializedName("AboutMe")
    @Expose
    private AboutMe aboutMe;

    /**
     * The explicit null is the same as the default. A missing "languages" key leaves this null
     * rather than empty, so check for null before iterating.
     */
    @SerializedName("languages")
    @Expose
    private List<Language> languages = null;

    @SerializedName("regionpreferences")
    @Expose
    private List<Regionpreference> regionpreferences = null;

    @SerializedName("ministrypreferences")
    @Expose
    private List<Ministrypreference> ministrypreferences = null;

    @SerializedName("photourl")
    @Expose
    private String photourl;

    /**
     * Declared as a primitive int, so a missing or null level_id leaves it at 0, and callers
     * cannot tell that apart from a real 0.
     */
    @SerializedName("level_id")
    @Expose
    private int levelId;

    public ParliamentConstituency getAssemblyConstituency() {
        return assemblyConstituency;
    }

    public void setAssemblyConstituency(ParliamentConstituency assemblyConstituency) {
        this.assemblyConstituency = assemblyConstituency;
    }

    public Integer getUserRating() {
        return userRating;
    }

    public void setUserRating(Integer userRating) {
        this.userRating = userRating;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public ProfileType getProfileType() {
        return profileType;
    }

    public void setProfileType(ProfileType profileType) {
        this.profileType = profileType;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Qualification getQualification() {
        return qualification;
    }

    public void setQualification(Qualification qualification) {
        this.qualification = qualification;
    }

    public Birthday getBirthday() {
        return birthday;
    }

    public void setBirthday(Birthday birthday) {
        this.birthday = birthday;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public ParliamentConstituency getParliamentConstituency() {
        return parliamentConstituency;
    }

    public void setParliamentConstituency(ParliamentConstituency parliamentConstituency) {
        this.parliamentConstituency = parliamentConstituency;
    }

    public AboutMe getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(AboutMe aboutMe) {
        this.aboutMe = aboutMe;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getLanguages.
     */
    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public List<Regionpreference> getRegionpreferences() {
        return regionpreferences;
    }

    public void setRegionpreferences(List<Regionpreference> regionpreferences) {
        this.regionpreferences = regionpreferences;
    }

    public List<Ministrypreference> getMinistrypreferences() {
        return ministrypreferences;
    }

    public void setMinistrypreferences(List<Ministrypreference> ministrypreferences) {
        this.ministrypreferences = ministrypreferences;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public Integer getTwoFactor() {
        return twoFactor;
    }

    public Object getVerifyEmail() {
        return verifyEmail;
    }

    public CampaignPreference getCampaignPreference() {
        return campaignPreference;
    }

    public void setCampaignPreference(CampaignPreference campaignPreference) {
        this.campaignPreference = campaignPreference;
    }

    /**
     * Lists the profile fields only and leaves out assemblyConstituency, userRating, twoFactor,
     * verifyEmail and campaignPreference.
     */
    @Override
    public String toString() {
        return "Fields{" +
                "profileType=" + profileType +
                ", gender=" + gender +
                ", qualification=" + qualification +
                ", birthday=" + birthday +
                ", state=" + state +
                ", parliamentConstituency=" + parliamentConstituency +
                ", aboutMe=" + aboutMe +
                ", languages=" + languages +
                ", regionpreferences=" + regionpreferences +
                ", ministrypreferences=" + ministrypreferences +
                ", photourl='" + photourl + '\'' +
                ", levelId=" + levelId +
                '}';
    }

}
