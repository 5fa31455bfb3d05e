/*
 * Read-only Gson holder for three place names: state, constituency and assembly. Each comes
 * straight from its snake_case JSON key and is null when that key is absent.
 */
package com.dradalio.governeye.model.home.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CampaignPreference {

    @SerializedName("state_name")
    @Expose
    private String stateName;

    @SerializedName("constituency_name")
    @Expose
    private String constituencyName;

    @SerializedName("assembly_name")
    @Expose
    private String assemblyName;

    public String getStateName() {
        return stateName;
    }

    public String getConstituencyName() {
        return constituencyName;
    }

    public String getAssemblyName() {
        return assemblyName;
    }
}
