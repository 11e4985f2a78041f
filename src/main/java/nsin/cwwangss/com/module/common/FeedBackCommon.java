/*
 * Opens a customer-service chat through the mobile IM SDK. The user id is the phone number stored
 * under "login_phone". opneFeedBack logs that user in asynchronously, and only the success
 * callback binds the chat UI and notification customisations and starts the chat activity. A login
 * error only shows a toast, and any exception thrown while setting up the login is printed and
 * swallowed. closeQuietly is a separate helper that closes a Closeable, ignoring null and
 * IOException.
 */
package nsin.cwwangss.com.module.common;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.orhanobut.logger.Logger;

import java.io.Closeable;
import java.io.IOException;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.alichat.ChattingUICustomSample;
import nsin.cwwangss.com.widget.alichat.NotificationInitSampleHelper;

public class FeedBackCommon {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private FeedBackCommon() {
    }

    /**
     * 打开反馈界面
     */
    public static void opneFeedBack(final Activity mactivity) {
        try {
            final String userid = SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(), "login_phone");
            final YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, "YOUR_APP_KEY");
            mIMKit.setShortcutBadger(0);
            String password = "YOUR_IM_PASSWORD";
            IYWLoginService loginService = mIMKit.getLoginService();
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
            // login returns at once; everything after a successful login happens in the callback,
            // possibly after mactivity has gone.
            loginService.login(loginParam, new IWxCallback() {

                @Override
                public void onSuccess(Object... result) {
                    Logger.w("云旺客服登陆成功");
                    // Both advice classes are bound before the chat intent is built and started.
                    AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
                    AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
                    // 客服账号
                    EServiceContact contact = new EServiceContact("示例客服", 0);
                    // Fetches the kit again with the same user id and key instead of reusing
                    // mIMKit.
                    YWIMKit imKit = YWAPI.getIMKitInstance(userid, "YOUR_APP_KEY");
                    imKit.setShortcutBadger(0);
                    Intent intent = imKit.getChattingActivityIntent(contact);
                    // CLEAR_TOP: if the chat activity is already in the task, the activities above
                    // it are closed instead of a second copy being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mactivity.startActivity(intent);
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int errCode, String description) {
                    Logger.w("云旺客服登陆失败：" + description);
                    // Every login error shows the same generic network message; the description is
                    // only logged.
                    ToastUtils.showToast("网络错误，请稍后再试~");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void closeQuietly(Closeable closeable) {
        try {
            // A null argument is a no-op.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }
}
