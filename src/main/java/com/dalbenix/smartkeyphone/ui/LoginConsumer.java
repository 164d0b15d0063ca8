/*
 * Adapts a LoginActivity to an RxJava Consumer, so each emitted item is cast to CharSequence and
 * passed to the activity's phone-text handler.
 */
package com.dalbenix.smartkeyphone.ui;

import io.reactivex.functions.Consumer;

final class LoginConsumer implements Consumer {

    private final LoginActivity loginActivity;

    private LoginConsumer(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public static Consumer create(LoginActivity loginActivity) {
        return new LoginConsumer(loginActivity);
    }

    @Override
    public void accept(Object t) throws Exception {
        // An item that is not a CharSequence throws ClassCastException here.
        loginActivity.onPhoneTextChanged((CharSequence) t);
    }
}
