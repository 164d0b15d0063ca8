/*
 * Small request helpers: appending query parameters to a URL, producing a millisecond timestamp,
 * signing it with an MD5 over the app key, and clearing WebView cookies.
 */
package com.dalbenix.smartkeyphone.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dalbenix.smartkeyphone.YDJApplication;
import com.dalbenix.smartkeyphone.jni.MyConstant;

import java.util.Map;

public class HttpUtils {

    /**
     * 拼接参数
     */
    public static String appendParams(String baseUrl, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        // Each pair is prefixed with "&", so the base URL should already hold a query: "x?a=1"
        // with {b=2} gives "x?a=1&b=2". Values go in without URL encoding, in the map's own key
        // order.
        for (String key : params.keySet()) {
            stringBuilder.append("&").append(key)
                    .append("=").append(params.get(key));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取当前时间戳
     *
     * @return 当前时间戳
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 签名加密
     */
    public static String signRequest(String timestamp) {
        Context context = YDJApplication.getInstance();
        // The signature is the upper-case MD5 of the key followed by the timestamp, so the same
        // timestamp string always yields the same signature.
        return Md5Util2.md5(MyConstant.getKey(context) + timestamp).toUpperCase();
    }

    /**
     * 拼接参数
     */
    public static String appendParamsWithTail(String baseUrl, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder(baseUrl);
        for (String key : params.keySet()) {
            // Each pair ends with "&", which suits base URLs ending in "?": "x?" with {a=1, b=2}
            // gives "x?a=1&b=2&", trailing "&" included.
            stringBuilder.append(key)
                    .append("=").append(params.get(key)).append("&");
        }
        return stringBuilder.toString();
    }

    /**
     * 清除WebView Cookie
     */
    public static void clearCookies(Context context) {
        try {
            // CookieSyncManager.getInstance throws unless createInstance has run first, so this
            // call must stay ahead of the sync below.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
