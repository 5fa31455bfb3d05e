/*
 * Adds a link attachment to the fields of PmCreateRequest under the "attachment" key. @Expose
 * keeps it in the output when Gson only writes exposed fields.
 */
package com.dradalio.governeye.model.protestmarch;

import com.dradalio.governeye.model.home.post.attachment.PostLinkAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtestLinkRequest extends PmCreateRequest {

    @Expose
    @SerializedName("attachment")
    private PostLinkAttachment attachment;

    public PostLinkAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PostLinkAttachment attachment) {
        this.attachment = attachment;
    }

}
