/*
 * Checks the statistics flow: SKStatisticsActivity's summary, the SKStatistics1Activity search
 * form opened with a type extra from 0 to 3, and SKStatistics2Activity, which shows a total and
 * rows of two columns. Each test starts with empty orders and in_shop_orders lists and adds its
 * own orders through order, so every asserted figure traces back to those orders. search skips the
 * pickers by setting the time texts directly, while the turnover test goes through pickTime,
 * pickItem and the shop and pay type dialogs.
 */
package com.valvoro.lxm.skmerchant.Hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Statistics over orders of the test's own: the summary, the search form and the four result lists. */
public class StatisticsTest extends AppTest {

    @Before
    public void ownOrders() {
        logIn();
        // Both lists are cleared because the figures below count orders from both of them.
        server.list("orders").clear();
        server.list("in_shop_orders").clear();
    }

    private static void order(String list, String shop, String pay, String created, String amount, String customer, String goods, String num) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("shop_id", shop);
        order.put("pay_type", pay);
        order.put("created", created);
        order.put("amount", amount);
        order.put("customer_id", customer);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goods_name", goods);
        line.put("sales_amount", num);
        // Each order carries a single goods line with the goods name and the number sold that the
        // sales statistic adds up.
        order.put("goods_lists", new ArrayList<>(Arrays.asList(line)));
        server.list(list).add(order);
    }

    /** The result rows as "tv1 tv2". */
    private static List<String> rows(SKStatistics2Activity result) {
        // Runs pending main-thread work so the result list is laid out and every row has a bound
        // view holder before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.tv1) + " " + text(row, R.id.tv2));
        }
        return rows;
    }

    private static SKStatistics2Activity results(Intent started) throws Exception {
        SKStatistics2Activity result = open(SKStatistics2Activity.class, started);
        // totalView is filled once the results arrive, so an empty total means the search is still
        // running.
        waitFor(() -> result.totalView.length() > 0);
        return result;
    }

    /** Runs the search of a type over a range typed as the time pickers write it. */
    private static SKStatistics2Activity search(int type, String start, String end) throws Exception {
        SKStatistics1Activity form = open(SKStatistics1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKStatistics1Activity.class).putExtra("type", type));
        // The texts must match the picker format, whose day has no leading zero, as the turnover
        // test asserts.
        form.startTimeView.setText(start);
        form.endTimeView.setText(end);
        form.findViewById(R.id.but).performClick();
        return results(nextStarted());
    }

    private static void pickTime(View row, int year, int month, int day, int hour, int minute) {
        row.performClick();
        // DatePicker months start at 0, hence month - 1; the picked values reach the form only
        // after view but is clicked.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(year, month - 1, day);
        ((TimePicker) picker.findViewById(R.id.time)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.time)).setMinute(minute);
        picker.findViewById(R.id.but).performClick();
    }

    private static void pickItem(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Idles so the picker's list binds its rows before the row at position is clicked, then
        // clicks view t3 of the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) picker.findViewById(R.id.review)).findViewHolderForAdapterPosition(position).itemView.performClick();
        picker.findViewById(R.id.t3).performClick();
    }

    @Test
    public void summaryShowsTheFiguresAndEachCardOpensItsForm() throws Exception {
        order("orders", "1", "1", "2026-12-01 10:00:00", "11", "500", "羊肉串", "2");
        order("in_shop_orders", "2", "3", "2026-12-02 12:00:00", "20.5", "600", "珍珠奶茶", "1");
        order("orders", "1", "2", "2026-12-03 09:00:00", "9", "500", "烤馒头", "3");
        SKStatisticsActivity summary = open(SKStatisticsActivity.class);
        waitFor(() -> summary.customerView.length() > 0);
        assertEquals("3", summary.orderCountView.getText().toString());
        // The amount adds orders from both lists, 11 + 20.5 + 9 = 40.5; customers 500 and 600 give
        // 2, since the second order of 500 is not counted again.
        assertEquals("40.5", summary.amountView.getText().toString());
        assertEquals("2", summary.customerView.getText().toString());

        int[] cards = {R.id.l1, R.id.l2, R.id.l3, R.id.l4};
        for (int type = 0; type < 4; type++) {
            summary.findViewById(cards[type]).performClick();
            Intent form = nextStarted();
            assertEquals(SKStatistics1Activity.class.getName(), form.getComponent().getClassName());
            // Card index and type extra match, from l1 giving type 0 to l4 giving type 3.
            assertEquals(type, form.getIntExtra("type", -1));
        }
    }

    @Test
    public void turnoverFormPicksRangeShopAndPayTypeAndListsTheMatchingDays() throws Exception {
        order("orders", "2", "3", "2026-12-02 09:00:00", "12", "500", "羊肉串", "1");
        order("in_shop_orders", "2", "4", "2026-12-02 18:30:00", "8.5", "600", "羊肉串", "1");
        order("orders", "2", "4", "2026-12-04 23:59:30", "30", "501", "羊肉串", "1");
        order("orders", "2", "2", "2026-12-03 10:00:00", "100", "502", "羊肉串", "1");
        order("orders", "1", "3", "2026-12-03 10:00:00", "100", "503", "羊肉串", "1");
        order("orders", "2", "3", "2026-12-01 23:59:00", "100", "504", "羊肉串", "1");
        order("in_shop_orders", "2", "3", "2026-12-05 00:00:00", "100", "601", "羊肉串", "1");
        SKStatistics1Activity form = open(SKStatistics1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKStatistics1Activity.class).putExtra("type", 1));

        pickTime(form.findViewById(R.id.l1), 2026, 12, 2, 0, 0);
        pickTime(form.findViewById(R.id.l2), 2026, 12, 4, 23, 59);
        assertEquals("2026-12-2 00:00", form.startTimeView.getText().toString());
        assertEquals("2026-12-4 23:59", form.endTimeView.getText().toString());
        form.findViewById(R.id.l3).performClick();
        // The shop dialog appears only after a wait, so this holds off pickItem until it is the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShopPickerDialog);
        pickItem(1);
        assertEquals("老王饮品", form.shopView.getText().toString());
        form.findViewById(R.id.l4).performClick();
        pickItem(2);
        assertEquals("在线支付", form.payTypeView.getText().toString());

        form.findViewById(R.id.but).performClick();
        SKStatistics2Activity result = results(nextStarted());
        assertEquals("营业总额", text(result.getWindow().getDecorView(), R.id.tv3));
        // Of the seven orders only three match: 12 and 8.5 on day 2 and 30 on day 4, total 50.5.
        // The order at 23:59:30 counts, so the end time covers its whole last minute. Pay types 3
        // and 4 both match the chosen pay type, while pay type 2, shop 1 and the orders just
        // before and after the range are left out.
        assertEquals("50.5", result.totalView.getText().toString());
        assertEquals(Arrays.asList("2026-12-02 20.5", "2026-12-04 30"), rows(result));
    }

    @Test
    public void orderCustomerAndSalesStatisticsCountTheRangeOverAllShops() throws Exception {
        order("orders", "1", "1", "2026-12-01 10:00:00", "5", "500", "羊肉串", "2");
        order("orders", "1", "1", "2026-12-02 10:00:00", "5", "500", "羊肉串", "3");
        order("in_shop_orders", "2", "2", "2026-12-02 12:00:00", "5", "600", "珍珠奶茶", "1");
        order("orders", "2", "3", "2026-12-03 09:00:00", "5", "501", "羊肉串", "1");
        order("in_shop_orders", "1", "1", "2026-12-03 20:00:00", "5", "600", "烤馒头", "4");
        order("orders", "1", "1", "2026-12-04 10:00:00", "5", "502", "烤馒头", "9");

        SKStatistics2Activity orders = search(0, "2026-12-2 00:00", "2026-12-3 23:59");
        // Four of the six orders fall on days 2 and 3, two a day, from both shops and both lists;
        // the orders on days 1 and 4 are left out.
        assertEquals("4", orders.totalView.getText().toString());
        assertEquals(Arrays.asList("2026-12-02 2", "2026-12-03 2"), rows(orders));

        SKStatistics2Activity customers = search(2, "2026-12-2 00:00", "2026-12-3 23:59");
        assertEquals("新增人数", text(customers.getWindow().getDecorView(), R.id.tv2));
        // Only first orders count as new: customer 500 already ordered on day 1, so day 2 counts
        // only 600 and day 3 only 501, since 600 is a repeat; total 2.
        assertEquals("2", customers.totalView.getText().toString());
        assertEquals(Arrays.asList("2026-12-02 1", "2026-12-03 1"), rows(customers));

        SKStatistics2Activity sales = search(3, "2026-12-2 00:00", "2026-12-3 23:59");
        assertEquals("商品名", text(sales.getWindow().getDecorView(), R.id.tv1));
        // Numbers sold in the range, by goods name: 3 + 1, then 1, then 4, total 9; the 9 sold on
        // day 4 are left out.
        assertEquals("9", sales.totalView.getText().toString());
        assertEquals(Arrays.asList("羊肉串 4", "珍珠奶茶 1", "烤馒头 4"), rows(sales));
    }
}
