/*
 * Downloads a theme package from the intent's downloadUrl into the app-private "theme" directory
 * as a timestamped .skin file, then posts an UpdateThemeEvent carrying its absolute path. The
 * Retrofit call is enqueued asynchronously, and everything after the response, including the
 * success check, runs on a TaskExecutor thread. No progress listener is passed to the factory, so
 * reads are only logged.
 */
package com.dalbenix.smartkeyphone.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.event.UpdateThemeEvent;
import com.dalbenix.smartkeyphone.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资源包下载Service
 */
public class DownloadThemeService extends IntentService {

    public DownloadThemeService() {
        super("DownloadThemeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent.getStringExtra("downloadUrl");
        if (downloadUrl != null) {
            LogUtil2.i("下载链接: " + downloadUrl);
            DownloadApi downloadApi = DownloadApiFactory.create(null);
            // The full downloadUrl is passed, so an absolute URL replaces the factory's base URL.
            final Call<ResponseBody> bodyCall = downloadApi.downloadFile(downloadUrl);
            bodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtil2.e("下载失败...." + t.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the patch service, this check runs on the executor thread. An
                            // error response therefore still schedules a task but writes nothing.
                            if (!response.isSuccessful() || response.body() == null) {
                                LogUtil2.e("下载失败...." + response.code());
                                return;
                            }
                            try (ResponseBody body = response.body()) {
                                InputStream is = body.byteStream();
                                // getDir returns an app-private directory, creating it if needed.
                                File file = DownloadThemeService.this.getDir("theme", Context.MODE_PRIVATE);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The millisecond timestamp makes each download a separate file,
                                // so earlier theme files are not overwritten.
                                String fileName = "YunJuBao_theme_" + System.currentTimeMillis() + ".skin";
                                File themeFile = new File(file, fileName);
                                try (FileOutputStream fos = new FileOutputStream(themeFile)) {
                                    BufferedInputStream bis = new BufferedInputStream(is);
                                    byte[] buffer = new byte[1024];
                                    int len;
                                    while ((len = bis.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                        fos.flush();
                                    }
                                    fos.close();
                                    bis.close();
                                    is.close();
                                }
                                // 发布主题
                                UpdateThemeEvent event = new UpdateThemeEvent();
                                event.themePath = themeFile.getAbsolutePath();
                                // The event is posted only after the streams are closed, so the
                                // file is complete when subscribers receive the path.
                                EventBus.getDefault().post(event);
                            } catch (Exception e) {
                                // Any failure is only printed, and no event is posted.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }
}
