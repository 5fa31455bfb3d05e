/*
 * Holds a static onMultiImageFeedClick that takes the callback as an argument and does nothing.
 */
package com.dradalio.governeye.ui.protestmarch;

import java.util.ArrayList;

public abstract class PmAdapterCallBack$$CC {
    public static void onMultiImageFeedClick(PmAdapterCallBack $this, ArrayList multiAttachment, int img_to_show) {
    }
}
