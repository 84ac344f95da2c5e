/*
 * Tests the group-buying list, its write-off screen and the QR code screen. The camera image is
 * read from a PNG file whose path is held in the system property "skmerchant.camera.frame". frame
 * writes a bitmap to such a file, and noCameraFrame clears the property after each test. scan taps
 * a view, builds the CaptureActivity that view started and returns that activity's result code and
 * intent to the screen, so every decode goes through CaptureActivity. Write-off tests reach their
 * screen through openWriteOff, which taps view 100 on the list screen and opens the intent it
 * started.
 */
package com.valvoro.lxm.skmerchant.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvoro.lxm.AppTest;
import com.valvoro.lxm.ZXing.android.CaptureActivity;
import com.valvoro.lxm.ZXing.encoding.QrCodeEncoder;
import com.valvoro.lxm.skmerchant.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Group buying and the QR screen (their tiles): the tabs, the write-off, and QR codes through the scanner. */
public class GroupBuyingTest extends AppTest {

    @After
    public void noCameraFrame() {
        // System properties are shared by the whole JVM, so clearing this one keeps a frame from
        // one test out of the next.
        System.clearProperty("skmerchant.camera.frame");
    }

    @Test
    public void threeTabsShowTheRowsTheCodeFills() throws Exception {
        SKGroupBuyingActivity screen = open(SKGroupBuyingActivity.class);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_FindFragment_title);
        // The three tab titles are concatenated so one assertion checks all three in order.
        assertEquals("未使用已使用已退款", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_FindFragment_pager);
        // Rows on the first tab, bound by GroupBuyingAdapter, hide their isUse view.
        assertEquals(View.GONE, page(pager, GroupBuyingAdapter.class).getChildAt(0).findViewById(R.id.isUse).getVisibility());
        pager.setCurrentItem(2);
        View refunded = page(pager, GroupBuyingRefundAdapter.class).getChildAt(0);
        assertEquals("退款原因 顾客主动取消", text(refunded, R.id.tv6) + " " + text(refunded, R.id.tv7));
    }

    @Test
    public void writeOffPicksAStoreAndShowsAScannedCode() throws Exception {
        SKGroupBuyingHeXiaoActivity writeOff = openWriteOff();
        writeOff.findViewById(R.id.l1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Idling 100 ms lets the picker's list lay out its rows before the fourth option is
        // clicked and confirmed with t3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) picker.findViewById(R.id.review)).getChildAt(3).performClick();
        picker.findViewById(R.id.t3).performClick();
        assertEquals("店铺3", text(writeOff.getWindow().getDecorView(), R.id.tv));

        // The QR image of the code becomes the next camera frame, so the scanner started below
        // decodes that text and the screen shows it in a toast.
        frame(QrCodeEncoder.encode("TG-2026-0042"));
        // Granting the camera first makes the tap on tv1 start the scanner directly instead of a
        // permission request.
        shadowOf(writeOff.getApplication()).grantPermissions("android.permission.CAMERA");
        scan(writeOff, R.id.tv1);
        assertEquals("扫描结果：TG-2026-0042", latestToast());
    }

    @Test
    public void theScannerOpensOnlyOnceTheCameraIsGranted() throws Exception {
        SKGroupBuyingHeXiaoActivity writeOff = openWriteOff();
        writeOff.findViewById(R.id.tv1).performClick();
        // Without the permission, the tap starts only the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(writeOff).getNextStartedActivityForResult().intent.getAction());
        String[] camera = {"android.permission.CAMERA"};
        // A denial starts nothing; only a grant with the same request code 0 goes on to start
        // CaptureActivity.
        writeOff.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(writeOff).getNextStartedActivityForResult());
        writeOff.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(writeOff).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aTypedCodeShowsTheResultScreenAsTheCodeDecides() throws Exception {
        SKGroupBuyingHeXiaoActivity writeOff = openWriteOff();
        // The second code carries spaces, and the started intent must hold it trimmed.
        for (String code : new String[]{"123456", " 654321 "}) {
            writeOff.findViewById(R.id.tv2).performClick();
            Dialog typing = ShadowDialog.getLatestDialog();
            ((EditText) typing.findViewById(R.id.edit)).setText(code);
            typing.findViewById(R.id.but).performClick();
            Intent started = nextStarted();
            assertEquals(code.trim(), started.getStringExtra("code"));
            SKHandHeXiaoResultActivity result = open(SKHandHeXiaoResultActivity.class, started);
            // VISIBLE + GONE − success gives the other value. For example, with "123456", success
            // is VISIBLE (0) and the other is 0 + 8 − 0 = 8, GONE, so exactly one of l1 and l2 is
            // visible.
            int success = code.equals("123456") ? View.VISIBLE : View.GONE;
            assertEquals(success + " " + (View.VISIBLE + View.GONE - success),
                    result.findViewById(R.id.l1).getVisibility() + " " + result.findViewById(R.id.l2).getVisibility());
        }
    }

    @Test
    public void theQrScreenDrawsTypedTextThatScansBack() throws Exception {
        SKScanTheQRCodeActivity screen = open(SKScanTheQRCodeActivity.class);
        ((EditText) screen.findViewById(R.id.edit)).setText("店内扫码 No.42");
        screen.findViewById(R.id.but2).performClick();
        // The bitmap the screen drew into img becomes the camera frame, so scanning it must return
        // the typed text, spaces and non-ASCII characters included.
        frame(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap());
        scan(screen, R.id.but1);
        assertEquals("店内扫码 No.42", text(screen.getWindow().getDecorView(), R.id.tv));
        // A blank 50×50 bitmap holds no code, and tv keeping the earlier text shows that a failed
        // scan leaves it unchanged.
        frame(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        scan(screen, R.id.but1);
        assertEquals("店内扫码 No.42", text(screen.getWindow().getDecorView(), R.id.tv));
    }

    private SKGroupBuyingHeXiaoActivity openWriteOff() {
        SKGroupBuyingActivity screen = open(SKGroupBuyingActivity.class);
        screen.findViewById(100).performClick();
        return open(SKGroupBuyingHeXiaoActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);
    }

    /** Taps the scan view and hands the scanner's answer back, as the system does. */
    private static void scan(Activity screen, int scanView) {
        screen.findViewById(scanView).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The result is read right after setup(), so CaptureActivity must decode the frame and set
        // its result within its create, start and resume calls.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        shadowOf(screen).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Puts the bitmap before the camera stand-in. */
    private static void frame(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies the bitmap as ARGB ints with a row stride of w, and setRGB with the
        // same stride rebuilds the same image for ImageIO to write as PNG.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        File file = File.createTempFile("frame", ".png");
        ImageIO.write(image, "png", file);
        System.setProperty("skmerchant.camera.frame", file.getPath());
    }

    private static RecyclerView page(ViewPager pager, Class<?> adapter) {
        // Idling lets the pager create its pages; the pager only holds pages it has created, so
        // the method returns null when no page's list uses the given adapter class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        return null;
    }
}
