// Stand-in for the update-app library (com.vector.update_app, not served by any registry): what to
// download (APK URL), where to (target directory) and with which HttpManager.
package com.vector.update_app;

import java.io.Serializable;

/**
 * Chained setters fill in the settings that UpdateAppManager reads; the HttpManager field is
 * transient, so a serialized copy of the bean comes back without its downloader.
 */
public class UpdateAppBean implements Serializable {
    private String apkFileUrl;
    private boolean constraint;
    private String newVersion;
    private String targetPath;
    private transient HttpManager httpManager;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public UpdateAppBean setTargetPath(String targetPath) {
        this.targetPath = targetPath;
        return this;
    }

    public HttpManager getHttpManager() {
        return httpManager;
    }

    public UpdateAppBean setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
        return this;
    }
}
