/*
 * Gson fills this read-only version check result. version is a nested object with the download
 * link, the update text and the version number, and it stays null when the answer has no such
 * object.
 */
package com.xq.qyad.bean.home;

/**
 * Version check answer; version is present when need_update is 1.
 */
public class MVersion {

    private int need_update;
    private Version version;

    public int getNeed_update() {
        return need_update;
    }

    public Version getVersion() {
        return version;
    }

    public static class Version {
        private String download_url;
        private String update_desc;
        private String version_num;

        public String getDownload_url() {
            return download_url;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public String getVersion_num() {
            return version_num;
        }
    }
}
