// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the login service answers every login with success on the main thread; the chat intent is an
// Intent naming the contact, for an activity that only the real SDK brings. Calls go to the log
// (tag "alibaba-im").
package com.alibaba.mobileim;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;

public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";

    private final String mUserId;
    private final String mAppKey;

    YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
    }

    public void setShortcutBadger(int count) {
        Log.i("alibaba-im", "setShortcutBadger " + count);
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, final IWxCallback callback) {
                Log.i("alibaba-im", "login userId=" + param.userId + " appKey=" + mAppKey);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        };
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        Log.i("alibaba-im", "chat of " + mUserId + " with " + contact.getUserId() + " (group " + contact.getGroupId() + ")");
        Intent intent = new Intent(ACTION_CHATTING);
        intent.putExtra("userId", mUserId);
        intent.putExtra("appKey", mAppKey);
        intent.putExtra("contactId", contact.getUserId());
        intent.putExtra("groupId", contact.getGroupId());
        return intent;
    }
}
