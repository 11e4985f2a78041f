/*
 * Payload for the income-sharing screen: share text, an invite code, a total amount and a share
 * URL as Strings, two image URL lists, per-platform share target lists and file-server settings.
 * Nested Share_path and ShareInfo group the last two. Both are non-static inner classes and, like
 * every field here, stay null when the response leaves them out.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

public class ShaiIncomeInitBean extends NetBaseBean {
    /**
     * invite_code
     * total_money
     * share_url
     * sun_income_explain : 秀收益说明
     */

    /**
     * 晒收益内容
     */
    private String sun_content;

    public String getSun_content() {
        return sun_content;
    }

    public void setSun_content(String sun_content) {
        this.sun_content = sun_content;
    }

    private String invite_code;
    /**
     * The amount is a String, so formatting and any arithmetic are up to the caller, who must also
     * handle null or non-numeric text.
     */
    private String total_money;
    private String share_url;
    private String sun_income_explain;

    /**
     * Two separate image lists; either may be null or empty, and nothing here ties their sizes or
     * entries together.
     */
    private List<String> top_imgurl;
    private List<String> bottom_imgurl;

    public List<String> getTop_imgurl() {
        return top_imgurl;
    }

    public void setTop_imgurl(List<String> top_imgurl) {
        this.top_imgurl = top_imgurl;
    }

    public List<String> getBottom_imgurl() {
        return bottom_imgurl;
    }

    public void setBottom_imgurl(List<String> bottom_imgurl) {
        this.bottom_imgurl = bottom_imgurl;
    }


    /**
     * share_path : {"IOS_share_path":[...],"android_share_path":[...]}
     */

    /**
     * 分享设置
     */
    private Share_path share_path;
    /**
     * 分享位置(可选择图片)
     */
    private ShareInfo share_info;

    /**
     * Returns null when the response had no share_info block, so check it before reading domain or
     * token.
     */
    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getSun_income_explain() {
        return sun_income_explain;
    }

    public void setSun_income_explain(String sun_income_explain) {
        this.sun_income_explain = sun_income_explain;
    }

    public Share_path getShare_path() {
        return share_path;
    }

    public void setShare_path(Share_path share_path) {
        this.share_path = share_path;
    }

    /**
     * Keeps the Android and iOS target lists side by side as plain Strings; their entries are not
     * checked or filtered here.
     */
    public class Share_path {

        /**
         * 安卓分享列表显示
         */
        private List<String> android_share_path;
        /**
         * 苹果分享列表显示
         */
        private List<String> IOS_share_path;

        public List<String> getAndroid_share_path() {
            return android_share_path;
        }

        public void setAndroid_share_path(List<String> android_share_path) {
            this.android_share_path = android_share_path;
        }

        public List<String> getIOS_share_path() {
            return IOS_share_path;
        }

        public void setIOS_share_path(List<String> IOS_share_path) {
            this.IOS_share_path = IOS_share_path;
        }
    }

    /**
     * Non-static inner class holding the file-server domain and token. The domain is stored apart
     * from any image path and is not joined to one here.
     */
    public class ShareInfo {
        /**
         * 文件服务器 图片前缀补充
         */
        private String domain;
        /**
         * 文件服务器 token
         */
        private String token;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
