/*
 * Covers the profile screens under the Me tab: avatar and nickname, password, phone number and
 * role switching. Password and phone changes are checked by logging in again with the new values,
 * and each such test uses its own account. Verification codes are read back from the server with
 * lastSmsCode after the screen asks for one to be sent. backTo pauses and resumes the main screen
 * so the Me tab reloads the user shown.
 */
package com.welrara.winemall.myself;

import android.app.Activity;

import com.welrara.applibrary.base.UserInfoHelp;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MainActivity;
import com.welrara.winemall.waiter.SalesmanActivity;
import com.welrara.winemall.waiter.WaiterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing my profile, password and phone from the Me tab, and switching role. */
public class ProfileTest extends MeScreens {

    @Test
    public void changeAvatarAndNickname() throws Exception {
        Activity main = meTab("13800000000", "123456");
        Activity profile = tapMe(main, R.id.modify_user_layout);
        click(profile, R.id.user_img_layout);
        // Picking a photo uploads it as the avatar, which the toast then confirms.
        pickPhoto(profile);
        assertEquals("修改头像成功", toast());
        type(profile, R.id.user_name, "新昵称");
        click(profile, R.id.save_name);
        assertEquals("修改昵称成功", toast());

        // Pausing and resuming main makes the Me tab reload, so the new nickname appears on it.
        backTo(main);
        assertEquals("新昵称", text(me(main), R.id.user_name));
        // The stored user's head URL must point at the uploaded image path.
        assertTrue(new UserInfoHelp().getUserInfo().getHead_url().contains("img/upload/android-"));
    }

    @Test
    public void changePassword() {
        Activity screen = next(click(tapMe(meTab("13700000001", "123456"), R.id.modify_user_layout), R.id.modify_password_layout));
        assertEquals("13700000001", text(screen, R.id.phone_number));
        click(screen, R.id.verification);
        assertEquals("发送验证码成功", toast());
        // The code has to come from the server, since the screen only asked for it to be sent.
        type(screen, R.id.verification_code, server.lastSmsCode("13700000001"));
        type(screen, R.id.new_password, "abc789");
        type(screen, R.id.confirm_password, "abc789");
        click(screen, R.id.confirm);
        // Success is shown in a dialog rather than a toast, and confirming the dialog closes the
        // screen.
        assertTrue(visibleText(latestDialog()).contains("修改密码成功"));
        confirmDialog();
        assertTrue(screen.isFinishing());
        assertTrue(logIn("13700000001", "abc789") instanceof MainActivity);
    }

    @Test
    public void passwordScreenChecksItsFields() {
        Activity screen = next(click(tapMe(meTab("13800000000", "123456"), R.id.modify_user_layout), R.id.modify_password_layout));
        click(screen, R.id.confirm);
        assertEquals("请填写验证码", toast());
        // A code is typed but never sent, so the local checks pass and the last refusal comes from
        // the server.
        type(screen, R.id.verification_code, "123456");
        click(screen, R.id.confirm);
        assertEquals("请填写密码", toast());
        type(screen, R.id.new_password, "abc789");
        type(screen, R.id.confirm_password, "abc788");
        click(screen, R.id.confirm);
        assertEquals("两次密码不相同", toast());
        type(screen, R.id.confirm_password, "abc789");
        click(screen, R.id.confirm);
        assertEquals("验证码错误或已过期", toast());
    }

    @Test
    public void changePhone() {
        Activity screen = next(click(tapMe(meTab("13700000002", "123456"), R.id.modify_user_layout), R.id.modify_phone_layout));
        assertEquals("13700000002", text(screen, R.id.phone_number));
        click(screen, R.id.verification);
        // The old number's code is taken first; the new number then gets its own code.
        type(screen, R.id.verification_code, server.lastSmsCode("13700000002"));
        type(screen, R.id.new_phone, "13700000099");
        click(screen, R.id.new_verification);
        assertEquals("发送验证码成功", toast());
        type(screen, R.id.new_verification_code, server.lastSmsCode("13700000099"));
        click(screen, R.id.confirm);
        assertTrue(visibleText(latestDialog()).contains("修改手机号成功"));
        confirmDialog();
        // The new number must work with the unchanged password.
        assertTrue(logIn("13700000099", "123456") instanceof MainActivity);
    }

    @Test
    public void switchRoleAndBack() {
        Activity main = meTab("13900000003", "123456");
        Activity select = tapMe(main, R.id.switch_user);
        assertTrue(select instanceof SelectUserActivity);
        // Choosing waiter opens WaiterActivity but leaves the select screen open, so it can be
        // used again below.
        assertTrue(next(click(select, R.id.waiter_layout)) instanceof WaiterActivity);
        Activity salesman = next(click(select, R.id.salesman_layout));
        // Choosing salesman closes the select screen.
        assertTrue(select.isFinishing());
        assertTrue(salesman instanceof SalesmanActivity);
        select = next(click(salesman, R.id.switch_user));
        // From the salesman side the select screen offers "普通会员" as the way back, and choosing it
        // returns to MainActivity.
        assertEquals("普通会员", text(select, R.id.down_user));
        assertTrue(next(click(select, R.id.salesman_layout)) instanceof MainActivity);
    }
}
