/*
 * Binds the audio sheet's record and play ImageViews, timer text and options row into
 * AudioBSheetFragment's fields, and sends clicks on four buttons to startRecordAudio, playAudio,
 * resetAudio and sendAudio. The reset and send buttons are only found so their listeners can be
 * attached; they are not stored on the fragment. unbind nulls the fragment's fields and removes
 * all four listeners, and it can run only once per instance.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class AudioBSheetFragment_ViewBinding implements Unbinder {
  private AudioBSheetFragment target;

  /**
   * Kept so unbind can detach the listeners. The fragment has no field for the reset or send
   * views, so these are the only references to them.
   */
  private View recordView;
  private View playView;
  private View resetView;
  private View sendView;

  @UiThread
  public AudioBSheetFragment_ViewBinding(final AudioBSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_audio_record, "field 'mImgAudio' and method 'startRecordAudio'");
    target.mImgAudio = Utils.castView(view, R.id.img_audio_record, "field 'mImgAudio'", ImageView.class);
    recordView = view;
    // Clicks go through the debouncing listener, which ignores a second click that arrives before
    // the first has been handled. This stops a quick double tap on record from being taken as
    // start and then stop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startRecordAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_audio_play, "field 'mImgPlay' and method 'playAudio'");
    target.mImgPlay = Utils.castView(view, R.id.img_audio_play, "field 'mImgPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudio();
      }
    });
    target.mTxtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'mTxtTimer'", TextView.class);
    target.mLinearAudioOptions = Utils.findRequiredViewAsType(source, R.id.linear_audio, "field 'mLinearAudioOptions'", LinearLayout.class);
    // The error description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.img_audio_reset, "method 'resetAudio'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_audio_send, "method 'sendAudio'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAudio();
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a second unbind throws
   * IllegalStateException instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioBSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAudio = null;
    target.mImgPlay = null;
    target.mTxtTimer = null;
    target.mLinearAudioOptions = null;

    recordView.setOnClickListener(null);
    recordView = null;
    playView.setOnClickListener(null);
    playView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
