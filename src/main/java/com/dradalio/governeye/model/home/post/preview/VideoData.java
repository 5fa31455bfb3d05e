/*
 * Gson model for an uploaded video, carrying a photo id next to the video id and upload id, plus
 * url and title strings. The three ids are exposed under snake_case keys, while url and title are
 * not annotated.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoData implements BaseModel {
    /**
     * Uses the same "photo_id" key as ImageData, so that JSON field name fills this id here too.
     */
    @Expose
    @SerializedName("photo_id")
    private Integer photoId;

    @Expose
    @SerializedName("video_id")
    private Integer videoId;

    @Expose
    @SerializedName("upload_id")
    private Integer uploadId;

    private String url;

    private String title;

    public Integer getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "photoId=" + photoId +
                ", videoId=" + videoId +
                ", uploadId=" + uploadId +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
