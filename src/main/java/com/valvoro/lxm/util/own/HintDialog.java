/*
 * Two-button prompt that shows a title. The cancel view only dismisses, while the confirm view
 * runs the subclass's onConfirm and then dismisses. Layout views t1, t2 and t3 are the title,
 * cancel and confirm text.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

public abstract class HintDialog extends Dialog implements View.OnClickListener {

    Context context;
    View contentView;
    TextView titleView;
    TextView cancelView;
    TextView confirmView;

    public HintDialog(Context context, String title) {

        super(context, R.style.dialog);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_hint, null);
        setContentView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.t1);
        titleView.setText(title);
        cancelView = (TextView) contentView.findViewById(R.id.t2);
        confirmView = (TextView) contentView.findViewById(R.id.t3);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v == cancelView) {
            dismiss();
        }
        else if (v == confirmView) {
            // onConfirm runs first, so work it starts, such as ReloginDialog's request, begins
            // while the dialog is still showing.
            onConfirm();
            dismiss();
        }
    }

    public abstract void onConfirm();
}
