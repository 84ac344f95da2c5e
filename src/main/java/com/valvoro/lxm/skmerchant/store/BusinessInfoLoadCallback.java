/*
 * Copies business settings from a server response into the SKStoreBusinessInfoActivity views: tip
 * texts, service distance, send area, open weekdays, three business time ranges and six on/off
 * switches. Nothing changes unless status is "1". A JSONException from a missing key is printed
 * and stops filling at that key, so views after it keep their earlier content. Each switch is
 * first marked selected, and when its flag is not "1" it is then passed to
 * CommonUtils.toggleSwitch.
 */
package com.valvoro.lxm.skmerchant.store;

import android.view.View;

import com.valvoro.lxm.util.own.CommonUtils;
import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

    class BusinessInfoLoadCallback implements RequestHelper.SuccessCallback
    {
        final SKStoreBusinessInfoActivity activity;

        BusinessInfoLoadCallback(SKStoreBusinessInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("1")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    activity.shopCloseTipsEdit.setText(data.getString("shop_colse_tips"));
                    activity.wxCloseTipsEdit.setText(data.getString("wx_colse_tips"));

                    activity.serviceDistanceEdit.setText(data.getString("service_distance"));
                    activity.sendAreaEdit.setText(data.getString("send_area"));

                    activity.openWeekView.setText(data.getString("open_week_set"));

                    // Each range is shown as start, " - ", end. For example, business_start1
                    // "08:00" and business_end1 "12:00" give "08:00 - 12:00", the same layout
                    // TimeRangeConfirmClickListener writes after a pick.
                    activity.businessTime1View.setText(data.getString("business_start1") + " - " + data.getString("business_end1"));
                    activity.businessTime2View.setText(data.getString("business_start2") + " - " + data.getString("business_end2"));
                    activity.businessTime3View.setText(data.getString("business_start3") + " - " + data.getString("business_end3"));

                    if (data.getString("shop_status").equals("1")) {
                        activity.shopStatusLayout.setSelected(true);
                        // The close tips field is hidden only when the flag is "1". The other
                        // branch does not touch its visibility, so it keeps whatever state the
                        // layout or earlier code gave it.
                        activity.shopCloseTipsEdit.setVisibility(View.GONE);
                    } else {
                        // Any value other than "1" runs toggleSwitch on the layout with no toast
                        // and zero duration, which turns it off.
                        activity.shopStatusLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.shopStatusLayout, null, 0L);
                    }

                    if (data.getString("wx_order_set").equals("1")) {
                        activity.wxOrderLayout.setSelected(true);
                        // Same rule for wxCloseTipsEdit: it is hidden only when wx_order_set is
                        // "1".
                        activity.wxCloseTipsEdit.setVisibility(View.GONE);
                    } else {
                        activity.wxOrderLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.wxOrderLayout, null, 0L);
                    }

                    // The remaining four switches have no tips field, so only the selected state
                    // depends on the flag. A value such as "0" or "" goes through the toggle path.
                    if (data.getString("distribution_set").equals("1")) {
                        activity.distributionLayout.setSelected(true);
                    } else {
                        activity.distributionLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.distributionLayout, null, 0L);
                    }


                    if (data.getString("shop_pickup_set").equals("1")) {
                        activity.pickupLayout.setSelected(true);
                    } else {
                        activity.pickupLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.pickupLayout, null, 0L);
                    }


                    if (data.getString("cancel_order_set").equals("1")) {
                        activity.cancelOrderLayout.setSelected(true);
                    } else {
                        activity.cancelOrderLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.cancelOrderLayout, null, 0L);
                    }


                    if (data.getString("message_set").equals("1")) {
                        activity.messageLayout.setSelected(true);
                    } else {
                        activity.messageLayout.setSelected(true);
                        CommonUtils.toggleSwitch(activity.messageLayout, null, 0L);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
