/*
 * Validation helpers for form input: phone numbers, numeric strings, names and 15- or 18-digit ID
 * numbers. The name and ID checks each come in two forms, one reading a view and one taking a
 * string. Both return an error message, or an empty string when the input passes. showErrorText
 * takes such a message, shows it as the view's error, moves focus there and returns false.
 */
package com.galnodor.bem.common;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证类
 */

public class ValiDateUtil {

    /**
     * Matches strings made only of digits and hyphens, such as "12-34" or "-". The anchors make
     * find behave as a whole-string match.
     */
    private static Pattern numericPattern = Pattern.compile("^[0-9\\-]+$");

    /**
     * The view is made focusable, including in touch mode, before the request, because a view that
     * cannot take focus ignores requestFocus.
     */
    public static void requestFocus(TextView tv) {
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        tv.findFocus();
    }

    /**
     * Returns true for a null or empty message, so the result of zhenshixingming or shenfenzheng
     * can be passed straight in.
     */
    public static boolean showErrorText(TextView tv, String errorStr) {
        if (!TextUtils.isEmpty(errorStr)) {
            tv.setError(errorStr);
            requestFocus(tv);
            return false;
        }
        return true;
    }

    /**
     * 验证电话号合法性
     */
    public static boolean isPhoneNum(String Num) {
        // Accepts exactly 11 digits starting with 1, e.g. 12345678901; spaces, a plus sign or a
        // country prefix fail.
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher matcher = pattern.matcher(Num);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Null and empty strings are rejected before the regex, since matching null would throw.
     */
    public static boolean isNumeric(String src) {
        if (src == null || src.length() <= 0) {
            return false;
        }
        if (!numericPattern.matcher(src).find()) {
            return false;
        }
        return true;
    }

    /**
     * 校验输入框中的姓名，返回错误提示，通过时返回空串
     */
    public static String zhenshixingming(EditText trueName_edit) {
        String result = "";
        // Emptiness is tested on the trimmed text but length on the untrimmed text, so surrounding
        // spaces count toward the 18-character limit.
        if (TextUtils.isEmpty(trueName_edit.getText().toString().trim())) {
            result = "\u8bf7\u8f93\u5165\u59d3\u540d;";
        } else if (!isRange(trueName_edit.getText().toString().length(), 1, 18)) {
            result = "\u8bf7\u8f93\u51651-18\u4f4d\u771f\u5b9e\u59d3\u540d;";
        }
        return result;
    }

    /**
     * 校验姓名，返回错误提示，通过时返回空串
     */
    public static String zhenshixingming(String name) {
        if (TextUtils.isEmpty(name.trim())) {
            return "\u8bf7\u8f93\u5165\u59d3\u540d;";
        } else if (!isRange(name.length(), 1, 18)) {
            return "\u8bf7\u8f93\u51651-18\u4f4d\u771f\u5b9e\u59d3\u540d;";
        } else {
            return "";
        }
    }

    /**
     * 校验输入框中的身份证号，返回错误提示，通过时返回空串
     */
    public static String shenfenzheng(TextView inputEdit) {
        String cId = inputEdit.getText().toString().trim();
        // Fifteen-digit form: a non-zero first digit, seven digits, a month up to 12, a day up to
        // 31, then three digits. These are digit ranges only; real dates are not checked.
        String regexFifteen = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
        // Eighteen-digit form: six digits starting non-zero, a four-digit year not starting with
        // 0, month and day as above, three digits, then a digit or X/x.
        String regexEighteen = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
        String result = "";
        // Length picks the pattern; any other length, including empty, gets the 15-or-18 message.
        if (cId.length() == 15) {
            boolean match = Pattern.matches(regexFifteen, cId);
            if (!match) {
                result = "\u8bf7\u8f93\u5165\u6b63\u786e\u768415\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
            }
        } else if (cId.length() == 18) {
            boolean match = Pattern.matches(regexEighteen, cId);
            if (!match) {
                result = "\u8bf7\u8f93\u5165\u6b63\u786e\u768418\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
            }
        } else {
            result = "\u8bf7\u8f93\u516515\u6216\u800518\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
        }
        return result;
    }

    /**
     * 校验身份证号，返回错误提示，通过时返回空串
     */
    public static String shenfenzheng(String cId) {
        String regexFifteen = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
        String regexEighteen = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
        // Same checks as the view version, but the string is not trimmed, so surrounding spaces
        // change the length.
        if (cId.length() == 15) {
            boolean match = Pattern.matches(regexFifteen, cId);
            if (!match) {
                return "\u8bf7\u8f93\u5165\u6b63\u786e\u768415\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
            }
        } else if (cId.length() == 18) {
            boolean match = Pattern.matches(regexEighteen, cId);
            if (!match) {
                return "\u8bf7\u8f93\u5165\u6b63\u786e\u768418\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
            }
        } else {
            return "\u8bf7\u8f93\u516515\u6216\u800518\u4f4d\u8eab\u4efd\u8bc1\u53f7;";
        }
        return "";
    }

    /**
     * 是否在范围内
     */
    private static boolean isRange(float number, float min, float max) {
        // Inclusive at both ends: with min 1 and max 18, lengths 1 and 18 pass and 19 fails.
        return !(number < min || number > max);
    }
}
