/*
 * Wraps the data object of a fields reply. getData returns null if the "data" key is missing.
 */
package com.dradalio.governeye.model.fields;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldsResponse {

    @SerializedName("data")
    @Expose
    private FieldData data;

    public FieldData getData() {
        return data;
    }
}
