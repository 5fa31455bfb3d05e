/*
 * Base fragment for feed screens: it lays the feed out in a vertical Toro Container, turns adapter
 * callbacks into reaction requests for subclasses to send, and tracks which audio and video item
 * is playing. Both playing positions start at Integer.MIN_VALUE, which means nothing is playing.
 * Starting audio clears the video position so that only one kind of media plays at a time.
 * Subclasses supply the adapter and the handling of reactions.
 */
package com.dradalio.governeye.ui.home.feed;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.home.reactions.CommentReactionRequest;
import com.dradalio.governeye.model.home.reactions.ReactionRequest;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.widget.EndlessRecyclerOnScrollListener;
import com.dradalio.governeye.utils.Logger;

import im.ene.toro.widget.Container;

public abstract class BaseFeedFragment extends BaseFragment implements FeedAdapterCallback {

    private static final String TAG = "BaseFeedFragment";
    private int mAudioPlayingPosition;
    private int mVideoPlayingPosition;


    /**
     * Bound in initLayout, so it is null until initLayout has run.
     */
    @BindView(R.id.recycler_view)
    protected Container mRecyclerView;
    protected int mCardPosition, mActionId;
    protected abstract BaseFeedAdapter getAdapter();


    public BaseFeedFragment() {
        mAudioPlayingPosition = Integer.MIN_VALUE;
        mVideoPlayingPosition = Integer.MIN_VALUE;
    }

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        // use a linear layout manager
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Paging is only logged here; loading the next page is not triggered from this listener.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                Log.d(TAG, "inside loadMore Hit for  PageCount=>" + currentPage);
            }

            @Override
            public void onScroll(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    public void onLinkFeedClick(String link, String linkType) {
        // Opens the link in whatever app handles ACTION_VIEW. linkType is not used.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
    }

    protected abstract void onUserReaction(ReactionRequest request);

    protected abstract void onUserCommentReaction(CommentReactionRequest request, int position);

    @Override
    public void onCardOptionClick(int cardPostion, int actionId) {
        Log.d(TAG, "onCardOptionClick: ");
    }

    @Override
    public void onReactionClicked(final int actionId, int actionType) {
        Logger.inf(TAG,"ActionTYpe=>"+actionType);
        // Only builds the request; sending it is left to the subclass through onUserReaction.
        ReactionRequest request = new ReactionRequest();
        request.setAction_type(actionType);
        request.setAction_id(actionId);
        onUserReaction(request);
    }

    @Override
    public void onCommentClick(int actionId, int actionType, int cardPosition,int commentId) {
        CommentReactionRequest request = new CommentReactionRequest();
        request.setAction_type(actionType);
        request.setAction_id(actionId);
        request.setComment_id(commentId);
        // The card position goes with the request so the subclass can update that card after the
        // reaction.
        onUserCommentReaction(request, cardPosition);

    }

    @Override
    public void onAudioPlayingPosChange(int pos) {

        // A non-negative position means audio is starting, so video is stopped first.
        // Integer.MIN_VALUE only records that no audio is playing.
        if (pos >= 0){
            stopVideoPlayer();
        }

        mAudioPlayingPosition = pos;
    }

    public void stopVideoPlayer(){
        resetVideoPosition(Integer.MIN_VALUE);
        // After the video position is cleared, the container is told scrolling has settled so that
        // it responds to the cleared claim.
        mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);

    }

    @Override
    public void onVideoPlayingPosChange(int pos) {
        mVideoPlayingPosition = pos;
    }

    public void resetVideoPosition(int pos){
        mVideoPlayingPosition = pos;
    }

    public int getmVideoPlayingPosition(){
        return mVideoPlayingPosition;
    }



}
