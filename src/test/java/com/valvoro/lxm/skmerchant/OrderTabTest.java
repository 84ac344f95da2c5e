/*
 * Checks MainActivity's order fragment, whose four lists (pending, processed, success and failed)
 * load from the server's orders list and sit in a view pager under a tab layout. Tests read cards
 * by the order number in tv3 and change order_status on the server through order. They then
 * trigger a reload, a paging load or a card action and check the lists, the pager page and the
 * toast. A server edit shows only after a reload. Every test but the push notice one starts with
 * openOrders; that test builds the activity through a controller so it can deliver a new intent.
 */
package com.valvoro.lxm.skmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.util.own.MerchantApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The orders tab of the main screen against the stand-in server: lists, cards, actions, tabs. */
public class OrderTabTest extends AppTest {

    MainActivity main;
    OrderFragment orders;

    /** Opens the main screen with a session and waits until the four lists have loaded. */
    private void openOrders() throws Exception {
        logIn();
        main = open(MainActivity.class);
        orders = main.orderFragment;
        // failedList is checked for null before loaded reads the lists; a list counts as loaded
        // when it has rows or has been hidden as empty.
        waitFor(() -> orders.failedList != null && loaded(orders.pendingList) && loaded(orders.processedList)
                && loaded(orders.successList) && loaded(orders.failedList));
        idle(100);
    }

    private static boolean loaded(RecyclerView list) {
        // The GONE case covers lists the server left empty, whose empty view shows instead.
        return list.getAdapter().getItemCount() > 0 || list.getVisibility() == View.GONE;
    }

    private void showTab(int index) {
        ((TabLayout) main.findViewById(R.id.tab_FindFragment_title)).getTabAt(index).select();
        idle(100);
    }

    /** The order numbers of every card of the list, read from the cards. */
    private static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            nos.add(text(card(list, i), R.id.tv3));
        }
        return nos;
    }

    private static Map<String, Object> order(String no) {
        // Throws if no order has that number; the map is the server's record, so put changes what
        // later requests return.
        return server.list("orders").stream().filter(order -> order.get("order_no").equals(no)).findFirst().get();
    }

    /** The order number of the first row that the list holds. */
    private static String first(List<Object> rows) {
        // Gives an empty string for an empty list, so the waits can compare it with equals while
        // the list is still changing.
        return rows.isEmpty() ? "" : ((JSONObject) rows.get(0)).optString("order_no");
    }

    private static int icon(View tab) {
        return shadowOf(((ImageView) tab).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourListsLoadNewestFirstOnOpeningTheTab() throws Exception {
        openOrders();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_FindFragment_title);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("待处理", "已处理", "成功", "失败"), titles);
        assertEquals(10, orders.pendingList.getAdapter().getItemCount());
        assertEquals("W20261200012", text(card(orders.pendingList, 0), R.id.tv3));
        showTab(1);
        // The expected order numbers are not in numeric order, so these lists are not sorted by
        // order number.
        assertEquals(Arrays.asList("W20261200014", "W20261200013", "W20261200016", "W20261200015"), orderNos(orders.processedList));
        showTab(2);
        assertEquals(Arrays.asList("W20261200020", "W20261200019", "W20261200018", "W20261200017"), orderNos(orders.successList));
        showTab(3);
        assertEquals(Arrays.asList("W20261200023", "W20261200022", "W20261200021"), orderNos(orders.failedList));
    }

    @Test
    public void pullToRefreshReloadsOnlyTheVisibleList() throws Exception {
        openOrders();
        order("W20261200012").put("order_status", "4");
        order("W20261200011").put("order_status", "4");
        showTab(2);
        // What the layout does when pulled: the spinner runs and its listener, the fragment, reloads.
        orders.refreshLayout.setRefreshing(true);
        orders.onRefresh();
        // Orders 12 and 11 moved to success on the server, so the success list grows from 4 to 6
        // rows once it reloads.
        waitFor(() -> orders.successList.getAdapter().getItemCount() == 6);
        assertFalse(orders.refreshLayout.isRefreshing());
        assertEquals("W20261200012", text(card(orders.successList, 0), R.id.tv3));
        showTab(0);
        // The pending list was not reloaded, so it still shows order 12 at the top although the
        // server moved it.
        assertEquals("W20261200012", text(card(orders.pendingList, 0), R.id.tv3));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        openOrders();
        View bar = ((View) orders.pendingList.getParent()).findViewById(R.id.bottom);
        orders.pendingList.smoothScrollToPosition(9);
        // The fling settles, and the list, idle at its bottom, asks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page two of pending holds the two oldest orders, 10 + 2 = 12 rows, and the bottom bar
        // hides once nothing is left to load.
        waitFor(() -> orders.pendingList.getAdapter().getItemCount() == 12);
        idle(100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("W20261200001", text(card(orders.pendingList, 11), R.id.tv3));
    }

    @Test
    public void emptyListsShowTheEmptyViewWhoseButtonReloads() throws Exception {
        List<Map<String, Object>> seeded = new ArrayList<>(server.list("orders"));
        server.list("orders").clear();
        openOrders();
        View[] empty = {orders.pendingEmptyView, orders.processedEmptyView, orders.successEmptyView, orders.failedEmptyView};
        RecyclerView[] lists = {orders.pendingList, orders.processedList, orders.successList, orders.failedList};
        // The orders are restored only after the empty lists show, so each list refills only when
        // the button of its own empty view is clicked.
        server.list("orders").addAll(seeded);
        for (int i = 0; i < 4; i++) {
            showTab(i);
            assertEquals(View.VISIBLE, empty[i].getVisibility());
            assertEquals(View.GONE, lists[i].getVisibility());
            assertEquals("当前没有订单", texts(empty[i]).get(0));
            ((ViewGroup) empty[i]).getChildAt(2).performClick();
            RecyclerView list = lists[i];
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty[i].getVisibility());
            assertTrue(list.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void cardShowsTheOrderAndExpandsToRemarkGoodsAndDiscounts() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Created today, the order's card shows the today label and the date as MM-dd, which
        // substring(5) cuts from yyyy-MM-dd.
        order("W20261200012").put("created", today + " 11:17:00");
        openOrders();
        View card = card(orders.pendingList, 0);
        assertEquals(Arrays.asList("0", "老王饮品", "今日", "订单号：", "W20261200012", today.substring(5) + " 11:17 下单", "赵六",
                "13900000503", "南大街12号", "￥66", "展 开"), texts(card).subList(0, 11));
        assertEquals(R.mipmap.balance_payment, icon(card.findViewById(R.id.tv5)));
        View menu = card.findViewById(R.id.menu);
        card.findViewById(R.id.relayout).performClick();
        assertEquals("收 起", text(card, R.id.tv10));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(Arrays.asList("多加冰", "商品", "数量", "金额", "烤鸡翅", "1", "6", "珍珠奶茶", "5", "12",
                "优惠券面值", "￥-3", "折扣值", "￥-0", "会员优惠金额", "￥-0", "首单减免金额", "￥-2"), texts(menu));
        card.findViewById(R.id.relayout).performClick();
        assertEquals("展 开", text(card, R.id.tv10));
        assertEquals(View.GONE, menu.getVisibility());
        // Collapsing removes the menu's children, so its rows are built again on each expansion.
        assertEquals(0, ((ViewGroup) menu).getChildCount());
        // Scrolling binds the card again for another order, not of today and without a pay icon.
        orders.pendingList.getAdapter().onBindViewHolder(orders.pendingList.getChildViewHolder(card), 9);
        // These checks fail if a bind leaves tv4 shown or the tv5 drawable set from an earlier
        // order.
        assertEquals("W20261200003", text(card, R.id.tv3));
        assertEquals(View.GONE, card.findViewById(R.id.tv4).getVisibility());
        assertEquals(null, ((ImageView) card.findViewById(R.id.tv5)).getDrawable());
    }

    @Test
    public void pendingOrdersAreConfirmedValidOrInvalid() throws Exception {
        openOrders();
        click(card(orders.pendingList, 0), "确 认 有 效");
        // Confirming valid moves order 12 to processed, from 4 to 5 orders, sets order_status to 2
        // and turns the pager to page 1; pending then starts at 11.
        waitFor(() -> "已确认有效".equals(latestToast()) && orders.processedOrders.size() == 5
                && first(orders.pendingOrders).equals("W20261200011"));
        assertEquals(1, orders.viewPager.getCurrentItem());
        assertEquals("2", order("W20261200012").get("order_status"));
        // Order 12 lands at position 2 of processed, after 14 and 13.
        assertEquals("W20261200012", text(card(orders.processedList, 2), R.id.tv3));
        showTab(0);
        assertEquals("W20261200011", text(card(orders.pendingList, 0), R.id.tv3));
        click(card(orders.pendingList, 0), "确 认 无 效");
        waitFor(() -> "已确认无效".equals(latestToast()) && orders.failedOrders.size() == 4
                && first(orders.pendingOrders).equals("W20261200010"));
        // Confirming invalid moves order 11 to failed, from 3 to 4 orders, and unlike the valid
        // case leaves the pager on page 0.
        assertEquals(0, orders.viewPager.getCurrentItem());
        assertEquals("W20261200010", text(card(orders.pendingList, 0), R.id.tv3));
        showTab(3);
        assertEquals("W20261200011", text(card(orders.failedList, 0), R.id.tv3));
        // An order that another device has handled meanwhile is refused.
        showTab(0);
        // Status 5 puts order 10 among the failed orders on the server, so the request is refused
        // with the failure toast.
        order("W20261200010").put("order_status", "5");
        click(card(orders.pendingList, 0), "确 认 有 效");
        waitFor(() -> "更新失败".equals(latestToast()));
    }

    @Test
    public void processedOrdersAreConfirmedSuccessfulOrFailed() throws Exception {
        openOrders();
        showTab(1);
        click(card(orders.processedList, 0), "确 认 成 功");
        waitFor(() -> "已确认成功".equals(latestToast()) && orders.successOrders.size() == 5
                && first(orders.processedOrders).equals("W20261200013"));
        // Success grows from 4 to 5 and the pager follows to page 2; processed now starts at 13.
        assertEquals(2, orders.viewPager.getCurrentItem());
        assertEquals("W20261200014", text(card(orders.successList, 0), R.id.tv3));
        showTab(1);
        assertEquals(Arrays.asList("W20261200013", "W20261200016", "W20261200015"), orderNos(orders.processedList));
        click(card(orders.processedList, 0), "确 认 失 败");
        waitFor(() -> "已确认失败".equals(latestToast()) && orders.failedOrders.size() == 4
                && first(orders.processedOrders).equals("W20261200016"));
        assertEquals(3, orders.viewPager.getCurrentItem());
        assertEquals("W20261200013", text(card(orders.failedList, 0), R.id.tv3));
        // Confirming failed moves 13 to failed, from 3 to 4, with order_status 5 and the pager on
        // page 3.
        assertEquals("5", order("W20261200013").get("order_status"));
        showTab(1);
        assertEquals(Arrays.asList("W20261200016", "W20261200015"), orderNos(orders.processedList));
        // Status 4 puts order 16 among the success orders on the server, so confirming it failed
        // is refused.
        order("W20261200016").put("order_status", "4");
        click(card(orders.processedList, 0), "确 认 失 败");
        waitFor(() -> "更新失败".equals(latestToast()));
    }

    @Test
    public void bottomTabsSwitchFragmentsAndIcons() throws Exception {
        openOrders();
        waitFor(() -> MerchantApi.session.getProfile() != null);
        int[] plain = {R.mipmap.tab_memu, R.mipmap.tab_shiop, R.mipmap.tab_manage, R.mipmap.tab_mi};
        int[] active = {R.mipmap.tab_memu2, R.mipmap.tab_shiop2, R.mipmap.tab_manage2, R.mipmap.tab_mi2};
        Class<?>[] fragments = {OrderFragment.class, StoreFragment.class, MoreFragment.class, HubFragment.class};
        // Visits tabs 1, 2, 3 and back to 0; at each step only the selected tab shows its active
        // icon, and its fragment is shown and attached.
        for (int selected : new int[]{1, 2, 3, 0}) {
            bottomTab(main, selected).performClick();
            idle(100);
            android.app.Fragment shown = main.getFragmentManager().findFragmentById(R.id.layout_fragment);
            assertEquals(fragments[selected], shown.getClass());
            assertTrue(shown.getView().isAttachedToWindow());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == selected ? active[i] : plain[i], icon(bottomTab(main, i)));
            }
        }
        // Switching away and back keeps the order fragment's loaded list.
        assertEquals("W20261200012", text(card(orders.pendingList, 0), R.id.tv3));
    }

    @Test
    public void anOpenedPushNoticeBringsBackThePendingOrders() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        orders = main.orderFragment;
        waitFor(() -> orders.failedList != null && orders.failedList.getAdapter().getItemCount() > 0
                && MerchantApi.session.getProfile() != null);
        // Leaves the order fragment on the success tab and the main screen on tab 3, so the notice
        // has both to undo.
        showTab(2);
        bottomTab(main, 3).performClick();
        idle(100);
        // Status 6 takes order 12 out of pending on the server, so a reload of pending must start
        // at 11.
        order("W20261200012").put("order_status", "6");
        // Delivered as the system does: to the receiver that the manifest registers for the action.
        Intent notice = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(main.getPackageName());
        List<ResolveInfo> receivers = main.getPackageManager().queryBroadcastReceivers(notice, 0);
        // Exactly one manifest receiver handles the action; it is created by reflection and called
        // directly, as the system would call it.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), notice);
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts MainActivity; newIntent hands that intent to the running activity,
        // which must return to the order fragment, its pending page and a reloaded pending list.
        controller.newIntent(started);
        waitFor(() -> orders.pendingList.isAttachedToWindow() && "W20261200011".equals(text(card(orders.pendingList, 0), R.id.tv3)));
        assertEquals(OrderFragment.class, main.getFragmentManager().findFragmentById(R.id.layout_fragment).getClass());
        assertEquals(R.mipmap.tab_memu2, icon(bottomTab(main, 0)));
        assertEquals(R.mipmap.tab_mi, icon(bottomTab(main, 3)));
        assertEquals(0, orders.viewPager.getCurrentItem());
    }
}
