/*
 * Runs API calls through RetrofitClient against a local back-end server and checks what reaches an
 * HttpResultObserver. fetch subscribes with the RxSchedulers transformer, records whichever
 * callback fires in an Outcome, and waits with Await until one has fired. Each test then asserts
 * on the data, the failure text or the error. The server is started once for the whole class, so
 * all tests share its data.
 */
package com.dalbenix.smartkeyphone.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.checkAppUpdate;
import com.dalbenix.smartkeyphone.util.Md5Util2;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.reactivex.Observable;
import com.dalbenix.smartkeyphone.bean.HttpResult;

/** Presenter-style calls through RetrofitClient to the back-end stand-in, as the screens make them. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** What an HttpResultObserver received: data, a failure message, or an error. */
    static class Outcome<T> {
        final List<T> data = new ArrayList<>();
        String failure;
        Throwable error;

        /**
         * Returns true once any of the three callbacks has run; Await polls this between
         * main-looper runs.
         */
        boolean done() {
            return !data.isEmpty() || failure != null || error != null;
        }
    }

    static <T> Outcome<T> fetch(Observable<HttpResult<T>> call) {
        Outcome<T> outcome = new Outcome<>();
        call.compose(RxSchedulers.ioMainSingle()).subscribeWith(new HttpResultObserver<T>() {
            @Override
            public void onSuccess(T data) {
                outcome.data.add(data);
            }

            @Override
            public void onFailure(String errorContent, String errorCode) {
                // Only the error text is kept; the error code is dropped.
                outcome.failure = errorContent;
            }

            @Override
            public void handleError(Throwable throwable) {
                outcome.error = throwable;
            }
        });
        // Blocks until a callback has recorded something; after 15 seconds the test fails instead.
        Await.until(outcome::done);
        return outcome;
    }

    @Test
    public void loginGivesTheUserWithItsCommunities() {
        // No device token is sent, so the login binds none for the other tests' logins.
        Outcome<EaseUser> outcome = fetch(RetrofitClient.getCloudApi()
                .login("13800000002", Md5Util2.shortMd5("123456"), "1", null, "1"));

        // get(0) throws if a failure arrived instead of data, which fails the test.
        EaseUser user = outcome.data.get(0);
        assertEquals("u2", user.getTUserId());
        assertEquals("ease_u2", user.getTEaseMobID());
        assertEquals("绿洲家园", user.getUserCommunityList().get(0).getCommunityName());
    }

    @Test
    public void wrongPasswordArrivesAsAFailure() {
        Outcome<EaseUser> outcome = fetch(RetrofitClient.getCloudApi()
                .login("13800000002", Md5Util2.shortMd5("654321"), "1", null, "1"));

        // A wrong password comes back through onFailure rather than handleError, so no data is
        // recorded.
        assertTrue(outcome.data.isEmpty());
        assertEquals("密码错误", outcome.failure);
    }

    @Test
    public void advertisementsAreParsedByPositionForTheCommunity() {
        Outcome<AdvertiseByPosition> outcome = fetch(RetrofitClient.getInstance()
                .getadvertisement("u2", "Y1,Y2,Y6", "c2"));

        AdvertiseByPosition ads = outcome.data.get(0);
        assertTrue(ids(ads.getY1()).contains("a1"));
        // Ads for every community and for c2 come; the other community's ad is left out.
        assertTrue(ids(ads.getY2()).contains("a2"));
        assertFalse(ids(ads.getY2()).contains("a3"));
        assertTrue(ids(ads.getY6()).contains("a7"));
        // Y3 was not among the requested positions, so it stays null.
        assertNull(ads.getY3());
        // indexOf gives -1 when a5 is missing, and get then throws.
        AdvertiseByPosition.Y6Bean y6 = ads.getY6().get(ids(ads.getY6()).indexOf("a5"));
        assertEquals("家政", y6.getTypeName());
        assertEquals("家庭保洁", y6.getTitle());
        assertNotNull(y6.getUrl());
    }

    private static List<String> ids(List<?> ads) {
        List<String> ids = new ArrayList<>();
        for (Object ad : ads) {
            // Anything that is neither a Y1 nor a Y2 bean is cast to Y6Bean, so a list of any
            // other type throws ClassCastException.
            ids.add(ad instanceof AdvertiseByPosition.Y1Bean ? ((AdvertiseByPosition.Y1Bean) ad).getId()
                    : ad instanceof AdvertiseByPosition.Y2Bean ? ((AdvertiseByPosition.Y2Bean) ad).getId()
                    : ((AdvertiseByPosition.Y6Bean) ad).getId());
        }
        return ids;
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        // Sending version 1 gets 1.1.0 offered. Sending version 2 gets no data and a failure
        // message. The two calls go through getApiService and getCloudApi respectively.
        Outcome<checkAppUpdate> older = fetch(RetrofitClient.getApiService().checkAppUpdate("1", 1));
        assertEquals("1.1.0", older.data.get(0).getVersion());

        Outcome<checkAppUpdate> newest = fetch(RetrofitClient.getCloudApi().checkAppUpdate("1", 2));
        assertTrue(newest.data.isEmpty());
        assertEquals("已经是最新版本了", newest.failure);
    }

    @Test
    public void aChangedBaseUrlIsUsedByTheNextCall() {
        String baseUrl = UrlConstants.baseUrl;
        try {
            // Nothing listens on port 1 of the loopback address, so the call fails to connect and
            // the error arrives through handleError.
            UrlConstants.baseUrl = "http://127.0.0.1:1/";
            Outcome<checkAppUpdate> away = fetch(RetrofitClient.getCloudApi().checkAppUpdate("1", 1));
            assertTrue(String.valueOf(away.error), away.error instanceof ConnectException);
        } finally {
            // Restored in finally so a failed assertion cannot leave the unreachable URL in place
            // for other tests.
            UrlConstants.baseUrl = baseUrl;
        }
        // Checks that the restored base URL takes effect for the very next request after the
        // failed one.
        Outcome<checkAppUpdate> back = fetch(RetrofitClient.getCloudApi().checkAppUpdate("1", 1));
        assertEquals("1.1.0", back.data.get(0).getVersion());
    }
}
