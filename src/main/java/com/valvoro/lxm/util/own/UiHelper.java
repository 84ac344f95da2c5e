/*
 * Static builders for shared UI pieces: an empty-state view, a toast with a custom layout, a
 * dialog in the app's dialog style, and a solid rounded-rectangle drawable.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoro.lxm.skmerchant.R;

public class UiHelper {

    public static View createEmptyView(Context context, int drawableResId, String textContent,
                                       String buttonText) {

        // Children are fetched by index, so layout_empty_state must keep the image, text and
        // button as its first three children, in that order.
        LinearLayout emptyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_empty_state,
                null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ((ImageView) (emptyView.getChildAt(0))).setImageDrawable(context.getResources().getDrawable(drawableResId));
        ((TextView) (emptyView.getChildAt(1))).setText(textContent);

        // GONE hides the button and frees its space when no button text is given.
        if (buttonText == null) {
            ((Button) (emptyView.getChildAt(2))).setVisibility(View.GONE);
        }
        else {
            ((Button) (emptyView.getChildAt(2))).setText(buttonText);
        }
        return emptyView;
    }

    /**
     * The toast is returned unshown, and callers call show, as MessageHandler does.
     */
    public static Toast makeToast(Context context, String message) {

        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toa, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        ((TextView) toastView.findViewById(R.id.tv)).setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public static Dialog createDialog(Context context, int contentResId, View contentView) {

        // A supplied contentView wins and contentResId is then ignored. RequestHelper passes a
        // layout id with null.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(contentResId, null);
        }

        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        return dialog;
    }

    public static ShapeDrawable createRoundRectDrawable(float radius, String color) {

        // The eight values are the x and y radius for each of the four corners, so all corners
        // share one radius.
        float[] outerRadii = {radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        // Color.parseColor throws IllegalArgumentException for text that is not a known color
        // name, #RRGGBB or #AARRGGBB.
        drawable.getPaint().setColor(Color.parseColor(color));
        return drawable;
    }
}
