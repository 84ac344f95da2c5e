/*
 * Runs once a second on a Timer thread, lowers the activity's countdown and posts the new value to
 * the activity's handler; at the end it cancels the timer and posts 100.
 */
package com.valvoro.lxm.skmerchant.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final SKRetrievePasswordActivity activity;

    CountdownTask(SKRetrievePasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        // Starting from 11, the ticks post 10 through 1; the eleventh tick finds 1, stops the
        // timer and posts the reset.
        if (activity.countdown > 1) {

            activity.countdown -= 1;
            activity.countdownHandler.sendEmptyMessage(activity.countdown);

        } else {

            activity.countdownTimer.cancel();
            activity.countdownHandler.sendEmptyMessage(100);
        }
    }
}
