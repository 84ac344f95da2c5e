/*
 * Click handler for a dialog built by the version check that cancels that dialog.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final VersionCheckCallback owner;

    DialogCancelListener(VersionCheckCallback owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
