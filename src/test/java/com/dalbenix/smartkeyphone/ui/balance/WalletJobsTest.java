package com.dalbenix.smartkeyphone.ui.balance;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PASSWORD;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.PHONE;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.mine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.shows;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.tapMine;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.text;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.top;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.recharge.RechargeFragment;
import com.dalbenix.smartkeyphone.ui.security.PayPwdSetFragment;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.Predicate;

/** The wallet jobs from the Mine tab against the back-end stand-in (user u1, 张三). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void loggedOut() {
        PersonScreens.loggedOut();
        synchronized (server()) {
            wallet().addProperty("money", "128.50");
            wallet().remove("payPassword");
        }
    }

    static JsonObject wallet() {
        return server().find("wallets", "userId", "u1");
    }

    static boolean serverHas(String list, Predicate<JsonObject> match) {
        return waitFor(() -> {
            synchronized (server()) {
                for (JsonElement element : server().list(list)) {
                    if (match.test(element.getAsJsonObject())) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
    }

    /** Mine tab → 我的钱包, once the tab has its balance. */
    static AccountBalanceFragment openWallet() {
        Activity main = mine(PHONE, PASSWORD);
        assertTrue(waitFor(() -> {
            tapMine(main, R.id.setting_balance_layout);
            return top(main) instanceof AccountBalanceFragment;
        }, 10000));
        AccountBalanceFragment wallet = screen(main, AccountBalanceFragment.class);
        waitFor(() -> false, 1000);
        return wallet;
    }

    /** The withdrawal form of the wallet's payee account 13800000001. */
    static AccountWithdrawalsFragment withdrawalForm() {
        AccountBalanceFragment wallet = openWallet();
        row(openAccounts(wallet), "13800000001").performClick();
        idle();
        return screen(wallet.getActivity(), AccountWithdrawalsFragment.class);
    }

    /** Withdraw → the payee account list. */
    static ChequeAccountFragment openAccounts(AccountBalanceFragment wallet) {
        click(wallet, R.id.ll_balance_withdrawals);
        click(screen(wallet.getActivity(), AccountWithdrawalsFragment.class), R.id.rl_withdrawals_account);
        return screen(wallet.getActivity(), ChequeAccountFragment.class);
    }

    static View row(ChequeAccountFragment accounts, String text) {
        RecyclerView rows = (RecyclerView) accounts.getView().findViewById(R.id.rv_cheque_account);
        View[] found = new View[1];
        assertTrue(text, waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (shown(rows.getChildAt(i)).contains(text)) {
                    found[0] = rows.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    @Test
    public void balanceAndTransactions() {
        JsonObject record = new JsonObject();
        record.addProperty("autoId", "t-j48");
        record.addProperty("userId", "u1");
        record.addProperty("detail", "物业费缴纳");
        record.addProperty("time", "2026-12-01 10:00:00");
        record.addProperty("type", "0");
        record.addProperty("money", "30.00");
        synchronized (server()) {
            server().list("walletRecords").add(record);
        }
        AccountBalanceFragment wallet = openWallet();
        assertEquals("128.5元", text(wallet, R.id.tv_account_balance));
        assertTrue(shows(wallet, "物业费缴纳"));
        assertTrue(shows(wallet, "-30.00"));
    }

    @Test
    public void topUpWithWechatStaysUnpaid() {
        wallet().addProperty("payPassword", Md5Util2.shortMd5("135790"));
        AccountBalanceFragment wallet = openWallet();
        click(wallet, R.id.ll_balance_recharge);
        RechargeFragment recharge = screen(wallet.getActivity(), RechargeFragment.class);
        click(recharge, R.id.ll_recharge_wechat);
        type(recharge, R.id.et_recharge_value, "50");
        click(recharge, R.id.bt_recharge_submit);
        assertTrue(serverHas("payments", p -> "appTecentPay".equals(p.get("methodName").getAsString())
                && "50".equals(p.get("money").getAsString()) && "0".equals(p.get("state").getAsString())));
        assertTrue(toastSays("您还未安装微信客户端,或当前版本不支持支付!"));
        assertEquals("128.50", wallet().get("money").getAsString());
    }

    @Test
    public void topUpAsksForAPayPasswordFirst() {
        AccountBalanceFragment wallet = openWallet();
        click(wallet, R.id.ll_balance_recharge);
        PersonScreens.click(dialogWithText("为保障您的钱包资金安全，请先设置支付密码!"), "去设置");
        screen(wallet.getActivity(), PayPwdSetFragment.class);
    }

    @Test
    public void withdrawToTheChosenAccount() {
        AccountBalanceFragment wallet = openWallet();
        ChequeAccountFragment accounts = openAccounts(wallet);
        row(accounts, "13800000001").performClick();
        idle();
        AccountWithdrawalsFragment withdraw = screen(wallet.getActivity(), AccountWithdrawalsFragment.class);
        assertEquals("微信(13800000001)", text(withdraw, R.id.tv_withdrawals_account_title));
        type(withdraw, R.id.et_withdrawals_price, "999");
        click(withdraw, R.id.bt_submit_withdrawals);
        assertTrue(toastSays("提现金额超限，请重新输入金额!"));
        type(withdraw, R.id.et_withdrawals_price, "20");
        click(withdraw, R.id.bt_submit_withdrawals);
        assertTrue(toastSays("提现申请成功!"));
        assertEquals("108.50", wallet().get("money").getAsString());
        assertTrue(serverHas("walletRecords", r -> "u1".equals(r.get("userId").getAsString())
                && "20.00".equals(r.get("money").getAsString()) && "ca1".equals(r.get("accountId").getAsString())));
        assertTrue(shows(screen(wallet.getActivity(), AccountBalanceFragment.class), "108.5元"));
    }

    @Test
    public void theServerRefusesMoreThanTheBalance() {
        AccountWithdrawalsFragment withdraw = withdrawalForm();
        wallet().addProperty("money", "10.00");
        type(withdraw, R.id.et_withdrawals_price, "20");
        click(withdraw, R.id.bt_submit_withdrawals);
        assertTrue(toastSays("余额不足"));
        assertEquals("10.00", wallet().get("money").getAsString());
    }

    @Test
    public void turningTheScreenWhileAWithdrawalIsSentDoesNotCrashTheApp() {
        AccountWithdrawalsFragment withdraw = withdrawalForm();
        Activity main = withdraw.getActivity();
        type(withdraw, R.id.et_withdrawals_price, "20");
        File crashes = new File(main.getFilesDir(), "crash");
        // the server answers only once the screen has been rebuilt for the new orientation
        synchronized (server()) {
            withdraw.getView().findViewById(R.id.bt_submit_withdrawals).performClick();
            main.recreate();
        }
        assertFalse(waitFor(() -> crashes.list() != null && crashes.list().length > 0, 5000));
    }

    /** Offline, a submitted withdrawal closes the whole hosting activity and never reaches the back end. */
    @Test
    public void submittingAWithdrawalOfflineClosesTheScreen() {
        AccountWithdrawalsFragment withdraw = withdrawalForm();
        Activity main = withdraw.getActivity();
        type(withdraw, R.id.et_withdrawals_price, "20");
        PersonScreens.offline(() -> {
            click(withdraw, R.id.bt_submit_withdrawals);
            assertTrue("the hosting activity is finishing", waitFor(main::isFinishing, 10000));
        });
        assertEquals("128.50", wallet().get("money").getAsString());
    }

    @Test
    public void noWithdrawalBelowTenCents() {
        wallet().addProperty("money", "0.05");
        AccountBalanceFragment wallet = openWallet();
        click(wallet, R.id.ll_balance_withdrawals);
        assertTrue(toastSays("您余额不足，不能提现!"));
        assertTrue(top(wallet.getActivity()) instanceof AccountBalanceFragment);
    }

    @Test
    public void addEditAndDeleteAPayeeAccount() {
        ChequeAccountFragment accounts = openAccounts(openWallet());
        click(accounts, R.id.tv_cheque_account_add);
        ChequeAccountUpdateFragment update = screen(accounts.getActivity(), ChequeAccountUpdateFragment.class);
        click(update, R.id.bt_cheque_account_save);
        assertTrue(toastSays("请输入账号!"));
        type(update, R.id.et_account_name, "zs@example.com");
        type(update, R.id.et_account_user_name, "张三");
        click(update, R.id.bt_cheque_account_save);
        assertTrue(toastSays("提交成功!"));
        assertTrue(serverHas("chequeAccounts", a -> "zs@example.com".equals(a.get("account").getAsString())
                && a.get("type").getAsInt() == 0 && "u1".equals(a.get("userId").getAsString())));

        row(screen(accounts.getActivity(), ChequeAccountFragment.class), "zs@example.com").findViewById(R.id.tv_account_edit).performClick();
        update = screen(accounts.getActivity(), ChequeAccountUpdateFragment.class);
        assertEquals("zs@example.com", text(update, R.id.et_account_name));
        click(update, R.id.ll_cheque_account_wx);
        type(update, R.id.et_account_user_name, "张三丰");
        click(update, R.id.bt_cheque_account_save);
        assertTrue(serverHas("chequeAccounts", a -> "zs@example.com".equals(a.get("account").getAsString())
                && a.get("type").getAsInt() == 1 && "张三丰".equals(a.get("accountName").getAsString())));

        row(screen(accounts.getActivity(), ChequeAccountFragment.class), "zs@example.com").findViewById(R.id.tv_account_delete).performClick();
        assertTrue(toastSays("删除成功!"));
        assertTrue(waitFor(() -> !shown(accounts.getView()).contains("zs@example.com"), 10000));
        assertTrue(serverHas("chequeAccounts", a -> "ca1".equals(a.get("id").getAsString())));
        assertNull(server().find("chequeAccounts", "account", "zs@example.com"));
    }
}
