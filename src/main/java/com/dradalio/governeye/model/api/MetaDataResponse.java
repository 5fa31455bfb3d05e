/*
 * Response wrapper with a status code, a message and a nested Data section, filled by Gson from
 * the status, msg and data keys. As a Parcelable, writeToParcel writes status, msg and then data,
 * and the protected parcel constructor reads them back in that same order. status goes through
 * writeValue and readValue, so a null Integer survives. data is read with Data's class loader so
 * its CREATOR can be found.
 */
package com.dradalio.governeye.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Meta data response model
 */
public class MetaDataResponse implements BaseModel , Parcelable {
    public static final Parcelable.Creator<MetaDataResponse> CREATOR = new Parcelable.Creator<MetaDataResponse>() {
        @Override
        public MetaDataResponse createFromParcel(Parcel source) {
            return new MetaDataResponse(source);
        }

        @Override
        public MetaDataResponse[] newArray(int size) {
            return new MetaDataResponse[size];
        }
    };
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "MetaDataResponse{" +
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
        // writeParcelable stores the class name before the contents, so a null data is written as
        // a null name and reads back as null.
        dest.writeParcelable(this.data, flags);
    }

    public MetaDataResponse() {
    }

    protected MetaDataResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msg = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
    }
}
