package nsin.cwwangss.com.api.Api;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CommentAddBean;
import nsin.cwwangss.com.api.bean.CommentDetailBean;
import nsin.cwwangss.com.api.bean.CommentListBean;
import nsin.cwwangss.com.api.bean.GetArticleSHareurlBean;
import nsin.cwwangss.com.api.bean.NewsCollectBean;
import nsin.cwwangss.com.api.bean.NewsDetailBean;
import nsin.cwwangss.com.api.bean.NewsListBean;
import nsin.cwwangss.com.api.bean.NewsTypeListBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * description: 新闻相关业务的接口统一管理
 */

public interface INewsApi {

    /**
     * 新增资讯页手动阅读时长数据接口
     */
    @POST("article/appTimeLong?")
    Observable<BaseBean<OnlyStateBean>> appTimeLong(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 获取资讯页大分类接口
     */
    @GET("article/appCategoryList?")
    Observable<BaseBean<NewsTypeListBean>> appCategroyList(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 获取资讯页新闻列表接口
     */
    @GET("article/appArticleList?")
    Observable<BaseBean<NewsListBean>> appArticleList(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 查询评论信息
     */
    @GET("article/appCommentList?")
    Observable<BaseBean<CommentListBean>> appCommentList(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 添加评论信息
     */
    @POST("article/appAddComment?")
    Observable<BaseBean<CommentAddBean>> appAddComment(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 获取评论详情接口
     */
    @GET("article/appCommentInfo?")
    Observable<BaseBean<CommentDetailBean>> appCommentInfo(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 获取文章信息详情接口
     */
    @GET("article/appArticleRead?")
    Observable<BaseBean<NewsDetailBean>> appArticleRead(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 评论点赞接口
     */
    @POST("article/thumbsUpComment?")
    Observable<BaseBean<OnlyStateBean>> thumbsUpComment(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 搜索接口
     */
    @GET("article/appSearch?")
    Observable<BaseBean<NewsListBean>> appSearch(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 文章点赞接口
     */
    @POST("article/thumbsUpArticle?")
    Observable<BaseBean<OnlyStateBean>> thumbsUpArticle(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 文章踩接口
     */
    @POST("article/thumbsDownArticle?")
    Observable<BaseBean<OnlyStateBean>> thumbsDownArticle(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 文章离开接口接口
     */
    @POST("article/appLeaveArticle?")
    Observable<BaseBean<OnlyStateBean>> appLeaveArticle(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 视频播放完成接口
     */
    @POST("article/appVedioFinish?")
    Observable<BaseBean<OnlyStateBean>> appVedioFinish(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 文章阅读完成接口
     */
    @POST("article/appFinishRead?")
    Observable<BaseBean<OnlyStateBean>> appFinishRead(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 收藏接口
     */
    @POST("article/collectArticle?")
    Observable<BaseBean<NewsCollectBean>> collectArticle(@QueryMap LinkedHashMap<String, String> map);



    /**
     * 获取二次分享链接接口
     */
    @POST("article/articleShareUrl?")
    Observable<BaseBean<GetArticleSHareurlBean>> articleShareUrl(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 视频播放百分比上传接口
     */
    @POST("article/appVedioPercentage?")
    Observable<BaseBean<OnlyStateBean>> appVedioPercentage(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 查看全文接口
     */
    @POST("article/appOpenFullText?")
    Observable<BaseBean<OnlyStateBean>> appOpenFullText(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 标记不感兴趣接口
     */
    @POST("article/appShieldArticle?")
    Observable<BaseBean<OnlyStateBean>> appShieldArticle(@QueryMap LinkedHashMap<String, String> map);
}
