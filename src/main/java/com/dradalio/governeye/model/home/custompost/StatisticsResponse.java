/*
 * Holds a Gson-mapped response made of a status code, a message and a StatisticsData payload, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the three fields in the same order, and CREATOR is how the framework reaches
 * that constructor.
 */
package com.dradalio.governeye.model.home.custompost;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatisticsResponse implements Parcelable {

    /**
     * Boxed Integer, so a missing "status" stays null instead of 0, and writeValue/readValue carry
     * that null through a parcel.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private StatisticsData data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public StatisticsData getData() {
        return data;
    }

    public void setData(StatisticsData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StatisticsResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeString(this.msg);
        // The payload is written as a nested parcelable, so its type must be Parcelable itself,
        // and on read it is rebuilt with its own class loader.
        dest.writeParcelable(this.data, flags);
    }

    public StatisticsResponse() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; reordering either side would
     * put values into the wrong fields.
     */
    protected StatisticsResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msg = in.readString();
        this.data = in.readParcelable(StatisticsData.class.getClassLoader());
    }

    public static final Parcelable.Creator<StatisticsResponse> CREATOR = new Parcelable.Creator<StatisticsResponse>() {
        @Override
        public StatisticsResponse createFromParcel(Parcel source) {
            return new StatisticsResponse(source);
        }

        @Override
        public StatisticsResponse[] newArray(int size) {
            return new StatisticsResponse[size];
        }
    };
}
