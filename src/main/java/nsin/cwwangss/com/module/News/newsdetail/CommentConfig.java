/*
 * Holds what a reply is aimed at while the user writes it. commentType tells whether the target is
 * the article, a comment, or a reply inside a comment, and the two positions locate the target row
 * and its sub-comment in the list. The name and id strings describe the target, and replyContent
 * holds the text. Every field is a plain mutable value with no checks.
 */
package nsin.cwwangss.com.module.News.newsdetail;

/**
 * 评论配置：回复的对象（文章、评论或评论里的回复）和它在列表中的位置
 */
public class CommentConfig {
    public enum Type {
        REPLY_ARTICLE, REPLY_CMT, REPLY_CMT_CMT
    }

    /**
     * Public fields, so callers can set them directly as well as through the setters;
     * commentPosition has a setter but no getter.
     */
    public int adapterPosition;//被回复条目在列表中的位置
    public int commentPosition;//被回复的子评论在CommentListView中的位置
    /**
     * Stays null until setCommentType is called.
     */
    public Type commentType;
    private String name;//被回复人
    private String main_id;
    private String parent_id;
    private String parent_uid;
    private String replyContent;

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setCommentPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public Type getCommentType() {
        return commentType;
    }

    public void setCommentType(Type commentType) {
        this.commentType = commentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
