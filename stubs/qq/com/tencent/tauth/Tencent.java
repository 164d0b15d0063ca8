// Stand-in for the QQ connect SDK's com.tencent.tauth.Tencent. There is no QQ app here: a share with
// valid parameters ends as cancelled, one with missing parameters as an error, like the SDK checks them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return TextUtils.isEmpty(appId) ? null : new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, params != null && !TextUtils.isEmpty(params.getString("imageUrl")));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, params != null && params.getStringArrayList("imageUrl") != null);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, boolean hasImage) {
        boolean valid = activity != null && params != null && !TextUtils.isEmpty(params.getString("title"))
                && (!TextUtils.isEmpty(params.getString("targetUrl")) || hasImage);
        main.post(() -> {
            if (valid) listener.onCancel();
            else listener.onError(new UiError(-6, "传入参数有误!", null));
        });
    }

    /** Hands a QQ result intent to the listener: "key_error_code" an error, "key_response" a result, neither a cancel. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) return false;
        int errorCode = data.getIntExtra("key_error_code", 0);
        String response = data.getStringExtra("key_response");
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
        } else if (response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
            }
        } else {
            listener.onCancel();
        }
        return true;
    }
}
