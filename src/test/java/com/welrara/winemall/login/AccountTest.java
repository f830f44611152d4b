/*
 * Covers the account flows from the app's own screens. These are the splash's timed hand-off to
 * login or to the stored role's home, registration with SMS codes read back from the server,
 * password login with its input checks, password reset, WeChat login and logging out.
 * BackendServer is started once for the whole class, so state such as registered phones carries
 * over between tests. Tests that register therefore take a fresh phone from a class-wide counter.
 */
package com.welrara.winemall.login;

import android.app.Activity;
import android.view.View;

import com.welrara.applibrary.base.SpUtil;
import com.welrara.applibrary.base.UserInfoHelp;
import com.welrara.applibrary.base.UserInfoTo;
import com.welrara.winemall.BackendCase;
import com.welrara.winemall.R;
import com.welrara.winemall.main.MainActivity;
import com.welrara.winemall.waiter.WaiterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start and account flows, run from the app's own screens against the backend stand-in.
 */
public class AccountTest extends BackendCase {

    /**
     * Static, so the numbers stay distinct across all tests of this class, which share one server.
     */
    private static int phones;

    /** A phone number no other test of this class uses. */
    private static String freshPhone() {
        // The first call gives 15000000001. After 9999 calls the suffix grows to five digits and
        // the number becomes 12 digits long.
        return "1500000" + String.format("%04d", ++phones);
    }

    /** The splash after its stay: the screen it opens. */
    private static Activity splashNext() {
        // open() idles once; idleFor(3) lets the splash's stay end before next() opens what it
        // started.
        Activity splash = open(SplashActivity.class);
        idleFor(3);
        return next(splash);
    }

    /** Opens register from the login screen and gets a code sent to the phone. */
    private static Activity askRegisterCode(String phone) {
        // click() returns the login screen, so next() opens the register screen it started.
        Activity register = next(click(open(LoginActivity.class), R.id.register));
        type(register, R.id.phone_number, phone);
        // The code request reaches the server, where server.lastSmsCode can read the code back.
        click(register, R.id.verification);
        return register;
    }

    private static Activity register(String phone, String code, String password) {
        Activity register = askRegisterCode(phone);
        // A null code means the one the server last sent to that phone, which lets registration
        // succeed.
        type(register, R.id.verification_code, code == null ? server.lastSmsCode(phone) : code);
        type(register, R.id.password, password);
        type(register, R.id.confirm_password, password);
        click(register, R.id.confirm);
        return register;
    }

    @Test
    public void startShowsTheAdThenLogin() {
        Activity splash = open(SplashActivity.class);
        // The ad image is visible before the stay has passed.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_image).getVisibility());
        idleFor(3);
        assertTrue(next(splash) instanceof LoginActivity);
    }

    @Test
    public void startOpensTheHomeOfTheStoredRole() {
        // Logging in leaves a stored session, so the splash picks a home screen by the stored
        // UserType.
        logIn("13900000002", "123456");
        // as the waiter's screen stores it when the user switches to it
        SpUtil.put("UserType", 2);
        // UserType 2 sends the splash to WaiterActivity.
        assertTrue(splashNext() instanceof WaiterActivity);
    }

    @Test
    public void getARegisterCode() {
        String phone = freshPhone();
        askRegisterCode(phone);
        assertEquals("发送验证码成功", toast());
        assertNotNull(server.lastSmsCode(phone));
    }

    @Test
    public void aFailedCodeRequestCanBeMadeAgain() throws Exception {
        Activity register = next(click(open(LoginActivity.class), R.id.register));
        type(register, R.id.phone_number, freshPhone());
        // The backend goes down after the phone is typed, so only the code request fails.
        backendDown();
        click(register, R.id.verification);
        // After the failed request, the code button can be tapped again.
        assertTrue(register.findViewById(R.id.verification).isClickable());
    }

    @Test
    public void registerThenLogIn() {
        String phone = freshPhone();
        Activity register = register(phone, null, "abc123");
        assertEquals("注册成功", toast());
        // The register screen closes itself on success.
        assertTrue(register.isFinishing());
        assertTrue(logIn(phone, "abc123") instanceof MainActivity);
    }

    @Test
    public void registerRefusesAWrongCodeAndAKnownPhone() {
        String phone = freshPhone();
        // A code of 0 is refused and the register screen stays open.
        Activity register = register(phone, "0", "abc123");
        assertFalse(register.isFinishing());
        assertEquals("验证码错误或已过期", toast());
        // This phone already belongs to a member, so the server refuses to send it a code.
        askRegisterCode("13800000000");
        assertEquals("该手机号已注册，请直接登录", toast());
    }

    @Test
    public void logInStoresTheTokenAndProfile() {
        assertTrue(logIn("13800000000", "123456") instanceof MainActivity);
        assertFalse(SpUtil.getString("Token").isEmpty());
        UserInfoHelp help = new UserInfoHelp();
        assertTrue(help.isUserLogin());
        UserInfoTo user = help.getUserInfo();
        assertEquals("13800000000", user.getMobile());
        assertNotNull(user.getMemberInfo());
        assertNotNull(user.getVip_info());
        assertFalse(user.getVip_list().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity login = open(LoginActivity.class);
        type(login, R.id.phone_number, "13800000000");
        type(login, R.id.password, "654321");
        click(login, R.id.confirm);
        assertEquals("手机号或密码错误", toast());
        // A refused login starts no screen and leaves no logged-in user.
        assertNull(started(login));
        assertFalse(new UserInfoHelp().isUserLogin());
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = freshPhone();
        // A fresh phone is registered, so the reset does not change a password that other tests
        // log in with.
        register(phone, null, "abc123");
        Activity forget = next(click(open(LoginActivity.class), R.id.forget_password));
        type(forget, R.id.phone_number, phone);
        click(forget, R.id.verification);
        type(forget, R.id.verification_code, server.lastSmsCode(phone));
        type(forget, R.id.new_password, "xyz789");
        type(forget, R.id.confirm_password, "xyz789");
        click(forget, R.id.confirm);
        assertEquals("密码重置成功", toast());
        assertTrue(logIn(phone, "xyz789") instanceof MainActivity);
    }

    @Test
    public void weChatLogIn() {
        // click() returns the login screen, so next() opens the screen the WeChat login started.
        Activity login = click(open(LoginActivity.class), R.id.wechat_login);
        assertTrue(next(login) instanceof MainActivity);
        assertFalse(SpUtil.getString("Token").isEmpty());
        assertTrue(new UserInfoHelp().isUserLogin());
    }

    @Test
    public void logOutFromMe() {
        Activity main = meTab("13800000000", "123456");
        // Logging out asks first; confirmDialog presses the dialog's confirm text.
        click(me(main), R.id.confirm);
        confirmDialog();
        UserInfoHelp help = new UserInfoHelp();
        assertFalse(help.isUserLogin());
        assertNull(help.getUserInfo());
        // The main screen finishes and opens login, and a later splash also goes to login because
        // the session is gone.
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        assertTrue(splashNext() instanceof LoginActivity);
    }

    @Test
    public void loginChecksItsInputBeforeAsking() {
        Activity login = open(LoginActivity.class);
        // Seven digits fail the phone check; once a valid phone is entered, the empty password is
        // the next thing reported.
        type(login, R.id.phone_number, "1380000");
        click(login, R.id.confirm);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.phone_number, "13800000000");
        click(login, R.id.confirm);
        assertEquals("请输入密码", toast());
    }

    @Test
    public void registerWantsTheSamePasswordTwice() {
        Activity register = next(click(open(LoginActivity.class), R.id.register));
        type(register, R.id.phone_number, freshPhone());
        type(register, R.id.verification_code, "123456");
        type(register, R.id.password, "abc123");
        // The passwords differ in their last character, and that mismatch is what the toast
        // reports.
        type(register, R.id.confirm_password, "abc124");
        click(register, R.id.confirm);
        assertEquals("两次密码不相同", toast());
    }
}
