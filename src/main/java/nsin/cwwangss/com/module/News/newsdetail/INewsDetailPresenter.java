/*
 * Declares the actions an article detail screen asks its presenter to carry out. These are loading
 * comment pages, collecting and voting on the article, and liking or adding comments. They also
 * open the comment and related-article screens and report reading events: unfolding, finishing,
 * time spent and leaving. No declared method uses the type parameter T.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.module.base.IBasePresenter;

public interface INewsDetailPresenter<T> extends IBasePresenter {
    void getCommentList(String page);


    void collectArticle();

    void thumbsUpArticle();

    void thumbsDownArticle();


    void agreeCommont(String commontid, int position);

    void startCommontListact();

    void startCommontDetail(String commentid);

    void startNewsDetail(NewsDetailBean.Recmend bean);

    void unfoldArticle(String read_id);

    void articleReadFinish(String read_id);



    void appTimeLong(String read_id);

    void appLeaveArticle(String read_id, String time, String play_time);

    void showEditTextBody(CommentConfig config);

    void addComment(CommentConfig config, String aid);
}
