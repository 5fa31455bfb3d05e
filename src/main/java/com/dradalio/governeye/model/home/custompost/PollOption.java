/*
 * Read-only poll choice from JSON holding an integer id and its option text; a missing id parses
 * as 0.
 */
package com.dradalio.governeye.model.home.custompost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollOption {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("option")
    @Expose
    private String option;

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }
}
