/*
 * Gson-mapped reply holding just the data list of NetworkData items; the list is null, not empty,
 * when the key is absent.
 */
package com.dradalio.governeye.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NetworkResponse {

    @SerializedName("data")
    @Expose
    private List<NetworkData> data;

    public List<NetworkData> getData() {
        return data;
    }
}
