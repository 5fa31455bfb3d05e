package com.dradalio.governeye.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradalio.governeye.R;

import java.util.Observable;

/**
 * Responsible for providing the data/view the similar functionality for common activity
 */
public abstract class BaseViewModel extends Observable {
    /**
     * Subclasses get java.util.Observable behaviour; notifyObservers reaches observers only after
     * setChanged has been called.
     */
    private final static String TAG = "BaseViewModel";
    /**
     * Snackbar.make takes a custom duration in milliseconds as well as its LENGTH constants, so
     * snackbars stay up for 5 seconds.
     */
    private static final int SNACKBAR_TIMEOUT = 5000; // 5 seconds.

    public abstract void reset();

    protected abstract void unSubscribeFromObservable();

    public abstract void attachFragment(final Fragment fragment);

    /**
     * Finalized the activity
     *
     * @param mContext The activity context
     */
    protected void finishActivity(final Context mContext) {
        ((AppCompatActivity) mContext).finish();
    }

    /**
     * Finalized the activity with result back to calling activity
     *
     * @param mContext The activity context
     * @param intent   {@link Intent} data for result
     */
    protected void finishActivityWithResult(final Context mContext, @Nullable final Intent intent) {
        // With a null intent nothing happens: no result is set and the activity stays open. Any
        // result that is sent is always RESULT_OK.
        if (intent != null) {
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
    }

    /**
     * Create toast message
     *
     * @param mContext The activity context
     * @param message  toast message to be shown
     */
    protected void showToast(final Context mContext, final String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Add fragment in activity
     *
     * @param mContext     The activity context
     * @param fragment     {@link Fragment} the fragment to be added
     * @param containerId  int the container id of the target fragment
     * @param isBackstack, true to backstack else false
     */
    protected void addFragment(@NonNull final Context mContext, @NonNull final Fragment fragment,
                               int containerId, boolean isBackstack) {
        // The context must be an AppCompatActivity, because the support fragment manager comes
        // from it. Any other context throws ClassCastException.
        FragmentTransaction fragmentTransaction =
                ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
        // The tag is the fragment's simple class name, so two fragments of the same class get the
        // same tag.
        fragmentTransaction.add(containerId, fragment, fragment.getClass().getSimpleName());

        if (isBackstack)
            fragmentTransaction
                    .addToBackStack(fragment.getClass().getSimpleName());

        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. A state restored from that save will not contain this transaction.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Add fragment in activity
     *
     * @param mContext {@link Context} the activity context
     * @param fragment {@link Fragment} the fragment to be added
     */
    protected void addFragment(@NonNull Context mContext, @NonNull Fragment fragment) {
        // Adds into R.id.container without a back stack entry.
        addFragment(mContext, fragment, R.id.container, false);
    }

    /**
     * Add fragment in activity with backstack
     *
     * @param mContext {@link Context} the activity context
     * @param fragment {@link Fragment} the fragment to be added
     * @param isBackStack
     */
    protected void addFragment(@NonNull Context mContext, @NonNull Fragment fragment, boolean isBackStack) {
        addFragment(mContext, fragment, R.id.container, isBackStack);
    }

    /**
     * Add fragment in activity
     *
     * @param mContext    {@link Context} the activity context
     * @param fragment    {@link Fragment} the fragment to be added
     * @param mContainer, int the container to add the fragment to
     */
    protected void addFragment(@NonNull Context mContext, @NonNull Fragment fragment, @NonNull int mContainer) {
        // Adds into the given container without a back stack entry.
        addFragment(mContext, fragment, mContainer, false);
    }

    /**
     * Replace fragment in activity
     *
     * @param mContext     {@link Context} the activity context
     * @param fragment     {@link Fragment} the fragment to be added in backstack
     * @param addBackStack, true to backstack
     */
    public void replaceFragment(Context mContext, @NonNull Fragment fragment, boolean addBackStack) {
        // Zero enter and exit ids mean no custom animation.
        replaceFragment(mContext, fragment, R.id.container, addBackStack, 0, 0);
    }


    protected void replaceFragment(Context mContext, @NonNull Fragment fragment, int mContainer,
                                   boolean addBackStack, int enter, int exit) {
        FragmentTransaction fragmentTransaction =
                ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(mContainer, fragment, fragment.getClass().getSimpleName());

        // Animations are applied only when both ids are non-zero. Passing just one of them is
        // ignored.
        if (enter != 0 && exit != 0)
            fragmentTransaction.setCustomAnimations(enter, exit);

        if (addBackStack)
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());

        // Same state-loss rule as in addFragment.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Show a snackbar
     *
     * @param view    The activity view
     * @param message the message to show on snackbar
     */
    protected void showSnackbar(final View view, final String message, final int color) {
        // A null view is skipped silently, since Snackbar.make needs a view to find a parent.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, SNACKBAR_TIMEOUT);
            // Changing message text color
            View snackView = snackbar.getView();
            snackView.setBackgroundColor(color);
            // White message text on the caller's background colour.
            TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    protected void showSnackbar(View view, String msg) {
        // The default background is red.
        showSnackbar(view, msg, Color.RED);
    }

    protected void showErrorSnackbar(View view, String msg, int color) {
        // Same styling as showSnackbar but without its null check, so the view must not be null.
        Snackbar snackbar = Snackbar.make(view, msg, SNACKBAR_TIMEOUT);
        // Changing message text color
        View snackBody = snackbar.getView();
        snackBody.setBackgroundColor(color);
        TextView text = (TextView) snackBody.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        snackbar.show();
    }

}
