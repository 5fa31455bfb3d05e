/*
 * Gson-mapped registration reply: status, message and a nested Data object holding a session id
 * and a level.
 */
package com.dradalio.governeye.model.userregistration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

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
     * Nested payload under the data key; levelId is primitive, so a missing level_id reads as 0
     * while a missing sid reads as null.
     */
    public static class Data {

        @SerializedName("sid")
        @Expose
        private String sid;

        @SerializedName("level_id")
        @Expose
        private int levelId;

        public String getSid() {
            return sid;
        }

        public int getLevelId() {
            return levelId;
        }
    }
}
