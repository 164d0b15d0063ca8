/*
 * Runs the share flow for a shop's goods through the whole app: DeliveryScreens.server() starts
 * the test back end once, a user logs in, the shop screen opens on a laundry entry and one goods
 * row opens its details. The share menu is then opened once per target. QQ, QZone and WeChat are
 * each judged by the toast they leave, since none of those apps is installed. The in-app target is
 * judged by the chat forward screen it starts, carrying the goods and shop details.
 */
package com.dalbenix.smartkeyphone.util;

import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.login;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.open;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.server;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.bean.ShopListByTypeId;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.mall.ShopHomeFragment;
import com.hyphenate.chatui.ui.ForwardMessageActivity;
import com.renvafen.widget.AppTitleBar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a shop's goods from the app's start, to each target the share menu offers. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, because every test here talks to the same back end.
        server();
    }

    @Before
    public void loggedOut() {
        // Each test starts logged out, so login() below goes through the real login screen.
        DeliveryScreens.loggedOut();
    }

    @Test
    public void goodsAreSharedToQqQzoneWeChatAndForwardedIntoAChat() {
        Activity main = login("13800000001");
        // the laundry, as the life tab's shop list opens it
        ShopListByTypeId laundry = new ShopListByTypeId();
        laundry.setShopId("sh2");
        laundry.setShopName("绿洲洗衣店");
        laundry.setPeriPicture("");
        Bundle args = new Bundle();
        args.putParcelable("AreaServiceItem", laundry);
        // The fragment reads the shop from the "AreaServiceItem" parcelable set just above, which
        // is the key the life tab's shop list uses.
        ShopHomeFragment shop = open(ShopHomeFragment.newInstance(args));
        RecyclerView goods = (RecyclerView) shop.getView().findViewById(R.id.rv_shop_content);
        // The goods load on another thread; waitFor polls for up to 10 s until the adapter has
        // rows.
        assertTrue(waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0, 10000));
        row(goods, "衬衫干洗").performClick();
        AppTitleBar details = (AppTitleBar) shop.getView().findViewById(R.id.title_bar);

        // no QQ app here: QQ and QZone answer cancelled; no WeChat app: the user is told
        int[] targets = {R.id.cv_app_share_qq, R.id.cv_app_share_QZone, R.id.cv_app_share_Wechat};
        String[] answers = {"分享取消!", "分享取消!", "您还未安装微信客户端!"};
        for (int i = 0; i < targets.length; i++) {
            String answer = answers[i];
            // Clearing the toasts stops the previous target's answer from satisfying this round's
            // wait.
            ShadowToast.reset();
            // The title bar's right title opens the share menu; it is clicked again on each round
            // because every choice closes the menu.
            details.getRightTitle().performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            assertTrue(menu.isShowing());
            menu.findViewById(targets[i]).performClick();
            // answer is copied into a local on each pass so the lambda captures a final value.
            assertTrue(answer, waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()), 10000));
            // Each choice must also dismiss the menu, or the next round would find a stale dialog.
            assertTrue(!menu.isShowing());
        }

        details.getRightTitle().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_app_share_YunJuBao).performClick();
        // getNextStartedActivity takes the intent off the queue, so it must be the forward screen
        // started by the last click.
        Intent forward = shadowOf(main).getNextStartedActivity();
        assertEquals(ForwardMessageActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getStringExtra("goodsInfo").contains("衬衫干洗"));
        assertTrue(forward.getStringExtra("shopInfo").contains("sh2"));
    }
}
