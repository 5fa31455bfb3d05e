/*
 * Gson-mapped network item with id, type, title, state, parent type and update value; title is the
 * only field with a setter, so it alone can be changed after parsing.
 */
package com.dradalio.governeye.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkData {

    @SerializedName("network_id")
    @Expose
    private Integer networkId;

    /**
     * Unlike the other numeric fields, network_type is a primitive, so a missing key reads as 0
     * while the Integer fields read as null.
     */
    @SerializedName("network_type")
    @Expose
    private int networkType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("state_id")
    @Expose
    private Integer stateId;

    @SerializedName("parent_network_type_id")
    @Expose
    private Integer parentNetworkTypeId;

    @SerializedName("updated_date")
    @Expose
    private Integer updatedDate;

    public Integer getNetworkId() {
        return networkId;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getStateId() {
        return stateId;
    }

    public Integer getParentNetworkTypeId() {
        return parentNetworkTypeId;
    }

    public Integer getUpdatedDate() {
        return updatedDate;
    }
}
