/*
 * Holds the choice lists that a JSON payload supplies for building a custom post. It carries
 * assembly, constituency, gender, language, qualification and age-group entries as CommonBasicData
 * lists, one single state entry, and a list of PollQuestion items. Gson fills each field from the
 * key named in its @SerializedName. The @Expose marks keep every field in play even when Gson is
 * built to skip unexposed fields. A key missing from the JSON leaves its field null, so callers
 * must null-check before iterating.
 */
package com.dradalio.governeye.model.home.custompost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BasicData {

    @SerializedName("assembly")
    @Expose
    private ArrayList<CommonBasicData> assembly = null;

    /**
     * State is a single CommonBasicData rather than a list like its siblings, so JSON for this key
     * must be an object, not an array.
     */
    @SerializedName("state")
    @Expose
    private CommonBasicData state;

    @SerializedName("constituency")
    @Expose
    private ArrayList<CommonBasicData> constituency = null;

    @SerializedName("gender")
    @Expose
    private ArrayList<CommonBasicData> gender = null;

    @SerializedName("languages")
    @Expose
    private ArrayList<CommonBasicData> languages = null;

    @SerializedName("qualifications")
    @Expose
    private ArrayList<CommonBasicData> qualifications = null;

    @SerializedName("age_group")
    @Expose
    private ArrayList<CommonBasicData> ageGroup = null;

    /**
     * Unlike the other lists, poll entries are PollQuestion objects, so this key must hold
     * question-shaped items.
     */
    @SerializedName("polls")
    @Expose
    private ArrayList<PollQuestion> polls = null;

    /**
     * Each getter hands back the stored list itself, not a copy, so adding to or clearing the
     * returned list changes this object.
     */
    public ArrayList<CommonBasicData> getAssembly() {
        return assembly;
    }

    public void setAssembly(ArrayList<CommonBasicData> assembly) {
        this.assembly = assembly;
    }

    public CommonBasicData getState() {
        return state;
    }

    public void setState(CommonBasicData state) {
        this.state = state;
    }

    public ArrayList<CommonBasicData> getConstituency() {
        return constituency;
    }

    public void setConstituency(ArrayList<CommonBasicData> constituency) {
        this.constituency = constituency;
    }

    public ArrayList<CommonBasicData> getGender() {
        return gender;
    }

    public void setGender(ArrayList<CommonBasicData> gender) {
        this.gender = gender;
    }

    public ArrayList<CommonBasicData> getLanguages() {
        return languages;
    }

    public void setLanguages(ArrayList<CommonBasicData> languages) {
        this.languages = languages;
    }

    public ArrayList<CommonBasicData> getQualifications() {
        return qualifications;
    }

    public void setQualifications(ArrayList<CommonBasicData> qualifications) {
        this.qualifications = qualifications;
    }

    public ArrayList<CommonBasicData> getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(ArrayList<CommonBasicData> ageGroup) {
        this.ageGroup = ageGroup;
    }

    public ArrayList<PollQuestion> getPolls() {
        return polls;
    }

    public void setPolls(ArrayList<PollQuestion> polls) {
        this.polls = polls;
    }

    /**
     * Builds a readable dump by string concatenation, relying on each element's own toString; null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "BasicData{" +
                "state=" + state +
                ", constituency=" + constituency +
                ", gender=" + gender +
                ", languages=" + languages +
                ", qualifications=" + qualifications +
                ", ageGroup=" + ageGroup +
                ", polls=" + polls +
                '}';
    }
}
