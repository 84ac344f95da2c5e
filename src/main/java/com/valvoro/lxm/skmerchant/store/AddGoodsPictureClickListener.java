/*
 * Opens the picture-source dialog when the trailing cell of the goods picture grid is tapped. Each
 * grid cell gets its own instance holding the adapter, the cell's position and the shared picture
 * list. The dialog reuses a classification layout, relabels two rows as album and camera, and
 * hides the third. All four rows go to one GoodsPictureSourceClickListener, which starts the
 * chosen intent on the adapter's activity.
 */
package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.ArrayList;

class AddGoodsPictureClickListener implements View.OnClickListener {

    /** 外部适配器*/
    final PictureGridAdapter adapter;
    /** 格子位置*/
    final int position;
    /** 格子列表*/
    final ArrayList list;

    /**
     * 构造新增图片点击监听器
     * @param $adapter 外部适配器
     * @param $position 格子位置
     * @param $list 格子列表
     */
    AddGoodsPictureClickListener(PictureGridAdapter $adapter, int $position, ArrayList $list) {
        adapter = $adapter;
        position = $position;
        list = $list;
    }

    @Override
    public void onClick(View v) {
        // Only the last cell reacts, and only while the list holds at most five entries. For
        // example, with three entries a tap at position 2 opens the dialog. A tap at position 0 or
        // 1 does nothing, and so does any tap once the list reaches six entries.
        if(position == list.size() - 1 && list.size() <= 5) {
            final Dialog dialog = UiHelper.createDialog(adapter.activity, R.layout.layout_store_classification, null);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout l1 = (LinearLayout) dialog.findViewById(R.id.l1);
            LinearLayout l2 = (LinearLayout) dialog.findViewById(R.id.l2);
            LinearLayout l3 = (LinearLayout) dialog.findViewById(R.id.l3);
            // The third row is hidden rather than removed, so it can still be passed to the source
            // listener, whose branch for it does nothing.
            l3.setVisibility(View.GONE);
            LinearLayout l4 = (LinearLayout) dialog.findViewById(R.id.l4);
            TextView t1 = (TextView) dialog.findViewById(R.id.t1);
            TextView t2 = (TextView) dialog.findViewById(R.id.t2);
            t1.setText("相 册");
            t2.setText("拍 照");
            ImageView img1 = (ImageView) dialog.findViewById(R.id.i1);
            ImageView img2 = (ImageView) dialog.findViewById(R.id.i2);
            ImageView img4 = (ImageView) dialog.findViewById(R.id.i4);
            img1.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.shop_pictures));
            img2.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.photograph));
            img4.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.photo_cancel));
            // One listener serves every row and tells them apart by comparing the clicked view
            // with the rows it was given, so these must be the same view objects that receive the
            // clicks.
            GoodsPictureSourceClickListener listener = new GoodsPictureSourceClickListener(this, l1, l2, l3, l4, dialog);
            l1.setOnClickListener(listener);
            l2.setOnClickListener(listener);
            l3.setOnClickListener(listener);
            l4.setOnClickListener(listener);
            dialog.show();
        }
    }
}
