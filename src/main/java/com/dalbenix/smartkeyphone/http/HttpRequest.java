package com.dalbenix.smartkeyphone.http;

import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.cache.CacheManager;
import com.google.gson.JsonParseException;
import com.renvafen.utils.JsonUtil;

import java.lang.reflect.Type;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * A request that first serves the successful answer cached under its key (marked isGetCache),
 * then the server's answer. Both arrive on the main thread. The observer refreshes the cache:
 * HttpResultObserver(true, key) stores each answer it receives under the key.
 */
public class HttpRequest<T> extends Observable<HttpResult<T>> {

    private final Observable<HttpResult<T>> source;

    private HttpRequest(Observable<HttpResult<T>> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super HttpResult<T>> observer) {
        source.subscribe(observer);
    }

    public static <T> HttpRequest<T> request(String key, Type type, Observable<HttpResult<T>> observable) {
        Observable<HttpResult<T>> cached = Maybe.fromCallable(() -> HttpRequest.<T>readCache(key, type)).toObservable();
        return new HttpRequest<>(Observable.concat(cached, observable).compose(RxSchedulers.ioMainSingle()));
    }

    public static <T> HttpRequest<T> load(String key, Type type, Observable<HttpResult<T>> observable) {
        return request(key, type, observable);
    }

    public static <T> HttpRequest<T> loadWithCache(String key, Type type, Observable<HttpResult<T>> observable) {
        return request(key, type, observable);
    }

    /**
     * The cached answer under key, or null when there is none, it does not parse, or it was a
     * failure.
     */
    static <T> HttpResult<T> readCache(String key, Type type) {
        String json = CacheManager.getInstance().get(key);
        if (json == null) {
            return null;
        }
        try {
            HttpResult<T> result = JsonUtil.getInstance().fromJson(json, type);
            if (result == null || !result.isSuccess()) {
                return null;
            }
            result.setGetCache(true);
            return result;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
