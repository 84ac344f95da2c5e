// Stand-in for the device camera that the scan screen (com.valvoro.lxm.ZXing.android.
// CaptureActivity) would preview and take frames from, which cannot be had here: its one frame is
// the image file named by the Java system property skmerchant.camera.frame, read as ARGB pixels.
package com.standin.camera;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CameraFrame {

    public static final String FRAME_PROPERTY = "skmerchant.camera.frame";

    public final int width;
    public final int height;
    /** Row by row, one ARGB int per pixel. */
    public final int[] pixels;

    CameraFrame(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** The current frame, or null when the property is unset or its file is no readable image. */
    public static CameraFrame take() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return null;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            return new CameraFrame(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        } catch (IOException e) {
            return null;
        }
    }
}
