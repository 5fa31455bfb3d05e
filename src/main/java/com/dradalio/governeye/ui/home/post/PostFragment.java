/*
 * Lets a user write and send one of several kinds of message: a new post, a comment, a PM comment,
 * an edit of an existing post, or a custom filtered post. Each can carry one attachment: a camera
 * photo, several gallery photos, a link, an audio file or a video. initLayout reads the fragment
 * arguments to pick the mode, while the attachment buttons, onActivityResult and the presenter
 * callbacks fill the preview views and the shared fields mAttchmntType, mFile, mAlbumItems and
 * mLinkPreviewResponse. onDoneClick validates the choices and then either starts an upload through
 * the presenter or sends a request directly; upload callbacks build the final post, comment or
 * edit request, routed by mFeedId and mEditPostBundle. A successful response clears the saved
 * draft and finishes the host activity with RESULT_OK.
 */
package com.dradalio.governeye.ui.home.post;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import butterknife.OnClick;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.TargetGroup;
import com.dradalio.governeye.model.gallery.AlbumItems;
import com.dradalio.governeye.model.home.LinkPreviewRequest;
import com.dradalio.governeye.model.home.LinkPreviewResponse;
import com.dradalio.governeye.model.home.custompost.CustomPostAudioRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostFilterRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostImageRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostLinkRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostTextRequest;
import com.dradalio.governeye.model.home.custompost.CustomPostVideoRequest;
import com.dradalio.governeye.model.home.post.PostResponse;
import com.dradalio.governeye.model.home.post.attachment.PostAudioAttachment;
import com.dradalio.governeye.model.home.post.attachment.PostImageAttachment;
import com.dradalio.governeye.model.home.post.attachment.PostLinkAttachment;
import com.dradalio.governeye.model.home.post.attachment.PostVideoAttachment;
import com.dradalio.governeye.model.home.post.preview.AttachmentPreviewRequest;
import com.dradalio.governeye.model.home.post.preview.AudioResponse;
import com.dradalio.governeye.model.home.post.preview.ImageResponse;
import com.dradalio.governeye.model.home.post.preview.VideoResponse;
import com.dradalio.governeye.model.home.post.request.PostAudioRequest;
import com.dradalio.governeye.model.home.post.request.PostImageRequest;
import com.dradalio.governeye.model.home.post.request.PostLinkRequest;
import com.dradalio.governeye.model.home.post.request.PostTextRequest;
import com.dradalio.governeye.model.home.post.request.PostVideoRequest;
import com.dradalio.governeye.model.home.profile.Language;
import com.dradalio.governeye.model.home.profile.ProfileResponse;
import com.dradalio.governeye.model.home.profile.Regionpreference;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.persistent.db.entity.FeedEntity;
import com.dradalio.governeye.presenter.home.post.PostContractor;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.gallery.GalleryActivity;
import com.dradalio.governeye.ui.home.post.bottomsheet.LangOptionBSheetFragment;
import com.dradalio.governeye.ui.home.post.bottomsheet.TargetGpOptionBSheetFragment;
import com.dradalio.governeye.ui.widget.RecyclerItemClickListener;
import com.dradalio.governeye.utils.Base64Utils;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;
import com.dradalio.governeye.utils.SoftKeyboardStateWatcher;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.widget.ItemDecorationAlbumColumns;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the post presenter and receives its upload, progress and result callbacks.
 * It also listens to the soft keyboard so the attachment row follows it, and receives removals
 * from the selected-image grid.
 */
public class PostFragment extends BaseFragment implements
        SoftKeyboardStateWatcher.SoftKeyboardStateListener, PostContractor.View, PreviewGridAdapter.PreviewCallback {
    private static final String TAG = "PostFragment";

    @BindView(R.id.txt_attachment)
    TextView mMultiImgAttachmentTxt;
    @BindView(R.id.post_txt_lng)
    TextView mTxtLng;
    @BindView(R.id.post_txt_tg)
    TextView mTxtTG;
    /**
     * Horizontal chooser whose items 0 to 3 open camera, link, audio and video.
     * handleAttchmntVisibility shows it only while neither the preview nor the icon row is
     * visible.
     */
    @BindView(R.id.post_rcv_attchmnt)
    RecyclerView mrcvAttchmnt;
    @BindView(R.id.multiple_img_layout)
    RelativeLayout multipleFrame;
    @BindView(R.id.post_rltv_atchmnt_btm)
    RelativeLayout mrltvAttchmntIcons;
    @BindView(R.id.post_fragmnt_parent)
    RelativeLayout mrltvParent;
    @BindView(R.id.post_icn_camera)
    ImageView mPostIcnCamera;
    @BindView(R.id.post_icn_link)
    ImageView mPostIcnLink;
    @BindView(R.id.post_icn_audio)
    ImageView mPostIcnAudio;
    @BindView(R.id.post_icn_video)
    ImageView mPostIcnVideo;
    @BindView(R.id.post_edt_txt)
    EditText mEdtPostContent;
    @BindView(R.id.post_layout_link_preview)
    RelativeLayout rltvPostLinkPrvw;
    /**
     * Two-column grid of the gallery images picked for upload, shown inside multipleFrame by
     * inflateImagePreview.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.divider_view)
    View dividerView;
    /**
     * Toggles video compression. Its state is stored under the "v_compress" preference, which
     * defaults to true, and it is shown only while a video is attached.
     */
    @BindView(R.id.cb_video_compression)
    CheckBox videoCompressMsgCb;
    /**
     * Preview image inside the attachment preview layout. Only handlePreview assigns it, so every
     * path that sets its bitmap calls handlePreview first.
     */
    private ImageView mImageView;
    /**
     * Argument bundle reused for both option sheets; it is cleared before each use so target and
     * language keys never mix.
     */
    private Bundle mBundle;
    private int mPadding;
    /**
     * Index into mTargetGrp received from onTargetClick; it stays 0 until a choice arrives.
     */
    private int mTGPosition;
    private ArrayList<TargetGroup> mTargetGrp;
    private List<Language> mLanguages;
    /**
     * Index into mLanguages received from onLangClick; onDoneClick reads the language id at this
     * index.
     */
    private int mLangPosition;
    private Activity mActivity;
    /**
     * Fragment arguments kept for comment and edit modes; null for a new post. Together with
     * mFeedId, it selects between the comment, post and edit requests, and supplies their
     * "feed_id".
     */
    private Bundle mEditPostBundle;
    /**
     * Comment id copied from the "comment_id" argument into the parent id of comment and edit
     * requests.
     */
    private int mParentCommentId;
    private String mLanguageId;
    /**
     * Target value of the chosen group, such as "0" or "-1" for the two entries that
     * onTargetLinearClick appends.
     */
    private String mToNetwork;
    private LinkPreviewResponse mLinkPreviewResponse;
    /**
     * Receives each entity list passed to onEditPostDetail.
     */
    private List<List<FeedEntity>> mFeedToEdit = new ArrayList<>();
    private File mFile;
    /**
     * Kind of attachment being composed: "text", "photo", "link", "music" or "video". Each
     * attachment button sets it before its chooser opens, and the cross button resets it to
     * "text". onDoneClick only sends an attachment whose kind matches this value.
     */
    private String mAttchmntType = "";
    private String mFileName;
    /**
     * Base64 content of the file being sent; its byte length is the total file size reported in
     * every chunked preview request.
     */
    private String mFileContent;
    private String[] chunkArr;
    /**
     * Bytes of mFileContent already sent, which is also the start offset of the next chunk;
     * chunkIndex selects the next entry of chunkArr.
     */
    private int chunkSize = 0;
    private int chunkIndex = 0;
    /**
     * Nonzero only in comment mode, where it is copied from the "feed_id" argument; it makes every
     * request builder take the comment branch.
     */
    private int mFeedId = 0;
    /**
     * Number of gallery images uploaded so far, and therefore the index of the next one in
     * mAlbumItems to upload.
     */
    private int mResponseCount = 0;
    /**
     * Photo ids of uploaded gallery images, joined with commas in upload order.
     */
    private StringBuffer mPhotoIdSb = new StringBuffer();
    private ArrayList<AlbumItems> mAlbumItems;
    /**
     * Gallery positions of the selected images, parallel to mAlbumItems. They are sent back to the
     * gallery so the same images show as selected.
     */
    private ArrayList<String> mAlbumPosition = new ArrayList<>();
    private PreviewGridAdapter mPreviewAdapter;
    /**
     * Non-null only in custom post mode, taken from the "customPostFilterData" argument. It hides
     * target and language and routes every send to the custom requests that carry this filter.
     */
    private CustomPostFilterRequest customPostFilterRequest;
    private SharedPrefHandler mPrefHandler;
    private ProfileResponse mProfileResponse;
    private PostContractor.Presenter mPresenter;
    /**
     * True for PM comments; those skip the target group check and send a null network.
     */
    private boolean isPMComment;
    /**
     * Level read from the "level_id" preference. It picks the video size cap and the hint shown in
     * the gallery, and it blocks custom posts for levels 17 and 23.
     */
    private int mUserLevelId;
    /**
     * Preference key under which the draft text is read at start and cleared after a successful
     * post.
     */
    private String prefMsgKey = "";
    /**
     * Set by any failure callback and cleared when a new attachment result arrives or the cross is
     * pressed. While it is set, opening the keyboard keeps the attachment icons hidden.
     */
    private boolean isFailureResponse;

    /**
     * Binds the views and reads the user level, then returns at once if there are no arguments; in
     * that case the chooser list, grid spacing, keyboard watcher and icon widths are not set up.
     * Otherwise it picks comment, custom or new post styling, restores the draft, and may start
     * loading a post to edit. That last step calls the presenter, so setPresenter must have run
     * before this for edits, and mActivity must already be set by onAttach.
     */
    @Override
    protected void initLayout(View baseView) {
        ButterKnife.bind(this, baseView);
        mPrefHandler = SharedPrefHandler.getInstance(getActivity());
        mUserLevelId = mPrefHandler.getInt("level_id");
        // Every compose starts as plain text until an attachment is chosen.
        mAttchmntType = "text";
        // Pixel padding shared by the target and language chips in every style state.
        mPadding = (int) getActivity().getResources().getDimension(R.dimen._4sdp);
        mBundle = new Bundle();

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A missing "pm_comment" key reads as false.
        isPMComment = bundle.getBoolean("pm_comment");
        videoCompressMsgCb.setChecked(mPrefHandler.getBoolean("v_compress", true));
        videoCompressMsgCb.setOnCheckedChangeListener((compoundButton, isChecked)
                -> mPrefHandler.putBoolean("v_compress", isChecked));
        if (bundle.containsKey("customPostFilterData")) {
            customPostFilterRequest = bundle.getParcelable("customPostFilterData");
        }
        // Comment mode is entered either through a "feed_id" argument or through a PM comment. The
        // hint comes from the caller, and the target group chip is made non-clickable and styled
        // grey.
        if (bundle.containsKey("feed_id") || isPMComment) {
            mFeedId = bundle.getInt("feed_id");
            mParentCommentId = bundle.getInt("comment_id");
            mEdtPostContent.setHint(bundle.getString("post_edt"));
            mTxtTG.setClickable(false);
            setTGLinear(R.color.white, R.drawable.post_grey_bg, mPadding, R.drawable.white_tg, R.drawable.white_dropdown);

        } else if (customPostFilterRequest != null) {
            mEdtPostContent.setHint(getString(R.string.hint_custom_post));
            mTxtTG.setVisibility(View.GONE);
            mTxtLng.setVisibility(View.GONE);
        } else {
            // The hint differs depending on whether the host activity reports a default or
            // verified user.
            if (((BaseActivity) getActivity()).isDefaultOrVerifiedUser()) {
                mEdtPostContent.setHint(getString(R.string.txthint_30));
            } else {
                mEdtPostContent.setHint(getString(R.string.txthint));
            }
            mTxtTG.setClickable(true);
            setTGLinear(R.color.blue, R.drawable.post_blue_bg, mPadding, R.drawable.blue_tg, R.drawable.blue_dropdown);
        }
        prefMsgKey = bundle.getString("prefMsgKey");
        // Restores any saved draft for this screen; onPostResponse and onCustomPostResponse clear
        // it after a successful send.
        mEdtPostContent.setText(SharedPrefHandler.getInstance(getActivity()).getString(prefMsgKey));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The chooser adapter is built with mActivity, which onAttach sets.
        AttachmentAdapter adapter = new AttachmentAdapter(mActivity);
        mrcvAttchmnt.setLayoutManager(linearLayoutManager);
        mrcvAttchmnt.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen._10sdp);
        // Spacing for two columns, matching the span of 2 that inflateImagePreview gives the grid.
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(space, 2));
        // The profile is parsed from the cached JSON and supplies region and language options; the
        // code that reads it checks it for null.
        mProfileResponse = new Gson().fromJson(
                SharedPrefHandler.getInstance(getActivity()).getObject("prfle_respnse"), ProfileResponse.class);
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher
                (getActivity(), mrltvParent);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(this);
        // Touch positions map by index, so the adapter's item order must stay camera, link, audio,
        // video; any other position is ignored.
        mrcvAttchmnt.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view, position) -> {
            switch (position) {
                case 0:
                    onCameraClick();
                    break;
                case 1:
                    onLinkClick();
                    break;
                case 2:
                    onAudioClick();
                    break;
                case 3:
                    onVideoClick();
                    break;
                default:
                    break;

            }
        }));

        // Detects edit mode. A bundle with "edit_post" 42 and no "feed_id" keeps mEditPostBundle
        // and loads post 42. With "edit_post" missing, getInt returns 0, so the bundle is dropped
        // and the send goes out as a new post. In comment mode mFeedId is nonzero and the bundle
        // is kept for its "feed_id".
        mEditPostBundle = getArguments();
        if (mFeedId == 0 && mEditPostBundle != null && mEditPostBundle.getInt("edit_post") == 0) {
            mEditPostBundle = null;
        }
        if (mFeedId == 0 && mEditPostBundle != null) {
            checkEditPost();
        }

        // Each of the four icons gets a quarter of the screen width; for example, 1080 pixels
        // gives 270 pixels each, with integer division dropping any remainder.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenwidth = displayMetrics.widthPixels;

        int divided = screenwidth / 4;
        mPostIcnAudio.getLayoutParams().width = divided;
        mPostIcnCamera.getLayoutParams().width = divided;
        mPostIcnLink.getLayoutParams().width = divided;
        mPostIcnVideo.getLayoutParams().width = divided;


    }

    /**
     * Keeps the host activity for initLayout's chooser adapter and display metrics.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Asks the presenter to load the post being edited; onEditPostDetail is the callback that
     * fills the form from feed entities.
     */
    private void checkEditPost() {
        // "edit_post" (sent by the option sheet's edit) becomes the "feed_id" the edit requests send.
        if (mEditPostBundle.getInt("edit_post") != 0) {
            mEditPostBundle.putInt("feed_id", mEditPostBundle.getInt("edit_post"));
            mPresenter.delegatePostEdit(mEditPostBundle.getInt("feed_id"));
        }

    }

    /**
     * Shows the attachment icon row while typing, unless the last request failed; then the row and
     * the multi-image label stay hidden.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        if (isFailureResponse) {
            handleAttchmntVisibility(View.GONE);
            multipleFrame.findViewById(R.id.txt_attachment).setVisibility(View.GONE);
        } else {
            handleAttchmntVisibility(View.VISIBLE);

        }
    }

    /**
     * Hides the icon row. The multi-image label reappears 100 ms later, after the layout has
     * settled from the keyboard closing.
     */
    @Override
    public void onSoftKeyboardClosed() {

        handleAttchmntVisibility(View.GONE);

        new Handler().postDelayed(() -> multipleFrame.findViewById(R.id.txt_attachment).setVisibility(View.VISIBLE), 100);
    }

    /**
     * Keeps only one chooser on screen: the horizontal list and its divider show only when neither
     * the preview nor the icon row is visible.
     */
    private void handleAttchmntVisibility(int visibility) {
        mrltvAttchmntIcons.setVisibility(visibility);
        if (rltvPostLinkPrvw.getVisibility() == View.VISIBLE || mrltvAttchmntIcons.getVisibility() == View.VISIBLE) {
            mrcvAttchmnt.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            mrcvAttchmnt.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Marks the chip active and opens the target group sheet with the list of groups.
     */
    @OnClick(R.id.post_tg_linear)
    void onTargetLinearClick() {
        setTGLinear(R.color.blue, R.drawable.post_blue_bg, mPadding, R.drawable.blue_tg, R.drawable.blue_dropdown);
        TargetGpOptionBSheetFragment fragment = new TargetGpOptionBSheetFragment();
        mBundle.clear();
        // The list is built only once and then reused; if the profile was missing at that moment,
        // an empty list stays cached.
        if (mTargetGrp == null) {
            mTargetGrp = new ArrayList<>();
            if (mProfileResponse != null && mProfileResponse.getData() != null) {
                TargetGroup targetGroup;
                List<Regionpreference> regionpreferences = mProfileResponse.getData().getFields().getRegionpreferences();
                if (regionpreferences.size() > 0) {
                    for (int i = 0; i < regionpreferences.size(); i++) {
                        targetGroup = new TargetGroup();
                        targetGroup.setTargetlabel(regionpreferences.get(i).getLabel());
                        targetGroup.setTargetValue(regionpreferences.get(i).getValue());
                        mTargetGrp.add(targetGroup);
                    }
                }
                TargetGroup targetObj;
                // The "all above" entry (value "0") is added only when there are at least two
                // regions, while the final entry (value "-1") is always appended when profile data
                // exists. For example, two regions give four entries, and one region gives two.
                if (mTargetGrp.size() > 1) {
                    targetObj = new TargetGroup();
                    targetObj.setTargetlabel(getString(R.string.tgallabove));
                    targetObj.setTargetValue("0");
                    mTargetGrp.add(targetObj);
                }
                targetObj = new TargetGroup();
                targetObj.setTargetlabel(getString(R.string.tgoverindia));
                targetObj.setTargetValue("-1");
                mTargetGrp.add(targetObj);
            }
        }
        mBundle.putParcelableArrayList("target_key", mTargetGrp);
        fragment.setArguments(mBundle);
        fragment.show(getActivity().getSupportFragmentManager(), TargetGpOptionBSheetFragment.class.getSimpleName());
    }

    /**
     * Rebuilds the language labels from the profile on every open, refreshing mLanguages, which
     * onLangClick and onDoneClick index into.
     */
    @OnClick(R.id.post_lng_linear)
    void onLangLinearClick() {
        if (getActivity() == null) {
            return;
        }
        setLngLinear(R.color.blue, R.drawable.post_blue_bg, mPadding, R.drawable.blue_language, R.drawable.blue_dropdown);
        LangOptionBSheetFragment fragment = new LangOptionBSheetFragment();
        mBundle.clear();
        ArrayList<String> langArr = new ArrayList<>();
        if (mProfileResponse != null && mProfileResponse.getData() != null) {
            mLanguages = mProfileResponse.getData().getFields().getLanguages();
            for (int i = 0; i < mLanguages.size(); i++) {
                langArr.add(mLanguages.get(i).getLabel());
            }
        }
        mBundle.putStringArrayList("language_key", langArr);
        fragment.setArguments(mBundle);
        fragment.show(getActivity().getSupportFragmentManager(), LangOptionBSheetFragment.class.getSimpleName());

    }

    /**
     * Takes a position from the target sheet. The position must be valid for mTargetGrp as built
     * by onTargetLinearClick.
     */
    public void onTargetClick(int position) {
        mTGPosition = position;
        mTxtTG.setText(mTargetGrp.get(position).getTargetlabel());
    }

    /**
     * Takes a position from the language sheet and looks it up in mLanguages, which
     * onLangLinearClick fills.
     */
    public void onLangClick(int position) {
        mLangPosition = position;
        mTxtLng.setText(mLanguages.get(position).getLabel());

    }

    /**
     * Prepares an audio attachment from a file path: name, Base64 content and mFile. It then shows
     * the image-style preview with an audio placeholder picture.
     */
    public void onAudioSendClick(String url) {
        mFileName = new File(url).getName();
        mFileContent = Base64Utils.encodeAudioPath(url);
        mFile = new File(url);
        showHidePreviewLayout(View.VISIBLE, View.GONE);
        handlePreview(View.GONE, View.VISIBLE, getString(R.string.audio_attached));
        mImageView.setImageResource(R.drawable.audio_placeholder);

    }

    /**
     * Opens the gallery in camera mode with request code 200. Any earlier selection positions are
     * passed along so the gallery can restore them.
     */
    @OnClick(R.id.post_camera)
    void onCameraClick() {
        mAttchmntType = "photo";

        Intent cameraIntent = new Intent(getActivity(), GalleryActivity.class);
        cameraIntent.putExtra("fromPost", "fromCamera");
        if (mAlbumPosition.size() > 0) {
            cameraIntent.putStringArrayListExtra("img_selected_position", mAlbumPosition);
        }
        startActivityForResult(cameraIntent, 200);
    }

    @OnClick(R.id.post_link)
    void onLinkClick() {
        mAttchmntType = "link";
        // The dialog's own layout supplies the URL field.
        View linkView = getLayoutInflater().inflate(R.layout.link_dialog_item, null);
        EditText linkEdt = linkView.findViewById(R.id.edt_link);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(linkView)
                .setPositiveButton(R.string.dialogcnfrm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Replacing the positive button's click listener after show keeps the dialog open on an
        // invalid URL, so the field can display its error.
        dialog.setOnShowListener(dialogInterface -> {
            AlertDialog dialog1 = (AlertDialog) dialogInterface;
            Button confirm = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
            confirm.setOnClickListener(view -> {
                String url =linkEdt.getText().toString();
                // The match is done on a lowercase copy, but the preview request carries the URL
                // exactly as typed.
                if (Patterns.WEB_URL.matcher(url.toLowerCase()).matches()) {
                    SoftKeyboardStateWatcher.hideSoftKeyboard(getActivity(), linkEdt);
                    LinkPreviewRequest linkPreviewRequest = new LinkPreviewRequest();
                    linkPreviewRequest.setType("link");
                    linkPreviewRequest.setUri(url);
                    showDialog();
                    mPresenter.delegateLinkPreviewRequest(linkPreviewRequest);
                    dialog.cancel();

                } else {
                    linkEdt.setError(getString(R.string.linkerror));

                }
            });
            Button cancel = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancel.setOnClickListener(view -> dialog.cancel());
        });
        dialog.show();

    }

    /**
     * Opens the gallery for audio with request code 400.
     */
    @OnClick(R.id.post_audio)
    void onAudioClick() {
        mAttchmntType = "music";
        Intent libaryIntent = new Intent(getActivity(), GalleryActivity.class);
        libaryIntent.putExtra("fromPost", "fromAudio");
        startActivityForResult(libaryIntent, 400);
    }

    /**
     * Opens the gallery for video with request code 300. The info message chosen per level group
     * matches the size caps applied in onDoneClick: about 500 MB, none, or about 200 MB.
     */
    @OnClick(R.id.post_video)
    void onVideoClick() {
        mAttchmntType = "video";
        Intent videoIntent = new Intent(getActivity(), GalleryActivity.class);

        if (mUserLevelId == 6 || mUserLevelId == 8 || mUserLevelId == 16 || mUserLevelId == 11
                || mUserLevelId == 12 || mUserLevelId == 19
                || mUserLevelId == 20 || mUserLevelId == 23) {
            videoIntent.putExtra("videoInfo", getString(R.string.info_500));
        } else if (mUserLevelId == 21 || mUserLevelId == 22 || mUserLevelId == 24) {
            videoIntent.putExtra("videoInfo", getString(R.string.paid_media_no_limit_msg));
        } else {
            videoIntent.putExtra("videoInfo", getString(R.string.info_200));
        }
        startActivityForResult(videoIntent, 300);

    }

    /**
     * Empties both lists in place rather than nulling them. An empty mAlbumItems fails
     * onDoneClick's size check, so a later single file is not mistaken for gallery photos.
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
     * First resets the preview, thumbnail, compression box and mFile for every result, including a
     * cancel, and then applies the result matching the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFailureResponse = false;
        showHidePreviewLayout(View.VISIBLE, View.GONE);
        handlePreview(View.GONE, View.VISIBLE, StringUtil.getEmpty());
        mImageView.setImageBitmap(null);
        videoCompressMsgCb.setVisibility(View.GONE);
        mFile = null;

        // Video branch: clears gallery photos and shows the compression option.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            clearAlbumItem();
            videoCompressMsgCb.setVisibility(View.VISIBLE);
            handlePreview(View.GONE, View.VISIBLE, getString(R.string.video_attached));
            // Accepts either a content Uri under "videoExtras" or plain thumbnail and video paths;
            // a thumbnail is drawn only if one can be created.
            if (data != null && data.hasExtra("videoExtras")) {
                Uri videoUri = data.getParcelableExtra("videoExtras");
                mFile = new File(Base64Utils.getRealPathFromURI(getActivity(), videoUri));
                Bitmap videoPhotoBitmap = ThumbnailUtils.createVideoThumbnail(mFile.getAbsolutePath(), Thumbnails.MINI_KIND);
                if (videoPhotoBitmap != null) {
                    mImageView.setImageBitmap(videoPhotoBitmap);
                }
            } else if (data != null) {
                String videoThumbPath = data.getStringExtra("videoThumbPath");
                String videoPath = data.getStringExtra("videoPath");
                Bitmap videoPhotoBitmap = ThumbnailUtils.createVideoThumbnail(videoThumbPath, Thumbnails.MINI_KIND);
                if (videoPhotoBitmap != null) {
                    mImageView.setImageBitmap(videoPhotoBitmap);
                }
                mFile = (new File(videoPath));
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (getActivity() == null) {
                return;
            }
            // Image branch; "imageExtras" carries a single camera photo, while any other data
            // carries a gallery selection.
            handlePreview(View.GONE, View.VISIBLE, getString(R.string.img_attached));
            if (data != null && data.hasExtra("imageExtras")) {
                // Nulling mAlbumItems sends onDoneClick down the single-photo path.
                mAlbumItems = null;
                Bundle bundle = data.getBundleExtra("imageExtras");
                mView.findViewById(R.id.post_iv_cross).setVisibility(View.VISIBLE);
                rltvPostLinkPrvw.findViewById(R.id.relative_layout).setVisibility(View.VISIBLE);
                if (bundle != null) {
                    Object img = bundle.get("data");
                    if (img != null) {
                        Bitmap imgBitmap = (Bitmap) img;
                        mImageView.setImageBitmap(imgBitmap);
                        // The file name uses the current time in milliseconds plus ".png". The
                        // bitmap is saved through Base64Utils to get a real file for mFile.
                        mFileName = System.currentTimeMillis() + ".png";
                        clearAlbumItem();
                        mFile = (new File(Base64Utils.getRealPathFromURI(getActivity(), Base64Utils.getImageUri(getActivity(), imgBitmap))));
                    }
                }
            } else if (data != null) {
                // Gallery selection: the item counter and id buffer are reset so the upload
                // restarts from the first image.
                mView.findViewById(R.id.post_iv_cross).setVisibility(View.GONE);
                mAlbumItems = data.getParcelableArrayListExtra("img_selection_list");
                mAlbumPosition = data.getStringArrayListExtra("img_selection_position");
                resetResponseCount();
                mPhotoIdSb.setLength(0);
                Logger.inf("DC", "Image gallery size->" + mAlbumItems.size());
                inflateImagePreview();

            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            clearAlbumItem();
            if (data != null && data.hasExtra("audio_path") && data.getExtras() != null) {
                String url = data.getExtras().getString("audio_path");
                onAudioSendClick(url);
            }
        } else if (mAlbumItems != null && mAlbumItems.size() > 0) {
            inflateImagePreview();
        }  else {
            showHidePreviewLayout(View.GONE, View.VISIBLE);
        }

    }

    /**
     * Switches from the single preview to the two-column grid of selected images, hiding both
     * choosers. It also sets the kind to "photo", because a cancelled result may land here after
     * another button changed it.
     */
    private void inflateImagePreview() {
        rltvPostLinkPrvw.findViewById(R.id.relative_layout).setVisibility(View.GONE);
        mrltvAttchmntIcons.setVisibility(View.GONE);
        mrcvAttchmnt.setVisibility(View.GONE);
        multipleFrame.setVisibility(View.VISIBLE);
        TextView textView = multipleFrame.findViewById(R.id.txt_attachment);

        // The label is plural only for two or more images.
        if (mAlbumItems.size() > 1) {
            textView.setText(getString(R.string.imgs_attached));
        } else {
            textView.setText(getString(R.string.img_attached));
        }

        mAttchmntType = "photo";
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mPreviewAdapter = new PreviewGridAdapter(getContext(), mAlbumItems, this);
        mRecyclerView.setAdapter(mPreviewAdapter);
    }

    /**
     * The first argument sets the link layout's visibility and the second the image layout's. Both
     * attachment labels receive the message, but the link label shows only while the image layout
     * is hidden. Each call also rebinds mImageView and the cross button.
     */
    private void handlePreview(int vsbleLinear, int vsbleRelative, String message) {
        multipleFrame.setVisibility(View.GONE);
        LinearLayout linearLayout = rltvPostLinkPrvw.findViewById(R.id.post_link_linear);
        linearLayout.setVisibility(vsbleLinear);
        mImageView = rltvPostLinkPrvw.findViewById(R.id.post_img_preview);
        LinearLayout relativeLayout = rltvPostLinkPrvw.findViewById(R.id.layout_img_preview);
        TextView txtAttchmnt = rltvPostLinkPrvw.findViewById(R.id.txt_attachment);
        TextView txtLinkAttach = rltvPostLinkPrvw.findViewById(R.id.txt_link_attachment);
        txtAttchmnt.setText(message);
        txtLinkAttach.setText(message);
        if (vsbleRelative == View.VISIBLE) {
            txtLinkAttach.setVisibility(View.GONE);
        } else {
            txtLinkAttach.setVisibility(View.VISIBLE);
        }
        relativeLayout.setVisibility(vsbleRelative);
        ImageView imgCross = mView.findViewById(R.id.post_iv_cross);
        // The cross only switches the kind back to "text" and hides the preview. mFile and
        // mAlbumItems stay set, but onDoneClick's kind checks then skip them.
        imgCross.setOnClickListener(view -> {
            isFailureResponse = false;
            videoCompressMsgCb.setVisibility(View.GONE);
            mAttchmntType = "text";
            showHidePreviewLayout(View.GONE, View.VISIBLE);
        });

    }

    private void resetResponseCount() {
        mResponseCount = 0;
    }

    /**
     * Returns the trimmed text, or an empty string in custom post mode.
     */
    public String getMsg() {
        if (customPostFilterRequest != null) {
            return StringUtil.getEmpty();
        } else {
            return mEdtPostContent.getText().toString().trim();
        }
    }

    /**
     * Checks the network and the user's access, then checks that a target group and language were
     * picked, with each failed check styling its chip red. It then dispatches on mAttchmntType in
     * a fixed order: link, single photo, gallery photos, video, audio, and finally plain text.
     * Only the link, text and custom branches build a request at once; the upload branches finish
     * in the presenter callbacks.
     */
    public void onDoneClick() {
        if (getActivity() == null) {
            return;
        }
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {

            // Custom posts are refused for levels 17 and 23; the dialog cannot be dismissed and
            // finishes the activity with RESULT_CANCELED.
            if (customPostFilterRequest != null && (mUserLevelId == 17
                    || mUserLevelId == 23)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.contact_our_team_to_enable))
                        .setPositiveButton(getResources().getString(R.string.okk), (dialog, which) -> {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        })
                        .setCancelable(false);
                builder.show();

            } else if (!isPMComment && customPostFilterRequest == null && mFeedId == 0
                    && mTxtTG.getText().toString().equalsIgnoreCase(getString(R.string.txttg))) {
                // Still showing the placeholder label means no target group was chosen. Only new,
                // non-PM, non-custom posts require one.
                showSnackbar(getString(R.string.sbtg));
                setTGLinear(R.color.error_red, R.drawable.post_red_bg, mPadding, R.drawable.red_tg, R.drawable.red_dropdown);
            } else if (customPostFilterRequest == null
                    && mTxtLng.getText().toString().equalsIgnoreCase(getString(R.string.txtlang))) {
                // The language check applies to every mode except custom posts, comments included.
                showSnackbar(getString(R.string.sblng));
                setLngLinear(R.color.error_red, R.drawable.post_red_bg, mPadding, R.drawable.red_language, R.drawable.red_dropdown);
            } else {
                if (customPostFilterRequest == null) {
                    // Relies on mLanguages having been filled by the language sheet. mToNetwork
                    // stays unchanged when the target list was never built, as in comment mode.
                    mLanguageId = mLanguages.get(mLangPosition).getValue();
                    if (mTargetGrp != null) {
                        mToNetwork = mTargetGrp.get(mTGPosition).getTargetValue();
                    }
                }

                // A link post uses the stored preview data rather than uploading anything.
                if (mAttchmntType.equalsIgnoreCase("link")) {
                    showDialog();
                    if (customPostFilterRequest != null) {
                        doCustomPostLinkRequest();
                    } else {
                        doLinkRequest(mLanguageId, mToNetwork);
                    }
                } else if (mFile != null && mAttchmntType.equalsIgnoreCase("photo") && mAlbumItems == null) {
                    // Single camera photo: only when no gallery list exists.
                    showDialog();
                    mPresenter.delegateUploadImage(mFile);
                } else if (mAlbumItems != null && mAlbumItems.size() > 0 && mAttchmntType.equalsIgnoreCase("photo")) {
                    uploadMultipleImage();

                } else if (mFile != null && mAttchmntType.equalsIgnoreCase("video")) {
                    // Integer division gives whole megabytes, rounded down. For example, a 510.9
                    // MB file becomes 510 and passes the first cap, while 511 MB fails it.
                    long size = mFile.length() / (1024 * 1024);
                    if (mUserLevelId == 6 || mUserLevelId == 8 || mUserLevelId == 16 || mUserLevelId == 11
                            || mUserLevelId == 12 || mUserLevelId == 19
                            || mUserLevelId == 20 || mUserLevelId == 23) {
                        if (size > 510L) {
                            showSnackbar(getString(R.string.videoerror));
                        } else {
                            showDialog();
                            mPresenter.delegateUploadVideo(mFile);

                        }
                    } else if (mUserLevelId == 21 || mUserLevelId == 22 || mUserLevelId == 24) {
                        showDialog();
                        mPresenter.delegateUploadVideo(mFile);

                    } else {
                        if (size > 210L) {
                            showSnackbar(getString(R.string.videoerror));
                        } else {
                            showDialog();
                            mPresenter.delegateUploadVideo(mFile);
                        }
                    }

                } else if (mFile != null && mAttchmntType.equalsIgnoreCase("music")) {
                    // Audio needs a file set by onAudioSendClick.
                    showDialog();
                    mPresenter.delegateUploadAudio(mFile);
                } else if (mEdtPostContent.getText().toString().trim().length() > 0) {
                    showDialog();

                    if (isPMComment) {
                        doPmCommentRequest();
                    } else if (customPostFilterRequest != null) {
                        doCustomTextRequest();
                    } else {
                        doTextRequest(mLanguageId, mToNetwork);
                    }

                } else {
                    // Reached when there is neither an attachment nor any text.
                    showSnackbar(getString(R.string.texterror));
                }
            }
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }

    }

    /**
     * Sends a PM comment with no network. The parent id defaults to "0" but is replaced by
     * mParentCommentId whenever arguments exist.
     */
    private void doPmCommentRequest() {
        PostTextRequest request = new PostTextRequest();
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setLanguageId(mLanguageId);
        request.setToNetwork(null);
        request.setParentCommentId("0");

        if (getArguments() != null) {
            request.setAction_id(String.valueOf(getArguments().getLong("actionid ")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
        }
        mPresenter.delegateCommentPostTextRequest(request);
    }

    /**
     * Shows upload progress text from the presenter.
     */
    @Override
    public void onProgressChange(String progress) {
        setPercentage(progress);
    }

    /**
     * Starts the upload display at "0%" and shows the pause and cancel controls.
     */
    @Override
    public void onVideoUploadingStart() {
        setPercentage("0%");
        setVideoUploadTxt(getString(R.string.video_uploading_msg));
        setPauseCanceVisibility();
    }

    /**
     * Status codes become readable text; for example, "IN_PROGRESS" is shown as "in progress".
     */
    @Override
    public void onVideoUploadingStatus(String status) {
        status = status.replaceAll("_", " ").toLowerCase();
        setVideoUploadTxt(getString(R.string.video_uploading_msg) + " Status: " + status);
    }

    @Override
    public void onVideoCompressionStart() {
        setVideoUploadTxt(getString(R.string.video_compression_msg));
    }

    /**
     * Uploads the image at index mResponseCount; onImagePreviewResponse calls back here for each
     * next image. Once every image is uploaded, as on a retry after all uploads succeeded, it
     * sends the post with the collected ids instead, removing any trailing comma. Because the
     * counter is kept, a retry does not upload finished images again.
     */
    private void uploadMultipleImage() {
        showDialog();
        if (mResponseCount < mAlbumItems.size()) {
            AlbumItems albumItems = mAlbumItems.get(mResponseCount);
            mFile = new File(albumItems.getImagePath());
            mPresenter.delegateUploadImage(mFile);
        } else {

            String photoIds = mPhotoIdSb.toString();
            if (photoIds.endsWith(",")) {
                photoIds = photoIds.substring(0, photoIds.length() - 1);
            }
            doImageRequest(mLanguageId, mToNetwork, photoIds);
        }
    }

    /**
     * Builds the link attachment from mLinkPreviewResponse when it has data; otherwise an empty
     * attachment is sent with the text and filter.
     */
    private void doCustomPostLinkRequest() {
        CustomPostLinkRequest request = new CustomPostLinkRequest();
        PostLinkAttachment linkAttachment = new PostLinkAttachment();
        if (mLinkPreviewResponse != null && mLinkPreviewResponse.getData() != null) {
            linkAttachment.setUri(mLinkPreviewResponse.getData().getUri());
            linkAttachment.setDescription(mLinkPreviewResponse.getData().getDescription());
            linkAttachment.setTitle(mLinkPreviewResponse.getData().getTitle());
            linkAttachment.setThumb(mLinkPreviewResponse.getData().getImages());
            linkAttachment.setType(mAttchmntType);
        }
        request.setAttachment(linkAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setFilterData(customPostFilterRequest);
        mPresenter.delegateCustomPostLinkRequest(request);
    }

    /**
     * All normal request builders route the same way: a nonzero mFeedId sends a comment on the
     * "feed_id" argument, a null mEditPostBundle sends a new post, and anything else sends an edit
     * of that post.
     */
    private void doLinkRequest(String languageId, String toNetwork) {
        PostLinkRequest request = new PostLinkRequest();
        PostLinkAttachment linkAttachment = new PostLinkAttachment();
        if (mLinkPreviewResponse != null && mLinkPreviewResponse.getData() != null) {
            linkAttachment.setUri(mLinkPreviewResponse.getData().getUri());
            linkAttachment.setDescription(mLinkPreviewResponse.getData().getDescription());
            linkAttachment.setTitle(mLinkPreviewResponse.getData().getTitle());
            linkAttachment.setThumb(mLinkPreviewResponse.getData().getImages());
            linkAttachment.setType(mAttchmntType);
        }
        request.setAttachment(linkAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setLanguageId(languageId);
        // PM comments never send a network.
        request.setToNetwork(isPMComment ? null : toNetwork);

        if (mFeedId != 0) {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateCommentLinkRequest(request);
        } else if (mEditPostBundle == null) {
            mPresenter.delegatePostLinkRequest(request);
        } else {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateEditLinkRequest(request);
        }
    }

    /**
     * Custom mode goes to the custom image request; otherwise photoIds may hold one id or a
     * comma-joined list.
     */
    private void doImageRequest(String languageId, String toNetwork, String photoIds) {
        if (customPostFilterRequest != null) {
            doCustomPostImageRequest(photoIds);
        } else {
            PostImageRequest request = new PostImageRequest();
            PostImageAttachment postImageAttachment = new PostImageAttachment();
            postImageAttachment.setPhotoId(photoIds);
            postImageAttachment.setType("photo");
            request.setAttachment(postImageAttachment);
            request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
            request.setLanguageId(languageId);
            request.setToNetwork(isPMComment ? null : toNetwork);
            if (mFeedId != 0) {
                request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
                request.setParentCommentId(String.valueOf(mParentCommentId));
                // Only comments also copy the text into the attachment title.
                postImageAttachment.setTitle(String.valueOf(mEdtPostContent.getText().toString().trim()));
                mPresenter.delegateCommentImageRequest(request);
            } else if (mEditPostBundle == null) {
                mPresenter.delegatePostImageRequest(request);
            } else {
                request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
                request.setParentCommentId(String.valueOf(mParentCommentId));
                mPresenter.delegateEditImageRequest(request);
            }

        }
    }

    private void doCustomPostImageRequest(String photoId) {
        CustomPostImageRequest request = new CustomPostImageRequest();
        PostImageAttachment postImageAttachment = new PostImageAttachment();
        postImageAttachment.setPhotoId(photoId);
        postImageAttachment.setType("photo");
        request.setAttachment(postImageAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setFilterData(customPostFilterRequest);
        mPresenter.delegateCustomPostImageRequest(request);
    }

    /**
     * photoId carries the uploaded video URL and title carries the second URL from
     * onVideoPreviewResponse; both are routed like the other requests.
     */
    private void doVideoRequest(String languageId, String toNetwork, String photoId, int fileId, String title) {
        PostVideoRequest request = new PostVideoRequest();
        PostVideoAttachment postVideoAttachment = new PostVideoAttachment();
        postVideoAttachment.setVideoUr(photoId);
        postVideoAttachment.setFileId(fileId);
        postVideoAttachment.setTitle(title);
        postVideoAttachment.setType("video");
        request.setAttachment(postVideoAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setLanguageId(languageId);
        request.setToNetwork(isPMComment ? null : toNetwork);
        if (mFeedId != 0) {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateCommentVideoRequest(request);
        } else if (mEditPostBundle == null) {
            mPresenter.delegatePostVideoRequest(request);
        } else {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateEditVideoRequest(request);
        }
    }

    /**
     * Same attachment as doVideoRequest, but sent with the custom filter instead of language and
     * network.
     */
    private void doCustomPostVideoRequest(String photoId, int fileId, String title) {
        CustomPostVideoRequest request = new CustomPostVideoRequest();
        PostVideoAttachment postVideoAttachment = new PostVideoAttachment();
        postVideoAttachment.setVideoUr(photoId);
        postVideoAttachment.setFileId(fileId);
        postVideoAttachment.setTitle(title);
        postVideoAttachment.setType("video");
        request.setAttachment(postVideoAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setFilterData(customPostFilterRequest);
        mPresenter.delegateCustomPostVideoRequest(request);
    }

    /**
     * Shows the progress dialog itself, because the audio callback hides it just before calling
     * here.
     */
    private void doAudioRequest(String languageId, String toNetwork, int songId) {
        showDialog();
        PostAudioRequest request = new PostAudioRequest();
        PostAudioAttachment postAudioAttachment = new PostAudioAttachment();
        postAudioAttachment.setSongId(songId);
        postAudioAttachment.setType("music");
        request.setAttachment(postAudioAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setLanguageId(languageId);
        request.setToNetwork(isPMComment ? null : toNetwork);

        if (mFeedId != 0) {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateCommentAudioRequest(request);
        } else if (mEditPostBundle == null) {
            mPresenter.delegatePostAudioRequest(request);
        } else {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateEditAudioRequest(request);
        }
    }

    /**
     * Custom version of the audio request, also showing the dialog itself.
     */
    private void doCustomPostAudioRequest(int songId) {
        showDialog();
        CustomPostAudioRequest request = new CustomPostAudioRequest();
        PostAudioAttachment postAudioAttachment = new PostAudioAttachment();
        postAudioAttachment.setSongId(songId);
        postAudioAttachment.setType("music");
        request.setAttachment(postAudioAttachment);
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setFilterData(customPostFilterRequest);
        mPresenter.delegateCustomPostAudioRequest(request);
    }

    /**
     * Marks the failure, so the keyboard keeps the icons hidden, and falls back to a generic
     * network message when the message is empty.
     */
    @Override
    public void showErrorMsg(String message) {
        isFailureResponse = true;
        hideDialog();
        if (StringUtil.isNullOrEmpty(message)) {
            showSnackbar(getString(R.string.network_error));
        } else {
            showSnackbar(message);
        }
    }

    /**
     * Sends toNetwork unchanged, since PM comments use doPmCommentRequest instead.
     */
    private void doTextRequest(String languageId, String toNetwork) {
        PostTextRequest request = new PostTextRequest();
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setLanguageId(languageId);
        request.setToNetwork(toNetwork);
        if (mFeedId != 0) {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateCommentPostTextRequest(request);
        } else if (mEditPostBundle == null) {
            mPresenter.delegatePostTextRequest(request);
        } else {
            request.setActionId(String.valueOf(mEditPostBundle.getInt("feed_id")));
            request.setParentCommentId(String.valueOf(mParentCommentId));
            mPresenter.delegateEditTextRequest(request);
        }
    }

    /**
     * Custom text posts carry only the body and the filter.
     */
    private void doCustomTextRequest() {
        CustomPostTextRequest request = new CustomPostTextRequest();
        request.setBody(String.valueOf(mEdtPostContent.getText().toString().trim()));
        request.setFilterData(customPostFilterRequest);
        mPresenter.delegateCustomPostTextRequest(request);
    }

    /**
     * Shows or hides the preview area, its inner layout, the cross and the image grid together,
     * and gives the chooser list the opposite visibility.
     */
    private void showHidePreviewLayout(int isVisible, int reverseVisible) {
        rltvPostLinkPrvw.setVisibility(isVisible);
        rltvPostLinkPrvw.findViewById(R.id.relative_layout).setVisibility(isVisible);
        mView.findViewById(R.id.post_iv_cross).setVisibility(isVisible);
        mrcvAttchmnt.setVisibility(reverseVisible);
        multipleFrame.setVisibility(isVisible);
    }


    /**
     * Must be called before any send, and before initLayout when editing.
     */
    @Override
    public void setPresenter(@NonNull PostContractor.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * A paused video upload only hides the progress dialog; any other failure shows the retry
     * control, which reruns onDoneClick.
     */
    @Override
    public void onResponseFailure(Throwable throwable, boolean isPauseVideoUploadingResponse) {
        isFailureResponse = true;
        Logger.err(TAG, throwable.toString());
        if (isPauseVideoUploadingResponse) {
            hideDialog();
        } else {
            showRetry();
        }
    }

    /**
     * Shows the error text and hides the dialog.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {
        isFailureResponse = true;
        Logger.err(TAG, throwable.toString());
        showSnackbar(throwable.getMessage());
        hideDialog();
    }

    /**
     * Without response data it only hides the dialog, so the user can try again. On success it
     * records the post time for new posts only, clears the draft and finishes with RESULT_OK.
     */
    @Override
    public void onPostResponse(PostResponse postResponse) {
        hideDialog();
        if (postResponse.getData() != null && getActivity() != null) {
            // update post time if someone make post in activity feed.
            if (mFeedId == 0) {
                SharedPrefHandler.getInstance(getActivity()).putLong("post_time", System.currentTimeMillis());
            }
            SharedPrefHandler.getInstance(getActivity()).putString(prefMsgKey, "");

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }


    /**
     * Same as onPostResponse but without recording the post time.
     */
    @Override
    public void onCustomPostResponse(PostResponse postResponse) {
        hideDialog();
        if (postResponse.getData() != null && getActivity() != null) {
            SharedPrefHandler.getInstance(getActivity()).putString(prefMsgKey, "");

            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Stores the preview for doLinkRequest and fills the link layout. The thumbnail is shown only
     * when an image URL exists, and the cross reverts to plain text.
     */
    @Override
    public void onLinkPreviewResponse(LinkPreviewResponse linkPreviewResponse) {
        hideDialog();
        if (linkPreviewResponse.getData() != null) {
            mLinkPreviewResponse = linkPreviewResponse;
            showHidePreviewLayout(View.VISIBLE, View.GONE);
            handlePreview(View.VISIBLE, View.GONE, getString(R.string.url_attached));
            ImageView imageView = mView.findViewById(R.id.post_iv_link);
            if (linkPreviewResponse.getData().getImages() != null && linkPreviewResponse.getData().getImages().length() > 0) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(linkPreviewResponse.getData().getImages())
                        .error(R.drawable.no_image)
                        .placeholder(R.drawable.no_image)
                        .into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            TextView txtLink = mView.findViewById(R.id.post_txt_link_title);
            txtLink.setText(linkPreviewResponse.getData().getTitle());
            txtLink = mView.findViewById(R.id.post_txt_link_desc);
            txtLink.setText(linkPreviewResponse.getData().getDescription());
            ImageView imgCross = mView.findViewById(R.id.post_iv_cross);
            imgCross.setOnClickListener(view -> {
                mAttchmntType = "text";
                showHidePreviewLayout(View.GONE, View.VISIBLE);
            });
        }
    }

    /**
     * When the server returns an upload id, the next chunk is sent under it.
     */
    @Override
    public void onVideoPreviewResponse(VideoResponse videoResponse) {
        hideDialog();
        if (videoResponse.getData() != null && videoResponse.getData().getUploadId() != null) {
            doVideoPreviewRequest(videoResponse.getData().getUploadId(), chunkArr[chunkIndex]);
        }
    }

    /**
     * Final step of a video upload: builds the custom or normal video request from the uploaded
     * URL and file id.
     */
    @Override
    public void onVideoPreviewResponse(String url, int uplodedFileId, String gifUrl) {
        if (customPostFilterRequest != null) {
            doCustomPostVideoRequest(url, uplodedFileId, gifUrl);
        } else {
            Logger.inf(TAG, "Upload percentage >> done, Now sending final request to Governeye server.");
            doVideoRequest(mLanguageId, mToNetwork, url, uplodedFileId, gifUrl);
        }
    }

    /**
     * An upload id means more chunks follow; without one, the song id is final and the audio
     * request is sent.
     */
    @Override
    public void onAudioPreviewResponse(AudioResponse audioResponse) {
        hideDialog();
        if (audioResponse.getData() != null) {
            if (audioResponse.getData().getUploadId() != null) {
                doAudioPreviewRequest(audioResponse.getData().getUploadId(), chunkArr[chunkIndex]);
            } else {
                if (customPostFilterRequest != null) {
                    doCustomPostAudioRequest(audioResponse.getData().getSongId());
                } else {
                    doAudioRequest(mLanguageId, mToNetwork, audioResponse.getData().getSongId());
                }
            }

        }
    }

    private void setEnablePost(boolean enable) {
        mEdtPostContent.setEnabled(enable);
        mEdtPostContent.setFocusable(enable);
    }

    /**
     * For a single photo, the id goes straight into the image request. For gallery photos, the
     * item is marked uploaded, the counter advances and a comma follows each id but the last. For
     * example, ids 11, 12 and 13 build "11,12,13" and then send once the counter reaches 3.
     */
    @Override
    public void onImagePreviewResponse(ImageResponse imageResponse) {
        if (imageResponse.getData() != null) {
            if (imageResponse.getData().getUploadId() != null) {
                doImagePreviewRequest(imageResponse.getData().getUploadId(), chunkArr[chunkIndex]);
            } else {
                if (mAlbumItems != null) {
                    mAlbumItems.get(mResponseCount).setUploaded(true);
                    mPreviewAdapter.notifyDataSetChanged();
                    mResponseCount++;

                }
                mPhotoIdSb.append(imageResponse.getData().getPhotoId());

                if (mAlbumItems == null) {
                    doImageRequest(mLanguageId, mToNetwork,
                            String.valueOf(imageResponse.getData().getPhotoId()));
                } else if (mResponseCount == mAlbumItems.size()) {
                    doImageRequest(mLanguageId, mToNetwork, mPhotoIdSb.toString());
                } else {
                    mPhotoIdSb.append(",");
                    uploadMultipleImage();

                }
            }
        }

    }

    /**
     * Fills the form from the first entity. Without an href the post is treated as plain text.
     * With an href it is handled as a link, photo, audio or video by type; other types leave the
     * form empty.
     */
    @Override
    public void onEditPostDetail(List<FeedEntity> feedEntities) {
        mFeedToEdit.add(feedEntities);

        if (feedEntities.get(0).getHref() != null && !feedEntities.get(0).getHref().equals("")) {
            if (feedEntities.get(0).getHref() != null && !feedEntities.get(0).getHref().equals("") && feedEntities.get(0).getType().equalsIgnoreCase("core_link")) {
                setLinkPost(feedEntities);
            } else if (feedEntities.get(0).getHref() != null && !feedEntities.get(0).getHref().equals("") && feedEntities.get(0).getType().equalsIgnoreCase("album_photo")) {
                setImagePost(feedEntities);
            } else if (feedEntities.get(0).getHref() != null && !feedEntities.get(0).getHref().equals("") && feedEntities.get(0).getType().equalsIgnoreCase("music_playlist_song")) {
                setAudioPost(feedEntities);
            } else if (feedEntities.get(0).getHref() != null && !feedEntities.get(0).getHref().equals("") && feedEntities.get(0).getType().equalsIgnoreCase("video")) {
                setVideoPost(feedEntities);
            }
        } else {
            setTextPost(feedEntities);
        }
    }

    /**
     * Shows the video preview with a thumbnail, or a placeholder if none can be made, and prepares
     * the name and Base64 content from the stored href.
     */
    private void setVideoPost(List<FeedEntity> feedEntities) {
        if (getActivity() != null) {
            mEdtPostContent.setText(feedEntities.get(0).getFeed());
            Uri uri = Uri.parse(feedEntities.get(0).getHref());
            showHidePreviewLayout(View.VISIBLE, View.GONE);
            videoCompressMsgCb.setVisibility(View.VISIBLE);
            handlePreview(View.GONE, View.VISIBLE, getString(R.string.video_attached));
            Bitmap tempStr = ThumbnailUtils.createVideoThumbnail(uri.toString(), Thumbnails.MINI_KIND);
            mFileName = new File(feedEntities.get(0).getHref()).getName();
            mFileContent = Base64Utils.convertVideoUri(getActivity(), uri);
            if (tempStr != null) {
                mImageView.setImageBitmap(tempStr);
            } else {
                mImageView.setImageResource(R.drawable.no_image);
            }
        }
    }

    /**
     * Prepares the audio name and content from the href and shows the audio placeholder.
     */
    private void setAudioPost(List<FeedEntity> feedEntities) {
        mEdtPostContent.setText(feedEntities.get(0).getFeed());
        mFileName = new File(feedEntities.get(0).getHref()).getName();
        mFileContent = Base64Utils.encodeAudioPath(feedEntities.get(0).getHref());
        showHidePreviewLayout(View.VISIBLE, View.GONE);
        handlePreview(View.GONE, View.VISIBLE, getString(R.string.audio_attached));
        mImageView.setImageResource(R.drawable.audio_placeholder);
    }

    /**
     * Loads the image by URL straight into the preview view and prepares its name and content.
     */
    private void setImagePost(List<FeedEntity> feedEntities) {
        mEdtPostContent.setText(feedEntities.get(0).getFeed());
        showHidePreviewLayout(View.VISIBLE, View.GONE);
        mFileName = new File(feedEntities.get(0).getHref()).getName();
        mFileContent = Base64Utils.convertImagePath(feedEntities.get(0).getHref());
        ImageView imageView = mView.findViewById(R.id.post_img_preview);
        Picasso.with(getActivity())
                .load(feedEntities.get(0).getHref())
                .error(R.drawable.no_image)
                .placeholder(R.drawable.no_image)
                .into(imageView);
    }

    /**
     * Fills the link preview from the entity's title, description and href image; the cross
     * reverts to plain text.
     */
    private void setLinkPost(List<FeedEntity> feedEntities) {
        mEdtPostContent.setText(feedEntities.get(0).getFeed());
        showHidePreviewLayout(View.VISIBLE, View.GONE);
        handlePreview(View.VISIBLE, View.GONE, StringUtil.getEmpty());
        ImageView imageView = mView.findViewById(R.id.post_iv_link);
        Picasso.with(getActivity())
                .load(feedEntities.get(0).getHref())
                .error(R.drawable.no_image)
                .placeholder(R.drawable.no_image)
                .into(imageView);

        TextView textView = mView.findViewById(R.id.post_txt_link_title);
        textView.setText(feedEntities.get(0).getTitle());
        textView = mView.findViewById(R.id.post_txt_link_desc);
        textView.setText(feedEntities.get(0).getDescription());
        ImageView imgCross = mView.findViewById(R.id.post_iv_cross);
        imgCross.setOnClickListener(view -> {
            mAttchmntType = "text";
            showHidePreviewLayout(View.GONE, View.VISIBLE);
        });
    }

    /**
     * Copies the post text only.
     */
    private void setTextPost(List<FeedEntity> feedEntities) {
        mEdtPostContent.setText(feedEntities.get(0).getFeed());
    }

    /**
     * Fills the chunk fields only while bytes remain. For example, with 1000 bytes of content and
     * 400-byte chunks, the first call sends start 0 and size 400, the next start 400, and the
     * third start 800 with size 200. The name is always sent.
     */
    private void doImagePreviewRequest(int uploadId, String chunkContent) {
        showDialog();
        AttachmentPreviewRequest previewRequest = new AttachmentPreviewRequest();
        previewRequest.setType("image/png");
        if (chunkSize < mFileContent.getBytes().length) {
            previewRequest.setChunkSize(chunkContent.getBytes().length);
            previewRequest.setChunkStart(chunkSize);
            previewRequest.setUploadId(uploadId);
            previewRequest.setFileSize(mFileContent.getBytes().length);
            previewRequest.setFileContent(chunkContent);
            chunkSize = chunkSize + chunkContent.getBytes().length;
            chunkIndex++;
        }
        previewRequest.setName(mFileName);
        mPresenter.delegateImagePreviewRequest(previewRequest);
    }

    /**
     * Video version of the chunked request, typed "video/mp4".
     */
    private void doVideoPreviewRequest(int uploadId, String chunkContent) {
        showDialog();
        AttachmentPreviewRequest videoPreview = new AttachmentPreviewRequest();
        videoPreview.setType("video/mp4");
        videoPreview.setName(mFileName);
        if (chunkSize < mFileContent.getBytes().length) {
            videoPreview.setChunkSize(chunkContent.getBytes().length);
            videoPreview.setChunkStart(chunkSize);
            videoPreview.setUploadId(uploadId);
            videoPreview.setFileSize(mFileContent.getBytes().length);
            videoPreview.setFileContent(chunkContent);
            chunkSize = chunkSize + chunkContent.getBytes().length;
            chunkIndex++;
        }
        mPresenter.delegateVideoPreviewRequest(videoPreview);
    }

    /**
     * Audio version of the chunked request, typed "audio/mp3".
     */
    private void doAudioPreviewRequest(int uploadId, String chunkContent) {
        showDialog();
        AttachmentPreviewRequest audioPreview = new AttachmentPreviewRequest();
        audioPreview.setType("audio/mp3");
        audioPreview.setName(mFileName);
        if (chunkSize < mFileContent.getBytes().length) {
            audioPreview.setChunkSize(chunkContent.getBytes().length);
            audioPreview.setChunkStart(chunkSize);
            audioPreview.setUploadId(uploadId);
            audioPreview.setFileSize(mFileContent.getBytes().length);
            audioPreview.setFileContent(chunkContent);
            chunkSize = chunkSize + chunkContent.getBytes().length;
            chunkIndex++;
        }
        mPresenter.delegateAudioPreviewRequest(audioPreview);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_post;
    }

    /**
     * Styles the target chip: text color, background, even padding, a left icon and a right
     * dropdown icon. Callers use blue for active, grey and white for locked, and red after a
     * failed check.
     */
    private void setTGLinear(int colorId, int drawableId, int padding,
                             int leftDrawable, int rightDrawable) {
        mTxtTG.setTextColor(getResources().getColor(colorId));
        mTxtTG.setBackground(getResources().getDrawable(drawableId));
        mTxtTG.setPadding(padding, padding, padding, padding);
        mTxtTG.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftDrawable), null,
                getResources().getDrawable(rightDrawable), null);


    }

    /**
     * Styles the language chip in the same way as setTGLinear.
     */
    private void setLngLinear(int colorId, int drawableId, int padding,
                              int leftDrawable, int rightDrawable) {
        mTxtLng.setTextColor(getResources().getColor(colorId));
        mTxtLng.setBackground(getResources().getDrawable(drawableId));
        mTxtLng.setPadding(padding, padding, padding, padding);
        mTxtLng.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftDrawable), null,
                getResources().getDrawable(rightDrawable), null);

    }

    /**
     * Removes the same index from both lists to keep them aligned. The label turns singular at one
     * image, and at zero the preview is hidden and the chooser returns.
     */
    @Override
    public void onRemoveItem(int position) {

        mAlbumItems.remove(position);
        if (mAlbumPosition != null) {
            mAlbumPosition.remove(position);

        }
        if (mAlbumPosition != null && mAlbumItems.size() == 1) {

            TextView textView = multipleFrame.findViewById(R.id.txt_attachment);
            textView.setText(getString(R.string.img_attached));

        }

        if (mAlbumItems.size() == 0) {
            if (mAlbumPosition != null) {
                mAlbumPosition.clear();
            }

            showHidePreviewLayout(View.GONE, View.VISIBLE);

        }
        mPreviewAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the dialog before showing the session-expired dialog.
     */
    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    /**
     * Retries by running onDoneClick again on the current state, but only when the network is
     * available.
     */
    @Override
    protected void onBtnRetryClick() {
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            hideRetry();
            onDoneClick();
        } else {
            showSnackbar(getString(R.string.nonetwork));
        }
    }

    /**
     * Asks the presenter to cancel the video upload for mFile, then hides the dialog.
     */
    @Override
    protected void onBtnCancelClick() {
        mPresenter.delegateCancelUploadVideo(mFile);
        hideDialog();
    }

    /**
     * Asks the presenter to pause the video upload; a paused failure callback then hides the
     * dialog.
     */
    @Override
    protected void onBtnPauseClick() {
        mPresenter.delegatePauseUploadVideo(mFile);
    }
}
