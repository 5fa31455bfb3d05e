/*
 * Tints an EditText's background, such as its underline, with an error colour, and clears that
 * tint again.
 */
package com.dradalio.governeye.utils;

import android.graphics.PorterDuff;
import android.widget.EditText;

public class ErrorUtil {

    public static void setUnderlineColor(EditText editText, int errorColor) {
        editText.getBackground().setColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
        editText.invalidate();
    }


    public static void removeUnderlineColor(EditText editText) {
        editText.getBackground().clearColorFilter();
    }
}
