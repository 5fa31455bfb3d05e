package com.dradalio.governeye.model.home.post.request;

import com.dradalio.governeye.model.BaseModel;
import com.dradalio.governeye.model.home.post.attachment.PostVideoAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Video variant, sent under "attachment". The superclass must leave that JSON name free, or Gson
 * fails on the duplicate.
 */
public class PostVideoRequest extends PostTextRequest implements BaseModel{
    @SerializedName("attachment")
    @Expose
    private PostVideoAttachment attachment;

    public PostVideoAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostVideoAttachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Prints only the attachment, not the inherited text fields.
     */
    @Override
    public String toString() {
        return "PostVideoRequest{" +
                "attachment=" + attachment +
                '}';
    }
}
