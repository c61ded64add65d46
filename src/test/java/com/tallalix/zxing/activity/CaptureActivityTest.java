/*
 * Drives CaptureActivity under Robolectric with synthetic camera frames. setUp grants the camera
 * permission and builds the activity. It then fires surfaceCreated by hand so the activity opens
 * the camera, and reads back the private camera field. Each test pushes an NV21 frame through the
 * shadow camera's preview callback. It then checks whether the activity finished with the decoded
 * text as its result.
 */
package com.tallalix.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tallalix.zxing.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** The scanner under Robolectric: ShadowCamera stands in for the back camera and is fed NV21 frames. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static final String TEXT = "134567890123456789";

    private ActivityController<CaptureActivity> controller;
    private CaptureActivity activity;
    private Camera camera;

    @Before
    public void setUp() {
        // Granted before setup(), so the whole lifecycle runs with CAMERA already held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        activity = controller.get();
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so every callback registered on the fake holder is
        // invoked here with the preview's holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the activity's private field named "camera" by reflection; renaming that field
        // breaks every test.
        camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    /** An NV21 preview frame: the luminance of a QR code (or a plain white frame), then a neutral UV plane. */
    private byte[] frame(String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes. For example,
        // a 640x480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            // Centres the code in the frame. For 640x480 that gives left 170 and top 90. The
            // preview must be at least 300 pixels in each dimension, or the indices below fall
            // outside the array.
            int left = (w - matrix.getWidth()) / 2, top = (h - matrix.getHeight()) / 2;
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Dark modules become luminance 0 on the white background; chroma stays
                    // neutral, so the frame is a pure grey image.
                    if (matrix.get(x, y)) nv21[(top + y) * w + left + x] = 0;
                }
            }
        }
        return nv21;
    }

    private ShadowCamera shadowCamera() {
        return shadowOf(camera);
    }

    @Test
    public void qrFrameReturnsContent() throws Exception {
        shadowCamera().invokePreviewCallback(frame(TEXT));
        // Runs whatever the decode posted to the main looper, such as setting the result and
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(TEXT, shadowOf(activity).getResultIntent().getExtras().getString("content"));

        // Taking the activity through to destroy must release the camera.
        controller.pause().stop().destroy();
        assertTrue(shadowCamera().isReleased());
    }

    @Test
    public void blankFrameKeepsScanning() throws Exception {
        shadowCamera().invokePreviewCallback(frame(null));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // RESULT_CANCELED is what an activity reports when no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // the next frame is still decoded
        shadowCamera().invokePreviewCallback(frame(TEXT));
        assertTrue(activity.isFinishing());
        assertEquals(TEXT, shadowOf(activity).getResultIntent().getStringExtra("content"));
    }
}
