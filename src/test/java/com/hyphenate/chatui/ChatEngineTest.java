package com.hyphenate.chatui;

import static org.junit.Assert.assertNotNull;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.controller.EaseUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat engine (ChatHelper) at the app's start.
 */
// Runs on the manifest's application: YDJApplication initialises ChatHelper at start, as the app
// does (MessageSender and ChatHelper need YDJApplication in the build).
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
    public void chatHelperInitialisesAtAppStart() {
        assertNotNull(EaseUI.getInstance().getNotifier());
        assertNotNull(EaseUI.getInstance().getUserProfileProvider());
        assertNotNull(EaseUI.getInstance().getSettingsProvider());
    }
}
