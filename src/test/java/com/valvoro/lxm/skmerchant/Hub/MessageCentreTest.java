/*
 * Drives the notice list screen SKNotifierProPlusActivity and its details screen
 * SKMessageForDetailsActivity against the server's notices list, which the tests edit directly to
 * set up or check each case. openCentre logs in, opens the screen and waits for its first load.
 * The row, title and unread helpers then read bound rows by adapter position, and notice looks up
 * a server record by id. Server edits made after opening show only once the screen reloads through
 * onRefresh, paging, the retry button or a delivered activity result.
 */
package com.valvoro.lxm.skmerchant.Hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The message centre over the seeded notices: 12, newest first, 10 a page; 12, 8 and 4 are read. */
public class MessageCentreTest extends AppTest {

    SKNotifierProPlusActivity centre;
    RecyclerView list;

    private void openCentre() throws Exception {
        logIn();
        centre = open(SKNotifierProPlusActivity.class);
        list = (RecyclerView) centre.findViewById(R.id.recyclerview);
        // Either condition ends the wait: rows for the seeded case, or bottomLayout for the case
        // where the server returns nothing, which anEmptyListOffersARetryThatLoadsAgain relies on.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || centre.bottomLayout != null);
        idle(0);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers scroll first for rows beyond the first screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.t1)).getText().toString();
    }

    private boolean unread(int position) {
        // A row counts as unread while its img view is visible; notice 12 is read, so unread(0) is
        // false on opening.
        return row(position).findViewById(R.id.img).getVisibility() == View.VISIBLE;
    }

    private Map<String, Object> notice(String id) {
        for (Map<String, Object> notice : server.list("notices")) {
            // Ids are compared as strings; the method returns null once the notice has been
            // removed, which the delete tests assert.
            if (notice.get("id").equals(id)) {
                return notice;
            }
        }
        return null;
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.t3).performClick();
    }

    @Test
    public void listShowsPageOneWithUnreadMarksAndRefreshReloadsIt() throws Exception {
        openCentre();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("系统通知12", title(0));
        assertEquals("这是第12条系统通知的内容", ((TextView) row(0).findViewById(R.id.t2)).getText().toString());
        assertEquals("2026-12-12 08:11", ((TextView) row(0).findViewById(R.id.t3)).getText().toString());
        assertFalse(unread(0));
        assertTrue(unread(1));

        // With notice 11 gone and 12 marked unread, the reload must rebuild page one: notice 10
        // moves up to row 1, and the page still has 10 rows, 12 and then 10 down to 2.
        notice("12").put("is_read", "0");
        server.list("notices").remove(notice("11"));
        centre.onRefresh();
        waitFor(() -> title(1).equals("系统通知10"));
        assertTrue(unread(0));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        openCentre();
        // Scrolling to the last row of page one loads page two, which holds only the two oldest
        // notices, so the count goes from 10 to 12 and the bottom view hides.
        list.smoothScrollToPosition(9);
        idle(3000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        idle(0);
        assertEquals(View.GONE, centre.findViewById(R.id.bottom).getVisibility());
        list.scrollToPosition(11);
        idle(0);
        assertEquals("系统通知1", title(11));
    }

    @Test
    public void anEmptyListOffersARetryThatLoadsAgain() throws Exception {
        List<Map<String, Object>> notices = new ArrayList<>(server.list("notices"));
        server.list("notices").clear();
        openCentre();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("当前没有消息", ((TextView) centre.bottomLayout.getChildAt(1)).getText().toString());

        // The notices are restored only after the empty screen shows, so the 10 rows can only come
        // from the retry click.
        server.list("notices").addAll(notices);
        centre.bottomLayout.getChildAt(2).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, centre.bottomLayout.getVisibility());
    }

    @Test
    public void openingAMessageShowsItMarksItReadAndClearsItsRowMark() throws Exception {
        openCentre();
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        idle(0);
        // Positions 2 and 3 hold notices 10 and 9, both unread; the list was moved by one row so
        // that both are laid out.
        assertTrue(unread(2) && unread(3));
        row(2).performClick();
        Intent opened = nextStarted();
        SKMessageForDetailsActivity details = open(SKMessageForDetailsActivity.class, opened);
        assertEquals("系统通知10", ((TextView) details.findViewById(R.id.t1)).getText().toString());
        assertEquals("这是第10条系统通知的内容", ((TextView) details.findViewById(R.id.t2)).getText().toString());
        assertEquals("2026-12-10 08:09", ((TextView) details.findViewById(R.id.t3)).getText().toString());
        waitFor(() -> notice("10").get("is_read").equals("1"));

        details.finish();
        // The details' result code is handed to the centre by hand; afterwards only row 2 loses
        // its mark, so the centre clears just the opened row and notice 9 stays unread.
        shadowOf(centre).receiveResult(opened, shadowOf(details).getResultCode(), null);
        idle(0);
        assertFalse(unread(2));
        assertTrue(unread(3));
    }

    @Test
    public void longPressAsksToDeleteTheMessageWithoutOpeningIt() throws Exception {
        openCentre();
        View row = row(1);
        long down = SystemClock.uptimeMillis();
        // Down and up at the same point, with more than the long-press timeout between them, form
        // a long press; no started activity afterwards shows it was not also taken as a click.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        assertNull(nextStarted());

        confirmDialog();
        waitFor(() -> "删除成功".equals(latestToast()));
        waitFor(() -> title(1).equals("系统通知10"));
        assertNull(notice("11"));
    }

    @Test
    public void deletingFromTheDetailsClosesThemAndDropsTheRow() throws Exception {
        openCentre();
        row(1).performClick();
        Intent opened = nextStarted();
        SKMessageForDetailsActivity details = open(SKMessageForDetailsActivity.class, opened);
        details.findViewById(100).performClick();
        confirmDialog();
        waitFor(details::isFinishing);
        assertEquals("删除成功", latestToast());
        assertNull(notice("11"));

        shadowOf(centre).receiveResult(opened, shadowOf(details).getResultCode(), null);
        idle(0);
        // A reload of page one would still show 10 rows, since 11 notices remain, so 9 shows the
        // centre drops the deleted row from what it already holds.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("系统通知10", title(1));
    }

    @Test
    public void aMessageGoneFromTheServerIsNotDeletedAndItsDetailsStayOpen() throws Exception {
        openCentre();
        row(0).performClick();
        SKMessageForDetailsActivity details = open(SKMessageForDetailsActivity.class, nextStarted());
        // Notice 12 is removed on the server after its details opened, so the delete request finds
        // no such notice.
        server.list("notices").remove(notice("12"));
        details.findViewById(100).performClick();
        confirmDialog();
        waitFor(() -> "删除失败".equals(latestToast()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void deleteAllRemovesTheLoadedMessages() throws Exception {
        openCentre();
        centre.findViewById(R.id.but).performClick();
        confirmDialog();
        // Only the 10 loaded notices go; notices 2 and 1, on the unloaded second page, stay in the
        // list and on the server.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle(0);
        assertEquals("系统通知2", title(0));
        assertEquals(2, server.list("notices").size());
    }
}
