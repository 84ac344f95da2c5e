/*
 * Displays group-buying orders in three tabs, each a RecyclerView page inside a ViewPager.
 * initTabs inflates the same page layout three times, gives each list's parent view to
 * PageListAdapter, links the TabLayout to the pager, then labels the tabs and attaches a different
 * adapter to each list. All three adapters share one locally built list of twenty maps, each
 * holding only a "tv" key. The view found by id 100 gets GroupBuyingHeXiaoListener.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.SKBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SKGroupBuyingActivity extends SKBaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_skgroup_buying);

        initTabs();

    }


    private void initTabs() {

        initTitleBar(findViewById(android.R.id.content), R.mipmap.order_black, "团购订单", R.mipmap.write_off2);

        findViewById(100).setOnClickListener(new GroupBuyingHeXiaoListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);

        LayoutInflater mInflater = LayoutInflater.from(this);

        // one list page per tab
        RecyclerView view1 = (RecyclerView) mInflater.inflate(R.layout.layout_order_viewpager, null).findViewById(R.id.recyclerview);
        RecyclerView view2 = (RecyclerView) mInflater.inflate(R.layout.layout_order_viewpager, null).findViewById(R.id.recyclerview);
        RecyclerView view3 = (RecyclerView) mInflater.inflate(R.layout.layout_order_viewpager, null).findViewById(R.id.recyclerview);
        ArrayList<View> views = new ArrayList<>();
        // The pager gets each list's parent view rather than the list itself, so the page is the
        // inflated container around the RecyclerView.
        views.add((View) view1.getParent());
        views.add((View) view2.getParent());
        views.add((View) view3.getParent());

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        PageListAdapter myPagerAdapter = new PageListAdapter(views);
        viewPager.setAdapter(myPagerAdapter);

        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);

        // This runs after setupWithViewPager and rebuilds the tabs from the adapter;
        // PageListAdapter gives no page titles, so the text is set just below.
        tabLayout.setTabsFromPagerAdapter(myPagerAdapter);

        // getTabAt(0) to getTabAt(2) rely on exactly three tabs, which holds because the adapter's
        // count is the three views added above.
        tabLayout.getTabAt(0).setText("未使用");
        tabLayout.getTabAt(1).setText("已使用");
        tabLayout.getTabAt(2).setText("已退款");

        ArrayList<Object> toOrders = new ArrayList<>();

        // Builds twenty rows whose "tv" values run from "0" to "19"; the same list object is
        // passed to all three adapters.
        for (int i = 0; i < 20; i++) {
            HashMap<String, String> orderGoods = new HashMap<>();
            orderGoods.put("tv", i + "");
            toOrders.add(orderGoods);
        }

        view1.setLayoutManager(new LinearLayoutManager(this));

        view1.setAdapter(new GroupBuyingAdapter(this, this, R.layout.item_manage_tglist, toOrders));

        view2.setLayoutManager(new LinearLayoutManager(this));

        view2.setAdapter(new GroupBuyingDetailAdapter(this, this, R.layout.item_manage_tglist, toOrders));

        view3.setLayoutManager(new LinearLayoutManager(this));

        view3.setAdapter(new GroupBuyingRefundAdapter(this, this, R.layout.item_manage_tglist, toOrders));

    }

    /**
     * Serves a fixed list of prebuilt views; each view doubles as the key object the pager tracks
     * for its position.
     */
    public class PageListAdapter extends PagerAdapter {
        private List<View> views;


        public PageListAdapter(List<View> view)

        {
            views = view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the view at that position, the same one instantiateItem added, so a page can
            // be added again later without its old parent still holding it.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inserted at index 0 and returned as the key, which isViewFromObject then
            // matches by identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
