/*
 * Shows order search results in a pull-to-refresh list. The search parameters arrive as JSON in
 * the intent, and loadData posts them with a page number. One of two callbacks then fills the
 * shared dataList, sets currentPage and switches between the list and an empty view. The search
 * type read at start chooses the API, the callback, the row layout and which fields a row shows.
 * Further methods fill a row from one order's JSON, add action buttons by status, and build the
 * expanded detail and amount rows.
 */
package com.valvoro.lxm.skmerchant.order;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//搜索结果
public class SKOrderSearchResultActivity extends SKBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * loadData sends a request only for 0 or 1, while initViews uses the second row layout for any
     * value other than 0.
     */
    int searchType; //0-外卖订单，1-堂食开台订单

    /**
     * Last page that returned rows, or 1 after a first-page load; the load callbacks update it.
     */
    int currentPage = 1;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Null until a load first leaves the list empty; the callback then builds it and afterwards
     * only changes its visibility.
     */
    LinearLayout emptyView;

    /**
     * Search parameters from the intent; loadData writes the page key into this same object before
     * each request.
     */
    JSONObject requestData;

    //外卖，堂食
    ArrayList<Object> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skorder_search_result);
        // initData must run first: initViews reads searchType to pick the row layout and hands
        // dataList to the adapter, and loadData needs requestData.
        initData();
        initViews();
        // The first load shows the loading indicator and passes no arrow view, so the callbacks
        // skip stopping an animation.
        loadData(currentPage, null, null, true);
    }

    private void initData(){
        // If the extra is absent, the search type defaults to 0.
        searchType = getIntent().getIntExtra("search_type", 0);

        try {
            // The "data" extra is a JSON string; a parse failure is only printed.
            requestData = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) { e.printStackTrace(); }

        dataList = new ArrayList<>();
    }

    /**
     * Each call builds a new callback that remembers page, view and animator; the view and
     * animator are null unless an arrow animation is running. The two checks are independent, so a
     * searchType other than 0 or 1 sends nothing.
     */
    void loadData(final int page, final View view, final ObjectAnimator animator, final boolean show_loading){
        // The page goes in as a string, so 2 is sent as "2", and it overwrites the value from the
        // previous call.
        try { requestData.put("page", "" + page); } catch (JSONException e) { e.printStackTrace(); }

        //外卖
        if (searchType == 0) {
            RequestHelper.requestWithOptionalLoading(SKOrderSearchResultActivity.this, MerchantApi.searchOrders(requestData), new OrderListLoadCallback(this, view, animator, page), show_loading);
        }
        //堂食
        if (searchType == 1) {
            RequestHelper.requestWithOptionalLoading(SKOrderSearchResultActivity.this, MerchantApi.searchInShopOrders(requestData), new ManageListLoadCallback(this, view, animator, page), show_loading);
        }
    }

    /**
     * Needs searchType and dataList from initData; the refresh listener, adapter and scroll
     * listener are all attached to this activity.
     */
    private void initViews(){
        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "搜索结果", null);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        //设置刷新进度条的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.AppColor);

        // A pull calls onRefresh, which reloads page 1.
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SKOrderSearchResultActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        // Type 0 rows use the order list layout; every other type uses the second layout, whose
        // views the dine-in branch of bindOrderItem fills.
        int item_layout;
        //外卖
        if (searchType == 0) {
            item_layout = R.layout.item_order_list;
        } else {
            item_layout = R.layout.item_manage_list3;
        }
        // The adapter receives the same dataList instance the callbacks change, so their edits
        // show once they call notifyDataSetChanged.
        recyclerView.setAdapter(new OrderStatusAdapter(SKOrderSearchResultActivity.this, SKOrderSearchResultActivity.this, item_layout, dataList));
        //分页
        recyclerView.setOnScrollListener(new OrderListLoadMoreListener(SKOrderSearchResultActivity.this));
    }

    //订单信息
    void bindOrderItem(View v, JSONObject dataObj){
        // Each getString throws on a missing key, and the empty catch below ends binding at that
        // point, so fields after it keep what the view showed before.
        try {
            ((TextView) v.findViewById(R.id.t_dp)).setText(dataObj.getString("shop_name"));
            ((TextView) v.findViewById(R.id.tv3)).setText(dataObj.getString("order_no"));

            String pay_type = dataObj.getString("pay_type");
            // Only codes "1", "2" and "4" have an icon. Any other code shows none.
            ((ImageView) v.findViewById(R.id.tv5)).setImageDrawable(null);
            if (pay_type.equals("1")) {
                ((ImageView) v.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.hdfk));
            } else if (pay_type.equals("2")) {
                ((ImageView) v.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.balance_payment));
            } else if (pay_type.equals("4")) {
                ((ImageView) v.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.zfb));
            }

            // The order time is shown as given, followed by a fixed suffix.
            String order_time = dataObj.getString("order_time");
            ((TextView) v.findViewById(R.id.tv6)).setText(order_time + " 下单");

            ((TextView) v.findViewById(R.id.tv11)).setText("￥" + dataObj.getString("amount"));

            // Both types use tv8 and tv9: type 0 shows phone and address there, while the other
            // type shows desks_value in tv8 and a status time in tv9.
            if (searchType == 0) {
                ((TextView) v.findViewById(R.id.tv8)).setText(dataObj.getString("phone"));
                ((TextView) v.findViewById(R.id.tv9)).setText(dataObj.getString("address"));
                ((TextView) v.findViewById(R.id.tv7)).setText(dataObj.getString("c_name"));
            } else {
                ((TextView) v.findViewById(R.id.tv8)).setText(dataObj.getString("desks_value"));
                ((TextView) v.findViewById(R.id.tv13)).setText(dataObj.getString("desks"));

                TextView receive_time = (TextView) v.findViewById(R.id.tv9);

                String order_status = dataObj.getString("order_status");
                // Status "2" shows the confirm time, "4" or "5" the completion time, and any other
                // status hides the line.
                if (order_status.equals("2")) {
                    receive_time.setVisibility(View.VISIBLE);
                    // substring(5, 16) keeps characters 5 to 15, so a "yyyy-MM-dd HH:mm:ss" value
                    // becomes "MM-dd HH:mm"; the value must be at least 16 characters long.
                    receive_time.setText(dataObj.getString("confirm_time").substring(5, 16) + " 处理");
                } else if (order_status.equals("4") || order_status.equals("5")) {
                    receive_time.setVisibility(View.VISIBLE);
                    receive_time.setText(dataObj.getString("complete_time").substring(5, 16) + " 结束");
                } else {
                    receive_time.setVisibility(View.GONE);
                }

                LayoutInflater inflater = LayoutInflater.from(SKOrderSearchResultActivity.this);
                LinearLayout l1 = (LinearLayout) v.findViewById(R.id.l1);
                // Rows are reused, so the previous order's pre_selection entries are removed
                // before the new ones are added.
                l1.removeAllViews();

                // One key/value line is added per pre_selection entry; an empty array leaves the
                // container empty.
                JSONArray array = dataObj.getJSONArray("pre_selection");
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);

                    View child_v = inflater.inflate(R.layout.item_manage_list4, null);
                    ((TextView) child_v.findViewById(R.id.t1)).setText(obj.getString("key"));
                    ((TextView) child_v.findViewById(R.id.t2)).setText(obj.getString("value"));
                    l1.addView(child_v);
                }
            }
        } catch (JSONException e) {}
    }

    /**
     * Clears both menu containers on every bind, then adds buttons only for status 2 (validity
     * pair) or 3 (result pair); other statuses get none. The row always starts in its collapsed
     * state, and the toggle listener receives the views and data needed to change it.
     */
    void bindExpandableItem(BaseListAdapter.ItemViewHolder ItemViewHolder, int adapterPosition, final JSONObject dataObj, int status){
        LinearLayout vvv = (LinearLayout) ItemViewHolder.itemView;
        LinearLayout items = (LinearLayout) vvv.findViewById(R.id.menu);
        LinearLayout validity = (LinearLayout) vvv.findViewById(R.id.menu2);
        // The containers belong to a reused row, so without clearing them, buttons and detail rows
        // from an earlier order would remain.
        items.removeAllViews();
        validity.removeAllViews();

        //按订单状态加上的按钮
        switch (status){
            case 2:
                try {
                    addValidityButtons(vvv, dataObj.getString("shop_id"), dataObj.getString("order_no"));
                } catch (JSONException e) { e.printStackTrace(); }
                break;
            case 3:
                try {
                    addResultButtons(vvv, dataObj.getString("shop_id"), dataObj.getString("order_no"));
                } catch (JSONException e) { e.printStackTrace(); }
                break;
        }

        TextView tv1 = (TextView) vvv.findViewById(R.id.tv1);
        // tv1 shows the raw adapter position, so the first row reads 0.
        tv1.setText(String.valueOf(adapterPosition));

        RelativeLayout relayout = (RelativeLayout) vvv.findViewById(R.id.relayout);
        final TextView tv10 = (TextView) vvv.findViewById(R.id.tv10);
        final ImageView img2 = (ImageView) vvv.findViewById(R.id.img2);
        tv10.setText("展 开");
        img2.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));

        //展开/收起
        relayout.setOnClickListener(new ExpandToggleClickListener(SKOrderSearchResultActivity.this, tv10, img2, items, vvv, adapterPosition, dataObj));
    }

    //扩展状态的订单详细
    void addOrderDetailRows(View v, int position, JSONObject dataObj){
        // Appends to the menu container in this order: divider, remark row, divider, header row,
        // one row per goods_lists entry, the two fees for searchType 1, then each discount amount
        // that is present. Nothing here clears menu first; bindExpandableItem clears it on each
        // bind.
        LinearLayout vvv = (LinearLayout) v.findViewById(R.id.menu);

        //分割线
        View fg1 = new View(SKOrderSearchResultActivity.this);
        fg1.setBackgroundColor(Color.parseColor("#e1e1e1"));
        vvv.addView(fg1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //备注
        LinearLayout remark = new LinearLayout(SKOrderSearchResultActivity.this);
        remark.setOrientation(LinearLayout.HORIZONTAL);
        vvv.addView(remark, lp);

        ImageView img12 = new ImageView(SKOrderSearchResultActivity.this);
        img12.setImageDrawable(getResources().getDrawable(R.mipmap.comment));
        // Multiplying before dividing keeps precision: with H at 1920, 30 * 1920 / 1280 gives 45,
        // whereas 30 * (1920 / 1280) would give 30.
        img12.setPadding(0, ((30 * H) / 1280), 20, ((30 * H) / 1280));
        remark.addView(img12);
        TextView tv14 = new TextView(SKOrderSearchResultActivity.this);
        LinearLayout.LayoutParams lp14 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp14.gravity = Gravity.CENTER;
        // A missing remark is only printed, and the row stays with empty text.
        try { tv14.setText(dataObj.getString("c_remark")); } catch (JSONException e) { e.printStackTrace(); }
        tv14.setTextColor(Color.parseColor("#b4b4b4"));
        tv14.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(26));
        remark.addView(tv14, lp14);

        //分割线
        View fg3 = new View(SKOrderSearchResultActivity.this);
        fg3.setBackgroundColor(Color.parseColor("#e1e1e1"));
        vvv.addView(fg3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        //每一项
        try {
            LayoutInflater inflater = LayoutInflater.from(SKOrderSearchResultActivity.this);
            View item = inflater.inflate(R.layout.item_order_list4, null);
            vvv.addView(item);

            // A missing goods_lists, cover_change or kt_free throws, and every later row is
            // skipped, including the discounts.
            JSONArray list_array = dataObj.getJSONArray("goods_lists");
            int list_array_size = list_array.length();
            for (int j = 0; j < list_array_size; j++) {
                JSONObject list_obj = list_array.getJSONObject(j);

                View item1 = inflater.inflate(R.layout.item_order_list2, null);
                ((TextView) item1.findViewById(R.id.t1)).setText(list_obj.getString("goods_name"));
                ((TextView) item1.findViewById(R.id.t2)).setText(list_obj.getString("sales_amount"));
                ((TextView) item1.findViewById(R.id.t3)).setText(list_obj.getString("values"));
                vvv.addView(item1);
            }

            //开台多收的两项：茶位费、开台费
            if (searchType == 1) {
                // Only type 1 adds the two fee rows; both keys must be present for that type.
                addInfoRow(vvv, "茶位费", dataObj.getString("cover_change"));
                addInfoRow(vvv, "开台费", dataObj.getString("kt_free"));
            }

            //外卖，堂食都需要
            //优惠券面值: coupon_value
            String coupon_value = dataObj.isNull("coupon_value") ? null : dataObj.getString("coupon_value");
            // isNull is true for both a missing key and JSON null, so an absent discount is left
            // out instead of throwing.
            if (coupon_value != null) {
                addInfoRow(vvv, "优惠券面值", coupon_value);
            }
            //折扣值: discount_value
            String discount_value = dataObj.isNull("discount_value") ? null : dataObj.getString("discount_value");
            if (discount_value != null) {
                addInfoRow(vvv, "折扣值", discount_value);
            }

            //会员优惠金额:vip_value
            String vip_value = dataObj.isNull("vip_value") ? null : dataObj.getString("vip_value");
            if (vip_value != null) {
                addInfoRow(vvv, "会员优惠金额", vip_value);
            }

            //首单减免金额: frist_reduce
            String frist_reduce = dataObj.isNull("frist_reduce") ? null : dataObj.getString("frist_reduce");
            if (frist_reduce != null) {
                addInfoRow(vvv, "首单减免金额", frist_reduce);
            }
        }
        catch (JSONException e) {}
    }

    //添加一行金额信息
    void addInfoRow(LinearLayout vvv, String leftText, String rightText){
        // Adds a 1-pixel divider and an amount row that reuses the goods row layout with its
        // middle column hidden. rightText gets the yuan sign in front, so "12.5" shows as ￥12.5.
        LayoutInflater inflater = LayoutInflater.from(SKOrderSearchResultActivity.this);

        //分割线
        View fg2 = new View(SKOrderSearchResultActivity.this);
        fg2.setBackgroundColor(Color.parseColor("#e1e1e1"));
        vvv.addView(fg2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        View item2 = inflater.inflate(R.layout.item_order_list2, null);
        item2.setPadding(0, ((20 * H) / 1280), 0, ((20 * H) / 1280));
        ((TextView) item2.findViewById(R.id.t1)).setText(leftText);
        ((TextView) item2.findViewById(R.id.t2)).setVisibility(View.GONE);
        ((TextView) item2.findViewById(R.id.t3)).setText("￥" + rightText);
        vvv.addView(item2);
    }

    //订单按钮: [打印]   [确认无效]   [确认有效]
    void addValidityButtons(View v, String shop_id, String order_no){
        LayoutInflater inflater = LayoutInflater.from(SKOrderSearchResultActivity.this);
        // The action row goes into menu2, apart from the detail rows that addOrderDetailRows puts
        // in menu.
        LinearLayout validity = (LinearLayout) v.findViewById(R.id.menu2);

        //分割线
        View fg20 = new View(SKOrderSearchResultActivity.this);
        fg20.setBackgroundColor(Color.parseColor("#e1e1e1"));
        validity.addView(fg20, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout btnll0 = new LinearLayout(SKOrderSearchResultActivity.this);
        btnll0.setOrientation(LinearLayout.HORIZONTAL);
        // Right gravity pushes the three controls to the end of the row.
        btnll0.setGravity(Gravity.RIGHT);
        btnll0.setPadding(0, ((30 * H) / 1280), 0, ((30 * H) / 1280));
        validity.addView(btnll0, lp);

        int padH = scaleSize(25);
        int padV = scaleSize(15);
        int marginNum = scaleSize(30);

        //添加打印按钮
        TextView btn01 = new TextView(SKOrderSearchResultActivity.this);
        btn01.setText("打 印");
        btn01.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        btn01.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn01.setTextColor(Color.parseColor("#ff6666"));
        btn01.setPadding(padH, padV, padH, padV);

        Button btn00 = new Button(SKOrderSearchResultActivity.this);
        btn00.setTextColor(getResources().getColor(R.color.textColor));
        btn00.setText("确 认 无 效");
        btn00.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        btn00.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn00.setPadding(padH, padV, padH, padV);
        Button btn01_1 = new Button(SKOrderSearchResultActivity.this);
        btn01_1.setText("确 认 有 效");
        btn01_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        btn01_1.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        btn01_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn01_1.setPadding(padH, padV, padH, padV);

        // Only the second and third controls get this left margin, so the gaps fall between
        // neighbours and not before the first.
        LinearLayout.LayoutParams lp0_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp0_1.leftMargin = marginNum;

        btnll0.addView(btn01);
        btnll0.addView(btn00, lp0_1);
        btnll0.addView(btn01_1, lp0_1);

        //确认无效
        btn00.setOnClickListener(new ConfirmInvalidClickListener(SKOrderSearchResultActivity.this, shop_id, order_no));
        //确认有效
        btn01_1.setOnClickListener(new ConfirmValidClickListener(SKOrderSearchResultActivity.this, shop_id, order_no));
    }

    //订单按钮:  [打印]   [确认失败]  [确认成功]
    void addResultButtons(View v, String shop_id, String order_no){
        LayoutInflater inflater = LayoutInflater.from(SKOrderSearchResultActivity.this);
        // Builds the same right-aligned row as addValidityButtons; only the labels of the two
        // buttons and their listeners differ, and both listeners get the row's shop_id and
        // order_no.
        LinearLayout validity = (LinearLayout) v.findViewById(R.id.menu2);

        //分割线
        View fg20 = new View(SKOrderSearchResultActivity.this);
        fg20.setBackgroundColor(Color.parseColor("#e1e1e1"));
        validity.addView(fg20, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout btnll0 = new LinearLayout(SKOrderSearchResultActivity.this);
        btnll0.setOrientation(LinearLayout.HORIZONTAL);
        btnll0.setGravity(Gravity.RIGHT);
        btnll0.setPadding(0, ((30 * H) / 1280), 0, ((30 * H) / 1280));
        validity.addView(btnll0, lp);

        int padH = scaleSize(25);
        int padV = scaleSize(15);
        int marginNum = scaleSize(30);

        //添加打印按钮
        TextView btn02 = new TextView(SKOrderSearchResultActivity.this);
        btn02.setText("打 印");
        btn02.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        btn02.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn02.setTextColor(Color.parseColor("#ff6666"));
        btn02.setPadding(padH, padV, padH, padV);
        Button btn10 = new Button(SKOrderSearchResultActivity.this);
        btn10.setTextColor(getResources().getColor(R.color.textColor));
        btn10.setText("确 认 失 败");
        btn10.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        btn10.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn10.setPadding(padH, padV, padH, padV);
        Button btn11 = new Button(SKOrderSearchResultActivity.this);
        btn11.setText("确 认 成 功");
        btn11.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        btn11.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        btn11.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
        btn11.setPadding(padH, padV, padH, padV);
        //让其按钮左边间隔
        LinearLayout.LayoutParams lp1_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1_1.leftMargin = marginNum;
        btnll0.addView(btn02);
        btnll0.addView(btn10, lp1_1);
        btnll0.addView(btn11, lp1_1);

        btn10.setOnClickListener(new ConfirmFailClickListener(SKOrderSearchResultActivity.this, shop_id, order_no));
        btn11.setOnClickListener(new ConfirmSuccessClickListener(SKOrderSearchResultActivity.this, shop_id, order_no));
    }

    @Override
    public void onRefresh() {
        loadData(1, null, null, false);
    }

    void stopArrowAnimation(View v, ObjectAnimator objectAnimator){
        // Whenever v is non-null, callers also pass the animator. Cancelling it ends the endless
        // repeat before the bottom layout is hidden.
        objectAnimator.cancel();
        v.setVisibility(View.GONE);
    }

    void startArrowAnimation(View view, int page){
        // The bottom layout is searched for under view's parent, so it must be inside that parent.
        RelativeLayout arrow_layout = (RelativeLayout) ((View) view.getParent()).findViewById(R.id.bottom);
        arrow_layout.setVisibility(View.VISIBLE);

        ImageView i1 = (ImageView) arrow_layout.findViewById(R.id.i1);
        ImageView i2 = (ImageView) arrow_layout.findViewById(R.id.i2);
        // i2 becomes the moving arrow and i1 gives the reference width. Posting runs the animation
        // and the page request on the UI thread, after messages already queued.
        i1.post(new ArrowAnimThread(SKOrderSearchResultActivity.this, i2, i1, page, arrow_layout));
    }
}
