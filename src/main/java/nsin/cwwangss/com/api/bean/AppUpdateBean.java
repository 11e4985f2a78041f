/*
 * Carries update data for the Android client, grouped under one nested android object: a version
 * code and name, a forced-update version with its log, a show-tips value, an APK address, a change
 * log, tip text and a download mode. Only the version code is typed as int. Every other value,
 * including the forced-update version and the show-tips value, stays the raw String the response
 * supplied, so callers must parse or compare it themselves. Values the response omits stay null,
 * or 0 for the version code.
 */
package nsin.cwwangss.com.api.bean;

public class AppUpdateBean extends NetBaseBean {
    /**
     * android :
     * android_app_now_version_Code
     * android_app_now_version_name
     * android_app_must_update_version
     * android_app_must_update_log
     * android_app_isshow_update_tips
     * android_app_apk_url
     * android_app_change_log
     * android_app_update_tips
     * android_app_apk_downLoad_mode
     */

    private Android android;

    /**
     * Returns null when the response had no android block, so callers must check it before reading
     * any field.
     */
    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    /**
     * Static nested class, unlike the inner classes in the other beans here, so it can be built
     * without an AppUpdateBean instance.
     */
    public static class Android {
        /**
         * An int field, so an absent value leaves 0. That compares lower than any positive code,
         * so a missing value never looks newer than the installed one.
         */
        private int android_app_now_version_Code;
        private String android_app_now_version_name;
        /**
         * Kept as a String, not a number, so comparing it with an int version code needs parsing,
         * and null or non-numeric text must be handled by the caller.
         */
        private String android_app_must_update_version;
        private String android_app_must_update_log;
        /**
         * A String rather than a boolean, so deciding whether tips show is a string comparison
         * left to the caller; null means the value was absent.
         */
        private String android_app_isshow_update_tips;
        private String android_app_apk_url;
        private String android_app_change_log;
        private String android_app_update_tips;
        /**
         * Raw String; this class attaches no meaning to it and checks nothing against a fixed set
         * of modes.
         */
        private String android_app_apk_downLoad_mode;

        public int getAndroid_app_now_version_Code() {
            return android_app_now_version_Code;
        }

        public void setAndroid_app_now_version_Code(int android_app_now_version_Code) {
            this.android_app_now_version_Code = android_app_now_version_Code;
        }

        public String getAndroid_app_now_version_name() {
            return android_app_now_version_name;
        }

        public void setAndroid_app_now_version_name(String android_app_now_version_name) {
            this.android_app_now_version_name = android_app_now_version_name;
        }

        public String getAndroid_app_must_update_version() {
            return android_app_must_update_version;
        }

        public void setAndroid_app_must_update_version(String android_app_must_update_version) {
            this.android_app_must_update_version = android_app_must_update_version;
        }

        public String getAndroid_app_must_update_log() {
            return android_app_must_update_log;
        }

        public void setAndroid_app_must_update_log(String android_app_must_update_log) {
            this.android_app_must_update_log = android_app_must_update_log;
        }

        public String getAndroid_app_isshow_update_tips() {
            return android_app_isshow_update_tips;
        }

        public void setAndroid_app_isshow_update_tips(String android_app_isshow_update_tips) {
            this.android_app_isshow_update_tips = android_app_isshow_update_tips;
        }

        public String getAndroid_app_apk_url() {
            return android_app_apk_url;
        }

        public void setAndroid_app_apk_url(String android_app_apk_url) {
            this.android_app_apk_url = android_app_apk_url;
        }

        public String getAndroid_app_change_log() {
            return android_app_change_log;
        }

        public void setAndroid_app_change_log(String android_app_change_log) {
            this.android_app_change_log = android_app_change_log;
        }

        public String getAndroid_app_update_tips() {
            return android_app_update_tips;
        }

        public void setAndroid_app_update_tips(String android_app_update_tips) {
            this.android_app_update_tips = android_app_update_tips;
        }

        public String getAndroid_app_apk_downLoad_mode() {
            return android_app_apk_downLoad_mode;
        }

        public void setAndroid_app_apk_downLoad_mode(String android_app_apk_downLoad_mode) {
            this.android_app_apk_downLoad_mode = android_app_apk_downLoad_mode;
        }
    }
}
