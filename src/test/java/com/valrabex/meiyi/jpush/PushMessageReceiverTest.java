package com.valrabex.meiyi.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import com.valrabex.meiyi.AppHost;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Push messages while the app runs: delivered by the push service's broadcast, spoken through the speech engine. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private final AppHost host = new AppHost();
    private Activity main;
    private ShadowTextToSpeech speech;

    @Before
    public void start() {
        main = host.loginToMain();
        // The speech engine of MainApplication's synthesizer comes up.
        speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Delivers a push as the push service does: its broadcast to the app's receiver. */
    private void push(String kind, String textExtra, String text, String extras) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(host.app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind).putExtra(JPushMessageReceiver.EXTRA_MSG_ID, "m" + System.nanoTime())
                .putExtra(textExtra, text).putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras);
        host.app.sendBroadcast(intent);
        host.idle();
    }

    @Test
    public void speaksAPushedMessageButNotAnEmptyOne() {
        push(JPushMessageReceiver.KIND_MESSAGE, JPushMessageReceiver.EXTRA_MESSAGE, "王女士预约了明天14:00的面部护理", null);
        assertEquals(Collections.singletonList("王女士预约了明天14:00的面部护理"), speech.getSpokenTextList());
        push(JPushMessageReceiver.KIND_MESSAGE, JPushMessageReceiver.EXTRA_MESSAGE, "", null);
        assertEquals(1, speech.getSpokenTextList().size());
    }

    @Test
    public void speaksAnArrivedNotificationAndHandsAnOpenedOneToPushHelp() {
        push(JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, JPushMessageReceiver.EXTRA_CONTENT, "李女士的疗程需要复查", "{\"jumppage\":\"review\"}");
        assertEquals(Collections.singletonList("李女士的疗程需要复查"), speech.getSpokenTextList());

        // Opened: PushHelp reads the page from the extras; none of its pages opens a screen.
        int errors = errors();
        shadowOf(host.app).clearNextStartedActivities(); // the start's Bluetooth permission request
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, JPushMessageReceiver.EXTRA_CONTENT, "李女士的疗程需要复查", "{\"jumppage\":\"review\",\"jumpParam\":\"88\"}");
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertEquals(errors, errors());
        // Extras that aren't JSON are only logged.
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, JPushMessageReceiver.EXTRA_CONTENT, "x", "jumppage=review");
        assertEquals(errors + 1, errors());
        assertEquals(1, speech.getSpokenTextList().size());
    }

    /** Errors in the app's log. */
    private static int errors() {
        int errors = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("meiyi")) {
            if (item.type == Log.ERROR) errors++;
        }
        return errors;
    }
}
