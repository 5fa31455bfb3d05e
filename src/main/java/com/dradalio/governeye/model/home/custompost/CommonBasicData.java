/*
 * Value and label pair that Gson fills from JSON, or that code builds through either constructor.
 */
package com.dradalio.governeye.model.home.custompost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonBasicData {
    @SerializedName("value")
    @Expose
    private int value;
    @SerializedName("label")
    @Expose
    private String label;

    /**
     * The label-only form leaves value at 0, so a real 0 cannot be told apart from no value.
     */
    public CommonBasicData(String label) {
        this.label = label;
    }

    public CommonBasicData(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
