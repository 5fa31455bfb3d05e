/*
 * Write-only attachment body describing a shared link with uri, title, description, thumb and type
 * strings.
 */
package com.dradalio.governeye.model.home.post.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostLinkAttachment {
    @SerializedName("uri")
    @Expose
    private String uri;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Every field is a nullable String, so any the caller leaves unset is left out of default Gson
     * output rather than sent as empty.
     */
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("type")
    @Expose
    private String type;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(String type) {
        this.type = type;
    }
}
