/*
 * Extends the text post request with a link attachment under "attachment", so filter fields, body
 * and link serialize together as one JSON object.
 */
package com.dradalio.governeye.model.home.custompost;

import com.dradalio.governeye.model.home.post.attachment.PostLinkAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostLinkRequest extends CustomPostTextRequest {

  @Expose
  @SerializedName("attachment")
  private PostLinkAttachment attachment;

  public PostLinkAttachment getAttachment() {
    return this.attachment;
  }

  public void setAttachment(PostLinkAttachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Shows only the attachment, not the inherited body or filter fields.
   */
  @Override
  public String toString() {
    return "CustomPostLinkRequest{"
      + "attachment="
      + attachment
      + '}';
  }
}
