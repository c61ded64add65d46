/*
 * Reads this app's version name from the package manager, using the application-wide context.
 */
package com.valrabex.mvp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valrabex.mvp.MainApplication;

/**
 * 本应用的包信息
 */
public class PackageUtils {

    /**
     * 清单里的 versionName；取不到时返回 ""
     */
    public static String getVersionName() {
        Context context = MainApplication.getInstance();
        try {
            // Flag 0 requests only the basic package info, which already carries versionName.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
