/*
 * Declares the callbacks an article detail screen implements so its presenter can deliver the
 * loaded article and comment pages, confirm collect, vote, like and comment results, show or hide
 * the comment input, and navigate. The screen also gives the presenter values to read back: the
 * article id, its type and the screen height.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import nsin.cwwangss.com.api.bean.CommentListBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.module.base.IBaseView;

public interface INewsDetailView extends IBaseView {


    void getCommentListSucess(CommentListBean data);

    void OnloadDataSucess(NewsDetailBean bean);

    void collectArticleSucess(boolean isCollect);

    void commntSucess(NewsDetailBean.Comment comment, CommentConfig config);

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

    int getScreenheight();


    void zanSucess(int position);

    void startCommontListact();

    void startCommontDetail(String commentid);

    String getAid();


    String getAidType();

    void startNewsDetail(NewsDetailBean.Recmend bean);


    int finishView();

    void thumbsUpArticleSucess();

    void thumbsDownArticleSucess();
}
