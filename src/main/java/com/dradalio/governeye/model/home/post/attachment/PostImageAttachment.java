/*
 * Write-only attachment body for an image, holding photo_id, type and title strings filled by
 * setters. With default settings Gson skips any that stay null.
 */
package com.dradalio.governeye.model.home.post.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImageAttachment {
    @SerializedName("photo_id")
    @Expose
    private String photoId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
