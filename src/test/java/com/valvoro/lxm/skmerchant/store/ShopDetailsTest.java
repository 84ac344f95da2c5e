/*
 * Tests the shop details screen and the shop category screens. details() builds the details screen
 * with SHOP1, and tests wait on loaded() as well as on the expected state, because the screen
 * loads more than once. The category tests share categories, rows and request. openCategories sets
 * the first two, form() stores the intent the list started and builds the form from it, and
 * returnFrom feeds the form's result code back between pause and resume. Failure paths are
 * triggered by removing server records before the action.
 */
package com.valvoro.lxm.skmerchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop details screen (switches, "closed" tips, links) and the shop categories. */
public class ShopDetailsTest extends AppTest {

    /**
     * Also used by ShopManageTest. The links test compares each started "data" extra to this exact
     * string, so the screens must pass it on unchanged.
     */
    static final String SHOP1 = "{\"shop_id\":\"1\",\"shop_name\":\"老王烧烤(东门店)\"}";

    private static ActivityController<SKStoreParticularsActivity> details() {
        return Robolectric.buildActivity(SKStoreParticularsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SKStoreParticularsActivity.class).putExtra("data", SHOP1)).setup();
    }

    /** The screen loads its state twice (create and resume): both answers are in once no loading dialog shows. */
    private static boolean loaded() {
        // This is also true when no dialog has been shown yet, so callers pair it with a state
        // check such as the switches being selected.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    @Test
    public void switchesSaveTheirStateAndShowItOnReopening() throws Exception {
        logIn();
        SKStoreParticularsActivity screen = details().get();
        waitFor(() -> screen.open.isSelected() && screen.open2.isSelected() && loaded());
        // Shop 1 starts open with WeChat ordering on, so both switches are selected and l5 is
        // hidden.
        assertEquals(View.GONE, screen.l5.getVisibility());
        screen.open.performClick();
        waitFor(() -> "店铺已关闭".equals(latestToast()));
        screen.open2.performClick();
        waitFor(() -> "微信下单已关闭".equals(latestToast()));
        assertFalse(screen.open.isSelected() || screen.open2.isSelected());
        assertEquals(View.VISIBLE, screen.l5.getVisibility());

        ActivityController<SKStoreParticularsActivity> reopened = details();
        SKStoreParticularsActivity again = reopened.get();
        // After reopening, both closed notices show, and l6's tv2 carries the WeChat-paused text.
        waitFor(() -> again.l5.getVisibility() == View.VISIBLE && again.l6.getVisibility() == View.VISIBLE && loaded());
        assertFalse(again.open.isSelected() || again.open2.isSelected());
        assertEquals("微信下单暂停", text(again.l6, R.id.tv2));

        // Turned on meanwhile on another screen, the switch is drawn on again on returning.
        server.list("shops").get(0).put("shop_status", "1");
        reopened.pause().resume();
        waitFor(() -> again.open.isSelected());
        // A translationX of 0 on the switch's first child is the drawn position this test expects
        // for on.
        assertEquals(0f, again.open.getChildAt(0).getTranslationX(), 0f);
    }

    @Test
    public void closedTipEditsAndSavesAndAFailedSwitchStaysAsItWas() throws Exception {
        logIn();
        // The status is set to closed before the screen opens, so tv1 shows the closed tip from
        // the first load.
        server.list("shops").get(0).put("shop_status", "0");
        SKStoreParticularsActivity screen = details().get();
        TextView tip = (TextView) screen.findViewById(R.id.tv1);
        waitFor(() -> tip.getText().toString().equals("本店休息中") && loaded());
        tip.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("今日盘点");
        dialog.findViewById(R.id.but).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "更新成功".equals(latestToast()));
        assertEquals("今日盘点", tip.getText().toString());
        // The edited tip is stored under the record's "shop_colse_tips" key, spelled as the server
        // has it.
        assertEquals("今日盘点", server.list("shops").get(0).get("shop_colse_tips"));

        server.list("shops").remove(0);
        // Removing the shop record makes the next update fail. Resetting toasts keeps the earlier
        // success toast from being the one latestToast reads; the switch stays off.
        ShadowToast.reset();
        screen.open.performClick();
        waitFor(() -> "更新失败".equals(latestToast()));
        assertFalse(screen.open.isSelected());
    }

    @Test
    public void linksOpenGoodsCategoriesAllGoodsTheManagementMenuAndTheDeliveryFee() throws Exception {
        logIn();
        SKStoreParticularsActivity screen = details().get();
        // Rows and screens pair by index: l1 opens the shop categories, l2 all goods, l3 the
        // management menu and l4 the delivery fee screen.
        int[] rows = {R.id.l1, R.id.l2, R.id.l3, R.id.l4};
        Class<?>[] screens = {SKStoreClassificationActivity.class, SKAllClassificationActivity.class,
                SKStoreManageActivity.class, SKStoreWaiSongFeiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(SHOP1, next.getStringExtra("data"));
        }
    }

    private ActivityController<SKStoreClassificationActivity> categories;
    private RecyclerView rows;
    /**
     * The intent of the latest form() call; returnFrom sends the result back against it.
     */
    private Intent request;

    private void openCategories(int count) throws Exception {
        logIn();
        // Type 1 is the extra these tests open the category list with; count is the number of
        // seeded rows to wait for.
        categories = Robolectric.buildActivity(SKStoreClassificationActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SKStoreClassificationActivity.class).putExtra("type", 1)).setup();
        rows = (RecyclerView) categories.get().findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == count);
    }

    /** Taps the row's icon and the action dialog's entry (l1 delete, l2 edit). */
    private void action(int row, int entry) {
        rows.getChildAt(row).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** Opens the form that the list asked for; the name, unless null, is typed and submitted. */
    private SKAddClassificationActivity form(String name) {
        // Robolectric removes the entry as it reads it, so each form() call takes the next form
        // request the list made.
        request = shadowOf(categories.get()).getNextStartedActivityForResult().intent;
        SKAddClassificationActivity form = Robolectric.buildActivity(SKAddClassificationActivity.class, request).setup().get();
        if (name != null) {
            ((EditText) form.findViewById(R.id.e1)).setText(name);
            form.findViewById(R.id.but).performClick();
        }
        return form;
    }

    /** The finished form's result comes back to the list, which then resumes and loads again. */
    private void returnFrom(SKAddClassificationActivity form) throws Exception {
        waitFor(form::isFinishing);
        // The result is delivered while the list is paused, before it resumes, as on a device, so
        // the reload on resume follows the toast the result triggers.
        categories.pause();
        shadowOf(categories.get()).receiveResult(request, shadowOf(form).getResultCode(), null);
        categories.resume();
    }

    @Test
    public void shopCategoriesListAddAndEditWithTheirToasts() throws Exception {
        // The list starts with three seeded categories, and the first shows the code "编号：01"; the
        // new "烘焙" becomes the fourth row.
        openCategories(3);
        assertEquals("编号：01", text(rows.getChildAt(0), R.id.t2));
        categories.get().findViewById(100).performClick();
        returnFrom(form("烘焙"));
        assertEquals("新建店铺分类成功", latestToast());
        waitFor(() -> rows.getChildCount() == 4 && text(rows.getChildAt(3), R.id.t1).equals("烘焙"));

        action(0, R.id.l2);
        SKAddClassificationActivity edit = form(null);
        // The edit form opens with the row's current name, "美食", before it is renamed.
        assertEquals("美食", text(edit.getWindow().getDecorView(), R.id.e1));
        ((EditText) edit.findViewById(R.id.e1)).setText("烧烤");
        edit.findViewById(R.id.but).performClick();
        returnFrom(edit);
        assertEquals("修改店铺分类成功", latestToast());
        waitFor(() -> text(rows.getChildAt(0), R.id.t1).equals("烧烤"));
    }

    @Test
    public void shopCategoryDeleteRemovesTheRowAndFailuresKeepTheRowAndTheForm() throws Exception {
        openCategories(3);
        action(1, R.id.l1);
        ShadowDialog.getLatestDialog().findViewById(R.id.t3).performClick();
        // Deleting row 1 leaves two rows, with "生鲜" moving up to second.
        waitFor(() -> "删除店铺分类成功".equals(latestToast()) && rows.getChildCount() == 2);
        assertEquals("生鲜", text(rows.getChildAt(1), R.id.t1));

        server.list("shop_categories").remove(0);
        action(0, R.id.l1);
        ShadowDialog.getLatestDialog().findViewById(R.id.t3).performClick();
        waitFor(() -> "删除店铺分类失败".equals(latestToast()));
        // Removing the first server category makes deleting row 0 fail; the adapter still holds
        // two items, which shows the row was kept.
        assertEquals(2, rows.getAdapter().getItemCount());

        categories.get().findViewById(100).performClick();
        // A name of a single space is rejected: a failure toast, the form stays open and l3 stays
        // hidden.
        SKAddClassificationActivity add = form(" ");
        waitFor(() -> "新建店铺分类失败。".equals(latestToast()));
        assertFalse(add.isFinishing());
        assertEquals(View.GONE, add.findViewById(R.id.l3).getVisibility());
    }
}
