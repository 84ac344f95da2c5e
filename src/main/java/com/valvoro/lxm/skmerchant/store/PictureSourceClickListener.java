/*
 * Acts on the chooser dialog's rows. The album row starts an image pick with request code 0. The
 * camera row starts a capture with request code 1 that writes to skspt.png in external storage.
 * The hidden and cancel rows trigger nothing more. Results return to the picture activity under
 * these request codes.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

class PictureSourceClickListener implements View.OnClickListener {
    final AddPictureClickListener parent;
    final LinearLayout albumLayout;
    final LinearLayout cameraLayout;
    final LinearLayout hiddenLayout;
    final LinearLayout cancelLayout;
    final Dialog dialog;

    PictureSourceClickListener(AddPictureClickListener parent, LinearLayout albumLayout, LinearLayout cameraLayout, LinearLayout hiddenLayout, LinearLayout cancelLayout, Dialog dialog)
    {
        this.parent = parent;
        this.albumLayout = albumLayout;
        this.cameraLayout = cameraLayout;
        this.hiddenLayout = hiddenLayout;
        this.cancelLayout = cancelLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view == this.albumLayout)
        {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            // Request code 0 marks the result as an album pick.
            this.parent.adapter.activity.startActivityForResult(pickIntent, 0);
        }
        else if (view == this.cameraLayout)
        {
            // The photo is written to external storage, so the camera is used only when storage is
            // mounted. Otherwise a long toast asks the user to check the SD card, and nothing
            // starts.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT, the camera saves the full image to this fixed file instead of
                // returning it. Reading the photo therefore means opening this path, and each
                // capture overwrites the last one.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "skspt.png")));
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                this.parent.adapter.activity.startActivityForResult(captureIntent, 1);
            }
            else
            {
                Toast.makeText(this.parent.adapter.activity.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        }
        else if ((view != this.hiddenLayout) && (view == this.cancelLayout));

        // This sits outside the branches, so any row, including the hidden and cancel rows, closes
        // the dialog.
        this.dialog.dismiss();
    }
}
