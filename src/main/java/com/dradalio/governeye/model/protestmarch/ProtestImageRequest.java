/*
 * Adds an image attachment to the fields of PmCreateRequest, sent under the "attachment" key.
 * @Expose keeps it in the JSON when Gson is set to exclude fields without the mark.
 */
package com.dradalio.governeye.model.protestmarch;

import com.dradalio.governeye.model.home.post.attachment.PostImageAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtestImageRequest extends PmCreateRequest {

    @Expose
    @SerializedName("attachment")
    private PostImageAttachment attachment;

    public PostImageAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostImageAttachment attachment) {
        this.attachment = attachment;
    }

}
