/*
 * Write-only request body naming a link uri and a type string; Gson by default leaves out any
 * field still null.
 */
package com.dradalio.governeye.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkPreviewRequest {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("uri")
    @Expose
    private String uri;

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
