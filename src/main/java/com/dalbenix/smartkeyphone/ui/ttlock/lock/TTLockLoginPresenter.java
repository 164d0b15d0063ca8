/*
 * Talks to the TTLock API for account login, lock password reset and key listing, and pushes the
 * results to a KeyListView. loginAndLoadKeys is the main path. It first shows any key list cached
 * in the local database, then requests a token and stores the token and a derived password in
 * TTLockPrefs. After that it fetches the key list with the token, replaces the cache with it and
 * shows the fresh list. The other two methods are single requests whose outcomes map directly to
 * view callbacks, and Throwables go to the presenter's handleError.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.TTLockResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.TTLockHttpResult;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockLogin;
import com.dalbenix.smartkeyphone.bean.TTLockTokenInfo;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;

import java.util.List;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TTLockLoginPresenter extends BasePresenter<KeyListContract.KeyListView> {

    public TTLockLoginPresenter(Context context, KeyListContract.KeyListView view) {
        super(context, view);
    }


    /**
     * Success calls view.showLoading and failure passes the message to view.showEmpty; the
     * response body itself is not read.
     */
    public void resetLockPassword(String accessToken,int lockId, long time) {
        addDisposable(RetrofitClient.getTTLockApi().resetLockPassword(accessToken,lockId, time)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver<TTLockHttpResult>() {
                    @Override
                    public void onSuccess(TTLockHttpResult result) {
                        view.showLoading();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.showEmpty(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        TTLockLoginPresenter.this.handleError(e);
                    }
                }));
    }

    public void loginAndLoadKeys(String username, String password) {
        // The cache is read synchronously on the calling thread before any request is made, so
        // cached keys are shown whatever the network later does.
        List<TTLockKeyList.KeyList> cachedKeyList = DataSupport.findAll(TTLockKeyList.KeyList.class);

        if (view != null && ListUtil.isNotEmpty(cachedKeyList)) {
            // The true flag marks the list as cached; the network result later calls the same
            // method with false.
            view.onKeyListLoaded(cachedKeyList, true);
        }

        // Requests a token with the fixed grant value "password" and a fixed redirect value;
        // username and password are passed as given.
        addDisposable(RetrofitClient.getTTLockApi().getToken(
                "password", username, password, "http://www.redirect.example")
                .flatMap(new Function<TTLockTokenInfo, ObservableSource<TTLockKeyList>>() {
                    @Override
                    public ObservableSource<TTLockKeyList> apply(TTLockTokenInfo tokenResult) throws Exception {
                        LogUtil2.info("token信息>>>errcode=" + tokenResult.getErrcode());

                        // 错误码10007：将登录名去掉yjb_前缀后取md5，保存为TTLock密码
                        if (tokenResult.getErrcode() == 10007) {

                            String md5UserPwd = Md5Util.getInstance().md5_16(username.replace("yjb_", ""));

                            TTLockPrefs.getInstance().put("TTLockUserPassword", md5UserPwd);
                        }
                        // The token is stored only when present, but the key-list call below runs
                        // either way, with a null token if none came back.
                        if (tokenResult.getAccess_token() != null) {
                            TTLockPrefs.getInstance().put("TTLockAccessToken", tokenResult.getAccess_token());
                        }
                        return RetrofitClient.getTTLockApi().getKeyList(tokenResult.getAccess_token(), 0L, System.currentTimeMillis());
                    }
                })
                // 把钥匙列表缓存到本地数据库
                .doOnNext(keyListResult -> {
                    List<TTLockKeyList.KeyList> keyList = keyListResult.getKeyList();
                    // A null list leaves the cache untouched, whereas an empty list still clears
                    // it through deleteAll below and saves nothing.
                    if (keyList == null) {
                        return;
                    }
                    DataSupport.deleteAll(TTLockKeyList.KeyList.class);
                    if (!ListUtil.isEmpty(keyList)) {
                        // Each key's non-null lockVersion is saved on its own before saveAll
                        // stores the keys themselves.
                        for (TTLockKeyList.KeyList k : keyList) {
                            if (k.getLockVersion() != null) {
                                k.getLockVersion().save();
                            }
                        }

                        DataSupport.saveAll(keyList);

                    }
                })
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver() {

                    @Override
                    public void onSuccess(TTLockHttpResult result) {
                        // The observer is raw-typed again, so this cast needs the chain to emit a
                        // TTLockKeyList, which the flatMap above declares as its type.
                        handleResult((TTLockKeyList) result);
                    }

                    public void handleResult(TTLockKeyList result) {
                        LogUtil2.info("请求结果>>>"+JsonUtil.getInstance().toJson(result));
                        // A null result skips the view update, leaving whatever cached list was
                        // shown earlier.
                        if (result != null) {
                            view.onKeyListLoaded(result.getKeyList(), false);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onKeyListFailure(message);

                    }

                    @Override
                    public void handleError(Throwable e) {
                        TTLockLoginPresenter.this.handleError(e);
                    }
                }));
    }

    /**
     * On success the view gets the server's user name with the caller's password through
     * onKeyAdded. On failure onKeyUpdated receives the username prefixed with "yjb_", the
     * password, the message and the error code.
     */
    public void loginUser(String username, String password, long time) {
        addDisposable(RetrofitClient.getTTLockApi().login(username, password,time)
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new TTLockResultObserver() {

                    @Override
                    public void onSuccess(TTLockHttpResult result) {
                        handleResult((TTLockLogin) result);
                    }

                    public void handleResult(TTLockLogin result) {
                        view.onKeyAdded(result.getUserName(),password);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        view.onKeyUpdated("yjb_"+username, password, message, code);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        TTLockLoginPresenter.this.handleError(e);
                    }
                }));
    }
}
