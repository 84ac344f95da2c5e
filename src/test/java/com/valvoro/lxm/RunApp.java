/*
 * Runs one Robolectric test, Screen.show, through JUnitCore against a MerchantServer started in
 * this process. The system property must be set before the test runs, because SKApplication reads
 * it in onCreate. The process exit code is the number of test failures.
 */
package com.valvoro.lxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import merchantserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's run command: starts the stand-in merchant server on this machine, points the app
 * at it (skmerchant.server) and starts the app in its host, Robolectric, through the manifest's
 * launcher activity; then saves what the screen shows as target/screen.png and prints its texts.
 */
public class RunApp {

    public static void main(String[] args) throws Exception {
        // The port is the first argument, or 8080 when none is given.
        MerchantServer server = new MerchantServer().start(Integer.parseInt(args.length > 0 ? args[0] : "8080"));
        System.setProperty("skmerchant.server", "http://127.0.0.1:" + server.port());
        System.out.println("merchant server on http://127.0.0.1:" + server.port());
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(Screen.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        server.stop();
        // An exit status of 0 means the screen was captured and its texts printed.
        System.exit(failures);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {

        @Test
        public void show() throws Exception {
            Activity activity = TestSupport.launch();
            // Three hundred rounds of a 10 ms sleep plus a looper idle give the worker-thread
            // requests about three seconds to post their results before the capture.
            for (int i = 0; i < 300; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            // The decor view is measured and laid out at exactly 720x1280, the design size that
            // scaleSize scales from. It is then drawn into a bitmap of the same size.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + activity.getClass().getSimpleName() + " -> target/screen.png");
            for (String text : TestSupport.texts(screen)) {
                System.out.println("text: " + text);
            }
        }
    }
}
