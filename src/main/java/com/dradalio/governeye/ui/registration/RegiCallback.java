/*
 * Callbacks a host implements to advance registration steps and save.
 */
package com.dradalio.governeye.ui.registration;

import android.os.Bundle;

public interface RegiCallback {

    void onPersonalInfoNextClick(Bundle bundle);

    void onAccDetailsNextClick(Bundle bundle);

    void onSaveClick();
}
