package com.valvoro.lxm.util.own;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the screens that page their lists in a ViewPager.
 */
public class SKSwipeRefreshLayout extends SwipeRefreshLayout {

    public SKSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
