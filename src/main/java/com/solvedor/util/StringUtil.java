package com.solvedor.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 是否为 null 或 ""
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 为 null 或 "" 时返回默认值，否则返回原值
     */
    public static String isEmpty(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    /**
     * 不为 null 且不为 ""
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 是否为 null、"" 或只有空白字符
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 按分隔符（按字面匹配，不是正则）拆分，例如 splitString("2020-01-01 10:00", " ") -> ["2020-01-01", "10:00"]；
     * null 得到空数组
     */
    public static String[] splitString(String str, String separator) {
        if (str == null) {
            return new String[0];
        }
        if (isEmpty(separator)) {
            return new String[]{str};
        }
        return str.split(Pattern.quote(separator));
    }

    /**
     * 按分隔符拆分成列表，去掉每项首尾空白并跳过空项，例如 (",", "a.jpg, b.jpg,") -> [a.jpg, b.jpg]
     */
    public static List<String> splitToList(String separator, String str) {
        List<String> list = new ArrayList<>();
        for (String s : splitString(str, separator)) {
            String item = s.trim();
            if (!item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 参数表拼成URL查询串，键和值都做URL编码，例如 {a=1, b=x y} -> "a=1&b=x+y"；
     * 值为 null 时该项为 "a="
     */
    public static String linkedHashMapToString(LinkedHashMap<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            Object value = entry.getValue();
            builder.append(urlEncode(String.valueOf(entry.getKey())))
                    .append('=')
                    .append(value == null ? "" : urlEncode(String.valueOf(value)));
        }
        return builder.toString();
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是可用
            throw new IllegalStateException(e);
        }
    }
}
