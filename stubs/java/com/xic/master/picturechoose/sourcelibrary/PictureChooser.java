// Stand-in for the picturechoose library (com.xic.master.picturechoose, not served by any registry):
// picks a picture from the camera (ACTION_IMAGE_CAPTURE; the picture returned in the result's
// "data" extra) or the gallery (ACTION_GET_CONTENT), optionally crops it to the aspect ratio
// (centred) and compresses it, and hands the file paths to the listener on a background thread.
// The result comes back through a headless child fragment added to the caller's fragment.
package com.xic.master.picturechoose.sourcelibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The setters only store options, so they must run before execute, which reuses the tagged
 * ResultFragment or adds one with commitNow so that it exists before it starts the picker. The
 * listener is read when the result arrives. On the background thread, senFile first gets a
 * quality-100 JPEG; then, if compression is on, compressorSuccess gets the scaled copy. Both files
 * go in the external cache directory, or in the internal one when that is null, and are named
 * after the camera picture name.
 */
public class PictureChooser {
    private static final String TAG = "PictureChooser";
    private static final int MAX_DECODE_SIZE = 2048;

    public enum PictureFrom {
        CAMERA, GALLERY
    }

    public interface OnPicturePickListener {
        /** 选到（并按需裁剪）的图片文件 */
        void senFile(String filePath);

        /** 压缩后的图片文件（开启压缩时） */
        void compressorSuccess(String filePath);
    }

    private final Fragment mFragment;
    private PictureFrom mPictureFrom = PictureFrom.GALLERY;
    private String mCameraPicName = "picture.jpg";
    private boolean mClip;
    private int mAspectX, mAspectY, mOutputX, mOutputY;
    private boolean mCompress;
    private int mMaxKb, mCompressWidth, mCompressHeight;
    private OnPicturePickListener mListener;

    public PictureChooser(Fragment fragment) {
        mFragment = fragment;
    }

    public void setCameraPicName(String name) {
        mCameraPicName = name;
    }

    public void setIsClip(boolean clip, int aspectX, int aspectY, int outputX, int outputY) {
        mClip = clip;
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
    }

    public void setIsCompressor(boolean compress, int maxKb, int width, int height) {
        mCompress = compress;
        mMaxKb = maxKb;
        mCompressWidth = width;
        mCompressHeight = height;
    }

    public void setmPictureFrom(PictureFrom from) {
        mPictureFrom = from;
    }

    public void execute(OnPicturePickListener listener) {
        mListener = listener;
        FragmentManager fm = mFragment.getChildFragmentManager();
        ResultFragment resultFragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (resultFragment == null) {
            resultFragment = new ResultFragment();
            fm.beginTransaction().add(resultFragment, TAG).commitNow();
        }
        resultFragment.mChooser = this;
        Intent intent;
        if (mPictureFrom == PictureFrom.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            resultFragment.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    void onResult(Context context, int resultCode, final Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || mListener == null) return;
        final Context appContext = context.getApplicationContext();
        final OnPicturePickListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    process(appContext, data, listener);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void process(Context context, Intent data, OnPicturePickListener listener) throws IOException {
        Bitmap bitmap = mPictureFrom == PictureFrom.CAMERA ? cameraBitmap(data) : decode(context, data.getData());
        if (bitmap == null) return;
        if (mClip && mAspectX > 0 && mAspectY > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = w, ch = h;
            if ((long) w * mAspectY > (long) h * mAspectX) cw = h * mAspectX / mAspectY;
            else ch = w * mAspectY / mAspectX;
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            if (mOutputX > 0 && mOutputY > 0) bitmap = Bitmap.createScaledBitmap(bitmap, mOutputX, mOutputY, true);
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, mCameraPicName);
        write(file, toJpeg(bitmap, 100));
        listener.senFile(file.getAbsolutePath());
        if (!mCompress) return;
        float scale = 1f;
        if (mCompressWidth > 0 && mCompressHeight > 0) {
            scale = Math.min(1f, Math.min(mCompressWidth / (float) bitmap.getWidth(), mCompressHeight / (float) bitmap.getHeight()));
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // 质量从 90 逐步降低，直到不超过 maxKb
        int quality = 90;
        byte[] bytes = toJpeg(small, quality);
        while (mMaxKb > 0 && bytes.length > mMaxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes = toJpeg(small, quality);
        }
        File compressed = new File(dir, "compress_" + mCameraPicName);
        write(compressed, bytes);
        listener.compressorSuccess(compressed.getAbsolutePath());
    }

    private static Bitmap cameraBitmap(Intent data) {
        Bundle extras = data.getExtras();
        Object picture = extras == null ? null : extras.get("data");
        return picture instanceof Bitmap ? (Bitmap) picture : null;
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        if (uri == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) return null;
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * 无界面的子 Fragment，用来发起选图并接收结果。
     */
    public static class ResultFragment extends Fragment {
        PictureChooser mChooser;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mChooser != null && getActivity() != null) {
                mChooser.onResult(getActivity(), resultCode, data);
            }
        }
    }
}
