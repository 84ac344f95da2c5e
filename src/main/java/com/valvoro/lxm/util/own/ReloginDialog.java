/*
 * Re-login prompt whose confirm resends the login with the account and password held in
 * MerchantApi.session, behind a loading dialog, and hands the reply to ReloginCallback.
 */
package com.valvoro.lxm.util.own;

import android.content.Context;

class ReloginDialog extends HintDialog {

    final MessageHandler messageHandler;

    ReloginDialog(MessageHandler messageHandler, Context context, String title) {

        super(context, title);
        this.messageHandler = messageHandler;
    }

    @Override
    public void onConfirm() {

        RequestHelper.requestWithLoading(context,
                MerchantApi.login(context, MerchantApi.session.getAccount(), MerchantApi.session.getPassword()),
                new ReloginCallback(this));
    }
}
