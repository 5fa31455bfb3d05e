/*
 * Looks up the post screen's views in a source view hierarchy, stores them in the PostFragment's
 * fields and sends clicks on six of them to the fragment's handler methods; unbind later undoes
 * all of it. The constructor does the lookup and wiring once. It keeps the six clickable views in
 * its own fields so that unbind can detach their listeners after it has cleared the fragment's
 * references. Each instance can be unbound only once: a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.dradalio.governeye.ui.home.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the fragment's references.
   */
  private View tgView;
  private View lngView;
  private View cameraView;
  private View linkView;
  private View audioView;
  private View videoView;

  /**
   * Each required lookup throws if the id is absent from source or the view is not of the
   * requested type, and the quoted text names the field or method in that error. The fragment's
   * layout must therefore contain every id used here.
   */
  @UiThread
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    // view is reused for each clickable widget: it is found once, cast into the fragment field,
    // remembered for unbind, and then given its listener.
    View view;
    target.mEdtPostContent = Utils.findRequiredViewAsType(source, R.id.post_edt_txt, "field 'mEdtPostContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_txt_tg, "field 'mTxtTG' and method 'onTargetLinearClick'");
    target.mTxtTG = Utils.castView(view, R.id.post_txt_tg, "field 'mTxtTG'", TextView.class);
    tgView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a second click that arrives
    // before the first has been handled, so a quick double tap normally calls onTargetLinearClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetLinearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_txt_lng, "field 'mTxtLng' and method 'onLangLinearClick'");
    target.mTxtLng = Utils.castView(view, R.id.post_txt_lng, "field 'mTxtLng'", TextView.class);
    lngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangLinearClick();
      }
    });
    // Views with no click handler are only looked up and assigned, so unbind nulls them but has no
    // listener to remove.
    target.mrcvAttchmnt = Utils.findRequiredViewAsType(source, R.id.post_rcv_attchmnt, "field 'mrcvAttchmnt'", RecyclerView.class);
    // dividerView is assigned without a cast, so it may be any View type in the layout.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.mrltvAttchmntIcons = Utils.findRequiredViewAsType(source, R.id.post_rltv_atchmnt_btm, "field 'mrltvAttchmntIcons'", RelativeLayout.class);
    target.mrltvParent = Utils.findRequiredViewAsType(source, R.id.post_fragmnt_parent, "field 'mrltvParent'", RelativeLayout.class);
    target.rltvPostLinkPrvw = Utils.findRequiredViewAsType(source, R.id.post_layout_link_preview, "field 'rltvPostLinkPrvw'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.post_icn_camera, "field 'mPostIcnCamera' and method 'onCameraClick'");
    target.mPostIcnCamera = Utils.castView(view, R.id.post_icn_camera, "field 'mPostIcnCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_icn_link, "field 'mPostIcnLink' and method 'onLinkClick'");
    target.mPostIcnLink = Utils.castView(view, R.id.post_icn_link, "field 'mPostIcnLink'", ImageView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_icn_audio, "field 'mPostIcnAudio' and method 'onAudioClick'");
    target.mPostIcnAudio = Utils.castView(view, R.id.post_icn_audio, "field 'mPostIcnAudio'", ImageView.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_icn_video, "field 'mPostIcnVideo' and method 'onVideoClick'");
    target.mPostIcnVideo = Utils.castView(view, R.id.post_icn_video, "field 'mPostIcnVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multipleFrame = Utils.findRequiredViewAsType(source, R.id.multiple_img_layout, "field 'multipleFrame'", RelativeLayout.class);
    target.mMultiImgAttachmentTxt = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'mMultiImgAttachmentTxt'", TextView.class);
    target.videoCompressMsgCb = Utils.findRequiredViewAsType(source, R.id.cb_video_compression, "field 'videoCompressMsgCb'", CheckBox.class);
  }

  /**
   * The order matters. target is copied to a local and this.target is nulled before any field is
   * cleared, so a repeated call hits the null check and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPostContent = null;
    target.mTxtTG = null;
    target.mTxtLng = null;
    target.mrcvAttchmnt = null;
    target.dividerView = null;
    target.mrltvAttchmntIcons = null;
    target.mrltvParent = null;
    target.rltvPostLinkPrvw = null;
    target.mPostIcnCamera = null;
    target.mPostIcnLink = null;
    target.mPostIcnAudio = null;
    target.mPostIcnVideo = null;
    target.mRecyclerView = null;
    target.multipleFrame = null;
    target.mMultiImgAttachmentTxt = null;
    target.videoCompressMsgCb = null;

    // The anonymous listeners capture the fragment, so each one is removed before the view
    // reference is dropped; otherwise the views would keep the fragment reachable.
    tgView.setOnClickListener(null);
    tgView = null;
    lngView.setOnClickListener(null);
    lngView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
