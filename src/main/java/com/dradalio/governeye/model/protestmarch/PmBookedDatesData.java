/*
 * Gson-mapped entry of a booked-dates list, holding one date as the raw JSON string.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PmBookedDatesData {
    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}
