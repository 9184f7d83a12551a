package com.landatia.client.model;

public final class DownloadRecord {
    private String id;
    private String packageName;
    private String versionName;
    private String url;
    private String mimeType;
    private String savedPath;
    private String status;
    private String filePath;
    private String title;
    private String sourceTag;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getSavedPath() {
        return savedPath;
    }

    public final void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getStatus() {
        return status;
    }
    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSourceTag() {
        return sourceTag;
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public final String getSourceTagCopy() {
        return sourceTag;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getVersionName() {
        return versionName;
    }
}
