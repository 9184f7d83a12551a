package com.landatia.client.model;

public final class DownloadTask {
    private String title;
    private String[] urls;
    private String mimeType;
    private String url;
    private String destDir;
    private String version;
    private String fileName;
    private String checksum;
    private String packageName;

    public DownloadTask(){}

    public DownloadTask(String packageName,String title, String[] urls, String mimeType, String url, String destDir, String version, String checksum) {
        this.packageName=packageName;
        this.title = title;
        this.urls = urls;
        this.mimeType = mimeType;
        this.url = url;
        this.destDir = destDir;
        this.version = version;
        this.checksum = checksum;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrls(String[] urls) {
        this.urls = urls;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String[] getUrls() {
        return this.urls;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    public final String getDestDir() {
        return this.destDir;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
