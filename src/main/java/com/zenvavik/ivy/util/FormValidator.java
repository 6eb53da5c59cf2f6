/*
 * Validation helpers for the account forms that return true on failure, so callers write if
 * (validateX(...)) return. Each failure shows a short toast from the given string resource. The
 * pattern checks share fails, which treats null as a failure.
 */
package com.zenvavik.ivy.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenvavik.ivy.R;

/**
 * Input checks of the account forms. Each returns true when the input fails, after showing its toast.
 */
public class FormValidator {

    public static boolean validateNotEmpty(String text, Context context, int msgResId) {
        // Whitespace-only text counts as empty: "  " trims to "" and fails.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            ToastUtils.showToast(context, context.getString(msgResId));
            return true;
        }
        return false;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean validateMobile(String mobile, Context context) {
        return fails(mobile, "1\\d{10}", context, R.string.toast_error_mobile);
    }

    /** A verification code: 6 digits. */
    public static boolean validateCode(String code, Context context) {
        return fails(code, "\\d{6}", context, R.string.toast_error_code);
    }

    /** A password: 6 to 16 letters or digits. */
    public static boolean validatePassword(String password, Context context) {
        return fails(password, "[A-Za-z0-9]{6,16}", context, R.string.toast_error_password);
    }

    private static boolean fails(String text, String regex, Context context, int msgResId) {
        // String.matches needs the whole text to match: "12345678901" passes the mobile pattern,
        // while "1234567890123" fails it.
        if (text == null || !text.matches(regex)) {
            ToastUtils.showToast(context, context.getString(msgResId));
            return true;
        }
        return false;
    }
}
