package com.valvoro.lxm.skmerchant.store;

import android.view.View;

/**
 * Deletes the picture of a long-pressed cell, then removes the cell and refreshes the grid.
 */
class PictureDeleteClickListener implements View.OnClickListener {

    /** 格子长按监听器*/
    final GoodsPictureLongClickListener parent;

    /**
     * 构造删除按钮点击监听器
     * @param $parent 格子长按监听器
     */
    PictureDeleteClickListener(GoodsPictureLongClickListener $parent) {
        parent = $parent;
    }

    @Override
    public void onClick(View v) {
        // Only String entries, which are server image paths, are recorded in deletedImages; Bitmap
        // entries are local and are just dropped.
        if(parent.item instanceof String) parent.adapter.activity.deletedImages.put(parent.item);
        // position was captured when the cell was bound, and notifyDataSetChanged rebinds so the
        // remaining cells get fresh positions.
        parent.list.remove(parent.position);
        parent.adapter.notifyDataSetChanged();
    }
}
