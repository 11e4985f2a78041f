/*
 * Holds the data the app receives at start-up: a session id, a push channel, an Android version
 * code, a splash advert, a list of share targets and an advert countdown. Every field is a plain
 * getter and setter pair with no checks. Any object field the response leaves out stays null, and
 * interval_second stays 0.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

import nsin.cwwangss.com.local.table.FadeshareTypeInfo;

public class AppStartBean extends NetBaseBean {
    public void AppStartBean()   {}

    /**
     * PHPSESSID
     */
    private String PHPSESSID;

    public String getPHPSESSID() {
        return PHPSESSID;
    }

    public void setPHPSESSID(String PHPSESSID) {
        this.PHPSESSID = PHPSESSID;
    }

    //启动页广告
    private Start_advert_info start_advert_info;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing AppStartBean.
     * Creating one outside this class needs an outer instance, as in outer.new
     * Start_advert_info().
     */
    public class Start_advert_info {
        private String id;
        private String url;
        private String images;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }

    /**
     * 推送 渠道ID
     */
    private String push_channel;

    public String getPush_channel() {
        return push_channel;
    }

    public void setPush_channel(String push_channel) {
        this.push_channel = push_channel;
    }

    public String getAndroid_version_code() {
        return android_version_code;
    }

    public void setAndroid_version_code(String android_version_code) {
        this.android_version_code = android_version_code;
    }

    /**
     * 当前安卓版本号
     */
    private String android_version_code;

    /**
     * Returns null when the response carried no advert block, so check it before reading id, url
     * or images.
     */
    public Start_advert_info getStart_advert_info() {
        return start_advert_info;
    }

    public void setStart_advert_info(Start_advert_info start_advert_info) {
        this.start_advert_info = start_advert_info;
    }

    /**
     * 基本分享
     */
    private List<FadeshareTypeInfo> shareByotherInfolist;

    public List<FadeshareTypeInfo> getShareByotherInfolist() {
        return shareByotherInfolist;
    }

    public void setShareByotherInfolist(List<FadeshareTypeInfo> shareByotherInfolist) {
        this.shareByotherInfolist = shareByotherInfolist;
    }

    /**
     * 广告倒计时
     */
    private int interval_second;

    /**
     * Returns 0 when the response had no countdown, because int fields default to 0. Callers
     * cannot tell that apart from an explicit zero.
     */
    public int getInterval_second() {
        return interval_second;
    }

    public void setInterval_second(int interval_second) {
        this.interval_second = interval_second;
    }
}
