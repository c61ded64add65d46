package com.valrabex.meiyi;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host here (README: "Run the app"): the shop server's stand-in, MainApplication, then
 * the manifest's LAUNCHER activity through its intent; runs the main looper past the splash and saves a PNG of
 * each screen that shows under target/screens/. Not part of the default test run (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        System.out.println("shop server stand-in: " + host.server.url());
        Activity screen = host.launch();
        for (int i = 0; screen != null; i++) {
            System.out.println("screen: " + host.screenshot(screen, i + "-" + screen.getClass().getSimpleName()));
            host.advance(2500);
            host.waitFor("replies", () -> true);
            screen = host.next();
        }
        host.stop();
    }
}
