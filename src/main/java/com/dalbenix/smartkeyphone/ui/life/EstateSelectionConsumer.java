/*
 * Bridges an RxJava stream of estate entities to the fragment: each value received is cast to
 * LifePayEstateEntity and handed, together with a list captured in create, to accumulateEntity.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.bean.LifePayEstateEntity;

import java.util.List;

import io.reactivex.functions.Consumer;

final class EstateSelectionConsumer implements Consumer {

    private final LifePayEstateFragment fragment;
    private final List              list;

    private EstateSelectionConsumer(LifePayEstateFragment paramLifePayEstateFragment, List paramList) {
        fragment = paramLifePayEstateFragment;
        list = paramList;
    }

    public static Consumer create(LifePayEstateFragment paramLifePayEstateFragment, List paramList) {
        return new EstateSelectionConsumer(paramLifePayEstateFragment, paramList);
    }

    @Override
    public void accept(Object paramObject) throws Exception {
        // The same list object is passed on every call; a value that is not a LifePayEstateEntity
        // throws ClassCastException here.
        fragment.accumulateEntity(list, (LifePayEstateEntity) paramObject);
    }

}
