package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * One page of an article's comments; more pages follow while a page holds limit comments.
 */
public class CommentListBean extends NetBaseBean {

    private List<NewsDetailBean.Comment> list;
    private int limit;

    public List<NewsDetailBean.Comment> getList() {
        return list;
    }

    public int getLimit() {
        return limit;
    }
}
