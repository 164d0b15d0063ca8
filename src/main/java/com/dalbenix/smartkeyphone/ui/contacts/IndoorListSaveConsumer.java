/*
 * Writes a fetched indoor list into the local database from inside an RxJava stream and passes
 * nothing downstream itself. One stateless INSTANCE is shared by every caller of getInstance.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import io.reactivex.functions.Consumer;

import java.util.List;

final class IndoorListSaveConsumer implements Consumer<HttpResult<List<IndoorListByUserId>>> {

    private static final IndoorListSaveConsumer INSTANCE = new IndoorListSaveConsumer();

    private IndoorListSaveConsumer() {
    }

    public static Consumer<HttpResult<List<IndoorListByUserId>>> getInstance() {
        return INSTANCE;
    }

    // Replaces the locally stored indoor list with the fetched one
    @Override
    public void accept(HttpResult<List<IndoorListByUserId>> result) throws Exception {
        final List<IndoorListByUserId> list = result.getData();
        // When ListUtil.isNotEmpty rejects the list, nothing is cleared or saved, so rows from an
        // earlier fetch stay in place.
        if (ListUtil.isNotEmpty(list)) {
            // Clearing first keeps old rows from mixing with the new ones. If saveAll throws
            // afterwards, the exception leaves accept and the cleared rows stay removed.
            UserDataManager.clearTable(IndoorListByUserId.class);
            DataSupport.saveAll(list);
        }
    }
}
