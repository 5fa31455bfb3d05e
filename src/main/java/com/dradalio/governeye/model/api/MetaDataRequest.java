/*
 * Request body telling the server the last network and field ids and the last dates the client
 * holds for each, with each field mapped by Gson to the snake_case name in its SerializedName.
 * Only the two date fields carry @Expose, so a Gson instance set to require that annotation would
 * send just those two.
 */
package com.dradalio.governeye.model.api;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Meta data request model
 */

public class MetaDataRequest implements BaseModel{

    @SerializedName("last_network_id")
    private String lastNetworkId;

    @SerializedName("last_field_id")
    private String lastFieldId;

    @SerializedName("network_lastdate")
    @Expose
    private String networkLastdate;

    @SerializedName("fields_lastdate")
    @Expose
    private String fieldsLastdate;


    public String getLastNetworkId() {
        return lastNetworkId;
    }

    public void setLastNetworkId(String lastNetworkId) {
        this.lastNetworkId = lastNetworkId;
    }

    public String getLastFieldId() {
        return lastFieldId;
    }

    public void setLastFieldId(String lastFieldId) {
        this.lastFieldId = lastFieldId;
    }

    public String getNetworkLastdate() {
        return networkLastdate;
    }

    public void setNetworkLastdate(String networkLastdate) {
        this.networkLastdate = networkLastdate;
    }

    public String getFieldsLastdate() {
        return fieldsLastdate;
    }

    public void setFieldsLastdate(String fieldsLastdate) {
        this.fieldsLastdate = fieldsLastdate;
    }



    @Override
    public String toString() {
        // Shows only the two dates, not the ids.
        return "MetaDataRequest{" +
                "networkLastdate='" + networkLastdate + '\'' +
                ", fieldsLastdate='" + fieldsLastdate + '\'' +
                '}';
    }
}
