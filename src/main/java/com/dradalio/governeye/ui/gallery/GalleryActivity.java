/*
 * Activity shell for the gallery screen that fills in BaseActivity's hooks for the layout,
 * toolbar, header view and fragment. Its result goes back to the starting activity through
 * setResult, and the up arrow behaves like back.
 */
package com.dradalio.governeye.ui.gallery;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.post.bottomsheet.AudioBSheetFragment;

/**
 * Hosts the media picker. The caller's extras become the fragment arguments; a recording made in
 * the audio sheet is returned as "audio_path", like an audio file picked from the list.
 */
public class GalleryActivity extends BaseActivity implements AudioBSheetFragment.AudioCallBack {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_cat_name)
    TextView mTitle;

    @Override
    protected void initLayout() {
        // Binding must come first, since the next lines use mToolbar and mTitle.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The action bar is checked for null before the up arrow is turned on.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the resource size
        // unchanged.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13ssp));
        mTitle.setText(getString(R.string.gallery));
        removeHeaderMargin();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void attachFragment() {
        GalleryFragment fragment = new GalleryFragment();
        // getExtras returns null when the caller put no extras, and the fragment then gets null
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAudioRecorded(String audioPath) {
        Intent intent = new Intent();
        intent.putExtra("audio_path", audioPath);
        // RESULT_OK with the path, then finish, hands the recording to the caller's
        // onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected TextView getHeaderTextView() {
        return mTitle;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery;
    }
}
