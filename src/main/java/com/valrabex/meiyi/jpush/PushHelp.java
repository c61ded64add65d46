/*
 * Handles a tapped push notification by parsing its JSON extras string with fastjson into a
 * PushMessage. A non-empty jumppage value is then handed to jumpPage, which switches over the four
 * page constants. Any parse or runtime error is caught and only logged.
 */
package com.valrabex.meiyi.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import com.alibaba.fastjson.JSON;
import com.valrabex.mvp.utils.LogUtils;

/**
 * des:工具类
 */

public class PushHelp {
    /**
     * Expected values of the jumppage field in the notification extras; jumpPage matches them with
     * a string switch.
     */
    public static final String PUSH_APPOINTMENT_ORDER = "appointmentorder";//新增预约单
    public static final String PUSH_REVIEW = "review";//需复查提醒
    public static final String PUSH_ALARM = "alarm";//预警提醒
    public static final String PUSH_SERVICE_LOG = "servicelog";//进行中疗程提醒


    public static void operateAction(Context context, NotificationMessage notificationMessage) {
        try {
            if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                PushMessage pushMessage=JSON.parseObject(notificationMessage.notificationExtras,PushMessage.class);
                if (pushMessage!=null&&!TextUtils.isEmpty(pushMessage.jumppage))
                    jumpPage(context, pushMessage.jumppage);
            }
        }catch (Throwable e){
            // Catching Throwable keeps a malformed extras payload from escaping to the receiver
            // that called this.
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 页面跳转
     */
    private static void jumpPage(Context context, String pageName) {
        switch (pageName) {
            case PUSH_APPOINTMENT_ORDER:

                break;
            case PUSH_REVIEW:
                break;
            case PUSH_ALARM:
                break;
            case PUSH_SERVICE_LOG:
                break;
            default:
                break;
        }

    }
}
