package com.valrabex.meiyi.action.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.valrabex.mvp.MainApplication;

/**
 * 首选项读写。Uses the same file as MainApplication.getMainPreferences() (MAIN_PREFERENCE), so
 * keys written here and there are read back from one place. Objects are stored as JSON text.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(MainApplication.MAIN_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * A String is stored as it is, null removes the key, and any other object is stored as its
     * fastjson text.
     */
    public static void putPreference(Context context, String key, Object value) {
        if (value == null) {
            removePreference(context, key);
            return;
        }
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        getPreferences(context).edit().putString(key, text).apply();
    }

    public static String getPreference(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Parses the stored JSON text into cls. Returns null when nothing is stored under key.
     */
    public static <T> T getPreferenceObject(Context context, String key, Class<T> cls) {
        String text = getPreferences(context).getString(key, null);
        if (text == null || text.length() == 0) {
            return null;
        }
        return JSON.parseObject(text, cls);
    }

    public static void removePreference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
