// Stand-in for TopSnackbar's TSnackbar (not served by any registry): only the members the app calls.
package com.androidadvance.topsnackbar;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradalio.governeye.R;

/**
 * Shows a message in a TextView (id snackbar_text) laid over the top of the nearest FrameLayout
 * (not a ScrollView, which takes one child only) around the given view, and removes it after the duration in ms.
 */
public final class TSnackbar {
    private final ViewGroup parent;
    private final TextView view;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new TextView(parent.getContext());
        view.setId(R.id.snackbar_text);
        view.setText(text);
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    @NonNull
    public static TSnackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        ViewGroup parent = null;
        View current = view;
        while (current != null) {
            if (current instanceof ViewGroup) {
                parent = (ViewGroup) current;
                if (current instanceof FrameLayout && !(current instanceof ScrollView)) {
                    break;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return new TSnackbar(parent, text, duration);
    }

    @NonNull
    public View getView() {
        return view;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        parent.postDelayed(() -> parent.removeView(view), duration);
    }
}
