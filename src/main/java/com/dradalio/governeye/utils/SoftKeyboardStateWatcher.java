/*
 * Guesses whether the soft keyboard is open by comparing the root view's height with the window's
 * visible frame on every global layout pass. The constructor registers the watcher with the view
 * tree observer. Each pass notifies all registered listeners with either the estimated keyboard
 * height or a closed event. No previous state is kept, so the same event can repeat across passes.
 * A static helper hides the keyboard for a given view.
 */
package com.dradalio.governeye.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    // view
    private final View activityRootView;

    // state
    private Activity mContext;
    /**
     * Listeners are called in the order they were added; null entries are accepted and skipped.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();

    /**
     * @param activityRootView  The root view of the Activity that is listening to soft keyboard changes.
     */
    public SoftKeyboardStateWatcher(View activityRootView) {
        this.activityRootView = activityRootView;

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardStateWatcher(Activity context, View activityRootView) {
        this(activityRootView);
        mContext = context;

    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);

        // Whatever the visible frame lacks from the full root height counts as covered; for
        // example, a 1920 px root with a frame from 0 to 1200 gives 720.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

        // Metrics come from the Activity when one was passed, otherwise from the root view.
        Resources resources = mContext != null ? mContext.getResources() : activityRootView.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The threshold is 50 dp, plus 48 dp from Lollipop on; at density 2.0 that is 100 px, or
        // 196 px, so a difference of 720 reports open with height 720.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later: also allow for a further 48dp (navigation bar)
            px = px + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
        }

        if (heightDiff > px) { // larger than the threshold, so it is probably a keyboard
            notifyOnSoftKeyboardOpened(heightDiff);
        } else {
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }

    public static void hideSoftKeyboard(Activity activity, View v) {
        try{
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The view's window token selects the window whose input is hidden; any exception
                // is printed and swallowed.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
