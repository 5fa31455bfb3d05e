/*
 * Adds an audio attachment to the fields inherited from PmCreateRequest. Gson sends it under
 * "attachment", and @Expose keeps it in the output even when Gson skips fields that lack that
 * mark.
 */
package com.dradalio.governeye.model.protestmarch;

import com.dradalio.governeye.model.home.post.attachment.PostAudioAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtestAudioRequest extends PmCreateRequest {

    @Expose
    @SerializedName("attachment")
    private PostAudioAttachment attachment;

    public void setAttachment(PostAudioAttachment attachment) {
        this.attachment = attachment;
    }

}
