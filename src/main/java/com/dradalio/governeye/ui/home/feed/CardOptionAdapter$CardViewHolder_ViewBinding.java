/*
 * Links CardViewHolder's text field to the TextView with id txt_crd_opt_itm inside the given row
 * view, and clears it again on unbind. unbind works once: it drops the stored target first, so a
 * second call throws.
 */
package com.dradalio.governeye.ui.home.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradalio.governeye.R;

public class CardOptionAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardOptionAdapter.CardViewHolder target;

  @UiThread
  public CardOptionAdapter$CardViewHolder_ViewBinding(CardOptionAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails at bind time if the row layout has no view with this id or that view is not
    // a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.txt_crd_opt_itm, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOptionAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
