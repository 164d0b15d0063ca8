/*
 * Runs as a doOnNext side effect on the group-list response and saves the returned groups in local
 * storage before the response reaches the observer.
 */
package com.hyphenate.chatui.ui;

import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

import io.reactivex.functions.Consumer;

final class GroupListLoadConsumer implements Consumer {
    private final String type;

    private GroupListLoadConsumer(String type) {
        this.type = type;
    }

    public static Consumer<Object> create(String type) {
        return new GroupListLoadConsumer(type);
    }

    // Stores the loaded groups locally; type "0" replaces the stored ones
    @Override
    public void accept(Object value) throws Exception {
        // Unchecked cast: the value must be the HttpResult holding the group list, or the cast
        // fails.
        HttpResult<List<MyGroupListByUserId>> httpResult = (HttpResult<List<MyGroupListByUserId>>) value;
        // For type "0" the table is cleared even when the response carries no groups, which leaves
        // the local store empty.
        if ("0".equals(type)) {
            UserDataManager.clearTable(MyGroupListByUserId.class);
        }
        List<MyGroupListByUserId> groups = httpResult.getData();
        // Groups are saved one at a time, and only when ListUtil reports the list as non-empty.
        if (ListUtil.isNotEmpty(groups)) {
            for (MyGroupListByUserId group : groups) {
                UserDataManager.saveGroup(group);
            }
        }
    }
}
