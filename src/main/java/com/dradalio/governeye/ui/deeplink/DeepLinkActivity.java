/*
 * Routes an incoming link to a screen and then closes itself. A stored "login" flag decides first:
 * signed-out users always go to LoginActivity, and signed-in users go to the screen matched by
 * substrings of the link path. Whatever the target, the link data and an empty "other_user" extra
 * are forwarded to it.
 */
package com.dradalio.governeye.ui.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dradalio.governeye.R;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.ui.home.comment.CommentActivity;
import com.dradalio.governeye.ui.login.LoginActivity;
import com.dradalio.governeye.ui.metadata.SplashActivity;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.ui.protestmarch.PmDetailsActivity;

/**
 * This is for open deepLinks
 */

public class DeepLinkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Intent i;
        Uri data = getIntent().getData();

        // The checks run in order and the first match wins, so a path holding both "su-" and "se-"
        // opens the plain comment screen.
        if (SharedPrefHandler.getInstance(this).getBoolean("login")) {
            if (data != null && data.getPath().contains("su-")) {
                i = new Intent(this, CommentActivity.class);
            } else if (data != null && data.getPath().contains("se-")) {
                i = new Intent(this, CommentActivity.class);
                i.putExtra("campaign_post", true);
                i.putExtra("can_react", false);
            } else if (data != null && data.getPath().contains("sl-")) {
                i = new Intent(this, PmDetailsActivity.class);

            } else if (data != null && data.getPath().split("/").length == 2) {
                // These are substring tests on the lowercased path, so "/Login" and also
                // "/mylogin2" go to the splash screen; any other single segment opens
                // ProfileActivity.
                if (data.getPath().toLowerCase().contains("signup")
                        || data.getPath().toLowerCase().contains("login")
                        || data.getPath().toLowerCase().contains("logout")
                        || data.getPath().toLowerCase().contains("bookmark")
                        || data.getPath().toLowerCase().contains("profile")
                        || data.getPath().toLowerCase().contains("myactivity")) {
                    i = new Intent(this, SplashActivity.class);
                } else {
                    i = new Intent(this, ProfileActivity.class);
                }
            } else {
                i = new Intent(this, SplashActivity.class);
            }

        } else {
            i = new Intent(this, LoginActivity.class);
        }

        i.setData(data);
        i.putExtra("other_user", "");
        startActivity(i);
        // Finishing removes this routing screen from the back stack, so Back from the target does
        // not return here.
        finish();
    }
}
