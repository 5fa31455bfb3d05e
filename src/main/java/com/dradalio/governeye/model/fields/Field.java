/*
 * Gson model of one labelled field with a field id, an option id and an updated date. All are
 * boxed values that stay null when their keys are missing.
 */
package com.dradalio.governeye.model.fields;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Field {

    @SerializedName("field_id")
    @Expose
    private Integer fieldId;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("option_id")
    @Expose
    private Integer optionId;

    @SerializedName("updated_date")
    @Expose
    private Integer updatedDate;

    public Integer getFieldId() {
        return fieldId;
    }

    public String getLabel() {
        return label;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public Integer getUpdatedDate() {
        return updatedDate;
    }
}
