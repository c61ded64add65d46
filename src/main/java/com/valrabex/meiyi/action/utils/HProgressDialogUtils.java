/*
 * Keeps one static horizontal progress dialog: show replaces any earlier dialog, setProgress
 * updates it, and cancel dismisses it and forgets it.
 */
package com.valrabex.meiyi.action.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 水平进度条对话框（下载进度），同一时间只有一个，进度 0-100
 */
public class HProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Activity activity, String title, boolean cancelable) {
        // Runs before the activity check, so a call with a finishing activity still leaves no
        // dialog behind.
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(activity);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // setProgress values are read against this maximum, so 37 fills 37 percent.
        sDialog.setMax(100);
        sDialog.setTitle(title);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            // Cleared even when not showing, so later setProgress calls do nothing.
            sDialog = null;
        }
    }

    public static boolean isShow() {
        return sDialog != null && sDialog.isShowing();
    }
}
