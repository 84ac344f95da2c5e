/*
 * Lists either shop messages or comments in one pull-to-refresh RecyclerView, chosen once from the
 * intent's int extra "type" (0 messages, 1 comments). onCreate builds the list and loads page 1,
 * and a refresh reloads page 1. The adapter, load-more listener and both list callbacks receive
 * this activity. When a follow-up screen returns, onActivityResult patches the matching message
 * JSONObject in messages and rebinds only that row.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SKLeaveAMessageActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ArrayList<Object> messages = new ArrayList<>();
    /**
     * Defaults to 0 when the extra is absent. Any nonzero value titles the screen 评 论, but only 0
     * and 1 send a request.
     */
    int messageType ; //0--提问； 1---评论；
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout bottomLayout;
    int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skleave_amessage);
        messageType = getIntent().getIntExtra("type",0);
        initViews();
        loadMessages(1,null,null,true);
    }

    private void initViews(){
        String titleStr = "留 言";
        if (messageType!=0){
            titleStr = "评 论";
        }
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, titleStr,null);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(R.color.AppColor);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LeaveMessageAdapter messageAdapter = new LeaveMessageAdapter(this, this, R.layout.item_manage_list, messages);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setOnScrollListener(new LeaveMessageLoadMoreListener(this));

    }

    /**
     * The page goes out as a decimal string, and view and animator pass through to the callback.
     * onCreate sends null for both with cancelable true; onRefresh sends null for both with
     * cancelable false.
     */
    void loadMessages(int page, final View view, final ObjectAnimator animator, boolean cancelable){
        if (messageType==0){
            RequestHelper.requestWithOptionalLoading(this, MerchantApi.getShopMessages(page + ""), new LeaveMessageListCallback(this, view, animator, page), cancelable);
        }
        if (messageType==1){
            RequestHelper.requestWithOptionalLoading(this,MerchantApi.getComments(page+""),new CommentListCallback(this,view,animator,page),cancelable);
        }
    }

    /**
     * Both arguments must be non-null, since the animator is cancelled before the view is hidden.
     */
    void cancelAndHide(View view, ObjectAnimator animator) {
        animator.cancel();
        view.setVisibility(View.GONE);

    }
    /**
     * The footer is found through view's parent and shown, then the translation work is posted so
     * it runs on the UI thread after this call returns. Its image ids i1 and i2 differ from the
     * in-store order screen's img1 and img2.
     */
    void showBottomBar(final View view, final int page) {
        RelativeLayout foot = (RelativeLayout) ((View)view.getParent()).findViewById(R.id.bottom);
        foot.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) foot.findViewById(R.id.i1);
        ImageView img2 = (ImageView) foot.findViewById(R.id.i2);
        img.post(new LeaveMessageTranslationThread(SKLeaveAMessageActivity.this,img2,img,page,foot));
    }
    @Override
    public void onRefresh() {
        loadMessages(1,null,null,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the message's index in messages, which is also its adapter position; the
        // row is rebound from the updated message.
        if (resultCode == 1){//提问回复成功
            JSONObject obj = (JSONObject) messages.get(requestCode);
            try {
                // The result must carry a JSON string under "data". The three puts run in order,
                // so if a key after is_answer is missing, the message stays partly updated and its
                // row is not rebound.
                JSONObject result = new JSONObject(data.getStringExtra("data"));
                obj.put("is_answer",result.getString("is_answer"));
                obj.put("answer",result.getString("answer"));
                obj.put("answer_time",result.getString("answer_time"));
                recyclerView.getAdapter().notifyItemChanged(requestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
        }else if (resultCode == 2){//评论回复成功
            // An opened message thread has been read, so its unread marker goes.
            try {
                ((JSONObject) messages.get(requestCode)).put("is_read","1");
                recyclerView.getAdapter().notifyItemChanged(requestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
