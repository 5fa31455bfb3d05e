/*
 * Builds the JSON body for an audio post by adding a PostAudioAttachment, which Gson writes under
 * the "attachment" key, to the text fields inherited from PostTextRequest.
 */
package com.dradalio.governeye.model.home.post.request;

import com.dradalio.governeye.model.BaseModel;
import com.dradalio.governeye.model.home.post.attachment.PostAudioAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostAudioRequest extends PostTextRequest implements BaseModel {
    @SerializedName("attachment")
    @Expose
    private PostAudioAttachment attachment;

    public PostAudioAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostAudioAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Prints only the attachment, so the inherited network, language and body values do not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "PostAudioRequest{" +
                "attachment=" + attachment +
                '}';
    }
}
