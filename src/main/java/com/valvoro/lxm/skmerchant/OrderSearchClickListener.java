/*
 * Opens the order search screen from the order fragment, passing search_type 0 as an intent extra.
 */
package com.valvoro.lxm.skmerchant;

import android.content.Intent;
import android.view.View;

import com.valvoro.lxm.skmerchant.order.SKOrderSearchActivity;

/**
 * 从订单界面跳转到订单查询界面的监听者
 */
class OrderSearchClickListener implements View.OnClickListener {

    final OrderFragment fragment;

    OrderSearchClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SKOrderSearchActivity.class).putExtra("search_type", 0));
    }
}
