/*
 * Shows a shop's detail screen, driven by the JSON string passed in the "data" extra, which must
 * hold "shop_id". Each load reads that id and requests the shop's settings, handing the answer to
 * StoreStatusCallback. Rows l1 to l4 open other store screens and pass the same string on. The
 * switches open and open2 send an update whose value is the inverse of the switch's current
 * selection, and StoreToggleCallback receives the switch. tv1 and tv2 open an input dialog tied to
 * a field key. toggleSwitch flips a switch's selection, slides its knob and changes its
 * background.
 */
package com.valvoro.lxm.skmerchant.store;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStoreParticularsActivity extends SKBaseActivity implements View.OnClickListener {

    private LinearLayout l1,l2,l3,l4;
    LinearLayout l5,l6;
    LinearLayout open,open2;
    private TextView tv1,tv2;
    private ImageView openImg,openImg2;

    /**
     * Raw JSON text from the intent extra. It is read again on every load and forwarded unchanged
     * to each screen opened from l1 to l4.
     */
    String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skstore_particulars);
        initViews();
        loadShopInfo();
    }


    /**
     * Runs right after onCreate and again on every return to this screen. Each time it clears both
     * switches to unselected and then requests the settings again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        open.setSelected(false);
        open2.setSelected(false);
        loadShopInfo();
    }

    /**
     * If the extra can't be parsed or lacks "shop_id", the JSONException is printed and no request
     * is made.
     */
    private void loadShopInfo() {
        data = getIntent().getStringExtra("data");
        try {
            JSONObject json = new JSONObject(data);
            String shop_id = json.getString("shop_id");

            RequestHelper.requestWithLoading(this,
                    MerchantApi.getShopSettingInfo(shop_id),
                    new StoreStatusCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "店铺详情", null);

        l1 = (LinearLayout) findViewById(R.id.l1);
        l2 = (LinearLayout) findViewById(R.id.l2);
        l3 = (LinearLayout) findViewById(R.id.l3);
        l4 = (LinearLayout) findViewById(R.id.l4);
        l5 = (LinearLayout) findViewById(R.id.l5);
        l6 = (LinearLayout) findViewById(R.id.l6);

        l1.setOnClickListener(this);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
        l4.setOnClickListener(this);

        open = (LinearLayout) findViewById(R.id.open);
        openImg = (ImageView) findViewById(R.id.open_img);
        open2 = (LinearLayout) findViewById(R.id.open2);
        openImg2 = (ImageView) findViewById(R.id.open_img2);

        open.setOnClickListener(this);
        open2.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    /**
     * The checks are separate ifs, but each field holds a different view, so a tap matches at most
     * one branch. The dialog branches pass the key "shop_colse_tips" for tv1 and "wx_colse_tips"
     * for tv2.
     */
    @Override
    public void onClick(View view) {
        if(view==l1){
            startActivity(new Intent(this,SKStoreClassificationActivity.class)
                    .putExtra("data",data));
        }
        if(view==l2){
            startActivity(new Intent(this,SKAllClassificationActivity.class)
                    .putExtra("data",data));
        }
        if(view==l3){
            startActivity(new Intent(this,SKStoreManageActivity.class)
                    .putExtra("data",data));
        }
        if(view==l4){
            startActivity(new Intent(this,SKStoreWaiSongFeiActivity.class)
                    .putExtra("data",data));
        }
        if(view==open){
            updateSwitchStatus(open, "店铺");
        }
        if(view==open2){
            updateSwitchStatus(open2, "微信下单");
        }
        if (view == tv1) {
            showCloseTipsDialog(tv1, "shop_colse_tips");
        }
        if (view == tv2) {
            showCloseTipsDialog(tv2, "wx_colse_tips");
        }
    }

    /**
     * The dialog is shown first and its button and edit box are then looked up in it. The button's
     * listener gets the edit box, the field key, the tapped TextView and the dialog itself.
     */
    public void showCloseTipsDialog(TextView textView, String colse_tips) {
        Dialog dialog= UiHelper.createDialog(this, R.layout.layout_store_gbtx, null);
        dialog.show();
        Button but= (Button) dialog.findViewById(R.id.but);
        EditText edit= (EditText) dialog.findViewById(R.id.edit);
        but.setOnClickListener(new EditStoreFieldClickListener(this, edit, colse_tips, textView, dialog));
    }

    /**
     * Sends the opposite of the current state. A selected switch sends "0" and an unselected one
     * sends "1", under "shop_status" for open and "wx_order_set" for open2. For example, tapping
     * an unselected open sends {"shop_status":"1"}. Any other view leaves the body empty.
     */
    public void updateSwitchStatus(LinearLayout view, String toast) {
        try {
            JSONObject json_data = new JSONObject();
            if(view == open) {
                if(view.isSelected()){
                    json_data.put("shop_status", "0");
                }else{
                    json_data.put("shop_status", "1");
                }
            }else if(view == open2) {
                if(view.isSelected()){
                    json_data.put("wx_order_set", "0");
                }else{
                    json_data.put("wx_order_set", "1");
                }
            }

            JSONObject jsonObject = new JSONObject(data);
            String shop_id = jsonObject.getString("shop_id");

            // The switch is not flipped here. The view and its toast text go to
            // StoreToggleCallback together with this activity.
            RequestHelper.requestWithLoading(this,
                    MerchantApi.updateShopSetting(shop_id, json_data),
                    new StoreToggleCallback(this, view, toast));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flipping from selected slides child 0 from 0 to -50dp over 300 ms and sets corner6. Flipping
     * from unselected slides it from -50dp back to 0 and sets corner5. Both cases show the toast.
     */
    public void toggleSwitch(LinearLayout view, String toast) {
        // The cast requires that the view sits inside an SKBaseActivity, which supplies dpToPx and
        // the resources.
        SKBaseActivity act = (SKBaseActivity) view.getContext();
        if (view.isSelected()) {
            view.setSelected(false);
            ObjectAnimator.ofFloat(view.getChildAt(0), "translationX", 0, -act.dpToPx(50)).setDuration(300).start();
            view.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.corner6));
            UiHelper.makeToast(act, toast).show();
        } else {
            view.setSelected(true);
            ObjectAnimator.ofFloat(view.getChildAt(0), "translationX", -act.dpToPx(50), 0).setDuration(300).start();
            view.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.corner5));
            UiHelper.makeToast(act, toast).show();
        }
    }
}
