package nsin.cwwangss.com.api.bean;

/**
 * One message opened for reading: title and HTML content.
 */
public class MsgReadBean extends NetBaseBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
