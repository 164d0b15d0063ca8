/*
 * Retrofit calls that POST to a caller-supplied URL and stream the response body instead of
 * buffering it in memory.
 */
package com.dalbenix.smartkeyphone.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载Api
 */

public interface DownloadApi {
    // ---------------------------- 文件 ----------------------------
    /**
     * 下载文件
     */
    @Streaming
    @POST()
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Requesting identity encoding keeps the body uncompressed, so the bytes counted during
     * reading can be compared with Content-Length.
     */
    @Streaming
    @Headers("Accept-Encoding:identity")
    @POST()
    Call<ResponseBody> downloadFileUncompressed(@Url String url);
}
