/*
 * Shows one full-size image whose URL arrives in the fragment arguments under "image_url". Picasso
 * loads it, showing the no_image drawable while loading and on error.
 */
package com.dradalio.governeye.ui.imageview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.squareup.picasso.Picasso;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.img_full_image)
    ImageView fullImageView;

    @Override
    protected void initLayout(View view) {
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // With no arguments nothing is loaded, and the ImageView keeps whatever the layout gives
        // it.
        if (args != null) {
            Picasso.with(getActivity())
                    .load(Uri.parse(args.getString("image_url")))
                    .error(R.drawable.no_image)
                    .placeholder(R.drawable.no_image)
                    .into(fullImageView);
        }
    }

    /**
     * override method for get the layout id of the fragment
     *
     * @return: layout id of fragment
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_image;
    }
}
