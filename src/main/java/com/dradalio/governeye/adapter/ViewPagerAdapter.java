package com.dradalio.governeye.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments, in the order they were added. Pages keep the
 * FragmentPagerAdapter tag "android:switcher:&lt;pager id&gt;:&lt;position&gt;".
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    /**
     * @return the fragment the manager holds for that page, or null before the page was created
     */
    public Fragment findFragmentByPosition(int position, int viewPagerId) {
        return mFragmentManager.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
