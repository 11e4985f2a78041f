/*
 * For TYPE_NORMAL, this watcher rebuilds the text keeping only ASCII digits, ASCII letters and CJK
 * ideographs from U+4E00 to U+9FA5. When anything was removed it writes the text back and restores
 * the cursor relative to the characters kept. Other types leave the text untouched.
 */
package nsin.cwwangss.com.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入过滤：type 1 只保留汉字、字母和数字（去掉表情、符号和空格），光标留在原处
 */
public class ExamineTextWatcher implements TextWatcher {

    public static final int TYPE_NORMAL = 1;

    private final int type;
    private final EditText editText;

    public ExamineTextWatcher(int type, EditText editText) {
        this.type = type;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type != TYPE_NORMAL) {
            return;
        }
        String text = s.toString();
        // The cursor is read before any change, so characters dropped ahead of it can be counted.
        int cursor = editText.getSelectionEnd();
        StringBuilder kept = new StringBuilder();
        int removedBeforeCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else if (i < cursor) {
                removedBeforeCursor++;
            }
        }
        if (kept.length() != text.length()) {
            // If this watcher is attached to editText, setText calls it again; that pass finds
            // every character allowed and stops.
            editText.setText(kept.toString());
            // For "ab!c" with the cursor at 4, one character is removed before the cursor, giving
            // "abc" with the cursor at 3. The clamp keeps the cursor within the kept text.
            editText.setSelection(Math.max(0, Math.min(kept.length(), cursor - removedBeforeCursor)));
        }
    }

    private static boolean isAllowed(char c) {
        // An emoji is two surrogate chars, both outside these ranges, so both are removed.
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '\u4e00' && c <= '\u9fa5');
    }
}
