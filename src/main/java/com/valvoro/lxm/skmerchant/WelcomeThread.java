package com.valvoro.lxm.skmerchant;

/**
 * Started, not posted: it waits out the splash moment on its own thread, then messages the
 * activity's jumpHandler, which opens login on the UI thread.
 */
class WelcomeThread extends Thread {

    final SKWelcomeActivity activity;

    WelcomeThread(SKWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // About 2 s of splash before the jump.
            sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.jumpHandler.sendEmptyMessage(0);
    }
}
