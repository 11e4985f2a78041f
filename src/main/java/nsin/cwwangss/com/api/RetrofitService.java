/*
 * Builds the shared Retrofit instance that the API interfaces are created from, with Gson
 * conversion and RxJava call adapters. init must run before getsBaseRetrofit is used, and every
 * request passes through an interceptor that adds the stored session cookie.
 */
package nsin.cwwangss.com.api;

import java.io.IOException;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的 Retrofit。服务器地址取系统属性 app.server.url，没有则取资源 server_url；
 * 登录后保存的会话 "jessionid" 随每个请求以 Cookie PHPSESSID 发送
 */
public class RetrofitService {

    /**
     * Null before init; a second init replaces it.
     */
    private static Retrofit sBaseRetrofit;

    /**
     * 服务器地址：系统属性 app.server.url，没有则取资源 server_url
     */
    public static String baseUrl() {
        String baseUrl = System.getProperty("app.server.url");
        // Read when init builds the Retrofit, so a later change of the property does not affect
        // the existing instance.
        return StringUtils.isEmpty(baseUrl) ? AndroidApplication.getContext().getString(R.string.server_url) : baseUrl;
    }

    public static void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The pref is read on every request, so a session saved after init applies
                        // to the next request without rebuilding the client; an empty value sends
                        // no Cookie header.
                        String session = SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "jessionid");
                        if (StringUtils.isNotEmpty(session)) {
                            builder.header("Cookie", "PHPSESSID=" + session);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        sBaseRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static Retrofit getsBaseRetrofit() {
        return sBaseRetrofit;
    }
}
