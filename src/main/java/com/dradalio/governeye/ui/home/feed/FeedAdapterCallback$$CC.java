/*
 * Static methods matching each default method of FeedAdapterCallback, each taking the implementing
 * instance as $this. Every body is empty, so calling one does nothing, the same as the interface
 * defaults. The class is abstract and has only static members, so it is never instantiated.
 */
package com.dradalio.governeye.ui.home.feed;

import com.dradalio.governeye.model.home.Feed;

import java.util.ArrayList;

public abstract class FeedAdapterCallback$$CC {
	public static void onReportAbuse(FeedAdapterCallback $this) {
	}
	
	public static void hideProgress(FeedAdapterCallback $this) {
	}
	
	/**
	 * Its ints are named commentId and feedId where the interface overload says feedId and type.
	 * The position and count of the parameters are the same.
	 */
	public static void onReactionClicked(FeedAdapterCallback $this, int position, int commentId, int feedId, Feed feed) {
	
	}
	
	public static void onCommentClick(FeedAdapterCallback $this, int position, int feedId, int feedType, int commentPostType) {
	
	}
	
	/**
	 * The list parameter is a raw ArrayList, while the interface method takes ArrayList<String>.
	 */
	public static void onMultiImageFeedClick(FeedAdapterCallback $this, ArrayList url, int pos) {
	
	}
	
	public static void onCommentOptionClicked(FeedAdapterCallback $this, int optionId, int commentId, int position) {
	
	}
	
	public static void onReactionClicked(FeedAdapterCallback $this, int optionId, int position) {
	
	}
	
	public static void onDeleteClick(FeedAdapterCallback $this) {
	
	}
}
