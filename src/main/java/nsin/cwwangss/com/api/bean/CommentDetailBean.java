/*
 * Payload for a comment's detail view: the cached comment, typed by NewsDetailBean.Comment, and an
 * int limit that defaults to 0 when the response omits it.
 */
package nsin.cwwangss.com.api.bean;

public class CommentDetailBean extends NetBaseBean {
    /**
     * 评论detail
     */
    private NewsDetailBean.Comment comment_cache;
    /**
     * 回复数量
     */
    private int limit;

    public NewsDetailBean.Comment getComment_cache() {
        return comment_cache;
    }

    public void setComment_cache(NewsDetailBean.Comment comment_cache) {
        this.comment_cache = comment_cache;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
