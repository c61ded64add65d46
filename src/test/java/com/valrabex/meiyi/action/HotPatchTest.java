package com.valrabex.meiyi.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tinkerpatch.sdk.TinkerPatch;
import com.valrabex.meiyi.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot-patch check: MainApplication's start and the splash ask the patch server's stand-in, which has no patch. */
@RunWith(RobolectricTestRunner.class)
public class HotPatchTest {
    private static final long HOUR = 60 * 60 * 1000L;
    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void asksAtTheStartAndEveryThreeHoursAndPatchesNothing() {
        // MainApplication asked when the process started, and polls.
        assertEquals(1, TinkerPatch.with().getFetchCount());
        // The splash asks again at once.
        host.launch();
        assertEquals(2, TinkerPatch.with().getFetchCount());
        host.advance(3 * HOUR - 1000);
        assertEquals(2, TinkerPatch.with().getFetchCount());
        host.advance(1000);
        assertEquals(3, TinkerPatch.with().getFetchCount());
        // No patch came: Tinker's patch directory, where one would be installed, is still absent.
        assertFalse(SharePatchFileUtil.getPatchDirectory(host.app).exists());
    }
}
