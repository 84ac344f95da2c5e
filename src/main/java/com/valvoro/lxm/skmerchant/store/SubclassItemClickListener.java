package com.valvoro.lxm.skmerchant.store;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valvoro.lxm.skmerchant.R;

import java.util.ArrayList;

/**
 * One listener serves both row icons and tells them apart by identity.
 */
class SubclassItemClickListener implements View.OnClickListener {

    /** 外部适配器*/
    final SubclassListAdapter adapter;
    /** 删除图标*/
    final ImageView imageView;
    /** 子类列表*/
    final ArrayList list;
    /** 项目位置*/
    final int position;
    /** 第二个图标*/
    final ImageView addButton;

    /**
     * 构造子类列表项目点击监听器
     * @param $adapter 外部适配器
     * @param $imageView 删除图标
     * @param $list 子类列表
     * @param $position 项目位置
     * @param $addButton 第二个图标
     */
    SubclassItemClickListener(SubclassListAdapter $adapter, ImageView $imageView, ArrayList $list, int $position, ImageView $addButton) {
        adapter = $adapter;
        imageView = $imageView;
        list = $list;
        position = $position;
        addButton = $addButton;
    }

    @Override
    public void onClick(View v) {
        // Removes by the captured position, then refresh makes the rows rebind with shifted
        // positions. A stale position would remove the wrong entry.
        if(v == imageView) {            //删除子类
            list.remove(position);
            adapter.notifyDataSetChanged();
        } else if(v == addButton) {     //弹出对话框
            LayoutInflater inflater = LayoutInflater.from(adapter.activity);
            View layout = inflater.inflate(R.layout.layout_store_czzl, null);
            // Uses the same dialog layout as AddSubclassDialogClickListener, but does not set its icon
            // or label.
            final Dialog dialog = new Dialog(adapter.activity, R.style.dialog);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
