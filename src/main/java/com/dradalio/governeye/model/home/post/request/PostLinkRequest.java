/*
 * Builds the JSON body for a link post by adding a PostLinkAttachment, which Gson writes under the
 * "attachment" key, to the text fields inherited from PostTextRequest.
 */
package com.dradalio.governeye.model.home.post.request;

import com.dradalio.governeye.model.BaseModel;
import com.dradalio.governeye.model.home.post.attachment.PostLinkAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostLinkRequest extends PostTextRequest implements BaseModel{
    @SerializedName("attachment")
    @Expose
    private PostLinkAttachment attachment;

    public PostLinkAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostLinkAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Prints only the attachment, so inherited network, language and body values are left out.
     */
    @Override
    public String toString() {
        return "PostLinkRequest{" +
                "attachment=" + attachment +
                '}';
    }
}
