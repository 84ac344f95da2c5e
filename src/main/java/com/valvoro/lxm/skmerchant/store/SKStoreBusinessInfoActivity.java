/*
 * Edits a shop's business settings: six on/off switches, two close-notice texts, service distance,
 * delivery area, open weekdays and three opening time ranges. onCreate builds the views, and
 * loadBusinessInfo then reads shop_id from the "data" extra and requests the daily info for
 * BusinessInfoLoadCallback. Each switch row keeps its state in the layout's selected flag, changed
 * through CommonUtils.toggleSwitch. saveBusinessInfo turns each flag into "1" or "0", splits every
 * time-range text on " - " and posts the result with shopId. Each time row opens a dialog with two
 * 24-hour TimePickers, whose listeners and confirm button all receive this activity.
 */
package com.valvoro.lxm.skmerchant.store;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SKStoreBusinessInfoActivity extends SKBaseActivity implements View.OnClickListener {

    LinearLayout openWeekLayout;
    LinearLayout businessTime1Layout;
    LinearLayout businessTime2Layout;
    LinearLayout businessTime3Layout;
    LinearLayout shopStatusLayout;
    LinearLayout wxOrderLayout;
    LinearLayout distributionLayout;
    LinearLayout pickupLayout;
    LinearLayout cancelOrderLayout;
    LinearLayout messageLayout;

    EditText shopCloseTipsEdit;
    EditText wxCloseTipsEdit;
    EditText serviceDistanceEdit;
    EditText sendAreaEdit;

    TextView openWeekView;
    TextView businessTime1View;
    TextView businessTime2View;
    TextView businessTime3View;

    String shopId;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_skstore_business_info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        loadBusinessInfo();
    }

    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black,
                "营业信息", R.mipmap.preservation);
        // Clicks on the view with id 100 go to BusinessInfoEditClickListener, which receives this
        // activity and starts the save.
        findViewById(100).setOnClickListener(new BusinessInfoEditClickListener(this));

        shopCloseTipsEdit = (EditText) findViewById(R.id.e1);
        wxCloseTipsEdit = (EditText) findViewById(R.id.e2);
        serviceDistanceEdit = (EditText) findViewById(R.id.e3);
        sendAreaEdit = (EditText) findViewById(R.id.e4);

        openWeekView = (TextView) findViewById(R.id.tv);
        businessTime1View = (TextView) findViewById(R.id.tv1);
        businessTime2View = (TextView) findViewById(R.id.tv2);
        businessTime3View = (TextView) findViewById(R.id.tv3);

        openWeekLayout = (LinearLayout) findViewById(R.id.l1);
        businessTime1Layout = (LinearLayout) findViewById(R.id.l2);
        businessTime2Layout = (LinearLayout) findViewById(R.id.l3);
        businessTime3Layout = (LinearLayout) findViewById(R.id.l4);
        openWeekLayout.setOnClickListener(this);
        businessTime1Layout.setOnClickListener(this);
        businessTime2Layout.setOnClickListener(this);
        businessTime3Layout.setOnClickListener(this);

        shopStatusLayout = (LinearLayout) findViewById(R.id.open);
        wxOrderLayout = (LinearLayout) findViewById(R.id.open2);
        distributionLayout = (LinearLayout) findViewById(R.id.open3);
        pickupLayout = (LinearLayout) findViewById(R.id.open4);
        cancelOrderLayout = (LinearLayout) findViewById(R.id.open5);
        messageLayout = (LinearLayout) findViewById(R.id.open6);
        shopStatusLayout.setOnClickListener(this);
        wxOrderLayout.setOnClickListener(this);
        distributionLayout.setOnClickListener(this);
        pickupLayout.setOnClickListener(this);
        cancelOrderLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
    }

    /**
     * 保存营业指信息
     */
    final void saveBusinessInfo() {
        try {
            JSONObject param = new JSONObject();
            /**
             *店铺状态
             */
            //1.店铺状态 shop_status
            if (shopStatusLayout.isSelected()) {
                // A selected switch row is sent as "1" and an unselected one as "0"; the other
                // switches below follow the same rule.
                param.put("shop_status", "1");
            } else {
                param.put("shop_status", "0");
            }
            //2.提示文字 shop_colse_tips
            param.put("shop_colse_tips", shopCloseTipsEdit.getText().toString());
            //3.微信下单 wx_order_set
            if (wxOrderLayout.isSelected()) {
                param.put("wx_order_set", "1");
            } else {
                param.put("wx_order_set", "0");
            }
            //4.提示文字 wx_colse_tips
            param.put("wx_colse_tips", wxCloseTipsEdit.getText().toString());
            //5.商家配送 distribution_set
            if (distributionLayout.isSelected()) {
                param.put("distribution_set", "1");
            } else {
                param.put("distribution_set", "0");
            }
            //6.到店自取 shop_pickup_set
            if (pickupLayout.isSelected()) {
                param.put("shop_pickup_set", "1");
            } else {
                param.put("shop_pickup_set", "0");
            }
            //7.不能取消订单 cancel_order_set
            if (cancelOrderLayout.isSelected()) {
                param.put("cancel_order_set", "1");
            } else {
                param.put("cancel_order_set", "0");
            }
            /**
             值班时间
             */
            //8.开放周 open_week_set
            param.put("open_week_set", openWeekView.getText().toString());
            //9.营业时间段1 business_start1、business_end1
            String[] time1 = businessTime1View.getText().toString().split(" - ");
            // The range text must contain " - " with text on each side; for example "08:00 -
            // 12:00" splits into "08:00" and "12:00". Text without the separator gives a
            // one-element array, and indexing [1] then throws ArrayIndexOutOfBoundsException,
            // which the JSONException catch does not handle. The same holds for ranges 2 and 3.
            param.put("business_start1", time1[0]);
            param.put("business_end1", time1[1]);
            //10.营业时间段2 business_start2、business_end2
            String[] time2 = businessTime2View.getText().toString().split(" - ");
            param.put("business_start2", time2[0]);
            param.put("business_end2", time2[1]);
            //11.营业时间段3 business_start3、business_end3
            String[] time3 = businessTime3View.getText().toString().split(" - ");
            param.put("business_start3", time3[0]);
            param.put("business_end3", time3[1]);
            //12.送餐距离 service_distance
            param.put("service_distance", serviceDistanceEdit.getText().toString());
            //13.配送范围 send_area
            param.put("send_area", sendAreaEdit.getText().toString());
            //14.首次下单 message_set
            if (messageLayout.isSelected()) {
                param.put("message_set", "1");
            } else {
                param.put("message_set", "0");
            }
            // shopId is passed on its own and is not one of the keys in param.
            RequestHelper.requestWithLoading(this, MerchantApi.updateShopDaily(shopId, param), new BusinessInfoSaveCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载营业指信息
     */
    private void loadBusinessInfo() {
        JSONObject shop = null;
        try {
            shop = new JSONObject(getIntent().getStringExtra("data"));
            // If the extra cannot be parsed or has no shop_id, the exception is printed, shopId
            // stays null and the request is still sent.
            shopId = shop.getString("shop_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.requestWithLoading(this, MerchantApi.getShopDailyInfo(shopId), new BusinessInfoLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view == openWeekLayout) {
            // The week picker is given the TextView with id tv found inside the row itself.
            CommonUtils.showWeekPicker(this, (TextView) openWeekLayout.findViewById(R.id.tv));
        } else if (view == businessTime1Layout) {
            // The three time rows share one dialog builder, which writes into the second child of
            // whichever row was tapped.
            showTimePicker(businessTime1Layout);
        } else if (view == businessTime2Layout) {
            showTimePicker(businessTime2Layout);
        } else if (view == businessTime3Layout) {
            showTimePicker(businessTime3Layout);
        } else if (view == shopStatusLayout) {
            // The selected state is read before toggleSwitch is called. The tips field's
            // visibility therefore follows the state the row had when tapped: selected shows it,
            // unselected hides it.
            if (shopStatusLayout.isSelected()) {
                CommonUtils.toggleSwitch(shopStatusLayout, "店铺状态", 300L);
                shopCloseTipsEdit.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.toggleSwitch(shopStatusLayout, "店铺状态", 300L);
                shopCloseTipsEdit.setVisibility(View.GONE);
            }
        } else if (view == wxOrderLayout) {
            // Same rule for WeChat ordering: the notice field follows the row's state from before
            // the toggle.
            if (wxOrderLayout.isSelected()) {
                CommonUtils.toggleSwitch(wxOrderLayout, "微信下单", 300L);
                wxCloseTipsEdit.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.toggleSwitch(wxOrderLayout, "微信下单", 300L);
                wxCloseTipsEdit.setVisibility(View.GONE);
            }
        } else if (view == distributionLayout) {
            CommonUtils.toggleSwitch(distributionLayout, "商家配送", 300L);
        } else if (view == pickupLayout) {
            CommonUtils.toggleSwitch(pickupLayout, "到店自取", 300L);
        } else if (view == cancelOrderLayout) {
            CommonUtils.toggleSwitch(cancelOrderLayout, "不能取消订单", 300L);
        } else if (view == messageLayout) {
            CommonUtils.toggleSwitch(messageLayout, "首次下单短信认证", 300L);
        }
    }

    /**
     * These hold the start and end of the range being edited. showTimePicker resets all four to
     * the current hour and minute each time the dialog opens.
     */
    int startHour, startMinute, endHour, endMinute;

    /**
     * 显示时间选择对话框（传进的布局中第二个子TextView是被设置的目标）
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showTimePicker(View target) {
        Calendar c = Calendar.getInstance();
        startHour = c.get(Calendar.HOUR_OF_DAY);
        startMinute = c.get(Calendar.MINUTE);
        endHour = c.get(Calendar.HOUR_OF_DAY);
        endMinute = c.get(Calendar.MINUTE);

        Dialog dialog = UiHelper.createDialog(this, R.layout.layout_store_xzsj, null);
        Button confirmButton = (Button) dialog.findViewById(R.id.but);
        TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.timepicker);
        timePicker.setIs24HourView(true);
        TimePicker timePicker2 = (TimePicker) dialog.findViewById(R.id.timepicker2);
        timePicker2.setIs24HourView(true);

        // The tapped row must be a LinearLayout whose second child is a TextView; a different
        // layout would fail this cast.
        TextView tv = (TextView) ((LinearLayout) target).getChildAt(1);
        //获取起始开放时间值
        Calendar ca = Calendar.getInstance();
        // Both pickers start at the current hour and minute, matching the values just stored in
        // the fields.
        timePicker.setCurrentHour(ca.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(ca.get(Calendar.MINUTE));
        //获取截至开放时间值
        timePicker2.setCurrentHour(ca.get(Calendar.HOUR_OF_DAY));
        timePicker2.setCurrentMinute(ca.get(Calendar.MINUTE));

        // Each picker has its own listener that receives this activity.
        timePicker.setOnTimeChangedListener(new StartTimeChangedListener(this));
        timePicker2.setOnTimeChangedListener(new EndTimeChangedListener(this));
        // The confirm listener receives the target TextView and the dialog along with this
        // activity.
        confirmButton.setOnClickListener(new TimeRangeConfirmClickListener(this, tv, dialog));

        dialog.show();
    }
}
