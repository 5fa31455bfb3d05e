package com.dradalio.governeye.ui.imageview;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseActivity;

public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), getIntent().getExtras().getStringArrayList("image_list"));
            mViewPager.setOffscreenPageLimit(getIntent().getExtras().getStringArrayList("image_list").size());
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(getIntent().getExtras().getInt("IMAGE_POSITION"));
        }
    }

    /**
     * method for get the layout id of the activity
     *
     * @return: layout id of activity
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_image_view;
    }

    /**
     * attach fragment to activity
     */
    @Override
    protected void attachFragment() {

    }

    /**
     * method for get the reference of Header TextView
     *
     * @return: {@link TextView}
     */
    @Override
    protected TextView getHeaderTextView() {
        return null;
    }
}
