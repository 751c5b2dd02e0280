/*
 * Holds a version check answer: a version number, a message and a download link, each null until
 * set.
 */
package com.ixvomex.ttwc.bean;

public class VersionCheckResult {
    public Integer ver;
    public String message;
    public String url;

    public Integer getVer() {
        return ver;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
