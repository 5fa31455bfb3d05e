/*
 * Gson model for an uploaded image: a photo id and an upload id mapped from JSON, and a url that
 * sits outside the @Expose set.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageData implements BaseModel {
    @Expose
    @SerializedName("photo_id")
    private Integer photoId;

    /**
     * Boxed ids stay null when their keys are missing, so callers can tell an absent id from 0.
     */
    @Expose
    @SerializedName("upload_id")
    private Integer uploadId;

    private String url;

    public Integer getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public Integer getUploadId() {
        return uploadId;
    }

    public void setUploadId(Integer uploadId) {
        this.uploadId = uploadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ImageData{" +
                "photoId=" + photoId +
                ", uploadId=" + uploadId +
                ", url='" + url + '\'' +
                '}';
    }
}
