/*
 * Observer base that unwraps each emitted HttpResult into onSuccess or onFailure. When the
 * constructor asks for it, each result is also stored as JSON in CacheManager under the given key.
 * The upstream Disposable captured in onSubscribe backs dispose and isDisposed, so those need
 * onSubscribe to have run. Stream errors go to the abstract handleError.
 */
package com.dalbenix.smartkeyphone.base;

import com.renvafen.utils.JsonUtil;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.cache.CacheManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpResultObserver<T> implements Observer,
        Disposable {
    private boolean shouldCache = false;
    private String cacheKey;
    protected Disposable upstream;

    public HttpResultObserver() {
    }

    public HttpResultObserver(boolean b, String key) {
        shouldCache = b;
        cacheKey = key;
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onNext(Object object) {
        // Every emitted item is cast to HttpResult; any other type raises ClassCastException.
        handleResult((HttpResult) object);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        upstream = disposable;
    }

    public void handleFailure(HttpResult<T> result) {
        onFailure(result.getErrInfo(), result.getErr_code());
    }

    public void handleResult(HttpResult<T> result) {
        // Caching happens before the null and success checks, so failed results are serialized
        // too.
        if (shouldCache) {
            String str = JsonUtil.getInstance().toJson(result);
            CacheManager.getInstance().put(cacheKey, str);
        }

        if (null == result) {
            onFailure("返回内容为空!", null);
        } else {
            if (result.isSuccess()) {
                // The default onSuccessWithCache ignores the cache flag; a subclass can override
                // it to tell cached data from fresh data.
                onSuccessWithCache(result.getData(), result.isGetCache());
            } else {
                handleFailure(result);
            }
        }
    }

    public abstract void onSuccess(T data);

    public void onSuccessWithCache(T data, boolean getCache) {
        onSuccess(data);
    }

    public abstract void onFailure(String errorContent, String errorCode);

    public abstract void handleError(Throwable throwable);
}
