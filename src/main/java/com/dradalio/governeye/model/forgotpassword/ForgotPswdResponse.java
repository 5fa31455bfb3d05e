/*
 * Wraps a status code, a message and a ForgotPswdData payload read from JSON via Gson, and
 * implements Parcelable to move between Android components. The Parcel constructor and
 * writeToParcel must agree on order: presence byte and status, then msg, then data.
 */
package com.dradalio.governeye.model.forgotpassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPswdResponse implements BaseModel, Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private ForgotPswdData data;


    /**
     * Android looks up CREATOR by name to rebuild instances; the only declared constructor takes a
     * Parcel, so there is no public no-arg constructor.
     */
    public final static Creator<ForgotPswdResponse> CREATOR = new Creator<ForgotPswdResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ForgotPswdResponse createFromParcel(Parcel in) {
            return new ForgotPswdResponse(in);
        }

        public ForgotPswdResponse[] newArray(int size) {
            return (new ForgotPswdResponse[size]);
        }

    }
            ;

    protected ForgotPswdResponse(Parcel in) {
        // Status is a nullable Integer, so a leading byte flags whether an int follows: 0 means
        // null and nothing more is read for it.
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
        this.msg = in.readString();
        this.data = in.readParcelable(ForgotPswdData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the reader: status 200 writes byte 1 then int 200, while null writes only byte
        // 0, keeping msg at the next position.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
        dest.writeString(this.msg);
        dest.writeParcelable(this.data, flags);
    }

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

    public ForgotPswdData getData() {
        return data;
    }

    public void setData(ForgotPswdData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ForgotPswdResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
