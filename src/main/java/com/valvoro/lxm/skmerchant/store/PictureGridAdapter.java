/*
 * Adapter for the goods picture grid on SKAddCommodityActivity. Each bind casts the item to the
 * shared picture list and shows the entry at its position. A String is a path appended to
 * MerchantApi.host and loaded with Picasso, a Bitmap is shown directly, and null draws the
 * add-picture placeholder. Every cell gets a long-click listener for deletion and a click listener
 * for adding, and each of those listeners decides by position whether to act.
 */
package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.MerchantApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器
 */
class PictureGridAdapter extends BaseListAdapter {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造图片网格适配器
     * @param context 上下文
     * @param layoutId 布局文件ID
     * @param grids 格子列表
     */
    PictureGridAdapter(SKAddCommodityActivity $activity, Context context, int layoutId, List grids) {
        super(context, layoutId, grids);
        activity = $activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object item) {
        ArrayList list = (ArrayList) item;
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img);
        ImageView deleteButton = (ImageView) holder.itemView.findViewById(R.id.img2);
        // The delete button starts hidden on every bind because only a long press on that cell
        // should reveal it.
        deleteButton.setVisibility(View.GONE);
        Object image = list.get(position);
        if(image != null) {
            if(image instanceof String) {
                Picasso.with(activity).load(MerchantApi.host + image).into(imageView);
            } else
                imageView.setImageBitmap((Bitmap)image);
        } else {
            imageView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shop_add_pictures));
        }
        // Both listeners capture this position and list, so changes to the list must be followed
        // by notifyDataSetChanged to keep them current.
        imageView.setOnLongClickListener(new GoodsPictureLongClickListener(this, position, list, imageView, deleteButton, image));
        imageView.setOnClickListener(new AddGoodsPictureClickListener(this, position, list));
    }
}
