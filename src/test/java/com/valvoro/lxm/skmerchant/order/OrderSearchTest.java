/*
 * Robolectric tests cover the delivery order search: the form reached from the main screen's
 * search icon, the result screen it starts, and the status actions on result cards. A form is
 * filled through its date/time dialogs and text inputs, and search taps but2 and opens the result
 * screen from the intent the form started. Expectations are read back from card views and from the
 * fake server's orders list, which tests also change directly to steer later answers. Helpers read
 * every card's order number and status, and a card's action buttons, so each test can compare
 * lists.
 */
package com.valvoro.lxm.skmerchant.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.MainActivity;
import com.valvoro.lxm.skmerchant.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The delivery order search (search_type 0): its form, its result list and the actions there. */
public class OrderSearchTest extends AppTest {

    /** Order number and status label of every card of the list, read from the cards. */
    private static List<String> rows(RecyclerView list) {
        // card(list, i) is asked for every adapter item, not only the ones on screen, so the list
        // can be longer than what is visible.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = card(list, i);
            rows.add(text(card, R.id.tv3) + " " + text(card, R.id.tv4));
        }
        return rows;
    }

    /** The action buttons of a card, as shown. */
    private static List<String> buttons(View card) {
        ViewGroup menu2 = (ViewGroup) card.findViewById(R.id.menu2);
        // A card with no actions has an empty menu2. Otherwise the button labels are read from its
        // second child.
        return menu2.getChildCount() == 0 ? new ArrayList<>() : texts(menu2.getChildAt(1));
    }

    /** Taps a time row, picks the time in the dialog that opens and confirms; returns the dialog. */
    private static Dialog pick(Activity form, int row, int year, int month, int day, int hour, int minute) {
        form.findViewById(row).performClick();
        // The dialog that the row tap opened is taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date)).updateDate(year, month - 1, day);
        ((TimePicker) dialog.findViewById(R.id.time)).setHour(hour);
        ((TimePicker) dialog.findViewById(R.id.time)).setMinute(minute);
        // DatePicker months are zero-based, which is why month - 1 is passed above. Tapping but
        // then confirms the dialog.
        dialog.findViewById(R.id.but).performClick();
        return dialog;
    }

    private static SKOrderSearchActivity openForm() {
        return open(SKOrderSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SKOrderSearchActivity.class)
                .putExtra("search_type", 0));
    }

    /** Taps search and opens the result screen that the form starts. */
    private static SKOrderSearchResultActivity search(Activity form) throws Exception {
        form.findViewById(R.id.but2).performClick();
        SKOrderSearchResultActivity result = open(SKOrderSearchResultActivity.class, nextStarted());
        // The wait ends when results arrive or when the screen builds its empty view. The short
        // idle afterwards lets the cards bind.
        waitFor(() -> result.recyclerView.getAdapter().getItemCount() > 0 || result.emptyView != null);
        idle(100);
        return result;
    }

    private static Map<String, Object> order(String no) {
        // Returns the stored order with that number. get() throws if no order matches.
        return server.list("orders").stream().filter(order -> order.get("order_no").equals(no)).findFirst().get();
    }

    private static int icon(Dialog dialog) {
        // Returns the drawable resource id that the dialog's image was created from, which tells
        // the start-time dialog from the end-time one.
        return shadowOf(((ImageView) dialog.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSearchIconOpensTheFormWhosePickersSearchAndResetWork() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        // The search icon is added at runtime with view id 100, so the test waits for it to exist
        // before tapping it.
        waitFor(() -> main.findViewById(100) != null);
        main.findViewById(100).performClick();
        Intent opened = nextStarted();
        assertEquals(0, opened.getIntExtra("search_type", -1));
        SKOrderSearchActivity form = open(SKOrderSearchActivity.class, opened);
        View page = form.findViewById(android.R.id.content);
        assertEquals("顾客姓名", text(page, R.id.tv1));
        assertEquals("顾客电话", text(page, R.id.tv2));
        assertEquals(R.mipmap.start_time, icon(pick(form, R.id.l1, 2026, 12, 5, 9, 5)));
        assertEquals(R.mipmap.end_time, icon(pick(form, R.id.l2, 2026, 12, 14, 23, 59)));
        // The picked day is not zero-padded, giving "2026-12-5", while hour and minute are, giving
        // "09:05".
        assertEquals("2026-12-5 09:05", text(page, R.id.t1));
        assertEquals("2026-12-14 23:59", text(page, R.id.t2));
        int[] inputs = {R.id.e1, R.id.e2, R.id.e3, R.id.e4};
        String[] values = {"W20261200012", "503", "赵六", "13900000503"};
        for (int i = 0; i < 4; i++) {
            ((EditText) form.findViewById(inputs[i])).setText(values[i]);
        }
        SKOrderSearchResultActivity result = search(form);
        // The form sends its fields as a JSON string in the "data" extra. The expected string
        // fixes both the keys and their order.
        JSONObject sent = new JSONObject(result.getIntent().getStringExtra("data"));
        assertEquals("{\"order_no\":\"W20261200012\",\"customer_id\":\"503\",\"customer_name\":\"赵六\","
                + "\"customer_phone\":\"13900000503\",\"order_time_start\":\"2026-12-5 09:05\","
                + "\"order_time_end\":\"2026-12-14 23:59\"}", sent.toString());
        assertEquals(Arrays.asList("W20261200012 未处理"), rows(result.recyclerView));
        // Tapping but resets the form and clears all four inputs and both time fields.
        form.findViewById(R.id.but).performClick();
        for (int id : new int[]{R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.t1, R.id.t2}) {
            assertEquals("", text(page, id));
        }
    }

    @Test
    public void resultsOfATimeRangeRefreshLoadMoreAndExpand() throws Exception {
        logIn();
        SKOrderSearchActivity form = openForm();
        pick(form, R.id.l1, 2026, 12, 3, 0, 0);
        pick(form, R.id.l2, 2026, 12, 14, 23, 59);
        SKOrderSearchResultActivity result = search(form);
        RecyclerView list = result.recyclerView;
        // Pages hold ten orders. The second page of this range adds nine, for nineteen in all.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("W20261200014 已确认", text(card(list, 0), R.id.tv3) + " " + text(card(list, 0), R.id.tv4));
        list.smoothScrollToPosition(9);
        // The fling settles, and the list, idle at its bottom, asks for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == 19);
        idle(100);
        // With nothing more to load, the bottom view is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.bottom).getVisibility());
        assertEquals("W20261200003 未处理", rows(list).get(18));
        // Changing a stored status between loads shows that a refresh reads the server again
        // instead of reusing cached rows.
        order("W20261200014").put("order_status", "4");
        result.swipeRefreshLayout.setRefreshing(true);
        result.onRefresh();
        // The refresh is started with the spinner already on, and the next check confirms that
        // finishing the load turns it off.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(false, result.swipeRefreshLayout.isRefreshing());
        View card = card(list, 0);
        assertEquals(Arrays.asList("0", "老王饮品", "成功订单", "订单号：", "W20261200014", "12-14 13:31 下单", "孙八",
                "13900000505", "南大街14号", "￥78", "展 开"), texts(card).subList(0, 11));
        // Bound again for an order paid another way, the card shows no pay icon.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(card), 1);
        assertEquals("W20261200013", text(card, R.id.tv3));
        assertEquals(null, ((ImageView) card.findViewById(R.id.tv5)).getDrawable());
        card = card(list, 2);
        // Tapping relayout toggles the card's detail menu, and tv10 switches between the expand
        // and collapse labels.
        card.findViewById(R.id.relayout).performClick();
        assertEquals("收 起", text(card, R.id.tv10));
        assertEquals(Arrays.asList("多加冰", "商品", "数量", "金额", "烤鸡翅", "1", "6", "珍珠奶茶", "5", "12",
                "优惠券面值", "￥3", "折扣值", "￥0", "会员优惠金额", "￥0", "首单减免金额", "￥2"), texts(card.findViewById(R.id.menu)));
        card.findViewById(R.id.relayout).performClick();
        assertEquals("展 开", text(card, R.id.tv10));
        assertEquals(View.GONE, card.findViewById(R.id.menu).getVisibility());
        // An order without a coupon still shows its other amounts.
        ((JSONObject) result.dataList.get(2)).remove("coupon_value");
        card.findViewById(R.id.relayout).performClick();
        assertEquals(Arrays.asList("多加冰", "商品", "数量", "金额", "烤鸡翅", "1", "6", "珍珠奶茶", "5", "12",
                "折扣值", "￥0", "会员优惠金额", "￥0", "首单减免金额", "￥2"), texts(card.findViewById(R.id.menu)));
    }

    @Test
    public void theFourActionsMoveTheFoundOrders() throws Exception {
        logIn();
        SKOrderSearchActivity form = openForm();
        pick(form, R.id.l1, 2026, 12, 10, 0, 0);
        pick(form, R.id.l2, 2026, 12, 13, 23, 59);
        SKOrderSearchResultActivity result = search(form);
        RecyclerView list = result.recyclerView;
        // The 10 to 13 December range finds four orders, newest first. The buttons each card
        // offers depend on its status.
        assertEquals(Arrays.asList("W20261200013 已确认", "W20261200012 未处理", "W20261200011 未处理", "W20261200010 未处理"), rows(list));
        assertEquals(Arrays.asList("打 印", "确 认 失 败", "确 认 成 功"), buttons(card(list, 0)));
        assertEquals(Arrays.asList("打 印", "确 认 无 效", "确 认 有 效"), buttons(card(list, 1)));
        // Each step gives the card position, the button to tap, the toast expected and the status
        // label expected afterwards. Card 1 is first confirmed valid, becoming 已确认, and is then
        // confirmed failed.
        String[][] steps = {{"0", "确 认 成 功", "已确认成功", "成功订单"}, {"1", "确 认 有 效", "已确认有效", "已确认"},
                {"1", "确 认 失 败", "已确认失败", "失败订单"}, {"2", "确 认 无 效", "已确认无效", "失败订单"}};
        for (String[] step : steps) {
            int position = Integer.parseInt(step[0]);
            click(card(list, position), step[1]);
            waitFor(() -> step[2].equals(latestToast()) && step[3].equals(text(card(list, position), R.id.tv4)));
        }
        assertEquals(Arrays.asList("W20261200013 成功订单", "W20261200012 失败订单", "W20261200011 失败订单", "W20261200010 未处理"), rows(list));
        // A card whose order has succeeded shows no action buttons.
        assertEquals(new ArrayList<>(), buttons(card(list, 0)));
        // Setting the stored status to "6" before the tap makes the server refuse the update, so
        // the failure toast is expected.
        order("W20261200010").put("order_status", "6");
        click(card(list, 3), "确 认 有 效");
        waitFor(() -> "更新失败".equals(latestToast()));
    }
}
