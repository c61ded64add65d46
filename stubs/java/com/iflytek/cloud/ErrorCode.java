// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar, not served by any registry). The
// iFlytek speech cloud can't be had here: speech goes through the platform's android.speech.tts.TextToSpeech.
// The error code values are this stand-in's own.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** TextToSpeech 初始化失败或尚未完成 */
    public static final int ERROR_ENGINE_INIT_FAIL = 1;
    /** TextToSpeech 没能开始或没能完成朗读 */
    public static final int ERROR_SPEAK_FAIL = 2;
}
