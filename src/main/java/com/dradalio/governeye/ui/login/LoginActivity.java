/*
 * Hosts the login fragment and routes deep links. attachFragment creates the fragment, and
 * attachPresenter then hands it a LoginPresenter built with that same fragment as its view. After
 * a successful login the fragment calls back through isDeepLink and callDeepLinkActivity.
 * callDeepLinkActivity picks the next screen from the launch URI path and the stored "login" flag,
 * starts it with the same URI and finishes this activity.
 */
package com.dradalio.governeye.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.login.LoginPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;

/*
  Login activity
 */

public class LoginActivity extends BaseActivity implements LoginFragment.Callback {
    private static final String TAG = "LoginActivity";
    private LoginFragment mLoginFragment;

    /**
     * Method to attach presenter with Presenter
     */
    @Override
    public void attachPresenter() {
        // Depends on attachFragment having run first; before that mLoginFragment is null.
        mLoginFragment.setPresenter(new LoginPresenter(this, mLoginFragment));
    }

    /**
     * attach fragment to activity
     */
    @Override
    protected void attachFragment() {
        mLoginFragment = new LoginFragment();

        Uri uri = getIntent().getData();

        if (uri != null) {
            Intent intent = new Intent();
            intent.setData(uri);

            mLoginFragment.setArguments(intent.getExtras());
        }
        addFragment(mLoginFragment);
    }

    @Override
    protected void initLayout() {

    }
    /**
     * method for get the reference of Header TextView
     *
     * @return: {@link TextView}
     */
    @Override
    protected TextView getHeaderTextView() {
        return null;
    }

    /**
     * method for get the layout id of the activity
     *
     * @return: layout id of activity
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isDeepLink() {
        // Any launch URI counts as a deep link, whatever its path.
        return getIntent().getData() != null;
    }

    @Override
    public void callDeepLinkActivity() {
        Intent deepLinkIntent;
        Uri uri = getIntent().getData();
        SharedPrefHandler sharedPrefHandler = SharedPrefHandler.getInstance(this);

        // "login" is the profile flag that LoginFragment saves after a successful login; without
        // it the user is sent back to LoginActivity with the same URI.
        if (sharedPrefHandler.getBoolean("login")) {
            // Path checks run in order and the first match wins, so a path holding both "su-" and
            // "se-" opens CommentActivity without the campaign extras.
            if (uri != null && uri.getPath().contains("su-")) {
                deepLinkIntent = new Intent(this, CommentActivity.class);
            } else if (uri != null && uri.getPath().contains("se-")) {
                deepLinkIntent = new Intent(this, CommentActivity.class);
                deepLinkIntent.putExtra("campaign_post", true);
                deepLinkIntent.putExtra("can_react", false);
            } else if (uri != null && uri.getPath().contains("sl-")) {
                deepLinkIntent = new Intent(this, PmDetailsActivity.class);
            } else if (uri != null && uri.getPath().split("/").length == 2) {
                if (uri.getPath().toLowerCase().contains("signup") ||
                        uri.getPath().toLowerCase().contains("login") ||
                        uri.getPath().toLowerCase().contains("logout") ||
                        uri.getPath().toLowerCase().contains("bookmark") ||
                        uri.getPath().toLowerCase().contains("profile") ||
                        uri.getPath().toLowerCase().contains("myactivity"))
                    deepLinkIntent = new Intent(this, HomeActivity.class);
                else
                    deepLinkIntent = new Intent(this, ProfileActivity.class);
            } else {
                deepLinkIntent = new Intent(this, HomeActivity.class);
            }
        } else {
            deepLinkIntent = new Intent(this, LoginActivity.class);
        }
        deepLinkIntent.setData(uri);
        deepLinkIntent.putExtra("other_user", "");
        startActivity(deepLinkIntent);
        finish();
    }
}
