/*
 * Thread body that makes tab1 the current tab, sets its icon to tab_memu2 and swaps the fragment
 * container to the order fragment in one committed transaction.
 */
package com.valvoro.lxm.skmerchant;

import android.app.FragmentTransaction;

class MainTabSwitchThread extends Thread {
    final MainActivity activity;

    MainTabSwitchThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // currentTab is assigned first because the next line sets the icon through the field, not
        // through tab1 directly.
        activity.currentTab = activity.tab1;

        activity.currentTab.setImageDrawable(activity.getResources().getDrawable(R.mipmap.tab_memu2));

        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.layout_fragment, activity.orderFragment);

        fragmentTransaction.commit();

    }
}
