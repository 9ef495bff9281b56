/*
 * Checks that an init callback fires exactly once. It fires at once when the SDK is already
 * initialised, or on the next successful init when it was added before. The second test reaches
 * the not-yet-initialised state by clearing SdkInitTracker's private static flag through
 * reflection and then replaying LGApplication.onCreate.
 */
package com.ss.union.game.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.initialization.SdkInitTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /**
     * Counts onInitSuccess calls so the tests can tell one call from none or two.
     */
    static class CountingCallback implements LGSdkInitCallback {
        int calls;

        @Override
        public void onInitSuccess() {
            calls++;
        }
    }

    @Test
    public void afterStartTheSdkIsInitialisedAndCallsANewCallbackAtOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LGApplication);
        assertTrue(LGSDKCore.isSdkInitSuccess());
        CountingCallback callback = new CountingCallback();
        LGSDKCore.addSdkInitCallback(callback);
        assertEquals(1, callback.calls);
    }

    @Test
    public void aCallbackAddedBeforeInitIsCalledOnceWhenInitSucceeds() throws Exception {
        Field initSuccess = SdkInitTracker.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        // setBoolean with a null instance writes the static field.
        initSuccess.setBoolean(null, false);

        CountingCallback callback = new CountingCallback();
        LGSDKCore.addSdkInitCallback(callback);
        assertEquals(0, callback.calls);

        ((LGApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(LGSDKCore.isSdkInitSuccess());
        assertEquals(1, callback.calls);
        // Adding another callback after init must not call the earlier one again.
        LGSDKCore.addSdkInitCallback(new CountingCallback());
        assertEquals(1, callback.calls);
    }
}
