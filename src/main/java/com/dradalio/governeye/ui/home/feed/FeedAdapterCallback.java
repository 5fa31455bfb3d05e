package com.dradalio.governeye.ui.home.feed;

import android.view.View;

import com.dradalio.governeye.model.home.Feed;

import java.util.ArrayList;

/**
 * Events raised by feed items to their host. onReactionClicked has two forms: (optionId, position)
 * and (position, feedId, type, feed).
 */
public interface FeedAdapterCallback {
	void onFeedAuthorClick(String uuid);
	
	void onReactionClicked(int optionId, int position);
	
	void onReactionClicked(int position, int feedId, int type, Feed feed);
	
	void onCommentClick(int position, int feedId, int feedType, int commentPostType);
	
	void onCardOptionClick(int optionId, int position);
	
	void onCommentOptionClicked(int optionId, int commentId, int position);
	
	void onDeleteClick();
	
	void onLoginCallback();
	
	void onImageFeedClick(View view, String imageUrl);
	
	void onVideoPlayingPosChange(int position);
	
	void onAudioPlayingPosChange(int position);
	
	void onReportAbuse();
	
	void onOneLinePostClick(int feedType, int personId, boolean isMorePost);
	
	void onOneLinerUserNameClick(String userName);
	
	void onLinkFeedClick(String link, String type);
	
	void onMultiImageFeedClick(ArrayList<String> url, int pos);
	
	void hideProgress();
}
