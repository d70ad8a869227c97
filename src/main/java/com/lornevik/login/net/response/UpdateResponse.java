/*
 * Update-check response that does not extend BaseResponse; it keeps its own status, uses msg
 * rather than message, and holds one UpdateInfo in data.
 */
package com.lornevik.login.net.response;

public class UpdateResponse {
    public String msg;

    public int status;

    public UpdateInfo data;

    /**
     * Holds the update details: version, update flag, app_url, its MD5 value, document text and
     * internal protocol version; toString prints all of them.
     */
    public static class UpdateInfo {
        public String version;

        public int update;

        public String app_url;

        public String app_md5_value;

        public String document;

        public String internal_protocol_version;

        @Override
        public String toString() {
            return "UpdateInfo{" +
                    "version='" + version + '\'' +
                    ", update=" + update +
                    ", app_url='" + app_url + '\'' +
                    ", app_md5_value='" + app_md5_value + '\'' +
                    ", document='" + document + '\'' +
                    ", internal_protocol_version='" + internal_protocol_version + '\'' +
                    '}';
        }
    }
}
