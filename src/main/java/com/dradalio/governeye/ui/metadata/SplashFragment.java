/*
 * Decides at launch whether to go on with cached metadata or fetch it, and then opens the tutorial
 * or home screen. onViewCreated goes straight to onFinish after two seconds when both cached
 * responses exist. Otherwise it asks the presenter for metadata, or shows a retry layout when
 * offline. onSplashFinish stores the tab labels. If fields or networks are flagged, it hands the
 * response to a MetaDataLoaderFragment with its own presenter, and otherwise it finishes directly.
 * showUpdateDialog can interrupt with an update prompt that either lets the user cancel and keep
 * loading or leaves only the update button.
 */
package com.dradalio.governeye.ui.metadata;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.arch.BaseFragment;
import com.dradalio.governeye.model.api.MetaDataResponse;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.presenter.metadata.SplashContract;
import com.dradalio.governeye.presenter.metadata.SplashPresenter;
import com.dradalio.governeye.ui.base.BaseActivity;
import com.dradalio.governeye.ui.home.HomeActivity;
import com.dradalio.governeye.ui.tutorial.TutorialActivity;
import com.dradalio.governeye.utils.ConnectivityUtils;
import com.dradalio.governeye.utils.DateTimeUtils;
import com.dradalio.governeye.utils.Logger;
import com.dradalio.governeye.utils.SessionUtils;

public class SplashFragment extends BaseFragment<SplashContract.View, SplashContract.Presenter> implements
        SplashContract.View, View.OnClickListener {
    @BindView(R.id.layout_try_again)
    LinearLayout layoutTryAgain;
    private static final String TAG = "SplashFragment";
    @BindView(R.id.layout_splash)
    FrameLayout layoutSplash;
    @BindView(R.id.btn_retry)
    Button tryAgainBtn;
    /**
     * Set in initLayout, then used by onSplashFinish and onFinish to store labels and read the
     * login and skip flags.
     */
    private SharedPrefHandler mSharedPref;

    @Override
    protected int getLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected SplashContract.Presenter initPresenter() {
        return new SplashPresenter(mActivity);
    }

    /**
     * Left empty because this fragment gets its presenter from initPresenter rather than through
     * this setter.
     */
    @Override
    public void setPresenter(@NonNull final SplashContract.Presenter presenter) {
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both cached responses must be non-empty; if either one is missing, the metadata is
        // downloaded again.
        if (getActivity() != null && !SharedPrefHandler.getInstance(getActivity()).getString(
                "fields_response").isEmpty() && !SharedPrefHandler.getInstance(getActivity()).getString(
                "network_response").isEmpty()) {
            // The 2000 ms wait is followed by onFinish's own 100 ms delay before the next screen
            // starts.
            new Handler().postDelayed(this::onFinish, 2000L);
        } else {
            if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                presenter.delegateMetaData(presenter.getMetaDataRequest());
            } else {
                // Offline: the splash is swapped for the retry layout, and onClick reverses this
                // when the network is back.
                layoutSplash.setVisibility(View.GONE);
                layoutTryAgain.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initLayout(final View view) {
        // Views must be bound before the listener is set, or tryAgainBtn would still be null.
        ButterKnife.bind(this, view);
        mSharedPref = SharedPrefHandler.getInstance(getActivity());
        tryAgainBtn.setOnClickListener(this);
    }

    @Override
    public void onResponseFailure(final Throwable throwable) {
        Logger.err(TAG, "Error while getting meta-data response", throwable);

        if (getActivity() != null) {
            showSnackbar(throwable.getMessage());
        }
        // A failed request still moves the app on, with whatever is already stored in preferences.
        onFinish();
    }

    @Override
    public void onSplashFinish(@NonNull final MetaDataResponse metaDataResponse) {
        // If the fragment is detached, nothing is stored and no navigation happens.
        if (getActivity() == null) {
            return;
        }
        mSharedPref.putString("normal_tab_name", metaDataResponse.getData().getNormalTabLabel());
        mSharedPref.putString("vip_tab_label", metaDataResponse.getData().getVipTabLabel());
        mSharedPref.putString("factchecker_tab_label", metaDataResponse.getData().getFactCheckerTabLabel());
        mSharedPref.saveVIPTabLevel("meta_data", metaDataResponse.getData().getVipTabLevel());

        // The loader is added only when it has a request to send. With neither flag set its hit
        // count would stay zero and its navigation would never run.
        if (metaDataResponse.getData().getFields() || metaDataResponse.getData().getNetwork()) {
            addMetaDataLoaderFragment(metaDataResponse);
        } else {
            // Nothing to load, go to the next screen
            onFinish();
        }
    }

    /**
     * Shows update dialog based on the update type
     */
    @Override
    public boolean showUpdateDialog(final int type) {
        // Type 1 is shown only if "normal_update_ack" does not fall on today's date, and type 2 is
        // shown every time. Any other type returns false. For example, type 1 acknowledged earlier
        // today returns false without a dialog.
        if ((1 == type && !DateTimeUtils.isCurrentDateSame(SharedPrefHandler.getInstance(getActivity
                ()).getLong("normal_update_ack"))) || 2 == type) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            // Not cancelable, so the user has to press one of the buttons.
            alert.setCancelable(false);
            alert.setTitle(getString(R.string.new_version_dialog_title));
            alert.setMessage(getString(R.string.new_version_dialog_msg));

            // Only type 1 gets a cancel button. Pressing it records today's acknowledgement and
            // resumes the metadata request.
            if (2 != type) {
                alert.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    dialog.cancel();
                    SharedPrefHandler.getInstance(getActivity()).putLong("normal_update_ack", System
                            .currentTimeMillis());
                    presenter.delegateMetaData(presenter.getMetaDataRequest());
                });
            }

            alert.setPositiveButton(getString(R.string.update), (dialog, which) -> {
                if (2 != type) {
                    SharedPrefHandler.getInstance(getActivity()).putLong("normal_update_ack", System
                            .currentTimeMillis());
                }
                try {
                    // Opens the app store's market URI first, and falls back to the web store page
                    // when no app handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                }
                // The activity closes after the store opens, so the launch does not go on.
                getActivity().finish();
            });
            alert.show();
            // True means the dialog is now on screen.
            return true;
        }
        return false;
    }


    /**
     * Adding meta data loader fragment to splash screen
     */
    private void addMetaDataLoaderFragment(@NonNull final MetaDataResponse metaDataResponse) {
        MetaDataLoaderFragment fragment = new MetaDataLoaderFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("meta_data_key", metaDataResponse);
        fragment.setArguments(bundle);
        // The loader gets its own SplashPresenter bound to it, so the field and network callbacks
        // reach the loader rather than this fragment. The presenter is set before the fragment is
        // added, so it is already there when the loader builds its layout.
        fragment.setPresenter(new SplashPresenter(getActivity(), fragment));
        ((BaseActivity) getActivity()).addFragment(fragment);
    }

    /**
     * Finishing splash activity after a short delay and opening the tutorial or home page
     */
    private synchronized void onFinish() {
        // Runs after 100 ms and checks again that the fragment is still attached before it starts
        // an activity.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }

            // Unlike MetaDataLoaderFragment, a stored skip flag also leads home; only a user with
            // neither login nor skip sees the tutorial.
            if (!mSharedPref.getBoolean("login") && !mSharedPref.getBoolean("skip")) {
                startActivity(new Intent(getActivity(), TutorialActivity.class));
            } else {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
            getActivity().finish();
        }, 100);
    }

    @Override
    public void onSessionExpire() {
        hideDialog();
        SessionUtils.showSessionExpireDialog(getActivity());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_retry) {
            // Retry works only when online: it restores the splash and requests the metadata
            // again, and otherwise it shows a red no-network snackbar.
            if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
                layoutSplash.setVisibility(View.VISIBLE);
                layoutTryAgain.setVisibility(View.GONE);
                presenter.delegateMetaData(presenter.getMetaDataRequest());
            } else {
                showSnackbar(getString(R.string.nonetwork), Color.RED);
            }
        }
    }
}
