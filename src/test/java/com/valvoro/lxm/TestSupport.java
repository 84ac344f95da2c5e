package com.valvoro.lxm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoro.lxm.skmerchant.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared helpers of the tests: waiting on the app's worker threads, and the custom toast's text. */
public class TestSupport {

    /**
     * Runs the main looper and its clock until the condition holds (the requests answer on worker
     * threads, and the image loader's threads deliver on a short delay).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            idle(10);
        }
    }

    /** Starts the app as the system does: the activity that the manifest names as launcher. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> type = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), launch).setup().get();
    }

    /** Runs the main looper's clock on by ms: posted work, animations, layout. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the views with these ids under parent, joined with spaces. */
    public static String texts(View parent, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            joined.append(joined.length() == 0 ? "" : " ").append(((TextView) parent.findViewById(id)).getText());
        }
        return joined.toString();
    }

    /** The row at the list's adapter position, scrolled into view. */
    public static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the action button with this label on an order card. */
    public static void click(View card, String button) {
        ViewGroup row = (ViewGroup) ((ViewGroup) card.findViewById(R.id.menu2)).getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((TextView) row.getChildAt(i)).getText().toString().equals(button)) {
                row.getChildAt(i).performClick();
            }
        }
    }

    /** Flings the list to its last row and lets it settle, idle at its bottom. */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }
}
