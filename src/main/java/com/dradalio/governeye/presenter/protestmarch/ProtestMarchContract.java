/*
 * Defines the two sides of the protest march screen as nested interfaces: a Presenter that takes
 * requests for link previews, media uploads, booked dates, linking and creation, and a View that
 * receives their results, progress text and failures as callbacks. View is typed by BaseView to
 * this Presenter.
 */
package com.dradalio.governeye.presenter.protestmarch;

import android.support.annotation.NonNull;

import com.dradalio.governeye.model.home.LinkPreviewRequest;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesResponse;
import com.dradalio.governeye.model.protestmarch.PmCreateRequest;
import com.dradalio.governeye.model.protestmarch.PmCreateResponse;
import com.dradalio.governeye.model.protestmarch.videoupload.ProtestAttachmentRequest;
import com.dradalio.governeye.presenter.base.BasePresenter;
import com.dradalio.governeye.presenter.base.BaseView;

import java.io.File;

/**
 * Protest march contract interface
 *
 */

public interface ProtestMarchContract {

    /**
     * Every callback here takes a response or plain values, so the View never deals with requests
     * directly.
     */
    interface View extends BaseView<Presenter> {

        void onLinkPreviewResponse(LinkPreviewResponse response);

        void onProtestMarchCreateResponse(@NonNull PmCreateResponse response);

        /**
         * One failure callback serves all requests, and the boolean separates two kinds of
         * failure.
         */
        void onResponseFailure(Throwable throwable, boolean didNoInternet);

        void onVideoCompressionStart();

        void onProgressChange(String progress);

        /**
         * Video preview arrives as separate values rather than a response object.
         */
        void onVideoPreviewResponse(String videoId, int videoLength, String videoPreviewBaseUrl);

        void onVideoUploadingStart();

        void onVideoUploadingStatus(String error);

        void onAudioPreviewResponse(@NonNull AudioResponse response);

        void onImagePreviewResponse(@NonNull ImageResponse response);

        void onPmBookedDatesResponse(@NonNull PmBookedDatesResponse response);

        void showErrorMsg(String error);

    }

    interface Presenter extends BasePresenter {

        void delegateLinkPreviewRequest(@NonNull LinkPreviewRequest request);

        void delegateCreateProtestMarch(@NonNull File file, @NonNull PmCreateRequest request);

        void delegateUploadVideo(@NonNull final File file);

        void delegateUploadAudio(@NonNull File file);

        void delegateUploadImage(@NonNull File file);

        void delegateCancelUploadVideo(File compressedMediaFile);

        void delegateGetPmBookedDates();

        void delegateLinkPM(@NonNull PmCreateRequest request);

        void delegatePostVideoRequest(@NonNull ProtestAttachmentRequest request);

    }
}
