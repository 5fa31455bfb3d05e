/*
 * Gson reply for a profile: a status and msg beside a data object whose fields member holds a
 * Fields value.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested to mirror the JSON nesting, so callers reach the content as getData().getFields(),
     * and each step can return null.
     */
    public static class Data {

        @SerializedName("fields")
        @Expose
        private Fields fields;

        public Fields getFields() {
            return fields;
        }
    }
}
