package com.valvoro.lxm.skmerchant.store;

import android.view.View;

class DeletePictureClickListener implements View.OnClickListener
{
    final PictureLongClickListener holder;

    DeletePictureClickListener(PictureLongClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Only server paths are recorded in deletedImages. Local bitmaps are simply dropped from the
        // list.
        if ((this.holder.item instanceof String))
            this.holder.adapter.activity.deletedImages.put(this.holder.item);
        this.holder.pictures.remove(this.holder.position);
        this.holder.adapter.notifyDataSetChanged();
    }
}
