/*
 * Extends the text post request with an image attachment under the "attachment" key, so the filter
 * fields, body text and image go out in one JSON object.
 */
package com.dradalio.governeye.model.home.custompost;

import com.dradalio.governeye.model.home.post.attachment.PostImageAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostImageRequest extends CustomPostTextRequest {

  @Expose
  @SerializedName("attachment")
  private PostImageAttachment attachment;

  public PostImageAttachment getAttachment() {
    return this.attachment;
  }

  public void setAttachment(PostImageAttachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Shows just the attachment; the inherited body and filter values are left out of this string.
   */
  @Override
  public String toString() {
    return "CustomPostImageRequest{"
      + "attachment="
      + attachment
      + '}';
  }
}
