/*
 * Declares the contract for the post composer. Presenter holds the requests to create, edit or
 * comment with a text, image, link, video or audio post, in plain or custom form, plus upload and
 * preview calls for attachments. View holds the callbacks through which results, progress and
 * errors come back. Every request-object parameter is marked @NonNull, while the File parameters
 * are not. Video has extra steps on both sides: pause and cancel for uploads, and separate
 * callbacks for compression start, upload start, upload status and progress messages.
 */
package com.dradalio.governeye.presenter.home.post;

import android.support.annotation.NonNull;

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
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.io.File;
import java.util.List;

public interface PostContractor {

    interface View extends BaseView<Presenter> {

        /**
         * One failure callback serves the whole contract and carries an isPostUpload flag beside
         * the Throwable.
         */
        void onResponseFailure(Throwable t, boolean isPostUpload);

        void onPostResponse(PostResponse postResponse);

        /**
         * Custom posts reply through a separate callback, although the reply type is the same
         * PostResponse.
         */
        void onCustomPostResponse(PostResponse postResponse);

        void onLinkPreviewResponse(LinkPreviewResponse response);

        void onImagePreviewResponse(ImageResponse response);

        /**
         * This video preview callback reports a status string, an int and a file path instead of a
         * VideoResponse.
         */
        void onVideoPreviewResponse(String status, int inc, String filepath);

        void onAudioPreviewResponse(AudioResponse response);

        void showErrorMsg(String msg);


        @Deprecated
        void onVideoPreviewResponse(VideoResponse duration);

        void onVideoUploadingStatus(String status);

        void onVideoUploadingStart();

        void onVideoCompressionStart();

        void onProgressChange(String message);

        /**
         * Receives a list of FeedEntity objects from the persistent.db.entity package.
         */
        void onEditPostDetail(List<FeedEntity> entity

        );
    }

    /**
     * Unlike the FeedContract presenter, this one is not parameterized by its view type; instead,
     * View is typed to this Presenter through BaseView.
     */
    interface Presenter extends BasePresenter {

        /**
         * Uploads take raw File objects for image, video and audio instead of request objects.
         */
        void delegateUploadImage(File file);

        void delegatePostTextRequest(@NonNull PostTextRequest postTextRequest);

        void delegatePostImageRequest(@NonNull PostImageRequest postImageRequest);

        void delegatePostLinkRequest(@NonNull PostLinkRequest postLinkRequest);

        void delegatePostVideoRequest(@NonNull PostVideoRequest postVideoRequest);

        void delegatePostAudioRequest(@NonNull PostAudioRequest postAudioRequest);

        /**
         * The custom variants mirror the plain post methods, one per media kind, using
         * Custom*Request types.
         */
        void delegateCustomPostTextRequest(@NonNull CustomPostTextRequest customPostTextRequest);

        void delegateCustomPostImageRequest(@NonNull CustomPostImageRequest customPostImageRequest);

        void delegateCustomPostLinkRequest(@NonNull CustomPostLinkRequest customPostLinkRequest);

        void delegateCustomPostVideoRequest(@NonNull CustomPostVideoRequest customPostVideoRequest);

        void delegateCustomPostAudioRequest(@NonNull CustomPostAudioRequest postAudio);

        /**
         * Edit methods reuse the plain Post*Request types rather than separate edit types.
         */
        void delegateEditTextRequest(@NonNull PostTextRequest postTextRequest);

        void delegateEditImageRequest(@NonNull PostImageRequest postImageRequest);

        void delegateEditLinkRequest(@NonNull PostLinkRequest postLinkRequest);

        void delegateEditVideoRequest(@NonNull PostVideoRequest postVideoRequest);

        void delegateEditAudioRequest(@NonNull PostAudioRequest postAudio);

        /**
         * Link previews use LinkPreviewRequest, while image, video and audio previews all share
         * AttachmentPreviewRequest.
         */
        void delegateLinkPreviewRequest(@NonNull LinkPreviewRequest linkPreviewRequest);

        void delegateImagePreviewRequest(@NonNull AttachmentPreviewRequest attachmentPreviewRequest);

        void delegateVideoPreviewRequest(@NonNull AttachmentPreviewRequest videoPreviewRequest);

        void delegateUploadVideo(File file);

        void delegateUploadAudio(File file);

        void delegateAudioPreviewRequest(@NonNull AttachmentPreviewRequest audioPreviewRequest);

        /**
         * Comment methods also reuse the plain Post*Request types, one per media kind.
         */
        void delegateCommentVideoRequest(@NonNull PostVideoRequest postImageRequest);

        void delegateCommentImageRequest(@NonNull PostImageRequest postImageRequest);

        void delegateCommentAudioRequest(@NonNull PostAudioRequest postImageRequest);

        void delegateCommentLinkRequest(@NonNull PostLinkRequest postImageRequest);

        void delegateCommentPostTextRequest(@NonNull PostTextRequest postImageRequest);

        /**
         * Pause and cancel exist only for video uploads, and both take the File being uploaded.
         */
        void delegatePauseUploadVideo(File file);

        void delegateCancelUploadVideo(File file);

        /**
         * Takes an int named isPreview rather than a boolean or a request object.
         */
        void delegatePostEdit(int isPreview);

    }
}
