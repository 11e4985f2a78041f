/*
 * Drives the news detail screen by turning requests from INewsDetailView into INewsApi calls and
 * passing results back to that view. Each network method builds a parameter map, often taking the
 * article id from the view, creates the API from RetrofitService, applies NewsUtils.netSetThread,
 * composes the view's bindToLife (all but appLeaveArticle) and handles the answer in a
 * BaseObserver. Successes hand response data to a view callback; failures of user-facing calls
 * hide loading, and a failed article load closes the screen. Besides the view, the only state is a
 * flag that blocks overlapping comment likes.
 */
package nsin.cwwangss.com.module.News.newsdetail;

import android.view.View;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.Api.INewsApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CommentAddBean;
import nsin.cwwangss.com.api.bean.CommentListBean;
import nsin.cwwangss.com.api.bean.NewsCollectBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.utils.Tools;

import rx.functions.Action0;

public class NewsDetailPresenter implements INewsDetailPresenter{
    /**
     * Set once in the constructor; supplies the article id, screen height and lifecycle
     * transformer, and receives every result shown to the user.
     */
    private final INewsDetailView mView;

    public NewsDetailPresenter(INewsDetailView view){
        mView=view;
    }

    @Override
    public void getData(boolean isRefresh) {
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id",mView.getAid()); //文章id
        paramsMap.put("type",mView.getAidType()); //来源
        // The int height is turned into its decimal text, so a height of 1920 is sent as "1920".
        paramsMap.put("height",mView.getScreenheight() + ""); //屏幕高度
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appArticleRead(paramsMap)
                .compose(NewsUtils.<NewsDetailBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<NewsDetailBean>bindToLife())
                .subscribe(new BaseObserver<NewsDetailBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsDetailBean> response) {
                        // View callbacks run inside try so an exception from them, such as a null
                        // service payload, is printed instead of leaving the observer.
                        try {
                            mView.hideLoading();
                            mView.OnloadDataSucess(response.getServiceData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        try {
                            mView.hideLoading();
                            // A failed article load leaves nothing to show, so the screen is
                            // closed.
                            mView.finishView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void getMoreData() {

    }


    /**
     * 显示评论输入框
     * @param commentConfig
     */
    @Override
    public void showEditTextBody(CommentConfig commentConfig) {
        // Only asks the view to show the input box, passing the config on unchanged.
        mView.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    /**
     * 发表评论
     * @param commentConfig
     * @param aid
     */
    @Override
    public void addComment(final CommentConfig commentConfig, String aid) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("aid",aid); //文章id
        paramsMap.put("type","1"); //固定传1
        paramsMap.put("main_id",commentConfig.getMain_id());
        paramsMap.put("parent_id",commentConfig.getParent_id()); //评论父级id
        paramsMap.put("parent_uid",commentConfig.getParent_uid()); //被回复用户id
        // Only the reply text is URL-encoded through Tools.toURLEncoded; the ids are sent as
        // given.
        paramsMap.put("content", Tools.toURLEncoded(commentConfig.getReplyContent())); //评论内容
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appAddComment(paramsMap)
                .compose(NewsUtils.<CommentAddBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<CommentAddBean>bindToLife())
                .subscribe(new BaseObserver<CommentAddBean>() {
                    @Override
                    protected void onSuccees(BaseBean<CommentAddBean> response) {
                        try {
                            mView.hideLoading();
                            ToastUtils.showToast("评论成功！");
                            // commentConfig is final so the observer can hand the same config back
                            // with the comment the server created.
                            mView.commntSucess(response.getServiceData().getComment(),commentConfig);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        mView.hideLoading();
                        // The box opened by showEditTextBody is hidden again with the same config
                        // when posting fails.
                        mView.updateEditTextBodyVisible(View.GONE, commentConfig);
                    }
                });
    }

    /**
     * 跳转评论回复详情
     * @param comentid
     */
    @Override
    public void startCommontDetail(final String comentid) {
        mView.startCommontDetail(comentid);
    }

    /**
     * 获取评论列表
     */
    @Override
    public void getCommentList(String page) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("aid",mView.getAid()); //文章id
        // The page is sent as the caller's string, with no check or numbering here.
        paramsMap.put("page",page);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appCommentList(paramsMap)
                .compose(NewsUtils.<CommentListBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<CommentListBean>bindToLife())
                .subscribe(new BaseObserver<CommentListBean>() {
                    @Override
                    protected void onSuccees(BaseBean<CommentListBean> response) {
                        try {
                            mView.hideLoading();
                            // The whole CommentListBean goes to the view in one call.
                            mView.getCommentListSucess(response.getServiceData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 跳转评论回复列表
     */
    @Override
    public void startCommontListact() {
        mView.startCommontListact();
    }

    /**
     * 跳转推荐的新闻
     */
    @Override
    public void startNewsDetail(NewsDetailBean.Recmend item) {
        mView.startNewsDetail(item);
    }

    /**
     * One flag for all comments: set before a like is sent and cleared in either callback, so any
     * like, on the same or another comment, is dropped while one is pending.
     */
    private boolean isPostAgree=false;
    @Override
    public void agreeCommont(String id, final int pos) {
        if(!isPostAgree){
            isPostAgree=true;
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("id",id);
            RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                    .thumbsUpComment(paramsMap)
                    .compose(NewsUtils.<OnlyStateBean>netSetThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(mView.<OnlyStateBean>bindToLife())
                    .subscribe(new BaseObserver<OnlyStateBean>() {
                        @Override
                        protected void onSuccees(BaseBean<OnlyStateBean> response) {
                            try {
                                // Cleared before the view callback so the guard is released even
                                // if zanSucess throws.
                                isPostAgree=false;
                                mView.zanSucess(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(BaseBean baseBean, int errorType) {
                            // Cleared on failure too, so the next like can be sent.
                            isPostAgree=false;
                            mView.hideLoading();
                        }
                    });
        }


    }

    /**
     * Unlike comment likes, article likes have no pending guard, so each call sends a request.
     */
    @Override
    public void thumbsUpArticle() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id",mView.getAid());
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .thumbsUpArticle(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                        try {
                            // The toast comes before the view callback and still shows if that
                            // callback throws.
                            ToastUtils.showToast("点赞成功！");
                            mView.thumbsUpArticleSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same flow as thumbsUpArticle but against the thumbsDownArticle endpoint and its own toast
     * and callback.
     */
    @Override
    public void thumbsDownArticle() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", mView.getAid());
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .thumbsDownArticle(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                        try {
                            ToastUtils.showToast("点踩成功！");
                            mView.thumbsDownArticleSucess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void collectArticle() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id",mView.getAid());
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .collectArticle(paramsMap)
                .compose(NewsUtils.<NewsCollectBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<NewsCollectBean>bindToLife())
                .subscribe(new BaseObserver<NewsCollectBean>() {
                    @Override
                    protected void onSuccees(BaseBean<NewsCollectBean> response) {
                        try {
                            // The toast shows the server's own formatted info text.
                            ToastUtils.showToast(response.getInfoFormate());
                            boolean isCollect=false;
                            // Only the exact text "1" means collected: "1" gives true, while "0",
                            // an empty value or any other text leaves isCollect false.
                            if(StringUtils.isNotEmpty(response.getServiceData().getIs_collect())&&response.getServiceData().getIs_collect().equals("1")){
                                isCollect=true;
                            }
                            mView.collectArticleSucess(isCollect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 展开全文的时候调用
     */
    @Override
    public void unfoldArticle(String read_id) {
        // Reports that the full text was opened; both callbacks are empty, so the answer never
        // changes the screen.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("read_id",read_id);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appOpenFullText(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                    }
                });
    }
    /**
     * 当用户浏览到文章结尾按钮调用
     */
    @Override
    public void articleReadFinish(String read_id) {
        // Reports reaching the article's end; as with unfoldArticle, the result is not used.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("read_id",read_id);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appFinishRead(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                    }
                });
    }

    /**
     * 离开本文章时调用，参数：
     阅读记录id time:上次提交时间到本次提交时间的时长 play_time:上次提交到现在播放时长
     */
    @Override
    public void appLeaveArticle(String read_id, String time, String play_time) {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("read_id", read_id);
        // The time argument goes out under the key long_time, next to play_time.
        paramsMap.put("long_time",time);
        paramsMap.put("play_time",play_time);
        // This request skips bindToLife, and nothing here touches mView, so only read_id and the
        // two durations come into play.
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appLeaveArticle(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                    }
                });
    }

    @Override
    public void appTimeLong(String read_id) {
        // Sends read_id to the appTimeLong endpoint; both callbacks are empty, so the result is
        // not used.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("read_id",read_id);
        RetrofitService.getsBaseRetrofit().create(INewsApi.class)
                .appTimeLong(paramsMap)
                .compose(NewsUtils.<OnlyStateBean>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(mView.<OnlyStateBean>bindToLife())
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> response) {
                    }

                    @Override
                    protected void onFailure(BaseBean baseBean, int errorType) {
                    }
                });
    }
}
