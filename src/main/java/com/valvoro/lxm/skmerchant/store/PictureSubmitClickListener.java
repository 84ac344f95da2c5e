/*
 * Forwards a tap to SKStorePictureActivity.savePictures, which performs the picture save.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

class PictureSubmitClickListener implements View.OnClickListener
{
    final SKStorePictureActivity activity;

    PictureSubmitClickListener(SKStorePictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.savePictures();
    }
}
