/*
 * Starts an endless back-and-forth horizontal slide on an image, then asks the checkstand activity
 * for a page. The container and the running animator go along with the request so that its
 * callback can stop and hide them.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class CheckstandTranslationThread extends Thread {

    final SKCheckstandActivity activity;
    final ImageView animationTarget;
    final ImageView animationBase;
    final RelativeLayout container;
    final int page;

    CheckstandTranslationThread(SKCheckstandActivity activity, ImageView animationTarget, ImageView animationBase,
                                int page, RelativeLayout container) {

        this.activity = activity;
        this.animationTarget = animationTarget;
        this.animationBase = animationBase;
        this.page = page;
        this.container = container;

    }

    @Override
    public void run() {

        // Keyframes are 0, then plus half the width gap between base and target, then minus it;
        // int division runs first. For example, base 301 and target 100 give 0, 100, -100.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                animationTarget,
                "translationX",
                0,
                (animationBase.getWidth() - animationTarget.getWidth()) / 2,
                -((animationBase.getWidth() - animationTarget.getWidth()) / 2)
        );
        // The 2-second linear cycle repeats until something cancels the animator.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        activity.requestPage(page, container, animator, false);

    }

}
