/*
 * Extends the text post request with an audio attachment under the "attachment" key, so one JSON
 * object carries the filter fields, the body text and the audio.
 */
package com.dradalio.governeye.model.home.custompost;

import com.dradalio.governeye.model.home.post.attachment.PostAudioAttachment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomPostAudioRequest extends CustomPostTextRequest {

  @Expose
  @SerializedName("attachment")
  private PostAudioAttachment attachment;

  public PostAudioAttachment getAttachment() {
    return this.attachment;
  }

  public void setAttachment(PostAudioAttachment attachment) {
    this.attachment = attachment;
  }

  /**
   * Prints only the attachment; the inherited body and filter fields are not part of this string.
   */
  @Override
  public String toString() {
    return "CustomPostAudioRequest{"
      + "attachment="
      + attachment
      + '}';
  }
}
