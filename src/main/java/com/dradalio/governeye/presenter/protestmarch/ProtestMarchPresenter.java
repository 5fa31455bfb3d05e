/*
 * Presenter for the protest-march screen that turns view requests into Retrofit calls and S3
 * transfers, then reports each result back through the view's callbacks. Image, audio,
 * link-preview, booked-date and create requests are single enqueued calls. Each response is sorted
 * into session expiry (HTTP 401), a missing body, a server status of 200, or a server message.
 * Video takes a longer chain: delegateUploadVideo looks up or builds a per-path
 * VideoUploadRequest, startVideoCompression writes a compressed copy, videoUploading fetches an S3
 * folder and file id, and delegateAWSVideoUpload sends the file while holding a wake lock. The
 * compressedFiles map and each request's status are the shared state that lets a repeat call
 * resume the chain where it stopped, and delegateCancelUploadVideo uses the same map to drop a
 * transfer record.
 */
package com.dradalio.governeye.presenter.protestmarch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.LinkPreviewRequest;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.home.profile.AWSFolderResponse;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesResponse;
import com.dradalio.governeye.model.protestmarch.PmCreateRequest;
import com.dradalio.governeye.model.protestmarch.PmCreateResponse;
import com.dradalio.governeye.model.protestmarch.videoupload.ProtestAttachmentRequest;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.VideoUploadRequest;
import com.dradalio.governeye.presenter.home.post.PostPresenter.VideoUploadRequestState;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.utils.AWSUploadUtil;
import com.dradalio.governeye.utils.Base64Utils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.LocalUtil;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.videocompress.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the presenter half of ProtestMarchContract; every result, error and progress update
 * is delivered by calling methods on mView rather than by return values.
 */
public class ProtestMarchPresenter implements ProtestMarchContract.Presenter {

  /**
   * Log tag for the error logs in the image, audio and link-preview callbacks; the video upload
   * path logs under the tag "DC" instead.
   */
  private static final String TAG = "ChngeSecrtyQstnPresentr";
  private final Context mContext;
  private final ProtestMarchContract.View mView;
  /**
   * Retrofit service taken from the application object and shared by every network call in this
   * class.
   */
  private final ApiClient mNetworkApi;
  /**
   * Upload requests keyed by the original file path, so that a file chosen again continues from
   * its current upload state instead of starting over.
   */
  private HashMap<String, VideoUploadRequest> compressedFiles = new HashMap<>();
  /**
   * Transfer manager built in the constructor for mbucketName and an S3 client from AWSUploadUtil;
   * it starts new uploads, resumes earlier ones by id and deletes transfer records on cancel.
   */
  private TransferUtility mtransferUtility;
  /**
   * Constructor
   *
   * @param mContext {@link Context}
   * @param mView {@link ProtestMarchContract.View}
   */
  public ProtestMarchPresenter(Context mContext, ProtestMarchContract.View mView) {
    this.mContext = mContext;
    this.mView = mView;
    mNetworkApi = GovernEyeApplication.getClient();
    // The bucket name is read before the TransferUtility is built because the same name is passed
    // to it and later used as the target of each new upload.
    mbucketName = AWSUploadUtil.getS3BucketName();
    mtransferUtility =
        AWSUploadUtil.getTransferUtility(
            mbucketName, AWSUploadUtil.getAmazonS3Client(mContext), mContext);
  }

  /**
   * Assigned once in the constructor and passed as the bucket of each new upload in
   * delegateAWSVideoUpload.
   */
  private String mbucketName;

  /**
   * This method is used to upload Image to CN server
   *
   * @param imageFile {@link File}
   */
  @Override
  public void delegateUploadImage(@NonNull File imageFile) {
    final MultipartBody.Part file =
        MultipartBody.Part.createFormData(
            "file",
            imageFile.getName(),
            RequestBody.create(MediaType.parse("image/*"), imageFile));
    mNetworkApi
        .getImageUploadResponse(GovernEyeApplication.getFeedHeaders(), file)
        .enqueue(
            new Callback<ImageResponse>() {
              @Override
              public void onResponse(
                  Call<ImageResponse> call, Response<ImageResponse> response) {
                // Checks run in a fixed order: 401 ends the session, a missing body becomes the
                // generic network error, and only a body status of 200 counts as success; for any
                // other status the server message is shown, and String.valueOf turns an absent
                // message into the text "null".
                if (response.code() != 401) {
                  if (response.body() != null) {
                    ImageResponse imageResponse = response.body();
                    if (imageResponse.getStatus().intValue() == 200) {
                      mView.onImagePreviewResponse(imageResponse);
                    } else {
                      mView.showErrorMsg(String.valueOf(imageResponse.getMsg()));
                    }
                  } else {
                    mView.onResponseFailure(
                        new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<ImageResponse> call, Throwable t) {
                // Covers calls that produced no usable response; the throwable is logged and
                // mapped to a readable message by NetworkErrorUtil.
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
              }
            });
  }

  /**
   * This method is used to upload Audio to CN server
   *
   * @param audioFile {@link File}
   */
  @Override
  public void delegateUploadAudio(@NonNull File audioFile) {
    // The MIME type is "audio/" followed by the extension Base64Utils reports for the file, so
    // each audio format is declared with its own subtype rather than a wildcard.
    String fileExtension = Base64Utils.getFileExtension(audioFile);
    final MultipartBody.Part file =
        MultipartBody.Part.createFormData(
            "file",
            audioFile.getName(),
            RequestBody.create(MediaType.parse("audio/" + fileExtension), audioFile));
    mNetworkApi
        .getAudioUploadResponse(GovernEyeApplication.getFeedHeaders(), file)
        .enqueue(
            new Callback<AudioResponse>() {
              @Override
              public void onResponse(
                  Call<AudioResponse> call, Response<AudioResponse> response) {
                // Same order as the image upload: a 401 wins over everything, then a null body,
                // then the body's own status.
                if (response.code() != 401) {
                  if (response.body() != null) {
                    AudioResponse audioResponse = response.body();
                    if (audioResponse.getStatus().intValue() == 200) {
                      mView.onAudioPreviewResponse(audioResponse);
                    } else {
                      mView.showErrorMsg(String.valueOf(audioResponse.getMsg()));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<AudioResponse> call, Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
              }
            });
  }

  /**
   * This method is used to link Protest March to CN server
   *
   * @param pmCreateRequest {@link PmCreateRequest}
   */
  @Override
  public void delegateLinkPM(@NonNull PmCreateRequest pmCreateRequest) {
    // Sends the whole PmCreateRequest as the call body with no file part, unlike
    // delegateCreateProtestMarch, which splits it into multipart fields.
    mNetworkApi
        .createProtestMarch(GovernEyeApplication.getFeedHeaders(), pmCreateRequest)
        .enqueue(
            new Callback<PmCreateResponse>() {
              @Override
              public void onResponse(
                  Call<PmCreateResponse> call, Response<PmCreateResponse> response) {
                if (response.code() != 401) {
                  if (response.body() != null) {
                    // The status is compared as a long. A non-200 status reports the server
                    // message if there is one and the generic network error if not, both through
                    // onResponseFailure rather than showErrorMsg.
                    if (response.body().getmStatus().longValue() == 200L) {
                      mView.onProtestMarchCreateResponse(response.body());
                    } else if (response.body().getmMessage() != null) {
                      mView.onResponseFailure(new Exception(response.body().getmMessage()));
                    } else {
                      mView.onResponseFailure(
                          new Exception(mContext.getString(R.string.network_error)));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<PmCreateResponse> call, Throwable t) {
                // The mapped failure text is wrapped in an Exception so the view handles transport
                // failures the same way as server errors.
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
              }
            });
  }

  /** This method is used to create protest march on CN server */
  @Override
  public void delegateCreateProtestMarch(
      @Nullable File imageFile, @NonNull PmCreateRequest pmCreateRequest) {

    // The photo part stays null when no image was chosen and is passed to the call as null in that
    // case.
    MultipartBody.Part image = null;
    if (imageFile != null) {
      image =
          MultipartBody.Part.createFormData(
              "photo",
              imageFile.getName(),
              RequestBody.create(MediaType.parse("image/*"), imageFile));
    }
    final MultipartBody.Part file = image;
    // Title, time and description each go as a separate text/plain part; the protest time is sent
    // as its String.valueOf text.
    RequestBody requestTitle =
        RequestBody.create(MediaType.parse("text/plain"), pmCreateRequest.getTitle());
    RequestBody requestDate =
        RequestBody.create(
            MediaType.parse("text/plain"),
            String.valueOf(pmCreateRequest.getProtesttime()));
    RequestBody requestDesc =
        RequestBody.create(MediaType.parse("text/plain"), pmCreateRequest.getDescription());

    mNetworkApi
        .getCreateProtestMarchResponse(
            GovernEyeApplication.getFeedHeaders(), file, requestTitle, requestDate, requestDesc)
        .enqueue(
            new Callback<PmCreateResponse>() {
              @Override
              public void onResponse(
                  Call<PmCreateResponse> call, Response<PmCreateResponse> response) {
                // Responses are handled exactly as in delegateLinkPM, so both creation paths end
                // in onProtestMarchCreateResponse on success.
                if (response.code() != 401) {
                  if (response.body() != null) {
                    if (response.body().getmStatus().longValue() == 200L) {
                      mView.onProtestMarchCreateResponse(response.body());
                    } else if (response.body().getmMessage() != null) {
                      mView.onResponseFailure(new Exception(response.body().getmMessage()));
                    } else {
                      mView.onResponseFailure(
                          new Exception(mContext.getString(R.string.network_error)));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<PmCreateResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
              }
            });
  }

  /** This method is used to get Booked protest march dates */
  @Override
  public void delegateGetPmBookedDates() {
    // Needs only the feed headers; a body with status 200 is the only case that reaches
    // onPmBookedDatesResponse.
    mNetworkApi
        .getBookedProtestDatesResponse(GovernEyeApplication.getFeedHeaders())
        .enqueue(
            new Callback<PmBookedDatesResponse>() {
              @Override
              public void onResponse(
                  Call<PmBookedDatesResponse> call, Response<PmBookedDatesResponse> response) {
                if (response.code() != 401) {
                  if (response.body() != null) {
                    if (response.body().getStatus().intValue() == 200) {
                      mView.onPmBookedDatesResponse(response.body());
                    } else if (response.body().getMsg() != null) {
                      mView.onResponseFailure(new Exception(response.body().getMsg()));
                    } else {
                      mView.onResponseFailure(
                          new Exception(mContext.getString(R.string.network_error)));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<PmBookedDatesResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
              }
            });
  }

  /**
   * This method is used to delegate video to AWS S3
   *
   * @param videoFile {@link File}
   */
  @Override
  public void delegateUploadVideo(@NonNull File videoFile) {
    // new Handler() binds to the calling thread's Looper, so the lookup and the state switch run
    // on that thread after the current message finishes; calling this from a thread without a
    // Looper throws.
    Handler handler = new Handler();
    handler.post(
        () -> {
          // The compression preference defaults to true and is used only when a new request is
          // built; a request already in the map keeps the value it was created with.
          boolean shouldCompress =
              SharedPrefHandler.getInstance(mContext)
                  .getBoolean("v_compress", true);
          VideoUploadRequest videoUploadRequest;
          // Requests are keyed by absolute path. Choosing the same file again returns the stored
          // request and its status, while a new path, or one removed after a failed compression,
          // gets a fresh request.
          if (compressedFiles.isEmpty() || compressedFiles.get(videoFile.getAbsolutePath()) == null) {
            videoUploadRequest =
                new VideoUploadRequest(videoFile.getAbsolutePath(), shouldCompress);
            compressedFiles.put(videoFile.getAbsolutePath(), videoUploadRequest);
          } else {
            videoUploadRequest = compressedFiles.get(videoFile.getAbsolutePath());
          }

          // The status drives a resume state machine. Compression success sets COMPRESSED, a
          // fetched folder sets S3_FILENAME_RECIEVED and a finished upload sets UPLOADED. Each case
          // picks up from that point.
          switch (videoUploadRequest.getStatus()) {
            case VideoUploadRequestState.STARTED:
              // Not compressed yet
              startVideoCompression(videoUploadRequest);
              break;
            case VideoUploadRequestState.COMPRESSED:
              // Compressed, AWS folder not fetched yet
              videoUploading(videoUploadRequest);
              break;
            case VideoUploadRequestState.S3_FILENAME_RECIEVED:
              // Start with AWS uploading
              delegateAWSVideoUpload(videoUploadRequest);
              break;
            // An uploaded file is not sent again; the stored S3 path, server file id and file name
            // go straight to the view.
            case VideoUploadRequestState.UPLOADED:
              mView.onVideoPreviewResponse(
                  videoUploadRequest.getS3AbsoluteFilePath(),
                  videoUploadRequest.getGoverneyeFileID(),
                  videoUploadRequest.getS3FileName());
              break;
            // COMPLETED is only logged and nothing is sent to the view.
            case VideoUploadRequestState.COMPLETED:
              Logger.err(TAG, "File already uploaded.");
              break;
            default:
              // ignore
          }
        });
  }

  /**
   * This method is used to compress video
   *
   * @param videoUploadRequest
   */
  private void startVideoCompression(VideoUploadRequest videoUploadRequest) {
    // The compressed copy goes to the public Downloads folder, named VID_ plus a yyyyMMdd_HHmmss
    // timestamp and .mp4, formatted with the app's locale.
    String destPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath()
            + File.separator
            + "VID_"
            + new SimpleDateFormat("yyyyMMdd_HHmmss", LocalUtil.getLocale(mContext)).format(new Date())
            + ".mp4";
    // VideoCompress reports start, progress, success and failure through this listener, and the
    // request moves forward only from onSuccess.
    VideoCompress.compressVideoHigh(
        videoUploadRequest.getOrginalAbsolutefilePath(),
        destPath,
        new VideoCompress.CompressListener() {
          @Override
          public void onStart() {
            mView.onVideoCompressionStart();
          }

          @Override
          public void onSuccess() {
            // The compressed path is recorded before the status becomes COMPRESSED, so a later
            // resume from that state has a file to upload.
            videoUploadRequest.setCompressedAbsolutefilePath(destPath);
            videoUploadRequest.setStatus(VideoUploadRequestState.COMPRESSED);
            // Connectivity is checked only here, after compression has finished, so a compressed
            // file can wait for the network without being compressed again.
            if (ConnectivityUtils.isNetworkEnabled(mContext)) {
              videoUploading(videoUploadRequest);
            } else {
              // When offline the compressed file is kept and the request stays at COMPRESSED.
              mView.onResponseFailure(new Exception(mContext.getString(R.string.nonetwork)));
            }
          }

          @Override
          public void onFail() {
            // The map entry is removed on failure, so the next delegateUploadVideo call for this
            // file builds a new request and compresses from the start.
            compressedFiles.remove(videoUploadRequest.getOrginalAbsolutefilePath());
            mView.onResponseFailure(
                new Exception(mContext.getString(R.string.video_compression_fail_error)));
          }

          @Override
          public void onProgress(float percent) {
            // Math.round turns, for example, 49.6 into 50, which is shown as "50%".
            mView.onProgressChange(Math.round(percent) + "%");
          }
        });
  }

  /**
   * This method is used to call video uploading api
   *
   * @param videoUploadRequest
   */
  private void videoUploading(VideoUploadRequest videoUploadRequest) {
    // Asks the server for a folder and a file id before any bytes go to S3; the returned folder
    // decides where the video is stored.
    mNetworkApi
        .getAWSFolderResponse(GovernEyeApplication.getFeedHeaders())
        .enqueue(
            new Callback<AWSFolderResponse>() {
              @Override
              public void onResponse(
                  Call<AWSFolderResponse> call, Response<AWSFolderResponse> response) {
                if (response.code() != 401) {
                  if (response.body() != null
                      && response.body().getStatus().intValue() == 200) {
                    // The object name is the current time in milliseconds followed by .mp4.
                    String fileName = System.currentTimeMillis() + ".mp4";
                    // full file path with file name for AWS
                    String s3FileName =
                        "public/video/" + response.body().getData().getFolderName();

                    String filePath = s3FileName + fileName;
                    videoUploadRequest.setS3FilePath(filePath);
                    videoUploadRequest.setGoverneyeFileID(response.body().getData().getFileId());
                    // The S3 key and server file id are stored before the status moves on,
                    // because a resumed call at S3_FILENAME_RECIEVED uploads using them.
                    videoUploadRequest.setStatus(VideoUploadRequestState.S3_FILENAME_RECIEVED);
                    delegateAWSVideoUpload(videoUploadRequest);
                  } else {
                    // A missing body or non-200 status is reported with the HTTP code appended to
                    // the network error text, and the status stays COMPRESSED, so a retry fetches
                    // a folder again.
                    mView.onResponseFailure(
                        new Exception(
                            mContext.getString(R.string.network_error)
                                + "Response code: "
                                + response.code()));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<AWSFolderResponse> call, Throwable t) {
                // A transport failure also leaves the status at COMPRESSED.
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
              }
            });
  }

  /**
   * This method is used for AWS Video upload
   */
  @SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
  public void delegateAWSVideoUpload(VideoUploadRequest videoUploadRequest) {
    // The view is told the upload has begun before the lock and transfer setup, on both the resume
    // path and the new-upload path.
    mView.onVideoUploadingStart();
    PowerManager.WakeLock wakeLock = null;
    try {
      // The wake lock is acquired without a timeout, and it is released when the upload ends,
      // pauses, fails or is cancelled. The TAG text is used as the lock tag.
      PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
      // getSystemService may return null; then no lock is taken and wakeLock stays null, which
      // releaseWakeLock accepts.
      if (powerManager != null) {
        wakeLock =
            powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "ChngeSecrtyQstnPresentr");
        wakeLock.acquire();
      }
      Logger.inf("DC", "File to upload=>" + videoUploadRequest.getFilePathtoUploadOnS3());
      Logger.inf("DC", "File location s3=>" + videoUploadRequest.getS3FilePath());

      // AWSUploadUtil looks up a transfer the TransferUtility already holds for this request; a
      // non-null result means the transfer is resumed by its id instead of being started again.
      TransferObserver transferObserver =
          AWSUploadUtil.getTransferFileID(mtransferUtility, videoUploadRequest);

      if (transferObserver != null) {
        // Resume the in-progress upload.
        TransferObserver tranObserver = mtransferUtility.resume(transferObserver.getId());
        // The current byte counts give one progress update; for example, 2,400 of 100,000 bytes is
        // 2.4, which the int cast truncates to 2 and shows as "2%". When both counts are zero, the
        // NaN result casts to 0.
        long bytesTransffered = tranObserver.getBytesTransferred();
        long totalBytes = tranObserver.getBytesTotal();
        // Here 100% = 1 so to calculate perc of percentage we multiply perc with 100 i.e. 0.024*100 =
        // 2.4%
        int progressPerc = (int) (((float) bytesTransffered / (float) totalBytes) * 100);
        mView.onProgressChange(progressPerc + "%");
        mView.onVideoUploadingStatus(mContext.getString(R.string.resuming));
        Logger.inf("DC", "Resuming video");
        // The lock is released right away because this path attaches no new listener and does not
        // wait for the transfer to finish.
        releaseWakeLock(wakeLock);
        return;
      }

      // A new upload sends the file at getFilePathtoUploadOnS3 to the key stored by
      // videoUploading, with a public-read ACL.
      TransferObserver observer =
          mtransferUtility.upload(
              mbucketName,
              videoUploadRequest.getS3FilePath(),
              new File(videoUploadRequest.getFilePathtoUploadOnS3()),
              CannedAccessControlList.PublicRead);

      Logger.inf("DC", "Uploading video");
      // The callbacks need an effectively final copy of the lock, since wakeLock is reassigned
      // above.
      PowerManager.WakeLock finalWakeLock = wakeLock;
      observer.setTransferListener(
          new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
              // Each state change is handed 10 ms later to a Handler on the thread running this
              // callback, and the view receives every state name, not just the final ones.
              new Handler()
                  .postDelayed(
                      () -> {
                        mView.onVideoUploadingStatus(state.name());
                        // Only COMPLETED moves the request to UPLOADED and sends the preview.
                        // PAUSED is reported as a failure without changing the status, so a retry
                        // goes through the resume path.
                        if (TransferState.COMPLETED == state) {
                          Logger.inf("DC", "Upload completed");
                          // UPLOADED is set before the view is notified, so choosing the same file
                          // again takes the UPLOADED branch and skips a second upload.
                          videoUploadRequest.setStatus(VideoUploadRequestState.UPLOADED);
                          mView.onVideoPreviewResponse(
                              videoUploadRequest.getS3AbsoluteFilePath(),
                              videoUploadRequest.getGoverneyeFileID(),
                              videoUploadRequest.getS3FileName());
                          releaseWakeLock(finalWakeLock);
                        } else if (TransferState.PAUSED == state) {
                          releaseWakeLock(finalWakeLock);
                          mView.onResponseFailure(
                              new Exception("Error while upload video"), false);
                        } else if (TransferState.CANCELED == state
                            || TransferState.FAILED == state) {
                          // Cancelled and failed transfers only release the lock; the status stays
                          // S3_FILENAME_RECIEVED, so the next delegateUploadVideo call goes back
                          // through delegateAWSVideoUpload.
                          releaseWakeLock(finalWakeLock);
                        }
                      },
                      10);
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
              // Progress is posted the same way; each update recomputes the percentage from the
              // callback's byte counts and truncates it, so 99.9 shows as "99%".
              new Handler()
                  .postDelayed(
                      () -> {
                        // Here 100% = 1 so to calculate perc of percentage we multiply
                        // perc with 100 i.e. 0.024*100 = 2.4%
                        int completionProgress =
                            (int) (((float) bytesCurrent / (float) bytesTotal) * 100);
                        Logger.inf(
                            "DC",
                            "Upload percentage=>"
                                + "ID:"
                                + id
                                + "|bytesCurrent: "
                                + bytesCurrent
                                + "|bytesTotal: "
                                + bytesTotal
                                + "|"
                                + completionProgress
                                + "%");
                        mView.onProgressChange(completionProgress + "%");
                      },
                      10);
            }

            @Override
            public void onError(int id, Exception ex) {
              // An error releases the lock and reports failure, but leaves the status unchanged,
              // so a later attempt goes through the resume or new-upload path again.
              Logger.err("DC", "Error while uploading---?", ex);
              releaseWakeLock(finalWakeLock);
              mView.onResponseFailure(new Exception("Error while upload video"), false);
            }
          });
    } catch (Exception e) {
      // Any exception while setting up or resuming the transfer ends here; the lock, if one was
      // taken, is released before the failure is reported.
      Logger.err("DC", "error while uploading=", e);
      e.printStackTrace();
      releaseWakeLock(wakeLock);
      mView.onResponseFailure(new Exception("Error while upload video"), false);
    }
  }

  /**
   * Release is skipped for a null lock or one no longer held, because releasing a
   * reference-counted lock that is not held throws; this lets the completed, paused, failed, error
   * and exception paths all call it without tracking whether it already ran.
   */
  private static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }

  /**
   * This method is used to post video attachment request
   *
   * @param request {@link ProtestAttachmentRequest}
   */
  @Override
  public void delegatePostVideoRequest(@NonNull ProtestAttachmentRequest request) {
    // Posts the ProtestAttachmentRequest built by the caller; results use the same
    // PmCreateResponse handling as the other create calls.
    mNetworkApi
        .getCreateVideoProtestResponse(GovernEyeApplication.getFeedHeaders(), request)
        .enqueue(
            new Callback<PmCreateResponse>() {
              @Override
              public void onResponse(
                  Call<PmCreateResponse> call, Response<PmCreateResponse> response) {
                if (response.code() != 401) {
                  if (response.body() != null) {
                    if (response.body().getmStatus().longValue() == 200L) {
                      mView.onProtestMarchCreateResponse(response.body());
                    } else if (response.body().getmMessage() != null) {
                      mView.onResponseFailure(new Exception(response.body().getmMessage()));
                    } else {
                      mView.onResponseFailure(
                          new Exception(mContext.getString(R.string.network_error)));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<PmCreateResponse> call, Throwable t) {
                mView.onResponseFailure(new Exception(NetworkErrorUtil.getErrorMessage(mContext, t)));
                t.printStackTrace();
              }
            });
  }

  /**
   * This method is used for Link Preview request
   *
   * @param linkPreviewRequest {@link LinkPreviewRequest}
   */
  @Override
  public void delegateLinkPreviewRequest(@NonNull LinkPreviewRequest linkPreviewRequest) {
    mNetworkApi
        .getLinkPreviewResponse(GovernEyeApplication.getFeedHeaders(), linkPreviewRequest)
        .enqueue(
            new Callback<LinkPreviewResponse>() {
              @Override
              public void onResponse(
                  Call<LinkPreviewResponse> call, Response<LinkPreviewResponse> response) {
                // Link previews follow the image and audio pattern: 401 ends the session, a null
                // body becomes the network error, and non-200 statuses go to showErrorMsg.
                if (response.code() != 401) {
                  if (response.body() != null) {
                    LinkPreviewResponse linkPreviewResponse = response.body();
                    if (linkPreviewResponse.getStatus().intValue() == 200) {
                      mView.onLinkPreviewResponse(linkPreviewResponse);
                    } else {
                      mView.showErrorMsg(String.valueOf(linkPreviewResponse.getMsg()));
                    }
                  } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                  }
                } else {
                  mView.onSessionExpire();
                }
              }

              @Override
              public void onFailure(Call<LinkPreviewResponse> call, Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
              }
            });
  }

  /**
   * This method is used to cancel AWS upload dynamically
   *
   * @param videoFile {@link File}
   */
  @Override
  public void delegateCancelUploadVideo(File videoFile) {
    // Cancel runs 100 ms later on a Handler bound to the calling thread, whereas
    // delegateUploadVideo posts without a delay.
    new Handler()
        .postDelayed(
            () -> {
              boolean shouldCompress =
                  SharedPrefHandler.getInstance(mContext)
                      .getBoolean("v_compress", true);
              VideoUploadRequest videoUploadRequest;
              // The lookup builds and stores a request when the path is unknown, as in
              // delegateUploadVideo, so the map gains an entry even for a file that was never
              // uploaded.
              if (compressedFiles.isEmpty()
                  || compressedFiles.get(videoFile.getAbsolutePath()) == null) {
                videoUploadRequest =
                    new VideoUploadRequest(videoFile.getAbsolutePath(), shouldCompress);
                compressedFiles.put(videoFile.getAbsolutePath(), videoUploadRequest);
              } else {
                videoUploadRequest = compressedFiles.get(videoFile.getAbsolutePath());
              }
              TransferObserver transferObserver =
                  AWSUploadUtil.getTransferFileID(mtransferUtility, videoUploadRequest);
              // For a known transfer, its record is deleted from the TransferUtility, the observer
              // re-reads its state and its listener is removed so no further callbacks reach the
              // view; the request's status and map entry stay as they were.
              if (transferObserver != null) {
                mtransferUtility.deleteTransferRecord(transferObserver.getId());
                transferObserver.refresh();
                transferObserver.cleanTransferListener();
              }
            },
            100);
  }
}
