package com.valrabex.meiyi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrabex.meiyi.AppHost;
import com.valrabex.mvp.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash: stored credentials that the server accepts lead to MainActivity, none or refused ones to the login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void acceptedCredentialsOpenTheMainScreen() {
        host.storeLogin("1001", "123456");
        Activity guide = host.launch();
        host.waitFor("auto-login", () -> MainApplication.getInstance().getSid() != null);
        host.advance(2000);
        assertTrue(guide.isFinishing());
        Activity next = host.next();
        assertTrue(next instanceof MainActivity);
        // The session id is both held in memory and persisted under "sid" in the main preferences.
        assertEquals(MainApplication.getInstance().getSid(), MainApplication.getMainPreferences().getString("sid", ""));
    }

    @Test
    public void refusedOrMissingCredentialsOpenTheLogin() {
        host.storeLogin("1001", "000000");
        Activity guide = host.launch();
        // Waits for exactly one login request; the refusal is observed through the request count.
        host.waitFor("refusal", () -> host.server.requests("meiyi-web/api/login.ed") == 1);
        host.advance(2000);
        assertTrue(guide.isFinishing());
        assertTrue(host.next() instanceof LoginActivity);

        // The count stays at 1 afterwards, so with an empty stored account the splash goes to the
        // login without asking the server.
        host.storeLogin("", "");
        host.launch();
        host.advance(2000);
        assertTrue(host.next() instanceof LoginActivity);
        assertEquals(1, host.server.requests("meiyi-web/api/login.ed"));
    }
}
