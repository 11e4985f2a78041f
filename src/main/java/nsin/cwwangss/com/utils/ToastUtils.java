/*
 * Shows short toasts; init keeps the application context in a static field so showToast(msg) needs
 * no Context later, but until init runs that field is null.
 */
package nsin.cwwangss.com.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示，init 时保存 Application，之后无需传 Context
 */
public class ToastUtils {

    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void showToast(String msg) {
        showToast(sContext, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
