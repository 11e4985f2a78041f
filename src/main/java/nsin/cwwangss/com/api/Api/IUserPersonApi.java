/*
 * Declares the Retrofit endpoints for account and profile work: phone code checks and sending,
 * registration, login, logout, password reset and change, wallet and cash-out, messages, favorites
 * and reading history, profile edits, avatar upload, and the apprentice and sharing tasks. Most
 * methods pass their LinkedHashMap through @QueryMap, so the values travel in the URL in insertion
 * order. ResetPsd, AppRegUser, Login and modifyPassword instead combine @FormUrlEncoded with
 * @FieldMap, so their values go in the POST body. uploadFiles takes a complete MultipartBody built
 * by the caller. Every method returns an Observable of BaseBean around a response bean, matching
 * the observers in this package.
 */
package nsin.cwwangss.com.api.Api;

import java.util.LinkedHashMap;

import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.CashInitBean;
import nsin.cwwangss.com.api.bean.LoginBean;
import nsin.cwwangss.com.api.bean.LookHistoryListBean;
import nsin.cwwangss.com.api.bean.MsgReadBean;
import nsin.cwwangss.com.api.bean.MyhomeMsgListBean;
import nsin.cwwangss.com.api.bean.NewsListBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.PersonCenterBean;
import nsin.cwwangss.com.api.bean.PersonInitBean;
import nsin.cwwangss.com.api.bean.ShaiIncomeInitBean;
import nsin.cwwangss.com.api.bean.ShituInitBean;
import nsin.cwwangss.com.api.bean.ShituListBean;
import nsin.cwwangss.com.api.bean.ShituListTributeBean;
import nsin.cwwangss.com.api.bean.SoftShareUrlBean;
import nsin.cwwangss.com.api.bean.SoftiNFOBean;
import nsin.cwwangss.com.api.bean.SpeakinfoBean;
import nsin.cwwangss.com.api.bean.WalletInitBean;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Login also sends the header Cache-Control: public, max-age=0 with its request.
 * apprentsoftShareUrl and apprentsoftInfo both post to apprentice/softShareUrl but parse the reply
 * into different beans, SoftShareUrlBean and SoftiNFOBean. A change to that response therefore has
 * to keep both beans in step. cashGet and editNickName are GET calls, so their values always
 * appear in the URL.
 */
public interface IUserPersonApi {

    /**
     * APP检查手机号是否可获取验证码接口
     *  地址：/other/checkPhoneCode
     */
    @GET("other/checkPhoneCode?")
    Observable<BaseBean<OnlyStateBean>> CheckPhoneCode(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP消息系统列表接口
     *  地址：/messages/appSystemList
     */
    @GET("messages/appSystemList?")
    Observable<BaseBean<MyhomeMsgListBean>> AppSystemList(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP消息内容查看接口
     *  地址：/messages/msgRead
     */
    @GET("messages/msgRead?")
    Observable<BaseBean<MsgReadBean>> AppmsgRead(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP重置新密码接口
     *  地址：/other/resetPassword
     */
    @FormUrlEncoded
    @POST("other/resetPassword?")
    Observable<BaseBean<OnlyStateBean>> ResetPsd(@FieldMap LinkedHashMap<String, String> map);

    /**
     * APP注册成功接口
     *  地址：/register/appRegUser
     */
    @FormUrlEncoded
    @POST("register/appRegUser?")
    Observable<BaseBean<OnlyStateBean>> AppRegUser(@FieldMap LinkedHashMap<String, String> map);
    /**
     * APP注册页面接口
     *  地址：/messages/sendPhoneCode
     */
    @GET("messages/sendPhoneCode?")
    Observable<BaseBean<OnlyStateBean>> GetRegMsgCode(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP找回密码页面接口
     *  地址：/messages/sendResetPwd
     */
    @GET("messages/sendResetPwd?")
    Observable<BaseBean<OnlyStateBean>> GetPsdMsgCode(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP 钱包明细页面接口
     *  地址：/finance/walletInit
     */
    @GET("finance/walletInit?")
    Observable<BaseBean<WalletInitBean>> WalletInit(@QueryMap LinkedHashMap<String, String> map);


    /**
     * APP提现申请初始化接口
     *  地址：/finance/cashInit
     */
    @GET("finance/cashInit?")
    Observable<BaseBean<CashInitBean>> cashInit(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP提现申请接口
     *  地址：/finance/cash
     */
    @GET("finance/cash?")
    Observable<BaseBean<OnlyStateBean>> cashGet(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP登录接口
     *  地址：/login/appLogin
     */
    @FormUrlEncoded
    @POST("login/appLogin?")
    @Headers({"Cache-Control: public, max-age=0"  })
    Observable<BaseBean<LoginBean>> Login(@FieldMap LinkedHashMap<String, String> map);

    /**
     * APP注销接口
     *  地址：/other/logout
     */
    @POST("other/logout?")
    Observable<BaseBean<OnlyStateBean>> Loginout(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP会员中心接口
     *  地址：/other/memberInit
     */
    @GET("other/memberInit?")
    Observable<BaseBean<PersonCenterBean>> PersonmemberInit(@QueryMap LinkedHashMap<String, String> map);


    /**
     * APP会员增加广告关闭记录接口
     *  地址：/other/memberClosePic
     */
    @POST("other/memberClosePic?")
    Observable<BaseBean<OnlyStateBean>> memberClosePic(@QueryMap LinkedHashMap<String, String> map);
    /**
    * APP资讯列表收藏夹接口
    *  地址：/article/appMyCollect
    */
    @POST("article/appMyCollect?")
    Observable<BaseBean<NewsListBean>> appMyCollect(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP删除收藏接口
     *  地址：/article/appDeleteCollect
     */
    @POST("article/appDeleteCollect?")
    Observable<BaseBean<OnlyStateBean>> appDeleteCollect(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP阅读记录接口
     *  地址：/article/appReadRecord
     */
    @POST("article/appReadRecord?")
    Observable<BaseBean<LookHistoryListBean>> appReadRecord(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -分享赚现金任务初始化接口
     *  地址：/task/sunIncomeInit
     */
    @POST("task/sunIncomeInit?")
    Observable<BaseBean<ShaiIncomeInitBean>> sunIncomeInit(@QueryMap LinkedHashMap<String, String> map);


    /**
     * APP -分享赚现金任务接口
     *  地址：/task/shareSunIncome
     */
    @POST("task/shareSunIncome?")
    Observable<BaseBean<OnlyStateBean>> shareSunIncome(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -填写邀请码任务接口
     *  地址：/task/inputInviteCodeTask
     */
    @POST("task/inputInviteCodeTask?")
    Observable<BaseBean<OnlyStateBean>> inputInviteCodeTask(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -个人信息初始化
     *  地址：/user/personalInfoInit
     */
    @GET("user/personalInfoInit?")
    Observable<BaseBean<PersonInitBean>> personalInfoInit(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -修改年龄
     *  地址：/user/editAge
     */
    @POST("user/editAge?")
    Observable<BaseBean<OnlyStateBean>> editAge(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -修改性别
     *  地址：/user/editSex
     */
    @POST("user/editSex?")
    Observable<BaseBean<OnlyStateBean>> editSex(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -更改支付宝
     *  地址：/user/editAlipay
     */
    @POST("user/editAlipay?")
    Observable<BaseBean<OnlyStateBean>> editAlipay(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -上传头像
     *  地址：/user/uploadHeadPortrait
     */
    @POST("user/uploadHeadPortrait?")
    Observable<BaseBean<OnlyStateBean>> uploadFiles(@Body MultipartBody body);


    /**
     * APP -修改昵称
     *  地址：/user/editNickName
     */
    @GET("user/editNickName?")
    Observable<BaseBean<OnlyStateBean>> editNickName(@QueryMap LinkedHashMap<String, String> map);

    /**
     * APP -修改密码
     *  地址：/user/modifyPassword
     */
    @FormUrlEncoded
    @POST("user/modifyPassword?")
    Observable<BaseBean<OnlyStateBean>> modifyPassword(@FieldMap LinkedHashMap<String, String> map);
    /**
     * APP -收徒任务接口
     *  地址：/task/shareApprenticeTask
     */
    @POST("task/shareApprenticeTask?")
    Observable<BaseBean<OnlyStateBean>> shareApprenticeTask(@QueryMap LinkedHashMap<String, String> map);

    /**
     * APP -我的-收徒页面分享接口
     *  地址：/apprentice/apprenticeWoker
     */
    @POST("apprentice/apprenticeWoker?")
    Observable<BaseBean<ShituInitBean>> apprenticeWoker(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -我的-我的徒弟页面接口
     *  地址：/apprentice/apprenticeList
     */
    @POST("apprentice/apprenticeList?")
    Observable<BaseBean<ShituListBean>> apprenticeList(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -分享统计接口
     *  地址：/apprentice/addShareApprenticeRecord
     */
    @POST("apprentice/addShareApprenticeRecord?")
    Observable<BaseBean<OnlyStateBean>> addShareApprenticeRecord(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -推广分享推广码接口
     *  地址：/apprentice/spreadShareUrl
     */
    @POST("apprentice/spreadShareUrl?")
    Observable<BaseBean<SpeakinfoBean>> spreadInfo(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -推广分享推广码接口
     *  地址：/apprentice/softShareUrl
     */
    @POST("apprentice/softShareUrl?")
    Observable<BaseBean<SoftShareUrlBean>> apprentsoftShareUrl(@QueryMap LinkedHashMap<String, String> map);

    /**
     * APP -软件分享的获取推广信息接口
     *  地址：/apprentice/softShareUrl
     */
    @POST("apprentice/softShareUrl?")
    Observable<BaseBean<SoftiNFOBean>> apprentsoftInfo(@QueryMap LinkedHashMap<String, String> map);
    /**
     * APP -徒弟贡献列表信息接口
     *  地址：/apprentice/listApprenticeTribute
     */
    @POST("apprentice/listApprenticeTribute?")
    Observable<BaseBean<ShituListTributeBean>> listApprenticeTribute(@QueryMap LinkedHashMap<String, String> map);


}
