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
    final int index;
    final int type;

    InStoreOrderTranslationThread(SKInStoreOrderActivity activity, ImageView animationTarget,
                                  ImageView animationBase, int index, int type, View container) {

        super();
        this.activity = activity;
        this.animationTarget = animationTarget;
        this.animationBase = animationBase;
        this.index = index;
        this.type = type;
        this.container = container;

    }

    @Override
    public void run() {

        // Swings from 0 to half the width difference right, then left. Base 300 and target 100
        // give +100 and -100.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                animationTarget,
                "translationX",
                0,
                (animationBase.getWidth() - animationTarget.getWidth()) / 2,
                -((animationBase.getWidth() - animationTarget.getWidth()) / 2)
        );
        // Repeats until the request started below stops it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // type and index go to loadOrders together with the overlay and animator, so the request's
        // callback can hide them.
        activity.loadOrders(index, type, container, animator, false);
    }
}
