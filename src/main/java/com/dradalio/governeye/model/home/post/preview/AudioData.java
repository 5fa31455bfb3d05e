/*
 * Gson model for an uploaded audio entry: a song id and an upload id mapped from JSON, plus a url
 * field with no annotations.
 */
package com.dradalio.governeye.model.home.post.preview;

import com.dradalio.governeye.model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioData implements BaseModel {


    @Expose
    @SerializedName("song_id")
    private Integer songId;
    @Expose
    @SerializedName("upload_id")
    private Integer uploadId;
    private String url;

    public Integer getSongId() {
        return songId;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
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
        return "SongsData{" +
                "songId=" + songId +
                ", uploadId=" + uploadId +
                ", url='" + url + '\'' +
                '}';
    }
}
