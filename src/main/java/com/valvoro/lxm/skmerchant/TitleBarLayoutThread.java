/*
 * Thread body that, on KitKat and above, resizes the hub fragment's summary panel and moves its
 * title bar down; below KitKat it does nothing. The panel becomes full width, and the title bar
 * gets wrap-content size with a top margin of dpToPx(50).
 */
package com.valvoro.lxm.skmerchant;

import android.os.Build;
import android.widget.LinearLayout;

class TitleBarLayoutThread extends Thread {
    final HubFragment layoutHolder;

    TitleBarLayoutThread(HubFragment hubFragment) {
        layoutHolder = hubFragment;
    }

    @Override
    public void run() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Panel height is 388 dp in pixels plus navigationBarOffset, which is already in pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHolder.mainActivity.dpToPx(388) + layoutHolder.navigationBarOffset);

            layoutHolder.summaryPanel.setLayoutParams(layoutParams);

            // New params replace the title bar's existing ones entirely, so any size or margins
            // set earlier are lost.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams1.setMargins(0, layoutHolder.mainActivity.dpToPx(50), 0, 0);
            layoutHolder.titleBar.setLayoutParams(layoutParams1);
        }
    }
}
