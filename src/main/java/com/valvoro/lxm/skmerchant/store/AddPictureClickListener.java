/*
 * Opens a picture-source chooser when the grid's trailing slot is tapped. It builds a dialog from
 * layout_store_classification and reuses its rows as album, camera and cancel entries, with the
 * third row hidden. One PictureSourceClickListener is given all four rows; it starts the pick or
 * capture on the picture activity and closes the dialog.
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

class AddPictureClickListener implements View.OnClickListener
{
    final PictureAdapter adapter;
    final int position;
    final ArrayList pictures;

    AddPictureClickListener(PictureAdapter adapter, int position, ArrayList pictures)
    {
        this.adapter = adapter;
        this.position = position;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View view)
    {
        // Only the last position opens the dialog, and only while the list has at most five
        // entries. PictureListCallback fills that position with the null add slot. With four
        // pictures plus the slot (size 5) the dialog opens; at size 6 nothing happens. Taps on any
        // other picture do nothing.
        if ((position == pictures.size() - 1) && (pictures.size() <= 5))
        {
            Dialog dialog = UiHelper.createDialog(adapter.activity, R.layout.layout_store_classification,null);
            // Touching outside cancels the dialog without any source being chosen.
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout albumLayout = (LinearLayout)dialog.findViewById(R.id.l1);
            LinearLayout cameraLayout = (LinearLayout)dialog.findViewById(R.id.l2);
            LinearLayout hiddenLayout = (LinearLayout)dialog.findViewById(R.id.l3);
            // The l3 row is hidden but still gets the shared listener, where a click would only
            // dismiss the dialog.
            hiddenLayout.setVisibility(View.GONE);
            LinearLayout cancelLayout = (LinearLayout)dialog.findViewById(R.id.l4);
            TextView albumText = (TextView)dialog.findViewById(R.id.t1);
            TextView cameraText = (TextView)dialog.findViewById(R.id.t2);
            albumText.setText("相 册");
            cameraText.setText("拍 照");
            ImageView albumIcon = (ImageView)dialog.findViewById(R.id.i1);
            ImageView cameraIcon = (ImageView)dialog.findViewById(R.id.i2);
            ImageView cancelIcon = (ImageView)dialog.findViewById(R.id.i4);
            albumIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.shop_pictures));
            cameraIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.photograph));
            cancelIcon.setImageDrawable(adapter.activity.getResources().getDrawable(R.mipmap.photo_cancel));
            // The listener tells rows apart by object identity, so these exact layout references
            // must be the ones registered below.
            PictureSourceClickListener sourceListener = new PictureSourceClickListener(this, albumLayout, cameraLayout, hiddenLayout, cancelLayout, dialog);
            albumLayout.setOnClickListener(sourceListener);
            cameraLayout.setOnClickListener(sourceListener);
            hiddenLayout.setOnClickListener(sourceListener);
            cancelLayout.setOnClickListener(sourceListener);
            dialog.show();
        }
    }
}
