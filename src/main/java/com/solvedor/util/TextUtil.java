/*
 * Sets a TextView's text, showing "--" when the value is null, blank or the literal text "null";
 * values that are not text are shown through String.valueOf, and a null view is ignored.
 */
package com.solvedor.util;

import android.widget.TextView;

/**
 * TextView 赋值工具
 */
public class TextUtil {

    public static final String EMPTY_TEXT = "--";

    public static void setText(TextView textView, Object value) {
        if (textView == null) {
            return;
        }
        if (value == null) {
            textView.setText(EMPTY_TEXT);
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence text = (CharSequence) value;
            // contentEquals compares characters, so a styled or Spannable "null" also matches.
            if (StringUtil.isBlank(text) || "null".contentEquals(text)) {
                textView.setText(EMPTY_TEXT);
            } else {
                textView.setText(text);
            }
            return;
        }
        textView.setText(String.valueOf(value));
    }
}
