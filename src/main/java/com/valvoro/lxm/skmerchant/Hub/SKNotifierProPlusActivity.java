/*
 * Paged message list with swipe-to-refresh. messageList is handed to MessageListAdapter, page
 * replies go to NotifierLoadCallback, and a MessageLoadMoreListener is set as the scroll listener.
 * Page 1 is requested on creation, on each new intent and on each swipe refresh. A detail screen
 * returns through onActivityResult with the row position as its request code; that message is
 * marked read, and it is removed when the result is RESULT_FIRST_USER. showBottomBar reveals a
 * row's bottom bar and posts ShakeAnimThread for its two icons. deleteMessage sends a
 * single-message destroy request.
 */
package com.valvoro.lxm.skmerchant.Hub;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class SKNotifierProPlusActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    ArrayList<Object> messageList;
    int openedPosition;
    int currentPage;
    LinearLayout bottomLayout;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private Button deleteAllButton;

    /**
     * The list exists before onCreate, so the adapter built in initViews holds the same instance
     * that onActivityResult later changes.
     */
    public SKNotifierProPlusActivity() {
        messageList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sknotifier_pro_plus);
        initViews();
        loadMessages(1, null, null, true);
    }

    void loadMessages(int page, View loadingView, ObjectAnimator animator, boolean needClear) {
        // Page-1 loads in this class pass null for the view and animator; both go to
        // NotifierLoadCallback together with the page number.
        RequestHelper.requestWithLoading(this, MerchantApi.getMessages("" + page), new NotifierLoadCallback(this, loadingView, animator, page));
    }

    /**
     * Both arguments must be non-null. The animator is cancelled before its view is hidden.
     */
    void stopAnimation(View loadingView, ObjectAnimator animator) {
        animator.cancel();
        loadingView.setVisibility(View.GONE);
    }

    void showBottomBar(View itemView, int position) {
        // The search starts at the row's parent, so R.id.bottom is found among that parent's
        // descendants rather than only inside the row.
        RelativeLayout bottomLayout = (RelativeLayout) ((View) itemView.getParent()).findViewById(R.id.bottom);
        bottomLayout.setVisibility(View.VISIBLE);

        ImageView icon1 = (ImageView) bottomLayout.findViewById(R.id.i1);
        ImageView icon2 = (ImageView) bottomLayout.findViewById(R.id.i2);

        // ShakeAnimThread is a Thread, but posting only queues its run() on the UI thread; no new
        // thread starts.
        icon1.post(new ShakeAnimThread(this, icon2, icon1, position, bottomLayout));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadMessages(1, null, null, true);
    }

    /**
     * 初始化元素
     */
    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "消息通知", null);
        deleteAllButton = (Button) findViewById(R.id.but);
        deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(R.color.AppColor);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageListAdapter(this, this, R.layout.item_hub_list2, messageList));
        recyclerView.setOnScrollListener(new MessageLoadMoreListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is the row's adapter position. Its message is marked read and, for result 1,
        // removed from messageList; the list is then rebound.
        try {
            ((JSONObject) messageList.get(requestCode)).put("is_read", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultCode == RESULT_FIRST_USER) {
            // Removing by index shifts every later row down by one, so positions captured earlier
            // for those rows no longer match.
            messageList.remove(requestCode);
        }
        // A full rebind covers both the changed read flag and a possible removal.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads page 1 with no loading view or animator.
        loadMessages(1, null, null, false);
    }

    void deleteMessage(String msgId) {
        RequestHelper.requestWithLoading(this, MerchantApi.destroyMessage(msgId), new DeleteResultCallback(this));
    }
}
