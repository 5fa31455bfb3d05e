/*
 * Callback through which the filter list reports the index of the row whose option change was
 * tapped.
 */
package com.dradalio.governeye.ui.home.custompost;

public interface OnChangeOptionClickListener {
    void onChangeOptionClicked(int position);
}
