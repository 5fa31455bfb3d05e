/*
 * Gson-mapped user search result with username, url, gender, level, rating, birthday and state,
 * all read through getters only.
 */
package com.dradalio.governeye.model.usersearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSearchData {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * level_id and user_rating are primitive ints, so missing keys read as 0, while the string
     * fields read as null.
     */
    @SerializedName("level_id")
    @Expose
    private int levelId;

    @SerializedName("user_rating")
    @Expose
    private int userRating;

    /**
     * Birthday stays the raw JSON string; nothing here parses it.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;

    @SerializedName("state")
    @Expose
    private String state;

    public String getUsername() {
        return username;
    }

    public String getUrl() {
        return url;
    }

    public String getGender() {
        return gender;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getUserRating() {
        return userRating;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getState() {
        return state;
    }
}
