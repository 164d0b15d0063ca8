/*
 * Accepts a contact invitation through the chat SDK inside an RxJava map step and turns the
 * blocking call into an HttpResult. One shared, stateless instance serves every caller.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.dalbenix.smartkeyphone.bean.HttpResult;

import io.reactivex.functions.Function;

final class AcceptInviteFunction implements Function {
    private static final AcceptInviteFunction instance = new AcceptInviteFunction();

    private AcceptInviteFunction() {
    }

    public static Function<String, HttpResult<Object>> getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object value) throws Exception {
        // The stream value must be the inviter's id as a String; any other type fails here with a
        // ClassCastException.
        String easeId = (String) value;
        HttpResult<Object> result = new HttpResult<Object>();
        try {
            EMClient.getInstance().contactManager().acceptInvitation(easeId);
            result.setStatus("SUCCESS");
        } catch (HyphenateException e) {
            result.setErrInfo(e.getMessage());
        }
        return result;
    }
}
