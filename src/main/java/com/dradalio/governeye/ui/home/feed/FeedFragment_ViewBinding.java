/*
 * Binds FeedFragment's view fields to views looked up by id in the fragment's root view, and sets
 * them back to null on unbind. Binding fails at once if any id is missing or has the wrong view
 * type. unbind can run only once: it clears the stored target before the fields, so a second call
 * finds it null and throws.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

import im.ene.toro.widget.Container;

public class FeedFragment_ViewBinding implements Unbinder {
	private FeedFragment target;
	
	@UiThread
	public FeedFragment_ViewBinding(FeedFragment target, View source) {
		this.target = target;
		
		// The recycler_view id must be a Toro Container, not a plain RecyclerView, or this typed
		// lookup fails.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Container.class);
		target.mTxtNoFeeds = Utils.findRequiredViewAsType(source, R.id.txt_no_feeds, "field 'mTxtNoFeeds'", TextView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		// The load-more indicator must be a RelativeLayout for the typed lookup to succeed.
		target.mLoadMoreProgress = Utils.findRequiredViewAsType(source, R.id.layout_load_more_progress, "field 'mLoadMoreProgress'", RelativeLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FeedFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first is what makes a repeated unbind throw instead of quietly
		// nulling fields again.
		this.target = null;
		
		target.mRecyclerView = null;
		target.mTxtNoFeeds = null;
		target.mRefreshLayout = null;
		target.mLoadMoreProgress = null;
	}
}
