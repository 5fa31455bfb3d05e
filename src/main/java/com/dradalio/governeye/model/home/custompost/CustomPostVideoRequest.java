/*
 * Extends the text post request with a video attachment under "attachment", so filter fields, body
 * text and video serialize as one JSON object.
 */
package com.dradalio.governeye.model.home.custompost;

import com.dradalio.governeye.model.home.post.attachment.PostVideoAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostVideoRequest extends CustomPostTextRequest {

  @Expose
  @SerializedName("attachment")
  private PostVideoAttachment attachment;

  public PostVideoAttachment getAttachment() {
    return this.attachment;
  }

  public void setAttachment(PostVideoAttachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Shows only the attachment, leaving out the inherited body and filter values.
   */
  @Override
  public String toString() {
    return "CustomPostVideoRequest{"
      + "attachment="
      + attachment
      + '}';
  }
}
