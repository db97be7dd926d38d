/*
 * Null-tolerant string helpers: emptiness and blankness tests, splitting on a literal separator
 * (plus a list variant that trims pieces and drops empty ones), and joining a map into a
 * URL-encoded query string in the map's iteration order.
 */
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

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Returns defaultValue only when str is null or has length zero; a whitespace-only string is
     * returned unchanged.
     */
    public static String isEmpty(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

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
     * Pattern.quote makes the separator literal, so "." or "|" split on themselves; String.split
     * drops trailing empty pieces, so "a,,b," with "," gives ["a", "", "b"].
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
     * Takes the separator first, the reverse of splitString; " a , ,b" with "," gives ["a", "b"].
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
     * Each entry becomes key=value with both parts URL-encoded as UTF-8, so a space turns into
     * "+"; a null value yields "key=", and a null or empty map yields "".
     */
    public static String linkedHashMapToString(LinkedHashMap<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // The separator goes before every entry but the first, so the result has no trailing
            // '&'.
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
            throw new IllegalStateException(e);
        }
    }
}
