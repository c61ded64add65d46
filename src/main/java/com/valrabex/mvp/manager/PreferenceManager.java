/*
 * Static read-only access to string values in the main shared preferences, returning defValue when
 * the key is absent.
 */
package com.valrabex.mvp.manager;

import com.valrabex.mvp.MainApplication;

/**
 * 读取主首选项（MainApplication.getMainPreferences()），LoginActivity 在那里保存 USER_NAME、sid 等
 */
public class PreferenceManager {

    public static String getString(String key, String defValue) {
        return MainApplication.getMainPreferences().getString(key, defValue);
    }
}
