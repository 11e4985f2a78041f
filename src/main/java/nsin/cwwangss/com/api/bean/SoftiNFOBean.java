package nsin.cwwangss.com.api.bean;

/**
 * A promo article (软文) to share: the next one after the soft_id sent.
 */
public class SoftiNFOBean extends NetBaseBean {

    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * content is HTML; soft_url is the link shared, soft_img its picture.
     */
    public static class Info {
        private String id;
        private String title;
        private String content;
        private String source;
        private String soft_url;
        private String soft_img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSource() {
            return source;
        }

        public String getSoft_url() {
            return soft_url;
        }

        public String getSoft_img() {
            return soft_img;
        }
    }
}
