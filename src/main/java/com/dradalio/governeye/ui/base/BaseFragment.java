/*
 * Deprecated base fragment that inflates the subclass layout, creates a blocking full-screen
 * progress dialog and hands the view to initLayout. It then offers helpers around that dialog and
 * common UI chores. showProgressDialog binds the percentage, upload text, progress bar, retry and
 * cancel views from a fresh dialog layout. The retry and cancel clicks call overridable hooks that
 * do nothing by default. The dialog is hidden when the view is destroyed, and other helpers show
 * snackbars, hide the keyboard and find a spinner position.
 */
package com.dradalio.governeye.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.dradalio.governeye.R;
import com.dradalio.governeye.utils.Logger;

import java.util.Objects;

@Deprecated
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    protected static final int SNACKBAR_TIMEOUT = 5000;

    private Dialog dialog;
    protected View mView;
    private ProgressBar progressBar;
    /**
     * These views stay null until showProgressDialog has run, and each later call rebinds them to
     * the newest dialog layout.
     */
    private TextView percentageTxt, videoUploadTxt;
    private Button btnRetry, btnCancel;

    public BaseFragment() {
    }

    protected abstract int getLayout();

    protected abstract void initLayout(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), container, false);
        // A new dialog is made each time the view is created, using the host activity as its
        // context.
        dialog = new Dialog(getActivity(), R.style.dialog_theme);
        initLayout(mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the views go away, so a showing dialog doesn't outlive them.
        hideProgressDialog();
        super.onDestroyView();
    }

    protected void hideDialog() {
        // isFragmentVisible returns true here, so this guard passes unless a subclass overrides
        // it.
        if (isFragmentVisible()) {
            hideProgressDialog();
        }
    }

    protected void onBtnPauseClick() {
        // do nothing
    }

    protected void onBtnRetryClick() {
        // do nothing
    }

    protected void onBtnCancelClick() {
        // do nothing
    }

    /**
     * showRetry, hideRetry and setPauseCanceVisibility read the dialog views without null checks,
     * so they must be called only after showProgressDialog.
     */
    protected void showRetry() {
        if (isFragmentVisible()) {
            percentageTxt.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRetry() {
        if (isFragmentVisible()) {
            percentageTxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        }
    }

    protected void showDialog() {
        if (isFragmentVisible()) {
            showProgressDialog();
        }
    }

    public void showProgressDialog() {
        try {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final View view = inflater.inflate(R.layout.dialog_layout, null);
            // The views are looked up only when the dialog has a window; otherwise the fields keep
            // their earlier values while the new layout is still shown.
            if (dialog.getWindow() != null) {
                percentageTxt = view.findViewById(R.id.txt_percentage);
                progressBar = view.findViewById(R.id.progress_bar);
                videoUploadTxt = view.findViewById(R.id.txt_video_uploading);
                btnRetry = view.findViewById(R.id.btn_retry);
                btnCancel = view.findViewById(R.id.btn_cancel);
                btnRetry.setOnClickListener(v -> onBtnRetryClick());
                btnCancel.setOnClickListener(v -> onBtnCancelClick());

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setWindowAnimations(R.style.dialog_theme);
            }

            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Logger.err(TAG, "Error while showing dialog", e);
        }
    }

    public void hideProgressDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog.cancel();
            }
        } catch (Exception e) {
            Logger.err(TAG, "error while hiding dialog", e);
        }
    }

    public void setPercentage(String percentage) {
        // Does nothing while the text view is still null, so it can be called before
        // showProgressDialog.
        if (percentageTxt != null) {
            percentageTxt.setVisibility(View.VISIBLE);
            percentageTxt.setText(percentage);
        }
    }

    public void setPauseCanceVisibility() {
        btnCancel.setVisibility(View.VISIBLE);
    }

    public void setVideoUploadTxt(String percentage) {
        if (videoUploadTxt != null) {
            videoUploadTxt.setVisibility(View.VISIBLE);
            videoUploadTxt.setText(percentage);
        }
    }

    protected void showSnackbar(String message, int color) {
        // Skipped when the fragment has no view or is detached, since a snackbar needs an anchor
        // view. The text may run to 5 lines.
        if (getView() != null && getActivity() != null && isAdded()) {
            Snackbar snackbar = Snackbar.make(getView(), message, SNACKBAR_TIMEOUT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(color);
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    protected void showSnackbar(String message) {
        showSnackbar(message, Color.RED);
    }

    protected void showErrorSnackbar(String message) {
        // Same guard as showSnackbar, but shows a TSnackbar with white text on red.
        if (getView() != null && getActivity() != null && isAdded()) {
            TSnackbar snackbar = TSnackbar.make(getView(), message, SNACKBAR_TIMEOUT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.RED);
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    protected void hideKeyboard(EditText editText) {
        // requireNonNull throws NullPointerException when the fragment isn't attached to an
        // activity.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity())
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    protected int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compares only the text before the first slash, trimmed and ignoring case, on both
            // the item and the value. For example, value "male/m" matches item "Male / M" because
            // both give "male". The first match wins, and 0 is returned when nothing matches,
            // which can't be told apart from a match at position 0.
            if (spinner.getItemAtPosition(i).toString().split("/")[0].trim().equalsIgnoreCase(value.split("/")[0].trim())) {
                return i;
            }
        }

        return 0;
    }

    public boolean isFragmentVisible() {
        return true;
    }
}
