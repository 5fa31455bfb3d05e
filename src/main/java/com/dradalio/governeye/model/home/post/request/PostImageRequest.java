/*
 * Builds the JSON body for an image post by adding a PostImageAttachment, which Gson writes under
 * the "attachment" key, to the text fields inherited from PostTextRequest.
 */
package com.dradalio.governeye.model.home.post.request;

import com.dradalio.governeye.model.BaseModel;
import com.dradalio.governeye.model.home.post.attachment.PostImageAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostImageRequest extends PostTextRequest implements BaseModel{
    @SerializedName("attachment")
    @Expose
    private PostImageAttachment attachment;

    public PostImageAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostImageAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Prints only the attachment, so the inherited network, language and body values do not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "PostImageRequest{" +
                "attachment=" + attachment +
                '}';
    }
}
