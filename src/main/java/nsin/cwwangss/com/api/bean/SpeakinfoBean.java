package nsin.cwwangss.com.api.bean;

/**
 * A promo text (推广语) to copy.
 */
public class SpeakinfoBean extends NetBaseBean {

    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * content is shown as HTML and copied as text; spread_url is the link it carries.
     */
    public static class Info {
        private String id;
        private String content;
        private String source;
        private String spread_url;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getSource() {
            return source;
        }

        public String getSpread_url() {
            return spread_url;
        }
    }
}
