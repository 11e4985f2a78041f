package nsin.cwwangss.com.api.bean;

/**
 * Answer of collectArticle: is_collect "1" when the article is now collected.
 */
public class NewsCollectBean extends NetBaseBean {

    private String is_collect;

    public String getIs_collect() {
        return is_collect;
    }
}
