package com.zenvetia.yiyunguess.core.utils;

import java.util.regex.Pattern;

/**
 * 正则表达式验证类
 */
public final class RegexUtils {

    /**
     * 匹配正则表达式
     *
     * @param regex The regex
     * @param input The input
     * @return {@code true}: matches<br>{@code false}: does not match
     */
    public static boolean matches(final String regex, final CharSequence input) {
        // Null or empty input returns false without compiling the regex; Pattern.matches compiles
        // it again on every call.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 判断是否是电话
     *
     * @param input The input
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isMobileNumber(final CharSequence input) {
        // Accepts exactly 11 digits starting with 1, such as 13800000000; spaces or a +86 prefix
        // are rejected.
        return matches("^[1]\\d{10}$", input);
    }

}
