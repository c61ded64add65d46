// Stand-in for the JPush client SDK (cn.jpush.android, not served by any registry): turns a
// broadcast ACTION_RECEIVE_MESSAGE, whose EXTRA_KIND says which kind, into the matching callback.
// Other extras: EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_MESSAGE (custom message text), EXTRA_CONTENT
// (notification text), EXTRA_EXTRAS (JSON text).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns a broadcast with action ACTION_RECEIVE_MESSAGE into a callback chosen by its EXTRA_KIND: a
 * custom message, a multi-action click given the raw intent, or a notification arrived, opened or
 * dismissed. Other actions and unknown kinds do nothing. Every callback body here is empty, so
 * only a subclass's overrides act. onReceive never calls the registration, connection or result
 * callbacks.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_MULTI_ACTION = "multi_action";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_MESSAGE.equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRAS);
            onMessage(context, message);
        } else if (KIND_MULTI_ACTION.equals(kind)) {
            onMultiActionClicked(context, intent);
        } else if (KIND_NOTIFICATION_ARRIVED.equals(kind) || KIND_NOTIFICATION_OPENED.equals(kind)
                || KIND_NOTIFICATION_DISMISSED.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            if (KIND_NOTIFICATION_ARRIVED.equals(kind)) onNotifyMessageArrived(context, message);
            else if (KIND_NOTIFICATION_OPENED.equals(kind)) onNotifyMessageOpened(context, message);
            else onNotifyMessageDismiss(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
