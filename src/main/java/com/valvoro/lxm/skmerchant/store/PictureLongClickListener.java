/*
 * Long-press handler for a picture cell. At any position but the last, it shakes the image and
 * reveals the delete button. It wires that button to a DeletePictureClickListener that reads this
 * listener's item, position and list.
 */
package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class PictureLongClickListener implements View.OnLongClickListener
{
    final PictureAdapter adapter;
    final int position;
    final ArrayList pictures;
    final ImageView imageView;
    final ImageView deleteButton;
    final Object item;

    PictureLongClickListener( PictureAdapter adapter, int position, ArrayList pictures, ImageView imageView, ImageView deleteButton, Object item)
    {
        this.adapter = adapter;
        this.position = position;
        this.pictures = pictures;
        this.imageView = imageView;
        this.deleteButton = deleteButton;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The last position is the add slot, so it never shows a delete button.
        if (this.position != this.pictures.size() - 1)
        {
            // The keyframes are 0, +10dp, -10dp, 0 over 300 ms, so the image bounces and settles
            // back where it started.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.imageView, "translationY", new float[] { 0.0F, this.adapter.activity.dpToPx(10), -this.adapter.activity.dpToPx(10), 0.0F });
            animator.setDuration(300L);
            animator.start();
            this.deleteButton.setVisibility(View.VISIBLE);
            this.deleteButton.setOnClickListener(new DeletePictureClickListener(this));
        }
        // Returning true at every position consumes the long press, so Android does not also fire
        // the cell's click listener.
        return true;
    }
}
