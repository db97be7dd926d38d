package com.solvedor.util;

import android.widget.TextView;

/**
 * TextView 赋值工具
 */
public class TextUtil {

    /**
     * 没有内容时显示的占位文字
     */
    public static final String EMPTY_TEXT = "--";

    /**
     * 设置文字；null、"" 或 "null" 显示 "--"，其他值按其文字显示（CharSequence 保留样式）
     */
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
