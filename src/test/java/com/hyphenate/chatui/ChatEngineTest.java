package com.hyphenate.chatui;

import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.ui.ChatScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat engine (ChatHelper) that the app starts: its group listener tells the user, in the
 * messages, of a group he was added to while the phone was logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEngineTest {

    /** A callback that ignores the answer; the chat screens' tests use it too. */
    public static EMCallBack quiet() {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    @Test
    public void aGroupTheUserWasAddedToShowsInTheMessagesAfterLogin() throws Exception {
        DeliveryScreens.server();
        DeliveryScreens.loggedOut();
        // 李四's phone adds 张三 to 绿洲读书会 while 张三's phone is logged out
        ChatScreensTest.loggedInAs("ease_u2");
        EMClient.getInstance().groupManager().addUsersToGroup("g2", new String[]{"ease_u1"});
        EMClient.getInstance().logout(false, quiet());

        MainActivity main = DeliveryScreens.login("13800000001");
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(3).performClick();
        ListView rows = (ListView) main.findViewById(R.id.lv_conversation);
        assertTrue(shown(rows).toString(), waitFor(() -> shown(rows).toString().contains("邀请你加入了群聊：绿洲读书会"), 10000));
    }
}
