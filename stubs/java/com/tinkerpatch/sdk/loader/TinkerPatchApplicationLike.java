// Stand-in for the TinkerPatch SDK (com.tinkerpatch.sdk, not served by any registry): the patch
// SDK's application delegate. The app's TinkerApplication names Tinker's own DefaultApplicationLike
// as its delegate, so no instance of this class is made and getTinkerPatchApplicationLike() gives
// null, which the stand-in TinkerPatch.init accepts.
package com.tinkerpatch.sdk.loader;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class TinkerPatchApplicationLike extends DefaultApplicationLike {
    private static TinkerPatchApplicationLike sInstance;

    public TinkerPatchApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                      long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        sInstance = this;
    }

    public static TinkerPatchApplicationLike getTinkerPatchApplicationLike() {
        return sInstance;
    }
}
