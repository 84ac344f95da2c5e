/*
 * Tests the goods list and the goods editor for shop 1. openGoods builds the list, and goods()
 * reads the attached rows of recyclerview2 as "name|status|price" strings. Editor tests either
 * open the intent the list started or build the editor directly. They drive it with fill,
 * pickCategory and the picture helpers, which hand results back through
 * shadowOf(form).receiveResult. Results are checked three ways: the toast, the server's "goods"
 * record found by record(), and the list rows after list.pause().resume() makes the list load
 * again.
 */
package com.valvoro.lxm.skmerchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** All goods of a shop (SKAllClassificationActivity) and the goods editor (SKAddCommodityActivity). */
public class GoodsTest extends AppTest {

    /**
     * The list controller from the latest openGoods or openGoodsAfterwards; tests pause and resume
     * it so the list reflects changes made in the editor.
     */
    private ActivityController<SKAllClassificationActivity> list;

    /** All goods of shop 1 as the shop details screen opens it, its first category's goods shown. */
    private SKAllClassificationActivity openGoods() throws Exception {
        logIn();
        list = Robolectric.buildActivity(SKAllClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKAllClassificationActivity.class)
                        .putExtra("data", "{\"shop_id\":\"1\",\"shop_name\":\"老王烧烤(东门店)\"}")).setup();
        // Waiting for exactly three rows pins the starting state to the seeded first category of
        // shop 1; every test that uses openGoods depends on that count.
        waitFor(() -> goods(list.get()).size() == 3);
        return list.get();
    }

    /** The goods rows, "name|status|price". */
    private static List<String> goods(SKAllClassificationActivity activity) {
        // Idling the main looper first lets pending adapter updates and layout run, so the count
        // and texts reflect the latest data rather than the previous category. Only attached child
        // views are read, so rows that were never laid out would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.recyclerview2);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            texts.add(text(row, R.id.t1) + "|" + text(row, R.id.t2) + "|" + text(row, R.id.t3));
        }
        return texts;
    }

    /**
     * Grants camera and both storage permissions on the application, so later checks pass and the
     * list's add control starts the editor instead of a permission request.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The editor as the goods row icon opens it. */
    private SKAddCommodityActivity openEdit(String goodsId, String name) throws Exception {
        logIn();
        // In these tests, type 1 with a goods_id is the edit case and type 0 is the add case.
        // Waiting until e1 holds the given name shows the stored goods have loaded into the form
        // before the test acts.
        SKAddCommodityActivity form = open(SKAddCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKAddCommodityActivity.class).putExtra("type", 1)
                        .putExtra("goods_id", goodsId).putExtra("shop_id", "1").putExtra("goods_name", name));
        waitFor(() -> name.equals(text(form.getWindow().getDecorView(), R.id.e1)));
        return form;
    }

    private static void fill(SKAddCommodityActivity form, String... values) {
        // Values map by position to e1, e2, e3, e4, e5 and e10, so at least six must be passed or
        // values[i] throws. For example, "30" lands in e3, which the list later shows as the price
        // in "羊排|正常|30".
        int[] ids = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e10};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Chooses a goods category in the editor's picker by tapping its row (not the first, preselected). */
    private static void pickCategory(SKAddCommodityActivity form, int index) throws Exception {
        form.findViewById(R.id.l1).performClick();
        // Tapping l1 should open a GoodsTypePicker. The test waits for it and for its three type
        // rows before tapping, then confirms with t3. Index 1 is read back as "主食" in tv_spfl.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsTypePicker);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView types = (RecyclerView) picker.findViewById(R.id.review);
        waitFor(() -> types.getChildCount() == 3);
        types.getChildAt(index).performClick();
        picker.findViewById(R.id.t3).performClick();
    }

    private static RecyclerView grid(SKAddCommodityActivity form) {
        // Idles first so added or removed pictures are bound before callers count the grid's
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) form.findViewById(R.id.recyclerview);
    }

    /** Taps the add slot and, when the source dialog opens, the album (l1) or camera (l2) row. */
    private static Intent chooseSource(SKAddCommodityActivity form, int source) {
        RecyclerView grid = grid(form);
        // The add slot is the grid's last child. Comparing the latest dialog before and after the
        // tap tells whether the source dialog opened; if it did not, null is returned, which the
        // full-grid test expects.
        Dialog before = ShadowDialog.getLatestDialog();
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img).performClick();
        if (ShadowDialog.getLatestDialog() == before) {
            return null;
        }
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return nextStarted();
    }

    private static void writePicture(OutputStream out) throws Exception {
        // try-with-resources closes the stream, so the 8x8 PNG is fully on disk before the result
        // naming it is delivered.
        try (OutputStream picture = out) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        }
    }

    private static void pickFromAlbum(SKAddCommodityActivity form) throws Exception {
        Intent pick = chooseSource(form, R.id.l1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("album", ".png");
        writePicture(new FileOutputStream(file));
        // The picked picture arrives as the result's data Uri, pointing at a fresh temp file.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Takes a camera shot, or cancels it, with the camera's file (the Uri's skspt.png) written. */
    private static void shoot(SKAddCommodityActivity form, int result) throws Exception {
        cameraReady();
        Intent camera = chooseSource(form, R.id.l2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is written even for RESULT_CANCELED, so the cancel test shows that the form
        // goes by the result code, not by the file existing. The result intent is null, so the
        // picture can only come from this file.
        writePicture(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "skspt.png")));
        shadowOf(form).receiveResult(camera, result, null);
    }

    private static Map<String, Object> record(String name) {
        // A linear search by goods_name that returns the first match, or null when nothing was
        // saved, as aGoodsItemNeedsAPicture asserts.
        for (Map<String, Object> goods : server.list("goods")) {
            if (name.equals(goods.get("goods_name"))) {
                return goods;
            }
        }
        return null;
    }

    @Test
    public void categoryStripListsTheChosenCategorysGoods() throws Exception {
        SKAllClassificationActivity activity = openGoods();
        // Status is the middle column: the third seeded goods item is "下架", the others "正常".
        // Tapping the strip's second child shows its single goods item; the third category has
        // none.
        assertEquals(Arrays.asList("羊肉串|正常|3", "烤鸡翅|正常|6", "烤韭菜|下架|2"), goods(activity));
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerview);
        assertEquals("主食", ((TextView) strip.getChildAt(1)).getText());
        strip.getChildAt(1).performClick();
        waitFor(() -> goods(activity).equals(Arrays.asList("烤馒头|正常|2")));
        strip.getChildAt(2).performClick();
        waitFor(() -> goods(activity).isEmpty());
    }

    @Test
    public void plusAddsGoodsWithAPictureAndTheListShowsThemOnReturn() throws Exception {
        SKAllClassificationActivity activity = openGoods();
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        waitFor(() -> goods(activity).equals(Arrays.asList("烤馒头|正常|2")));
        // With no permissions granted, the first tap only starts a permission request; the second
        // tap, after grant(), starts the editor with type 0.
        activity.findViewById(100).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        grant();
        activity.findViewById(100).performClick();
        Intent add = nextStarted();
        assertEquals(0, add.getIntExtra("type", -1));
        SKAddCommodityActivity form = open(SKAddCommodityActivity.class, add);
        fill(form, "羊排", "G105", "30", "份", "新品", "烤羊排");
        pickCategory(form, 1);
        assertEquals("主食", text(form.getWindow().getDecorView(), R.id.tv_spfl));
        pickFromAlbum(form);
        // Two grid children here are the picked picture plus the add slot.
        waitFor(() -> grid(form).getChildCount() == 2);
        form.findViewById(100).performClick();
        waitFor(form::isFinishing);
        assertEquals("添加成功。", latestToast());
        // The saved record keeps exactly one image entry for the one picked picture.
        assertEquals(1, ((List<?>) record("羊排").get("goods_img")).size());

        // Resuming the list reloads the chosen category, and the new goods item appears after the
        // existing one.
        list.pause().resume();
        waitFor(() -> goods(activity).equals(Arrays.asList("烤馒头|正常|2", "羊排|正常|30")));
    }

    @Test
    public void rowIconEditsGoodsReplacingAPicture() throws Exception {
        // Granting first lets the row icon start the editor straight away; row 0 is goods 101.
        grant();
        SKAllClassificationActivity activity = openGoods();
        ((RecyclerView) activity.findViewById(R.id.recyclerview2)).getChildAt(0).findViewById(R.id.img).performClick();
        Intent edit = nextStarted();
        assertEquals("101", edit.getStringExtra("goods_id"));
        SKAddCommodityActivity form = open(SKAddCommodityActivity.class, edit);
        waitFor(() -> grid(form).getChildCount() == 2);
        View root = form.getWindow().getDecorView();
        assertEquals("羊肉串|3|烤串", text(root, R.id.e1) + "|" + text(root, R.id.e3) + "|" + text(root, R.id.tv_spfl));

        View picture = grid(form).getChildAt(0);
        // The long press reveals img2 on the picture, and tapping it removes the picture, leaving
        // only the add slot.
        picture.findViewById(R.id.img).performLongClick();
        picture.findViewById(R.id.img2).performClick();
        waitFor(() -> grid(form).getChildCount() == 1);
        shoot(form, Activity.RESULT_OK);
        waitFor(() -> grid(form).getChildCount() == 2);
        ((EditText) form.findViewById(R.id.e3)).setText("4");
        form.findViewById(100).performClick();
        waitFor(form::isFinishing);
        assertEquals("修改成功。", latestToast());
        // One image, and not the old "/Uploads/goods101.png", so the shot replaced the removed
        // picture on save.
        List<?> images = (List<?>) record("羊肉串").get("goods_img");
        assertEquals(1, images.size());
        assertFalse(images.contains("/Uploads/goods101.png"));

        list.pause().resume();
        waitFor(() -> goods(activity).get(0).equals("羊肉串|正常|4"));
    }

    @Test
    public void deletesTheGoodsItemAfterConfirming() throws Exception {
        SKAddCommodityActivity form = openEdit("103", "烤韭菜");
        form.findViewById(R.id.but).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the goods item in t1, and t3 confirms.
        assertEquals("确定要删除  烤韭菜？", text(confirm.getWindow().getDecorView(), R.id.t1));
        confirm.findViewById(R.id.t3).performClick();
        waitFor(form::isFinishing);
        assertEquals("删除成功。", latestToast());
        // A fresh list is built because this test never opened one, and the deleted goods item 103
        // is gone from the first category.
        assertEquals(Arrays.asList("羊肉串|正常|3", "烤鸡翅|正常|6"), goods(openGoodsAfterwards()));
    }

    private SKAllClassificationActivity openGoodsAfterwards() throws Exception {
        // Login already happened in openEdit; the data here carries only shop_id, and two rows are
        // expected once 103 is deleted.
        list = Robolectric.buildActivity(SKAllClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKAllClassificationActivity.class)
                        .putExtra("data", "{\"shop_id\":\"1\"}")).setup();
        waitFor(() -> goods(list.get()).size() == 2);
        return list.get();
    }

    @Test
    public void aGoodsItemNeedsAPicture() throws Exception {
        // This form has no type or goods_id extra. Every field and a category are set, but there
        // is no picture, so save is refused with a toast, the form stays open and no record
        // exists.
        logIn();
        SKAddCommodityActivity form = open(SKAddCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKAddCommodityActivity.class).putExtra("shop_id", "1"));
        fill(form, "羊排", "G105", "30", "份", "新品", "烤羊排");
        pickCategory(form, 1);
        form.findViewById(100).performClick();
        assertEquals("商品信息不完整", latestToast());
        assertFalse(form.isFinishing());
        assertNull(record("羊排"));
    }

    @Test
    public void offSwitchesOfALoadedItemHideTheirPanelsUntilSwitchedOn() throws Exception {
        SKAddCommodityActivity form = openEdit("103", "烤韭菜");
        // Goods 103 is stored off the shelf, so open1's label reads "下架". Only open11 is visible,
        // while open12 to open14 stay hidden until their switch is on; tapping open3 selects it
        // and shows open12.
        assertEquals("下架", ((TextView) ((LinearLayout) form.findViewById(R.id.open1)).getChildAt(0)).getText());
        assertEquals(View.VISIBLE, form.findViewById(R.id.open11).getVisibility());
        for (int panel : new int[]{R.id.open12, R.id.open13, R.id.open14}) {
            assertEquals(View.GONE, form.findViewById(panel).getVisibility());
        }
        form.findViewById(R.id.open3).performClick();
        assertTrue(form.findViewById(R.id.open3).isSelected());
        assertEquals(View.VISIBLE, form.findViewById(R.id.open12).getVisibility());
    }

    @Test
    public void aCancelledShotAddsNothingAndFivePicturesCloseTheAddSlot() throws Exception {
        logIn();
        SKAddCommodityActivity form = open(SKAddCommodityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SKAddCommodityActivity.class).putExtra("shop_id", "1"));
        shoot(form, Activity.RESULT_CANCELED);
        // A cancelled shot leaves just the add slot.
        assertEquals(1, grid(form).getChildCount());
        for (int i = 1; i <= 5; i++) {
            pickFromAlbum(form);
            int count = i + 1;
            // A copy of i that is effectively final, for the lambda; after the fifth pick the grid
            // has six children.
            waitFor(() -> grid(form).getChildCount() == count);
        }
        Dialog last = ShadowDialog.getLatestDialog();
        // Once five pictures are in, tapping the last child opens no source dialog, so
        // chooseSource returns null and the latest dialog is unchanged.
        assertNull(chooseSource(form, R.id.l1));
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
