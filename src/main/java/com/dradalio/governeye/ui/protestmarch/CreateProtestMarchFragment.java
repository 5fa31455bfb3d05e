/*
 * Builds and submits a protest march. The user enters a title, picks a date that is not booked,
 * and may attach photos, one video, one audio file or a link preview; onDoneClick then checks the
 * form and hands the work to the presenter. mAttachmentType is set by the picker results, the link
 * dialog and the clear button, and it decides which request onDoneClick sends. mFile, mAlbumItems
 * and mLinkPreviewResponse hold the attachment itself. For uploaded media, the presenter's preview
 * callbacks build the typed request around the returned id or URL. setPresenter must be called
 * before initLayout, because initLayout at once asks the presenter for the booked dates that the
 * date picker checks against.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.model.home.LinkPreviewRequest;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.post.attachment.PostAudioAttachment;
import com.dradalio.governeye.model.home.post.attachment.PostImageAttachment;
import com.dradalio.governeye.model.home.post.attachment.PostLinkAttachment;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesData;
import com.dradalio.governeye.model.protestmarch.PmBookedDatesResponse;
import com.dradalio.governeye.model.protestmarch.PmCreateRequest;
import com.dradalio.governeye.model.protestmarch.PmCreateResponse;
import com.dradalio.governeye.model.protestmarch.ProtestAudioRequest;
import com.dradalio.governeye.model.protestmarch.ProtestImageRequest;
import com.dradalio.governeye.model.protestmarch.ProtestLinkRequest;
import com.dradalio.governeye.model.protestmarch.videoupload.Attachment;
import com.dradalio.governeye.model.protestmarch.videoupload.ProtestAttachmentRequest;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.protestmarch.ProtestMarchContract;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.gallery.GalleryActivity;
import com.dradalio.governeye.ui.home.post.PreviewGridAdapter;
import com.dradalio.governeye.utils.Base64Utils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.widget.ItemDecorationAlbumColumns;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, listens for the soft keyboard opening and closing so it can swap
 * the two attachment toolbars, and is told by the preview grid when an image is removed.
 */
public class CreateProtestMarchFragment extends BaseFragment implements View.OnClickListener, ProtestMarchContract.View,
        SoftKeyboardStateWatcher.SoftKeyboardStateListener, PreviewGridAdapter.PreviewCallback {

    private static final String TAG = "CreatePrtstMarchFrgmnt";

    /**
     * The three request codes let onActivityResult tell which GalleryActivity launch a result
     * belongs to.
     */
    private static final int CAMERA_REQUEST_CODE = 200;
    private static final int VIDEO_REQUEST_CODE = 300;
    private static final int AUDIO_REQUEST_CODE = 400;

    @BindView(R.id.et_protest_title)
    EditText etProtestTitle;

    @BindView(R.id.et_protest_date)
    EditText etProtestTime;

    @BindView(R.id.et_protest_desc)
    EditText etProtestDesc;

    @BindView(R.id.multiple_img_layout)
    RelativeLayout layoutMultipleImg;

    /**
     * Despite its name, this view is bound to iv_cross and shows the attached thumbnail (camera
     * bitmap, video frame or the no_image reset).
     */
    @BindView(R.id.iv_cross)
    ImageView mSelectedImage;

    /**
     * Bound to iv_image, the id that onClick handles as a clear-attachment button alongside
     * post_iv_cross.
     */
    @BindView(R.id.iv_image)
    ImageView mImgCross;

    // post link ImageView
    @BindView(R.id.post_icn_link_keyboard)
    ImageView linkKeyboardPost;

    @BindView(R.id.post_link)
    ImageView linkPost;

    @BindView(R.id.attched_img)
    RelativeLayout mRltvAtchdImg;

    //post audio ImageView
    @BindView(R.id.post_audio)
    ImageView audioPost;

    @BindView(R.id.post_icn_audio_keyboard)
    ImageView audioKeyboardPost;

    @BindView(R.id.post_img_preview)
    ImageView previewImg;

    @BindView(R.id.layout_img_preview)
    LinearLayout audioLinkPreview;

    @BindView(R.id.link_post)
    RelativeLayout linkLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.layout_media_attachment_bottom)
    LinearLayout mAttachmentBottom;

    @BindView(R.id.txt_link_attachment)
    TextView linkPreviewTxt;

    @BindView(R.id.txt_attachment)
    TextView mAttachmentTxt;

    @BindView(R.id.txt_multiple_attachment)
    TextView multipleImgAttachment;

    @BindView(R.id.post_link_linear)
    LinearLayout linkItemPreview;

    /**
     * Toolbar shown while the soft keyboard is open; mAttachmentBottom is the one shown while it
     * is closed.
     */
    @BindView(R.id.post_rltv_atchmnt_btm)
    RelativeLayout mBottomAttachmentLayout;

    @BindView(R.id.protest_parent_layout)
    RelativeLayout mParentLayout;

    @BindView(R.id.post_iv_cross)
    ImageView crossImg;

    @BindView(R.id.post_icn_camera)
    ImageView btnAttachFile;

    @BindView(R.id.post_icn_camera_keyboard)
    ImageView btnAttachImage;

    @BindView(R.id.post_icn_video_keyboard)
    ImageView btnAttachVideo;

    @BindView(R.id.post_icn_video)
    ImageView btnAttachVideoMV;

    /**
     * Its checked state is persisted under the preference key v_compress, which defaults to true.
     */
    @BindView(R.id.cb_video_compression)
    CheckBox videoCompressMsgCb;

    /**
     * Multi-image selection from the gallery. It is null for a single camera photo, which is how
     * onDoneClick and onImagePreviewResponse tell the two photo flows apart.
     */
    private ArrayList<AlbumItems> mAlbumItems;
    /**
     * Selection positions kept index-for-index with mAlbumItems, so onRemoveItem removes the same
     * index from both lists. They are sent back to the gallery on the next camera click.
     */
    private ArrayList<String> mAlbumPosition;
    private PreviewGridAdapter mPreviewAdapter;
    private ProtestMarchContract.Presenter mPresenter;
    /**
     * mAttachmentType takes only the values "text", "photo", "video", "link" and "music" in this
     * code, and onDoneClick compares it case-insensitively.
     */
    private String mFileContent, mAttachmentType, mAudioFileName;
    /**
     * Single attachment file for a camera photo, video or audio. The clear button sets it to null,
     * and a non-null value keeps the bottom toolbar hidden in handleVisibility.
     */
    private File mFile;
    private SharedPrefHandler mPrefHandler;
    /**
     * Stays null until the booked-dates response arrives; while it is null, the date listener
     * ignores any pick.
     */
    private List<PmBookedDatesData> bookedDatesData;
    private int mUserLevelId;
    /**
     * Epoch seconds of the chosen day at UTC midnight, so it is always a multiple of 86400. It
     * stays 0 until a valid date is picked.
     */
    private long protestMarchTime;
    /**
     * Index of the next album image to upload, which is also the number already uploaded. It is
     * not reset between attempts, so a retry carries on from the first image that has not been
     * uploaded.
     */
    private int mResponseCount;
    /**
     * Comma-joined photo ids returned by the image uploads, built up one response at a time.
     */
    private StringBuffer mPhotoIdSb;
    private LinkPreviewResponse mLinkPreviewResponse;
    /**
     * Kept so that inflateImagePreview can remove the previous decoration before adding a new one;
     * without that, the spacing would build up with each new selection.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    /**
     * Sets the starting state: a plain text post, no selected positions, no uploaded images and an
     * empty id list. The user level read here decides the video limits in onClick and onDoneClick.
     */
    public CreateProtestMarchFragment() {
        mUserLevelId = SharedPrefHandler.getInstance(getActivity()).getInt("level_id");
        mAttachmentType = "text";
        mAlbumPosition = new ArrayList<>();
        mResponseCount = 0;
        mPhotoIdSb = new StringBuffer();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_protest_march_create;
    }

    @Override
    protected void initLayout(@NonNull View view) {
        // Views must be bound before any listener is attached, since every view field is null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);
        mPrefHandler = SharedPrefHandler.getInstance(getActivity());
        btnAttachFile.setOnClickListener(this);
        btnAttachImage.setOnClickListener(this);
        etProtestTime.setOnClickListener(this);
        mImgCross.setOnClickListener(this);
        crossImg.setOnClickListener(this);
        btnAttachVideo.setOnClickListener(this);
        btnAttachVideoMV.setOnClickListener(this);
        linkKeyboardPost.setOnClickListener(this);
        linkPost.setOnClickListener(this);
        audioPost.setOnClickListener(this);
        audioKeyboardPost.setOnClickListener(this);
        // Uses mPresenter, so setPresenter must already have run; the result arrives in
        // onPmBookedDatesResponse.
        mPresenter.delegateGetPmBookedDates();
        // The watcher reports keyboard changes on the parent layout to onSoftKeyboardOpened and
        // onSoftKeyboardClosed.
        new SoftKeyboardStateWatcher(getActivity(), mParentLayout).addSoftKeyboardStateListener(this);
        videoCompressMsgCb.setChecked(mPrefHandler.getBoolean("v_compress", true));
        videoCompressMsgCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPrefHandler.putBoolean("v_compress", isChecked));

    }


    @Override
    public void onClick(View view) {

        // Each attach action appears twice, once on the normal toolbar and once on the keyboard
        // toolbar, so the cases come in pairs.
        switch (view.getId()) {

            case R.id.post_icn_camera:
            case R.id.post_icn_camera_keyboard:
                Intent cameraIntent = new Intent(getActivity(), GalleryActivity.class);
                cameraIntent.putExtra("fromPost", "fromCamera");
                // Earlier selection positions are passed only when there are some, so a first
                // launch gets no img_selected_position extra.
                if (mAlbumPosition.size() > 0) {
                    cameraIntent.putStringArrayListExtra("img_selected_position", mAlbumPosition);
                }
                startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                break;

            case R.id.post_icn_link_keyboard:
            case R.id.post_link:
                final View dialogView = getLayoutInflater().inflate(R.layout.link_dialog_item, null);
                final EditText linkEt = dialogView.findViewById(R.id.edt_link);
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(dialogView)
                        .setPositiveButton(R.string.dialogcnfrm, null)
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                // The positive button's listener is replaced after the dialog is shown because
                // AlertDialog's own button handling closes the dialog on every click. This way, an
                // invalid URL keeps the dialog open with an error on the field.
                dialog.setOnShowListener(dialogInterface -> {
                    final Button button = ((AlertDialog) dialogInterface).
                            getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(dialogView1 -> {
                        String url = linkEt.getText().toString();
                        // The URL is lowercased only for the pattern match; the text as typed is
                        // the one sent in the preview request.
                        boolean isMatched = Patterns.WEB_URL.matcher(url.toLowerCase()).matches();
                        if (isMatched) {
                            SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), linkEt);
                            LinkPreviewRequest request = new LinkPreviewRequest();
                            request.setType("link");
                            request.setUri(url);
                            // The progress dialog stays up until onLinkPreviewResponse,
                            // showErrorMsg or a failure callback hides it.
                            showDialog();
                            mPresenter.delegateLinkPreviewRequest(request);
                            dialog.cancel();
                        } else {
                            linkEt.setError(getString(R.string.linkerror));
                        }
                    });
                    final Button cancelBtn = ((AlertDialog) dialogInterface).
                            getButton(DialogInterface.BUTTON_NEGATIVE);
                    cancelBtn.setOnClickListener(dialogView12 -> dialog.cancel());
                });
                dialog.show();
                break;

            case R.id.post_iv_cross:
            case R.id.iv_image:
                linkLayout.setVisibility(View.GONE);
                videoCompressMsgCb.setVisibility(View.GONE);
                // Shows the bottom toolbar again, hides the attached-image block and clears its
                // label. Together with the lines below, this resets the form to a text-only post.
                handleVisibilty(View.VISIBLE, View.INVISIBLE, StringUtil.getEmpty());
                mSelectedImage.setImageResource(R.drawable.no_image);
                mFile = null;
                mAttachmentType = "text";
                break;

            case R.id.post_icn_video:
            case R.id.post_icn_video_keyboard:
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                // Level ids 6, 8, 16, 11, 12, 19, 20 and 23 get the info_750 message, 21, 22 and
                // 24 get the no-limit message, and every other level gets info_300. onDoneClick
                // applies limits in the same groups.
                if (mUserLevelId == 6 ||
                        mUserLevelId == 8 ||
                        mUserLevelId == 16 ||
                        mUserLevelId == 11 ||
                        mUserLevelId == 12 ||
                        mUserLevelId == 19 ||
                        mUserLevelId == 20 ||
                        mUserLevelId == 23)
                    intent.putExtra("videoInfo", getString(R.string.info_750));
                else if (mUserLevelId == 21 ||
                        mUserLevelId == 22 ||
                        mUserLevelId == 24)
                    intent.putExtra("videoInfo", getString(R.string.paid_media_no_limit_msg));
                else
                    intent.putExtra("videoInfo", getString(R.string.info_300));
                startActivityForResult(intent, VIDEO_REQUEST_CODE);
                break;

            case R.id.post_audio:
            case R.id.post_icn_audio_keyboard:
                Intent audioIntent = new Intent(getActivity(), GalleryActivity.class);
                audioIntent.putExtra("fromPost", "fromAudio");
                startActivityForResult(audioIntent, AUDIO_REQUEST_CODE);
                break;

            case R.id.et_protest_date:
                // The field is made unclickable and the picker opens 500 ms later, so quick
                // repeated taps cannot open several pickers; clickability comes back when the
                // picker is shown. The case then falls through to the empty default.
                view.setClickable(false);
                view.postDelayed(() -> {
                    showDatePicker();
                    view.setClickable(true);
                }, 500L);
            default:
                // Do nothing
        }

    }

    /**
     * Empties the album items and positions in place. It is called before a single camera photo or
     * an audio file replaces a multi-image selection.
     */
    private void clearAlbumItem() {
        if (mAlbumItems != null && mAlbumItems.size() > 0) {
            mAlbumItems.clear();
        }

        if (mAlbumPosition != null && mAlbumPosition.size() > 0) {
            mAlbumPosition.clear();
        }
    }


    /**
     * Checks network, title, date and description in that order; the first check that fails shows
     * a snackbar and stops. Then mAttachmentType picks the upload path. The retry button calls
     * this method again, so each attempt checks everything afresh.
     */
    public void onDoneClick() {
        if (!ConnectivityUtils.isNetworkEnabled(getActivity())) {
            showErrorSnackbar(getString(R.string.nonetwork));
            return;
        }

        if (StringUtil.isNullOrEmpty(etProtestTitle.getText().toString().trim())) {
            showErrorSnackbar(getString(R.string.title_blank_error));
            return;
        }

        if (StringUtil.isNullOrEmpty(etProtestTime.getText().toString().trim())) {
            showErrorSnackbar(getString(R.string.date_blank_error));
            return;
        }

        if (StringUtil.isNullOrEmpty(etProtestDesc.getText().toString().trim())) {
            showErrorSnackbar(getString(R.string.desc_blank_error));
            return;
        }

        if ("video".equalsIgnoreCase(mAttachmentType)) {
            final long fileSize = mFile.length();
            // Integer division truncates to whole megabytes. For example, an 800,000,000-byte file
            // gives 762, which is above 760 and is rejected, while a file of 760.9 MB gives 760
            // and passes.
            final long size = fileSize / (1024 * 1024);
            if (mUserLevelId == 6 ||
                    mUserLevelId == 8 ||
                    mUserLevelId == 16 ||
                    mUserLevelId == 11 ||
                    mUserLevelId == 12 ||
                    mUserLevelId == 19 ||
                    mUserLevelId == 20 ||
                    mUserLevelId == 23) {
                if (size > 760L)
                    showSnackbar(getString(R.string.videoerror));
                else {
                    showDialog();
                    mPresenter.delegateUploadVideo(mFile);
                }
            } else {
                // For levels 21, 22 and 24 the size test is skipped; every other level outside the
                // first group is capped at 310 MB.
                if (size > 310L &&
                        mUserLevelId != 21
                        && mUserLevelId != 22
                        && mUserLevelId != 24)
                    showSnackbar(getString(R.string.videoerror));
                else {
                    showDialog();
                    mPresenter.delegateUploadVideo(mFile);
                }
            }

        } else if ("link".equalsIgnoreCase(mAttachmentType)) {
            showDialog();
            ProtestLinkRequest request = new ProtestLinkRequest();
            request.setTitle(etProtestTitle.getText().toString().trim());
            request.setProtesttime(protestMarchTime);
            request.setDescription(etProtestDesc.getText().toString().trim());
            PostLinkAttachment attachment = new PostLinkAttachment();
            // The attachment's fields are filled only when a preview with data is stored;
            // otherwise the request carries an empty attachment.
            if (mLinkPreviewResponse != null && mLinkPreviewResponse.getData() != null) {
                attachment.setUri(mLinkPreviewResponse.getData().getUri());
                attachment.setDescription(mLinkPreviewResponse.getData().getDescription());
                attachment.setTitle(mLinkPreviewResponse.getData().getTitle());
                attachment.setThumb(mLinkPreviewResponse.getData().getImages());
                attachment.setType(mAttachmentType);
            }
            request.setAttachment(attachment);
            mPresenter.delegateLinkPM(request);

        } else if ("music".equalsIgnoreCase(mAttachmentType)) {
            showDialog();
            mPresenter.delegateUploadAudio(mFile);
        } else if ("photo".equalsIgnoreCase(mAttachmentType)
                && mAlbumItems != null && mAlbumItems.size() > 0) {
            uploadMultipleImage();
        } else {
            showDialog();
            PmCreateRequest pmCreateRequest = new PmCreateRequest();
            pmCreateRequest.setTitle(etProtestTitle.getText().toString().trim());
            pmCreateRequest.setProtesttime(protestMarchTime);
            pmCreateRequest.setDescription(etProtestDesc.getText().toString().trim());
            mPresenter.delegateCreateProtestMarch(mFile, pmCreateRequest);
        }

    }

    /**
     * Uploads one image per call, the one at mResponseCount, and onImagePreviewResponse calls this
     * again for the next. Once all images have been uploaded, it drops a trailing comma and sends
     * the request with the joined ids.
     */
    private void uploadMultipleImage() {
        showDialog();
        if (mResponseCount < mAlbumItems.size()) {
            mFile = new File(mAlbumItems.get(mResponseCount).getImagePath());
            mPresenter.delegateUploadImage(mFile);
        } else {
            String photo_ids = mPhotoIdSb.toString();
            if (photo_ids.endsWith(","))
                photo_ids = photo_ids.substring(0, photo_ids.length() - 1);

            doImageRequest(photo_ids);
        }
    }

    /**
     * Sends the title, date and description with a photo attachment whose photoId is the
     * comma-joined id string.
     */
    private void doImageRequest(String photo_ids) {
        ProtestImageRequest imageRequest = new ProtestImageRequest();
        imageRequest.setTitle(etProtestTitle.getText().toString().trim());
        imageRequest.setProtesttime(protestMarchTime);
        imageRequest.setDescription(etProtestDesc.getText().toString().trim());
        PostImageAttachment attachment = new PostImageAttachment();
        attachment.setPhotoId(photo_ids);
        attachment.setType("photo");
        imageRequest.setAttachment(attachment);
        mPresenter.delegateLinkPM(imageRequest);
    }


    @Override
    public void onAudioPreviewResponse(@NonNull AudioResponse response) {
        hideDialog();
        if (response.getData() != null) {
            showDialog();
            ProtestAudioRequest request = new ProtestAudioRequest();
            request.setTitle(etProtestTitle.getText().toString().trim());
            request.setProtesttime(protestMarchTime);
            request.setDescription(etProtestDesc.getText().toString().trim());
            PostAudioAttachment attachment = new PostAudioAttachment();
            attachment.setSongId(response.getData().getSongId());
            attachment.setType("music");
            request.setAttachment(attachment);
            mPresenter.delegateLinkPM(request);
        }
    }

    @Override
    public void onVideoPreviewResponse(String videoUrl, int fileId, String title) {
        hideDialog();
        ProtestAttachmentRequest request = new ProtestAttachmentRequest();
        request.setTitle(etProtestTitle.getText().toString().trim());
        request.setProtesttime(protestMarchTime);
        request.setDescription(etProtestDesc.getText().toString().trim());
        Attachment attachment = new Attachment();
        attachment.setVideoUrl(videoUrl);
        attachment.setFileId(fileId);
        attachment.setTitle(title);
        attachment.setType("video");
        request.setAttachment(attachment);
        mPresenter.delegatePostVideoRequest(request);
    }

    @Override
    public void onProtestMarchCreateResponse(@NonNull PmCreateResponse response) {
        hideDialog();
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("success_msg", response.getmMessage());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onPmBookedDatesResponse(@NonNull PmBookedDatesResponse response) {
        hideDialog();
        // An empty list is stored too, so picks are accepted when nothing is booked yet.
        if (response.getData() != null)
            bookedDatesData = response.getData();

    }

    @Override
    public void setPresenter(@NonNull ProtestMarchContract.Presenter presenter) {
        this.mPresenter = presenter;

    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        hideDialog();
        showErrorSnackbar(throwable.getMessage());
    }

    private void showDatePicker() {
        if (getActivity() == null)
            return;
        // Runs when a date is picked. It builds that day at midnight UTC, rejects past days and
        // booked days, and clears the field on either rejection.
        final DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            if (bookedDatesData == null)
                return;
            final Calendar selectedDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            selectedDate.set(Calendar.MINUTE, 0);
            selectedDate.set(Calendar.SECOND, 0);
            // Past days are checked before booked ones, so a past day that is also booked shows
            // the past-date error.
            if (DateTimeUtils.isBeforeToday(selectedDate.getTime())) {
                showErrorSnackbar(getString(R.string.cannot_use_previous_date));
                etProtestTime.setText(StringUtil.getEmpty());
                return;
            }
            if (DateTimeUtils.compareDate(selectedDate, bookedDatesData)) {
                showErrorSnackbar(getString(R.string.already_date_book));
                etProtestTime.setText(StringUtil.getEmpty());
                return;
            }
            // Stores the time in seconds, not milliseconds; for example, 86,400,000 ms becomes
            // 86,400.
            protestMarchTime = TimeUnit.MILLISECONDS.toSeconds(selectedDate.getTimeInMillis());
            etProtestTime.setText(DateTimeUtils.getDate(selectedDate, "dd-MM-yyyy"));
        };

        // The picker opens on today's date in the device time zone, while the picked date is
        // turned into UTC midnight in the listener above.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // The lower bound is today's month and day with the year set to 1938.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1938);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.show();

    }

    /**
     * Sets the bottom toolbar, then the attached-image block, then the attachment label, with the
     * arguments in that order.
     */
    private void handleVisibilty(int visibility, int visibility1, String string) {
        mAttachmentBottom.setVisibility(visibility);
        mRltvAtchdImg.setVisibility(visibility1);
        mAttachmentTxt.setText(string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results set the type to "photo" before the data null check, so an empty result
        // still changes the type.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mAttachmentType = "photo";
            if (data == null)
                return;
            // An imageExtras bundle carries a single camera bitmap. It is written out through
            // Base64Utils and turned back into a file path for mFile, and mAlbumItems is set to
            // null so that later steps use the single-file path.
            if (data.hasExtra("imageExtras")) {
                layoutMultipleImg.setVisibility(View.GONE);
                handleVisibilty(View.GONE, View.VISIBLE, getString(R.string.img_attached));
                mAlbumItems = null;
                Bundle bundle = data.getBundleExtra("imageExtras");
                if (bundle != null && getActivity() != null) {
                    Bitmap photo = (Bitmap) bundle.get("data");
                    if (photo != null) {
                        clearAlbumItem();
                        mSelectedImage.setImageBitmap(photo);
                        Uri tempUri = Base64Utils.getImageUri(getActivity(), photo);
                        mFile = new File(Base64Utils.getRealPathFromURI(getActivity(), tempUri));
                    }

                }
            } else {
                // A gallery result replaces both album lists with what the gallery returned and
                // rebuilds the preview grid from them.
                layoutMultipleImg.setVisibility(View.VISIBLE);
                handleVisibilty(View.GONE, View.GONE, getString(R.string.img_attached));
                mAlbumItems = data.getParcelableArrayListExtra("img_selection_list");
                mAlbumPosition = data.getStringArrayListExtra("img_selection_position");
                inflateImagePreview();
            }
        } else if (requestCode == VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            videoCompressMsgCb.setVisibility(View.VISIBLE);
            mAttachmentType = "video";
            handleVisibilty(View.GONE, View.VISIBLE, getString(R.string.video_attached));
            // A video can come back in two forms: a content Uri under videoExtras, resolved to a
            // file path, or plain paths for the video and its thumbnail. In either case, the
            // thumbnail is shown only when one could be made.
            if (data != null && data.hasExtra("videoExtras")) {
                Uri uri = data.getParcelableExtra("videoExtras");
                mFile = new File(Base64Utils.getRealPathFromURI(getActivity(), uri));
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null)
                    mSelectedImage.setImageBitmap(bitmap);
            } else if (data != null) {
                String videoPath = data.getStringExtra("videoPath");
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.getStringExtra("videoThumbPath"),
                        MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null)
                    mSelectedImage.setImageBitmap(bitmap);
                mFile = new File(videoPath);
            }
        }else if (requestCode == AUDIO_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            clearAlbumItem();
            // The audio path is read only when both the extra and the extras bundle are present.
            if (data != null && (data.hasExtra("audio_path")) && data.getExtras() != null) {
                onAudioSendClick(data.getExtras().getString("audio_path"));
            }
        }
    }

    private void inflateImagePreview() {
        // The label is plural only for two or more images.
        if (mAlbumItems.size() > 1) {
            multipleImgAttachment.setText(getString(R.string.imgs_attached));
        } else
            multipleImgAttachment.setText(getString(R.string.img_attached));

        mAttachmentType = "photo";
        if (mItemDecoration != null)
            recyclerView.removeItemDecoration(mItemDecoration);
        // Two columns with _10sdp spacing, to match the two-column GridLayoutManager below.
        mItemDecoration = new ItemDecorationAlbumColumns(getResources()
                .getDimensionPixelSize(R.dimen._10sdp), 2);
        recyclerView.addItemDecoration(mItemDecoration);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        mPreviewAdapter = new PreviewGridAdapter(getContext(), mAlbumItems, this);
        recyclerView.setAdapter(mPreviewAdapter);

    }

    /**
     * Sets the type to "music" and keeps the path in mFile for the upload in onDoneClick. The link
     * layout is reused as the container, with the link preview hidden and the audio placeholder
     * shown instead.
     */
    public void onAudioSendClick(String path) {
        mAttachmentType = "music";
        File audioFile = new File(path);
        mAudioFileName = audioFile.getName();
        mFileContent = Base64Utils.encodeAudioPath(path);
        mFile = new File(path);
        handleVisibilty(View.GONE, View.GONE, getString(R.string.audio_attached));
        linkLayout.setVisibility(View.VISIBLE);
        linkItemPreview.setVisibility(View.GONE);
        linkPreviewTxt.setVisibility(View.GONE);
        audioLinkPreview.setVisibility(View.VISIBLE);
        previewImg.setImageResource(R.drawable.audio_placeholder);

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        Logger.inf(TAG, "Inside keyboard open");
        handleVisibility(View.GONE, View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        Logger.inf(TAG, "Inside keyboard Closed");
        handleVisibility(View.VISIBLE, View.GONE);
    }

    @Override
    public void onVideoUploadingStart() {
        setPercentage("0%");
        setVideoUploadTxt(getString(R.string.video_uploading_msg));
        setPauseCanceVisibility();
    }

    @Override
    public void onVideoCompressionStart() {
        setVideoUploadTxt(getString(R.string.video_compression_msg));
    }

    @Override
    public void onProgressChange(String percentage) {
        setPercentage(percentage);
    }


    /**
     * The first argument affects the bottom toolbar only when no file, link or audio preview, or
     * multi-image grid is showing, so an attachment's preview area is not replaced. The second
     * argument always applies to the keyboard toolbar.
     */
    private void handleVisibility(int visibility, int visibility2) {
        if (mFile == null && linkLayout.getVisibility() == View.GONE && layoutMultipleImg.getVisibility() == View.GONE) {
            mAttachmentBottom.setVisibility(visibility);
        }
        mBottomAttachmentLayout.setVisibility(visibility2);
    }

    @Override
    public void onLinkPreviewResponse(LinkPreviewResponse response) {
        mAttachmentType = "link";
        mLinkPreviewResponse = response;
        hideDialog();
        linkLayout.setVisibility(View.VISIBLE);
        linkItemPreview.setVisibility(View.VISIBLE);
        linkPreviewTxt.setVisibility(View.VISIBLE);
        audioLinkPreview.setVisibility(View.GONE);
        handleVisibilty(View.GONE, View.GONE, getString(R.string.url_attached));
        final ImageView iv_link = mView.findViewById(R.id.post_iv_link);
        // The thumbnail is loaded only when an image string is present and not empty; otherwise
        // the image view is hidden, so no blank box is left in the preview.
        if (response.getData().getImages() != null && response.getData().getImages().length() > 0) {
            iv_link.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(response.getData().getImages())
                    .error(R.drawable.no_image)
                    .placeholder(R.drawable.no_image).into(iv_link);
        } else {
            iv_link.setVisibility(View.GONE);
        }

        final TextView txt_link_title = mView.findViewById(R.id.post_txt_link_title);
        txt_link_title.setText(response.getData().getTitle());
        final TextView txt_link_desc = mView.findViewById(R.id.post_txt_link_desc);
        txt_link_desc.setText(response.getData().getDescription());
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialog();
        showErrorSnackbar(errorMsg);
    }


    @Override
    public void onRemoveItem(int position) {
        mAlbumItems.remove(position);
        if (mAlbumPosition != null) {
            mAlbumPosition.remove(position);
        }
        if (mAlbumPosition != null && mAlbumItems.size() == 1) {
            multipleImgAttachment.setText(getString(R.string.img_attached));
        }

        if (mAlbumItems.size() == 0) {
            if (mAlbumPosition != null)
                mAlbumPosition.clear();
            layoutMultipleImg.setVisibility(View.GONE);
            handleVisibility(View.VISIBLE, View.GONE);
        }
        mPreviewAdapter.notifyDataSetChanged();

    }

    @Override
    public void onImagePreviewResponse(@NonNull ImageResponse response) {
        if (mAlbumItems != null) {
            mAlbumItems.get(mResponseCount).setUploaded(true);
            mPreviewAdapter.notifyDataSetChanged();
            mResponseCount++;
        }
        mPhotoIdSb.append(response.getData().getPhotoId());
        // With no album list, the single returned id is sent on its own.
        if (mAlbumItems == null) {
            doImageRequest(String.valueOf(response.getData().getPhotoId()));
        } else if (mResponseCount == mAlbumItems.size()) {
            doImageRequest(mPhotoIdSb.toString());
        } else {
            mPhotoIdSb.append(",");
            uploadMultipleImage();
        }
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    @Override
    public void onVideoUploadingStatus(String status) {
        // Underscores become spaces and the text is lowercased, so a status such as IN_PROGRESS is
        // shown as in progress.
        String finalStatus = status.replaceAll("_", " ").toLowerCase();
        setVideoUploadTxt(getString(R.string.video_uploading_msg) + " Status: " + finalStatus);
    }

    @Override
    public void onResponseFailure(Throwable throwable, boolean isHideDialog) {
        Logger.err(TAG, throwable.toString());
        if (isHideDialog)
            hideDialog();
        else
            showRetry();
    }

    @Override
    protected void onBtnRetryClick() {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            hideRetry();
            onDoneClick();
        } else
            showSnackbar(getString(R.string.nonetwork));
    }

    @Override
    protected void onBtnCancelClick() {
        mPresenter.delegateCancelUploadVideo(mFile);
        hideDialog();
    }

}
