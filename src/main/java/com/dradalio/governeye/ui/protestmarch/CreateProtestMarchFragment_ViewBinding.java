/*
 * Connects a CreateProtestMarchFragment to the views of its layout. The constructor looks up each
 * view by resource id under the given root and stores it in the matching fragment field, and
 * unbind later sets all those fields back to null. The pairing is one-shot: once unbind has run,
 * this object holds no target and a second unbind throws. Fields are matched by id, not by name,
 * so renaming an id in the layout must be mirrored here.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class CreateProtestMarchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, and that null value is what marks the
   * bindings as already released.
   */
  private CreateProtestMarchFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. Every view listed is
   * required, so a missing id or a view of another type makes findRequiredViewAsType throw, with
   * the quoted field name in the message, rather than leave a field null.
   */
  @UiThread
  public CreateProtestMarchFragment_ViewBinding(CreateProtestMarchFragment target, View source) {
    this.target = target;

    // Text inputs for title, time and description follow; the time field takes the view with id
    // et_protest_date.
    target.etProtestTitle = Utils.findRequiredViewAsType(source, R.id.et_protest_title, "field 'etProtestTitle'", EditText.class);
    target.etProtestTime = Utils.findRequiredViewAsType(source, R.id.et_protest_date, "field 'etProtestTime'", EditText.class);
    target.etProtestDesc = Utils.findRequiredViewAsType(source, R.id.et_protest_desc, "field 'etProtestDesc'", EditText.class);
    // Attachment icons come as pairs of a plain id and a _keyboard id, and each id gets its own
    // field.
    target.btnAttachFile = Utils.findRequiredViewAsType(source, R.id.post_icn_camera, "field 'btnAttachFile'", ImageView.class);
    target.btnAttachImage = Utils.findRequiredViewAsType(source, R.id.post_icn_camera_keyboard, "field 'btnAttachImage'", ImageView.class);
    target.btnAttachVideoMV = Utils.findRequiredViewAsType(source, R.id.post_icn_video, "field 'btnAttachVideoMV'", ImageView.class);
    target.btnAttachVideo = Utils.findRequiredViewAsType(source, R.id.post_icn_video_keyboard, "field 'btnAttachVideo'", ImageView.class);
    target.mRltvAtchdImg = Utils.findRequiredViewAsType(source, R.id.attched_img, "field 'mRltvAtchdImg'", RelativeLayout.class);
    target.mSelectedImage = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'mSelectedImage'", ImageView.class);
    target.mImgCross = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImgCross'", ImageView.class);
    target.crossImg = Utils.findRequiredViewAsType(source, R.id.post_iv_cross, "field 'crossImg'", ImageView.class);
    target.mAttachmentTxt = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'mAttachmentTxt'", TextView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.protest_parent_layout, "field 'mParentLayout'", RelativeLayout.class);
    target.mAttachmentBottom = Utils.findRequiredViewAsType(source, R.id.layout_media_attachment_bottom, "field 'mAttachmentBottom'", LinearLayout.class);
    target.layoutMultipleImg = Utils.findRequiredViewAsType(source, R.id.multiple_img_layout, "field 'layoutMultipleImg'", RelativeLayout.class);
    target.mBottomAttachmentLayout = Utils.findRequiredViewAsType(source, R.id.post_rltv_atchmnt_btm, "field 'mBottomAttachmentLayout'", RelativeLayout.class);
    target.linkKeyboardPost = Utils.findRequiredViewAsType(source, R.id.post_icn_link_keyboard, "field 'linkKeyboardPost'", ImageView.class);
    target.linkPost = Utils.findRequiredViewAsType(source, R.id.post_link, "field 'linkPost'", ImageView.class);
    target.previewImg = Utils.findRequiredViewAsType(source, R.id.post_img_preview, "field 'previewImg'", ImageView.class);
    target.audioLinkPreview = Utils.findRequiredViewAsType(source, R.id.layout_img_preview, "field 'audioLinkPreview'", LinearLayout.class);
    target.linkItemPreview = Utils.findRequiredViewAsType(source, R.id.post_link_linear, "field 'linkItemPreview'", LinearLayout.class);
    target.audioPost = Utils.findRequiredViewAsType(source, R.id.post_audio, "field 'audioPost'", ImageView.class);
    target.audioKeyboardPost = Utils.findRequiredViewAsType(source, R.id.post_icn_audio_keyboard, "field 'audioKeyboardPost'", ImageView.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.link_post, "field 'linkLayout'", RelativeLayout.class);
    target.linkPreviewTxt = Utils.findRequiredViewAsType(source, R.id.txt_link_attachment, "field 'linkPreviewTxt'", TextView.class);
    // The list view is stored unconfigured; setting its layout manager and adapter is left to the
    // fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleImgAttachment = Utils.findRequiredViewAsType(source, R.id.txt_multiple_attachment, "field 'multipleImgAttachment'", TextView.class);
    target.videoCompressMsgCb = Utils.findRequiredViewAsType(source, R.id.cb_video_compression, "field 'videoCompressMsgCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProtestMarchFragment target = this.target;
    // The target is copied into a local and cleared before the fields are nulled, so a repeated
    // call sees null here and fails at once rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A binding added above needs a
    // matching null assignment in this list, or the fragment keeps a reference to a view from a
    // destroyed layout.
    target.etProtestTitle = null;
    target.etProtestTime = null;
    target.etProtestDesc = null;
    target.btnAttachFile = null;
    target.btnAttachImage = null;
    target.btnAttachVideoMV = null;
    target.btnAttachVideo = null;
    target.mRltvAtchdImg = null;
    target.mSelectedImage = null;
    target.mImgCross = null;
    target.crossImg = null;
    target.mAttachmentTxt = null;
    target.mParentLayout = null;
    target.mAttachmentBottom = null;
    target.layoutMultipleImg = null;
    target.mBottomAttachmentLayout = null;
    target.linkKeyboardPost = null;
    target.linkPost = null;
    target.previewImg = null;
    target.audioLinkPreview = null;
    target.linkItemPreview = null;
    target.audioPost = null;
    target.audioKeyboardPost = null;
    target.linkLayout = null;
    target.linkPreviewTxt = null;
    target.recyclerView = null;
    target.multipleImgAttachment = null;
    target.videoCompressMsgCb = null;
  }
}
