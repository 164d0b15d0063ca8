/*
 * Builds a fresh DownloadApi on each call, wrapping every network response body in a
 * ProgressResponseBody so that each read reports its running byte count. Each count is logged,
 * then forwarded to the optional listener.
 */
package com.dalbenix.smartkeyphone.download;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.util.UrlConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

public class DownloadApiFactory {

    public static DownloadApi create(final ProgressListener listener) {
        // Each create call builds its own OkHttpClient, so downloads share neither the client nor
        // its interceptor. A network interceptor wraps the body as it arrives from the server.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                    @Override
                    public void onProgress(long totalBytes, long contentLength, boolean done) {
                        LogUtil2.d("正在下载: total ---->" + contentLength + " 已下载:  ---->" + totalBytes);
                        // The patch and theme services pass null here, so for them progress is
                        // only logged, once for every read of the body.
                        if (listener != null) {
                            listener.onProgress(totalBytes, contentLength, done);
                        }
                    }
                })).build();
            }
        }).build();

        // Relative paths passed through @Url resolve against UrlConstants.baseUrl, and absolute
        // URLs replace it.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(UrlConstants.baseUrl)
                 .client(okHttpClient)
                .build();
        return retrofit.create(DownloadApi.class);
    }
}
