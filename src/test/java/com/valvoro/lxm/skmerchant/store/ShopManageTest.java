/*
 * Tests the shop management menu and the screens it opens. openFor starts each screen with
 * ShopDetailsTest.SHOP1, and shop1() and images() read the first server shop record to check what
 * was saved. Most tests load a screen, change controls, call save with the expected toast, then
 * open a new instance and check that the state reads back. The picture tests share pictures and
 * grid: choose() returns the intent the chooser started, and picture() copies a seeded upload into
 * the file the result points to.
 */
package com.valvoro.lxm.skmerchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.skmerchant.R;
import com.valvoro.lxm.util.own.ListPickerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

/** The shop management menu and the screens it opens: settings and pictures. */
public class ShopManageTest extends AppTest {

    private static <T extends Activity> T openFor(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", ShopDetailsTest.SHOP1));
    }

    /**
     * Tests that remove index 0 from "shops" make the next save or update fail.
     */
    private static Map<String, Object> shop1() {
        return server.list("shops").get(0);
    }

    /**
     * Reads the current text as a String; an id that is not a TextView throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void save(Activity activity, String toast) throws Exception {
        activity.findViewById(100).performClick();
        // A different toast leaves this wait unmet rather than failing an assertion at once.
        waitFor(() -> toast.equals(latestToast()));
    }

    @Test
    public void menuOpensEachScreenAndThePicturesOnlyWithCameraAndStorage() throws Exception {
        logIn();
        SKStoreManageActivity menu = openFor(SKStoreManageActivity.class);
        int[] rows = {R.id.l1, R.id.l2, R.id.l3, R.id.l4};
        Class<?>[] screens = {SKStoreBaseInfoActivity.class, SKStoreBusinessInfoActivity.class,
                SKStoreShowActivity.class, SKStorePayWayActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        menu.findViewById(R.id.l5).performClick();
        // Without permissions, l5 first requests CAMERA, and the intent it starts has no
        // component; after granting, it opens the pictures screen with SHOP1.
        assertEquals(Manifest.permission.CAMERA, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, nextStarted().getComponent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        menu.findViewById(R.id.l5).performClick();
        Intent pictures = nextStarted();
        assertEquals(SKStorePictureActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(ShopDetailsTest.SHOP1, pictures.getStringExtra("data"));
    }

    /** Taps the row, checks its picker's title, taps the option at index and confirms. */
    private static void pick(Activity activity, int row, String title, int index) throws Exception {
        activity.findViewById(row).performClick();
        // Checking isShowing keeps a second call from acting on the picker an earlier call left as
        // the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListPickerDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) picker.findViewById(R.id.t2)).getText().toString());
        RecyclerView options = (RecyclerView) picker.findViewById(R.id.review);
        // Waits for the option row at index to be attached before tapping it.
        waitFor(() -> options.getChildCount() > index);
        options.getChildAt(index).performClick();
        picker.findViewById(R.id.t3).performClick();
    }

    @Test
    public void baseInfoLoadsPicksCategoryAndIndustryAndSaves() throws Exception {
        logIn();
        SKStoreBaseInfoActivity info = openFor(SKStoreBaseInfoActivity.class);
        waitFor(() -> text(info, R.id.tv2).equals("餐饮"));
        // Index 2 picks the third option in each picker; after reopening, they read back as "生鲜"
        // and "水果".
        pick(info, R.id.l1, "店铺分类", 2);
        pick(info, R.id.l2, "行业类型", 2);
        ((EditText) info.findViewById(R.id.e4)).setText("东大街14号");
        save(info, "修改信息成功。");

        SKStoreBaseInfoActivity again = openFor(SKStoreBaseInfoActivity.class);
        waitFor(() -> text(again, R.id.tv2).equals("水果"));
        assertEquals("生鲜", text(again, R.id.tv1));
        assertEquals("东大街14号", text(again, R.id.e4));
    }

    @Test
    public void businessInfoSavesSwitchesWeekdaysAndTimesAndShowsThemAgain() throws Exception {
        logIn();
        SKStoreBusinessInfoActivity info = openFor(SKStoreBusinessInfoActivity.class);
        // The seeded business time is "09:00 - 14:00"; the closed-tip editor is hidden while the
        // shop is open.
        waitFor(() -> text(info, R.id.tv1).equals("09:00 - 14:00"));
        assertEquals(View.GONE, info.shopCloseTipsEdit.getVisibility());
        info.shopStatusLayout.performClick();
        assertEquals(View.VISIBLE, info.shopCloseTipsEdit.getVisibility());
        info.distributionLayout.performClick();
        info.pickupLayout.performClick();

        info.openWeekLayout.performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        week.findViewById(R.id.tv1).performClick();
        week.findViewById(R.id.tv3).performClick();
        week.findViewById(R.id.but).performClick();
        // Weekdays tv1 and tv3 are joined as "一、三" in tv.
        assertEquals("一、三", text(info, R.id.tv));

        info.businessTime2Layout.performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        TimePicker start = (TimePicker) times.findViewById(R.id.timepicker);
        TimePicker end = (TimePicker) times.findViewById(R.id.timepicker2);
        start.setHour(8);
        start.setMinute(5);
        end.setHour(21);
        end.setMinute(30);
        times.findViewById(R.id.but).performClick();
        // Hours and minutes are zero-padded, so 8:05 shows as "08:05".
        assertEquals("08:05 - 21:30", text(info, R.id.tv2));

        save(info, "修改营业信息成功");

        SKStoreBusinessInfoActivity again = openFor(SKStoreBusinessInfoActivity.class);
        waitFor(() -> text(again, R.id.tv2).equals("08:05 - 21:30"));
        assertEquals("一、三", text(again, R.id.tv));
        assertFalse(again.shopStatusLayout.isSelected() || again.distributionLayout.isSelected());
        // Shop status and delivery were toggled off and stay off; pickup and WeChat ordering read
        // back as on.
        assertTrue(again.pickupLayout.isSelected() && again.wxOrderLayout.isSelected());
    }

    @Test
    public void displayAndNoticesSaveAndShowAgain() throws Exception {
        logIn();
        SKStoreShowActivity show = openFor(SKStoreShowActivity.class);
        // l2 is selected at first. Tapping l3 selects it, and after reopening l2 is no longer
        // selected.
        waitFor(() -> show.l2.isSelected());
        show.open.performClick();
        show.l3.performClick();
        show.e1.setText("周末八折");
        save(show, "修改成功");

        SKStoreShowActivity again = openFor(SKStoreShowActivity.class);
        waitFor(() -> again.l3.isSelected());
        assertFalse(again.open.isSelected() || again.l2.isSelected());
        assertEquals("周末八折", again.e1.getText().toString());
    }

    @Test
    public void payWaysSaveAndShowAgain() throws Exception {
        logIn();
        SKStorePayWayActivity pay = openFor(SKStorePayWayActivity.class);
        waitFor(() -> pay.open.isSelected());
        pay.l3.performClick();
        pay.open.performClick();
        pay.open2.performClick();
        pay.open4.performClick();
        save(pay, "修改成功。");

        SKStorePayWayActivity again = openFor(SKStorePayWayActivity.class);
        waitFor(() -> again.open2.isSelected());
        assertFalse(again.open.isSelected() || again.open4.isSelected());
        // Starting with open selected, the taps leave open2 and open3 selected and open and open4
        // off after reopening.
        assertTrue(again.open3.isSelected());
    }

    @Test
    public void deliveryFeeSavesAndShowsAgainAndAFailedSaveSaysSo() throws Exception {
        logIn();
        SKStoreWaiSongFeiActivity fee = openFor(SKStoreWaiSongFeiActivity.class);
        waitFor(() -> fee.l2.isSelected());
        fee.e1.setText("30");
        fee.open.performClick();
        fee.l3.performClick();
        save(fee, "修改成功。");

        SKStoreWaiSongFeiActivity again = openFor(SKStoreWaiSongFeiActivity.class);
        waitFor(() -> again.l3.isSelected());
        assertTrue(again.open.isSelected());
        assertEquals("30", again.e1.getText().toString());

        // With the shop record removed, the same save reports failure.
        server.list("shops").remove(0);
        save(again, "修改失败。");
    }

    private SKStorePictureActivity pictures;
    /**
     * The pictures screen and its grid, set by openPictures for the two picture tests.
     */
    private RecyclerView grid;

    private void openPictures() throws Exception {
        logIn();
        pictures = openFor(SKStorePictureActivity.class);
        grid = (RecyclerView) pictures.findViewById(R.id.recyclerview);
        // The seeded starting grid has two children.
        waitFor(() -> grid.getChildCount() == 2);
    }

    /** Taps the trailing add slot and the chooser's album (l1) or camera (l2) row. */
    private Intent choose(int source) {
        // The last child is the add slot; the intent returned is the one the chosen row started
        // for a result.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(pictures).getNextStartedActivityForResult().intent;
    }

    /** A seeded image of the stand-in server as the device's picture file. */
    private static File picture(File file) throws Exception {
        // Creates the target's parent directories so the copy can succeed; REPLACE_EXISTING
        // overwrites a file left by an earlier test. The source is read from under the
        // merchantserver.home property, or its default.
        file.getParentFile().mkdirs();
        Files.copy(Paths.get(System.getProperty("merchantserver.home", "stubs/server"), "uploads", "shop2.png"),
                file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @SuppressWarnings("unchecked")
    private static List<String> images() {
        return (List<String>) shop1().get("img_list");
    }

    @Test
    public void albumPictureAndLongPressDeleteSaveAndTheGridShowsTheServersPictures() throws Exception {
        openPictures();
        Intent album = choose(R.id.l1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        shadowOf(pictures).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The album picture adds a third child; the long press then removes the first picture.
        waitFor(() -> grid.getChildCount() == 3);
        View first = grid.getChildAt(0);
        first.findViewById(R.id.img).performLongClick();
        first.findViewById(R.id.img2).performClick();
        waitFor(() -> grid.getChildCount() == 2);

        pictures.findViewById(100).performClick();
        // One save reports both the deletion and the addition.
        waitFor(() -> ShadowToast.showedCustomToast("删除成功", R.id.tv) && ShadowToast.showedCustomToast("添加成功", R.id.tv));
        assertEquals(1, images().size());
        // The single remaining server image also becomes shop_img.
        assertEquals(images().get(0), shop1().get("shop_img"));
        waitFor(() -> pictures.lists.size() == 2 && images().get(0).equals(pictures.lists.get(0)));
        // The screen reloads its lists from the server, with the server's image first, and binds
        // its adapter to the grid again.
        waitFor(() -> grid.getAdapter() == pictures.adapter && grid.getChildCount() == 2);
    }

    @Test
    public void cameraPictureIsAddedOnlyWhenTakenAndUploadsOnSave() throws Exception {
        openPictures();
        cameraReady();
        // The camera result carries no data, so the picture file is written before the chooser is
        // tapped.
        picture(new File(Environment.getExternalStorageDirectory(), "skspt.png"));
        Intent camera = choose(R.id.l2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(pictures).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled shot adds no item.
        assertEquals(2, grid.getAdapter().getItemCount());

        shadowOf(pictures).receiveResult(choose(R.id.l2), Activity.RESULT_OK, null);
        assertEquals(3, grid.getAdapter().getItemCount());
        pictures.findViewById(100).performClick();
        waitFor(() -> ShadowToast.showedCustomToast("添加成功", R.id.tv));
        // After the upload, the server holds the seeded picture plus the new shot.
        assertEquals(2, images().size());
    }
}
