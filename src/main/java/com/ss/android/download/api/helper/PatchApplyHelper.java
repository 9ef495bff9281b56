/*
 * Decides, from a download's MIME type and one integer setting, whether that download uses
 * patch-apply.
 */
package com.ss.android.download.api.helper;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public class PatchApplyHelper {

    private static final String MIME_TYPE_APK = "application/vnd.android.package-archive";
    private static final String KEY_DOWNLOAD_WITH_PATCH_APPLY = "download_with_patch_apply";

    /**
     * Only an APK is downloaded with patch-apply, and only when its settings turn it on.
     */
    public static boolean shouldDownloadWithPatchApply(DownloadSetting settings, String mimeType) {
        // The MIME check and the null check come first and short-circuit, so null settings give
        // false instead of an exception; a setting of 2 also gives false, since only exactly 1
        // counts.
        return MIME_TYPE_APK.equals(mimeType) && settings != null
                && settings.optInt(KEY_DOWNLOAD_WITH_PATCH_APPLY) == 1;
    }
}
