/*
 * Request body for a password change that also carries a security question id and answer, written
 * by Gson under the keys in each SerializedName. Every field starts null and is set through
 * setters. Nothing is read back here.
 */
package com.dradalio.governeye.model.changepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("current_password")
    @Expose
    private String currentPassword;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * The boxed Boolean flags stay null unless they are set. With Gson's default settings, null
     * fields are left out of the JSON instead of being sent as false.
     */
    @SerializedName("password_submit")
    @Expose
    private Boolean passwordSubmit;

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("security_question_id")
    @Expose
    private String securityQuestionId;

    @SerializedName("question_submit")
    @Expose
    private Boolean questionSubmit;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordSubmit(Boolean passwordSubmit) {
        this.passwordSubmit = passwordSubmit;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setSecurityQuestionId(String securityQuestionId) {
        this.securityQuestionId = securityQuestionId;
    }

    public void setQuestionSubmit(Boolean questionSubmit) {
        this.questionSubmit = questionSubmit;
    }
}
