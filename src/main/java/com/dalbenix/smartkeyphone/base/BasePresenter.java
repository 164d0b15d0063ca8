/*
 * Base for presenters that hold a Context and a view which receives network and server failure
 * callbacks. Subscriptions are collected through addDisposable into a lazily created
 * CompositeDisposable. detachView disposes them and drops the view and context, so handleError
 * does nothing afterwards. handleError first checks connectivity, then picks a toast message from
 * the error type.
 */
package com.dalbenix.smartkeyphone.base;

import android.content.Context;

import com.baideshi.community.R;
import com.google.gson.JsonParseException;
import com.renvafen.utils.ConnectivityUtil;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BasePresenter<V extends FailureCallback> {
    protected CompositeDisposable disposables = null;
    protected Context context;
    protected V view;

    public BasePresenter(Context c, V v) {
        this.context = c;
        this.view = v;
    }

    protected String getString2(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Disposing cancels every tracked subscription. Nulling disposables means a later
     * addDisposable starts a fresh composite, instead of adding to a disposed one, which would
     * dispose the new item at once.
     */
    protected void detachView() {
        if (null != disposables) {
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
        this.context = null;
        this.disposables = null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    protected void handleError(Throwable throwable) {
        if (null != view) {
            // When offline, only the view is notified; no toast is shown.
            if (!ConnectivityUtil.isNetworkConnected(context)) {// 网络未连接
                view.onNetworkFailure();
            } else {
                view.onServerFailure();

                if (throwable instanceof SocketTimeoutException) {// 请求超时
                    ToastUtil.showToast(context, getString2(R.string.message_server_timeout));
                } else if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
                    ToastUtil.showToast(context, getString2(R.string.message_data_unavailable));
                } else if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
                    ToastUtil.showToast(context, getString2(R.string.message_network_un_smooth));
                } else if (throwable instanceof HttpException) {
                    // For example, a 404 response toasts "HTTP 404" followed by the response
                    // message.
                    ToastUtil.showToast(context, "HTTP " + ((HttpException) throwable).code() + " " + ((HttpException) throwable).message());
                } else {
                    ToastUtil.showToast(context, getString2(R.string.message_server_unavailable));
                }
            }
        }
    }
}
