/*
 * Starts an endless left-right swing of the arrow image inside its container, then requests the
 * given page. The animator and bottom layout go to the load, so the request's callback can stop
 * the animation. startArrowAnimation posts it to a view instead of starting it, so run executes on
 * the UI thread.
 */
package com.valvoro.lxm.skmerchant.order;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ArrowAnimThread extends Thread {
    final SKOrderSearchResultActivity activity;
    final ImageView arrowView;
    final ImageView containerView;
    final int page;
    final RelativeLayout bottomLayout;

    ArrowAnimThread(SKOrderSearchResultActivity resultActivity, ImageView imageView1, ImageView imageView2, int i, RelativeLayout relativeLayout) {
        activity = resultActivity;
        arrowView = imageView1;
        containerView = imageView2;
        page = i;
        bottomLayout = relativeLayout;
    }

    @Override
    public void run() {
        // Keyframes are 0, then half the free width to the right, then the same to the left. The
        // widths are ints, so halving truncates: a container of 300 and an arrow of 61 give 0, 119
        // and -119.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(arrowView, "translationX", new float[]{0, (containerView.getWidth() - arrowView.getWidth()) / 2, -(containerView.getWidth() - arrowView.getWidth()) / 2});
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();

        // page is the page to fetch. The callback cancels the animation when
        // the request ends.
        activity.loadData(page, bottomLayout, objectAnimator, false);
    }
}
