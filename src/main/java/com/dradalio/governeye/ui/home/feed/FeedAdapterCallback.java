/*
 * Callbacks that feed cards use to report taps and media position changes to their host. Abstract
 * methods must be implemented; default methods do nothing, so an implementer overrides only the
 * events it handles.
 */
package com.dradalio.governeye.ui.home.feed;

import android.view.View;

import com.dradalio.governeye.model.home.Feed;

import java.util.ArrayList;

public interface FeedAdapterCallback {
	void onFeedAuthorClick(String uuid);
	
	/**
	 * Two onReactionClicked overloads exist, told apart only by their parameter lists: two ints
	 * here, three ints and a Feed below.
	 */
	default void onReactionClicked(int optionId, int position) {}
	
	default void onReactionClicked(int position, int feedId, int type, Feed feed) {}
	
	default void onCommentClick(int position, int feedId, int feedType, int commentPostType) {}
	
	void onCardOptionClick(int optionId, int position);
	
	default void onCommentOptionClicked(int optionId, int commentId, int position) {}
	
	default void onDeleteClick() {}
	
	void onLoginCallback();
	
	void onImageFeedClick(View view, String imageUrl);
	
	void onVideoPlayingPosChange(int position);
	
	void onAudioPlayingPosChange(int position);
	
	default void onReportAbuse() {}
	
	void onOneLinePostClick(int feedType, int personId, boolean isMorePost);
	
	void onOneLinerUserNameClick(String userName);
	
	void onLinkFeedClick(String link, String type);
	
	default void onMultiImageFeedClick(ArrayList<String> url, int pos) {}
	
	default void hideProgress() {}
}
