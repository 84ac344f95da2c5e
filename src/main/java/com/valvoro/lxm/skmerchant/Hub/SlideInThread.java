/*
 * Slides four icons up from below the screen to just below mid-height with staggered durations. It
 * first reads the first icon's measured height into the activity's iconHeight, which
 * SlideOutClickListener later uses for the reverse path. All positions come from the activity's
 * screenHeight and that height.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;

class SlideInThread extends Thread {
    final SKAboutSshiKeActivity activity;

    final ImageView firstView;
    final ImageView secondView;
    final ImageView thirdView;
    final ImageView fourthView;

    SlideInThread(SKAboutSshiKeActivity activity, ImageView firstView, ImageView secondView, ImageView thirdView, ImageView fourthView) {
        this.activity = activity;

        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void run() {
        // 重设高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
        // The first icon's height is used for all four; it must already be measured, since an
        // unmeasured view reports 0.
        activity.iconHeight = firstView.getMeasuredHeight();
        params.topMargin = -activity.iconHeight;

        ((ViewGroup.MarginLayoutParams) firstView.getLayoutParams()).topMargin = -activity.iconHeight;
        ((ViewGroup.MarginLayoutParams) secondView.getLayoutParams()).topMargin = -activity.iconHeight;
        ((ViewGroup.MarginLayoutParams) thirdView.getLayoutParams()).topMargin = -activity.iconHeight;
        ((ViewGroup.MarginLayoutParams) fourthView.getLayoutParams()).topMargin = -activity.iconHeight;

        // Each icon goes from one icon height below the screen bottom up to mid-screen and settles
        // half an icon lower: with screenHeight 1920 and iconHeight 200 that is 2120, 960, 1060.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(firstView, "translationY", activity.screenHeight + activity.iconHeight,
                activity.screenHeight / 2, activity.screenHeight / 2 + activity.iconHeight / 2);
        anim1.setDuration(800);
        anim1.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(secondView, "translationY", activity.screenHeight + activity.iconHeight,
                activity.screenHeight / 2, activity.screenHeight / 2 + activity.iconHeight / 2);
        // Durations of 800, 400, 500 and 700 ms make the second icon land first and the first icon
        // last.
        anim2.setDuration(400);
        anim2.start();

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(thirdView, "translationY", activity.screenHeight + activity.iconHeight,
                activity.screenHeight / 2, activity.screenHeight / 2 + activity.iconHeight / 2);
        anim3.setDuration(500);
        anim3.start();

        ObjectAnimator anim4 = ObjectAnimator.ofFloat(fourthView, "translationY", activity.screenHeight + activity.iconHeight,
                activity.screenHeight / 2, activity.screenHeight / 2 + activity.iconHeight / 2);
        anim4.setDuration(700);
        anim4.start();
    }
}
