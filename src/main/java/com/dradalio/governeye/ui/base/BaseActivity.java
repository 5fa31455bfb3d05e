/*
 * Base for the app's activities that sets the creation order and supplies shared UI helpers.
 * onCreate resets the StrictMode VM policy and creates a blocking full-screen dialog. It then
 * calls the subclass hooks getLayout, initLayout, getToolbar, attachFragment and attachPresenter
 * in that order. Other members show and hide that dialog, adjust the header text view's right
 * margin, and add or replace fragments with optional animation and back-stack entry. They also
 * classify the user by the level id stored in SharedPrefHandler and show a red error bar anchored
 * to the header.
 */
package com.dradalio.governeye.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.dradalio.governeye.R;
import com.dradalio.governeye.model.api.VipTabLevel;
import com.dradalio.governeye.persistent.SharedPrefHandler;
import com.dradalio.governeye.utils.Logger;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements ActivityContract {

    private static final String TAG = "BaseActivity";
    public static final int SNACKBAR_TIMEOUT = 5000;
    private Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty VM policy detects nothing, so it replaces any process-wide VM checks set
        // earlier.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);

        // Created once per activity; showDialog and hideDialog reuse this instance.
        dialog = new Dialog(this, R.style.dialog_theme);
        // The layout must be set before initLayout so its views can be looked up. getToolbar runs
        // after initLayout so a subclass can return a toolbar it found there; without an override
        // it yields null.
        setContentView(getLayout());
        initLayout();
        setSupportActionBar(getToolbar());
        attachFragment();
        attachPresenter();
    }

    protected abstract void attachFragment();

    @Override
    public void attachPresenter() {
        ActivityContractDefaults.attachPresenter(this);
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    public void showDialog() {
        // Inflates a fresh copy of dialog_layout on every call and shows it full screen on a
        // transparent background. Back presses and outside touches can't dismiss it, so hideDialog
        // must be called. Any exception is logged, not thrown.
        try {

            LayoutInflater inflater     = LayoutInflater.from(this);
            final View dialogLayout     = inflater.inflate(R.layout.dialog_layout, null);
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setWindowAnimations(R.style.dialog_theme);
            }
            dialog.setContentView(dialogLayout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            Logger.err(TAG, "Error while showing dialog", e);
        }
    }

    public void hideDialog() {
        try {
            // Acts only while the dialog is showing, so a second call, or a call before
            // showDialog, does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog.cancel();
            }
        } catch (Exception e) {
            Logger.err(TAG, "error while hiding dialog", e);
        }

    }

    protected abstract TextView getHeaderTextView();

    /**
     * Replaces the header's layout params outright with wrap-content LinearLayout params, so any
     * weight or gravity from the layout file is dropped.
     */
    public void removeHeaderMargin() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, 0);
        getHeaderTextView().setLayoutParams(params);

    }

    /**
     * The right margin equals the action bar height, for example 168 px for a 56dp bar at density
     * 3.0, or 0 when the theme has no actionBarSize.
     */
    public void addHeaderMargin() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, getActionbarHeight(), 0);
        getHeaderTextView().setLayoutParams(params);

    }

    private int getActionbarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Converts the resolved dimension to whole pixels for the current display; the height
        // stays 0 if the attribute doesn't resolve.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

        return actionBarHeight;
    }

    @Override
    public Toolbar getToolbar() {
        return ActivityContractDefaults.getToolbar(this);
    }

    protected void setStatusBarColor(int color) {
        Window window = this.getWindow();
        // The status bar color is drawn only when the window draws system bar backgrounds, so the
        // flag is added before the color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The tag and back-stack name are both the fragment's simple class name, so two fragments of
     * one class share a tag. Animations apply only when both ids are nonzero, and 0 means none.
     * commitAllowingStateLoss doesn't throw after the state is saved, but the change can then be
     * lost on restore.
     */
    protected void addFragment(@NonNull Fragment mFragment, int containerId, boolean addToBackStack,
                               int inAnimation, int outAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // animations only apply to operations added after this call
        if (inAnimation != 0 && outAnimation != 0)
            fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);

        fragmentTransaction.add(containerId, mFragment, mFragment.getClass().getSimpleName());

        if (addToBackStack)
            fragmentTransaction.addToBackStack(mFragment.getClass().getSimpleName());

        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void replaceFragment(@NonNull Fragment mFragment, int containerId, boolean addToBackStack,
                                   int inAnimation, int outAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // animations only apply to operations added after this call
        if (inAnimation != 0 && outAnimation != 0)
            fragmentTransaction.setCustomAnimations(inAnimation, outAnimation);

        // Unlike add, replace first removes whatever fragments are already in that container.
        fragmentTransaction.replace(containerId, mFragment, mFragment.getClass().getSimpleName());

        if (addToBackStack)
            fragmentTransaction.addToBackStack(mFragment.getClass().getSimpleName());

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The shorter overloads default to R.id.container, no back-stack entry and no animation.
     */
    public void addFragment(@NonNull Fragment mFragment) {
        addFragment(mFragment, R.id.container, false, 0, 0);
    }

    public void addFragment(@NonNull Fragment mFragment, boolean addToBackStack) {
        addFragment(mFragment, R.id.container, addToBackStack, 0, 0);
    }

    public void addFragment(@NonNull Fragment mFragment, int containerId) {
        addFragment(mFragment, containerId, false, 0, 0);
    }

    public void addFragment(@NonNull Fragment mFragment, int containerId, int inAnimation,
                            int outAnimation) {
        addFragment(mFragment, containerId, false, inAnimation, outAnimation);
    }

    public void addFragment(@NonNull Fragment mFragment, boolean addToBackStack, int inAnimation,
                            int outAnimation) {
        addFragment(mFragment, R.id.container, addToBackStack, inAnimation, outAnimation);
    }

    public void replaceFragment(@NonNull Fragment mFragment) {
        replaceFragment(mFragment, R.id.container, false, 0, 0);
    }

    public void replaceFragment(@NonNull Fragment mFragment, boolean addToBackStack) {
        replaceFragment(mFragment, R.id.container, addToBackStack, 0, 0);
    }

    public void replaceFragment(@NonNull Fragment mFragment, int containerId) {
        replaceFragment(mFragment, containerId, false, 0, 0);
    }

    public void replaceFragment(@NonNull Fragment mFragment, int containerId, int inAnimation,
                                int outAnimation) {
        replaceFragment(mFragment, containerId, false, inAnimation, outAnimation);
    }

    public void replaceFragment(@NonNull Fragment mFragment, boolean addToBackStack, int inAnimation,
                                int outAnimation) {
        replaceFragment(mFragment, R.id.container, addToBackStack, inAnimation, outAnimation);
    }


    /**
     * True when the stored level_id is 6 or 8, or equals the level id of any entry in the list
     * stored under meta_data. A null list leaves only the 6 and 8 test. Example: level 12 with a
     * list holding 12 gives true, and level 12 with a list holding 3 and 5 gives false. Each
     * entry's level id is unboxed, so none may be null.
     */
    public boolean isVIPUser() {
        boolean check = false;
        int levelId = SharedPrefHandler.getInstance(this).getInt("level_id");
        List<VipTabLevel> vipTabLevel = SharedPrefHandler.getInstance(this).getVIPTabLevel("meta_data");

        if (vipTabLevel != null) {
            for (VipTabLevel level : vipTabLevel) {
                if (level.getLevelId().intValue() == levelId) {
                    check = true;
                    break;
                }
            }
        }
        return levelId == 6 || levelId == 8 || check;
    }

    public boolean isDefaultOrVerifiedUser() {
        int levelId = SharedPrefHandler.getInstance(this).getInt("level_id");
        // True only for level ids 4, 18 and 25.
        return levelId == 4 || levelId == 18 || levelId == 25;
    }

    public boolean isFactChecker() {
        int levelId = SharedPrefHandler.getInstance(this).getInt("level_id");
        // True only for level id 19.
        return levelId == 19;
    }

    protected void showErrorSnackbar(String message) {
        // Anchored to the header text view, so getHeaderTextView must return a view in the current
        // layout; SNACKBAR_TIMEOUT is passed as the duration.
        TSnackbar snackbar = TSnackbar.make(getHeaderTextView(), message, SNACKBAR_TIMEOUT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
