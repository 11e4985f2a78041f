/*
 * Login reply carrying a user id, a PHP session id, a global config and a push channel, all as
 * plain Strings. The config is kept unparsed, so any structure inside it must be decoded by the
 * caller, and every field is null when absent.
 */
package nsin.cwwangss.com.api.bean;

public class LoginBean extends NetBaseBean {

    /**
     * 用户ID
     */
    private String uid;

    /**
     * PHPSESSID
     */
    private String PHPSESSID;

    /**
     * 全局配置表信息
     */
    private String config;

    /**
     * 当前开启的推送通道
     */
    private String push_passage;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPHPSESSID() {
        return PHPSESSID;
    }

    public void setPHPSESSID(String PHPSESSID) {
        this.PHPSESSID = PHPSESSID;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getPush_passage() {
        return push_passage;
    }

    public void setPush_passage(String push_passage) {
        this.push_passage = push_passage;
    }
}
