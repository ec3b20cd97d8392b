/*
 * Reports whether a string contains no character outside U+4E00 to U+9FA5. An empty string yields
 * true.
 */
package com.tx.app.txapp.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseTextChecker {
    public static boolean isChineseOnly(String text) {
        String regex = "[^\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return !matcher.find();
    }
}
