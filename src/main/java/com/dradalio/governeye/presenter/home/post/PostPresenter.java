/*
 * Sends the post, comment, edit, link-preview and attachment requests of a compose screen, and
 * runs a multi-step video upload, reporting results to the PostContractor.View it was built with.
 * Each network method enqueues one Retrofit call with the feed headers and sorts the reply the
 * same way: HTTP 401 ends the session, an empty body is a network error, and the body's own status
 * field chooses between success and the server's message. A video goes from compression, to a
 * server request for a folder and file id, to an S3 transfer. The step reached is kept in a
 * VideoUploadRequest stored in compressedFiles under the file's path. Pause, cancel and upload all
 * read that shared map, and uploadWakeLocks holds the screen-dim wake lock taken for each path
 * while its transfer runs.
 */
package com.dradalio.governeye.presenter.home.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.LinkPreviewRequest;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.custompost.CustomPostAudioRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostImageRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostLinkRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostTextRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostVideoRequest;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.post.preview.AttachmentPreviewRequest;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.home.post.preview.VideoResponse;
import com.dradalio.governeye.model.home.post.request.PostAudioRequest;
import com.dradalio.governeye.model.home.post.request.PostImageRequest;
import com.dradalio.governeye.model.home.post.request.PostLinkRequest;
import com.dradalio.governeye.model.home.post.request.PostTextRequest;
import com.dradalio.governeye.model.home.post.request.PostVideoRequest;
import com.dradalio.governeye.model.home.profile.AWSFolderResponse;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.DatabaseHandler;
import com.dradalio.governeye.presenter.VideoUploadRequest;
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

public class PostPresenter implements PostContractor.Presenter {

    /**
     * Log tag for most messages here, also passed as the tag of every wake lock that
     * delegateAWSVideoUpload creates.
     */
    private static final String TAG = "PostPresenter";
    /**
     * Built once in the constructor for the bucket below. Pause, cancel, resume and new uploads
     * all go through this one instance, so a transfer id found by one call can be used by the
     * others.
     */
    private TransferUtility mtransferUtility;
    /**
     * Bucket name read once from AWSUploadUtil; new uploads in delegateAWSVideoUpload are sent to
     * it.
     */
    private String mbucketName;
    private final Context mContext;
    private final PostContractor.View mView;
    private final DatabaseHandler mDbHandler;
    private final ApiClient mNetworkApi;
    /**
     * Upload progress of each video, keyed by the absolute path of the file the caller passed in.
     * The entry is created on the first pause, cancel or upload call for a path and then changed
     * in place as steps finish. A repeated delegateUploadVideo therefore continues from the stored
     * status instead of starting over. Only the compression-failure branch removes an entry.
     */
    private HashMap<String, VideoUploadRequest> compressedFiles = new HashMap<>();
    /**
     * Wake locks keyed by original file path. There is at most one per path, because
     * delegateAWSVideoUpload releases any existing lock before storing a new one, and
     * releaseUploadWakeLock removes the entry as it releases it.
     */
    private final HashMap<String, PowerManager.WakeLock> uploadWakeLocks = new HashMap<>();

    /**
     * Takes the view that receives the callbacks. The database handler, API client, bucket name
     * and transfer utility are fetched here once and reused by every request this presenter makes.
     */
    public PostPresenter(Context mContext, PostContractor.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mDbHandler = DatabaseHandler.getInstance(mContext);
        this.mNetworkApi = GovernEyeApplication.getClient();
        mbucketName = AWSUploadUtil.getS3BucketName();
        mtransferUtility = AWSUploadUtil.getTransferUtility(mbucketName, AWSUploadUtil.getAmazonS3Client(mContext), mContext);
    }

    /**
     * Sends a text comment through postComment. Like every network method here it returns at once,
     * and the outcome reaches the view later, from the Retrofit callback.
     */
    @Override
    public void delegateCommentPostTextRequest(@NonNull PostTextRequest postTextRequest) {
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), postTextRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                // HTTP 401 is checked before the body is looked at and goes to onSessionExpire.
                // Every other HTTP code falls through to the body checks.
                if (response.code() != 401) {
                    // Retrofit returns a null body for non-2xx replies, so a server error such as
                    // HTTP 500 lands in the network_error branch below rather than in
                    // showErrorMsg.
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            // Success is decided by the status field inside the body, not by the
                            // HTTP code. An HTTP 200 reply whose body holds status 400 goes to
                            // showErrorMsg with the server's own message.
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        // An empty body is reported through onResponseFailure with the generic
                        // network_error string, not through showErrorMsg like the other failures.
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                // Transport failures, such as no connection, a timeout or a body that cannot be
                // converted, are logged and turned into readable text by NetworkErrorUtil. They
                // reach the view through showErrorMsg, not onResponseFailure.
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Creates a new text post through getCreatePostResponse. Reply handling is the same as for the
     * text comment, and success goes to onPostResponse.
     */
    @Override
    public void delegatePostTextRequest(@NonNull PostTextRequest postTextRequest) {
        mNetworkApi.getCreatePostResponse(GovernEyeApplication.getFeedHeaders(), postTextRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Custom posts use getCreateCustomPostResponse and report success through onCustomPostResponse
     * instead of onPostResponse. The 401, empty-body and transport-failure branches are unchanged.
     */
    @Override
    public void delegateCustomPostTextRequest(@NonNull CustomPostTextRequest customPostTextRequest) {
        mNetworkApi.getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), customPostTextRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onCustomPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Link posts go to the same getCreatePostResponse call as text, image, audio and video posts;
     * only the request object differs. Success goes to onPostResponse.
     */
    @Override
    public void delegatePostLinkRequest(@NonNull PostLinkRequest postLinkRequest) {
        mNetworkApi.getCreatePostResponse(GovernEyeApplication.getFeedHeaders(), postLinkRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Custom link post through getCreateCustomPostResponse. A status-200 body is handed to
     * onCustomPostResponse.
     */
    @Override
    public void delegateCustomPostLinkRequest(@NonNull CustomPostLinkRequest customPostLinkRequest) {
        mNetworkApi.getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), customPostLinkRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onCustomPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Asks the server for a preview of a link. A status-200 body is passed whole to
     * onLinkPreviewResponse, so the view reads the preview fields from that object.
     */
    @Override
    public void delegateLinkPreviewRequest(@NonNull LinkPreviewRequest linkPreviewRequest) {
        mNetworkApi.getLinkPreviewResponse(GovernEyeApplication.getFeedHeaders(), linkPreviewRequest).enqueue(new Callback<LinkPreviewResponse>() {
            @Override
            public void onResponse(@NonNull Call<LinkPreviewResponse> call, @NonNull Response<LinkPreviewResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        LinkPreviewResponse linkPreviewResponse = response.body();
                        if (linkPreviewResponse != null) {
                            if (linkPreviewResponse.getStatus() == 200) {
                                mView.onLinkPreviewResponse(linkPreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(linkPreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<LinkPreviewResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Requests preview data for an image attachment. The success callback, onImagePreviewResponse,
     * is also the one delegateUploadImage uses, so replies from both paths reach the same view
     * method.
     */
    @Override
    public void delegateImagePreviewRequest(@NonNull AttachmentPreviewRequest attachmentPreviewRequest) {
        mNetworkApi.getImagePreviewResponse(GovernEyeApplication.getFeedHeaders(), attachmentPreviewRequest).enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(@NonNull Call<ImageResponse> call, @NonNull Response<ImageResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ImageResponse imagePreviewResponse = response.body();
                        if (imagePreviewResponse != null) {
                            if (imagePreviewResponse.getStatus() == 200) {
                                mView.onImagePreviewResponse(imagePreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(imagePreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ImageResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Audio counterpart of the image preview request. onAudioPreviewResponse is also the callback
     * of delegateUploadAudio.
     */
    @Override
    public void delegateAudioPreviewRequest(@NonNull AttachmentPreviewRequest attachmentPreviewRequest) {
        mNetworkApi.getAudioPreviewResponse(GovernEyeApplication.getFeedHeaders(), attachmentPreviewRequest).enqueue(new Callback<AudioResponse>() {
            @Override
            public void onResponse(@NonNull Call<AudioResponse> call, @NonNull Response<AudioResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        AudioResponse audioPreviewResponse = response.body();
                        if (audioPreviewResponse != null) {
                            if (audioPreviewResponse.getStatus() == 200) {
                                mView.onAudioPreviewResponse(audioPreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(audioPreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AudioResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Video preview request. Success uses the one-argument onVideoPreviewResponse, not the
     * three-argument form that the S3 upload path calls with the S3 path, file id and file name.
     */
    @Override
    public void delegateVideoPreviewRequest(@NonNull AttachmentPreviewRequest attachmentPreviewRequest) {
        mNetworkApi.getVideoPreviewResponse(GovernEyeApplication.getFeedHeaders(), attachmentPreviewRequest).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(@NonNull Call<VideoResponse> call, @NonNull Response<VideoResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        VideoResponse videoPreviewResponse = response.body();
                        if (videoPreviewResponse != null) {
                            if (videoPreviewResponse.getStatus() == 200) {
                                mView.onVideoPreviewResponse(videoPreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(videoPreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Creates an image post through getCreatePostResponse. Only the request object is sent here,
     * with no multipart file part, unlike delegateUploadImage.
     */
    @Override
    public void delegatePostImageRequest(@NonNull PostImageRequest postImageRequest) {
        mNetworkApi.getCreatePostResponse(GovernEyeApplication.getFeedHeaders(), postImageRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Custom image post through getCreateCustomPostResponse, answered through
     * onCustomPostResponse.
     */
    @Override
    public void delegateCustomPostImageRequest(@NonNull CustomPostImageRequest customPostImageRequest) {
        mNetworkApi.getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), customPostImageRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onCustomPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Final step of a video post. The view is first told almost_done, then the post is created.
     * Error text carries extra detail here: an empty body adds the HTTP code, and a transport
     * failure adds a fixed suffix.
     */
    @Override
    public void delegatePostVideoRequest(@NonNull PostVideoRequest postVideoRequest) {
        mView.onVideoUploadingStatus(mContext.getString(R.string.almost_done));
        mNetworkApi.getCreatePostResponse(GovernEyeApplication.getFeedHeaders(), postVideoRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        // Example: an HTTP 502 reply has no body, so the message becomes the
                        // network_error string followed by " GServer response code >> 502".
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error) + " GServer response code >> " + response.code()));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                // The suffix is appended to whatever NetworkErrorUtil returns, so the view always
                // sees it after the readable message.
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t) + " Gserver unknown issue ");
            }
        });
    }

    /**
     * Custom video post. Unlike delegatePostVideoRequest it sends no almost_done status first and
     * uses the plain network_error text.
     */
    @Override
    public void delegateCustomPostVideoRequest(@NonNull CustomPostVideoRequest customPostVideoRequest) {
        mNetworkApi.getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), customPostVideoRequest)
                .enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                        if (response.code() != 401) {
                            if (response.body() != null) {
                                PostResponse postResponse = response.body();
                                if (postResponse != null) {
                                    if (postResponse.getStatus() == 200) {
                                        mView.onCustomPostResponse(postResponse);
                                    } else {
                                        mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                                    }
                                }
                            } else {
                                mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                            }
                        } else {
                            mView.onSessionExpire();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                        Logger.err(TAG, t.toString());
                        mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
                    }
                });
    }

    /**
     * Audio post through getCreatePostResponse, answered through onPostResponse.
     */
    @Override
    public void delegatePostAudioRequest(@NonNull PostAudioRequest postaudioRequest) {
        mNetworkApi.getCreatePostResponse(GovernEyeApplication.getFeedHeaders(), postaudioRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Custom audio post through getCreateCustomPostResponse, answered through
     * onCustomPostResponse.
     */
    @Override
    public void delegateCustomPostAudioRequest(@NonNull CustomPostAudioRequest customPostaudioRequest) {
        mNetworkApi.getCreateCustomPostResponse(GovernEyeApplication.getFeedHeaders(), customPostaudioRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onCustomPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Edits an existing post with a text request through getEditResponse. A successful edit is
     * reported through onPostResponse, the same callback as a newly created post, so the view
     * handles both alike.
     */
    @Override
    public void delegateEditTextRequest(@NonNull PostTextRequest postTextRequest) {
        mNetworkApi.getEditResponse(GovernEyeApplication.getFeedHeaders(), postTextRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editTextResponse = response.body();
                        if (editTextResponse != null) {
                            if (editTextResponse.getStatus() == 200) {
                                mView.onPostResponse(editTextResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editTextResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Sends a link comment. Every kind of comment goes through postComment and ends in
     * onPostResponse, the same callback as new posts and edits.
     */
    @Override
    public void delegateCommentLinkRequest(@NonNull PostLinkRequest postLinkRequest) {
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), postLinkRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse postResponse = response.body();
                        if (postResponse != null) {
                            if (postResponse.getStatus() == 200) {
                                mView.onPostResponse(postResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(postResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Edits a post with a link request through getEditResponse. The reply handling matches the
     * text edit.
     */
    @Override
    public void delegateEditLinkRequest(@NonNull PostLinkRequest postLinkRequest) {
        mNetworkApi.getEditResponse(GovernEyeApplication.getFeedHeaders(), postLinkRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editLinkResponse = response.body();
                        if (editLinkResponse != null) {
                            if (editLinkResponse.getStatus() == 200) {
                                mView.onPostResponse(editLinkResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editLinkResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Sends an image comment through postComment. Success goes to onPostResponse.
     */
    @Override
    public void delegateCommentImageRequest(@NonNull PostImageRequest postImageRequest) {
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), postImageRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editImageResponse = response.body();
                        if (editImageResponse != null) {
                            if (editImageResponse.getStatus() == 200) {
                                mView.onPostResponse(editImageResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editImageResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Edits a post with an image request through getEditResponse.
     */
    @Override
    public void delegateEditImageRequest(@NonNull PostImageRequest postImageRequest) {
        mNetworkApi.getEditResponse(GovernEyeApplication.getFeedHeaders(), postImageRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editImageResponse = response.body();
                        if (editImageResponse != null) {
                            if (editImageResponse.getStatus() == 200) {
                                mView.onPostResponse(editImageResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editImageResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Sends an audio comment through postComment.
     */
    @Override
    public void delegateCommentAudioRequest(@NonNull PostAudioRequest postAudioRequest) {
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), postAudioRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editAudioResponse = response.body();
                        if (editAudioResponse != null) {
                            if (editAudioResponse.getStatus() == 200) {
                                mView.onPostResponse(editAudioResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editAudioResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Edits a post with an audio request through getEditResponse.
     */
    @Override
    public void delegateEditAudioRequest(@NonNull PostAudioRequest postAudioRequest) {
        mNetworkApi.getEditResponse(GovernEyeApplication.getFeedHeaders(), postAudioRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editAudioResponse = response.body();
                        if (editAudioResponse != null) {
                            if (editAudioResponse.getStatus() == 200) {
                                mView.onPostResponse(editAudioResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editAudioResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Video comment. Like the video post it first pushes the almost_done status, but its error
     * texts are the plain ones, with no HTTP code or suffix.
     */
    @Override
    public void delegateCommentVideoRequest(@NonNull PostVideoRequest postVideoRequest) {
        mView.onVideoUploadingStatus(mContext.getString(R.string.almost_done));
        mNetworkApi.postComment(GovernEyeApplication.getFeedHeaders(), postVideoRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editVideoResponse = response.body();
                        if (editVideoResponse != null) {
                            if (editVideoResponse.getStatus() == 200) {
                                mView.onPostResponse(editVideoResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editVideoResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Video edit. It pushes almost_done before the edit request is sent, then handles the reply
     * like the other edits.
     */
    @Override
    public void delegateEditVideoRequest(@NonNull PostVideoRequest postVideoRequest) {
        mView.onVideoUploadingStatus(mContext.getString(R.string.almost_done));
        mNetworkApi.getEditResponse(GovernEyeApplication.getFeedHeaders(), postVideoRequest).enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostResponse> call, @NonNull Response<PostResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        PostResponse editVideoResponse = response.body();
                        if (editVideoResponse != null) {
                            if (editVideoResponse.getStatus() == 200) {
                                mView.onPostResponse(editVideoResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(editVideoResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Reads the stored feed entry with id fid from the local database and passes it straight to
     * the view on the calling thread, with no network call. What the view receives for an unknown
     * fid is up to getFeedToEdit.
     */
    @Override
    public void delegatePostEdit(int fid) {
        mView.onEditPostDetail(mDbHandler.getFeedToEdit(fid));
    }

    /**
     * Uploads an image file as a multipart form. The part is named "file" and carries the file's
     * own name. The reply is routed to onImagePreviewResponse, the same as an image preview.
     */
    @Override
    public void delegateUploadImage(File imagefile) {
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imagefile);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", imagefile.getName(), requestFile);
        mNetworkApi.getImageUploadResponse(GovernEyeApplication.getFeedHeaders(), body).enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(@NonNull Call<ImageResponse> call, @NonNull Response<ImageResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        ImageResponse imagePreviewResponse = response.body();
                        if (imagePreviewResponse != null) {
                            if (imagePreviewResponse.getStatus() == 200) {
                                mView.onImagePreviewResponse(imagePreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(imagePreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ImageResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });

    }

    /**
     * Uploads an audio file as a multipart part named "file", with the content type built from the
     * file's extension.
     */
    @Override
    public void delegateUploadAudio(File audiofile) {
        String extn = Base64Utils.getFileExtension(audiofile);

        // Example: if getFileExtension returns m4a, the part is sent as audio/m4a.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("audio/" + extn), audiofile);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", audiofile.getName(), requestFile);

        mNetworkApi.getAudioUploadResponse(GovernEyeApplication.getFeedHeaders(), body).enqueue(new Callback<AudioResponse>() {
            @Override
            public void onResponse(@NonNull Call<AudioResponse> call, @NonNull Response<AudioResponse> response) {
                if (response.code() != 401) {
                    if (response.body() != null) {
                        AudioResponse audioPreviewResponse = response.body();
                        if (audioPreviewResponse != null) {
                            if (audioPreviewResponse.getStatus() == 200) {
                                mView.onAudioPreviewResponse(audioPreviewResponse);
                            } else {
                                mView.showErrorMsg(String.valueOf(audioPreviewResponse.getMsg()));
                            }
                        }
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error)));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AudioResponse> call, @NonNull Throwable t) {
                Logger.err(TAG, t.toString());
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });

    }

    /**
     * Cancels a video's S3 transfer. The work runs 100 ms later on the Looper of the calling
     * thread, because new Handler() binds to that thread and needs it to have a Looper.
     */
    @Override
    public void delegateCancelUploadVideo(File videofile) {
        new Handler().postDelayed(() -> {
            // Compression flag from the shared-preferences key v_compress, true when unset. It
            // matters only when a new VideoUploadRequest has to be created here.
            boolean isCompressionEnabled = SharedPrefHandler.getInstance(mContext).getBoolean("v_compress", true);
            VideoUploadRequest videoUploadRequest;
            // Reuses the stored request for this path, or creates and stores one. The same lookup
            // appears in pause and upload, so all three calls share one request object per file.
            // The isEmpty test only short-cuts the lookup; the get decides.
            if (!compressedFiles.isEmpty() && compressedFiles.get(videofile.getAbsolutePath()) != null) {
                videoUploadRequest = compressedFiles.get(videofile.getAbsolutePath());
            } else {
                videoUploadRequest = new VideoUploadRequest(videofile.getAbsolutePath(), isCompressionEnabled);
                compressedFiles.put(videofile.getAbsolutePath(), videoUploadRequest);
            }
            // Finds the transfer already registered for this request. If none exists the result is
            // null, and the delete and the wake-lock release are both skipped.
            TransferObserver transferObserver = AWSUploadUtil.getTransferFileID(mtransferUtility, videoUploadRequest);
            if (transferObserver != null) {
                // Deleting the record means a later delegateAWSVideoUpload finds no transfer and
                // starts a new upload from the first byte. The request's status in compressedFiles
                // is left as it was.
                mtransferUtility.deleteTransferRecord(transferObserver.getId());
                transferObserver.refresh();
                // Detaches the listener, so no later state or progress events for this transfer
                // reach the view.
                transferObserver.cleanTransferListener();
                releaseUploadWakeLock(videofile.getAbsolutePath());
            }
        }, 100);
    }

    /**
     * Pauses a video's transfer, posted with no delay to the calling thread's Looper. Unlike
     * cancel it keeps the transfer record. A later delegateUploadVideo therefore reaches
     * delegateAWSVideoUpload, which finds that record and resumes it.
     */
    @Override
    public void delegatePauseUploadVideo(File videofile) {
        new Handler().post(() -> {
            boolean isCompressionEnabled = SharedPrefHandler.getInstance(mContext).getBoolean("v_compress", true);
            VideoUploadRequest videoUploadRequest;
            if (!compressedFiles.isEmpty() && compressedFiles.get(videofile.getAbsolutePath()) != null) {
                videoUploadRequest = compressedFiles.get(videofile.getAbsolutePath());
            } else {
                videoUploadRequest = new VideoUploadRequest(videofile.getAbsolutePath(), isCompressionEnabled);
                compressedFiles.put(videofile.getAbsolutePath(), videoUploadRequest);
            }
            TransferObserver transferObserver = AWSUploadUtil.getTransferFileID(mtransferUtility, videoUploadRequest);
            if (transferObserver != null) {
                // pause reports whether the transfer was paused. The result is only logged, and
                // the refresh, listener removal and lock release run either way.
                boolean paused = mtransferUtility.pause(transferObserver.getId());
                Logger.inf("TAG", "NOX upload pause" + paused);
                transferObserver.refresh();
                transferObserver.cleanTransferListener();
                // The lock taken when the transfer started is dropped as soon as the transfer is
                // paused, so a paused upload does not keep the screen awake.
                releaseUploadWakeLock(videofile.getAbsolutePath());
            }
        });
    }

    /**
     * Entry point for sending a video. It finds or creates the request for the file and runs the
     * step that follows the stored status, so calling it again after an interruption picks up
     * where the request stopped.
     */
    @Override
    public void delegateUploadVideo(File videofile) {
        new Handler().post(() -> {
            boolean isCompressionEnabled = SharedPrefHandler.getInstance(mContext).getBoolean("v_compress", true);
            VideoUploadRequest videoUploadRequest;
            if (!compressedFiles.isEmpty() && compressedFiles.get(videofile.getAbsolutePath()) != null) {
                videoUploadRequest = compressedFiles.get(videofile.getAbsolutePath());
            } else {
                videoUploadRequest = new VideoUploadRequest(videofile.getAbsolutePath(), isCompressionEnabled);
                compressedFiles.put(videofile.getAbsolutePath(), videoUploadRequest);
            }
            // Each case starts one step, and each step moves the status on before starting the
            // next. STARTED compresses, COMPRESSED fetches an S3 key, S3_FILENAME_RECIEVED starts
            // or resumes the transfer, UPLOADED replays the finished result, and COMPLETED only
            // logs. Any other value does nothing.
            switch (videoUploadRequest.getStatus()) {
                case VideoUploadRequestState.STARTED:
                    startVideoCompression(videoUploadRequest);
                    break;
                case VideoUploadRequestState.COMPRESSED:
                    videoUploading(videoUploadRequest);
                    break;
                case VideoUploadRequestState.S3_FILENAME_RECIEVED:
                    delegateAWSVideoUpload(videoUploadRequest);
                    break;
                case VideoUploadRequestState.UPLOADED:
                    // The upload already finished, so the stored S3 path, server file id and S3
                    // file name are sent to the view again without any network call.
                    mView.onVideoPreviewResponse(videoUploadRequest.getS3AbsoluteFilePath(), videoUploadRequest.getGoverneyeFileID(), videoUploadRequest.getS3FileName());
                    break;
                case VideoUploadRequestState.COMPLETED:
                    Logger.err(TAG, "File already uploaded.");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Compresses the original file into the public Downloads folder, then goes on to
     * videoUploading. It continues the same way after a failed compression, using the original
     * file instead. Progress reaches the view through onProgressChange as a whole-percent string.
     */
    private void startVideoCompression(VideoUploadRequest videoUploadRequest) {
        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The output name is VID_, then the current time in the yyyyMMdd_HHmmss pattern formatted
        // with the app's locale, then .mp4, all inside the Downloads folder.
        String destPath = publicDirectory.getAbsolutePath() + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", LocalUtil.getLocale(mContext)).format(new Date()) + ".mp4";

        VideoCompress.compressVideoHigh(videoUploadRequest.getOrginalAbsolutefilePath(), destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                mView.onVideoCompressionStart();
            }

            @Override
            public void onSuccess() {
                // The compressed path is stored before the status changes, and both happen before
                // the network check. With no network the request already stands at COMPRESSED, and
                // a later delegateUploadVideo goes straight to videoUploading without compressing
                // again.
                videoUploadRequest.setCompressedAbsolutefilePath(destPath);
                videoUploadRequest.setStatus(VideoUploadRequestState.COMPRESSED);
                if (ConnectivityUtils.isNetworkEnabled(mContext)) {
                    videoUploading(videoUploadRequest);
                } else {
                    mView.onResponseFailure(new Exception(mContext.getString(R.string.nonetwork)));
                }
            }

            @Override
            public void onFail() {
                // Compression failed: show simulated progress, then upload the original file
                compressedFiles.remove(videoUploadRequest.getOrginalAbsolutefilePath());
                // A one-element array lets the anonymous timer below change the counter, since a
                // local captured by an inner class must be effectively final.
                final int[] percentage = {0};
                mView.onProgressChange(Math.round(percentage[0]) + "%");
                // 3000 ms in 30 ms steps is about one hundred ticks, each adding one, so the shown
                // value climbs from 0% toward roughly 100% over three seconds. The exact last
                // value depends on tick timing.
                CountDownTimer emulatedProgress = new CountDownTimer(3000, 30) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        percentage[0] = percentage[0] + 1;
                        Logger.inf(TAG, "compression percentage=>" + percentage[0]);
                        mView.onProgressChange(Math.round(percentage[0]) + "%");
                    }

                    @Override
                    public void onFinish() {
                        // On this path the original file becomes the upload source, and the status
                        // is never set to COMPRESSED. Because the original path was removed from
                        // compressedFiles above, a later delegateUploadVideo with that path
                        // creates a new request.
                        videoUploadRequest.setCompressedAbsolutefilePath(videoUploadRequest.getOrginalAbsolutefilePath());
                        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
                            videoUploading(videoUploadRequest);
                        } else {
                            mView.onResponseFailure(new Exception(mContext.getString(R.string.nonetwork)));
                        }
                    }
                };
                // The timer runs on the thread that called onFail. The upload starts only from
                // onFinish, so nothing is sent during the three seconds.
                emulatedProgress.start();
            }

            @Override
            public void onProgress(float percent) {
                // Real compression progress rounded to a whole percent, so 42.6 becomes "43%".
                mView.onProgressChange(Math.round(percent) + "%");
            }
        });
    }

    /**
     * Asks the server for a storage folder and file id, builds the S3 key from them, records both
     * on the request with status S3_FILENAME_RECIEVED, and starts the transfer.
     */
    private void videoUploading(VideoUploadRequest videoUploadRequest) {
        mNetworkApi.getAWSFolderResponse(GovernEyeApplication.getFeedHeaders()).enqueue(new Callback<AWSFolderResponse>() {
            @Override
            public void onResponse(@NonNull Call<AWSFolderResponse> call, @NonNull Response<AWSFolderResponse> response) {
                if (response.code() != 401) {
                    // Here an HTTP success whose body status is not 200 also counts as a failure.
                    // The message then shows the HTTP code, not the server's text.
                    if ((response.body() != null) && (response.body().getStatus() == 200)) {
                        // The file name is the current time in milliseconds plus .mp4, so every
                        // call makes a new key, even for the same video.
                        String fname = System.currentTimeMillis() + ".mp4";
                        // The folder name and file name are joined with nothing between them.
                        // Folder abc/ and 1234.mp4 give public/video/abc/1234.mp4, so any
                        // separator has to come from the folder name itself.
                        String filePath = "public/video/" + response.body().getData().getFolderName() + fname;
                        videoUploadRequest.setS3FilePath(filePath);
                        videoUploadRequest.setGoverneyeFileID(response.body().getData().getFileId());
                        // The status is set before the transfer starts. If the transfer then fails
                        // or is paused, a later delegateUploadVideo skips this server request and
                        // reuses the same key and file id.
                        videoUploadRequest.setStatus(VideoUploadRequestState.S3_FILENAME_RECIEVED);
                        delegateAWSVideoUpload(videoUploadRequest);
                    } else {
                        mView.onResponseFailure(new Exception(mContext.getString(R.string.network_error) + "Response code: " + response.code()));
                    }
                } else {
                    mView.onSessionExpire();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AWSFolderResponse> call, @NonNull Throwable t) {
                mView.showErrorMsg(NetworkErrorUtil.getErrorMessage(mContext, t));
            }
        });
    }

    /**
     * Starts or resumes the S3 transfer for a request that already holds its S3 key. It keeps a
     * wake lock while the transfer runs and turns transfer events into view callbacks: a status
     * string for each state change, a percentage for progress, and the preview data on completion.
     */
    @SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
    public void delegateAWSVideoUpload(VideoUploadRequest videoUploadRequest) {
        mView.onVideoUploadingStart();
        try {
            PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = null;
            // Any lock still held for this path is released first. Calling this method twice for
            // one video then never leaves the earlier lock held after its map entry is replaced.
            releaseUploadWakeLock(videoUploadRequest.getOrginalAbsolutefilePath());
            if (powerManager != null) {
                // SCREEN_DIM_WAKE_LOCK keeps the device awake with the screen dimmed. It is
                // released in the upload listener on COMPLETED or on error, and when the upload is
                // paused, cancelled or fails to start. If the power
                // service is unavailable, the upload goes ahead without a lock.
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
                wakeLock.acquire();
                uploadWakeLocks.put(videoUploadRequest.getOrginalAbsolutefilePath(), wakeLock);
            }
            Logger.inf("DC", "File to upload=>" + videoUploadRequest.getFilePathtoUploadOnS3());
            Logger.inf("DC", "File location s3=>" + videoUploadRequest.getS3FilePath());
            // A non-null observer means a transfer for this request is already registered, as
            // after a pause, so it is resumed by id and the view sees the progress reached so far.
            // Otherwise a new public-read upload of getFilePathtoUploadOnS3 to the stored S3 key
            // is created.
            TransferObserver transferObserver = AWSUploadUtil.getTransferFileID(mtransferUtility, videoUploadRequest);
            if (transferObserver != null) {
                transferObserver = mtransferUtility.resume(transferObserver.getId());
                // Example: 3,000,000 of 12,000,000 bytes gives 0.25 × 100 = 25, shown as "25%".
                // The float division is needed because integer division would give 0 for any
                // partial transfer.
                int percentage = (int) (((float) transferObserver.getBytesTransferred() / (float) transferObserver.getBytesTotal()) * 100);
                mView.onProgressChange((percentage) + "%");
                mView.onVideoUploadingStatus(mContext.getString(R.string.resuming));
                Logger.inf("DC", "Resuming video");
            } else {
                transferObserver = mtransferUtility.upload(mbucketName, videoUploadRequest.getS3FilePath(), new File(videoUploadRequest.getFilePathtoUploadOnS3()), CannedAccessControlList.PublicRead);
                Logger.inf("DC", "Uploading video");
            }
            // The listener captures the request object passed in, so completion writes UPLOADED
            // onto that same object and onto its entry in compressedFiles when it came from there.
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // View updates are posted 10 ms later through a Handler bound to the thread
                    // running the listener, so they run after the transfer callback returns.
                    new Handler().postDelayed(() -> {
                        // Every state change is first shown to the view by its enum name, for
                        // example IN_PROGRESS, before the COMPLETED and PAUSED cases are handled.
                        mView.onVideoUploadingStatus(state.name());
                        if (TransferState.COMPLETED == state) {
                            Logger.inf("DC", "Upload completed");
                            // Status becomes UPLOADED, so a later delegateUploadVideo for this
                            // file replays this result instead of uploading again.
                            videoUploadRequest.setStatus(VideoUploadRequestState.UPLOADED);
                            mView.onVideoPreviewResponse(videoUploadRequest.getS3AbsoluteFilePath(), videoUploadRequest.getGoverneyeFileID(), videoUploadRequest.getS3FileName());
                            releaseUploadWakeLock(videoUploadRequest.getOrginalAbsolutefilePath());
                        } else if (TransferState.PAUSED == state) {
                            // A PAUSED state reaches the view as a failure with false as the
                            // second argument. The wake lock is not released in this branch.
                            mView.onResponseFailure(new Exception("Error while upload video"), false);
                        }
                    }, 10);
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    new Handler().postDelayed(() -> {
                        // Same percentage formula as the resume case. While bytesTotal and
                        // bytesCurrent are both still 0, 0/0 gives NaN, which the int cast turns
                        // into 0.
                        int percentage = (int) (((float) bytesCurrent / (float) bytesTotal) * 100);
                        Logger.inf("DC", "Upload percentage=>" + "ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal + "|" + percentage + "%");
                        mView.onProgressChange(percentage + "%");
                    }, 10);
                }

                @Override
                public void onError(int id, Exception ex) {
                    Logger.err("DC", "Error while uploading---?", ex);
                    releaseUploadWakeLock(videoUploadRequest.getOrginalAbsolutefilePath());
                    mView.onResponseFailure(new Exception("Error while upload video"), false);
                }
            });


        } catch (Exception e) {
            // Any exception thrown here, for example while creating the upload, is logged, the
            // wake lock is released and the view gets a failure callback.
            Logger.err("DC", "error while uploading=", e);
            e.printStackTrace();
            // The lock is released after the exception, so a failed start does not keep the screen
            // awake.
            releaseUploadWakeLock(videoUploadRequest.getOrginalAbsolutefilePath());
            mView.onResponseFailure(new Exception("Error while upload video"), false);
        }
    }

    /**
     * Removes the lock from the map and releases it only if it is still held. A call for a path
     * with no lock, or a second call for the same path, does nothing.
     */
    private void releaseUploadWakeLock(String path) {
        PowerManager.WakeLock lock = uploadWakeLocks.remove(path);
        if (lock != null && lock.isHeld())
            lock.release();
    }

    /**
     * Step values stored in a VideoUploadRequest's status and read by delegateUploadVideo, in the
     * order the steps are reached. STARTED leads to compression, COMPRESSED to the S3 key request,
     * S3_FILENAME_RECIEVED to the transfer, and UPLOADED to replaying the result. COMPLETED is
     * only checked, and nothing in this class sets it.
     */
    public interface VideoUploadRequestState {
        int STARTED = 0;
        int COMPRESSED = 1;
        int S3_FILENAME_RECIEVED = 2;
        int UPLOADED = 3;
        int COMPLETED = 4;
    }
}
