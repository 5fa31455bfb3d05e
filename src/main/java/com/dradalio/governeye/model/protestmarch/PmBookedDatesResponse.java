/*
 * Gson-mapped reply listing booked dates: status and message plus a list of PmBookedDatesData
 * entries, which is null rather than empty when the data key is missing.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmBookedDatesResponse {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<PmBookedDatesData> data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PmBookedDatesData> getData() {
        return data;
    }
}
