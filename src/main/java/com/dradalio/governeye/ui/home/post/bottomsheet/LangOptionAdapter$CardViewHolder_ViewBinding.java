/*
 * Binds the text field of the language row holder to the row's TextView, and clears it again on
 * unbind.
 */
package com.dradalio.governeye.ui.home.post.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class LangOptionAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private LangOptionAdapter.CardViewHolder target;

  @UiThread
  public LangOptionAdapter$CardViewHolder_ViewBinding(LangOptionAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row view has no TextView with this id, and names the field in the message.
    target.text = Utils.findRequiredViewAsType(source, R.id.txt_post_opt_itm, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LangOptionAdapter.CardViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
