/*
 * Runs login as two calls that must come in order. fetchUser stores the server user and the
 * password to save, and login2 reads both fields once chat login succeeds. Each server call goes
 * through RetrofitClient, is composed with ioMainSingle and is registered with addDisposable,
 * while the chat login uses an EMClient callback instead. loadCurrentUser and register stand alone
 * and touch no shared state.
 */
package com.dalbenix.smartkeyphone.ui;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TestUserBean;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

/**
 * Logs in against the server (login_v1.0), then into chat with the ease id the server returns.
 * The user becomes the current user, and auto login is switched on, only when both succeed.
 */
public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenter {

    /** The user returned by fetchUser, kept until the chat login succeeds. */
    private EaseUser fetchedUser;
    /**
     * Set together with fetchedUser on a successful fetch, and written to ModulePreference only
     * after the chat login succeeds.
     */
    private String savedPassword;

    public LoginPresenterImpl(LoginContract.LoginView view, Context context) {
        super(context, view);
    }

    @Override
    public void fetchUser(final String loginName, String password, String versionCode,
                          String phoneToken, String isBeAuthorize, final String savedPassword) {
        addDisposable(RetrofitClient.getCloudApi()
                .login(loginName, password, versionCode, phoneToken, isBeAuthorize)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        // An empty body is routed through onFailure, so the view sees it as an
                        // ordinary fetch error with a null code.
                        if (user == null) {
                            onFailure("返回内容为空!", null);
                            return;
                        }
                        // Both fields are set before the view is told, so a view that starts
                        // login2 from onUserFetched finds them filled.
                        fetchedUser = user;
                        LoginPresenterImpl.this.savedPassword = savedPassword;
                        // The login name passed on is the one typed, not a value from the
                        // response.
                        view.onUserFetched(user, loginName);
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                        view.onFetchError(errorContent);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Thrown errors go to the presenter's own handleError, not to
                        // onFetchError.
                        LoginPresenterImpl.this.handleError(throwable);
                    }
                }));
    }

    @Override
    public void login2(final String easeMobId, String sign) {
        // Nothing here checks that easeMobId belongs to fetchedUser; the two are joined only by
        // call order.
        EMClient.getInstance().login(easeMobId, sign, new EMCallBack() {
            @Override
            public void onSuccess() {
                // If login2 runs without a prior successful fetchUser, the current user and saved
                // password set here are null.
                UserDataManager.setCurrentUser(fetchedUser);
                ModulePreference.getInstance().setUserPassword(savedPassword);
                AppSettings.getInstance().setCurrentUsername(easeMobId);
                // Auto login is switched on last, after the user, password and chat name are all
                // saved.
                AppSettings.getInstance().setAutoLogin(true);
                view.onLoginSuccess();
            }

            @Override
            public void onError(int code, String error) {
                // The view receives the message first and the code second, the reverse of this
                // callback's order.
                view.onLoginError(error, code);
            }

            // Progress reports are ignored.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void loadCurrentUser() {
        addDisposable(RetrofitClient.getCloudApi().getTestUser()
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<TestUserBean>() {
                    @Override
                    public void onSuccess(TestUserBean bean) {
                        view.onUserLoaded(bean);
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                        view.onLoadError(errorContent);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        LoginPresenterImpl.this.handleError(throwable);
                    }
                }));
    }

    @Override
    public void register(String mobile, String message) {
        addDisposable(RetrofitClient.getCloudApi().sendMessage(mobile, message)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String code) {
                        view.onRegisterSuccess(code);
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                        view.onRegisterError(errorContent);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Unlike the other calls, a thrown error goes straight to the view as its
                        // message, which may be null.
                        view.onRegisterError(throwable.getMessage());
                    }
                }));
    }
}
