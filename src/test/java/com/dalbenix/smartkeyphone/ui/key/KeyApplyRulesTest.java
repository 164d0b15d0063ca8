/*
 * Checks the rules for giving and applying for a key by calling the presenters directly. Each
 * presenter gets a proxy view that logs every call as a string, and each check asserts on the
 * first logged call once one arrives. Presenter calls answer later, so first() polls the log
 * before reading it. The tests read and edit JSON records of the KeyScreens server while holding a
 * lock on that server object, and they remove the fields they add to rooms.
 */
package com.dalbenix.smartkeyphone.ui.key;

import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules for giving a key and applying for a key through the screens' presenters and
 * the stand-in, with a view that records what the presenter shows. (Their screens also need the
 * contact picker, the pay dialog and the room search of other parts.)
 */
@RunWith(RobolectricTestRunner.class)
public class KeyApplyRulesTest {

    @BeforeClass
    public static void startServer() {
        // Called once before any test, so the server exists before the first presenter call.
        KeyScreens.server();
    }

    /** A view of that contract that records each call as "method [args]". */
    @SuppressWarnings("unchecked")
    private static <V> V view(Class<V> contract, List<String> calls) {
        // Calls to Object's methods are answered inside the proxy, so it can be compared, hashed
        // and printed without being logged. Every other call is recorded and returns null, so only
        // void or object-returning contract methods can be used; a primitive return would fail
        // when unboxed.
        return (V) Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return "equals".equals(method.getName()) ? proxy == args[0]
                                : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "view";
                    }
                    // Example: showError("x") is logged as "showError [x]", and a call with no
                    // arguments as "onSuccess []".
                    calls.add(method.getName() + " " + (args == null ? "[]" : Arrays.deepToString(args)));
                    return null;
                });
    }

    private static String first(List<String> calls) {
        // Waits up to 10 seconds for any call and fails with the log so far as the message. Only
        // the first entry is returned, and later calls are ignored.
        assertTrue(String.valueOf(calls), waitFor(() -> !calls.isEmpty(), 10000));
        return calls.get(0);
    }

    private static JsonObject room(String id) {
        // Locked because presenters may update the same records from their own threads.
        synchronized (KeyScreens.server()) {
            return KeyScreens.server().find("rooms", "id", id);
        }
    }

    @Test
    public void freeKeyIsGivenThenAKeyMustBeBoughtAndAnUnpaidOrderGivesNone() {
        List<String> calls = new ArrayList<>();
        KeyApplyPresenter presenter = new KeyApplyPresenter(RuntimeEnvironment.getApplication(),
                view(KeyAddContract.KeyAddView.class, calls));
        synchronized (KeyScreens.server()) {
            // A free quota of one lets the first key below be given and makes the second go over
            // the limit.
            room("r2").addProperty("freeKeyNum", 1);
        }
        try {
            presenter.loadBuildingKeyInfo("r2");
            assertTrue(first(calls), first(calls).startsWith("showKeyFee"));
            calls.clear();
            presenter.giveKey("u2", "r2", "体验用户", "13900000000", "3");
            assertTrue(first(calls), first(calls).startsWith("showGiveKey"));
            calls.clear();
            presenter.giveKey("u2", "r2", "张三", "13800000001", "2");
            assertEquals("onFailure [该房间钥匙已经超过了限制免费数量]", first(calls));
            // Alipay opens an order that no payment app pays here, so the bought key is refused
            calls.clear();
            // The order is opened but never paid, so the key sent below must be refused.
            presenter.requestKeyToken("appAlipay", "10.0", "钥匙支付", "购买钥匙支付: 10.0元", "u2", "2", "r2", null);
            assertTrue(first(calls), first(calls).startsWith("showKeyResult"));
            calls.clear();
            presenter.sendKeyCode("u2", "r2", "张三", "13800000001", "2", "1");
            assertEquals("showNotice [您还没有购买钥匙]", first(calls));
        } finally {
            // Drops the quota and the member fields that the given key added, so room r2 matches
            // its seed data for later tests.
            synchronized (KeyScreens.server()) {
                room("r2").remove("freeKeyNum");
                room("r2").remove("memberIds");
                room("r2").remove("memberTypes");
            }
        }
    }

    @Test
    public void roomIsChosenOwnerCheckedAndTheOwnersCodeClaimsTheKey() {
        List<String> calls = new ArrayList<>();
        new BuildListPresenter(RuntimeEnvironment.getApplication(), view(BuildListContract.BuildListView.class, calls))
                .loadBuildList("c1", "b1", "15", "1");
        assertTrue(first(calls), first(calls).startsWith("showBuildList"));

        calls.clear();
        VerifyIdentityOwnerPresenter owner = new VerifyIdentityOwnerPresenter(RuntimeEnvironment.getApplication(),
                view(VerifyIdentityOwnerContract.VerifyIdentityOwnerView.class, calls));
        // A wrong owner name with the right phone must be rejected for room r1.
        owner.verifyOwner("李四", "13800000001", "r1");
        assertEquals("showError [业主信息不正确]", first(calls));
        calls.clear();
        owner.verifyOwner("张三", "13800000001", "r1");
        assertEquals("onSuccess []", first(calls));

        // the code is sent to the owner by SMS and is what the screen then compares with
        calls.clear();
        SendVerifyCodePresenter code = new SendVerifyCodePresenter(RuntimeEnvironment.getApplication(),
                view(VerifyCodeContract.VerifyCodeView.class, calls));
        code.checkVerifyCode("13800000001", "申请钥匙");
        String shown = first(calls);
        String sent;
        synchronized (KeyScreens.server()) {
            // The code stored for the phone is read back, and the screen must show exactly that
            // value.
            sent = KeyScreens.server().find("smsCodes", "phone", "13800000001").get("code").getAsString();
        }
        assertEquals("showCode [" + sent + "]", shown);
        calls.clear();
        code.sendVerifyCode("u2", "r1");
        assertEquals("onSendSuccess []", first(calls));
        calls.clear();
        // The first send made u2 a member of r1, so a second send for the same room is refused.
        code.sendVerifyCode("u2", "r1");
        assertEquals("showToast [您已经入住该房间了]", first(calls));
        synchronized (KeyScreens.server()) {
            // Removes u2 from r1 again, so other tests see the room's seed members.
            room("r1").getAsJsonArray("memberIds").remove(new com.google.gson.JsonPrimitive("u2"));
        }
    }
}
