/*
 * Gson-mapped user part of a login reply: the session id, level, user name, profile flag,
 * two-factor setting and email, each read through a getter only.
 */
package com.dradalio.governeye.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("sid")
    @Expose
    private String sid;

    /**
     * Primitive fields: a missing level_id, profile_flag or two_factor key leaves 0 or false
     * rather than null, so absence can't be told from a real zero or false.
     */
    @SerializedName("level_id")
    @Expose
    private int levelId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("profile_flag")
    @Expose
    private boolean profileFlag;

    @SerializedName("two_factor")
    @Expose
    private int twoFactor;

    @SerializedName("email")
    @Expose
    private String email;

    public String getSid() {
        return sid;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getProfileFlag() {
        return profileFlag;
    }

    public int getTwoFactor() {
        return twoFactor;
    }

    public String getEmail() {
        return email;
    }
}
