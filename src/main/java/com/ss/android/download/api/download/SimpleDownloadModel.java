/*
 * Describes a single download as a set of fields that a nested Builder fills in, with defaults,
 * and copies into the model when build() is called. The getters return those copied values. A
 * group of interface methods instead returns fixed null, 0 or false results that no builder call
 * can change. After construction, only the force methods change state: they switch toast and
 * notification off and turn the Wi-Fi requirement on. shouldDownloadWithPatchApply is worked out
 * on every call from the stored settings JSON and MIME type.
 */
package com.ss.android.download.api.download;

import com.ss.android.download.api.helper.PatchApplyHelper;
import com.ss.android.download.api.model.DeepLinkModel;
import com.ss.android.download.api.model.DownloadQuickAppModel;
import com.ss.android.socialbase.downloader.depend.DownloadFileUriProvider;
import com.ss.android.socialbase.downloader.setting.DownloadSettingHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Marked deprecated. Instances come only from Builder.build(), because the constructor is private.
 */
@Deprecated
public class SimpleDownloadModel implements DownloadModel {

    /**
     * Exposed through getId().
     */
    private long downloadId;
    /**
     * Exposed only through getExtraValue(); nothing else in this class reads it.
     */
    private long extraValue;
    private String downloadUrl;
    private String name;
    private String mimeType;
    /**
     * Holds the same list reference that was passed to the builder, and getBackupUrls() returns it
     * unchanged.
     */
    private List<String> backupUrls;
    private Map<String, String> headers;
    /**
     * Starts with the builder's value (true by default); forceHideToast() can later clear it.
     */
    private boolean showToast;
    private boolean showNotification;
    /**
     * Starts with the builder's value (false by default); forceWifi() can later set it.
     */
    private boolean needWifi;
    /**
     * Read on each call to shouldDownloadWithPatchApply(), together with mimeType.
     */
    private JSONObject downloadSettings;
    private boolean inExternalPublicDir;
    private boolean visibleInDownloadsUi;
    private String filePath;
    private String fileName;
    private String packageName;
    private String notificationJumpUrl;
    private boolean needIndependentProcess;
    private int versionCode;
    private String versionName;
    private DownloadQuickAppModel quickAppModel;
    private boolean autoInstallWithoutNotification;
    private DownloadFileUriProvider downloadFileUriProvider;

    /**
     * No builder field backs this or the similar constant overrides below, so every instance
     * reports no icon, not an ad, model type 0, no log extra, no MD5, no deep link and no
     * click-track URLs.
     */
    @Override
    public String getAppIcon() {
        return null;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public int getModelType() {
        return 0;
    }

    @Override
    public String getLogExtra() {
        return null;
    }

    @Override
    public long getExpectFileLength() {
        // A result of 0 means this model never declares an expected length.
        return 0;
    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getNotificationJumpUrl() {
        return notificationJumpUrl;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isVisibleInDownloadsUi() {
        return visibleInDownloadsUi;
    }

    /**
     * Fixed at 0 for every instance, like getModelType() and getExecutorGroup().
     */
    @Override
    public int getFunnelType() {
        return 0;
    }

    @Override
    public boolean needIndependentProcess() {
        return needIndependentProcess;
    }

    /**
     * Nothing is cached: each call converts the settings JSON through DownloadSettingHelper and
     * passes the result to PatchApplyHelper with the current MIME type. With the builder defaults,
     * the MIME type is the APK type.
     */
    @Override
    public boolean shouldDownloadWithPatchApply() {
        return PatchApplyHelper.shouldDownloadWithPatchApply(DownloadSettingHelper.fromJson(getDownloadSettings()), getMimeType());
    }

    @Override
    public int getExecutorGroup() {
        return 0;
    }

    @Override
    public String getSdkMonitorScene() {
        return null;
    }

    @Override
    public boolean isInExternalPublicDir() {
        return inExternalPublicDir;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public DownloadQuickAppModel getQuickAppModel() {
        return quickAppModel;
    }

    @Override
    public DeepLinkModel getDeepLink() {
        return null;
    }

    @Override
    public List<String> getClickTrackUrl() {
        return null;
    }

    @Override
    public boolean autoInstallWithoutNotification() {
        return autoInstallWithoutNotification;
    }

    @Override
    public String getStartToast() {
        return null;
    }

    @Override
    public DownloadFileUriProvider getDownloadFileUriProvider() {
        return downloadFileUriProvider;
    }

    /**
     * Copies each builder field into the model. Later primitive or String changes on the same
     * builder do not reach this instance. The headers map, backup list, settings JSON, quick-app
     * model and URI provider are shared by reference.
     */
    private SimpleDownloadModel(Builder builder) {
        downloadId = builder.downloadId;
        extraValue = builder.extraValue;
        downloadUrl = builder.downloadUrl;
        name = builder.name;
        mimeType = builder.mimeType;
        backupUrls = builder.backupUrls;
        headers = builder.headers;
        showToast = builder.showToast;
        showNotification = builder.showNotification;
        needWifi = builder.needWifi;
        downloadSettings = builder.downloadSettings;
        inExternalPublicDir = builder.inExternalPublicDir;
        visibleInDownloadsUi = builder.visibleInDownloadsUi;
        filePath = builder.filePath;
        fileName = builder.fileName;
        packageName = builder.packageName;
        notificationJumpUrl = builder.notificationJumpUrl;
        needIndependentProcess = builder.needIndependentProcess;
        versionCode = builder.versionCode;
        versionName = builder.versionName;
        quickAppModel = builder.quickAppModel;
        autoInstallWithoutNotification = builder.autoInstallWithoutNotification;
        downloadFileUriProvider = builder.downloadFileUriProvider;
    }

    @Override
    public long getId() {
        return downloadId;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public JSONObject getDownloadSettings() {
        return downloadSettings;
    }

    @Override
    public boolean isShowToast() {
        return showToast;
    }

    @Override
    public boolean isShowNotification() {
        return showNotification;
    }

    /**
     * One-way: no method in this class sets showToast back to true.
     */
    @Override
    public void forceHideToast() {
        this.showToast = false;
    }

    /**
     * One-way, like forceHideToast(); isShowNotification() returns false from then on.
     */
    @Override
    public void forceHideNotification() {
        this.showNotification = false;
    }

    @Override
    public boolean isNeedWifi() {
        return needWifi;
    }

    /**
     * Overrides whatever setNeedWifi gave the builder; nothing here clears it again.
     */
    @Override
    public void forceWifi() {
        needWifi = true;
    }

    @Override
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    @Override
    public JSONObject getExtra() {
        return null;
    }

    @Override
    public long getExtraValue() {
        return extraValue;
    }

    @Override
    public DownloadModel setFilePath(String path) {
        return this;
    }

    /**
     * Holds mutable values and their defaults until build(). Toast, notification, external public
     * dir and downloads-UI visibility default to true, and Wi-Fi-only defaults to false.
     */
    public static class Builder {

        private long downloadId;
        private long extraValue;
        private String downloadUrl;
        private String name;
        private Map<String, String> headers;
        /**
         * Defaults to the Android package archive MIME type, so a builder that never calls
         * setMimeType describes an APK. This value feeds shouldDownloadWithPatchApply().
         */
        private String mimeType = "application/vnd.android.package-archive";
        private boolean showToast = true;
        private boolean showNotification = true;
        private boolean needWifi = false;
        private JSONObject downloadSettings;
        /**
         * Defaults to true, so isInExternalPublicDir() is true unless
         * setIsInExternalPublicDir(false) is called.
         */
        private boolean inExternalPublicDir = true;
        private boolean visibleInDownloadsUi = true;
        private String filePath;
        private String fileName;
        private String packageName;
        private String notificationJumpUrl;
        private boolean needIndependentProcess;
        private int versionCode;
        private String versionName;
        private List<String> backupUrls;
        private DownloadQuickAppModel quickAppModel;
        private boolean autoInstallWithoutNotification;
        private DownloadFileUriProvider downloadFileUriProvider;

        /**
         * Can be called more than once; each call makes a new model from the builder's current
         * values.
         */
        public SimpleDownloadModel build() {
            return new SimpleDownloadModel(this);
        }

        public Builder setExtraValue(long extraValue) {
            this.extraValue = extraValue;
            return this;
        }

        public Builder setNeedIndependentProcess(boolean needIndependentProcess) {
            this.needIndependentProcess = needIndependentProcess;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * Sets the value that getPackageName() returns on the built model.
         */
        public Builder setPackagName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setNotificationJumpUrl(String notificationJumpUrl) {
            this.notificationJumpUrl = notificationJumpUrl;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setIsVisibleInDownloadsUi(boolean visibleInDownloadsUi) {
            this.visibleInDownloadsUi = visibleInDownloadsUi;
            return this;
        }

        public Builder setIsInExternalPublicDir(boolean inExternalPublicDir) {
            this.inExternalPublicDir = inExternalPublicDir;
            return this;
        }

        /**
         * Becomes the value returned by getId().
         */
        public Builder setId(long downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null argument replaces the APK default; it does not restore it.
         */
        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Stored by reference, so the built model sees later changes made to this map.
         */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Stored by reference and read again by each shouldDownloadWithPatchApply() call on the
         * built model.
         */
        public Builder setDownloadSettings(JSONObject downloadSettings) {
            this.downloadSettings = downloadSettings;
            return this;
        }

        public Builder setIsShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public Builder setIsShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setNeedWifi(boolean needWifi) {
            this.needWifi = needWifi;
            return this;
        }

        public Builder setBackupUrls(List<String> backupUrls) {
            this.backupUrls = backupUrls;
            return this;
        }

        public Builder setQuickAppModel(DownloadQuickAppModel quickAppModel) {
            this.quickAppModel = quickAppModel;
            return this;
        }

        public Builder setAutoInstallWithoutNotification(boolean autoInstallWithoutNotification) {
            this.autoInstallWithoutNotification = autoInstallWithoutNotification;
            return this;
        }

        /**
         * Becomes the value returned by getDownloadFileUriProvider().
         */
        public Builder setFileUriProvider(DownloadFileUriProvider downloadFileUriProvider) {
            this.downloadFileUriProvider = downloadFileUriProvider;
            return this;
        }
    }
}
