/*
 * Saves a DefaultImgVo as a fastjson string in preferences under the key picture and reads it
 * back, with MainApplication's instance as the context.
 */
package com.valrabex.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.meiyi.action.member.vo.DefaultImgVo;
import com.valrabex.meiyi.action.utils.PreferenceUtils;

public class Helper {

    private static Helper instance = null;

    public static final String BASIC_PICTURE = "picture";

    /**
     * Lazily created, synchronized singleton; the save and read methods are static and don't use
     * it.
     */
    public static synchronized Helper getInstance() {
        if (instance == null) {
            instance = new Helper();
        }
        return instance;
    }

    /**
     * A null argument stores a null value, which getDefaultImgVo then returns as null; any
     * exception is swallowed without a trace.
     */
    public static final void saveDefaultImgVo(DefaultImgVo info) {
        try {
            if (info != null) {
                String result = JSONObject.toJSONString(info);
                PreferenceUtils.putPreference(MainApplication.getInstance(), BASIC_PICTURE, result);
            } else {
                PreferenceUtils.putPreference(MainApplication.getInstance(), BASIC_PICTURE, null);
            }

        } catch (Exception e) {
        }
    }

    public static DefaultImgVo getDefaultImgVo() {
        String value = null;
        value = PreferenceUtils.getPreference(MainApplication.getInstance(),
                BASIC_PICTURE,
                null);
        // A missing or empty value returns null; a malformed string makes parseObject throw to the
        // caller.
        if (!TextUtils.isEmpty(value)) {
            return JSONObject.parseObject(value, DefaultImgVo.class);
        } else {
            return null;
        }
    }
}
