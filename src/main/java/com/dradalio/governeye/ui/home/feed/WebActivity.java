/*
 * Hosts a WebFragment under a toolbar. The title comes from the launching intent's "title_key"
 * extra, and the whole extras bundle, url included, is passed on as the fragment's arguments.
 * Layout, view binding and fragment attachment are supplied through the BaseActivity hooks, and
 * the toolbar's up arrow acts as the back button.
 */
package com.dradalio.governeye.ui.home.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {
	private static final String TAG = "WebActivity";
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.txt_cat_name)
	TextView mTitle;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Up navigation is only shown when the activity was started with extras and an action bar
		// exists.
		if (getIntent().getExtras() != null && getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}

		if (getIntent().getExtras() != null) {
			mTitle.setText(getIntent().getStringExtra("title_key"));
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_web;
	}

	@Override
	protected void initLayout() {
		ButterKnife.bind(this);
	}

	@Override
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	protected void attachFragment() {
		WebFragment webFragment = new WebFragment();
		// The fragment reads its url from these arguments; with no extras it gets null arguments
		// and loads no page.
		if (getIntent() != null) {
			webFragment.setArguments(getIntent().getExtras());
		}
		addFragment(webFragment);
	}

	@Override
	protected TextView getHeaderTextView() {
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
