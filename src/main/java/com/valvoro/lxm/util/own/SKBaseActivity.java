package com.valvoro.lxm.util.own;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

/**
 * Base of every screen: the shared title bar and the screen measures the layouts scale by.
 */
public class SKBaseActivity extends Activity {

    /** Screen height in pixels, also kept as the static H. */
    public static int H;
    public int screenHeight;
    public int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = H = metrics.heightPixels;
    }

    /**
     * Fills the RelativeLayout title_bar under root: the left icon gets id 101 and finishes this
     * screen unless a caller sets its own listener on it, the right icon gets id 100. A null icon
     * adds no view.
     */
    public void initTitleBar(View root, Integer leftIcon, String title, Integer rightIcon) {
        RelativeLayout titleBar = (RelativeLayout) root.findViewById(R.id.title_bar);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(48));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, params);
        if (leftIcon != null) {
            ImageView left = addIcon(titleBar, leftIcon, 101, RelativeLayout.ALIGN_PARENT_LEFT);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (rightIcon != null) {
            addIcon(titleBar, rightIcon, 100, RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    private ImageView addIcon(RelativeLayout titleBar, int icon, int id, int side) {
        ImageView view = new ImageView(this);
        view.setId(id);
        view.setImageResource(icon);
        view.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        // The icon wraps its height: the main tabs give their title bars wrap_content, which a
        // full-height icon would stretch over the whole tab.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(side);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(view, params);
        return view;
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Design pixels of a 720x1280 layout scaled to this screen. */
    public int scaleSize(int size) {
        return size * screenWidth / 720;
    }
}
