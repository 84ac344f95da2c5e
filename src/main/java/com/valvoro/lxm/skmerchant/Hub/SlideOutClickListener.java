/*
 * Reverses the slide-in when clicked: each icon rises from its resting spot to mid-screen and then
 * falls below the screen, after which the share dialog is dismissed.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

class SlideOutClickListener implements View.OnClickListener {
    final SKAboutSshiKeActivity activity;

    final ImageView firstView;
    final ImageView secondView;
    final ImageView thirdView;
    final ImageView fourthView;

    SlideOutClickListener(SKAboutSshiKeActivity activity, ImageView firstView, ImageView secondView, ImageView thirdView, ImageView fourthView) {
        this.activity = activity;

        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void onClick(final View v) {
        // Uses the iconHeight recorded by SlideInThread; with screenHeight 1920 and iconHeight 200
        // the path is 1060, 960, 2120.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(firstView, "translationY", activity.screenHeight / 2 + activity.iconHeight / 2,
                activity.screenHeight / 2, activity.screenHeight + activity.iconHeight);
        anim1.setDuration(800);
        // Only the 800 ms animation, the longest of the four, gets the end listener, so the dialog
        // closes after every icon has left.
        anim1.addListener(new SlideOutEndListener(this));
        anim1.start();

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(secondView, "translationY", activity.screenHeight / 2 + activity.iconHeight / 2,
                activity.screenHeight / 2, activity.screenHeight + activity.iconHeight);
        anim2.setDuration(400);
        anim2.start();

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(thirdView, "translationY", activity.screenHeight / 2 + activity.iconHeight / 2,
                activity.screenHeight / 2, activity.screenHeight + activity.iconHeight);
        anim3.setDuration(500);
        anim3.start();

        ObjectAnimator anim4 = ObjectAnimator.ofFloat(fourthView, "translationY", activity.screenHeight / 2 + activity.iconHeight / 2,
                activity.screenHeight / 2, activity.screenHeight + activity.iconHeight);
        anim4.setDuration(700);
        anim4.start();
    }
}
