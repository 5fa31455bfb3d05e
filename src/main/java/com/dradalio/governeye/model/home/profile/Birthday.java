/*
 * Gson holder for a single Long value, kept boxed so a missing key stays null.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Birthday {

    @SerializedName("value")
    @Expose
    private Long value;

    public Long getValue() {
        return value;
    }
}
