/*
 * Backs the protest-march details screen with observable fields that layout bindings read. It
 * loads details by event id or by short-url id and turns them into text, counts and visibility
 * flags for each kind of attachment. It also handles join, unjoin, delete, share, comment and
 * profile actions. Each network call runs on the application's subscribe scheduler, delivers on
 * the main thread and is added to one CompositeDisposable. setDataSet rewrites every bound field
 * from a DetailsData, and join or unjoin later refreshes counts through updateJoin,
 * delegateMemberCount and updateMemberCount, which calls setDataSet again. Most click handlers
 * read mDetailsData, so they need setDataSet to have run first.
 */
package com.dradalio.governeye.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.protestmarch.DeleteProtestRequest;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.model.protestmarch.HrefMultus;
import com.dradalio.governeye.model.protestmarch.JoinUnJoinRequest;
import com.dradalio.governeye.model.protestmarch.MemberCountData;
import com.dradalio.governeye.model.protestmarch.PMDetailsAttachment;
import com.dradalio.governeye.network.ApiClient;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.application.GovernEyeApplication;
import com.dradalio.governeye.ui.home.feed.CardOptionBSheetFragment;
import com.dradalio.governeye.ui.imageview.ImageViewActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmBottomSheetFragment;
import com.dradalio.governeye.ui.protestmarch.PmCommentFragment;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.NetworkErrorUtil;
import com.dradalio.governeye.utils.StringUtil;
import com.dradalio.governeye.utils.TextUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PMDetailsModelView extends BaseViewModel implements Player.EventListener {
    /**
     * Bound state starts in a loading shape: progress visible, content layout and error view gone.
     * The delegate methods change this once a response or error arrives.
     */
    public ObservableInt progressVisibility;
    public ObservableInt optionIconVisibility;
    public ObservableInt layoutVisibility;
    public ObservableInt errorVisibility;
    public ObservableField<String> title;
    public ObservableField<String> errorMsg;
    public ObservableField<String> author;
    public ObservableField<String> date;
    public ObservableField<String> desc;
    public ObservableField<String> joinedCount;
    public ObservableField<String> commentCount;
    public ObservableField<String> protestPic;
    public ObservableField<String> videoUrl;
    public ObservableField<String> videoThumbnail;
    public ObservableField<String> videoPreviewText;
    public ObservableField<Drawable> src;
    public ObservableField<Drawable> userRating;
    public ObservableInt imageVisibility;
    public ObservableInt videoContainerVisibility;
    /**
     * Wraps the single image. The multi-image, link and music branches of setDataSet hide it, and
     * only a missing attachment or the video branch leaves it as it was.
     */
    public ObservableInt mdiaContainerVisibility;
    public ObservableInt videoPlayerVisibility;
    public ObservableInt videoPlayerCoverVisibility;
    public ObservableInt videoPlayerBtnVisibility;
    public ObservableInt videoPlayerTxtVisibility;
    public ObservableBoolean joinEnabled;
    public ObservableField<String> joinButton;
    public ObservableInt joinButtonVisibility;
    public ObservableInt linkPreviewVisibility;
    public ObservableInt linkImgVisibility;
    public ObservableField<String> linkTitle;
    public ObservableField<String> linkDesc;
    public ObservableField<String> linkImgPreview;
    public ObservableField<String> multi1stUrl;
    public ObservableField<String> multi2ndUrl;
    public ObservableField<String> multiImgText;
    public ObservableInt multiMoreVisibility;
    public ObservableInt audioPreviewVisibility;
    public ObservableInt multipleImageVisibility;
    private Context mContext;
    private static final String TAG = PMDetailsModelView.class.getSimpleName();
    private CompositeDisposable mCompositeDisposable;
    private final ApiClient mNetworkApi;
    /**
     * These three ids are copied from the last DetailsData passed to setDataSet. mUserId and
     * mActionId are null until that first call.
     */
    private Long mUserId;
    private Long mActionId;
    private Long mEventId;
    /**
     * Row index reported back when a delete succeeds. It stays 0 unless eventClickPosition is
     * called first.
     */
    private int clickPosition;
    private DetailsData mDetailsData;
    private SharedPrefHandler mPrefHandler;
    private View mView;
    /**
     * Attachment type tags, compared case-insensitively in setDataSet. A type matching none of
     * them, null included, goes to the video branch.
     */
    private static final String IMAGE_TYPE = "photo";
    private static final String VIDEO_TYPE = "video";
    private static final String MUSIC_TYPE = "music_playlist_song";
    private static final String URL_TYPE = "core_link";

    /**
     * Shows placeholder text until data arrives. mEventId takes the passed id but is overwritten
     * by the server's event id on each setDataSet.
     */
    public PMDetailsModelView(@NonNull final Context context, final Long eventId, final View view) {
        mContext = context;
        mView = view;
        mPrefHandler = SharedPrefHandler.getInstance(mContext);
        progressVisibility = new ObservableInt(View.VISIBLE);
        optionIconVisibility = new ObservableInt(View.VISIBLE);
        layoutVisibility = new ObservableInt(View.GONE);
        errorVisibility = new ObservableInt(View.GONE);
        title = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        errorMsg = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        author = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        date = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        desc = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        joinedCount = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        commentCount = new ObservableField<String>(mContext.getString(R.string.dummy_text));
        protestPic = new ObservableField<String>(StringUtil.getEmpty());
        videoUrl = new ObservableField<String>(StringUtil.getEmpty());
        videoThumbnail = new ObservableField<String>(StringUtil.getEmpty());
        videoPreviewText = new ObservableField<String>(StringUtil.getEmpty());
        src = new ObservableField<>();
        userRating = new ObservableField<>();
        imageVisibility = new ObservableInt(View.GONE);
        videoContainerVisibility = new ObservableInt(View.GONE);
        mdiaContainerVisibility = new ObservableInt(View.GONE);
        videoPlayerVisibility = new ObservableInt(View.GONE);
        videoPlayerCoverVisibility = new ObservableInt(View.GONE);
        videoPlayerBtnVisibility = new ObservableInt(View.GONE);
        videoPlayerTxtVisibility = new ObservableInt(View.GONE);
        joinEnabled = new ObservableBoolean(Boolean.TRUE);
        joinButton = new ObservableField<String>(mContext.getString(R.string.join));
        joinButtonVisibility = new ObservableInt(View.VISIBLE);
        linkPreviewVisibility = new ObservableInt(View.GONE);
        linkImgVisibility = new ObservableInt(View.GONE);
        linkTitle = new ObservableField<String>(StringUtil.getEmpty());
        linkDesc = new ObservableField<String>(StringUtil.getEmpty());
        linkImgPreview = new ObservableField<String>(StringUtil.getEmpty());
        multi1stUrl = new ObservableField<String>(StringUtil.getEmpty());
        multi2ndUrl = new ObservableField<String>(StringUtil.getEmpty());
        multiImgText = new ObservableField<String>(StringUtil.getEmpty());
        multiMoreVisibility = new ObservableInt(View.GONE);
        audioPreviewVisibility = new ObservableInt(View.GONE);
        multipleImageVisibility = new ObservableInt(View.GONE);
        mCompositeDisposable = new CompositeDisposable();
        // One Rx client is shared by every request this model makes.
        mNetworkApi = GovernEyeApplication.getClientFrRx();
        mEventId = eventId;
    }

    /**
     * Overridden with an empty body, so the subscriptions held in mCompositeDisposable stay as
     * they are after this runs.
     */
    @Override
    protected void unSubscribeFromObservable() {

    }

    /**
     * Rebuilds every bound field from data and notifies observers at the end. It runs on first
     * load and again after each member-count refresh, so each branch sets all of its own
     * visibility flags instead of relying on earlier values. It needs a non-null data, whose
     * fields are read at once.
     */
    public void setDataSet(DetailsData data) {
        mDetailsData = data;
        mEventId = mDetailsData.getEventId();
        mActionId = mDetailsData.getActionId();
        mUserId = mDetailsData.getUserId();

        title.set(data.getTitle());
        // Fills the creator name into the protest_author format string. The start time is shown
        // only as day and short month, for example "05 Mar".
        author.set(String.format(mContext.getString(R.string.protest_author), data.getProtestCreator()));
        src.set(TextUtils.getBadgeIcon(data.getmProtestCreatorLevelid(), mContext));
        userRating.set(TextUtils.getUserRating(data.getmUserRating(), mContext));
        date.set(String.format(mContext.getString(R.string.protest_date_details),
                DateTimeUtils.getDate("dd MMM", data.getStarttime())));
        desc.set(data.getDescription());
        joinedCount.set(String.format(mContext.getString(R.string.protest_joined_by)
                , String.valueOf(data.getMemberCount())));
        commentCount.set(String.format(mContext.getString(R.string.protest_comments),
                String.valueOf(data.getCommentCount())));

        // Attachment handling sets a different set of visibility flags for image, link, music and
        // everything else, which is treated as video. A null attachment hides all media views.
        PMDetailsAttachment attachment = data.getAttachment();
        if (attachment != null) {
            mdiaContainerVisibility.set(View.VISIBLE);
            if (IMAGE_TYPE.equalsIgnoreCase(attachment.getType())) {
                videoContainerVisibility.set(View.GONE);
                videoPlayerBtnVisibility.set(View.GONE);
                videoPlayerCoverVisibility.set(View.GONE);
                videoPlayerTxtVisibility.set(View.GONE);
                videoPlayerVisibility.set(View.GONE);
                linkPreviewVisibility.set(View.GONE);
                // multiple image case
                if (null != attachment.getHrefMulti() && attachment.getHrefMulti().size() > 1) {
                    imageVisibility.set(View.GONE);
                    multipleImageVisibility.set(View.VISIBLE);
                    videoContainerVisibility.set(View.GONE);
                    // Multi-image mode hides the outer media container that was made visible just
                    // above, so only the multi-image layout shows.
                    mdiaContainerVisibility.set(View.GONE);
                    imageVisibility.set(View.GONE);
                    videoPlayerBtnVisibility.set(View.GONE);
                    videoPlayerCoverVisibility.set(View.GONE);
                    videoPlayerTxtVisibility.set(View.GONE);
                    videoPlayerVisibility.set(View.GONE);

                    multi1stUrl.set(attachment.getHrefMulti().get(0).getUrl());
                    multi2ndUrl.set(attachment.getHrefMulti().get(1).getUrl());
                    switch (attachment.getHrefMulti().size()) {
                        case 2:
                            multiMoreVisibility.set(View.GONE);
                            break;
                        case 3:
                            multiMoreVisibility.set(View.VISIBLE);
                            multiImgText.set(mContext.getString(R.string.image_plus_2));
                            break;
                        case 4:
                            multiMoreVisibility.set(View.VISIBLE);
                            multiImgText.set(mContext.getString(R.string.image_plus_3));
                            break;
                        default:
                            // Nothing to do
                    }
                } else {
                    // single images
                    multipleImageVisibility.set(View.GONE);
                    // This branch runs when hrefMulti has at most one entry, and it uses the
                    // entry at index 0 if present. A missing entry or an empty URL hides the image view.
                    String imageUrl = null != attachment.getHrefMulti() && attachment.getHrefMulti().size() > 0
                            ? attachment.getHrefMulti().get(0).getUrl() : null;
                    if (StringUtil.isNullOrEmpty(imageUrl)) {
                        imageVisibility.set(View.GONE);
                    } else {
                        imageVisibility.set(View.VISIBLE);
                        protestPic.set(imageUrl);
                    }
                }
            } else if (URL_TYPE.equalsIgnoreCase(attachment.getType())) {
                videoContainerVisibility.set(View.GONE);
                mdiaContainerVisibility.set(View.GONE);
                imageVisibility.set(View.GONE);
                videoPlayerBtnVisibility.set(View.GONE);
                videoPlayerCoverVisibility.set(View.GONE);
                videoPlayerTxtVisibility.set(View.GONE);
                videoPlayerVisibility.set(View.GONE);
                linkPreviewVisibility.set(View.VISIBLE);
                linkTitle.set(attachment.getTitle());
                linkDesc.set(attachment.getDescription());
                linkImgVisibility.set(StringUtil.isNullOrEmpty(attachment.getImage())
                        ? View.GONE : View.VISIBLE);
                linkImgPreview.set(attachment.getImage());
            } else if (MUSIC_TYPE.equalsIgnoreCase(attachment.getType())) {
                videoContainerVisibility.set(View.GONE);
                mdiaContainerVisibility.set(View.GONE);
                imageVisibility.set(View.GONE);
                videoPlayerBtnVisibility.set(View.GONE);
                videoPlayerCoverVisibility.set(View.GONE);
                videoPlayerTxtVisibility.set(View.GONE);
                videoPlayerVisibility.set(View.GONE);
                linkPreviewVisibility.set(View.GONE);
                audioPreviewVisibility.set(View.VISIBLE);
            } else {
                // Video fallback. It plays the mp4 href when isTranscoded() is true and the raw
                // href otherwise, so the thumbnail and play button are always shown.
                imageVisibility.set(View.GONE);
                linkPreviewVisibility.set(View.GONE);
                videoContainerVisibility.set(View.VISIBLE);
                videoPlayerBtnVisibility.set(View.VISIBLE);
                videoPlayerCoverVisibility.set(View.VISIBLE);
                videoThumbnail.set(attachment.getPosterUrl());
                videoUrl.set(attachment.isTranscoded() ? attachment.getMp4href() : attachment.getHref());
                // The overlay text depends on the numeric transcode status. 1 hides it, 2 shows
                // the transcode-error message and 0 shows the preview-thumbnail message. Any other
                // value shows the overlay, with "preview not available" text only when the poster
                // URL is empty.
                if (attachment.getIsTransCoded() != 1) {
                    videoPlayerTxtVisibility.set(View.VISIBLE);
                    if (attachment.getIsTransCoded() == 2) {
                        videoPreviewText.set(mContext.getString(R.string.video_transcode_error));
                    } else if (attachment.getIsTransCoded() == 0) {
                        videoPreviewText.set(mContext.getString(R.string.video_preview_thumbnail));
                    } else {
                        if (StringUtil.isNullOrEmpty(attachment.getPosterUrl())) {
                            videoPreviewText.set(mContext.getString(R.string.preview_image_not_available));
                        }
                    }
                } else {
                    videoPlayerTxtVisibility.set(View.GONE);
                }
            }
        } else {
            linkPreviewVisibility.set(View.GONE);
            mdiaContainerVisibility.set(View.GONE);
            imageVisibility.set(View.GONE);
            videoContainerVisibility.set(View.GONE);
            videoPlayerBtnVisibility.set(View.GONE);
            videoPlayerCoverVisibility.set(View.GONE);
            videoPlayerTxtVisibility.set(View.GONE);
            videoPlayerVisibility.set(View.GONE);
        }
        // The button label follows the joined flag: a joined user sees un_join. The button is both
        // enabled and visible only when the server allows joining.
        String strRes = data.getProtestJoined() ?
                mContext.getString(R.string.un_join) : mContext.getString(
                R.string.join);
        joinButton.set(strRes);
        joinEnabled.set(data.getCanJoin());
        joinButtonVisibility.set(data.getCanJoin() ? View.VISIBLE : View.GONE);
        // The options menu appears when at least one of report, delete or share is allowed. Share
        // is allowed when isDisplay() equals "1", the same test onClickOption uses for can_share.
        if (mDetailsData.isCanReport() || mDetailsData.getCanDelete() || (mDetailsData.isDisplay().equalsIgnoreCase("1"))) {
            optionIconVisibility.set(View.VISIBLE);
        } else {
            optionIconVisibility.set(View.GONE);
        }
        // Marks the model changed before notifying, because Observable-style notifyObservers sends
        // nothing unless the changed flag is set.
        setChanged();
        notifyObservers();
    }

    public DetailsData getData() {
        return mDetailsData;
    }

    /**
     * Collects every hrefMulti URL in order for the full-screen viewer. It reads the current
     * attachment, so it needs one with a non-null hrefMulti list.
     */
    public ArrayList<String> getMultiHrefData() {
        ArrayList<String> listMultiText = new ArrayList<>();
        for (HrefMultus multus : mDetailsData.getAttachment().getHrefMulti()) {
            listMultiText.add(multus.getUrl());
        }
        return listMultiText;
    }

    /**
     * Opens the image viewer at imagePosition with the whole URL list. In a 3-image post, tapping
     * the second tile with position 1 starts on the second URL.
     */
    public void startFullImageView(int imagePosition) {
        Intent in = new Intent(mContext, ImageViewActivity.class);
        in.putExtra("IMAGE_POSITION", imagePosition);
        in.putStringArrayListExtra("image_list", getMultiHrefData());
        mContext.startActivity(in);
    }

    public Long getEventId() {
        return mEventId;
    }

    /**
     * Builds the bottom-sheet options from the same three permissions that set
     * optionIconVisibility. The cast needs mContext to be an AppCompatActivity.
     */
    public void onClickOption(View view) {
        final PmBottomSheetFragment bottomSheetDialogFragment = new PmBottomSheetFragment();
        Bundle args = new Bundle();
        args.putBoolean("can_delete", mDetailsData.getCanDelete());
        args.putBoolean("can_report", mDetailsData.isCanReport());
        args.putBoolean("can_share", mDetailsData.isDisplay().equalsIgnoreCase("1"));
        bottomSheetDialogFragment.setArguments(args);
        bottomSheetDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(),
                CardOptionBSheetFragment.class.getSimpleName());
    }

    /**
     * Opens the link attachment's href with any app that handles ACTION_VIEW.
     */
    public void onLinkPreviewClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mDetailsData.getAttachment().getHref()));
        mContext.startActivity(intent);
    }

    /**
     * Stops with a red snackbar when offline. Otherwise the current joined flag picks the request:
     * a joined user is unjoined, anyone else is joined.
     */
    public void onClickJoin(View view) {
        if (!ConnectivityUtils.isNetworkEnabled(mContext)) {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
            return;
        }
        JoinUnJoinRequest req = new JoinUnJoinRequest();
        req.setEventId(String.valueOf(mDetailsData.getEventId()));
        if (mDetailsData.getProtestJoined()) {
            delegateUnJoin(req);
        } else {
            delegateJoin(req);
        }
    }

    /**
     * The label flips to joined at once and the button is disabled so a second tap cannot send a
     * duplicate request. A non-200 status or an error reverts the label to not joined, and every
     * outcome enables the button again.
     */
    private void delegateJoin(JoinUnJoinRequest req) {
        updateJoin(true);
        joinEnabled.set(false);
        Disposable disposable = mNetworkApi.joinProtstMarch(
                GovernEyeApplication.getFeedHeaders(), req)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(joinRes -> {
                    if(joinRes.getStatus()==200){
                            updateJoin(true);
                        // The stored counter changes only when a value is already present, and
                        // only once the server confirms the join.
                        if(!StringUtil.isNullOrEmpty(mPrefHandler.getString("live_protest_join"))) {
                            mPrefHandler.putString("live_protest_join", String.valueOf(Integer.parseInt(mPrefHandler.getString("live_protest_join")) + 1));
                        }
                    } else{
                        updateJoin(false);
                    }
                    joinEnabled.set(true);                },e -> {
                    updateJoin(false);
                    joinEnabled.set(true);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Mirror of delegateJoin. The label first flips to not joined, and failure or a non-200 status
     * restores joined.
     */
    private void delegateUnJoin(JoinUnJoinRequest req) {
        updateJoin(false);
        joinEnabled.set(false);
        Disposable disposable = mNetworkApi.unJoinProtstMarch(
                GovernEyeApplication.getFeedHeaders(), req)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unJoinRes -> {
                    if(unJoinRes.getStatus()==200){
                        updateJoin(false);
                        // Decrements under the same rule as the join path: only an existing value,
                        // once the server confirms.
                        if(!StringUtil.isNullOrEmpty(mPrefHandler.getString("live_protest_join"))) {
                            // For example, a stored "5" becomes "4" after a confirmed unjoin.
                            mPrefHandler.putString("live_protest_join", String.valueOf(Integer.parseInt(mPrefHandler.getString("live_protest_join")) - 1));
                        }
                    } else{
                        updateJoin(true);
                    }
                    joinEnabled.set(true);
                },e -> {
                    updateJoin(true);
                    joinEnabled.set(true);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stores the joined flag, refreshes the label, then requests fresh counts for mEventId. A join
     * that succeeds calls this twice, the optimistic call and the confirming one, so it sends two
     * count requests.
     */
    private void updateJoin(boolean isInJoined) {
        mDetailsData.setProtestJoined(isInJoined);
        String strRes = mDetailsData.getProtestJoined() ?
                mContext.getString(R.string.un_join) : mContext.getString(
                R.string.join);
        joinButton.set(strRes);
        delegateMemberCount(mEventId);
    }

    /**
     * Merges a count response into the current details. It returns early before any details are
     * loaded, so a late count response cannot create data. The attachment is replaced only when
     * the current one is a video, so transcode status and URLs can update. Calling setDataSet at
     * the end redraws the whole screen from the merged data.
     */
    private void updateMemberCount(MemberCountData memberCountData) {
        if(mDetailsData == null) {
            return;
        }
        if(mDetailsData.getAttachment()!=null && mDetailsData.getAttachment().getType().equalsIgnoreCase("video"))
            mDetailsData.setAttachment(memberCountData.getAttachment());
        mDetailsData.setMemberCount(memberCountData.getMemberCount());
        mDetailsData.setCommentCount(memberCountData.getCommentCount());
        joinedCount.set(String.format(mContext.getString(R.string.protest_joined_by)
                , String.valueOf(memberCountData.getMemberCount())));
        commentCount.set(String.format(mContext.getString(R.string.protest_comments)
                , String.valueOf(memberCountData.getCommentCount())));
        setDataSet(mDetailsData);
    }

    /**
     * Opens the creator's profile, passing the creator name under other_user. Offline, it shows a
     * plain snackbar instead of the red error one.
     */
    public void onClickUser(View view) {
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            Intent i = new Intent(mContext, ProfileActivity.class);
            i.putExtra ("other_user",mDetailsData.getProtestCreator());
            mContext.startActivity(i);
        } else {
            showSnackbar(view, mContext.getString(R.string.nonetwork));
        }
    }

    /**
     * Opens the comment screen with the user id, action id and comment permission from the last
     * loaded details. The ids go in as strings, so before any load they are "null".
     */
    public void onClickComments(View view) {
        if (!ConnectivityUtils.isNetworkEnabled(mContext)) {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
            return;
        }
        PmCommentFragment commentFragment = new PmCommentFragment();
        final Bundle args = new Bundle();
        args.putString("user_id", String.valueOf(mUserId));
        args.putString("actionid ", String.valueOf(mActionId));
        args.putBoolean("can_comment ", mDetailsData.isCanComment());
        commentFragment.setArguments(args);
        replaceFragment(mContext, commentFragment,true);

    }

    /**
     * Switches from the loading indicator to the content layout.
     */
    public void onSuccessResponse() {
        progressVisibility.set(View.GONE);
        layoutVisibility.set(View.VISIBLE);
    }

    /**
     * Asks for the latest member and comment counts. Only a 200 response changes the screen.
     * Errors are logged only, so the displayed counts stay as they are.
     */
    public void delegateMemberCount(final Long eventId) {
        JoinUnJoinRequest req = new JoinUnJoinRequest();
        req.setEventId(String.valueOf(eventId));
        final Disposable disposable = mNetworkApi.getPmCount(
                GovernEyeApplication.getFeedHeaders(), req)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(memberCountRes -> {
                    if (memberCountRes.getStatus() == 200) {
                        updateMemberCount(memberCountRes.getData());
                    }
                }, e -> {
                    Logger.err(TAG, "Error while getting Protest march listing", e);
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * Loads details by numeric event id. A 200 fills the screen and any other status shows the
     * server message in the error view. A thrown error hides the layout and shows a snackbar on
     * the view passed to the constructor, not the error view. The progress indicator is hidden in
     * every case.
     */
    public void delegateDetails(final Long eventId) {
        final Disposable disposable = mNetworkApi.getProtestDetails(
                GovernEyeApplication.getFeedHeaders(), eventId)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(protestRes -> {
                    if (protestRes.getStatus() == 200) {
                        setDataSet(protestRes.getData());
                        layoutVisibility.set(View.VISIBLE);
                    } else {
                        errorMsg.set(protestRes.getMsg());
                        errorVisibility.set(View.VISIBLE);
                    }
                    progressVisibility.set(View.GONE);
                }, e -> {
                    Logger.err(TAG, "Error while getting Protest march listing", e);
                    layoutVisibility.set(View.GONE);
                    progressVisibility.set(View.GONE);
                    showSnackbar(mView, NetworkErrorUtil.getErrorMessage(mContext, e));
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Same flow as delegateDetails, but keyed by the short-url protest id. On a throwable the
     * layout and progress are hidden and the error view shows the network error message.
     */
    public void delegateDeepLinkDetails(final String mProtestId) {
        final Disposable disposable = mNetworkApi.getsShortUrlProtestDetails(
                GovernEyeApplication.getFeedHeaders(), mProtestId)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(protestRes -> {
                    if (protestRes.getStatus() == 200) {
                        setDataSet(protestRes.getData());
                        layoutVisibility.set(View.VISIBLE);
                    } else {
                        errorMsg.set(protestRes.getMsg());
                        errorVisibility.set(View.VISIBLE);
                    }
                    progressVisibility.set(View.GONE);
                }, e -> {
                    Logger.err(TAG, "Error while getting Protest march listing", e);
                    layoutVisibility.set(View.GONE);
                    progressVisibility.set(View.GONE);
                    errorMsg.set(NetworkErrorUtil.getErrorMessage(mContext, e));
                    errorVisibility.set(View.VISIBLE);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * A binding adapter for the imageUrl attribute that loads the image with Picasso, showing
     * no_image while loading and on failure. A null or empty URL leaves the ImageView as it was.
     */
    @BindingAdapter({"imageUrl"})
    public static void setImageUrl(final ImageView imageView, final String url) {
        if (!StringUtil.isNullOrEmpty(url)) {
            Picasso.with(imageView.getContext())
                    .load(url)
                    .error(R.drawable.no_image)
                    .placeholder(R.drawable.no_image)
                    .into(imageView);
        }
    }

    /**
     * Same loading as imageUrl under the previewUrl attribute, used for video and link preview
     * images.
     */
    @BindingAdapter({"previewUrl"})
    public static void setPreviewUrl(final ImageView imageView, final String url) {
        if (!StringUtil.isNullOrEmpty(url)) {
            Picasso.with(imageView.getContext())
                    .load(url)
                    .error(R.drawable.no_image)
                    .placeholder(R.drawable.no_image)
                    .into(imageView);
        }
    }

    /**
     * Of the player callbacks implemented here, only errors do anything, and they are only logged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.err(TAG, "Video error::", error);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Adds the fragment through the base class using the stored context.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        addFragment(mContext,fragment);
    }

    /**
     * Drops the context reference before running the unsubscribe hook. After this, the handlers
     * that read mContext have no context.
     */
    @Override
    public void reset() {
        mContext = null;
        unSubscribeFromObservable();
    }
    
    /**
     * Shares the protest's share URL as plain text through the system chooser. mContext must be an
     * Activity for the cast to succeed.
     */
    public void sharePm(){
        Activity activity =(Activity)mContext;
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, mDetailsData.getmShareUrl());
        share.setType("text/plain");
        activity.startActivity(Intent.createChooser(share, "Share link"));
    }
    
    /**
     * Requires a network connection. On a 200 it shows a confirmation toast and finishes the
     * screen with a result holding clickPosition under event_click, so the caller can find the
     * deleted row. Any other status or an error only shows a toast and keeps the screen open.
     */
    public void deletePm(View view){
        if (!ConnectivityUtils.isNetworkEnabled(mContext)) {
            showErrorSnackbar(view, mContext.getString(R.string.nonetwork), Color.RED);
            return;
        }
        DeleteProtestRequest req = new DeleteProtestRequest();
        req.setEventId(mDetailsData.getEventId());
        mCompositeDisposable.add(mNetworkApi.deleteProtestMarch(GovernEyeApplication.getFeedHeaders(), req)
                .subscribeOn(GovernEyeApplication.getInstance().subscribeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.getStatus() == 200) {
                        showToast(mContext,mContext.getString(R.string.deleted_pm));
                        Intent in = new Intent();
                        in.putExtra("event_click", clickPosition);
                        finishActivityWithResult(mContext,in);
                    } else {
                        showToast(mContext,mContext.getString(R.string.network_error));
                    }
                }, e -> {
                    showToast(mContext,NetworkErrorUtil.getErrorMessage(mContext, e));
                }));

    }

    /**
     * Only shows the confirmation toast and sends no request.
     */
    public void reportAbusePm(){
        showToast(mContext,mContext.getString(R.string.report_abuse_recorded));
    }
    
    /**
     * Stores the caller's list position so that deletePm can return it.
     */
    public void eventClickPosition(int pos){
        clickPosition = pos;
    }
}
