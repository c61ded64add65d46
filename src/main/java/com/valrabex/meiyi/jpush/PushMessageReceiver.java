/*
 * Receives JPush callbacks and reads pushed text aloud with the iFlytek synthesizer held
 * statically in MainApplication. Custom messages and arriving notifications both call setParam and
 * then startSpeaking on that shared synthesizer, and mTtsListener reports playback and synthesis
 * events to the log. A tapped notification is passed to PushHelp.operateAction, and every other
 * callback only logs its arguments. Speech is skipped when the text is empty or no synthesizer has
 * been created.
 */
package com.valrabex.meiyi.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.utils.LogUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * des:极光推送接收器
 */

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.i( "[onMessage] " + customMessage);
        // Both checks guard the static synthesizer: a null instance or a blank payload skips
        // speech entirely.
        if (!TextUtils.isEmpty(customMessage.message)&&MainApplication.mSpeechSynthesizer!=null){
            setParam();
            // startSpeaking returns an error code that is checked against zero; a non-zero code is
            // only logged and the message is not retried.
            int code = MainApplication.mSpeechSynthesizer.startSpeaking(customMessage.message, mTtsListener);
            if (code != 0) {
                LogUtils.i( "语音合成失败,错误码: " + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.i( "[onNotifyMessageOpened]" + notificationMessage);

        // Tap handling is delegated so that routing on notification extras lives in PushHelp.
        PushHelp.operateAction(context,notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.i( "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.i( "[onNotifyMessageArrived] " + notificationMessage);
        // Same flow as onMessage, but the spoken text is the notification body rather than a
        // custom message payload.
        if (!TextUtils.isEmpty(notificationMessage.notificationContent)&&MainApplication.mSpeechSynthesizer!=null){
            setParam();
            int code = MainApplication.mSpeechSynthesizer.startSpeaking(notificationMessage.notificationContent, mTtsListener);
            if (code != 0) {
                LogUtils.i( "语音合成失败,错误码: " + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.i( "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        LogUtils.i("[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        LogUtils.i( "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.i( "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i( "[onTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i( "[onCheckTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i("[onAliasOperatorResult] " + jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.i( "[onMobileNumberOperatorResult] " + jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        // Only this callback also runs the superclass implementation before logging.
        super.onNotificationSettingsCheck(context, b, i);
        LogUtils.i( "[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);
    }

    /**
     * Listener handed to both startSpeaking calls; its callbacks report begin, pause, resume,
     * progress percentages, completion and raw events.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        public void onSpeakBegin() {
            LogUtils.i( "开始播放");
        }

        public void onSpeakPaused() {
            LogUtils.i( "暂停播放");
        }

        public void onSpeakResumed() {
            LogUtils.i( "继续播放");
        }

        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            LogUtils.i( "语音合成进度，percent =" + percent);
        }

        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            LogUtils.i( "语音播放进度，percent =" + percent);
        }

        // A null SpeechError marks a successful finish; otherwise the error's plain description is
        // logged.
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
            if (error == null) {
                LogUtils.i( "语音播放完成");
            } else if (error != null) {
                LogUtils.i( "语音播放出错=" + error.getPlainDescription(true));
            }
        }

        // Event types other than 20001 and 21001 are ignored.
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 会话id事件
            if (20001 == eventType) {
                obj.getString("session_id");
            }
            // 合成音频数据事件
            if (21001 == eventType) {
                // The audio chunk arrives in the Bundle under the key buffer, and its length is
                // logged for each event.
                byte[] buf = obj.getByteArray("buffer");
                LogUtils.i( "bufis =" + buf.length);
            }
        }
    };

    /**
     * 参数设置
     */
    private void setParam() {
        // The synthesizer is a static instance shared across the app, so parameters are reapplied
        // before every utterance rather than once.
        SpeechSynthesizer mTts = MainApplication.mSpeechSynthesizer;
        // Passing null for params clears any previously set parameters, so only the fixed set
        // below applies.
        mTts.setParameter("params", null);
        // 设置在线合成
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("tts_data_notify", "1");
        // 设置合成发音人
        mTts.setParameter("voice_name", "xiaoyan");
        //设置合成语速
        mTts.setParameter("speed", "50");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        // setParameter takes strings, so speed, pitch and volume are all passed as the text 50.
        mTts.setParameter("volume", "50");

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频不打断音乐播放
        mTts.setParameter("request_audio_focus", "false");

        // 设置音频保存格式及路径
        mTts.setParameter("audio_format", "pcm");
        // Every utterance is given the same output path under external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");

    }
}
