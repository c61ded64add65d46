// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar, not served by any registry). The
// iFlytek speech cloud can't be had here: speech goes through the platform's android.speech.tts.TextToSpeech.
package com.iflytek.cloud;

public class SpeechError {
    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mDescription;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + "（错误码：" + mErrorCode + "）" : mDescription;
    }
}
