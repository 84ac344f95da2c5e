/*
 * Starts an endless side-to-side slide on an image, then asks the leave-message activity to load a
 * page. The container and the running animator go with the request so that its callback can cancel
 * and hide them through cancelAndHide.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class LeaveMessageTranslationThread extends Thread {

    final SKLeaveAMessageActivity activity;
    final ImageView animationTarget;
    final ImageView animationBase;
    final RelativeLayout container;
    final int page;

    LeaveMessageTranslationThread(SKLeaveAMessageActivity activity, ImageView animationTarget, ImageView animationBase,
                                  int page, RelativeLayout container) {
        this.activity = activity;
        this.animationTarget = animationTarget;
        this.animationBase = animationBase;
        this.page = page;
        this.container = container;
    }

    @Override
    public void run() {

        // Keyframes are 0, then plus and minus half the width gap; a 200-wide base with a 60-wide
        // target gives 0, 70, -70.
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
        activity.loadMessages(page, container, animator, false);

    }

}
