/*
 * Exercises the account flows through the real activities, with helpers inherited from
 * MyTestSupport that start screens, click, type, read the next started intent and wait for
 * requests. AccountApi on the stub side exposes the verification code it issued per phone number.
 * Robolectric does not deliver activity results, so each test passes a finished screen's result
 * code and intent to MyActivity by hand with receiveResult. Later steps rely on the login and
 * password state that earlier steps leave in the app's caches.
 */
package com.zenvavik.ivy.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.local.AccountCache;
import com.zenvavik.stubserver.AccountApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, passwords and the My screen, started at MyActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MyTestSupport {

    @Test
    public void myScreenAsksForLoginAuthorizesAndShares() {
        MyActivity my = start(MyActivity.class, null);
        assertEquals("未登录", text(my, R.id.tv_my_nikename));
        // Logged out, the login button is visible.
        assertEquals(View.VISIBLE, my.findViewById(R.id.btn_login).getVisibility());
        // Sina and QZone are authorized when the screen opens
        assertTrue(com.umeng.socialize.utils.j.a(app, SHARE_MEDIA.SINA));
        assertTrue(com.umeng.socialize.utils.j.a(app, SHARE_MEDIA.QZONE));
        assertEquals("授权完成", ShadowToast.getTextOfLatestToast());

        // While logged out, the coupons, messages and password rows all lead to login; collections
        // opens without a login.
        for (int row : new int[]{R.id.ll_coupons, R.id.ll_message, R.id.ll_update_password}) {
            click(my, row);
            next(my, LoginActivity.class);
        }
        click(my, R.id.ll_collections);
        next(my, CollectionsActivity.class);

        click(my, R.id.ll_recommend);
        // Recommend shows a share popup. Its option sends an ACTION_SEND intent whose text holds
        // the shop link, and cancel dismisses the popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_share_weixin).performClick();
        Intent share = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.shop.example/"));
        popup.getContentView().findViewById(R.id.btn_share_cancel).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void loginByCodeShowsNicknameAndARetryAfterAWrongCodeLogsIn() throws Exception {
        MyActivity my = start(MyActivity.class, null);
        click(my, R.id.btn_login);
        Intent loginIntent = next(my, LoginActivity.class);

        LoginActivity login = start(LoginActivity.class, loginIntent);
        click(login, R.id.btn_login);
        // An empty phone number is rejected with a toast before any request is made.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13800000001");
        click(login, R.id.tv_send_authcode);
        // Right after sending, the button is disabled and counts down from 60.
        assertFalse(login.findViewById(R.id.tv_send_authcode).isEnabled());
        assertEquals("重新发送(60)", text(login, R.id.tv_send_authcode));
        // The code is issued asynchronously, so the test waits until the stub has recorded one for
        // this number.
        waitFor(() -> AccountApi.code("13800000001") != null);
        String code = AccountApi.code("13800000001");
        // Picks a code certain to be wrong: 111111 if the issued code is 000000, otherwise 000000.
        type(login, R.id.et_authcode, code.equals("000000") ? "111111" : "000000");
        clickAndWait(login, R.id.btn_login, "ivy.user.login");
        // A failed login keeps the screen open and caches no login result.
        assertFalse(login.isFinishing());
        assertNull(new AccountCache(app).getLoginResult());
        // 61 seconds runs past the 60-second countdown, so the button is enabled again with its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.tv_send_authcode).isEnabled());
        assertEquals("获取验证码", text(login, R.id.tv_send_authcode));

        // the second tap sends a new code, and the retry in the same screen logs in
        clickAndWait(login, R.id.tv_send_authcode, "ivy.verification.code.get");
        // A resend restarts the countdown, and the newly issued code is the one typed next.
        assertFalse(login.findViewById(R.id.tv_send_authcode).isEnabled());
        type(login, R.id.et_authcode, AccountApi.code("13800000001"));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // A successful login finishes with RESULT_OK. Once the result is delivered, My shows the
        // nickname, hides the login button as INVISIBLE and offers to set a password.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(my).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals("小艾", text(my, R.id.tv_my_nikename));
        assertEquals(View.INVISIBLE, my.findViewById(R.id.btn_login).getVisibility());
        assertEquals("设置登录密码", text(my, R.id.tv_set_password));
    }

    @Test
    public void setThenChangeThePasswordAndLogInWithTheNewOne() throws Exception {
        // The loginByCode helper leaves a stored login, so a new MyActivity opens logged in.
        loginByCode("13800000002");
        MyActivity my = start(MyActivity.class, null);
        assertEquals("阿叶", text(my, R.id.tv_my_nikename));

        click(my, R.id.ll_update_password);
        Intent setIntent = next(my, SetLoginPasswordActivity.class);
        SetLoginPasswordActivity set = start(SetLoginPasswordActivity.class, setIntent);
        type(set, R.id.et_set_password, "pass01");
        // A confirmation that differs from the password is rejected locally with a toast.
        type(set, R.id.et_set_password_confirm, "pass02");
        click(set, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_set_password_confirm, "pass01");
        click(set, R.id.btn_confirm);
        waitFor(set::isFinishing);
        // The result code alone drives the success toast and the row label, so a null intent is
        // enough.
        shadowOf(my).receiveResult(setIntent, shadowOf(set).getResultCode(), null);
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("修改登录密码", text(my, R.id.tv_set_password));
        // Opened again later with the login kept, the row still offers the change.
        MyActivity again = start(MyActivity.class, null);
        assertEquals("修改登录密码", text(again, R.id.tv_set_password));
        click(again, R.id.ll_update_password);
        next(again, UpdatePasswordActivity.class);

        click(my, R.id.ll_update_password);
        Intent updateIntent = next(my, UpdatePasswordActivity.class);
        UpdatePasswordActivity update = start(UpdatePasswordActivity.class, updateIntent);
        type(update, R.id.et_update_old_password, "pass01");
        type(update, R.id.et_update_new_password, "pass03");
        type(update, R.id.et_update_new_password_again, "pass03");
        click(update, R.id.btn_confirm);
        waitFor(update::isFinishing);
        shadowOf(my).receiveResult(updateIntent, shadowOf(update).getResultCode(), null);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        // After the change the old password fails and the screen stays open. The new one succeeds,
        // and the result reports loginType 1 for the password path.
        assertFalse(loginByPassword("13800000002", "pass01").isFinishing());
        LoginActivity login = loginByPassword("13800000002", "pass03");
        assertTrue(login.isFinishing());
        assertEquals(1, shadowOf(login).getResultIntent().getIntExtra("loginType", -1));
    }

    @Test
    public void retrieveAndResetThePasswordClosesBothScreens() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_by_password);
        click(login, R.id.tv_forget_password);
        RetrievePasswordActivity retrieve = start(RetrievePasswordActivity.class, next(login, RetrievePasswordActivity.class));
        type(retrieve, R.id.et_retrieve_mobile, "13800000001");
        click(retrieve, R.id.tv_retrieve_getcode);
        assertFalse(retrieve.findViewById(R.id.tv_retrieve_getcode).isEnabled());
        waitFor(() -> AccountApi.code("13800000001") != null);
        String code = AccountApi.code("13800000001");
        type(retrieve, R.id.et_retrieve_code, code.equals("000000") ? "111111" : "000000");
        // A wrong code still sends the validate request but starts no screen.
        clickAndWait(retrieve, R.id.btn_next, "ivy.user.login.code.validate");
        assertNull(shadowOf(retrieve).getNextStartedActivity());
        // the corrected code is sent and checked
        type(retrieve, R.id.et_retrieve_code, code);
        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final.
        Intent[] resetIntent = new Intent[1];
        click(retrieve, R.id.btn_next);
        waitFor(() -> (resetIntent[0] = shadowOf(retrieve).getNextStartedActivity()) != null);
        // The mobile number is passed on as retrieve_mobile for the reset request.
        assertEquals("13800000001", resetIntent[0].getStringExtra("retrieve_mobile"));

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, resetIntent[0]);
        type(reset, R.id.et_reset_new_password, "reset9");
        type(reset, R.id.et_reset_new_password_again, "reset9");
        click(reset, R.id.btn_reset_confirm);
        waitFor(reset::isFinishing);
        assertEquals("您的新密码设置成功！", ShadowToast.getTextOfLatestToast());
        // A successful reset closes the reset screen and the retrieve screen behind it.
        assertTrue(retrieve.isFinishing());

        // The earlier password no longer works; only the reset one logs in.
        assertFalse(loginByPassword("13800000001", "abc123").isFinishing());
        assertTrue(loginByPassword("13800000001", "reset9").isFinishing());
    }
}
