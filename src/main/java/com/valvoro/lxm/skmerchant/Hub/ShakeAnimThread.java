/*
 * Starts an endless side-to-side animation of movingView, then starts loading the requested page,
 * passing it that animator and layout.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ShakeAnimThread extends Thread {
    final SKNotifierProPlusActivity activity;

    final ImageView movingView;
    final ImageView containerView;
    final int page;
    final RelativeLayout layout;

    ShakeAnimThread(SKNotifierProPlusActivity activity, ImageView movingView, ImageView containerView, int page, RelativeLayout layout) {
        this.activity = activity;

        this.movingView = movingView;
        this.containerView = containerView;
        this.page = page;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Keyframes are 0, plus half and minus half of the width difference, integer-divided: a
        // container 300 wide and a view 100 wide give 0, 100, -100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(movingView, "translationX",
                0, (containerView.getWidth() - movingView.getWidth()) / 2, -(containerView.getWidth() - movingView.getWidth()) / 2);
        // Repeats until stopped; each 2000 ms pass runs at constant speed.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(2000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

        // 加载消息
        activity.loadMessages(page, layout, anim, false);
    }
}
