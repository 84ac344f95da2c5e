/*
 * Handles a long press on a picture cell. For any cell but the last, it shakes the image and
 * reveals the cell's delete button, wiring that button to a PictureDeleteClickListener that reads
 * the fields held here.
 */
package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class GoodsPictureLongClickListener implements View.OnLongClickListener {

    /** 外部适配器*/
    final PictureGridAdapter adapter;
    /** 格子位置*/
    final int position;
    /** 格子列表*/
    final ArrayList list;
    /** 图片控件*/
    final ImageView imageView;
    /** 删除按钮*/
    final ImageView deleteButton;
    /** 格子图片*/
    final Object item;

    /**
     * 构造格子长按监听器
     * @param $adapter 外部适配器
     * @param $position 格子位置
     * @param $list 格子列表
     * @param $imageView 图片控件
     * @param $deleteButton 删除按钮
     * @param $it 格子图片
     */
    GoodsPictureLongClickListener(PictureGridAdapter $adapter, int $position, ArrayList $list, ImageView $imageView, ImageView $deleteButton, Object $it) {
        adapter = $adapter;
        position = $position;
        list = $list;
        imageView = $imageView;
        deleteButton = $deleteButton;
        item = $it;
    }

    @Override
    public boolean onLongClick(View v) {
        if(position != list.size() - 1) {   //不是最后一个格子
            // The shake moves translationY through 0, +10dp, -10dp and back to 0 over 300 ms, so
            // the image ends where it started.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0, adapter.activity.dpToPx(10), -adapter.activity.dpToPx(10), 0);
            animator.setDuration(300);
            animator.start();
            deleteButton.setVisibility(View.VISIBLE);
            // A new delete listener is attached on each long press, replacing any earlier one on
            // the same button.
            deleteButton.setOnClickListener(new PictureDeleteClickListener(this));
        }
        // Returning true consumes the long press in every case, including the last cell where
        // nothing happens, so the view's click listener is not also fired.
        return true;
    }
}
