/*
 * Handles the four rows of the picture-source dialog opened by AddGoodsPictureClickListener. The
 * album row starts an image pick and the camera row starts a capture, both through
 * startActivityForResult on the adapter's activity. Their results therefore reach that activity
 * with request code 0 or 1. The hidden and cancel rows do nothing, and every click ends by
 * dismissing the dialog.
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

class GoodsPictureSourceClickListener implements View.OnClickListener {

    /** 外部监听器*/
    final AddGoodsPictureClickListener parent;
    /** 相册按钮*/
    final LinearLayout pickLayout;
    /** 拍照按钮*/
    final LinearLayout cameraLayout;
    /** 已隐藏的按钮*/
    final LinearLayout hiddenLayout;
    /** 取消按钮*/
    final LinearLayout cancelLayout;
    /** 对话框*/
    final Dialog dialog;

    /**
     * 构造图片来源点击监听器
     * @param $parent 外部监听器
     * @param $pickLayout 相册按钮
     * @param $cameraLayout 拍照按钮
     * @param $hiddenLayout 已隐藏的按钮
     * @param $cancelLayout 取消按钮
     * @param $dialog 对话框
     */
    GoodsPictureSourceClickListener(AddGoodsPictureClickListener $parent, LinearLayout $pickLayout, LinearLayout $cameraLayout, LinearLayout $hiddenLayout, LinearLayout $cancelLayout, Dialog $dialog) {
        parent = $parent;
        pickLayout = $pickLayout;
        cameraLayout = $cameraLayout;
        hiddenLayout = $hiddenLayout;
        cancelLayout = $cancelLayout;
        dialog = $dialog;
    }

    @Override
    public void onClick(View v) {
        if(v == pickLayout) {
            Intent intent= new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            parent.adapter.activity.startActivityForResult(intent, 0);
        } else if(v == cameraLayout) {
            // The camera path needs mounted external storage because the photo is written there;
            // otherwise a toast is shown and no intent starts.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture always targets skspt.png in the external storage root, so each new
                // photo overwrites the previous one. With EXTRA_OUTPUT the camera writes the full
                // image to that file rather than returning it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "skspt.png")));
                // A value of 1 selects the high-quality setting for this extra.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                parent.adapter.activity.startActivityForResult(intent, 1);
            } else {
                Toast.makeText(parent.adapter.activity.getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
            }
        } else if(v == hiddenLayout) {
        } else if(v == cancelLayout) {
        }
        // Dismissal happens in every branch, including the storage toast, so each dialog handles
        // exactly one click.
        dialog.dismiss();
    }
}
