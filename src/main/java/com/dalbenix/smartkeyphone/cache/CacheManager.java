/*
 * Lazily created singleton whose put and get write and read strings in ModulePreference. Its
 * static request and get both return HttpRequest.request with the same arguments.
 */
package com.dalbenix.smartkeyphone.cache;

import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.http.HttpRequest;
import com.dalbenix.smartkeyphone.util.ModulePreference;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Keeps server answers as JSON under their request key, in the module preferences that
 * ModulePreference.getHttpResult reads.
 */
public class CacheManager {

    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void put(String key, String json) {
        ModulePreference.getInstance().putString(key, json);
    }

    public String get(String key) {
        // Returns null when nothing is stored under the key, which HttpRequest.readCache treats as
        // having no cache.
        return ModulePreference.getInstance().getString(key, null);
    }

    public static <T> HttpRequest<T> request(String key, Type type, Observable<HttpResult<T>> observable) {
        return HttpRequest.request(key, type, observable);
    }

    /**
     * Overloads the instance get by arity. With three arguments it builds a request that reads the
     * cache only when subscribed; it returns no cached string.
     */
    public static <T> HttpRequest<T> get(String key, Type type, Observable<HttpResult<T>> observable) {
        return HttpRequest.request(key, type, observable);
    }
}
