package com.valvoro.lxm.util.own;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        // Requires a LinearLayoutManager; any other manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (recyclerView.getChildCount() >= 1) {
            int[] rec = new int[2];
            recyclerView.getLocationOnScreen(rec);                  // 获取 rec[0],rec[1]

            int[] loc = new int[2];
            View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            lastView.getLocationOnScreen(loc);                      // 获取 loc[0],loc[1]
            // Bottom of the last attached child, measured from the list top. For example, list top
            // 200, child top 1000 and height 120 give 920. Fires on idle when this is within the
            // list height, so bottom padding or a margin below the last row still counts. An empty
            // list never fires.
            int lastViewLocation = loc[1] - rec[1] + lastView.getHeight();            // y1 + height1 = y2 + height2

            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastViewLocation <= recyclerView.getHeight())
                onReachedBottom();
        }
    }

    public abstract void onReachedBottom();
}
