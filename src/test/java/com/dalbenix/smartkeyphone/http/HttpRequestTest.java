/*
 * Drives HttpRequest.request with one fixed key and the advertisement call against the
 * BackendServer. load resets the recorded answers, then subscribes an HttpResultObserver that
 * records each answer's Y1 ad count and whether that answer came from the cache, with a failure
 * recorded as -1. It then blocks in Await.until until the stream completes. Each test starts with
 * the key removed from ModulePreference and compares the recorded sequences; for example, the
 * count goes from [n] to [n, n + 1] when the server gains an ad between two loads.
 */
package com.dalbenix.smartkeyphone.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalbenix.smartkeyphone.base.Await;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.cache.CacheManager;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The cached request helper: the cached answer first, then the server's, which refreshes the cache. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * The cache key for user u2 and position Y1; the observer is given the same string.
     */
    private static final String KEY = "getadvertisement?tUserId=u2&positionNo=Y1";
    /**
     * The anonymous TypeToken subclass keeps the generic type HttpResult<AdvertiseByPosition>,
     * which a plain class literal would lose.
     */
    private static final Type TYPE = new TypeToken<HttpResult<AdvertiseByPosition>>() {
    }.getType();

    /** Each answer the observer got: the Y1 ad count and whether it came from the cache. */
    private final List<Integer> counts = new ArrayList<>();
    private final List<Boolean> fromCache = new ArrayList<>();
    /**
     * Set by doOnComplete; load waits on it, so a stream that never completes leaves load waiting
     * in Await.until.
     */
    private boolean finished;

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @Before
    public void noCache() {
        ModulePreference.getInstance().remove(KEY);
    }

    /**
     * cacheAnswer is passed on to the observer; with false, the tests expect the cache to stay as
     * it was.
     */
    private void load(boolean cacheAnswer) {
        counts.clear();
        fromCache.clear();
        finished = false;
        HttpRequest.request(KEY, TYPE, RetrofitClient.getCloudApi().getadvertisement("u2", "Y1", "c2"))
                .doOnComplete(() -> finished = true)
                .subscribeWith(new HttpResultObserver<AdvertiseByPosition>(cacheAnswer, KEY) {
                    @Override
                    public void onSuccessWithCache(AdvertiseByPosition data, boolean getCache) {
                        counts.add(data.getY1().size());
                        fromCache.add(getCache);
                    }

                    @Override
                    public void onSuccess(AdvertiseByPosition data) {
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                        counts.add(-1);
                        fromCache.add(false);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // Turns any stream error into an AssertionError instead of recording it.
                        throw new AssertionError(throwable);
                    }
                });
        Await.until(() -> finished);
    }

    /** The Y1 ads the server has for c2 now. */
    private int serverCount() {
        load(false);
        ModulePreference.getInstance().remove(KEY);
        return counts.get(0);
    }

    @Test
    public void withoutACacheOnlyTheServerAnswersAndIsStored() {
        int n = serverCount();
        load(true);

        assertEquals(List.of(n), counts);
        assertEquals(List.of(false), fromCache);
        assertTrue(CacheManager.getInstance().get(KEY).contains("SUCCESS"));
    }

    @Test
    public void theCachedAnswerComesFirstThenTheServerRefreshesIt() throws Exception {
        int n = serverCount();
        load(true);
        // BackendServer.start() returns the running server, and the JsonArray it lists is what it
        // serves, so adding a copy of ad a1 under a new id raises the server's count from n to n +
        // 1.
        JsonArray ads = BackendServer.start().list("advertisements");
        JsonObject added = BackendServer.start().find("advertisements", "id", "a1").deepCopy();
        added.addProperty("id", "a-cache-test");
        ads.add(added);
        try {
            load(true);
            // The cached n comes first, flagged as from the cache, and then the server's n + 1.
            assertEquals(List.of(n, n + 1), counts);
            assertEquals(List.of(true, false), fromCache);

            // The cache now holds the refreshed answer.
            load(true);
            assertEquals(List.of(n + 1, n + 1), counts);
        } finally {
            // Removing the added ad restores the server's data for the other tests, even if an
            // assertion failed.
            ads.remove(added);
        }
    }

    @Test
    public void anObserverThatDoesNotCacheLeavesTheCacheAlone() {
        load(false);

        assertEquals(1, counts.size());
        assertNull(CacheManager.getInstance().get(KEY));
    }

    @Test
    public void aCachedFailureIsNotServed() {
        // A stored ERROR answer must be ignored: only the server's answer, with a positive count,
        // is delivered.
        CacheManager.getInstance().put(KEY, "{\"status\":\"ERROR\",\"errInfo\":\"服务器忙\"}");

        load(true);

        assertEquals(1, counts.size());
        assertTrue(counts.get(0) > 0);
        assertEquals(List.of(false), fromCache);
    }

    @Test
    public void anUnreadableCacheIsSkipped() {
        // Malformed JSON in the cache produces no cached answer, only the server's.
        CacheManager.getInstance().put(KEY, "{not json");

        load(true);

        assertEquals(1, counts.size());
        assertFalse(fromCache.get(0));
    }
}
