/*
 * Gson request body for a password reset, sent with the keys named in each SerializedName. Fields
 * are set through setters and never read back here.
 */
package com.dradalio.governeye.model.forgotpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPswdRequest {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * Uses the same "encrpyt_answer" key that ForgotPswdData reads.
     */
    @SerializedName("encrpyt_answer")
    @Expose
    private String encrpytAnswer;

    @SerializedName("password")
    @Expose
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setEncrpytAnswer(String encrpytAnswer) {
        this.encrpytAnswer = encrpytAnswer;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
