package com.dalbenix.smartkeyphone.util;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.ui.ForwardMessageActivity;
import com.renvafen.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J31: sharing a shop's goods from the app's start, to each target the share menu offers. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Before
    public void loggedOut() {
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setDeviceId("device-1");
    }

    @Test
    public void goodsAreSharedToQqQzoneWeChatAndForwardedIntoAChat() {
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Activity main = next(login, 15000);
        assertNotNull("login gave " + ShadowToast.getTextOfLatestToast(), main);
        // the laundry, as the life tab's shop list opens it
        ShopListByTypeId laundry = new ShopListByTypeId();
        laundry.setShopId("sh2");
        laundry.setShopName("绿洲洗衣店");
        laundry.setPeriPicture("");
        Bundle args = new Bundle();
        args.putParcelable("AreaServiceItem", laundry);
        ShopHomeFragment shop = ShopHomeFragment.newInstance(args);
        EventBus.getDefault().post(new StartBrotherEvent(shop));
        assertTrue(waitFor(() -> shop.isResumed() && shop.getView() != null, 10000));
        RecyclerView goods = (RecyclerView) shop.getView().findViewById(R.id.rv_shop_content);
        assertTrue(waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0, 10000));
        for (int i = 0; withText(goods, "衬衫干洗") == null && i < goods.getAdapter().getItemCount(); i++) {
            goods.scrollToPosition(i);
            waitFor(() -> false, 100);
        }
        View row = withText(goods, "衬衫干洗");
        while (row.getParent() != goods) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppTitleBar details = (AppTitleBar) shop.getView().findViewById(R.id.title_bar);

        // no QQ app here: QQ and QZone answer cancelled; no WeChat app: the user is told
        int[] targets = {R.id.cv_app_share_qq, R.id.cv_app_share_QZone, R.id.cv_app_share_Wechat};
        String[] answers = {"分享取消!", "分享取消!", "您还未安装微信客户端!"};
        for (int i = 0; i < targets.length; i++) {
            String answer = answers[i];
            ShadowToast.reset();
            details.getRightTitle().performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            menu.findViewById(targets[i]).performClick();
            assertTrue(answer, waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertTrue(!menu.isShowing());
        }

        details.getRightTitle().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_app_share_YunJuBao).performClick();
        Intent forward = shadowOf(main).getNextStartedActivity();
        assertEquals(ForwardMessageActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getStringExtra("goodsInfo").contains("衬衫干洗"));
        assertTrue(forward.getStringExtra("shopInfo").contains("sh2"));
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
