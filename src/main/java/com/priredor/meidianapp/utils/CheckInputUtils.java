/*
 * Validates mobile number, password and verification-code text, returning true or false. On false,
 * each check writes a user-facing message into the shared static errorMsg. The class also hides
 * the soft keyboard for a given field.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input checks for the login, register and password screens. A failed check leaves its reason in
 * errorMsg, which the screen then shows.
 */
public class CheckInputUtils {

    /**
     * Shared by all checks and written only on failure, so after a true result it still holds the
     * previous message. Read it right after a false return.
     */
    public static String errorMsg = "";

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isLegalMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            errorMsg = "请输入手机号";
            return false;
        }
        // matches requires the whole string to fit, so "1380013800" (10 digits) or a number
        // containing spaces fails.
        if (!mobile.matches("^1\\d{10}$")) {
            errorMsg = "请输入正确的手机号";
            return false;
        }
        return true;
    }

    /**
     * 密码：6-16 位
     */
    public static boolean isLegalPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            errorMsg = "请输入密码";
            return false;
        }
        // length() counts UTF-16 units, so a character outside the basic plane counts as two
        // toward the 6 to 16 limit.
        if (pwd.length() < 6 || pwd.length() > 16) {
            errorMsg = "请输入6-16位密码";
            return false;
        }
        return true;
    }

    /**
     * 验证码：4-6 位数字
     */
    public static boolean isLegalVerify(String code) {
        if (TextUtils.isEmpty(code)) {
            errorMsg = "请输入验证码";
            return false;
        }
        if (!code.matches("^\\d{4,6}$")) {
            errorMsg = "请输入正确的验证码";
            return false;
        }
        return true;
    }

    public static void closeSoftKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
