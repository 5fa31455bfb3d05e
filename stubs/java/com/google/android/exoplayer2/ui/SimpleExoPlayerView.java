// Stand-in for ExoPlayer 2.7's SimpleExoPlayerView, which 2.14.2 lacks: the app only names the
// type, so it is 2.14.2's PlayerView under the old name.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
