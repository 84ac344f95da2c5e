/*
 * Dismisses the share dialog once the slide-out animation finishes.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideOutEndListener extends AnimatorListenerAdapter {
    final SlideOutClickListener owner;

    SlideOutEndListener(SlideOutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (owner.activity.shareDialog != null) {
            owner.activity.shareDialog.dismiss();
            // Clearing the field makes a second end call a no-op and leaves the activity with no
            // dialog reference.
            owner.activity.shareDialog = null;
        }
    }
}
