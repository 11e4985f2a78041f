/*
 * Android service that keeps one WebSocket connection for the logged-in user and forwards some
 * incoming messages to RxBus. The client, the socket and the connection flag are static, so the
 * static webSocketConnect and closeWebsocket act on the same state whether they are called by the
 * service or from elsewhere. On creation the service connects and subscribes to AppSocketEvent to
 * reconnect, close the socket or stop itself. Incoming text is parsed as AppMsgEvent, and only
 * msgtype "3", "4" or "5" is posted on. onDestroy closes the socket and drops the subscription.
 */
package nsin.cwwangss.com.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.rxbus.RxBus;
import nsin.cwwangss.com.rxbus.event.AppMsgEvent;
import nsin.cwwangss.com.rxbus.event.AppSocketEvent;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WebSocketService extends Service {

    /**
     * Built lazily in webSocketConnect and set to null whenever the socket is closed, so each new
     * connection gets a fresh client.
     */
    private static OkHttpClient webSocketClient;
    private static final int SOCKET_CLOSE_BYHAND = 0;    //手动关闭socket
    /**
     * Close code sent by closeWebsocket; onClosed compares the received code against it.
     */
    private static final int WEBSOCKETCLOSECODE = 1001;    //socket手动关闭的code
    private static final int SOCKET_CONNECT = 0;    //连接成功
    private static final int SOCKET_UNCONNECT = -1; // 未连接
    /**
     * SOCKET_CONNECT makes webSocketConnect return at once; it is set in onOpen, and also in
     * onClosed when the code equals WEBSOCKETCLOSECODE.
     */
    private static int mWebSocketType = SOCKET_UNCONNECT;

    private static WebSocket msocket;
    /**
     * Rebuilt from socketUrl() and the stored uid before every connection attempt.
     */
    private static String websocketHost = "ws://ws.example:9503?uid=";

    @Override
    public void onCreate() {
        super.onCreate();
        webSocketConnect();
        // Registered under this service so that unSubscribe(this) in onDestroy removes it. Events
        // are handled on the main thread.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance()
                .toObservable(AppSocketEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppSocketEvent>() {
                    @Override
                    public void call(AppSocketEvent s) {
                        Logger.w("###########################" + s.getType());
                        if (s.getType() == AppSocketEvent.SERVICE_SOCKET_RECONNECT) { //重连
                            webSocketConnect();
                        } else if (s.getType() == AppSocketEvent.SERVICE_SOCKET_STOP) { //停止socket
                            closeWebsocket();
                        } else if (s.getType() == AppSocketEvent.SERVICE_STOP) { //结束服务
                            stopSelf();
                        }
                    }
                })
        );
        Logger.w("#################WebSocketService####onCreate######");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service only runs as a started service.
        return null;
    }

    /**
     * 关闭websocket并且重置
     */
    public static void closeWebsocket() {
        try {
            Logger.w("==WebSocket====closeWebsocket==============");
            // With no socket, nothing is reset: the client and mWebSocketType keep their values.
            if (msocket != null) {
                msocket.close(WEBSOCKETCLOSECODE, "手动关闭...");
                // msocket is cleared before the close completes, so the later onClosed for this
                // socket fails the identity check and leaves the state alone.
                msocket = null;
                webSocketClient = null;
                mWebSocketType = SOCKET_UNCONNECT;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * socket 地址：系统属性 app.socket.url，没有则取资源 socket_url
     */
    private static String socketUrl() {
        String url = System.getProperty("app.socket.url");
        // A null or empty property falls back to the string resource.
        return StringUtils.isEmpty(url) ? AndroidApplication.getContext().getString(R.string.socket_url) : url;
    }

    /**
     * 建立websocket连接
     */
    public static void webSocketConnect() {

        try {
            // 如果没登陆 或者 连接的状态是连接状态则不处理
            if (StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid"))
                    || mWebSocketType == SOCKET_CONNECT) {
                return;
            }

            websocketHost = socketUrl() + "?uid=" + SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "uid");
            Logger.w("##############" + websocketHost);
            // 先关闭
            closeWebsocket();
            if (webSocketClient == null) {
                // OkHttp sends a ping every 3 seconds and fails the socket through onFailure when
                // the pong does not arrive.
                webSocketClient = new OkHttpClient.Builder()
                        .pingInterval(3, TimeUnit.SECONDS)
                        .build();
            }

            Request request = new Request.Builder()
                    .url(websocketHost)
                    .build();

            // newWebSocket connects asynchronously, and the listener callbacks run on OkHttp
            // threads rather than the main thread.
            msocket = webSocketClient.newWebSocket(request, new WebSocketListener() {

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    Logger.w("===WebSocket==onOpen===================");
                    mWebSocketType = SOCKET_CONNECT;
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try { // 先简单处理一下
                        // Malformed JSON or a missing msgtype throws, and the catch below only
                        // prints the exception.
                        AppMsgEvent bean = new Gson().fromJson(text, AppMsgEvent.class);
                        if (bean.getMsgtype().equals("3") || bean.getMsgtype().equals("4") || bean.getMsgtype().equals("5")) {
                            RxBus.getInstance().post(bean);
                        }

                        Logger.w("==WebSocket===AppMsgEvent===================" + text);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }

                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    Logger.w("====WebSocket====onClosed==============" + code + "----------" + reason);
                    // Ignores callbacks from a socket that was replaced or closed by hand, so they
                    // cannot reset the current connection's state.
                    if (webSocket != msocket) return; // 已被替换或手动关闭的旧连接
                    // Any code other than WEBSOCKETCLOSECODE marks the state as unconnected. That
                    // code sets SOCKET_CONNECT instead, and later connect calls then return early
                    // until the state changes.
                    if (code != WEBSOCKETCLOSECODE) {
                        mWebSocketType = SOCKET_UNCONNECT;
                    } else {
                        mWebSocketType = SOCKET_CONNECT;
                    }
                    // Clearing both makes the next connect build a new client and socket.
                    msocket = null;
                    webSocketClient = null;

                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, @javax.annotation.Nullable Response response) {
                    // Only the flag is reset; msocket and the client stay set, so the next
                    // webSocketConnect closes that socket first. Nothing here reconnects; that
                    // needs a SERVICE_SOCKET_RECONNECT event or another call to webSocketConnect.
                    mWebSocketType = SOCKET_UNCONNECT;
                    if (t != null) {
                        Logger.w("====WebSocket====onFailure==============" + t.getMessage());
                    } else {
                        Logger.w("====WebSocket====onFailure==============");
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The socket is closed before unsubscribing, so an event that arrives meanwhile cannot
        // reopen it after the service is gone.
        closeWebsocket();
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
        Logger.w("#################WebSocketService####onDestroy######");
    }
}
