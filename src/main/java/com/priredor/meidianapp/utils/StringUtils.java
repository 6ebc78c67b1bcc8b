/*
 * Small text helpers for the screens: hex dumps of byte arrays, checks for URLs, files, phone
 * numbers and video extensions, and zero-padded ranks. Also here are multi-coloured text built
 * from spans, emoji detection and trimming of trailing decimal zeros. The helpers are independent
 * of one another, apart from getColorText and getColorText2, which share append.
 */
package com.priredor.meidianapp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class StringUtils {

    /**
     * 字节转十六进制，每个字节后跟一个空格，如 "01 0A FF "
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask keeps negative bytes from sign-extending, so -1 prints as FF. The result
            // always ends in a space unless the array is empty.
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 字节转十六进制（小写，无分隔），如 "010aff"
     */
    public static String bytesToHexFun1(byte[] bytes) {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        // Two chars per byte. A null array throws NullPointerException here, unlike in
        // byte2HexStr.
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // b is sign-extended to an int before the shift, so >>> alone would leave high bits
            // set. The & 0xf keeps only the upper nibble, e.g. 0xAF gives 'a' then 'f'.
            buf[index++] = hexDigits[b >>> 4 & 0xf];
            buf[index++] = hexDigits[b & 0xf];
        }
        return new String(buf);
    }

    /**
     * 是否是 http(s) 完整地址
     */
    public static boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean fileIsExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 排名显示：不足两位补 0，如 1 -> "01"
     */
    public static String formartInt(int value) {
        // Only pads: 123 stays "123" and -1 gives "-1".
        return String.format(Locale.ROOT, "%02d", value);
    }

    /**
     * 两段不同颜色的文字拼在一起
     */
    public static CharSequence getColorText(int color1, String text1, int color2, String text2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, color1, text1);
        append(builder, color2, text2);
        return builder;
    }

    /**
     * 三段不同颜色的文字拼在一起
     */
    public static CharSequence getColorText2(int color1, String text1, int color2, String text2, int color3, String text3) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, color1, text1);
        append(builder, color2, text2);
        append(builder, color3, text3);
        return builder;
    }

    private static void append(SpannableStringBuilder builder, int color, String text) {
        if (text == null) {
            return;
        }
        // The span covers exactly the text just appended, from the old length to the new one.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this colour.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 是否含有表情符号（补充平面字符、杂项符号和装饰符号）
     */
    public static boolean isEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            // Walking by code point keeps a surrogate pair together, so an emoji outside the basic
            // plane is tested as one value.
            int codePoint = text.codePointAt(i);
            // Anything at or above 0x1F000 counts, whatever plane it lies in. The variation
            // selector FE0F and the zero-width joiner 200D also count, so an emoji sequence is
            // caught even by its joiner alone.
            if (codePoint >= 0x1F000
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || codePoint == 0xFE0F || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    /**
     * 按扩展名判断是否为视频文件
     */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".avi")
                || lower.endsWith(".mov") || lower.endsWith(".mkv") || lower.endsWith(".wmv")
                || lower.endsWith(".flv") || lower.endsWith(".rmvb") || lower.endsWith(".m4v");
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 "2.50" -> "2.5"，"3.0" -> "3"
     */
    public static String subZeroAndDot(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        // toPlainString avoids exponent form, so "100" stays "100" rather than 1E+2. Text that is
        // not a number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
