/*
 * Shows a web page in the fragment's WebView, loading the url from the "url_key" argument after
 * replacing all cookies with one PHPSESSID cookie built from the stored "sid" value. Page
 * callbacks go to a WebClient that also receives the progress bar and the host activity.
 * showSnackbar implements the WebViewCallback hook and always shows messages in red.
 */
package com.dradalio.governeye.ui.home.feed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.widget.WebClient;
import com.dradalio.governeye.utils.Logger;

public class WebFragment extends BaseFragment implements WebClient.WebViewCallback {
	private static final String TAG = "WebFragment";
	@BindView(R.id.web_view)
	WebView mWebView;
	@BindView(R.id.progress_bar)
	ProgressBar mProgress;

	@Override
	protected int getLayout() {
		return R.layout.fragment_web;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initLayout(View view) {
		ButterKnife.bind(this, view);
		// The cast requires a WebActivity host; any other activity throws ClassCastException.
		mWebView.setWebViewClient(new WebClient(this, mWebView, mProgress, (WebActivity) getActivity()));
		mWebView.getSettings().setJavaScriptEnabled(true);
		Bundle args = getArguments();
		if (args != null) {
			Logger.inf(TAG, "URL=>" + args.getString("url_key"));

			// Every existing cookie is cleared first, so the page receives only the session cookie
			// set below.
			CookieSyncManager.createInstance(mWebView.getContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			cookieManager.removeAllCookie();
			// The stored session id is set as PHPSESSID for the page's host before the page loads.
			cookieManager.setCookie(args.getString("url_key"), "PHPSESSID=" + SharedPrefHandler.getInstance(getActivity()).getString("sid"));
			// The sync runs before loadUrl so the cookie is in place for the first request.
			CookieSyncManager.getInstance().sync();

			mWebView.loadUrl(args.getString("url_key"));
		}
	}

	@Override
	public void showSnackbar(String message) {
		super.showSnackbar(message, Color.RED);
	}
}
