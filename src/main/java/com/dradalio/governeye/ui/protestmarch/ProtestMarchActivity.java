/*
 * Hosts the protest march screens. It sets the layout through data binding, uses the bound toolbar
 * as the action bar with an up arrow, and has ProtestMarchViewModel attach a
 * CategoryListingFragment at start. Results returned for request code 1000 go to whichever listing
 * fragment is in the container. Request code 500 shows the returned success message in a green
 * snackbar. The title text follows category callbacks and is set back to the protest march string
 * on back.
 */
package com.dradalio.governeye.ui.protestmarch;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dradalio.governeye.R;
import com.dradalio.governeye.databinding.ActivityProtestMarchBinding;
import com.dradalio.governeye.model.protestmarch.DetailsData;
import com.dradalio.governeye.ui.base.ReactiveBaseActivity;
import com.dradalio.governeye.viewmodel.PMCategoryViewModel;
import com.dradalio.governeye.viewmodel.ProtestMarchViewModel;

public class ProtestMarchActivity extends ReactiveBaseActivity implements PMCategoryViewModel.CategoryCallback {

    private static final String TAG = "ProtestMarchActivity";
    private ProtestMarchViewModel mPmViewModel;
    //region # Binding
    private ActivityProtestMarchBinding mProtestMarchBinding;
    //endregion

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mPmViewModel is assigned only in initDataBinding, so that must already have run by the
        // time the fragment is attached below.
        super.onCreate(savedInstanceState);
        displayHomeAsUpEnabled();
        mPmViewModel.attachFragment(new CategoryListingFragment());
    }

    private void displayHomeAsUpEnabled() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1000, a pm_data parcel updates the row at event_click. Without a parcel
        // the row at that position is removed. event_click defaults to -1 when absent, and then
        // nothing is removed.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            final Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
            if (f instanceof ListingFragment) {
                final int position = data.getIntExtra("event_click", -1);
                if (data.getExtras() != null && data.getExtras().containsKey("pm_data")) {
                    ((ListingFragment) f).setData((DetailsData) data.getExtras().getParcelable("pm_data"), position);
                } else {
                    if (position != -1) {
                        ((ListingFragment)f).removeElement(position);// Delete row
                    }
                }
            } else if (f instanceof CategoryListingFragment) {
                ((CategoryListingFragment) f).setData((DetailsData) data.getExtras().getParcelable("pm_data"));
            }
        } else if (requestCode == 500
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // The snackbar is anchored on the binding's root view and shows the success_msg extra.
            showSnackbar(mProtestMarchBinding.getRoot(), data.getExtras().getString("success_msg"), ContextCompat.getColor(this, R.color.green_snack_bg));
        }
    }

    @Override
    protected void initDataBinding() {
        mProtestMarchBinding = DataBindingUtil.setContentView(this, R.layout.activity_protest_march);
        mPmViewModel = new ProtestMarchViewModel(this);
        mProtestMarchBinding.setProtestMarch(mPmViewModel);
    }

    @Override
    protected Toolbar getSupportedActionBar() {
        // Supplies the toolbar from the bound layout to the base activity.
        return mProtestMarchBinding.toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Perform cleanup on activity destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the view model after the base class teardown has run.
        mPmViewModel.reset();
    }

    @Override
    public void onUpdateTitle(String title) {
        mProtestMarchBinding.txtCatName.setText(title);
    }

    @Override
    public void onBackPressed() {
        // The title reset runs after the base back handling, which may already have popped a
        // fragment or finished the activity.
        super.onBackPressed();

        /* Set title for toolbar */
        onUpdateTitle(getString(R.string.protest_march));
    }
}
