package com.dradalio.governeye.ui.home.metadata;

public interface OnServiceActionListener {

    /**
     * Returns true when an upgrade dialog was shown, and the service then stops without unbinding.
     */
    boolean onShowUpgradeDialog(int appStatus);

    void unBindService();
}
