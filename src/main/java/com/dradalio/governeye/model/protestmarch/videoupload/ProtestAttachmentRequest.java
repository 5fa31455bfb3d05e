/*
 * Protest creation body plus an attachment object; Gson serializes the inherited title,
 * protesttime and description together with attachment.
 */
package com.dradalio.governeye.model.protestmarch.videoupload;

import com.dradalio.governeye.model.protestmarch.PmCreateRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProtestAttachmentRequest extends PmCreateRequest {
    @SerializedName("attachment")
    @Expose
    private Attachment attachment;

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
