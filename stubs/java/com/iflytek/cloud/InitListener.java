// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar, not served by any registry). The
// iFlytek speech cloud can't be had here: speech goes through the platform's android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

public interface InitListener {
    /** code 为 ErrorCode.SUCCESS 表示初始化成功 */
    void onInit(int code);
}
