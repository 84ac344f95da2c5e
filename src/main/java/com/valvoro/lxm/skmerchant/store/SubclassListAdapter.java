/*
 * Adapter for the subclass list on SKSubclassActivity. Each bind casts the item to the shared
 * subclass list and gives both icons of the row one SubclassItemClickListener. The img icon
 * removes the entry at this position and refreshes the list, while img2 opens the operation
 * dialog.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;

import java.util.ArrayList;

class SubclassListAdapter extends BaseListAdapter {

    /** 外部活动*/
    final SKSubclassActivity activity;

    /**
     * 构造亚类列表适配器
     * @param $activity 外部活动
     * @param context 上下文
     * @param layoutId 布局文件ID
     * @param data 数据集合
     */
    SubclassListAdapter(SKSubclassActivity $activity, Context context, int layoutId, ArrayList<Object> data) {
        super(context, layoutId, data);
        activity = $activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object item) {
        ArrayList list = (ArrayList) item;
        View itemView = holder.itemView;
        ImageView img1 = (ImageView) itemView.findViewById(R.id.img);
        ImageView img2 = (ImageView) itemView.findViewById(R.id.img2);
        // The listener tells the icons apart by identity and argument order: the delete icon is
        // passed second and the dialog icon last. Swapping img1 and img2 here would swap their
        // actions.
        SubclassItemClickListener listener = new SubclassItemClickListener(this, img1, list, position, img2);
        img1.setOnClickListener(listener);
        img2.setOnClickListener(listener);
    }
}
