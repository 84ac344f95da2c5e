package com.valvoro.lxm.util.own;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Image, permission, switch and weekday-picker helpers shared by the screens.
 */
public class CommonUtils {

    /** PNG bytes of the bitmap, as the upload parts send it. */
    public static byte[] encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Flips the switch's selection and slides its first child over ms: off moves it from 0 to
     * -50dp, on from -50dp back to 0. The background goes corner5 when on and corner6 when off,
     * and label, unless null, is toasted.
     */
    public static void toggleSwitch(LinearLayout view, String label, long ms) {
        Context context = view.getContext();
        float offset = -50 * context.getResources().getDisplayMetrics().density;
        boolean on = !view.isSelected();
        view.setSelected(on);
        ObjectAnimator.ofFloat(view.getChildAt(0), "translationX", on ? offset : 0, on ? 0 : offset)
                .setDuration(ms).start();
        view.setBackgroundDrawable(context.getResources().getDrawable(on ? R.drawable.corner5 : R.drawable.corner6));
        if (label != null) {
            UiHelper.makeToast(context, label).show();
        }
    }

    /** Asks for the permission when it is missing; true when it had to ask. */
    public static boolean requestPermissionIfMissing(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission}, 0);
            return true;
        }
        return false;
    }

    /** File path of a gallery Uri: the media store's data column, else the Uri's own path. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String path = uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /** The rotation that the file's EXIF orientation asks for, in degrees. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }

    /**
     * Opens the weekday picker; its confirm button writes the chosen days into result.
     */
    public static void showWeekPicker(Activity activity, TextView result) {
        Dialog dialog = UiHelper.createDialog(activity, R.layout.layout_week_picker, null);
        ImageView selectAll = (ImageView) dialog.findViewById(R.id.img);
        Button confirm = (Button) dialog.findViewById(R.id.but);
        int[] ids = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};
        TextView[] days = new TextView[7];
        for (int i = 0; i < 7; i++) {
            days[i] = (TextView) dialog.findViewById(ids[i]);
        }
        WeekdaySelectListener listener = new WeekdaySelectListener(days[0], days[1], days[2], days[3], days[4],
                days[5], days[6], selectAll, activity, confirm, result, dialog);
        for (TextView day : days) {
            day.setOnClickListener(listener);
        }
        selectAll.setOnClickListener(listener);
        confirm.setOnClickListener(listener);
        dialog.show();
    }
}
