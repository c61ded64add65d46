/*
 * Opens the default camera on resume once camera permission is held, starts a preview onto the
 * layout's SurfaceView, and decodes preview frames one at a time with ZXing. The camera field and
 * the hasSurface flag must both be set before startPreview can run, so whichever of onResume or
 * surfaceCreated runs second calls it. Each frame asks for the next by re-arming a one-shot
 * callback, so only one frame is decoded at a time. A decoded code puts its text in extra
 * "content", sets RESULT_OK and finishes. onPause releases the camera, so each resume opens it
 * again.
 */
package com.tallalix.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tallalix.zxing.R;

import java.io.IOException;
import java.util.List;

/**
 * 扫码界面：用后置摄像头预览，逐帧识别二维码/条码，
 * 识别成功后以 RESULT_OK 返回，内容放在 extra "content" 中。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code that onRequestPermissionsResult matches to tell this request apart from others.
     */
    private static final int REQUEST_CAMERA = 1;

    private SurfaceHolder holder;
    /**
     * Set and cleared by the surface callbacks; onResume reads it to decide whether to start the
     * preview now or leave it to surfaceCreated.
     */
    private boolean hasSurface;
    private Camera camera;
    private Camera.Size previewSize;
    /**
     * One reader is reused for every frame and reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = (SurfaceView) findViewById(R.id.capture_preview);
        holder = preview.getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 23+ without the permission this only asks and returns; a grant is not handled in
        // onRequestPermissionsResult, so the camera is opened by a later onResume.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // if there is none; it throws RuntimeException if the camera cannot be opened, which
            // is treated the same as null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            // 没有可用的后置摄像头
            finish();
            return;
        }
        // Continuous-picture focus is set only when the device lists it, since setParameters
        // throws on unsupported values.
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Read back after setParameters; onPreviewFrame needs this width and height to read the
        // frame bytes.
        previewSize = camera.getParameters().getPreviewSize();
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or empty results from a cancelled request, closes the screen; a grant does
        // nothing here.
        if (requestCode == REQUEST_CAMERA
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while paused; onDestroy can call releaseCamera again
        // because it returns at once when camera is null.
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // If onResume already opened the camera, the preview starts now; otherwise onResume starts
        // it once the camera is open.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is not stopped here; onPause releases the camera.
        hasSurface = false;
    }

    /**
     * Needs a non-null camera and a live surface; the display must be attached before startPreview
     * or no frames are drawn.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            finish();
            return;
        }
        camera.startPreview();
        // A one-shot callback delivers a single frame and then unregisters, so onPreviewFrame must
        // re-arm it after a miss.
        camera.setOneShotPreviewCallback(this);
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clearing the callback before stop and release, then nulling the field, makes any
            // frame that still arrives return early in onPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 预览帧为 NV21，取其亮度平面整帧识别；识别不到就等下一帧。 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops a frame delivered after release or while the activity is closing.
        if (this.camera == null || isFinishing()) {
            return;
        }
        int width = previewSize.width;
        int height = previewSize.height;
        // In NV21 the Y plane is the first width*height bytes, so the whole frame is read from
        // offset 0,0 without mirroring; for 1280x720 that is the first 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧没有可识别的码
        } finally {
            // Reset runs in finally so reader state is cleared whether decode returned or threw.
            reader.reset();
        }
        if (result == null) {
            // Nothing found in this frame: ask for exactly one more.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
