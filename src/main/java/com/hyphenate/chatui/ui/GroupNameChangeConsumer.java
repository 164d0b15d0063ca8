/*
 * Applies a group rename to local copies once the server's response reports success. accept casts
 * each emitted value to HttpResult and acts only when isSuccess is true. It then renames the group
 * in the EMClient group manager and updates the cached EaseUser entry keyed by the group id. It
 * also saves the renamed MyGroupListByUserId through UserDataManager. Missing cache or group
 * entries are skipped.
 */
package com.hyphenate.chatui.ui;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 群名修改成功后刷新本地数据
 * lambda 实现
 */

final class GroupNameChangeConsumer implements Consumer {
    private final String groupId;
    private final String newName;

    private GroupNameChangeConsumer(String groupId, String newName) {
        this.groupId = groupId;
        this.newName = newName;
    }

    public static Consumer create(String groupId, String newName) {
        return new GroupNameChangeConsumer(groupId, newName);
    }

    @Override
    public void accept(Object s) throws Exception {
        // The cast throws ClassCastException for any other emitted type; because accept declares
        // throws Exception, inside doOnNext that becomes an error for the stream.
        final HttpResult result = (HttpResult) s;
        if (result.isSuccess()) {
            EMClient.getInstance().groupManager().changeGroupName(groupId, newName);

            Map userCache = EaseUserUtils.userCache;
            if (userCache != null) {
                EaseUser user = (EaseUser) userCache.get(".-.+group" + groupId);
                if (user != null) {
                    user.setName(newName);
                    user.setShowName(newName);
                }
            }

            MyGroupListByUserId group = UserDataManager.findGroupById(groupId);
            if (group != null) {
                group.setName(newName);
                UserDataManager.saveGroup(group);
            }
        }
    }

}
