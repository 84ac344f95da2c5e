/*
 * Shows a merchant's in-store orders in four swipeable tabs: pending, handled, success and failed.
 * The code numbers them as request types 1 to 4 and as pager positions 0 to 3. onCreate creates
 * the four backing lists first, then builds one RecyclerView page per tab, each with its own
 * adapter and load-more listener. loadOrders maps a type to its request and callback, and both
 * pull-to-refresh and onNewIntent reload page 1. bindOrderHeader, bindOrderItem and bindGoodsList
 * each fill a row from one order JSONObject. None of them is called within this file; the adapter,
 * listener and callback classes each receive this activity.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKBaseActivity;
import com.valvoro.lxm.util.own.SKSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab position i, request type i + 1, its list and its RecyclerView stay paired throughout, e.g.
 * position 2 is the success tab, type 3, successItems and successRecycler.
 */
public class SKInStoreOrderActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    ArrayList<Object> pendingItems;//待处理订单数据
    ArrayList<Object> handledItems;//已处理订单数据
    ArrayList<Object> successItems;//处理成功订单数据
    ArrayList<Object> failedItems;//处理失败订单数据
    SKSwipeRefreshLayout refreshLayout;
    private TabLayout tabLayout;
    ViewPager viewPager;
    RecyclerView pendingRecycler;//待处理RecyclerView
    RecyclerView handledRecycler;//已处理RecyclerView
    RecyclerView successRecycler;//处理成功RecyclerView
    RecyclerView failedRecycler;//处理失败RecyclerView
    int pendingCount ;
    int handledCount ;
    int successCount ;
    int failedCount ;
    LinearLayout pendingPage;
    LinearLayout handledPage ;
    LinearLayout successPage ;
    LinearLayout failedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_store_order);
        initLists();
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewPager.setCurrentItem(0);
        loadOrders(1,1,null,null,true);
    }

    /**
     * Each list is created only while still null, so calling this again keeps the orders already
     * loaded.
     */
    private void initLists(){
        if (pendingItems == null){
            pendingItems = new ArrayList<>();
        }
        if (handledItems == null){
            handledItems = new ArrayList<>();
        }
        if (successItems == null){
            successItems = new ArrayList<>();
        }
        if (failedItems == null){
            failedItems = new ArrayList<>();
        }
    }

    /**
     * Both arguments must be non-null because the animator is cancelled before the view is hidden.
     * onRefresh and onNewIntent call loadOrders with a null view and animator, so those loads must
     * not end here.
     */
    final void cancelAndHide(View view, ObjectAnimator animator) {
        animator.cancel();
        view.setVisibility(View.GONE);
    }

    /**
     * The footer is looked up through view's parent, so view must already sit in a parent that
     * contains R.id.bottom. Posting the translation work to img makes it run on the UI thread
     * after this call returns, behind the layout that the visibility change requests, rather than
     * while the footer is still hidden.
     */
    void showBottomBar(final View view, final int type, final int page) {
        View foot = ((View)view.getParent()).findViewById(R.id.bottom);
        foot.setVisibility(View.VISIBLE);
        ImageView img = (ImageView) foot.findViewById(R.id.img1);
        ImageView img2 = (ImageView) foot.findViewById(R.id.img2);

        img.post(new InStoreOrderTranslationThread(SKInStoreOrderActivity.this,img2,img,type,page,foot));

    }
    /**
     * Maps type 1 pending, 2 handled, 3 success and 4 failed to its request and callback; any
     * other type sends nothing, and at most one branch matches. The page is sent as a decimal
     * string, e.g. 2 becomes "2". The callback receives that page along with the same view and
     * animator, which may be null. cancelable is passed through unchanged.
     */
    final void loadOrders(int type, int page, final View view, final ObjectAnimator animator, boolean cancelable){
        if(type==1){
            RequestHelper.requestWithOptionalLoading(this, MerchantApi.getInShopAwaitOrders(page + ""),new PendingOrderLoadCallback(this,view,animator,page),cancelable);
        }
        if(type==2){
            RequestHelper.requestWithOptionalLoading(this,MerchantApi.getInShopHandledOrders(page+""),new HandledOrderLoadCallback(this,view,animator,page),cancelable);
        }
        if(type == 4){
            RequestHelper.requestWithOptionalLoading(this, MerchantApi.getInShopFailOrders(page+""), new FailedOrderLoadCallback(this,view,animator,page), cancelable);
        }
        if (type==3){
            RequestHelper.requestWithOptionalLoading(this, MerchantApi.getInShopSuccessOrders(page+""), new SuccessOrderLoadCallback(this,view,animator,page), cancelable);
        }
    }
    private void initViews() {
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "店内下单", R.mipmap.search);

        findViewById(100).setOnClickListener(new OpenOrderSearchClickListener(SKInStoreOrderActivity.this));

        refreshLayout = (SKSwipeRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setColorSchemeResources(R.color.AppColor);
        refreshLayout.setOnRefreshListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);

        LayoutInflater mInflater = getLayoutInflater();
        LayoutInflater mInflater1 = LayoutInflater.from(this);


        // The same layout is inflated four times so that each tab owns its own RecyclerView. With
        // a null parent the root's layout params are dropped, and the ViewPager supplies them when
        // it adds the page.
        View view1 = mInflater1.inflate(R.layout.layout_order_viewpager,null);
        pendingRecycler = (RecyclerView) view1.findViewById(R.id.recyclerview);

        View view2 = mInflater1.inflate(R.layout.layout_order_viewpager,null);
        handledRecycler = (RecyclerView) view2.findViewById(R.id.recyclerview);

        View view3 = mInflater1.inflate(R.layout.layout_order_viewpager,null);
        successRecycler = (RecyclerView) view3.findViewById(R.id.recyclerview);

        View view4 = mInflater1.inflate(R.layout.layout_order_viewpager,null);
        failedRecycler = (RecyclerView) view4.findViewById(R.id.recyclerview);

        List<View> viewList = new ArrayList<>();// 将要分页显示的View装入数组中
        // The order of adding fixes the pager positions 0 to 3, which onRefresh maps back to types
        // 1 to 4.
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和ViewPager联动
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);//给Tabs填充适配器中的标题

        // Tab texts are set last because setupWithViewPager rebuilds the tabs from the adapter,
        // which provides no page titles. getTabAt returns null past the last tab, so these four
        // calls need all four pages.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setText("待处理");
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        tab1.setText("已处理");
        TabLayout.Tab tab2 = tabLayout.getTabAt(2);
        tab2.setText("成功");
        TabLayout.Tab tab3 = tabLayout.getTabAt(3);
        tab3.setText("失败");

        // The four blocks differ only in their list, adapter class and load-more listener class.
        // All four share item_manage_list3, and each adapter and listener receives this activity.
        pendingRecycler.setLayoutManager(new LinearLayoutManager(this));
        PendingOrderAdapter pendingAdapter = new PendingOrderAdapter(this, this, R.layout.item_manage_list3, pendingItems);
        pendingRecycler.setAdapter(pendingAdapter);
        pendingRecycler.setOnScrollListener(new PendingOrderLoadMoreListener(this));

        handledRecycler.setLayoutManager(new LinearLayoutManager(this));
        HandledOrderAdapter handledAdapter = new HandledOrderAdapter(this,this,R.layout.item_manage_list3,handledItems);
        handledRecycler.setAdapter(handledAdapter);
        handledRecycler.setOnScrollListener(new HandledOrderLoadMoreListener(this));

        successRecycler.setLayoutManager(new LinearLayoutManager(this));
        SuccessOrderAdapter successAdapter = new SuccessOrderAdapter(this,this,R.layout.item_manage_list3,successItems);
        successRecycler.setAdapter(successAdapter);
        successRecycler.setOnScrollListener(new SuccessOrderLoadMoreListener(this));

        failedRecycler.setLayoutManager(new LinearLayoutManager(this));
        FailedOrderAdapter failedAdapter = new FailedOrderAdapter(this,this,R.layout.item_manage_list3,failedItems);
        failedRecycler.setAdapter(failedAdapter);
        failedRecycler.setOnScrollListener(new FailedOrderLoadMoreListener(this));

        // OrderLoadThread is posted rather than run here, so it runs on the UI thread after
        // onCreate has returned and the views have been laid out.
        pendingRecycler.post(new OrderLoadThread(SKInStoreOrderActivity.this));

    }
    /**
     * Fills the header of an order row from data. Only the time line depends on type: 2 shows
     * confirm_time marked 处理, 3 and 4 show complete_time marked 结束, and type 1 leaves tv9 as it
     * already is. A missing key throws JSONException, which the empty catch absorbs, so every
     * field after it keeps its previous contents from the recycled row.
     */
    void bindOrderHeader(View view,JSONObject data, int type){
        try {
            TextView tv_dp_code = (TextView) view.findViewById(R.id.tv8);
            tv_dp_code.setText(data.getString("desks_value"));
            TextView tv_code = (TextView) view.findViewById(R.id.tv13);
            tv_code.setText(data.getString("desks"));
            TextView tv_dp_name = (TextView) view.findViewById(R.id.t_dp);
            tv_dp_name.setText(data.getString("shop_name"));
            TextView tv_id = (TextView) view.findViewById(R.id.tv3);
            tv_id.setText(data.getString("order_no"));
            TextView tv_time = (TextView) view.findViewById(R.id.tv9);
            if (type==2){
                tv_time.setVisibility(View.VISIBLE);
                // substring(5,16) keeps characters 5 through 15, which is eleven characters. A
                // value shorter than 16 characters throws StringIndexOutOfBoundsException, which
                // this catch does not take.
                tv_time.setText(data.getString("confirm_time").substring(5,16)+" 处理");
            }else if (type==3||type==4){
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(data.getString("complete_time").substring(5,16)+" 结束");
            }

            ImageView tv_pay_type = (ImageView) view.findViewById(R.id.tv5);
            // Only the codes "1", "2" and "4" set an icon; any other code leaves the drawable the
            // view already had.
            String pay_type = data.getString("pay_type");
            if (pay_type.equals("1")){
                tv_pay_type.setImageDrawable(getResources().getDrawable(R.mipmap.hdfk));
            }else if (pay_type.equals("2")){
                tv_pay_type.setImageDrawable(getResources().getDrawable(R.mipmap.balance_payment));
            }else if (pay_type.equals("4")){
                tv_pay_type.setImageDrawable(getResources().getDrawable(R.mipmap.zfb));
            }

            TextView tv_create_time = (TextView) view.findViewById(R.id.tv6);
            String order_time = data.getString("order_time");
            tv_create_time.setText(order_time+" 下单");
            // order_time is read as a month in characters 0-1 and a day in characters 3-4.
            // Calendar.MONTH counts from 0, hence the + 1: a parsed month of 3 matches a MONTH
            // value of 2. The year is never compared, so tv4 shows whenever month and day match.
            // Non-digit text throws NumberFormatException, which is not caught here.
            int month = Integer.valueOf(order_time.substring(0,2));
            int day = Integer.valueOf(order_time.substring(3,5));
            Calendar calendar = Calendar.getInstance();
            if (month == calendar.get(Calendar.MONTH)+1 && day == calendar.get(Calendar.DATE)){
                view.findViewById(R.id.tv4).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.tv4).setVisibility(View.GONE);
            }

            TextView tv_total = (TextView) view.findViewById(R.id.tv11);
            tv_total.setText("￥"+data.getString("amount"));

            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout l = (LinearLayout)view.findViewById(R.id.l1);
            // Rows are recycled and rebound, so the previous pre-selection rows go first.
            l.removeAllViews();
            JSONArray embellish = data.getJSONArray("pre_selection");

            for (int i=0;i<embellish.length();i++){
                JSONObject json = embellish.getJSONObject(i);

                View ll = inflater.inflate(R.layout.item_manage_list4, null);
                TextView tv1 = (TextView) ll.findViewById(R.id.t1);
                tv1.setText(json.getString("key"));

                TextView tv2 = (TextView) ll.findViewById(R.id.t2);
                tv2.setText(json.getString("value"));

                l.addView(ll);
            }
        } catch (JSONException e) {

        }
    }
    /**
     * Rebuilds the action area of a possibly recycled row. menu and menu2 are emptied, then type 2
     * gets the valid/invalid buttons and type 3 the success/fail buttons in menu2; types 1 and 4
     * get none. Every bind leaves the row collapsed and gives the click on relayout to
     * ExpandToggleListener, together with menu, the row, position and order.
     */
    void bindOrderItem(final BaseListAdapter.ItemViewHolder holder, int position, JSONObject order , int type){
        final LinearLayout listItem = (LinearLayout) holder.itemView;

        LinearLayout menu = (LinearLayout) listItem.findViewById(R.id.menu);
        LinearLayout menu2 = (LinearLayout) listItem.findViewById(R.id.menu2);



        // Both containers must be emptied because this row view may last have shown another order.
        // Without this, that order's buttons and the rows bindGoodsList appended would remain.
        menu.removeAllViews();
        menu2.removeAllViews();
        if (type!=1){
            if (type==2){
                try {
                    // A missing shop_id or order_no skips the buttons and only prints the stack
                    // trace; the rest of the binding still runs.
                    addValidityButtons(listItem,order.getString("shop_id"),order.getString("order_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(type ==3){
                try {
                    addSuccessFailButtons(listItem,order.getString("shop_id"),order.getString("order_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        TextView tv_id = (TextView) listItem.findViewById(R.id.tv1);

        // Shows the position argument as text, e.g. 0 becomes "0".
        tv_id.setText(position + "");
        final RelativeLayout rl = (RelativeLayout) listItem.findViewById(R.id.relayout);

        final TextView tv_arrow = (TextView) listItem.findViewById(R.id.tv10);
        final ImageView img_arrow = (ImageView) listItem.findViewById(R.id.img2);
        // Arrow text and icon are reset to the collapsed look on every bind, matching the menu
        // that was just emptied.
        tv_arrow.setText("展 开");
        img_arrow.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));

        rl.setOnClickListener(new ExpandToggleListener(this, tv_arrow, img_arrow, menu, listItem, position, order));
    } //创建在订单列表界面订单条目
    /**
     * Appends to the row's menu without clearing it: a divider, the c_remark text beside an icon,
     * a divider, a column header, one row per goods_lists entry (goods_name, sales_amount,
     * values), then the fee rows. It relies on bindOrderItem having emptied menu; a second call
     * between binds would add everything again.
     */
    void bindGoodsList(View listItem,int position,JSONObject order){
        LinearLayout menu = (LinearLayout) listItem.findViewById(R.id.menu);
        View v = new View(this);
        v.setBackgroundColor(Color.parseColor("#e1e1e1"));
        // A MATCH_PARENT view 1 px high serves as the divider line.
        menu.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout menu2 = new LinearLayout(this);
        menu2.setOrientation(LinearLayout.HORIZONTAL);
        menu.addView(menu2, params);

        ImageView img = new ImageView(this);

        img.setImageDrawable(getResources().getDrawable(R.mipmap.comment));
        // The multiplication runs before the integer division, so with H = 1920 the padding is 45.
        // Dividing first would always give 0, because 30 / 1280 is 0.
        img.setPadding(0, (SKBaseActivity.H * 30) / 1280, 20, (SKBaseActivity.H * 30) / 1280);
        menu2.addView(img);
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        // A missing c_remark leaves the new TextView empty; the goods and fee rows below are still
        // added.
        try {
            tv.setText(order.getString("c_remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tv.setTextColor(Color.parseColor("#b4b4b4"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(26));
        menu2.addView(tv, param);

        View v2 = new View(this);
        v2.setBackgroundColor(Color.parseColor("#e1e1e1"));
        menu.addView(v2,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));


        // A JSONException anywhere in this block silently ends the goods and fee rows at that
        // point, keeping the rows already added.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);

            View views = inflater.inflate(R.layout.item_order_list4,null);
            menu.addView(views);

            JSONArray skus_info = order.getJSONArray("goods_lists");

            for (int i=0;i<skus_info.length();i++){
                JSONObject sku = skus_info.getJSONObject(i);

                View ll = inflater.inflate(R.layout.item_order_list2, null);
                TextView tv1 = (TextView) ll.findViewById(R.id.t1);
                tv1.setText(sku.getString("goods_name"));

                TextView tv2 = (TextView) ll.findViewById(R.id.t2);
                tv2.setText(sku.getString("sales_amount"));

                TextView tv3 = (TextView) ll.findViewById(R.id.t3);
                tv3.setText(sku.getString("values"));

                menu.addView(ll);
            }
            // The two fixed fee rows are always attempted and show a count from cover_change_num
            // and desks_num. If any of these keys is missing, the exception also skips the
            // optional rows below.
            addFeeRow(menu,"茶位费",order.getString("cover_change"),order.getString("cover_change_num"));
            addFeeRow(menu,"开台费",order.getString("kt_free"),order.getString("desks_num"));
            // isNull is true both for an absent key and for JSON null, so each discount row
            // appears only when its value is present. These rows pass null as count, which hides
            // the count column.
            if(!order.isNull("coupon_value")){
                addFeeRow(menu,"优惠券面值",order.getString("coupon_value"),null);
            }
            if(!order.isNull("discount_value")){
                addFeeRow(menu,"折扣值",order.getString("discount_value"),null);
            }
            if(!order.isNull("vip_value")) {
                addFeeRow(menu,"会员优惠金额",order.getString("vip_value"),null);
            }
            if(!order.isNull("frist_reduce")){
                addFeeRow(menu,"首单减免金额",order.getString("frist_reduce"),null);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Appends a 1 px divider and one three-column row: label, count, and price prefixed with ￥,
     * e.g. price "5" shows as ￥5. A null count hides the middle column instead of leaving it
     * blank.
     */
    private void addFeeRow(LinearLayout menu,String label,String price ,String count){
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = new View(this);
        v.setBackgroundColor(Color.parseColor("#e1e1e1"));
        menu.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));

        View ll = inflater.inflate(R.layout.item_order_list2, null);
        ll.setPadding(0, (H * 20) / 1280, 0, (H * 20) / 1280);
        TextView tv1 = (TextView) ll.findViewById(R.id.t1);
        tv1.setText(label);
        TextView tv2 = (TextView) ll.findViewById(R.id.t2);
        if (count != null)
            tv2.setText(count);
        else
            tv2.setVisibility(View.GONE);
        TextView tv3 = (TextView) ll.findViewById(R.id.t3);
        tv3.setText("￥" + price);
        menu.addView(ll);
    }

    /**
     * Appends to menu2 a divider and a right-aligned row holding the 打 印 label, then 确 认 无 效 and 确
     * 认 有 效. The order of adding sets the left-to-right order, and params1's left margin spaces
     * only the two buttons. It adds rather than replaces, so bindOrderItem must have emptied menu2
     * first.
     */
    private void addValidityButtons(View view,String shop_id,String order_id){
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout menu2 = (LinearLayout) view.findViewById(R.id.menu2);
        View v = new View(this);
        v.setBackgroundColor(Color.parseColor("#e1e1e1"));
        menu2.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setGravity(Gravity.RIGHT);
        menu.setPadding(0, (H * 30) / 1280, 0, (H * 30) / 1280);
        menu2.addView(menu, params);
        int padding2 = scaleSize(25);
        int padding = scaleSize(15);
        int margin =scaleSize(30);
        TextView button3=new TextView(this);
        button3.setText("打 印");
        button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        // COMPLEX_UNIT_PX makes scaleSize(30) a raw pixel size, not scaled sp.
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button3.setTextColor(Color.parseColor("#ff6666"));
        button3.setPadding(padding2, padding, padding2, padding);

        Button button1 = new Button(this);
        button1.setTextColor(getResources().getColor(R.color.textColor));
        button1.setText("确 认 无 效");
        button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button1.setPadding(padding2, padding, padding2, padding);

        Button button2 = new Button(this);
        button2.setText("确 认 有 效");
        button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        button2.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button2.setPadding(padding2, padding, padding2, padding);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.leftMargin=margin;
        menu.addView(button3);
        menu.addView(button1, params1);
        menu.addView(button2,params1);

        // Each listener gets this activity, shop_id and order_id; the two buttons differ only in
        // listener class and look.
        button1.setOnClickListener(new InvalidateClickListener(this,shop_id,order_id));
        button2.setOnClickListener(new ValidateClickListener(this,shop_id,order_id));
    }
    /**
     * Builds the same row as addValidityButtons, for the success tab, type 3. Here 确 认 失 败 goes to
     * FailClickListener and 确 认 成 功 to ConfirmOrderClickListener, each with shop_id and order_id.
     * The same rule applies: menu2 must already have been emptied.
     */
    private void addSuccessFailButtons(View view,String shop_id,String order_id){
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout menu2 = (LinearLayout) view.findViewById(R.id.menu2);
        View v = new View(this);
        v.setBackgroundColor(Color.parseColor("#e1e1e1"));
        menu2.addView(v,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        menu.setGravity(Gravity.RIGHT);
        menu.setPadding(0, (H * 30) / 1280, 0, (H * 30) / 1280);
        menu2.addView(menu, params);
        int padding2 = scaleSize(25);
        int padding = scaleSize(15);
        int margin =scaleSize(30);
        TextView button3=new TextView(this);
        button3.setText("打 印");
        button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button3.setTextColor(Color.parseColor("#ff6666"));
        button3.setPadding(padding2, padding, padding2, padding);

        Button button1 = new Button(this);
        button1.setTextColor(getResources().getColor(R.color.textColor));
        button1.setText("确 认 失 败");
        button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button1.setPadding(padding2, padding, padding2, padding);

        Button button2 = new Button(this);
        button2.setText("确 认 成 功");
        button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        button2.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize(30));
        button2.setPadding(padding2, padding, padding2, padding);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.leftMargin=margin;
        menu.addView(button3);
        menu.addView(button1, params1);
        menu.addView(button2,params1);

        button1.setOnClickListener(new FailClickListener(this,shop_id,order_id));
        button2.setOnClickListener(new ConfirmOrderClickListener(this,shop_id,order_id));


    }
    @Override
    public void onRefresh() {
        if (viewPager.getCurrentItem() == 0){
            loadOrders(1,1,null,null,false);
        }else if (viewPager.getCurrentItem() == 1){
            loadOrders(2,1,null,null,false);
        }else if (viewPager.getCurrentItem() == 2){
            loadOrders(3,1,null,null,false);
        }else if (viewPager.getCurrentItem() == 3){
            loadOrders(4,1,null,null,false);
        }
    }
/**
 * Serves the fixed views built in initViews. The adapter never creates pages; it only attaches and
 * detaches them, and getCount follows the list it was given.
 */
public class OrderPagerAdapter extends android.support.v4.view.PagerAdapter{
    private List<View> pages;
    public OrderPagerAdapter(List<View> views) {
        pages = views;
    }

    /**
     * 删除页卡
     *
     * @param container
     *            这个应该是viewpager对象
     * @param position
     *            要删除页卡的序号
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
    /**
     * 从当前container中实例化一个view，这个里面要对container进行添加
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserting at index 0 and returning the same view makes the view its own page key, which
        // isViewFromObject compares by identity.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }
    /**
     * viewpager中的组件数量
     */
    @Override
    public int getCount() {
        return pages.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

}
