/*
 * Shows a fixed list of tutorial images in a pager and keeps the Next button's text in step with
 * the current page, so the last page reads as done. Next advances one page or, past the end, opens
 * the login activity and finishes the host activity, exactly as Skip does.
 */
package com.dradalio.governeye.ui.tutorial;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.ui.base.BaseFragment;
import com.dradalio.governeye.ui.login.LoginActivity;

/**
 * Pages through the tutorial images. Next moves one page on and, on the last page, leaves like Skip
 * to the login screen.
 */
public class TutorialFragment extends BaseFragment {

    private static final int[] PAGES = {R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3};

    private ViewPager mViewPager;
    private TextView mNextTxt;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tutorial;
    }

    @Override
    protected void initLayout(View view) {
        mViewPager = view.findViewById(R.id.view_pager);
        mNextTxt = view.findViewById(R.id.txt_btn_next);
        mViewPager.setAdapter(new TutorialAdapter(PAGES));
        // The listener covers swipes as well as Next taps, because setCurrentItem also fires
        // onPageSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setNextText(position);
            }
        });
        mNextTxt.setOnClickListener(v -> {
            int next = mViewPager.getCurrentItem() + 1;
            // With three pages, Next on page 0 or 1 moves on; on page 2 next is 3, which is not
            // below 3, so login opens.
            if (next < PAGES.length) {
                mViewPager.setCurrentItem(next);
            } else {
                openLogin();
            }
        });
        view.findViewById(R.id.txt_skip).setOnClickListener(v -> openLogin());
        // Called once directly because onPageSelected does not fire for the initial page.
        setNextText(mViewPager.getCurrentItem());
    }

    private void setNextText(int position) {
        mNextTxt.setText(position == PAGES.length - 1 ? R.string.done : R.string.next);
    }

    private void openLogin() {
        // A detached fragment has no activity, so a late click does nothing.
        if (getActivity() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }
}
