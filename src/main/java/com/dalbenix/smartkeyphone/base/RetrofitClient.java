package com.dalbenix.smartkeyphone.base;

import com.dalbenix.smartkeyphone.util.UrlConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service of the back end. It is built on UrlConstants.baseUrl and built again
 * when that address changes (ChangeAppIpFragment sets it at run time).
 */
public class RetrofitClient {

    private static ApiService cloudApi;
    private static String cloudBaseUrl;
    private static TTLockApi ttLockApi;

    /**
     * The back end's cookies (the session its login answer starts), kept in memory for every
     * service built here; a cookie of the same name, domain and path replaces the one kept.
     */
    private static final CookieJar cookieJar = new CookieJar() {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                for (int i = cookies.size() - 1; i >= 0; i--) {
                    Cookie kept = cookies.get(i);
                    if (kept.name().equals(cookie.name()) && kept.domain().equals(cookie.domain()) && kept.path().equals(cookie.path())) {
                        cookies.remove(i);
                    }
                }
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    };

    public static synchronized ApiService getCloudApi() {
        if (cloudApi == null || !UrlConstants.baseUrl.equals(cloudBaseUrl)) {
            cloudBaseUrl = UrlConstants.baseUrl;
            cloudApi = build(cloudBaseUrl).create(ApiService.class);
        }
        return cloudApi;
    }

    public static ApiService getInstance() {
        return getCloudApi();
    }

    public static ApiService getApiService() {
        return getCloudApi();
    }

    /**
     * The lock cloud; its stand-in answers on the back end's address.
     */
    public static synchronized TTLockApi getTTLockApi() {
        if (ttLockApi == null) {
            ttLockApi = build(UrlConstants.baseUrl).create(TTLockApi.class);
        }
        return ttLockApi;
    }

    /**
     * Drops the built services, so the next call builds them on the present address.
     */
    public static synchronized void resetTTLockApi() {
        cloudApi = null;
        ttLockApi = null;
    }

    static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
