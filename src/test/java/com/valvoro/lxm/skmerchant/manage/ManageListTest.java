/*
 * Robolectric tests drive the checkstand list and the shared customer message/comment list screen
 * against the fake server that AppTest provides, whose mutable rows from server.list are what the
 * screens fetch. Each test logs in, opens a screen, waits for its first page to load, and then
 * compares the texts of row views looked up by adapter position. The list-to-detail tests open the
 * particulars screen with the intent that the list started. They post a reply there, then pass the
 * detail's result back to the list and check that the row's unread mark is cleared.
 */
package com.valvoro.lxm.skmerchant.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The checkstand (tile l4), customer messages (tile l6) and comments (tile l7): the lists, details and replies. */
public class ManageListTest extends AppTest {

    @Test
    public void cashierRecordsLoadRefreshAndLoadMore() throws Exception {
        logIn();
        SKCheckstandActivity screen = open(SKCheckstandActivity.class);
        // The first page holds ten records.
        waitFor(() -> screen.items.size() == 10);
        int[] ids = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6};
        assertEquals("货到付款 53 2026-12-12 12:21 小张 911 堂食", texts(rowView(screen.recyclerView, 0), ids));
        assertEquals("现金支付 47 2026-12-10 12:19 小张 909 堂食", texts(rowView(screen.recyclerView, 2), ids));
        // The third stored record is copied into a new map rather than edited in place, so the
        // seeded row stays unchanged. Only the copy gets the latest complete_time and is appended
        // as an extra record.
        Map<String, Object> record = new LinkedHashMap<>(server.list("cashiers").get(2));
        record.put("complete_time", "2026-12-15 08:00");
        server.list("cashiers").add(record);
        screen.onRefresh();
        // After the refresh, the copied record, with the newest complete_time, is expected at the
        // top of the list.
        waitFor(() -> texts(rowView(screen.recyclerView, 0), ids).startsWith("微信支付 26 2026-12-15 08:00"));
        // A refresh replaces the list with the first page instead of appending to it, so the count
        // stays at ten even though the store gained a row.
        assertEquals(10, screen.items.size());
        screen.recyclerView.setPadding(0, 0, 0, 16);
        scrollToEnd(screen.recyclerView);
        // Scrolling to the end asks for the next page, which adds three rows for thirteen in all.
        waitFor(() -> screen.items.size() == 13);
    }

    @Test
    public void messagesListWithUnreadMarksOpensAThreadToReplyAndComesBackRead() throws Exception {
        SKLeaveAMessageActivity list = openList(0);
        // Each row string ends with the visibility of the row's img mark. Here row 0 has it GONE
        // and row 1 has it VISIBLE.
        assertEquals("老王饮品 请问今天营业吗？11 赵六(微信) 2026-12-12 11:21 " + View.GONE, row(list, 0));
        assertEquals("老王烧烤(东门店) 营业的，欢迎光临10 王五(微信) 2026-12-11 10:20 " + View.VISIBLE, row(list, 1));
        // The first scroll loads page two, twelve rows in all. The second scroll brings the new
        // last row into view so that rowView can find a bound holder for position 11.
        scrollToEnd(list.recyclerView);
        waitFor(() -> list.messages.size() == 12);
        scrollToEnd(list.recyclerView);
        assertEquals("老王烧烤(东门店) 请问今天营业吗？0 张三(微信) 2026-12-01 09:10 " + View.VISIBLE, row(list, 11));

        rowView(list.recyclerView, 11).performClick();
        // Robolectric only records the intent that the click starts for a result. The test then
        // opens the particulars screen itself with that same intent.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        SKLeaveAMessageParticularsActivity thread = open(SKLeaveAMessageParticularsActivity.class, opened.intent);
        waitFor(() -> thread.items.size() == 1);
        assertEquals("张三(微信) 请问今天营业吗？0", texts(rowView(thread.recyclerView, 0), R.id.t2, R.id.t3));
        ((EditText) thread.findViewById(R.id.edit)).setText("明天也营业");
        thread.findViewById(R.id.but).performClick();
        // Sending the reply appends it as a second item of the thread.
        waitFor(() -> thread.items.size() == 2);
        View reply = rowView(thread.recyclerView, 1);
        assertEquals("老王烧烤(东门店) 明天也营业 " + View.GONE, texts(reply, R.id.t4, R.id.t5) + " " + reply.findViewById(R.id.l2).getVisibility());
        // The input box is emptied after a successful send.
        assertEquals("", texts(thread.getWindow().getDecorView(), R.id.edit));
        List<Map<String, Object>> stored = server.list("customer_messages");
        assertEquals("明天也营业", stored.get(stored.size() - 1).get("message"));

        // Handing the detail's result code and intent back to the list is what lets the list
        // update row 11's unread mark.
        shadowOf(list).receiveResult(opened.intent, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        assertEquals(View.GONE, rowView(list.recyclerView, 11).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void commentsListWithStarsAndUnansweredMarksAnswersAComment() throws Exception {
        SKLeaveAMessageActivity list = openList(1);
        assertEquals("老王饮品 味道不错11 赵六 2026-12-12 19:21 " + View.GONE, row(list, 0));
        assertEquals("老王烧烤(东门店) 味道不错10 王五 2026-12-11 19:20 " + View.VISIBLE, row(list, 1));
        scrollToEnd(list.recyclerView);
        waitFor(() -> list.messages.size() == 12);
        scrollToEnd(list.recyclerView);
        // After loading both pages, the list scrolls back to the top and idles three seconds so
        // that the smooth scroll settles before the visible children are read.
        list.recyclerView.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // For every child on screen, the visible icons among the first five of l1 are counted and
        // compared with that comment's comment_rate.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            ViewGroup stars = (ViewGroup) list.recyclerView.getChildAt(i).findViewById(R.id.l1);
            int shown = 0;
            for (int star = 0; star < 5; star++) {
                shown += stars.getChildAt(star).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            int position = list.recyclerView.getChildAdapterPosition(list.recyclerView.getChildAt(i));
            // The list shows the twelve stored comments newest first, so adapter position p
            // matches store index 11 - p. For example, position 0 is comments.get(11).
            assertEquals(server.list("comments").get(11 - position).get("comment_rate"), "" + shown);
        }

        // Row 1 is comments.get(10) by the same mapping, and that is the entry whose is_answer is
        // checked after the reply.
        rowView(list.recyclerView, 1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        SKLeaveAMessageParticularsActivity detail = open(SKLeaveAMessageParticularsActivity.class, opened.intent);
        assertEquals("王五 味道不错10", texts(rowView(detail.recyclerView, 0), R.id.t2, R.id.t3));
        ((EditText) detail.findViewById(R.id.edit)).setText("欢迎再来");
        detail.findViewById(R.id.but).performClick();
        waitFor(() -> detail.items.size() == 2);
        assertEquals("欢迎再来", texts(rowView(detail.recyclerView, 1), R.id.t5));
        assertEquals("1", server.list("comments").get(10).get("is_answer"));
        ((EditText) detail.findViewById(R.id.edit)).setText("再次回复");
        detail.findViewById(R.id.but).performClick();
        // A second answer to the same comment is refused with a toast.
        assertEquals("不能多次回复", latestToast());

        shadowOf(list).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(View.GONE, rowView(list.recyclerView, 1).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void emptyListsShowTheirEmptyViewWhoseButtonReloads() throws Exception {
        // The list index is the "type" extra: 0 for customer messages and 1 for comments. Each
        // pairs a store list with the text its empty view should show.
        String[][] kinds = {{"customer_messages", "当前没有留言"}, {"comments", "当前没有评论"}};
        for (int type = 0; type < 2; type++) {
            logIn();
            server.list(kinds[type][0]).clear();
            SKLeaveAMessageActivity list = open(SKLeaveAMessageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SKLeaveAMessageActivity.class).putExtra("type", type));
            // bottomLayout stays null until the screen builds its empty view after an empty
            // answer.
            waitFor(() -> list.bottomLayout != null);
            assertEquals(kinds[type][1], ((TextView) list.bottomLayout.getChildAt(1)).getText());
            assertEquals(View.GONE, list.recyclerView.getVisibility());
            // reset refills the store, and the test logs in again before child 2 of the empty view
            // is tapped to reload, which should bring back ten rows and hide the empty view.
            server.reset();
            logIn();
            list.bottomLayout.getChildAt(2).performClick();
            waitFor(() -> list.messages.size() == 10);
            assertEquals(View.GONE, list.bottomLayout.getVisibility());
        }
    }

    private SKLeaveAMessageActivity openList(int type) throws Exception {
        logIn();
        SKLeaveAMessageActivity list = open(SKLeaveAMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKLeaveAMessageActivity.class).putExtra("type", type));
        waitFor(() -> list.messages.size() == 10);
        return list;
    }

    /**
     * Idling the main looper for 100 ms lets pending layout and binding run. A position that is
     * not laid out has no holder, and reading itemView would then throw a NullPointerException.
     */
    private static View rowView(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The four text fields of a message or comment row, followed by the visibility value of its
     * img mark.
     */
    private static String row(SKLeaveAMessageActivity list, int position) {
        View row = rowView(list.recyclerView, position);
        return texts(row, R.id.t1, R.id.t2, R.id.t3, R.id.t4) + " " + row.findViewById(R.id.img).getVisibility();
    }
}
