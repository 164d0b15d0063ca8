/*
 * Replaces the locally cached contacts with a fetched friend list, as a side effect inside an
 * RxJava stream. It deletes normal users first and clears the EaseUI user cache only when the list
 * has entries. It then saves each fetched user marked with type 1, and it clears the cached
 * display names in every case.
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ListUtil;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.List;

import io.reactivex.functions.Consumer;

final class UserListResultConsumer implements Consumer<HttpResult<List<EaseUser>>> {

    /**
     * One shared stateless instance serves every stream.
     */
    private static final UserListResultConsumer INSTANCE = new UserListResultConsumer();

    private UserListResultConsumer() {
    }

    public static Consumer<HttpResult<List<EaseUser>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(HttpResult<List<EaseUser>> listHttpResult) throws Exception {
        //更换本地缓存用户
        UserDataManager.deleteNormalUsers();
        List<EaseUser> cloudUsers = listHttpResult.getData();
        // With a null or empty list, normal users are still deleted but userCache is kept, so the
        // store ends up with no normal users.
        if (ListUtil.isNotEmpty(cloudUsers)) {
            if (com.hyphenate.easeui.utils.EaseUserUtils.userCache != null)
                com.hyphenate.easeui.utils.EaseUserUtils.userCache.clear();

            for (EaseUser cloudUser : cloudUsers) {
                // Type 1 is set before saving, so every stored cloud user carries it.
                cloudUser.setUserType(1);

                UserDataManager.saveUser(cloudUser);
            }
        }
        com.hyphenate.easeui.utils.EaseUserUtils.displayNames.clear();
    }
}
