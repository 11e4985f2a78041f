package nsin.cwwangss.com.api.bean;

/**
 * Share link of an article (article/articleShareUrl): the page to share and what the share card
 * shows. No class in the tree reads it yet; the sharing code takes these four values.
 */
public class GetArticleSHareurlBean extends NetBaseBean {

    private String share_url;
    private String title;
    private String describe;
    private String pic;

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPic() {
        return pic;
    }
}
