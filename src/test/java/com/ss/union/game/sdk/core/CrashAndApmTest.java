/*
 * Tests the core's debug crash trigger and its exception reports. triggerCrash takes effect on the
 * main looper, so each test drains the looper with Robolectric to see the result. Reports are read
 * back as JSON from log lines tagged ApmReporter.
 */
package com.ss.union.game.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.union.game.sdk.core.common.debug.CrashDebugConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashAndApmTest {

    @After
    public void disableCrash() {
        // CrashDebugConfig.enabled is static, so it is reset after every test to keep a crash out
        // of later tests.
        CrashDebugConfig.enabled = false;
    }

    @Test
    public void triggerCrashDoesNothingWhileDisabled() {
        LGSDKCore.triggerCrash();
        // While the flag is off, draining the looper must finish without a throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void triggerCrashCrashesOnTheMainLoopersNextPassWhenEnabled() {
        CrashDebugConfig.enabled = true;
        LGSDKCore.triggerCrash();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("no crash");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("on purpose"));
        }
    }

    @Test
    public void aReportCarriesItsNameMessageAndTheTagsAddedBeforeIt() throws Exception {
        LGSDKCore.addApmTags("channel", "test");
        LGSDKCore.addApmTags("level", "1");
        // A second value for the same key replaces the first, so the report carries level 2.
        LGSDKCore.addApmTags("level", "2");
        LGSDKCore.reportException("LoadError", "map failed");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ApmReporter");
        // The newest ApmReporter line is the report just made.
        JSONObject line = new JSONObject(logs.get(logs.size() - 1).msg);
        assertEquals("LoadError", line.getString("name"));
        assertEquals("map failed", line.getString("message"));
        assertEquals("test", line.getJSONObject("tags").getString("channel"));
        assertEquals("2", line.getJSONObject("tags").getString("level"));
    }
}
