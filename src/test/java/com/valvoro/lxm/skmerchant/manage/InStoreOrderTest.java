/*
 * Drives the in-store order screen over the server's "in_shop_orders" list. openLoaded logs in and
 * waits until the four tab lists hold the seeded counts 10, 4, 4 and 3, and most tests start from
 * that state. The tests read card texts through texts and find, and they edit server rows through
 * order to set up cases. They follow how each confirm button changes order_status, moves orders
 * between tabs and switches the pager page. The last test reaches the order search from the
 * screen's view 100 and acts on a result card.
 */
package com.valvoro.lxm.skmerchant.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.skmerchant.order.SKOrderSearchActivity;
import com.valvoro.lxm.skmerchant.order.SKOrderSearchResultActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The in-store orders (tile l1): four tabs over the seeded dine-in orders, their actions and search. */
public class InStoreOrderTest extends AppTest {

    @Test
    public void fourTabsLoadTheirOrdersAsCards() throws Exception {
        SKInStoreOrderActivity screen = openLoaded();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_FindFragment_title);
        assertEquals("待处理失败", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(3).getText());
        View card = card(screen.pendingRecycler, 0);
        // The expected string joins the texts of the six listed views of the first pending card in
        // that order.
        assertEquals("D20261200035 老王饮品 包间 B4 12-12 13:01 下单 ￥14", texts(card, R.id.tv3, R.id.t_dp, R.id.tv8, R.id.tv13, R.id.tv6, R.id.tv11));
        assertEquals("口味 微辣", texts(card(screen.pendingRecycler, 1), R.id.t1, R.id.t2));
        screen.viewPager.setCurrentItem(1);
        assertEquals("12-14 15:20 处理", texts(card(screen.handledRecycler, 0), R.id.tv9));
        screen.viewPager.setCurrentItem(3);
        assertEquals("12-09 15:55 结束", texts(card(screen.failedRecycler, 0), R.id.tv9));
        // Failed orders show no confirm-success button, so find returns null on their cards.
        assertEquals(null, find(card(screen.failedRecycler, 0), "确 认 成 功"));
    }

    @Test
    public void aCardExpandsWithItsGoodsAndFeesAndCollapses() throws Exception {
        View card = card(openLoaded().pendingRecycler, 1);
        // Tapping relayout toggles the goods menu and switches the tv10 label between its two
        // texts.
        card.findViewById(R.id.relayout).performClick();
        View menu = card.findViewById(R.id.menu);
        assertEquals(View.VISIBLE + " 收 起", menu.getVisibility() + " " + texts(card, R.id.tv10));
        // find returns the TextView holding the name; its parent is the goods row whose t1 to t3
        // give name, quantity and price.
        assertEquals("烤鸡翅 2 6", texts((View) find(menu, "烤鸡翅").getParent(), R.id.t1, R.id.t2, R.id.t3));
        assertEquals("4 ￥2", texts((View) find(menu, "茶位费").getParent(), R.id.t2, R.id.t3));
        card.findViewById(R.id.relayout).performClick();
        // Collapsing also empties the menu, giving 0 children, so a later expand rebuilds the
        // rows.
        assertEquals(View.GONE + " 0 展 开", menu.getVisibility() + " " + ((ViewGroup) menu).getChildCount() + " " + texts(card, R.id.tv10));
    }

    @Test
    public void refreshReloadsTheTabAndLoadMoreAppendsThePage() throws Exception {
        // An order created now shows tv4 while older ones hide it; the format matches the seeded
        // "created" values, such as the literal restored below.
        order("D20261200035").put("created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        SKInStoreOrderActivity screen = openLoaded();
        assertEquals(View.VISIBLE, card(screen.pendingRecycler, 0).findViewById(R.id.tv4).getVisibility());
        assertEquals(View.GONE, card(screen.pendingRecycler, 1).findViewById(R.id.tv4).getVisibility());
        // Restoring the old time and changing the amount lets the refresh prove the card is
        // rebound from fresh data: it shows ￥99 and tv4 hides again.
        order("D20261200035").put("created", "2026-12-12 13:01:00");
        order("D20261200035").put("amount", "99");
        screen.onRefresh();
        // The wait polls the loaded item, not the view, because the card is rebound only after the
        // data arrives.
        waitFor(() -> "99".equals(((JSONObject) screen.pendingItems.get(0)).getString("amount")));
        assertEquals("￥99", texts(card(screen.pendingRecycler, 0), R.id.tv11));
        assertEquals(View.GONE, card(screen.pendingRecycler, 0).findViewById(R.id.tv4).getVisibility());
        assertEquals(1, ((ViewGroup) card(screen.pendingRecycler, 1).findViewById(R.id.l1)).getChildCount());
        // Reaching the end loads the next page; the count grows from 10 to 12 and the last
        // appended order is D20261200024, so the second page continues after the first ten.
        scrollToEnd(screen.pendingRecycler);
        waitFor(() -> screen.pendingItems.size() == 12);
        assertEquals("D20261200024", ((JSONObject) screen.pendingItems.get(11)).getString("order_no"));
    }

    @Test
    public void emptyTabsShowTheirEmptyViewsWhoseButtonsReload() throws Exception {
        logIn();
        server.list("in_shop_orders").clear();
        SKInStoreOrderActivity screen = open(SKInStoreOrderActivity.class);
        // All four tab pages must exist before their empty views are read. Child 1 of each page
        // holds the message and child 2 the reload button; the first two messages differ only by a
        // trailing full stop.
        waitFor(() -> screen.pendingPage != null && screen.handledPage != null && screen.successPage != null && screen.failedPage != null);
        assertEquals("当前没有订单", ((TextView) screen.pendingPage.getChildAt(1)).getText());
        assertEquals("当前没有订单。", ((TextView) screen.handledPage.getChildAt(1)).getText());
        assertEquals(View.GONE, screen.pendingRecycler.getVisibility());
        // Reseeding and logging in again gives the reload buttons the seeded orders to fetch, and
        // each button reloads only its own tab.
        server.reset();
        logIn();
        screen.pendingPage.getChildAt(2).performClick();
        screen.handledPage.getChildAt(2).performClick();
        waitFor(() -> screen.pendingItems.size() == 10 && screen.handledItems.size() == 4);
        assertEquals(View.GONE, screen.pendingPage.getVisibility());
    }

    @Test
    public void confirmValidAndInvalidMovePendingOrders() throws Exception {
        SKInStoreOrderActivity screen = openLoaded();
        // Confirming the first pending order sets its server status to "2", adds it to handled (4
        // → 5) and turns the pager to page 1.
        find(card(screen.pendingRecycler, 0), "确 认 有 效").performClick();
        waitFor(() -> "已确认有效".equals(latestToast()) && screen.handledItems.size() == 5);
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals("2", order("D20261200035").get("order_status"));
        screen.viewPager.setCurrentItem(0);
        find(card(screen.pendingRecycler, 0), "确 认 无 效").performClick();
        // The pending tab reloads its first page of ten, so after two orders leave it,
        // D20261200033 heads the list. Both the invalid and the failed confirms store status "5".
        waitFor(() -> "已确认无效".equals(latestToast()) && screen.pendingItems.size() == 10
                && "D20261200033".equals(((JSONObject) screen.pendingItems.get(0)).getString("order_no")));
        assertEquals("5", order("D20261200034").get("order_status"));
        // Once the server row no longer holds the status the screen loaded, the same confirm gets
        // the failure toast.
        order("D20261200033").put("order_status", "4");
        find(card(screen.pendingRecycler, 0), "确 认 有 效").performClick();
        waitFor(() -> "更新失败".equals(latestToast()));
    }

    @Test
    public void confirmSuccessAndFailMoveHandledOrders() throws Exception {
        SKInStoreOrderActivity screen = openLoaded();
        screen.viewPager.setCurrentItem(1);
        find(card(screen.handledRecycler, 0), "确 认 成 功").performClick();
        // Confirming success moves the order from handled (4 → 3) to success (4 → 5), stores
        // status "4" and turns to page 2; confirming failure adds it to failed and turns to page
        // 3.
        waitFor(() -> "已确认成功".equals(latestToast()) && screen.successItems.size() == 5 && screen.handledItems.size() == 3);
        assertEquals(2, screen.viewPager.getCurrentItem());
        assertEquals("4", order("D20261200037").get("order_status"));
        screen.viewPager.setCurrentItem(1);
        find(card(screen.handledRecycler, 0), "确 认 失 败").performClick();
        waitFor(() -> "已确认失败".equals(latestToast()) && screen.failedItems.size() == 4);
        assertEquals(3, screen.viewPager.getCurrentItem());
        assertEquals("5", order("D20261200036").get("order_status"));
    }

    @Test
    public void theSearchIconFindsDineInOrdersWhoseButtonsAct() throws Exception {
        openLoaded().findViewById(100).performClick();
        Activity form = open(SKOrderSearchActivity.class, nextStarted());
        // The search form shows the dine-in labels for area and table.
        assertEquals("区域 桌号", texts(form.getWindow().getDecorView(), R.id.tv1, R.id.tv2));
        ((EditText) form.findViewById(R.id.e3)).setText("大厅");
        ((EditText) form.findViewById(R.id.e4)).setText("A1");
        form.findViewById(R.id.but2).performClick();
        Activity results = open(SKOrderSearchResultActivity.class, nextStarted());
        RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Card 1 is a finished order, so it shows the end time and no confirm-valid button.
        assertEquals("D20261200040 成功订单 12-03 18:55 结束", texts(card(list, 1), R.id.tv3, R.id.tv4, R.id.tv9));
        assertEquals(null, find(card(list, 1), "确 认 有 效"));
        assertEquals("D20261200032 未处理 大厅 A1", texts(card(list, 0), R.id.tv3, R.id.tv4, R.id.tv8, R.id.tv13));
        find(card(list, 0), "确 认 有 效").performClick();
        // The result card updates in place: its status text changes, and it then offers the
        // confirm-success button, as a handled order does in the tabs.
        waitFor(() -> "已确认有效".equals(latestToast()) && "已确认".equals(texts(card(list, 0), R.id.tv4)));
        assertEquals(1, ((ViewGroup) card(list, 0).findViewById(R.id.l1)).getChildCount());
        assertTrue(find(card(list, 0), "确 认 成 功") != null);
    }

    private SKInStoreOrderActivity openLoaded() throws Exception {
        logIn();
        SKInStoreOrderActivity screen = open(SKInStoreOrderActivity.class);
        waitFor(() -> screen.pendingItems.size() == 10 && screen.handledItems.size() == 4
                && screen.successItems.size() == 4 && screen.failedItems.size() == 3);
        return screen;
    }

    /**
     * Scans the server rows for the order number and returns the live map, so puts change the data
     * the server answers with; returns null if no row matches.
     */
    private static Map<String, Object> order(String orderNo) {
        for (Map<String, Object> order : server.list("in_shop_orders")) {
            if (orderNo.equals(order.get("order_no"))) {
                return order;
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the
     * argument exactly; used to reach buttons known only by their spaced labels, and returns null
     * if none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
