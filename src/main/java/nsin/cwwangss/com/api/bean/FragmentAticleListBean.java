/*
 * Response bean for a list of articles, each pairing a title with its content; it has only
 * getters, so its values come from deserialization rather than from callers.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * 新手学堂 articles: a title and its HTML content each.
 */
public class FragmentAticleListBean extends NetBaseBean {

    private List<FragmentAticle> list;

    public List<FragmentAticle> getList() {
        return list;
    }

    public static class FragmentAticle {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
