/*
 * Binds the single text field of OptionsAdapter.CardViewHolder from a row view and clears it on
 * unbind; unbinding twice throws IllegalStateException.
 */
package com.dradalio.governeye.ui.profile.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class OptionsAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private OptionsAdapter.CardViewHolder target;

    @UiThread
    public OptionsAdapter$CardViewHolder_ViewBinding(OptionsAdapter.CardViewHolder target, View source) {
        this.target = target;

        // The row layout must contain txt_post_opt_itm as a TextView, or binding fails with an
        // error naming the field.
        target.text = Utils.findRequiredViewAsType(source, R.id.txt_post_opt_itm, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionsAdapter.CardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
