/*
 * Exercises the shop tab of the main screen against the test server's "shops" list. Each test
 * first calls openShopTab, which logs in and stores the main activity and the fragment in fields
 * that later steps rely on. The tests then check row texts and the intents started by a row tap
 * and by toolbar views 101 and 100. They also empty the server list to reach the empty view and
 * its reload button. The add-shop form is walked through two list pickers, a refused save and an
 * accepted one, whose result is handed back to the main screen.
 */
package com.valvoro.lxm.skmerchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.store.SKAddStoreActivity;
import com.valvoro.lxm.skmerchant.store.SKStoreClassificationActivity;
import com.valvoro.lxm.skmerchant.store.SKStoreParticularsActivity;
import com.valvoro.lxm.util.own.ListPickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The shop tab: the list, its refresh and reload, its links, and adding a shop. */
public class StoreFragmentTest extends AppTest {

    /**
     * Both fields stay null until openShopTab runs, so every test calls it first.
     */
    private MainActivity main;
    private StoreFragment tab;

    /** Logs in, opens the main screen, taps the shop tab and waits for its list. */
    private RecyclerView openShopTab() throws Exception {
        logIn();
        main = open(MainActivity.class);
        waitFor(() -> main.currentTab != null);
        // Index 1 of the bottom bar is the shop tab; the fragment swap is awaited next because the
        // tap does not replace it synchronously in the test.
        bottomTab(main, 1).performClick();
        waitFor(() -> main.getFragmentManager().findFragmentById(R.id.layout_fragment) instanceof StoreFragment);
        tab = (StoreFragment) main.getFragmentManager().findFragmentById(R.id.layout_fragment);
        // Waiting for a bound row makes sure the first load from the server has reached the
        // adapter before rows are counted or read.
        waitFor(() -> tab.recyclerView.getChildCount() > 0);
        return tab.recyclerView;
    }

    @Test
    public void listShowsTheShopsAndOpensAShopAndTheShopCategories() throws Exception {
        RecyclerView list = openShopTab();
        // Two rows match the two seeded shops; the second of them is reused by the refresh test.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("老王烧烤(东门店)", text(row, R.id.t1));
        assertEquals("电话：029-88880001", text(row, R.id.t2));
        assertEquals("地址：东大街12号", text(row, R.id.t3));
        waitFor(() -> ((ImageView) row.findViewById(R.id.img)).getDrawable() != null);

        row.performClick();
        Intent details = nextStarted();
        assertEquals(SKStoreParticularsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the toString form of the first loaded shop under "data", the
        // same object the row was bound from.
        assertEquals(tab.storeList.get(0).toString(), details.getStringExtra("data"));
        main.findViewById(101).performClick();
        Intent categories = nextStarted();
        assertEquals(SKStoreClassificationActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(1, categories.getIntExtra("type", 0));
    }

    @Test
    public void pullToRefreshAndTheEmptyViewsReloadShowTheServersShops() throws Exception {
        openShopTab();
        Map<String, Object> drinks = server.list("shops").get(1);
        // With the server list cleared, a refresh hides the list and adds the empty view as child
        // 1 of listContainer, with its message at child 1 and its reload button at child 2.
        server.list("shops").clear();
        tab.onRefresh();
        waitFor(() -> tab.recyclerView.getVisibility() == View.GONE);
        ViewGroup empty = (ViewGroup) tab.listContainer.getChildAt(1);
        assertEquals("店铺列表为空，点击右上角+号添加店铺。", ((TextView) empty.getChildAt(1)).getText().toString());

        // Only the second shop is restored, so the reload must come back with exactly one row, and
        // listContainer returning to one child shows the empty view was removed.
        server.list("shops").add(drinks);
        empty.getChildAt(2).performClick();
        waitFor(() -> tab.recyclerView.getVisibility() == View.VISIBLE && tab.recyclerView.getChildCount() == 1);
        assertEquals(1, tab.listContainer.getChildCount());
        assertEquals("老王饮品", text(tab.recyclerView.getChildAt(0), R.id.t1));
    }

    /** Taps the row, checks its picker's title, taps the option at index and confirms. */
    private static void pick(SKAddStoreActivity add, int row, String title, int index) throws Exception {
        add.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(title, text(picker.getWindow().getDecorView(), R.id.t2));
        RecyclerView options = (RecyclerView) picker.findViewById(R.id.review);
        // Polling until the list holds more than index children makes sure the option row is bound
        // before it is clicked.
        waitFor(() -> options.getChildCount() > index);
        options.getChildAt(index).performClick();
        picker.findViewById(R.id.t3).performClick();
    }

    @Test
    public void addingAShopWithPickedCategoryAndIndustryShowsItInTheList() throws Exception {
        openShopTab();
        main.findViewById(100).performClick();
        // View 100 starts the add screen for a result; the same request intent is kept so the
        // result can be matched when it is handed back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SKAddStoreActivity add = open(SKAddStoreActivity.class, request);
        pick(add, R.id.l1, "店铺分类", 1);
        pick(add, R.id.l2, "行业类型", 2);
        assertEquals("饮品", text(add.getWindow().getDecorView(), R.id.tv1));
        ((EditText) add.findViewById(R.id.e4)).setText("南大街1号");
        // Only the address is filled at this point, so the save is refused with a toast and the
        // screen stays open; filling e2 next makes the same tap succeed.
        add.findViewById(100).performClick();
        waitFor(() -> "新建店铺失败。".equals(latestToast()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.e2)).setText("老王果园");
        add.findViewById(100).performClick();
        waitFor(add::isFinishing);
        assertEquals("新建店铺成功。", latestToast());
        // The new shop is appended after the two seeded ones, so it sits at index 2 of the server
        // list.
        assertEquals("水果", server.list("shops").get(2).get("industry_type"));
        // Robolectric does not deliver activity results by itself, so the add screen's result code
        // is passed to main with the original request.
        shadowOf(main).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitFor(() -> tab.storeList.size() == 3);
        // The third row may lie outside the laid-out area; scrolling gives it a view holder,
        // because findViewHolderForAdapterPosition returns null for unbound positions.
        tab.recyclerView.scrollToPosition(2);
        waitFor(() -> tab.recyclerView.findViewHolderForAdapterPosition(2) != null);
        View row = tab.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("老王果园", text(row, R.id.t1));
        assertEquals("地址：南大街1号", text(row, R.id.t3));
    }
}
