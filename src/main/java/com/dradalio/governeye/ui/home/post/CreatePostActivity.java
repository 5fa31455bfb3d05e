/*
 * Hosts the screen for writing a post, comment or reply. It sets the toolbar title from the intent
 * extras and picks the SharedPreferences key for unsent text. It then attaches a PostFragment with
 * its presenter and forwards menu, bottom-sheet and audio callbacks to it. attachFragment reads
 * the bundle and isCustomPost that initLayout sets, so it needs initLayout to have run first.
 * Leaving through back or up deletes the saved text if the field is empty; otherwise it asks
 * whether to keep the text under that key.
 */
package com.dradalio.governeye.ui.home.post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.home.post.PostPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.post.bottomsheet.AudioBSheetFragment;
import com.dradalio.governeye.ui.home.post.bottomsheet.LangOptionBSheetFragment;
import com.dradalio.governeye.ui.home.post.bottomsheet.TargetGpOptionBSheetFragment;

/**
 * <p>Activity to host <strong>Post</strong> screen</p>
 */
public class CreatePostActivity extends BaseActivity implements TargetGpOptionBSheetFragment.TargetGpCallback, LangOptionBSheetFragment.LanguageCallback, AudioBSheetFragment.AudioCallBack {

    private static final String TAG = "CreatePostActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private TextView mHeaderText;
    /**
     * True only when the extras have customPostFilterData and neither post_edt nor a true
     * pm_comment.
     */
    private boolean isCustomPost;
    private Bundle bundle;
    /**
     * One of six keys chosen in attachFragment. The text saved under it on exit is deleted when
     * the user declines to keep it.
     */
    private String prefMsgKey;

    /**
     * initializes the views
     */
    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        mHeaderText = mToolbar.findViewById(R.id.txt_cat_name);
        String title;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Editing or commenting uses the title passed in "post_title" instead of a fixed
            // string.
            if (bundle.containsKey("post_edt") || (bundle.getBoolean("pm_comment"))) {
                title = bundle.getString("post_title");
            } else {
                if (bundle.containsKey("customPostFilterData")) {
                    isCustomPost = true;
                    title = getResources().getString(R.string.campaign_post);
                } else {
                    title = getString(R.string.txtpost);
                }
            }
        } else {
            title = getString(R.string.txtpost);
        }
        mHeaderText.setText(title);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.wcross);
        }
        removeHeaderMargin();
    }

    /**
     * @return true so the menu is shown
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_post, menu);
        return true;
    }

    /**
     * @param item the item in action bar, which is clicked
     * @return always true
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                showConfirmationDialog();
                break;
            }
            // The done action is handed to PostFragment when it is attached; otherwise nothing
            // happens.
            case R.id.post_menu_done: {
                final PostFragment postFragment = getPostFrgment();
                if (postFragment != null) {
                    postFragment.onDoneClick();
                }
            }
        }

        // Every item counts as handled, including ones this switch does not match.
        return true;
    }

    /**
     * Method to delete or pass the post status in sharedPrefs
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only through the finish calls in
        // showConfirmationDialog. If no PostFragment is found, it stays open.
        showConfirmationDialog();

    }

    /**
     * Shows the confirmation dialog while exiting from this activity
     */
    public void showConfirmationDialog() {
        final PostFragment postFragment = getPostFrgment();
        if (postFragment != null) {
            final String msg = postFragment.getMsg();
            // Empty text: the saved entry is deleted and the screen closes without asking.
            if (msg.length() == 0) {
                SharedPrefHandler.getInstance(CreatePostActivity.this).delete(prefMsgKey);
                finish();
            } else {
                // Non-empty text: "yes" stores it under prefMsgKey and "no" deletes that entry;
                // both choices close the screen.
                new AlertDialog.Builder(CreatePostActivity.this)
                        .setMessage(getResources().getString(R.string.save_the_text))
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefHandler.getInstance(CreatePostActivity.this).putString(prefMsgKey, msg);
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefHandler.getInstance(CreatePostActivity.this).delete(prefMsgKey);
                                finish();
                            }
                        })
                        .show();

            }
        }
    }


    /**
     * Attaches the post fragment with the key of the saved message
     */
    @Override
    protected void attachFragment() {
        // With a true pm_comment and a title equal to the reply string, the key is
        // "pm_replySavedMsg". post_edt with another title and no pm_comment gives
        // "commentSavedMsg". No extras gives "postSavedMsg".
        if (bundle != null && (bundle.containsKey("post_edt") || bundle.getBoolean("pm_comment"))) {
            if (getString(R.string.reply).equals(bundle.getString("post_title")))
                prefMsgKey = bundle.getBoolean("pm_comment") ? "pm_replySavedMsg" : "replySavedMsg";
            else
                prefMsgKey = bundle.getBoolean("pm_comment") ? "pm_commentSavedMsg" : "commentSavedMsg";
        } else {
            if (isCustomPost)
                prefMsgKey = "customPostSavedMsg";
            else
                prefMsgKey = "postSavedMsg";
        }

        PostFragment postFragment = new PostFragment();
        postFragment.setPresenter(new PostPresenter(this, postFragment));
        // Without extras, a new bundle is made so the key can still be passed to the fragment.
        if (bundle == null)
            bundle = new Bundle();
        // The fragment receives the key together with all the original extras as its arguments.
        bundle.putString("prefMsgKey", prefMsgKey);
        postFragment.setArguments(bundle);
        addFragment(postFragment);
    }


    /**
     * Returns the toolbar
     *
     * @return toolbar
     */
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected TextView getHeaderTextView() {
        return mHeaderText;
    }

    /**
     * @return the layout id
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_create_post;
    }

    @Nullable
    private PostFragment getPostFrgment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks the fragment up by the tag equal to PostFragment's simple class name. Returns null
        // if nothing is found under that tag or it has another type.
        Fragment fragment = fm.findFragmentByTag(PostFragment.class.getSimpleName());
        if (fragment instanceof PostFragment) {
            return (PostFragment) fragment;
        }
        return null;
    }

    /**
     * On language click listener
     */
    @Override
    public void onLanguageClick(int position) {
        // The chosen language position is passed on only when the fragment exists.
        final PostFragment postFragment = getPostFrgment();
        if (postFragment != null) {
            postFragment.onLangClick(position);
        }
    }

    /**
     * OnTarget click listener
     */
    @Override
    public void onTargetClick(int position) {
        // The chosen target position is forwarded in the same null-guarded way.
        final PostFragment postFragment = getPostFrgment();
        if (postFragment != null)
            postFragment.onTargetClick(position);
    }

    /**
     * The filepath of recorded audio
     *
     * @param filePath the path of audio file recorded
     */
    @Override
    public void onAudioRecorded(String filePath) {
        // The recorded file's path goes to the fragment as if send had been tapped; nothing
        // happens if the fragment is not found.
        final PostFragment postFragment = getPostFrgment();
        if (postFragment != null)
            postFragment.onAudioSendClick(filePath);
    }
}
