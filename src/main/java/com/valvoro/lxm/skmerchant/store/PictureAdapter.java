/*
 * Binds each cell of the store-picture grid from one shared list. A String item is a server path,
 * loaded through Picasso with MerchantApi.host as its prefix. A non-null non-String item is cast
 * to a Bitmap, and null draws the add-picture icon. Each cell gets a long-click listener that can
 * reveal its delete button, and a click listener that opens the source dialog for the add slot.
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

class PictureAdapter extends BaseListAdapter
{
    final SKStorePictureActivity activity;

    PictureAdapter(SKStorePictureActivity activity, Context context, int layoutId, List list)
    {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, Object data) {
        // The data argument is the whole list, not this row's item. Every listener gets the same
        // list, and the delete path removes from it directly.
        ArrayList pictures = (ArrayList)data;
        ImageView imageView = (ImageView)holder.itemView.findViewById(R.id.img);
        ImageView deleteButton = (ImageView)holder.itemView.findViewById(R.id.img2);
        // The delete button is hidden on each bind, so a cell starts without it until it is
        // long-pressed.
        deleteButton.setVisibility(View.GONE);
        Object item = pictures.get(position);
        if (item != null)
        {
            // a String is a server path, anything else a locally picked bitmap
            if ((item instanceof String))
            {
                Picasso.with(this.activity).load(MerchantApi.host + item).into(imageView);
            }
            else imageView.setImageBitmap((Bitmap)item);
        }
        else {
            imageView.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.shop_add_pictures));
        }
        imageView.setOnLongClickListener(new PictureLongClickListener(this,position,pictures,imageView,deleteButton,item));
        imageView.setOnClickListener(new AddPictureClickListener(this,position,pictures));
    }
}
