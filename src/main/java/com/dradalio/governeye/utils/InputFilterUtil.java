/*
 * Rejects inserted text unless every character is an ASCII letter or digit.
 */
package com.dradalio.governeye.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtil implements InputFilter {
    @Override
    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        if (cs != null) {
            String cspattern = cs.toString();
            if (cspattern.length() > 0 && !cspattern.matches("[a-zA-Z0-9]+")) {
                // Returning an empty string drops the whole chunk, so pasting "ab c" inserts
                // nothing, while null keeps the input as entered.
                return "";
            }
        }
        return null;
    }
}
