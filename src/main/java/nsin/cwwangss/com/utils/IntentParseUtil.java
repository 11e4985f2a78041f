/*
 * Turns a jump address into a started screen. Web addresses open CommonHtmlActivity with the title
 * and the trimmed address in the "title" and "htmlurl" extras; anything else is parsed as an
 * intent URI. toIntent serves both parseIntentUri and isIntentUriLogin. It returns null for empty,
 * web or unparsable addresses, so a web address never counts as needing login.
 */
package nsin.cwwangss.com.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import java.net.URISyntaxException;

import nsin.cwwangss.com.module.common.CommonHtmlActivity;

/**
 * 服务端下发的跳转地址（jump_address）：
 * http(s) 地址用 CommonHtmlActivity 打开；
 * 其余为 intent URI（Intent.toUri(URI_INTENT_SCHEME) 的格式），用类名指定应用内界面，
 * 如 intent:#Intent;component=nsin.cwwangss.com/.module.User.Msg.MsgListActivity;i.type=1;B.login=true;end，
 * 其中额外参数随 Intent 传给界面，B.login=true 表示需要登录
 */
public class IntentParseUtil {

    private static final String EXTRA_LOGIN = "login";

    /**
     * Whether the address's screen needs a logged-in user.
     */
    public static boolean isIntentUriLogin(String uri) {
        Intent intent = toIntent(uri);
        // Reads the boolean "login" extra; an unparsable address or a missing flag gives false.
        return intent != null && intent.getBooleanExtra(EXTRA_LOGIN, false);
    }

    /**
     * Opens the address: a web page with the title, or the named screen with its extras.
     */
    public static void parseIntentUri(Context context, String uri, String title) {
        if (StringUtils.isEmpty(uri) || context == null) {
            return;
        }
        Intent intent;
        if (isWebUrl(uri)) {
            intent = new Intent(context, CommonHtmlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("htmlurl", uri.trim());
        } else {
            intent = toIntent(uri);
            if (intent == null) {
                return;
            }
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no installed screen matches the address, it is logged and ignored instead of
        // crashing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w("no screen for jump address " + uri);
        }
    }

    private static boolean isWebUrl(String uri) {
        String s = uri.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private static Intent toIntent(String uri) {
        if (StringUtils.isEmpty(uri) || isWebUrl(uri)) {
            return null;
        }
        try {
            return Intent.parseUri(uri.trim(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Logger.w("bad jump address " + uri);
            return null;
        }
    }
}
