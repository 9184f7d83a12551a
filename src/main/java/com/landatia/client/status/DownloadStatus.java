package com.landatia.client.status;

/**
 * States of a download record; toString() is what a record stores.
 */
public enum DownloadStatus {
    /**
     * Records store these names, so a renamed constant no longer matches older rows.
     */
    DOWNLOADING,
    SUCCESS,
    INSTALLED
}
