/*
 * A stateless, shared RxJava Function that casts its input to String and returns the result of
 * DeliveryUpdateAddressFragment.parseArrayAreaData on it; getInstance always returns the same
 * object.
 */
package com.dalbenix.smartkeyphone.ui.delivery;

import io.reactivex.functions.Function;

final class UpdateAddressMapper implements Function {
    private static final UpdateAddressMapper instance = new UpdateAddressMapper();

    private UpdateAddressMapper() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return DeliveryUpdateAddressFragment.parseArrayAreaData((String) obj);
    }
}
