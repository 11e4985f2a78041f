/*
 * Opens or hides the soft keyboard for an EditText.
 */
package nsin.cwwangss.com.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏
 */
public class KeyBordUtil {

    public static void showSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method acts only for the view that has focus, so editText should be focused
        // before this call.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the window token, so any view in the same window closes the
        // keyboard. Flag 0 also hides a keyboard that was shown explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
