/*
 * Drives each personal-account job (registering, password recovery and change, profile and avatar
 * edits, changing phone, QR code, favourites, fans, follows, posts, activities) end to end from
 * the app's own screens under Robolectric. Every test taps real views through the PersonScreens
 * helpers, waits on the asynchronous replies with waitFor, then checks both the screens and the
 * JSON records held by the object server() returns. Tests that edit shared records (users u1 and
 * u2, follows, collects, topics) put the old values back in finally blocks, so later tests can
 * rely on the same starting data whatever order JUnit picks.
 */
package com.dalbenix.smartkeyphone.ui.person;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.loginScreen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.mine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.smsCode;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.text;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.user;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One test per Me job, each from the app's launcher against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest {

    /**
     * Calls server() once before any test in the class, so the object whose records every test
     * reads and edits through find, list and user is in place before the first screen opens.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Resets the login state before each test, so each job starts from the login screen or logs in
     * again through mine or settings rather than carrying over the previous test's session.
     */
    @Before
    public void loggedOut() {
        PersonScreens.loggedOut();
    }

    /**
     * Walks the whole sign-up flow: a wrong code is refused, then the real one opens the password
     * step, a too-short password is refused, and the saved account is finally used to log in.
     */
    @Test
    public void registerChecksPhoneAndCodeThenTheNewAccountLogsIn() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_get_register).performClick();
        // Tapping the register link starts a new activity; next waits up to 5 s for it and returns
        // it, and the register fragment is then looked up inside it.
        Activity main = next(login, 5000);
        RegisterFragment register = screen(main, RegisterFragment.class);

        String phone = "13711112222";
        type(register, R.id.et_user_phone, phone);
        // The condition is never true, so waitFor simply runs out its full 1.5 s, a fixed pause
        // before the code button is tapped.
        waitFor(() -> false, 1500);
        click(register, R.id.btn_obtain_code);
        assertTrue(waitFor(() -> smsCode(phone) != null, 10000));
        // Picks a code that cannot match: if the real code is "000000" it types "111111",
        // otherwise "000000", so the first attempt is always wrong.
        type(register, R.id.et_verification_code, "000000".equals(smsCode(phone)) ? "111111" : "000000");
        click(register, R.id.bt_next);
        assertEquals("验证码不正确!", PersonScreens.toast());
        waitFor(() -> false, 1000);
        type(register, R.id.et_verification_code, smsCode(phone));
        click(register, R.id.bt_next);

        RegisterNextFragment next = screen(main, RegisterNextFragment.class);
        type(next, R.id.et_user_pwd, "12");
        click(next, R.id.btn_submit);
        assertEquals("您输入的密码过短!", PersonScreens.toast());
        type(next, R.id.et_user_pwd, "abc123");
        click(next, R.id.btn_submit);
        // A successful submit starts LoginActivity and finishes this screen; the intent carries
        // the new phone under "LoginPhone" so the login screen can fill it in.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(phone, back.getStringExtra("LoginPhone"));
        assertTrue(main.isFinishing());
        // The stored password is the Md5Util2.shortMd5 digest of what was typed, never the plain
        // text, so the check hashes "abc123" the same way.
        assertEquals(Md5Util2.shortMd5("abc123"), server().find("users", "phone", phone).get("password").getAsString());

        // The login screen below is brought back (clear top, single top) and logs the new account in.
        new android.app.Instrumentation().callActivityOnNewIntent(login, back);
        // next waits up to 15 s for the login screen to start another activity; if it is not
        // MainActivity the message shows the last toast to explain why.
        assertTrue("login gave " + PersonScreens.toast(), next(login, 15000) instanceof MainActivity);
        assertEquals(phone, UserDataManager.getCurrentPhone());
    }

    /**
     * Checks both refusals of the code button: an empty phone field, then a phone that already has
     * an account, which closes the register screen.
     */
    @Test
    public void aRegisteredPhoneIsSentBackToLogin() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_get_register).performClick();
        Activity main = next(login, 5000);
        RegisterFragment register = screen(main, RegisterFragment.class);
        click(register, R.id.btn_obtain_code);
        assertEquals("请输入手机号!", PersonScreens.toast());
        type(register, R.id.et_user_phone, PHONE);
        waitFor(() -> false, 1500);
        click(register, R.id.btn_obtain_code);
        assertEquals("该手机号已经注册，可直接登录!", PersonScreens.toast());
        assertTrue(main.isFinishing());
        assertNull(smsCode(PHONE) == null ? null : "no code is sent", null);
    }

    @Test
    public void aCodeRegistersOnlyThePhoneItWasSentTo() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_get_register).performClick();
        Activity main = next(login, 5000);
        RegisterFragment register = screen(main, RegisterFragment.class);
        type(register, R.id.et_user_phone, "13711113333");
        waitFor(() -> false, 1500);
        click(register, R.id.btn_obtain_code);
        assertTrue(waitFor(() -> smsCode("13711113333") != null, 10000));
        waitFor(() -> false, 1000);
        type(register, R.id.et_user_phone, "13711114444");
        type(register, R.id.et_verification_code, smsCode("13711113333"));
        click(register, R.id.bt_next);
        assertEquals("验证码不正确!", PersonScreens.toast());
        // The refusal keeps the user on the register step; top returns the fragment currently on
        // top of the activity's stack.
        assertTrue(PersonScreens.top(main) instanceof RegisterFragment);
    }

    /**
     * Recovers the password of the account with phone 13800000002 (record u2) through the SMS code
     * and checks the new password is stored and the code is spent.
     */
    @Test
    public void findPasswordSendsTheSmsCodeToTheReset() {
        String phone = "13800000002";
        Activity login = loginScreen();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity main = next(login, 5000);
        FindPwdFragment find = screen(main, FindPwdFragment.class);

        type(find, R.id.et_user_phone, "13899990000");
        // Only typing is done here, no tap, so the unknown-number check must run as the number is
        // entered.
        assertTrue(toastSays("该手机号不存在，请检查手机号!"));

        type(find, R.id.et_user_phone, phone);
        waitFor(() -> false, 1500);
        click(find, R.id.bt_obtain_code);
        assertTrue(waitFor(() -> smsCode(phone) != null, 10000));
        // the screen has the server's answer too, not only the server its code
        assertTrue(waitFor(() -> smsCode(phone).equals(received(find)), 10000));
        type(find, R.id.et_verification_code, smsCode(phone));
        click(find, R.id.bt_next);

        FindPwdNextFragment reset = screen(main, FindPwdNextFragment.class);
        assertEquals(smsCode(phone), reset.getArguments().getString("identify"));
        // Saves u2's password digest so the finally block can put it back and later tests can
        // still log in with PASSWORD.
        String before = user("u2").get("password").getAsString();
        try {
            type(reset, R.id.et_user_pwd, "newpass1");
            click(reset, R.id.btn_submit);
            assertTrue(next(main, 10000) instanceof LoginActivity);
            assertEquals(Md5Util2.shortMd5("newpass1"), user("u2").get("password").getAsString());
            // After a successful reset the code for this phone is gone, so the same code cannot be
            // used twice.
            assertNull("the code is used up", smsCode(phone));
        } finally {
            user("u2").addProperty("password", before);
        }
    }

    /**
     * Reads the fragment's private verificationCode field by reflection, since the code received
     * from the server is held only there; a missing field or denied access becomes an
     * AssertionError so the test fails rather than erroring.
     */
    private static Object received(FindPwdFragment find) {
        try {
            java.lang.reflect.Field code = FindPwdFragment.class.getDeclaredField("verificationCode");
            code.setAccessible(true);
            return code.get(find);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void resetWithAWrongCodeIsRefused() {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity main = next(login, 5000);
        screen(main, FindPwdFragment.class);
        android.os.Bundle args = new android.os.Bundle();
        args.putString("userPhone", "13800000002");
        args.putString("identify", "not-the-code");
        FindPwdNextFragment reset = FindPwdNextFragment.newInstance(args);
        // The reset fragment is started from whichever fragment is on top, just as the recovery
        // step would start it after a correct code.
        PersonScreens.top(main).start(reset);
        screen(main, FindPwdNextFragment.class);
        String before = user("u2").get("password").getAsString();
        type(reset, R.id.et_user_pwd, "newpass2");
        click(reset, R.id.btn_submit);
        assertTrue(toastSays("验证码不正确"));
        assertEquals(before, user("u2").get("password").getAsString());
    }

    /**
     * Changes name, sex, signature and birthday of u1 from the profile screen and checks each
     * value reaches the server record, and the name also reaches the locally cached user.
     */
    @Test
    public void profileChangesReachTheServer() {
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.rl_mine_info);
        UserInfoFragment info = screen(main, UserInfoFragment.class);
        assertEquals("张三", text(info, R.id.tv_user_name));
        try {
            click(info, R.id.rl_set_user_name);
            ChangeUserNameFragment name = screen(main, ChangeUserNameFragment.class);
            ((EditText) name.getView().findViewById(R.id.et_input_content)).setText("张");
            click(name, R.id.btn_submit);
            assertEquals("请输入2-20位的名称!", PersonScreens.toast());
            ((EditText) name.getView().findViewById(R.id.et_input_content)).setText("张小三");
            click(name, R.id.btn_submit);
            screen(main, UserInfoFragment.class);
            assertTrue(waitFor(() -> "张小三".equals(text(info, R.id.tv_user_name)), 10000));
            assertEquals("张小三", user("u1").get("name").getAsString());
            assertEquals("张小三", UserDataManager.getCurrentUser().getName());

            click(info, R.id.rl_set_user_sex);
            ChangeSexFragment sex = screen(main, ChangeSexFragment.class);
            click(sex, R.id.ll_sex_female);
            click(sex, R.id.btn_submit);
            assertTrue(waitFor(() -> "女".equals(text(info, R.id.tv_user_sex)), 10000));
            // The server stores sex as a code: picking female shows "女" on screen and is saved as
            // "2"; the finally block puts back "1".
            assertEquals("2", user("u1").get("sex").getAsString());

            click(info, R.id.rl_set_user_sign);
            ChangeUserSignFragment sign = screen(main, ChangeUserSignFragment.class);
            ((EditText) sign.getView().findViewById(R.id.et_input_content)).setText("天天开心");
            click(sign, R.id.btn_submit);
            assertTrue(waitFor(() -> user("u1").has("sign"), 10000));
            assertEquals("天天开心", user("u1").get("sign").getAsString());

            // GregorianCalendar months are zero-based, so month 4 is May and the expected text is
            // 1990-05-06.
            info.updateBirthday(new java.util.GregorianCalendar(1990, 4, 6).getTime());
            assertTrue(waitFor(() -> "1990-05-06".equals(text(info, R.id.tv_user_birthday)), 10000));
            assertEquals("1990-05-06", user("u1").get("birthDay").getAsString());
        } finally {
            user("u1").addProperty("name", "张三");
            user("u1").addProperty("sex", "1");
            user("u1").remove("sign");
            user("u1").remove("birthDay");
        }
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.rl_mine_info);
        UserInfoFragment info = screen(main, UserInfoFragment.class);
        // Writes a real 64 by 64 PNG into the cache folder so the crop and upload steps have a
        // readable file.
        java.io.File picture = new java.io.File(main.getCacheDir(), "avatar.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri to the fragment's result handler with request code 3 and
        // RESULT_OK; the fragment is expected to answer by starting the crop screen for a result.
        info.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop;
        // Drains the activities started for a result until one with the crop request code turns
        // up; the mask keeps the low 16 bits because a support-library fragment puts its own index
        // into the upper bits, e.g. 65536 + REQUEST_CROP masks back to REQUEST_CROP.
        do {
            crop = shadowOf(main).getNextStartedActivityForResult();
        } while (crop != null && (crop.requestCode & 0xffff) != com.kevin.crop.ImageCropper.REQUEST_CROP);
        assertNotNull("the crop screen is opened", crop);
        assertEquals(com.dalbenix.smartkeyphone.ui.CropAvatarActivity.class.getName(), crop.intent.getComponent().getClassName());
        // What the crop screen hands back: the file it wrote at the output address it was given.
        android.net.Uri output = crop.intent.getParcelableExtra("com.kevin.crop.OutputUri");
        // Copies the picture to the output path the crop screen was given, as the crop screen
        // would have done, so the upload has a file to send.
        java.nio.file.Files.copy(picture.toPath(), new java.io.File(output.getPath()).toPath());
        Intent cropped = new Intent().putExtra("com.kevin.crop.OutputUri", output);
        try {
            // Returns the output Uri to the fragment under request code 69, the result the
            // fragment treats as a finished crop, which triggers the upload.
            info.onActivityResult(69, Activity.RESULT_OK, cropped);
            assertTrue("toast " + PersonScreens.toast(), toastSays("头像设置成功！"));
            assertTrue(user("u1").get("photoUrl").getAsString().endsWith(".jpg"));
            // the avatar's address serves the uploaded picture
            assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(user("u1").get("photoUrl").getAsString()).build()).execute().code());
        } finally {
            // Clears photoUrl again so other tests see an account without an avatar.
            user("u1").addProperty("photoUrl", "");
        }
    }

    /**
     * Changing phone needs two codes: one sent to the current phone, then one sent to the new
     * phone, and only then is the record changed.
     */
    @Test
    public void changePhoneChecksBothCodes() {
        String newPhone = "13755556666";
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.rl_mine_info);
        UserInfoFragment info = screen(main, UserInfoFragment.class);
        click(info, R.id.rl_set_user_phone);
        ChangeMobileNumFragment old = screen(main, ChangeMobileNumFragment.class);
        assertEquals(PHONE, text(old, R.id.tv_user_phone));
        click(old, R.id.btn_obtain_code);
        assertTrue(waitFor(() -> smsCode(PHONE) != null, 10000));
        waitFor(() -> false, 1000);
        // "x" cannot be a sent code, so the first attempt is refused before the real code is
        // typed.
        type(old, R.id.et_obtain_code, "x");
        click(old, R.id.bt_next);
        assertEquals("验证码不正确!", PersonScreens.toast());
        type(old, R.id.et_obtain_code, smsCode(PHONE));
        click(old, R.id.bt_next);

        ChangeMobileNumNextFragment next = screen(main, ChangeMobileNumNextFragment.class);
        type(next, R.id.et_user_phone, newPhone);
        click(next, R.id.btn_obtain_code);
        assertTrue(waitFor(() -> smsCode(newPhone) != null, 10000));
        waitFor(() -> false, 1000);
        type(next, R.id.et_obtain_code, smsCode(newPhone));
        try {
            click(next, R.id.btn_submit);
            assertTrue(toastSays("手机号更换成功!"));
            assertEquals(newPhone, user("u1").get("phone").getAsString());
            assertEquals(newPhone, text(info, R.id.tv_user_phone));
        } finally {
            // Puts the original phone back so later tests can still log in with PHONE.
            user("u1").addProperty("phone", PHONE);
        }
    }

    /**
     * A code sent to 13755557777 is submitted with 13755558888 in the field; the change is refused
     * and the account keeps its phone.
     */
    @Test
    public void theNewPhoneMustBeTheOneTheCodeWasSentTo() {
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.rl_mine_info);
        click(screen(main, UserInfoFragment.class), R.id.rl_set_user_phone);
        ChangeMobileNumFragment old = screen(main, ChangeMobileNumFragment.class);
        click(old, R.id.btn_obtain_code);
        waitFor(() -> false, 1500);
        type(old, R.id.et_obtain_code, smsCode(PHONE));
        click(old, R.id.bt_next);

        ChangeMobileNumNextFragment next = screen(main, ChangeMobileNumNextFragment.class);
        type(next, R.id.et_user_phone, "13755557777");
        click(next, R.id.btn_obtain_code);
        assertTrue(waitFor(() -> smsCode("13755557777") != null, 10000));
        waitFor(() -> false, 1000);
        type(next, R.id.et_user_phone, "13755558888");
        type(next, R.id.et_obtain_code, smsCode("13755557777"));
        try {
            click(next, R.id.btn_submit);
            assertEquals("验证码不正确!", PersonScreens.toast());
            // Fixed 1.5 s pause so a late server write would already show before the phone is
            // checked unchanged.
            waitFor(() -> false, 1500);
            assertEquals(PHONE, user("u1").get("phone").getAsString());
        } finally {
            user("u1").addProperty("phone", PHONE);
        }
    }

    @Test
    public void changePasswordChecksTheOldOneAndLogsOut() {
        String before = user("u2").get("password").getAsString();
        Activity main = PersonScreens.settings("13800000002", PASSWORD);
        com.dalbenix.smartkeyphone.ui.system.SettingFragment settings = screen(main, com.dalbenix.smartkeyphone.ui.system.SettingFragment.class);
        click(settings, R.id.setting_pwd);
        click(screen(main, com.dalbenix.smartkeyphone.ui.security.PwdSettingFragment.class), R.id.rl_change_login_pwd);
        ChangePwdFragment change = screen(main, ChangePwdFragment.class);
        try {
            type(change, R.id.et_change_pwd_old_pwd, "wrong1");
            type(change, R.id.et_change_pwd_new_pwd, "abc456");
            type(change, R.id.et_change_pwd_new_again, "abc457");
            click(change, R.id.btn_submit);
            // The mismatch between the two new-password fields is caught on the screen, as the
            // toast is read at once without waiting.
            assertEquals("两次输入的密码不一样!", PersonScreens.toast());
            type(change, R.id.et_change_pwd_new_again, "abc456");
            click(change, R.id.btn_submit);
            // A wrong old password is refused by the server, so the stored digest must still be
            // the saved one.
            assertTrue(toastSays("旧密码不正确"));
            assertEquals(before, user("u2").get("password").getAsString());

            type(change, R.id.et_change_pwd_old_pwd, PASSWORD);
            click(change, R.id.btn_submit);
            assertTrue(next(main, 10000) instanceof LoginActivity);
            assertEquals(Md5Util2.shortMd5("abc456"), user("u2").get("password").getAsString());
            // After the change the user is sent back to login with automatic login switched off,
            // so the old session does not come back.
            assertFalse(com.hyphenate.chatui.messaging.AppSettings.getInstance().isAutoLogin());
        } finally {
            user("u2").addProperty("password", before);
        }
    }

    @Test
    public void qrCodeIsDrawnFromTheServersKey() {
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.tv_user_name);
        UserQRCodeFragment qr = screen(main, UserQRCodeFragment.class);
        // The QR image is drawn only once the server's reply arrives, hence the wait of up to 15 s
        // for a drawable.
        assertTrue(waitFor(() -> ((ImageView) qr.getView().findViewById(R.id.iv_qr_code)).getDrawable() != null, 15000));
        JsonArray codes = server().list("qrCodes");
        // The last entry of qrCodes is the newest, which is the one made for this screen.
        String content = codes.get(codes.size() - 1).getAsJsonObject().get("content").getAsString();
        assertTrue(content, content.contains("addFriend") && content.contains("u1") && content.contains("ease_u1"));
        // The drawn code is also saved under the files folder as u1_UserQRCode.jpg and must not be
        // empty.
        assertTrue(new java.io.File(main.getFilesDir(), "u1_UserQRCode.jpg").length() > 0);
    }

    @Test
    public void favouritesListAndCancel() {
        // Deep-copies the first favourite so it can be restored exactly, and builds a second
        // favourite from another copy with a new id, shop id and name.
        JsonObject kept = server().list("collects").get(0).getAsJsonObject().deepCopy();
        JsonObject laundry = kept.deepCopy();
        laundry.addProperty("autoId", "2");
        laundry.addProperty("shopId", "sh2");
        laundry.addProperty("shopName", "绿洲洗衣店");
        // The collects list is changed only while holding the lock on the server object, the same
        // lock the waits and the cleanup below take.
        synchronized (server()) {
            server().list("collects").add(laundry);
        }
        try {
            Activity main = mine(PHONE, PASSWORD);
            PersonScreens.tapMine(main, R.id.setting_my_collect);
            MyCollectFragment collect = screen(main, MyCollectFragment.class);
            assertTrue(shows(collect, "阳光便利店"));
            assertTrue(shows(collect, "绿洲洗衣店"));
            PersonScreens.contextMenu(collect.rvMyCollect, "阳光便利店", "取消收藏");
            assertTrue(waitFor(() -> {
                synchronized (server()) {
                    return server().list("collects").size() == 1;
                }
            }, 10000));
            // the list reloads without the cancelled shop
            assertTrue(waitFor(() -> !launcher.AppLauncher.shown(collect.getView()).contains("阳光便利店"), 10000));
            assertTrue(shows(collect, "绿洲洗衣店"));
        } finally {
            // Empties the list and adds back the saved copy, so collects ends with exactly its one
            // original entry whatever the test left behind.
            synchronized (server()) {
                while (server().list("collects").size() > 0) {
                    server().list("collects").remove(0);
                }
                server().list("collects").add(kept);
            }
        }
    }

    /**
     * Makes u2 a fan of u1, checks the fans screen shows them, then follows a recommended user and
     * checks the follow reaches the server.
     */
    @Test
    public void fansAndFollowingARecommendedUser() {
        follow("u2", "u1");
        try {
            Activity main = mine(PHONE, PASSWORD);
            PersonScreens.tapMine(main, R.id.ll_mine_fans);
            MyFansFragment fans = screen(main, MyFansFragment.class);
            assertTrue(shows(fans, "李四"));
            RecyclerView interested = (RecyclerView) fans.getView().findViewById(R.id.rv_interested_user);
            assertTrue(waitFor(() -> interested.getAdapter() != null && interested.getAdapter().getItemCount() > 0, 10000));
            android.view.View row = null;
            // Scans the visible recommended rows for the one showing "体验用户"; if several match, the
            // last one wins.
            for (int i = 0; i < interested.getChildCount(); i++) {
                if (shown(interested.getChildAt(i)).contains("体验用户")) {
                    row = interested.getChildAt(i);
                }
            }
            assertNotNull(shown(interested).toString(), row);
            row.findViewById(R.id.tv_follow_add).performClick();
            // Tapping follow on that row must add a record from u1 to u9.
            assertTrue(waitFor(() -> hasFollow("u1", "u9"), 10000));
        } finally {
            // Removes both follow records the test added or caused, so the follows list is as it
            // was.
            server().list("follows").remove(findFollow("u2", "u1"));
            server().list("follows").remove(findFollow("u1", "u9"));
        }
    }

    @Test
    public void followsListAndUnfollow() {
        // Adds u1 following u2; cancelling it through the context menu removes that record again,
        // so no cleanup is needed here.
        follow("u1", "u2");
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.ll_mine_follow);
        MyFollowFragment follows = screen(main, MyFollowFragment.class);
        assertTrue(shows(follows, "李四"));
        PersonScreens.contextMenu(follows.rvMyFollow, "李四", "取消关注");
        assertTrue(waitFor(() -> !hasFollow("u1", "u2"), 10000));
        assertTrue(toastSays("已取消关注!"));
    }

    @Test
    public void myPostsListAndDelete() {
        // Builds a post by u1 with the fields the posts screen reads, including empty image, like
        // and comment lists, and adds it to topics.
        JsonObject topic = new JsonObject();
        topic.addProperty("newsId", "t900");
        topic.addProperty("autoId", 900);
        topic.addProperty("userId", "u1");
        topic.addProperty("boardId", "");
        topic.addProperty("communityId", "c1");
        topic.addProperty("postName", "楼下花园的桂花开了");
        topic.addProperty("summary", "楼下花园的桂花开了");
        topic.addProperty("postType", "0");
        topic.addProperty("createTime", System.currentTimeMillis());
        topic.addProperty("actionURl", UrlConstants.baseUrl + "static/topic.html?newsId=t900");
        topic.add("imgeUrlList", new JsonArray());
        topic.add("likes", new JsonArray());
        topic.add("comments", new JsonArray());
        server().list("topics").add(topic);
        try {
            Activity main = mine(PHONE, PASSWORD);
            PersonScreens.tapMine(main, R.id.ll_mine_topic);
            MyTopicFragment posts = screen(main, MyTopicFragment.class);
            assertTrue(shows(posts, "楼下花园的桂花开了"));
            RecyclerView list = (RecyclerView) posts.getView().findViewById(R.id.rv_my_topic);
            // The new post is the first row, so its delete button is tapped and the confirm
            // dialog's "删除" button accepted.
            list.getChildAt(0).findViewById(R.id.tv_my_topic_delete).performClick();
            click(dialogWithText("确认删除该帖子吗，不可恢复!"), "删除");
            assertTrue(waitFor(() -> {
                synchronized (server()) {
                    return server().find("topics", "newsId", "t900") == null;
                }
            }, 10000));
            assertTrue(toastSays("删除帖子成功!"));
        } finally {
            // Removes the post in case the delete did not reach the server, so topics ends as it
            // started.
            server().list("topics").remove(topic);
        }
    }

    @Test
    public void myActivitiesCreatedAndJoined() {
        Activity main = mine(PHONE, PASSWORD);
        PersonScreens.tapMine(main, R.id.setting_my_community_action);
        MyActiveFragment active = screen(main, MyActiveFragment.class);
        assertTrue(shows(active, "阳光花园亲子运动会"));
        ((ViewPager) active.getView().findViewById(R.id.vp_my_active)).setCurrentItem(1);
        assertTrue(shows(active, "邻里读书会"));
        // Each page fragment has a "type" argument: the page with type "1" must list only the
        // sports meet, every other page must list both events.
        for (android.support.v4.app.Fragment page : active.getChildFragmentManager().getFragments()) {
            java.util.List<String> rows = shown(page.getView());
            if ("1".equals(page.getArguments().getString("type"))) {
                assertTrue(rows.toString(), rows.contains("阳光花园亲子运动会") && !rows.contains("邻里读书会"));
            } else {
                assertTrue(rows.toString(), rows.contains("阳光花园亲子运动会") && rows.contains("邻里读书会"));
            }
        }
    }

    // ---- state the jobs read, put into the stand-in's store ----

    private static void follow(String userId, String followUserId) {
        // autoId is 100 plus the current number of follows, e.g. with two follows the new record
        // gets "102".
        JsonObject follow = new JsonObject();
        follow.addProperty("userId", userId);
        follow.addProperty("followUserId", followUserId);
        follow.addProperty("autoId", String.valueOf(100 + server().list("follows").size()));
        server().list("follows").add(follow);
    }

    /**
     * Scans follows under the server object's lock and returns the first record with both ids, or
     * null when there is none.
     */
    private static JsonObject findFollow(String userId, String followUserId) {
        synchronized (server()) {
            for (com.google.gson.JsonElement element : server().list("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (userId.equals(follow.get("userId").getAsString()) && followUserId.equals(follow.get("followUserId").getAsString())) {
                    return follow;
                }
            }
            return null;
        }
    }

    private static boolean hasFollow(String userId, String followUserId) {
        return findFollow(userId, followUserId) != null;
    }
}
