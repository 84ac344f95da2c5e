/*
 * Shows merchant orders in four swipeable tabs (pending, processed, successful, failed), each a
 * RecyclerView whose adapter is given a list field owned by this fragment. In selectTab and
 * onRefresh, tab index i becomes load type i + 1, which requestOrders turns into one paged API
 * request whose callback receives this fragment, the page and an optional footer view and
 * animator. Once onCreateView has built the views, InitialLoadThread is posted to load page 1 of
 * every tab; swipe-to-refresh and selectTab reload page 1 of one tab, and the success and failed
 * scroll listeners call showBottomAnimation for their next page. Adapters call bindCardItem and
 * bindOrderItem for each row, and populateGoodsMenu and the add* helpers build row content in
 * code.
 */
package com.valvoro.lxm.skmerchant;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvoro.lxm.util.own.MerchantApi;
import com.valvoro.lxm.util.own.BaseListAdapter;
import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.SKSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own swipe-refresh listener in onCreateView, so a pull reloads whichever tab is
 * on screen.
 */
public class OrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cached across onCreateView calls; once set, later calls return this same hierarchy without
     * inflating again or re-creating adapters and listeners.
     */
    private LinearLayout rootView;
    MainActivity activity;
    private RelativeLayout titleBar;
    SKSwipeRefreshLayout refreshLayout;

    /**
     * One list per tab, handed to the four adapters in initViews; initLists creates each only when
     * null, so later onCreateView calls keep the same instances and their contents.
     */
    ArrayList<Object> pendingOrders;
    ArrayList<Object> processedOrders;
    ArrayList<Object> successOrders;
    ArrayList<Object> failedOrders;
    /**
     * Page counters per tab; the success and failed scroll listeners request successPage + 1 and
     * failedPage + 1.
     */
    int pendingPage;

    private TabLayout tabLayout;
    ViewPager viewPager;

    int processedPage;
    int successPage;
    int failedPage;

    /**
     * One list per tab in tab order; showBottomAnimation reaches each tab's loading footer through
     * its list's parent page.
     */
    RecyclerView pendingList;
    RecyclerView processedList;
    RecyclerView successList;
    RecyclerView failedList;

    LinearLayout pendingEmptyView;
    LinearLayout processedEmptyView;
    LinearLayout successEmptyView;
    LinearLayout failedEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the rootView check so the lists exist on every call, including when the
        // cached view is returned.
        initLists();
        if (rootView == null) {
            // activity must be a MainActivity, since dpToPx, initTitleBar, scaleSize and
            // screenHeight are read from it later.
            activity = (MainActivity) getActivity();
            rootView = (LinearLayout) inflater.inflate(R.layout.fragment_order, container, false);
            titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
            refreshLayout = (SKSwipeRefreshLayout) rootView.findViewById(R.id.srl);
            refreshLayout.setColorSchemeResources(R.color.AppColor);
            refreshLayout.setOnRefreshListener(this);

            // Applies only on API 19 and above. The new LayoutParams replace the title bar's XML
            // params, so its width and height become wrap_content with a top margin of
            // dpToPx(50).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, activity.dpToPx(50), 0, 0);
                titleBar.setLayoutParams(params);
            }

            // Needs rootView and activity set above, since it looks up views in rootView and
            // builds them with activity.
            initViews();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initLists() {
        if (pendingOrders == null) {
            pendingOrders = new ArrayList<>();
        }
        if (processedOrders == null) {
            processedOrders = new ArrayList<>();
        }
        if (successOrders == null) {
            successOrders = new ArrayList<>();
        }
        if (failedOrders == null) {
            failedOrders = new ArrayList<>();
        }
    }

    /**
     * Maps loadType 1 to 4 (pending, processed, successful, failed) to one API call plus a
     * matching callback that gets this fragment, bottomView, animation and page; any other
     * loadType sends nothing. page is sent as text, e.g. 2 becomes "2". isActive is passed
     * straight through: onRefresh passes false, and the other callers shown pass true.
     */
    final void requestOrders(int loadType, int page, View bottomView, ObjectAnimator animation, boolean isActive) {
        String pageText = "" + page;

        if (loadType == 1) {
            // PendingTabLoadCallback receives page as its fourth argument. It clears the pending list
            // only when that value is 1, so page 1 replaces the list and later pages append.
            RequestHelper.requestWithOptionalLoading(activity, MerchantApi.getAwaitOrders(pageText),
                    new PendingTabLoadCallback(this,
                            bottomView, animation, page), isActive);
        }

        // Unlike type 1, these branches pass getActivity(); it is the same object stored in
        // activity while the fragment stays attached.
        if (loadType == 2) {
            RequestHelper.requestWithOptionalLoading(getActivity(), MerchantApi.getHandledOrders(pageText),
                    new ProcessedTabLoadCallback(this,
                            bottomView, animation, page), isActive);
        }

        // 失败订单
        if (loadType == 4) {
            // Type 4 is tested before 3, but each branch checks a different value, so at most one
            // request is sent per call.
            RequestHelper.requestWithOptionalLoading(getActivity(), MerchantApi.getLostOrders(pageText),
                    new FailedTabLoadCallback(this,
                            bottomView, animation, page), isActive);
        }

        // 成功订单
        if (loadType == 3) {
            RequestHelper.requestWithOptionalLoading(getActivity(), MerchantApi.getSuccessOrders(pageText),
                    new SuccessTabLoadCallback(this,
                            bottomView, animation, page), isActive);
        }

    }

    /**
     * Builds the tab pager, its four lists with adapters and scroll listeners, and the title bar,
     * then schedules the first load; onCreateView calls it once, after rootView and activity are
     * set.
     */
    private void initViews() {
        activity.initTitleBar(rootView, R.mipmap.order_black, "订 单", R.mipmap.search);

        // findViewById(100) must find a view after initTitleBar, or setOnClickListener throws
        // NullPointerException.
        rootView.findViewById(100).setOnClickListener(new OrderSearchClickListener(this));

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_FindFragment_pager);

        activity.getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // 待处理
        LinearLayout pendingView = (LinearLayout) inflater.inflate(R.layout.layout_order_viewpager, null);
        pendingList = (RecyclerView) pendingView.findViewById(R.id.recyclerview);
        // 已处理
        LinearLayout processedView = (LinearLayout) inflater.inflate(R.layout.layout_order_viewpager, null);
        processedList = (RecyclerView) processedView.findViewById(R.id.recyclerview);
        // 成功订单
        LinearLayout successView = (LinearLayout) inflater.inflate(R.layout.layout_order_viewpager, null);
        successList = (RecyclerView) successView.findViewById(R.id.recyclerview);
        // 失败
        LinearLayout failedView = (LinearLayout) inflater.inflate(R.layout.layout_order_viewpager, null);
        failedList = (RecyclerView) failedView.findViewById(R.id.recyclerview);

        // The order added here fixes tab indexes 0 to 3, which selectTab and onRefresh turn into
        // load types 1 to 4.
        List<View> pages = new ArrayList<>();
        pages.add(pendingView);
        pages.add(processedView);
        pages.add(successView);
        pages.add(failedView);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(pages);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // OrderPagerAdapter supplies no page titles, so the four labels are set here after the
        // tabs have been created from the adapter's count of 4.
        tabLayout.getTabAt(0).setText("待处理");
        tabLayout.getTabAt(1).setText("已处理");
        tabLayout.getTabAt(2).setText("成功");
        tabLayout.getTabAt(3).setText("失败");

        // Each list gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        pendingList.setLayoutManager(layoutManager);
        pendingList.setAdapter(new PendingOrderAdapter(this, activity, R.layout.item_order_list, pendingOrders));
        pendingList.setOnScrollListener(new PendingLoadMoreListener(this));

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
        processedList.setLayoutManager(layoutManager2);
        processedList.setAdapter(new ProcessedOrderAdapter(this, activity, R.layout.item_order_list, processedOrders));
        processedList.setOnScrollListener(new ProcessedLoadMoreListener(this));

        successList.setLayoutManager(new LinearLayoutManager(activity));
        successList.setAdapter(new CompletedOrderAdapter(this, activity, R.layout.item_order_list, successOrders));
        successList.setOnScrollListener(new CompletedOrderScrollListener(this));

        failedList.setLayoutManager(new LinearLayoutManager(activity));
        failedList.setAdapter(new FailedOrderAdapter(this, activity, R.layout.item_order_list, failedOrders));
        failedList.setOnScrollListener(new FailedOrderScrollListener(this));

        // The last call leaves the pending tab selected.
        viewPager.setCurrentItem(2);
        viewPager.setCurrentItem(0);

        // View.post queues InitialLoadThread's run() on the UI thread instead of starting a new
        // thread, so page 1 of every tab is requested after the adapters above are set.
        pendingList.post(new InitialLoadThread(this));
    }

    /**
     * loadType is 1-4 and page is the next page to fetch. The "bottom" view is looked
     * up in the list's parent, which is that tab's page.
     */
    void showBottomAnimation(View view, int loadType, int page) {
        // view's direct parent must be the tab page holding R.id.bottom, or setVisibility throws.
        // E.g. CompletedOrderScrollListener passes successList, 3 and successPage + 1, which shows
        // the footer of the success page.
        final View bottom = ((View) view.getParent()).findViewById(R.id.bottom);
        bottom.setVisibility(View.VISIBLE);

        final ImageView img0 = (ImageView) bottom.findViewById(R.id.img1);
        final ImageView imageView = (ImageView) bottom.findViewById(R.id.img2);

        // The footer, both images, loadType and page go to MarqueeAnimThread, which runs on the UI
        // thread through View.post.
        img0.post(new MarqueeAnimThread(this, imageView, img0, loadType, page, bottom));
    }

    void stopAnimation(View view, ObjectAnimator objectAnimator) {
        // Cancels the animator first, then hides view; objectAnimator must be non-null.
        objectAnimator.cancel();
        view.setVisibility(View.GONE);
    }

    /**
     * Fills one row's order fields. Keys are read in sequence, so a missing key throws
     * JSONException, which is swallowed, and every field after it keeps whatever the reused row
     * showed before.
     */
    void bindOrderItem(View view, JSONObject item) {
        try {
            ((TextView) view.findViewById(R.id.tv8)).setText(item.getString("phone"));
            ((TextView) view.findViewById(R.id.t_dp)).setText(item.getString("shop_name"));
            ((TextView) view.findViewById(R.id.tv3)).setText(item.getString("order_no"));
            // Rows are reused, so the icon is reset before matching; each test checks a different
            // value, so at most one icon is set.
            String pay_type = item.getString("pay_type");
            // pay_type values other than "1", "2" or "4" show no icon.
            ((ImageView) view.findViewById(R.id.tv5)).setImageDrawable(null);
            if (pay_type.equals("1")) {
                ((ImageView) view.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.hdfk));
            }
            if (pay_type.equals("2")) {
                ((ImageView) view.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.balance_payment));
            }
            if (pay_type.equals("4")) {
                ((ImageView) view.findViewById(R.id.tv5)).setImageDrawable(getResources().getDrawable(R.mipmap.zfb));
            }
            ((TextView) view.findViewById(R.id.tv9)).setText(item.getString("address"));
            ((TextView) view.findViewById(R.id.tv7)).setText(item.getString("c_name"));
            // order_time must start with a two-digit month, one separator and a two-digit day: a
            // value starting "03-15" gives month 3 from substring(0, 2) and day 15 from
            // substring(3, 5).
            String time = item.getString("order_time");
            ((TextView) view.findViewById(R.id.tv6)).setText(time + " 下单");
            int month = Integer.valueOf(time.substring(0, 2));
            int day = Integer.valueOf(time.substring(3, 5));

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the + 1. tv4 shows only when month and day match
            // today; the year is not compared, so the same date in another year also matches.
            if (month == calendar.get(Calendar.MONTH) + 1 && day == calendar.get(Calendar.DAY_OF_MONTH)) {
                view.findViewById(R.id.tv4).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv4).setVisibility(View.GONE);
            }

            ((TextView) view.findViewById(R.id.tv11)).setText("￥" + item.getString("amount"));
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Resets a row's two menu containers and its expand control, then adds action buttons by
     * loadType: 2 adds confirm-invalid and confirm-valid, 3 adds confirm-failed and
     * confirm-succeeded, and any other value adds none. CompletedOrderAdapter and
     * FailedOrderAdapter pass 1.
     */
    final void bindCardItem(BaseListAdapter.ItemViewHolder viewHolder, int position, JSONObject item, int loadType) {
        LinearLayout view = (LinearLayout) viewHolder.itemView;
        LinearLayout menu1 = (LinearLayout) view.findViewById(R.id.menu);
        LinearLayout menu2 = (LinearLayout) view.findViewById(R.id.menu2);

        // Both containers are emptied first because rows are reused; without this, buttons and
        // goods rows from the previous order would stay.
        menu1.removeAllViews();
        menu2.removeAllViews();

        if (loadType != 1) {
            if (loadType == 2) {
                try {
                    // If shop_id or order_no is missing, no buttons are added and the exception is
                    // only printed.
                    addConfirmValidButtons(view, item.getString("shop_id"), item.getString("order_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (loadType == 3) {
                try {
                    addConfirmResultButtons(view, item.getString("shop_id"), item.getString("order_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        ((TextView) view.findViewById(R.id.tv1)).setText("" + position);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relayout);
        TextView textView = (TextView) view.findViewById(R.id.tv10);
        ImageView imageView = (ImageView) view.findViewById(R.id.img2);
        // Resets the label and icon to the collapsed look; the listener below receives this row's
        // views, position and item.
        textView.setText("展 开");
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.shouqi));

        relativeLayout.setOnClickListener(new ExpandToggleListener(this, textView, imageView, menu1, view, position, item));
    }

    /**
     * Appends to R.id.menu, in order: a divider, the c_remark line with an icon, a divider, the
     * item_order_list4 header, one item_order_list2 row per goods_lists entry, then discount rows.
     * It only adds views, so a second call on the same row duplicates them unless menu is emptied
     * first, as bindCardItem does.
     */
    void populateGoodsMenu(View view, int position, JSONObject item) {
        LinearLayout menu = (LinearLayout) view.findViewById(R.id.menu);
        View viewItem1 = new View(activity);
        viewItem1.setBackgroundColor(Color.parseColor("#e1e1e1"));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        menu.addView(viewItem1, layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        menu.addView(linearLayout, layoutParams2);
        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.comment));
        // Vertical padding scales 30 px from a 1280-px-tall reference: screenHeight 1920 gives
        // 1920 * 30 / 1280 = 45 px, and integer division drops any fraction.
        imageView.setPadding(0, activity.screenHeight * 30 / 1280, 20, activity.screenHeight * 30 / 1280);
        linearLayout.addView(imageView);
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity.CENTER is the union of CENTER_VERTICAL and CENTER_HORIZONTAL.
        textLayoutParams.gravity = Gravity.CENTER;
        try {
            // A missing c_remark leaves the text empty, and building continues.
            textView.setText(item.getString("c_remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        textView.setTextColor(Color.parseColor("#b4b4b4"));
        // With COMPLEX_UNIT_PX, scaleSize's result is taken as pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(26));

        linearLayout.addView(textView, textLayoutParams);

        View viewItem2 = new View(activity);
        viewItem2.setBackgroundColor(Color.parseColor("#e1e1e1"));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        menu.addView(viewItem2, layoutParams3);

        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View headerView = inflater.inflate(R.layout.item_order_list4, null);
            menu.addView(headerView);
            // A missing goods_lists jumps to the outer catch after the header was added, so
            // neither goods rows nor discount rows follow; a goods entry missing a key stops the
            // loop at that entry.
            JSONArray goodsLists = item.getJSONArray("goods_lists");
            int length = goodsLists.length();
            int j = 0;
            // Adds goods rows in array order; an empty array leaves only the header.
            while (j < length) {
                JSONObject goodsLists0 = goodsLists.getJSONObject(j);
                View inflate = inflater.inflate(R.layout.item_order_list2, null);
                ((TextView) inflate.findViewById(R.id.t1)).setText(goodsLists0.getString("goods_name"));
                ((TextView) inflate.findViewById(R.id.t2)).setText(goodsLists0.getString("sales_amount"));
                ((TextView) inflate.findViewById(R.id.t3)).setText(goodsLists0.getString("values"));
                menu.addView(inflate);

                j = j + 1;
            }

            // A missing or null value adds no row. They appear in the order coupon, discount, vip,
            // first-order.
            String str = item.isNull("coupon_value") ? null : item.getString("coupon_value");
            if (str != null) {
                addDiscountRow(menu, "优惠券面值", str);
            }
            String str2 = item.isNull("discount_value") ? null : item.getString("discount_value");
            if (str2 != null) {
                addDiscountRow(menu, "折扣值", str2);
            }
            String vipPreferentialAmount = item.isNull("vip_value") ? null : item.getString("vip_value");
            if (vipPreferentialAmount != null) {
                addDiscountRow(menu, "会员优惠金额", vipPreferentialAmount);
            }
            String firstDecrementAmount = item.isNull("frist_reduce") ? null : item.getString("frist_reduce");
            if (firstDecrementAmount != null) {
                addDiscountRow(menu, "首单减免金额", firstDecrementAmount);
            }
        } catch (JSONException e) {
            // ignored
        }
    }

    /**
     * Adds a divider, then a row with name and amount shown as a deduction, e.g. amount "5"
     * displays "￥-5"; the middle column t2 is hidden.
     */
    private void addDiscountRow(LinearLayout menu, String name, String amount) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#e1e1e1"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        menu.addView(view, layoutParams);

        view = layoutInflater.inflate(R.layout.item_order_list2, null);
        // Same scaling as the remark row, with 20 of 1280: screenHeight 1280 gives 20 px above and
        // below.
        view.setPadding(0, activity.screenHeight * 20 / 1280, 0, activity.screenHeight * 20 / 1280);
        ((TextView) view.findViewById(R.id.t1)).setText(name);
        ((TextView) view.findViewById(R.id.t2)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.t3)).setText("￥-" + amount);
        menu.addView(view);
    }

    /**
     * Adds to menu2 a divider and a right-aligned row holding the print label, then the
     * confirm-invalid and confirm-valid buttons, whose listeners get shop_id and order_no; sizes
     * come from activity.scaleSize.
     */
    private void addConfirmValidButtons(View view, String shop_id, String order_no) {
        LayoutInflater inflater0 = LayoutInflater.from(activity);
        LinearLayout menu2 = (LinearLayout) view.findViewById(R.id.menu2);
        View inflate2 = new View(activity);
        inflate2.setBackgroundColor(Color.parseColor("#e1e1e1"));
        // The divider is 1 px tall.
        LinearLayout.LayoutParams lay2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        menu2.addView(inflate2, lay2);
        LinearLayout.LayoutParams lay3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT);
        linearLayout.setPadding(0, activity.screenHeight * 30 / 1280, 0, activity.screenHeight * 30 / 1280);
        menu2.addView(linearLayout, lay3);
        int horizontalPadding = activity.scaleSize(25);
        int verticalPadding = activity.scaleSize(15);
        int margin = activity.scaleSize(30);
        TextView textView = new TextView(activity);
        textView.setText("打 印");
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        textView.setTextColor(Color.parseColor("#ff6666"));
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // 无效
        Button button = new Button(activity);
        button.setTextColor(getResources().getColor(R.color.textColor));
        button.setText("确 认 无 效");
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // 有效
        Button button2 = new Button(activity);
        button2.setText("确 认 有 效");
        button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        button2.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        button2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the two buttons get this left margin; the label is added with default params.
        rowLayoutParams.leftMargin = margin;
        linearLayout.addView(textView);
        linearLayout.addView(button, rowLayoutParams);
        linearLayout.addView(button2, rowLayoutParams);

        button.setOnClickListener(new InvalidateOrderClickListener(this, shop_id, order_no));
        button2.setOnClickListener(new ValidateOrderClickListener(this, shop_id, order_no));
    }

    /**
     * Builds the same divider and right-aligned row as addConfirmValidButtons, but its two buttons
     * confirm failure and success, with their own listeners.
     */
    private void addConfirmResultButtons(View view, String shop_id, String order_no) {
        LayoutInflater inflater0 = LayoutInflater.from(activity);
        LinearLayout menu2 = (LinearLayout) view.findViewById(R.id.menu2);
        View inflate2 = new View(activity);
        inflate2.setBackgroundColor(Color.parseColor("#e1e1e1"));
        LinearLayout.LayoutParams lay2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        menu2.addView(inflate2, lay2);
        LinearLayout.LayoutParams lay3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.RIGHT);
        linearLayout.setPadding(0, activity.screenHeight * 30 / 1280, 0, activity.screenHeight * 30 / 1280);
        menu2.addView(linearLayout, lay3);
        int horizontalPadding = activity.scaleSize(25);
        int verticalPadding = activity.scaleSize(15);
        int margin = activity.scaleSize(30);
        TextView textView = new TextView(activity);
        textView.setText("打 印");
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner3));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        textView.setTextColor(Color.parseColor("#ff6666"));
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // 失败
        Button button = new Button(activity);
        button.setTextColor(getResources().getColor(R.color.textColor));
        button.setText("确 认 失 败");
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector3));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // 成功
        Button button2 = new Button(activity);
        button2.setText("确 认 成 功");
        button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_selector));
        button2.setTextColor(getResources().getColor(R.color.AppBackgroundColor));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.scaleSize(30));
        button2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.leftMargin = margin;
        linearLayout.addView(textView);
        linearLayout.addView(button, rowLayoutParams);
        linearLayout.addView(button2, rowLayoutParams);

        button.setOnClickListener(new FailOrderClickListener(this, shop_id, order_no));
        button2.setOnClickListener(new SuccessOrderClickListener(this, shop_id, order_no));
    }

    // 0待处理, 1已处理, 2成功, 3失败
    public void selectTab(int tabIndex) {
        if (viewPager != null) {
            viewPager.setCurrentItem(tabIndex);
            requestOrders(tabIndex + 1, 1, null, null, true);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the tab on screen with isActive false; a current index outside 0 to 3
        // requests nothing.
        if (viewPager.getCurrentItem() == 0) {
            requestOrders(1, 1, null, null, false);
            return;
        }
        if (viewPager.getCurrentItem() == 1) {
            requestOrders(2, 1, null, null, false);
        } else if (viewPager.getCurrentItem() == 2) {
            requestOrders(3, 1, null, null, false);
        } else if (viewPager.getCurrentItem() == 3) {
            requestOrders(4, 1, null, null, false);
        }
    }

    /**
     * Serves the prebuilt page views; each view is its own key, so isViewFromObject compares by
     * identity.
     */
    public class OrderPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public OrderPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in pages, so it is added back with its list intact when
            // instantiated again.
            container.removeView(this.pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserted at child index 0, and the view itself is returned as the key.
            container.addView(this.pages.get(position), 0);
            return this.pages.get(position);
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
