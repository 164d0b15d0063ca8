/*
 * Accepts a request to join a group through the chat SDK's group manager, as an RxJava map step,
 * and wraps the outcome in an HttpResult so InvitePresenter can treat it like a server reply. The
 * value from the stream is ignored. The flag and the InviteMessage captured at creation pick which
 * SDK call runs and supply its ids.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Function;

final class AcceptApplicationFunction implements Function {
    /**
     * True accepts another user's application to join a group; false accepts an invitation this
     * user received.
     */
    private final boolean application;
    private final InviteMessage message;

    private AcceptApplicationFunction(boolean application, InviteMessage message) {
        this.application = application;
        this.message = message;
    }

    public static Function<String, HttpResult<Object>> create(boolean application, InviteMessage message) {
        return new AcceptApplicationFunction(application, message);
    }

    @Override
    public Object apply(Object value) throws Exception {
        HttpResult<Object> result = new HttpResult<Object>();
        try {
            if (application) {
                //同意加群申请
                EMClient.getInstance().groupManager().acceptApplication(message.getEaseId(), message.getGroupId());
            } else {
                //同意加群邀请
                EMClient.getInstance().groupManager().acceptInvitation(message.getGroupId(), message.getGroupInvite());
            }
            // Status is set only when the SDK call returns without throwing.
            result.setStatus("SUCCESS");
        } catch (HyphenateException e) {
            // On HyphenateException the status stays unset and only errInfo carries the SDK
            // message. Other exceptions are not caught here and end the stream with an error.
            result.setErrInfo(e.getMessage());
        }
        return result;
    }
}
