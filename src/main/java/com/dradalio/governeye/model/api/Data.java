/*
 * Carries the data section of a metadata response: the network and fields flags, three tab labels
 * and a list of VipTabLevel entries, filled by Gson from the JSON names in the annotations. It is
 * Parcelable so MetaDataResponse can nest it. writeToParcel and the parcel constructor must keep
 * the same order (network, fields, the three labels, then the list), since a Parcel holds no field
 * names and a mismatch would put values in the wrong fields.
 */
package com.dradalio.governeye.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements BaseModel, Parcelable {
    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
    @SerializedName("vip_tab_level")
    @Expose
    private List<VipTabLevel> vipTabLevel = null;
    @SerializedName("network")
    @Expose
    private Boolean network;
    @SerializedName("fields")
    @Expose
    private Boolean fields;

    @SerializedName("normal_tab_label")
    @Expose
    private String normalTabLabel;
    @SerializedName("vip_tab_label")
    @Expose
    private String vipTabLabel;
    @SerializedName("factchecker_tab_label")
    @Expose
    private String factCheckerTabLabel;

    public String getNormalTabLabel() {
        return normalTabLabel;
    }

    public void setNormalTabLabel(String normalTabLabel) {
        this.normalTabLabel = normalTabLabel;
    }

    public String getVipTabLabel() {
        return vipTabLabel;
    }

    public void setVipTabLabel(String vipTabLabel) {
        this.vipTabLabel = vipTabLabel;
    }

    public String getFactCheckerTabLabel() {
        return factCheckerTabLabel;
    }

    public void setFactCheckerTabLabel(String factCheckerTabLabel) {
        this.factCheckerTabLabel = factCheckerTabLabel;
    }

    public Data() {
    }

    protected Data(Parcel in) {
        // readValue restores a null Boolean as null, which a primitive read could not.
        this.network = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.fields = (Boolean) in.readValue(Boolean.class.getClassLoader());

        this.normalTabLabel= in.readString();
        this.vipTabLabel= in.readString();
        this.factCheckerTabLabel= in.readString();

        this.vipTabLevel = new ArrayList<VipTabLevel>();
        // readList finds VipTabLevel's CREATOR through this class loader to rebuild each entry.
        in.readList(this.vipTabLevel, com.dradalio.governeye.model.api.VipTabLevel.class.getClassLoader());
    }

    @SerializedName("factchecker_tab_label")
    public Boolean getNetwork() {
        return network;
    }

    public List<VipTabLevel> getVipTabLevel() {
        return vipTabLevel;
    }

    public void setVipTabLevel(List<VipTabLevel> vipTabLevel) {
        this.vipTabLevel = vipTabLevel;
    }

    public void setNetwork(Boolean network) {

        this.network = network;
    }

    public Boolean getFields() {
        return fields;
    }

    public void setFields(Boolean fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        // Only the two flags appear in the text; the labels and the level list are left out.
        return "PmListingData{" +
                "network=" + network +
                ", fields=" + fields +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.network);
        dest.writeValue(this.fields);

        dest.writeString(this.normalTabLabel);
        dest.writeString(this.vipTabLabel);
        dest.writeString(this.factCheckerTabLabel);

        dest.writeList(this.vipTabLevel);
    }
}
