/*
 * Slides img2 back and forth across img1 without end. RequestHelper hands it to img1.post, so run
 * executes on the UI thread, not on a new thread.
 */
package com.valvoro.lxm.util.own;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

final class AnimationThread extends Thread {

    final ImageView img2;
    final ImageView img1;

    AnimationThread(ImageView img2, ImageView img1) {
        this.img2 = img2;
        this.img1 = img1;
    }

    @Override
    public void run() {

        // The travel is the width difference. For example, widths 300 and 60 move img2 from 0 to
        // 240 and back to 0 every 2 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "translationX", 0f, img1.getWidth() - img2.getWidth(),
                0f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
