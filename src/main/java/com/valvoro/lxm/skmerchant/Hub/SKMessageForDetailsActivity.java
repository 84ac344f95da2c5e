/*
 * Shows one message passed in as a JSON string under the "data" extra. On creation it parses the
 * string, asks the server to mark the message read by its "id", and fills the title, body and time
 * views. The title bar's delete action is wired to DeleteMessageClickListener. deleteMessage sends
 * a destroy request for the same id, handled by DestroyMsgCallback.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.os.Bundle;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SKMessageForDetailsActivity extends SKBaseActivity {

    TextView titleView;
    TextView contentView;
    TextView timeView;

    JSONObject messageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skmessage_for_details);
        try {
            // A JSONException from parsing, or from a missing "id", skips the read request
            // silently.
            messageData = new JSONObject(getIntent().getStringExtra("data"));
            markAsRead(messageData.getString("id"));
        } catch (JSONException ignored) {
        }

        // RESULT_CANCELED stays the caller's result unless a later setResult call replaces it.
        setResult(RESULT_CANCELED);
        initViews();
    }

    private void markAsRead(String msgId) {
        RequestHelper.requestWithLoading(this, MerchantApi.setMessageStatus(msgId), new UserMsgStatusCallback(this));
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "消息详情", R.mipmap.my_shanchu);
        // The view with id 100 must exist once initTitleBar has run with an icon argument, or
        // setOnClickListener is called on null.
        findViewById(100).setOnClickListener(new DeleteMessageClickListener(this));

        titleView = (TextView) findViewById(R.id.t1);
        contentView = (TextView) findViewById(R.id.t2);
        timeView = (TextView) findViewById(R.id.t3);

        // Fields are read in order, so a missing key stops the fields after it from being set and
        // only logs the stack trace.
        try {
            titleView.setText(messageData.getString("title"));
            contentView.setText(messageData.getString("message"));
            timeView.setText(messageData.getString("m_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void deleteMessage() {
        try {
            RequestHelper.requestWithLoading(this, MerchantApi.destroyMessage(messageData.getString("id")), new DestroyMsgCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
