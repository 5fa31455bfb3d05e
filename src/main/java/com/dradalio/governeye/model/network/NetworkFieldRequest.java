/*
 * Request body with lastdate and network_id; networkId is primitive, so an unset id still goes out
 * as 0, while an unset lastdate stays null.
 */
package com.dradalio.governeye.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkFieldRequest {

    @SerializedName("lastdate")
    @Expose
    private String lastdate;

    @SerializedName("network_id")
    @Expose
    private int networkId;

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }
}
