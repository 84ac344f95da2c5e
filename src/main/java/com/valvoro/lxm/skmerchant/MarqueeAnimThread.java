/*
 * Starts an endless sideways sweep of an icon inside its container, then requests one page of
 * orders. The animator and item view are passed on to requestOrders, so a load callback such as
 * ProcessedTabLoadCallback can stop the sweep.
 */
package com.valvoro.lxm.skmerchant;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class MarqueeAnimThread extends Thread {

    final OrderFragment owner;
    final ImageView icon;
    final ImageView container;
    final int loadType;
    final int page;
    final View itemView;

    MarqueeAnimThread(OrderFragment owner, ImageView icon, ImageView container, int loadType, int page, View itemView) {
        this.owner = owner;
        this.icon = icon;
        this.container = container;
        this.loadType = loadType;
        this.page = page;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        // Keyframes run from rest to half the free width to the right, then the same distance to
        // the left; a 300 px container with a 60 px icon gives 0, 120, -120. The halving is int
        // division, so an odd gap such as 241 also gives 120. Widths are 0 before layout, which
        // yields no movement.
        ObjectAnimator marqueeAnim = ObjectAnimator.ofFloat(icon, "translationX",
                0f, (container.getWidth() - icon.getWidth()) / 2, -(container.getWidth() - icon.getWidth()) / 2);
        // INFINITE repeats until the animator is cancelled.
        marqueeAnim.setRepeatCount(ObjectAnimator.INFINITE);
        // Each 2000 ms cycle passes through all three keyframes at constant speed, and each repeat
        // jumps from the left end back to 0.
        marqueeAnim.setDuration(2000);
        marqueeAnim.setInterpolator(new LinearInterpolator());
        marqueeAnim.start();

        owner.requestOrders(loadType, page, itemView, marqueeAnim, false);
    }
}
