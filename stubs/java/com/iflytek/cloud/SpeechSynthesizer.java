// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar, not served by any registry). The
// iFlytek speech cloud can't be had here: speech goes through the platform's android.speech.tts.TextToSpeech.
// Of the parameters only "speed" and "pitch" (0-100, 50 = normal) and "stream_type" are applied;
// "params" with null clears them. Listener calls come on the TextToSpeech thread.
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {
    private final TextToSpeech mTts;
    private volatile boolean mReady;
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, SynthesizerListener> mListeners = new ConcurrentHashMap<>();
    private int mUtteranceCount;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        mTts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                mReady = status == TextToSpeech.SUCCESS;
                if (listener != null) listener.onInit(mReady ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                SynthesizerListener l = mListeners.get(utteranceId);
                if (l != null) l.onSpeakBegin();
            }

            @Override
            public void onDone(String utteranceId) {
                SynthesizerListener l = mListeners.remove(utteranceId);
                if (l != null) l.onCompleted(null);
            }

            @Override
            public void onError(String utteranceId) {
                SynthesizerListener l = mListeners.remove(utteranceId);
                if (l != null) l.onCompleted(new SpeechError(ErrorCode.ERROR_SPEAK_FAIL, "朗读出错"));
            }
        });
    }

    /**
     * Always builds a working synthesizer, whether or not SpeechUtility.createUtility was called
     * first, unlike the iFlytek SDK, whose createSynthesizer gives null until the utility has been
     * created.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context.getApplicationContext(), listener);
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * 开始朗读（排在正在朗读的内容之后），返回 ErrorCode.SUCCESS 表示已开始。
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!mReady) return ErrorCode.ERROR_ENGINE_INIT_FAIL;
        mTts.setSpeechRate(number("speed", 50) / 50f);
        mTts.setPitch(number("pitch", 50) / 50f);
        String utteranceId = "utterance_" + (++mUtteranceCount);
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        if (mParams.containsKey("stream_type")) {
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, mParams.get("stream_type"));
        }
        if (listener != null) mListeners.put(utteranceId, listener);
        if (mTts.speak(text, TextToSpeech.QUEUE_ADD, params) != TextToSpeech.SUCCESS) {
            mListeners.remove(utteranceId);
            return ErrorCode.ERROR_SPEAK_FAIL;
        }
        return ErrorCode.SUCCESS;
    }

    private int number(String key, int def) {
        try {
            return Math.max(1, Integer.parseInt(mParams.get(key)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
