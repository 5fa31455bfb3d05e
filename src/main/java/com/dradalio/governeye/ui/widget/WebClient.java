/*
 * A web view client that hides a progress bar when a page finishes, sends certain links to other
 * screens instead of loading them, and reports load failures as snackbar messages through a
 * callback. The constructor shows the progress bar, so creating the client marks the start of
 * loading. Errors are split by API level: from API 23 the request-based onReceivedError shows the
 * message, and below that the deprecated code-based overload does, so each failure yields one
 * snackbar. HTTP error responses always show the generic network error.
 */
package com.dradalio.governeye.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.home.feed.WebActivity;
import com.dradalio.governeye.ui.home.feed.WebFragment;
import com.dradalio.governeye.ui.profile.ProfileActivity;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.StringUtil;

public class WebClient extends WebViewClient {

    private static final String TAG = "WebClient";
    private WebView mWebView;
    private ProgressBar mProgress;
    private WebViewCallback mCallback;
    private WebActivity mWebActivity;

    public WebClient(WebFragment callback, WebView mWebView, ProgressBar progress, WebActivity activity) {
        this.mWebView = mWebView;
        this.mProgress = progress;
        this.mWebActivity = activity;
        this.mProgress.setVisibility(View.VISIBLE);

        try {
            this.mCallback = callback;
        } catch (ClassCastException e) {
            Logger.err(TAG, "Error while casting WebViewCallback", e);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only these three exact mail links open an email app chooser; any other mailto link falls
        // through to the default handling.
        if (StringUtil.isStringEqual(url, "mailto:contact@mail.example") ||
                StringUtil.isStringEqual(url, "mailto:feedback@mail.example") ||
                StringUtil.isStringEqual(url, "mailto:verified@mail.example")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            mWebActivity.startActivity(Intent.createChooser(intent, "Email"));
            return true;
        } else if (url.startsWith("app")) {
            Intent intent = new Intent(mWebActivity, ProfileActivity.class);
            intent.setData(Uri.parse(url));
            intent.putExtra("other_user", "");
            intent.putExtra("from_p_list", true);
            mWebActivity.startActivity(intent);
            return true;
        }
        // For all other URLs the default returns false, so the web view loads the page itself.
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The superclass passes main-frame errors on to the deprecated overload below, which shows
        // no snackbar on this API level.
        super.onReceivedError(view, request, error);
        // WebResourceError's getters need API 23, so below that this overload does nothing beyond
        // the superclass call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.err(TAG, "Error while loading web-page inside onReceivedError=>" + error.getErrorCode());

            switch (error.getErrorCode()) {
                // A proxy authentication failure is reported as a lost connection and a timeout
                // gets its own message; every other error code gets the generic network error.
                case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                    mCallback.showSnackbar(mWebActivity.getString(R.string.network_connection_lost));
                    break;
                case WebViewClient.ERROR_TIMEOUT:
                    mCallback.showSnackbar(mWebActivity.getString(R.string.network_time_out_error));
                    break;
                default:
                    mCallback.showSnackbar(mWebActivity.getString(R.string.network_error));
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Shows a snackbar only on older API levels; from API 23 the newer overload shows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        switch (errorCode) {
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                mCallback.showSnackbar(mWebActivity.getString(R.string.network_connection_lost));
                break;
            case WebViewClient.ERROR_TIMEOUT:
                mCallback.showSnackbar(mWebActivity.getString(R.string.network_time_out_error));
                break;
            default:
                mCallback.showSnackbar(mWebActivity.getString(R.string.network_error));
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Runs for every HTTP error status, including responses for subresources such as images,
        // so one page can raise several snackbars.
        mCallback.showSnackbar(mWebActivity.getString(R.string.network_error));

        Logger.err(TAG, "Error while loading web-page inside onReceivedHttpError error status=>" + errorResponse.getStatusCode());
    }

    /**
     * The fragment passed to the constructor implements this and decides how each message is
     * shown.
     */
    public interface WebViewCallback {
        void showSnackbar(String message);
    }
}
