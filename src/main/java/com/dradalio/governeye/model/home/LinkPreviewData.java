/*
 * Read-only Gson payload for a link preview, holding the link's uri, title, description and
 * images.
 */
package com.dradalio.governeye.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkPreviewData {
    @SerializedName("uri")
    @Expose
    private String uri;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("images")
    @Expose
    private String images;

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImages() {
        return images;
    }
}
