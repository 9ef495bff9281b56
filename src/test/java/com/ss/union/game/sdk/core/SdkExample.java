/*
 * Prints the SDK's init state and the ad SDK version after one Activity setup. It asserts nothing,
 * so it passes whenever these calls don't throw.
 */
package com.ss.union.game.sdk.core;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example that the README starts: Robolectric creates LGApplication from the manifest, as
 * Android would; the example opens a plain Activity as the game's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        // setup() moves the Activity through create, start and resume.
        Robolectric.buildActivity(Activity.class).setup();
        System.out.println("LGSDKCore.isSdkInitSuccess(): " + LGSDKCore.isSdkInitSuccess());
        System.out.println("Ad SDK version: " + LGSDKCore.getAdService().getSDKVersion());
    }
}
