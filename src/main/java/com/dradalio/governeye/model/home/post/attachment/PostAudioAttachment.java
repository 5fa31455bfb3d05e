/*
 * Write-only attachment body naming a song by song_id, plus a type string; song_id is an int, so
 * it is sent as 0 when unset.
 */
package com.dradalio.governeye.model.home.post.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostAudioAttachment {
    @SerializedName("song_id")
    @Expose
    private int songId;
    @SerializedName("type")
    @Expose
    private String type;

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
