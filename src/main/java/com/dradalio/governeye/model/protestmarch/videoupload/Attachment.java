/*
 * Attachment part of a protest request body, written by Gson as video_url, file_id, title and
 * type; it is built through setters and read only during serialization.
 */
package com.dradalio.governeye.model.protestmarch.videoupload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    /**
     * Primitive, so an unset file id goes out as 0.
     */
    @SerializedName("file_id")
    @Expose
    private int fileId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
