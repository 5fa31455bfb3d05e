/*
 * Gson model for a user record that maps snake_case keys such as level_id, two_factor and
 * verify_email onto fields with plain accessors. Every field is a wrapper type, String or Object,
 * so a key missing from the JSON leaves its field null rather than zero.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidpassData {

    @SerializedName("level_id")
    @Expose
    private Integer levelId;
    @SerializedName("user_rating")
    @Expose
    private String userRating;
    @SerializedName("profile_flag")
    @Expose
    private String profileFlag;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("two_factor")
    @Expose
    private Integer twoFactor;
    /**
     * Declared Object, so Gson keeps whatever JSON type arrives: a String for a string, a Double
     * for a number, a map for an object, or null. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("verify_email")
    @Expose
    private Object verifyEmail;

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public String getUserRating() {
        return userRating;
    }

    public void setUserRating(String userRating) {
        this.userRating = userRating;
    }

    public String getProfileFlag() {
        return profileFlag;
    }

    public void setProfileFlag(String profileFlag) {
        this.profileFlag = profileFlag;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getTwoFactor() {
        return twoFactor;
    }

    public void setTwoFactor(Integer twoFactor) {
        this.twoFactor = twoFactor;
    }

    public Object getVerifyEmail() {
        return verifyEmail;
    }

    public void setVerifyEmail(Object verifyEmail) {
        this.verifyEmail = verifyEmail;
    }

    @Override
    public String toString() {
        // String fields print inside quotes even when null, so an unset name shows as
        // userName='null', while the numbers and verifyEmail print bare.
        return "ValidpassData{" +
                "levelId=" + levelId +
                ", userRating='" + userRating + '\'' +
                ", profileFlag='" + profileFlag + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", twoFactor=" + twoFactor +
                ", verifyEmail=" + verifyEmail +
                '}';
    }
}
