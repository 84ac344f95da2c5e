/*
 * Opens a link from the version dialog in whatever app handles ACTION_VIEW, then cancels that
 * dialog.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ViewLinkClickListener implements View.OnClickListener {
    final VersionCheckCallback owner;

    final String url;
    final Dialog dialog;

    ViewLinkClickListener(VersionCheckCallback owner, String url, Dialog dialog) {
        this.owner = owner;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent is started before the dialog is cancelled.
        owner.activity.startActivity(intent);
        dialog.cancel();
    }
}
