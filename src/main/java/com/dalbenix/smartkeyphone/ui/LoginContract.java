/*
 * Pairs a login view with its presenter; each presenter call answers on the view through one
 * success callback and one error callback.
 */
package com.dalbenix.smartkeyphone.ui;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.TestUserBean;

/**
 * Login screen contract: the server login (fetchUser), the chat login (login2), the test account
 * and the SMS code.
 */
public interface LoginContract {

    interface LoginView extends FailureCallback {

        /**
         * Receives the server user and the login name as typed, before the chat login.
         */
        void onUserFetched(EaseUser user, String username);

        void onFetchError(String message);

        void onLoginSuccess();

        void onLoginError(String errorMessage, int errorCode);

        void onUserLoaded(TestUserBean bean);

        void onLoadError(String error);

        void onRegisterSuccess(String code);

        void onRegisterError(String error);
    }

    interface LoginPresenter {

        /**
         * savedPassword is stored only once the chat login that follows succeeds.
         */
        void fetchUser(String loginName, String password, String versionCode, String phoneToken,
                       String isBeAuthorize, String savedPassword);

        void login2(String easeMobId, String sign);

        void loadCurrentUser();

        void register(String mobile, String message);
    }
}
