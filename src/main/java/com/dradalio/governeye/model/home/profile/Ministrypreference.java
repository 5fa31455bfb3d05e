/*
 * Label and value pair from JSON in which the value is a boxed Integer, unlike the string values
 * of the sibling holders.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ministrypreference {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("value")
    @Expose
    private Integer value;

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }
}
