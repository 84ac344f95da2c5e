/*
 * The page objects are the views themselves. instantiateItem attaches the view at that position
 * and returns it, so isViewFromObject is plain identity and destroyItem detaches the same view.
 */
package com.valvoro.lxm.util.own;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages over a fixed list of prebuilt views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference. Later changes to it reach the pager only after
     * notifyDataSetChanged.
     */
    final ArrayList<View> pages;

    public ViewPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
