// Plain stand-in for Umeng share's ShareAction (com.umeng.socialize), an outside service: share()
// opens no other app; it writes what would be shared to the log (tag "umeng") and answers the
// listener as a finished share: onStart now, onResult on the main thread after.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private Object mMedia;
    private String mText;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        Log.i("umeng", "share from " + mActivity.getClass().getSimpleName() + " to " + mPlatform
                + " media=" + mMedia + " text=" + mText);
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        if (listener != null) {
            listener.onStart(platform);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(platform);
                }
            });
        }
    }
}
