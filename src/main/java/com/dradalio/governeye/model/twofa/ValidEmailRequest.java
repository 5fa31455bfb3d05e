/*
 * Request body holding one address, which Gson writes under the verify_email key when the object
 * is serialized.
 */
package com.dradalio.governeye.model.twofa;

import com.google.gson.annotations.SerializedName;

public class ValidEmailRequest {

    @SerializedName("verify_email")
    private String verifyEmail;

    public String getVerifyEmail() {
        return verifyEmail;
    }

    public void setVerifyEmail(String verifyEmail) {
        this.verifyEmail = verifyEmail;
    }


}
