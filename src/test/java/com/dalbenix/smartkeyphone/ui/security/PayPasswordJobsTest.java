/*
 * Drives the payment-password screens of user u1 from the settings page and checks what the
 * server's wallet record holds afterwards. Before each test the user is logged out and the
 * wallet's payPassword is removed, so each case starts with no password unless it seeds one
 * itself. payPasswordScreen walks settings → PwdSettingFragment → PayPwdSetFragment, and the three
 * tests then set, change and reset the password from there. The assertions compare the stored
 * value with Md5Util2.shortMd5 of the digits typed.
 */
package com.dalbenix.smartkeyphone.ui.security;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.settings;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.smsCode;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.system.SettingFragment;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;

/** SE1: the payment password set, changed and reset by SMS, from Me → settings → 密码设置. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobsTest {

    /**
     * The stored form of 135790: the set test types these digits, and the change and reset tests
     * seed it as the current password.
     */
    private static final String OLD = Md5Util2.shortMd5("135790");

    @BeforeClass
    public static void startServer() {
        // Touches server() once for the class, before the @Before step reads the wallets through
        // it.
        server();
    }

    @Before
    public void loggedOut() {
        PersonScreens.loggedOut();
        // Removing payPassword makes every case start as a user with no payment password; cases
        // that need one add it back.
        wallet().remove("payPassword");
    }

    private static JsonObject wallet() {
        // Finds the wallet whose userId is u1 in the server's wallets collection, on every call.
        return server().find("wallets", "userId", "u1");
    }

    private static String payPassword() {
        // Null when no password is stored, so an assertion against an expected hash fails on
        // "never set" as well as on a wrong value.
        return wallet().has("payPassword") ? wallet().get("payPassword").getAsString() : null;
    }

    /** Me → settings → 密码设置 → 设置支付密码, once the screen knows whether a password is set. */
    private static PayPwdSetFragment payPasswordScreen() {
        Activity main = settings(PHONE, PASSWORD);
        click(screen(main, SettingFragment.class), R.id.setting_pwd);
        PwdSettingFragment pwd = screen(main, PwdSettingFragment.class);
        // Taps again on each poll, for up to 10 seconds, until PayPwdSetFragment is on top,
        // instead of relying on a single tap.
        assertTrue(waitFor(() -> {
            click(pwd, R.id.rl_set_pay_pwd);
            return PersonScreens.top(main) instanceof PayPwdSetFragment;
        }, 10000));
        return screen(main, PayPwdSetFragment.class);
    }

    @Test
    public void se1SetAPayPassword() {
        PayPwdSetFragment set = payPasswordScreen();
        type(set, R.id.et_pay_pwd, "135790");
        // A repeat that differs by one digit must be refused with a toast; the same screen is then
        // reused with the repeat corrected.
        type(set, R.id.et_pay_pwd_re, "135791");
        click(set, R.id.btn_submit);
        assertTrue(toastSays("两次输入的密码不一样!"));
        type(set, R.id.et_pay_pwd_re, "135790");
        click(set, R.id.btn_submit);
        assertTrue(toastSays("密码更新成功!"));
        assertEquals(OLD, payPassword());
    }

    @Test
    public void se1ChangeChecksTheOldPassword() {
        // Seeded before the screen opens, so it loads with a password already set.
        wallet().addProperty("payPassword", OLD);
        PayPwdSetFragment set = payPasswordScreen();
        click(set, R.id.rl_change_pay_pwd_remember);
        PayPwdResetFragment reset = screen(set.getActivity(), PayPwdResetFragment.class);
        type(reset, R.id.et_change_pwd_old_pwd, "000000");
        type(reset, R.id.et_change_pwd_new_pwd, "246800");
        type(reset, R.id.et_change_pwd_new_again, "246800");
        click(reset, R.id.btn_submit);
        // A wrong old password must leave the stored hash as it was; only the old field is then
        // retyped, the new fields keep 246800.
        assertTrue(toastSays("支付密码错误"));
        assertEquals(OLD, payPassword());
        type(reset, R.id.et_change_pwd_old_pwd, "135790");
        click(reset, R.id.btn_submit);
        assertTrue(toastSays("密码更新成功!"));
        assertEquals(Md5Util2.shortMd5("246800"), payPassword());
    }

    @Test
    public void se1ResetBySmsCode() {
        wallet().addProperty("payPassword", OLD);
        // The code held before the screen opens; the wait below passes only once a different code
        // is held for the phone.
        String before = smsCode(PHONE);
        PayPwdSetFragment set = payPasswordScreen();
        click(set, R.id.rl_change_pay_pwd_forget);
        PayPwdValidateFragment validate = screen(set.getActivity(), PayPwdValidateFragment.class);
        assertTrue(waitFor(() -> !Objects.equals(before, smsCode(PHONE)), 10000));
        String code = smsCode(PHONE);
        // Picks a code sure to differ from the real one: 000000, or 000001 when the real code is
        // 000000.
        type(validate, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(validate, R.id.bt_next);
        assertTrue(toastSays("验证码不正确!"));
        type(validate, R.id.et_code, code);
        // After the right code the same fragment shows the new-password fields, so typing
        // continues on validate.
        click(validate, R.id.bt_next);
        type(validate, R.id.et_change_pwd_new_pwd, "112233");
        type(validate, R.id.et_change_pwd_new_again, "112233");
        click(validate, R.id.btn_submit);
        assertTrue(toastSays("密码更新成功!"));
        assertEquals(Md5Util2.shortMd5("112233"), payPassword());
    }
}
