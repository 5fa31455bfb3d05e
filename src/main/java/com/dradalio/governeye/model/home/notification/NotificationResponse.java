/*
 * Gson model for a notification reply: status code, message and a NotificationData payload.
 */
package com.dradalio.governeye.model.home.notification;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse implements BaseModel {
    @Expose
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * Typed as NotificationData, which Gson fills from the nested "data" object.
     */
    @Expose
    @SerializedName("data")
    private NotificationData data;

    public int getStatus() {
        return status;
    }

    /**
     * Two setStatus overloads write the same field. An int argument picks this one and an Integer
     * argument picks the later one, so null can only be stored through the Integer form.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }

    public NotificationData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NotificationResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
