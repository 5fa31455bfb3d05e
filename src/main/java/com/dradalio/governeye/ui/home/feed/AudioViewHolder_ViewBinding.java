/*
 * Binds AudioViewHolder's audio controls to their views by id, on top of the shared card views
 * bound by the superclass binding, and clears them again on unbind.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class AudioViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
    private AudioViewHolder target;

    @UiThread
    public AudioViewHolder_ViewBinding(AudioViewHolder target, View source) {
        // The superclass binding fills the shared card fields first, then this constructor adds
        // the audio-specific ones.
        super(target, source);

        this.target = target;

        // Each lookup is required: a layout without one of these ids fails here, naming the field,
        // rather than later with a null view.
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playBtn'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'audioSeekbar'", SeekBar.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'endTime'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioViewHolder target = this.target;
        // A second unbind is an error, because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playBtn = null;
        target.progressBar = null;
        target.audioSeekbar = null;
        target.startTime = null;
        target.endTime = null;

        // The subclass fields are cleared before the superclass binding clears the shared fields
        // and throws on its own repeated call.
        super.unbind();
    }
}
