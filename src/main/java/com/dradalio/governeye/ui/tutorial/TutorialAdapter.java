/*
 * Supplies one image page per drawable resource id in the given array to a ViewPager.
 * instantiateItem inflates layout_tutorial without attaching it, sets the image, adds the view to
 * the container itself and returns that same view as the page key. isViewFromObject therefore
 * matches by identity, and destroyItem removes the key view from the container.
 */
package com.dradalio.governeye.ui.tutorial;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradalio.governeye.R;

public class TutorialAdapter extends PagerAdapter {

    private int[] drawableArray;

    public TutorialAdapter(int[] drawableArray) {
        this.drawableArray = drawableArray;
    }

    @Override
    public int getCount() {
        return drawableArray.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_tutorial,
                container, false);
        ImageView imageView = view.findViewById(R.id.img_tutorial);
        // position indexes drawableArray directly and runs from 0 to getCount minus one.
        imageView.setImageResource(drawableArray[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view returned by instantiateItem, cast here to the root class of
        // layout_tutorial.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
