/*
 * Shows the thread of one message (type 0) or one comment (type 1) passed in as JSON, and lets the
 * merchant send one reply. For a message, the thread is loaded page by page from the server into
 * items, and pull-to-refresh asks for the next page. For a comment, the thread is built locally
 * from the record, refresh is disabled, and an existing answer blocks a second reply. initViews
 * must run before either branch, since both use submitButton and recyclerView.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.UiHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SKLeaveAMessageParticularsActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * page is the page last asked for in the message thread; type comes from the intent and
     * defaults to 0.
     */
    int page=1,type;
    SwipeRefreshLayout refreshLayout;
    JSONObject data;
    /**
     * Thread entries in display order, each holding m_time, message and user_id; the adapter is
     * built on this same list.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    EditText messageInput;
    Button submitButton;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skcomment);

        type = this.getIntent().getIntExtra("type",0);
        // A parse failure is swallowed and leaves data null.
        try {
            data = new JSONObject(this.getIntent().getStringExtra("data"));
        }catch (JSONException e){

        }

        initViews();

        if (type==0){
            loadPage(page);
            // The caller gets result code 2 when this screen closes, unless the code is set again
            // later.
            this.setResult(2);
        }else {
            try {
                // The comment record is reshaped into thread entries. The customer's comment
                // becomes user_id "0", and an existing answer becomes a second entry with user_id
                // "1". customer_name is also copied to wx_name.
                data.put("wx_name",data.getString("customer_name"));

                JSONObject comment = new JSONObject();
                comment.put("m_time",data.getString("comment_time"));
                comment.put("message",data.getString("comments"));
                comment.put("user_id","0");
                items.add(comment);

                if (data.getString("is_answer").equals("1")){
                    JSONObject answer = new JSONObject();
                    answer.put("m_time",data.getString("answer_time"));
                    answer.put("message",data.getString("answer"));
                    answer.put("user_id","1");
                    items.add(answer);
                    // Tag 1 marks the comment as already answered, and submit refuses another
                    // reply; the linview input row is hidden too.
                    submitButton.setTag(1);

                    this.findViewById(R.id.linview).setVisibility(View.GONE);
                }

                // The adapter already holds this items list from initViews, so it only needs
                // notifying.
                recyclerView.getAdapter().notifyDataSetChanged();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    private void initViews(){
        String titlestr;
        if (type==0){
            titlestr = "留言详情";
        }else {
            titlestr = "评论详情";
        }
        initTitleBar(this.findViewById(android.R.id.content),R.mipmap.order_black,titlestr,null);

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(R.color.AppColor);
        refreshLayout.setOnRefreshListener(this);

        if (type==1){
            refreshLayout.setEnabled(false);
        }

        messageInput = (EditText)findViewById(R.id.edit);

        submitButton = (Button)findViewById(R.id.but);
        // Tag 0 means not yet answered; onCreate sets it to 1 for an answered comment.
        submitButton.setTag(0);
        submitButton.setOnClickListener(new ParticularsClickListener(this));

        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ParticularsMessageAdapter(this,this,R.layout.item_manage_list2,items));
    }

    final void submit(){
        // Empty input sends nothing, but text made only of spaces is still sent.
        if (messageInput.getText().toString().equals("")){
            return;
        }

        if (type==0){
            String message = messageInput.getText().toString();
            try{
                // The typed text goes both into the request and to the callback.
                RequestHelper.requestWithLoading(this,
                        MerchantApi.answerMessage(data.getString("shop_id"),data.getString("customer_id"),message),
                        new ReplySendCallback(this,message));
            }catch (JSONException e){

            }
        }else {
            // The tag is set in initViews before any click, so this cast always finds an Integer.
            if (((int)submitButton.getTag())==1){
                UiHelper.makeToast(this,"不能多次回复").show();
            }else {
                try {
                    String message = messageInput.getText().toString();
                    RequestHelper.requestWithLoading(this,
                            MerchantApi.answerComment(data.getString("shop_id"),data.getString("comment_id"),message),
                            new AnswerSendCallback(this,message));

                }catch (JSONException e){

                }
            }
        }
    }

    /**
     * npage is sent as a decimal string, so 2 becomes "2", and it is passed to the callback too.
     */
    private void loadPage(int npage){
        try{
            RequestHelper.requestWithLoading(this,
                    MerchantApi.getMessageDetail(data.getString("shop_id"),data.getString("customer_id"),""+npage),
                    new ParticularsListCallback(this,npage));
        }catch (JSONException e){

        }
    }

    @Override
    public void onRefresh() {
        loadPage(page+1);
    }
}
