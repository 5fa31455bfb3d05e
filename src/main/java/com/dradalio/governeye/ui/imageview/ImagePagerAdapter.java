/*
 * Feeds a pager with one new ImageFragment per URL in the given list, passing each URL through the
 * "image_url" argument that ImageFragment reads.
 */
package com.dradalio.governeye.ui.imageview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as given, not copied, so the count and items follow the list's current contents.
     */
    private ArrayList<String> mImageList;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageList) {
        super(fm);
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", mImageList.get(position));

        fragment.setArguments(bundle);

        return fragment;
    }
}
