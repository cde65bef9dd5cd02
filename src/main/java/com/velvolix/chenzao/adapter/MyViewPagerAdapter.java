/*
 * Gives a ViewPager an effectively endless run of pages that cycle through the drawable ids. Each
 * page is a new ImageView, added on instantiateItem and removed on destroyItem.
 */
package com.velvolix.chenzao.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The banner's pages: one ImageView per drawable id. The banner's timer moves the position on
 * without end, so the pages repeat in turn.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private Activity activity;
    private int[] ids;

    public MyViewPagerAdapter(Activity activity, int[] ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        // So large that the pager can keep moving forward without ever reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Wraps the position onto the ids: with 3 ids, position 7 shows ids[1]; ids must not be
        // empty.
        imageView.setImageResource(ids[position % ids.length]);
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key is the view itself, so it matches only its own view.
        return view == object;
    }
}
