/*
 * No-op fallbacks the base activity delegates to: attaching a presenter does nothing, and the
 * toolbar is null.
 */
package com.dradalio.governeye.ui.base;

import android.support.v7.widget.Toolbar;

public abstract class ActivityContractDefaults {

    public static void attachPresenter(ActivityContract activityContract){}

    public static Toolbar getToolbar(ActivityContract activityContract) {
        return null;
    }
}
