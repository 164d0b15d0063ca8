/*
 * Stateless singleton Function4 that reduces four inputs, each read through toString, to one
 * Boolean.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import io.reactivex.functions.Function4;

final class SendKeyValidator implements Function4 {
    private static final SendKeyValidator INSTANCE = new SendKeyValidator();

    private SendKeyValidator() {
    }

    public static Function4 getInstance(){
        return INSTANCE;
    }

    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) throws Exception{
        // Spaces are stripped before the phone check. && binds tighter than ||, so a second value
        // of "1" passes without third and fourth; for example, second "2", third "a" and fourth ""
        // gives false.
        return com.renvafen.utils.ListUtil.isPhoneNumber(first.toString().replaceAll(" ", ""))
                && ("1".equals(second.toString()) || !third.toString().isEmpty() && !fourth.toString().isEmpty());
    }
}
