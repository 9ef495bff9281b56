/*
 * Robolectric tests for the download model's patch-apply switch and for DownloadShortInfo.
 * DownloadShortInfo copies a DownloadInfo's progress fields, and its snapshots compare equal by
 * id, status, total bytes and path. Each test builds its inputs directly, so no download runs.
 */
package com.ss.android.download.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.download.api.download.SimpleDownloadModel;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadApiTest {

    /**
     * Builds download settings that hold only the patch-apply key, so each case changes that one
     * value.
     */
    private static JSONObject patchApply(int value) throws Exception {
        return new JSONObject().put("download_with_patch_apply", value);
    }

    @Test
    public void patchApplyOnlyForAnApkWithTheSettingOn() throws Exception {
        assertTrue(new SimpleDownloadModel.Builder().setDownloadSettings(patchApply(1)).build()
                .shouldDownloadWithPatchApply());
        assertFalse(new SimpleDownloadModel.Builder().setDownloadSettings(patchApply(0)).build()
                .shouldDownloadWithPatchApply());
        // With no settings at all, the switch reads as off.
        assertFalse(new SimpleDownloadModel.Builder().build().shouldDownloadWithPatchApply());
        // A video MIME type turns the switch off even with the setting on, while the default MIME
        // type in the first case keeps it on.
        assertFalse(new SimpleDownloadModel.Builder().setDownloadSettings(patchApply(1))
                .setMimeType("video/mp4").build().shouldDownloadWithPatchApply());
    }

    @Test
    public void loadFromCopiesADownloadInfoAndItsErrorCode() {
        DownloadShortInfo info = new DownloadShortInfo();
        // The constructor arguments map in order to id, status, current bytes, total bytes, path,
        // failure and Wi-Fi-only; the failure's code 1004 becomes errorCode.
        info.loadFrom(new DownloadInfo(7, -3, 50, 100, "/sdcard/a.apk", new BaseException(1004, "net"), true));
        assertEquals(7, info.downloadId);
        assertEquals(-3, info.status);
        assertEquals(50, info.curBytes);
        assertEquals(100, info.totalBytes);
        assertEquals("/sdcard/a.apk", info.targetFilePath);
        assertEquals(1004, info.errorCode);
        assertTrue(info.onlyWifi);

        // A later load with no failure resets errorCode to 0 instead of keeping 1004.
        info.loadFrom(new DownloadInfo(7, -3, 100, 100, "/sdcard/a.apk", null, false));
        assertEquals(0, info.errorCode);

        // Loading null leaves the previous values in place: curBytes stays at 100 from the last
        // load.
        info.loadFrom(null);
        assertEquals(100, info.curBytes);
    }

    @Test
    public void equalsComparesIdStatusTotalBytesAndPath() {
        // The empty path here and the null path below count as equal.
        DownloadShortInfo a = shortInfo(1, 2, 100, "");
        assertEquals(a, shortInfo(1, 2, 100, null));
        assertEquals(a.hashCode(), shortInfo(1, 2, 100, "").hashCode());
        assertNotEquals(a, shortInfo(2, 2, 100, ""));
        assertNotEquals(a, shortInfo(1, 3, 100, ""));
        assertNotEquals(a, shortInfo(1, 2, 99, ""));
        assertNotEquals(a, shortInfo(1, 2, 100, "/b.apk"));
        assertEquals(shortInfo(1, 2, 100, "/b.apk"), shortInfo(1, 2, 100, "/b.apk"));
    }

    /**
     * Sets only the four compared fields by hand; curBytes and the rest keep their defaults.
     */
    private static DownloadShortInfo shortInfo(long id, int status, long totalBytes, String path) {
        DownloadShortInfo info = new DownloadShortInfo();
        info.downloadId = id;
        info.status = status;
        info.totalBytes = totalBytes;
        info.targetFilePath = path;
        return info;
    }
}
