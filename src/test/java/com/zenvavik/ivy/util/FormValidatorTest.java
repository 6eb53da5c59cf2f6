/*
 * Checks FormValidator's static checks, which return true and show a toast when the input is
 * refused and return false when it passes; ShadowToast supplies the latest toast text.
 */
package com.zenvavik.ivy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvavik.ivy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyInputIsRefusedWithTheCallersToast() {
        // A single space counts as empty, and the toast text comes from the resource id the caller
        // passes.
        assertTrue(FormValidator.validateNotEmpty(" ", context, R.string.toast_isnull_code));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validateNotEmpty("1", context, R.string.toast_isnull_code));
    }

    @Test
    public void mobileCodeAndPasswordRules() {
        // Refused: ten digits, then eleven digits starting with 2; accepted: eleven digits
        // starting with 1.
        assertTrue(FormValidator.validateMobile("1380000000", context));
        assertTrue(FormValidator.validateMobile("23800000001", context));
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validateMobile("13800000001", context));

        assertTrue(FormValidator.validateCode("12345", context));
        // Five digits and a six-character code with a letter are both refused; exactly six digits
        // pass.
        assertTrue(FormValidator.validateCode("12345a", context));
        assertEquals("验证码为6位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validateCode("123456", context));

        assertTrue(FormValidator.validatePassword("abc12", context));
        assertTrue(FormValidator.validatePassword("abc 123", context));
        // Five characters, a space and seventeen characters are each refused; six letters and
        // digits pass.
        assertTrue(FormValidator.validatePassword("abcdefgh123456789", context));
        assertEquals("密码为6到16位字母或数字", ShadowToast.getTextOfLatestToast());
        assertFalse(FormValidator.validatePassword("abc123", context));
    }
}
