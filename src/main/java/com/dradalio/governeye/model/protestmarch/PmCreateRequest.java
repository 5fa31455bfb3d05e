/*
 * Request body for creating a protest march with title, time and description;
 * ProtestAttachmentRequest extends it, so these fields are also serialized with an attachment.
 */
package com.dradalio.governeye.model.protestmarch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PmCreateRequest {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Primitive long, so an unset time is sent as 0; note the JSON key protesttime has no
     * underscore.
     */
    @SerializedName("protesttime")
    @Expose
    private long protesttime;
    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getProtesttime() {
        return protesttime;
    }

    public void setProtesttime(long protesttime) {
        this.protesttime = protesttime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
