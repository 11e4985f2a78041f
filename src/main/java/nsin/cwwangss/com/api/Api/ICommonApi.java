/*
 * Declares Retrofit endpoints for app-wide calls: startup, update check, push token and push
 * arrival reporting, common problems, beginner article categories, and the sign-in, random and
 * answer tasks. Every method passes its LinkedHashMap through @QueryMap, so the values go in the
 * URL query string, even for the POST calls, and appear in the map's insertion order. Each method
 * returns an Observable of BaseBean wrapping a response bean, the type that BaseObserver and
 * BaseNoToastObserver accept.
 */
package nsin.cwwangss.com.api.Api;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.bean.AppStartBean;
import nsin.cwwangss.com.api.bean.AppUpdateBean;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CommonProblemBean;
import nsin.cwwangss.com.api.bean.FragmentAticleListBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.TaskInitBean;
import nsin.cwwangss.com.api.bean.TaskSignBean;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * description: 通用型接口
 */

public interface ICommonApi {

    /**
     * APP启动接口
     */
    @POST("other/appStart?")
    Observable<BaseBean<AppStartBean>> appStart(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 更新任务标题图片样式接口
     */
    @POST("task/editTitlePicType?")
    Observable<BaseBean<OnlyStateBean>> editTitlePicType(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 获取资讯页新手文章分类
     */
    @POST("article/appBeginners?")
    Observable<BaseBean<FragmentAticleListBean>> listFragmentArticle(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 获取常见问题列表
     */
    @POST("other/listCommonProblem?")
    Observable<BaseBean<CommonProblemBean>> listCommonProblem(@QueryMap LinkedHashMap<String, String> map);

    /**
     * 随机任务切换接口
     */
    @POST("task/randomTask?")
    Observable<BaseBean<TaskSignBean>> randomTask(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 答题任务提交接口
     */
    @POST("task/noviceAnswerTask?")
    Observable<BaseBean<OnlyStateBean>> noviceAnswerTask(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 签到任务初始化接口
     */
    @GET("task/taskInit?")
    Observable<BaseBean<TaskInitBean>> taskInit(@QueryMap LinkedHashMap<String, String> map);
    /**
     * 签到任务接口
     */
    @POST("task/signTask?")
    Observable<BaseBean<TaskSignBean>> signTask(@QueryMap LinkedHashMap<String, String> map);

    /**
     * Posts to messages/editPushArrive with the map in the query string; the reply is parsed as
     * OnlyStateBean, the same result type as editTitlePicType, noviceAnswerTask and hwPushToken.
     */
    @POST("messages/editPushArrive?")
    Observable<BaseBean<OnlyStateBean>> editPushArrive(@QueryMap LinkedHashMap<String, String> map);
    /**
     * app升级检测接口
     */
    @POST("other/testUpdate?")
    Observable<BaseBean<AppUpdateBean>> appUpdate(@QueryMap LinkedHashMap<String, String> map);

    /**
     * app华为推送唯一码上传接口
     */
    @POST("other/hwPushToken?")
    Observable<BaseBean<OnlyStateBean>> hwPushToken(@QueryMap LinkedHashMap<String, String> map);

}
