/*
 * Gson holder for a single label string, which is null when the JSON does not include it.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutMe {

    @SerializedName("label")
    @Expose
    private String label;

    public String getLabel() {
        return label;
    }
}
