/*
 * Payload returned after adding a comment, holding a child comment and a parent comment typed by
 * NewsDetailBean's nested classes. Either may be null, so callers check each one.
 */
package nsin.cwwangss.com.api.bean;

public class CommentAddBean extends NetBaseBean{
    /**
     * 子评论
     */
    private NewsDetailBean.CommentChild child;
    /**
     * 母评论
     */
    private NewsDetailBean.Comment comment;

    public NewsDetailBean.CommentChild getChild() {
        return child;
    }

    public void setChild(NewsDetailBean.CommentChild child) {
        this.child = child;
    }

    public NewsDetailBean.Comment getComment() {
        return comment;
    }

    public void setComment(NewsDetailBean.Comment comment) {
        this.comment = comment;
    }
}
