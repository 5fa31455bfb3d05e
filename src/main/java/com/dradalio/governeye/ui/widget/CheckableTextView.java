/*
 * A compound button whose checked state also swaps its background drawable and text color, so
 * checking and unchecking toggle between a highlighted look and a plain one. setChecked lets the
 * superclass update the state first, then hands the matching drawable and color to setSelection.
 * Accessibility events and node info report this class's name.
 */
package com.dradalio.governeye.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.dradalio.governeye.R;

public class CheckableTextView extends CompoundButton {

    private static final String TAG = CheckableTextView.class.getSimpleName();

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reporting this class's name lets accessibility services identify the view as this widget
        // rather than as a plain CompoundButton.
        event.setClassName(CheckableTextView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(CheckableTextView.class.getName());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Both branches set the background and the text color together, so the look always matches
        // the new state whatever it was before.
        if (checked) {
            // Apply the checked background
            setSelection(R.drawable.layout_regi_checked_pref,
                    getResources().getColor(R.color.white));
        } else {
            // Revert to unchecked background
            setSelection(R.drawable.rectangle_shape,
                    getResources().getColor(R.color.regi_pref));
        }
    }

    /**
     * The background is a drawable resource id, but the color must already be a resolved color
     * value, not a resource id.
     */
    protected void setSelection(int background, int color) {
        setBackgroundResource(background);
        setTextColor(color);
    }
}
