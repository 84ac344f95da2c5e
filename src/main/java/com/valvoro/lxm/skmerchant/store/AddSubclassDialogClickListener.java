/*
 * Shows a dialog built from the subclass operation layout, with a new-add icon and a "新增子类" label,
 * when the subclass screen's add button is clicked.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

class AddSubclassDialogClickListener implements View.OnClickListener {

    /** 外部活动*/
    final SKSubclassActivity activity;

    /**
     * 构造新增按钮点击监听器
     * @param $activity 外部活动
     */
    AddSubclassDialogClickListener(SKSubclassActivity $activity) {
        activity = $activity;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A fresh layout is inflated on each click, so every dialog is a new instance. No
        // listeners are set on its views here, and touching outside the dialog cancels it.
        View layout = inflater.inflate(R.layout.layout_store_czzl, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        ImageView img = (ImageView) layout.findViewById(R.id.img);
        img.setImageDrawable(activity.getResources().getDrawable(R.mipmap.new_add));
        TextView tv = (TextView) layout.findViewById(R.id.tv);
        tv.setText("新增子类");
        dialog.show();
    }
}
