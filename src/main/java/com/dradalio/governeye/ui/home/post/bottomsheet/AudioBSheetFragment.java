/*
 * A bottom sheet that records the microphone to a timestamped .3gpp file on external storage,
 * plays the clip back, and then discards it or hands its path to the host. The record button
 * toggles on isStartClicked and isFirstTime: the first tap starts MediaRecorder and the timer, the
 * second stops both and shows the options row, and later taps do nothing until resetAudio restores
 * both flags. Playback toggles with isPlayClicked and uses the same timer Runnable and startTime.
 * The host Context has to implement AudioCallBack, because sendAudio calls it.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradalio.governeye.R;
import com.dradalio.governeye.utils.Base64Utils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.RequestPermissionUtil;

import java.io.IOException;

public class AudioBSheetFragment extends BottomSheetDialogFragment {

  private static final String TAG = "LangBSheetFragment";
  private static final int RECORD_AUDIO_PERMISSION = 1;
  @BindView(R.id.img_audio_record)
  ImageView mImgAudio;
  @BindView(R.id.img_audio_play)
  ImageView mImgPlay;
  @BindView(R.id.txt_timer)
  TextView mTxtTimer;
  @BindView(R.id.linear_audio)
  LinearLayout mLinearAudioOptions;
  private AudioCallBack mCallback;
  /**
   * Because this field is static, a single recorder is shared by every instance of this class
   * rather than held per fragment.
   */
  private static MediaRecorder mediaRecorder;
  private MediaPlayer mediaPlayer;

  /**
   * Set once in onCreateView, so recording, playback, deletion and sending all use the same file
   * until the view is created again.
   */
  private String audioFilePath;
  private boolean isStartClicked = false;
  private boolean isPlayClicked = false;
  /**
   * isFirstTime guards the stop branch, so once recording has stopped, further record taps are
   * ignored until resetAudio sets it back to true.
   */
  private boolean isFirstTime = true;
  private long startTime = 0L;
  private Handler timerHandler = new Handler();
  /**
   * The timer state is read by updateTimerThread, which displays timeSwapBuff plus the
   * milliseconds since startTime.
   */
  long timeInMilliseconds = 0L;
  long timeSwapBuff = 0L;
  long updatedTime = 0L;

  /**
   * If the host does not implement AudioCallBack, the failure is only logged and mCallback stays
   * null.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      mCallback = (AudioCallBack) context;
    } catch (ClassCastException e) {
      Log.e(TAG, "onAttach: Activitiy must implements TargetGpCallback interface",e);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_audio_bottom_sheet, container, false);
    ButterKnife.bind(this, view);
    // The file name is the current time in milliseconds, so each view creation records to a new
    // file.
    String timeStamp = "" + System.currentTimeMillis();
    audioFilePath =
        Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + timeStamp + ".3gpp";
    playAnimation(mImgAudio);
    return view;
  }

  /**
   * zoomin and zoomout start each other from their end listeners, which makes the record button
   * pulse continuously.
   */
  private void playAnimation(ImageView imageView) {
    Animation zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomin);
    Animation zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.zoomout);
    imageView.setAnimation(zoomin);
    imageView.setAnimation(zoomout);

    zoomin.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        imageView.startAnimation(zoomout);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    zoomout.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        imageView.startAnimation(zoomin);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  private void stopAnimation(ImageView imageView) {
    imageView.setAnimation(null);
  }

  @OnClick(R.id.img_audio_record)
  void startRecordAudio() {

    // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are needed because the recorder writes to
    // external storage. If either one is missing, the tap only requests them, and the user has to
    // tap again after granting.
    if (RequestPermissionUtil.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO) &&
        RequestPermissionUtil.checkPermission(getActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

      if (!isStartClicked) {
        stopAnimation(mImgAudio);
        isStartClicked = true;
        mImgAudio.setImageDrawable(getResources().getDrawable(R.drawable.stop));
        mLinearAudioOptions.setVisibility(View.GONE);
        if (hasMicrophone()) {
          try {
            // startTime is set before the first tick is posted, so the display starts at 00:00.
            startTime = SystemClock.uptimeMillis();
            timerHandler.postDelayed(updateTimerThread, 0);
            recordAudio();
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          Toast.makeText(getActivity(), getString(R.string.micerror), Toast.LENGTH_SHORT).show();
        }
      } else {
        // The stop branch removes the timer callbacks, stops the recorder, and shows the options
        // row so the clip can be played, discarded or sent.
        if (isFirstTime) {
          isFirstTime = false;
          stopAnimation(mImgAudio);
          mImgAudio.setImageDrawable(getResources().getDrawable(R.drawable.microphone));
          timerHandler.removeCallbacks(updateTimerThread);
          stopRecording();
          mLinearAudioOptions.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // The result arrives in onRequestPermissionsResult, which only reports the outcome and
      // starts nothing.
      requestPermissions(
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
          RECORD_AUDIO_PERMISSION);
    }
  }

  @OnClick(R.id.img_audio_play)
  void playAudio() {
    // Each play creates and synchronously prepares a new MediaPlayer. A second tap and playback
    // completion both lead to resetTimer, which releases the player.
    if (!isPlayClicked) {
      isPlayClicked = true;
      mImgPlay.setImageDrawable(getResources().getDrawable(R.drawable.audiopause));
      try {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(audioFilePath);
        mediaPlayer.prepare();
        mediaPlayer.start();
        // startTime is reset here, so during playback the timer counts from zero rather than
        // showing the length of the recording.
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(updateTimerThread, 0);
        mediaPlayer.setOnCompletionListener(mediaPlayer -> resetTimer());
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      resetTimer();
    }
  }

  /**
   * Puts the play button back in its idle state: it clears the flag, stops the timer, restores the
   * play icon and releases the player. Any exception is logged rather than rethrown.
   */
  private void resetTimer(){
    try {

      isPlayClicked = false;
      timerHandler.removeCallbacks(updateTimerThread);
      mImgPlay.setImageDrawable(getResources().getDrawable(R.drawable.playaudio));
      resetMediaPlayer();
    } catch (Exception e) {
      Logger.err(TAG, "Exception in resetTimer",e);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // The player is released whenever the sheet stops, so no playback continues after that.
    resetMediaPlayer();

  }

  @Override
  public void onDestroy() {
    // Stops the timer and any recording in progress. stopRecording does nothing when the static
    // recorder is null.
    timerHandler.removeCallbacks(updateTimerThread);
    stopRecording();
    super.onDestroy();
  }

  private void resetMediaPlayer(){
    try {
      // Any existing player is reset and released, and stopped first if still playing. After
      // that, mediaPlayer is null.
      if (mediaPlayer != null) {
        timerHandler.removeCallbacks(updateTimerThread);
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }catch (Exception e){
      Logger.err(TAG, "exception in resetmediPlayer",e);
    }
  }

  @OnClick(R.id.img_audio_reset)
  void resetAudio() {
    // Returns the sheet to its idle state. Both record flags are reset so the next tap records
    // again, the file at audioFilePath is deleted, and the same path is reused for the next
    // recording.
    isStartClicked = false;
    isFirstTime = true;
    mLinearAudioOptions.setVisibility(View.GONE);
    Base64Utils.deleteAudioFile(audioFilePath);
    timerHandler.removeCallbacks(updateTimerThread);
    mTxtTimer.setText(getResources().getString(R.string.audiostart));

    playAnimation(mImgAudio);
    resetMediaPlayer();
  }

  @OnClick(R.id.img_audio_send)
  void sendAudio() {
    // The player is released before the path is handed to the host, and then the sheet is
    // dismissed.
    resetMediaPlayer();
    mCallback.onAudioRecorded(audioFilePath);
    dismiss();
  }

  /**
   * Worked example: 75,400 ms elapsed gives secs 75, then mins 1 and secs 15, displayed as 01:15.
   * postDelayed(this, 0) reposts the Runnable at once, so the text keeps updating until
   * removeCallbacks is called.
   */
  private Runnable updateTimerThread = new Runnable() {

    public void run() {
      timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
      updatedTime = timeSwapBuff + timeInMilliseconds;
      int secs = (int) (updatedTime / 1000);
      int mins = secs / 60;
      secs = secs % 60;
      mTxtTimer.setText(
          "" + String.format("%02d", mins) + ":" + String.format("%02d", secs));
      timerHandler.postDelayed(this, 0);
    }

  };

  private boolean hasMicrophone() {
    // Returns false while the fragment has no activity.
    if (getActivity() != null) {
      return getActivity().getPackageManager()
          .hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
    return false;
  }

  /**
   * The setters run in the order MediaRecorder requires: source, output format, output file,
   * encoder, then prepare and start. On any failure the recorder is released, and resetAudio
   * restores the idle screen and deletes the file.
   */
  private void recordAudio() throws IOException {
    try {
      mediaRecorder = new MediaRecorder();
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
      mediaRecorder.setOutputFile(audioFilePath);
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      mediaRecorder.prepare();
      mediaRecorder.start();
    } catch (Exception e) {
      e.printStackTrace();
      if (mediaRecorder != null) {
        mediaRecorder.release();
        mediaRecorder = null;
      }
      mImgAudio.setImageDrawable(getResources().getDrawable(R.drawable.microphone));
      resetAudio();
    }

  }

  private void stopRecording() {
    try {
      if (mediaRecorder != null) {
        try {
          // stop can throw when no valid audio has been captured yet. The finally block still
          // resets and releases the recorder, and the outer catch only prints the exception.
          mediaRecorder.stop();
        } finally {
          mediaRecorder.reset();
          mediaRecorder.release();
          mediaRecorder = null;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case RECORD_AUDIO_PERMISSION:
        // Both results must be granted, at indexes 0 and 1 in the order requested. Granting only
        // logs, and the user has to tap record again.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          Log.d(TAG, "onRequestPermissionsResult: premission granted");
        } else {
          Toast.makeText(getActivity(), getString(R.string.audiotoast), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  public interface AudioCallBack {
    void onAudioRecorded(String audioPath);
  }

}
