/*
 * Parsed latest-version reply: a failure code plus a version map with a version string, an update
 * flag, a description and a url.
 */
package com.example.nzkjcdz.ui.personal.bean;

/**
 * getNewAppAppVersionTwo 回复：最新版本
 */
public class UpdateVersionInfo {
    public int failReason;
    public AppVersion versionMap;

    public static class AppVersion {
        public String version;
        public boolean toupdate;
        public String depict;
        public String url;
    }
}
