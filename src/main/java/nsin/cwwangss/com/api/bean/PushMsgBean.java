package nsin.cwwangss.com.api.bean;

/**
 * A pushed message, read from the "pushMsg" intent extra: type "1" opens the article relat_id,
 * any other type the video relat_id.
 */
public class PushMsgBean {

    private String type;
    private String relat_id;

    public String getType() {
        return type;
    }

    public String getRelat_id() {
        return relat_id;
    }
}
