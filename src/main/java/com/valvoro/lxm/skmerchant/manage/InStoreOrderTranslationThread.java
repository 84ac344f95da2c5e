/*
 * Runs a looping horizontal slide on an image, then asks the activity for one page of an in-store
 * order list chosen by type and page.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

class InStoreOrderTranslationThread extends Thread {

    final SKInStoreOrderActivity activity;
    final ImageView animationTarget;
    final ImageView animationBase;
    final View container;
    final int type;
    final int page;

    InStoreOrderTranslationThread(SKInStoreOrderActivity activity, ImageView animationTarget,
                                  ImageView animationBase, int type, int page, View container) {

        super();
        this.activity = activity;
        this.animationTarget = animationTarget;
        this.animationBase = animationBase;
        this.type = type;
        this.page = page;
        this.container = container;

    }

    @Override
    public void run() {

        // Keyframes are 0, then plus half and minus half the width gap between base and target;
        // base 240 and target 80 give 0, 80, -80. Widths are read when run() executes, so both
        // views must already be laid out, or the gap is 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                animationTarget,
                "translationX",
                0,
                (animationBase.getWidth() - animationTarget.getWidth()) / 2,
                -((animationBase.getWidth() - animationTarget.getWidth()) / 2)
        );
        // The animator repeats its 2-second, constant-speed cycle until something cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // type and page go to loadOrders together with the overlay and animator, so the request's
        // callback can hide them.
        activity.loadOrders(type, page, container, animator, false);
    }
}
