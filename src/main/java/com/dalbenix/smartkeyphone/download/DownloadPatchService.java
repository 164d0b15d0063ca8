/*
 * Downloads a patch zip from the intent's downloadUrl into the app-private "patch" directory,
 * records it, and announces it. The Retrofit call is enqueued asynchronously, and an unsuccessful
 * or bodiless response stops with a log entry. Otherwise the body is copied on a TaskExecutor
 * thread. A PatchResultEntity with the file's MD5, the intent's patchVersion and the start time is
 * then saved, and an AppPatchEvent carrying the file path is posted on EventBus. No progress
 * listener is passed to the factory.
 */
package com.dalbenix.smartkeyphone.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renvafen.utils.LogUtil2;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.dalbenix.smartkeyphone.bean.PatchResultEntity;
import com.dalbenix.smartkeyphone.bean.event.AppPatchEvent;
import com.dalbenix.smartkeyphone.util.DateUtil;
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
 * 补丁下载Service
*/
public class DownloadPatchService extends IntentService {

    public DownloadPatchService() {
        super("DownloadPatchService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String downloadUrl = intent.getStringExtra("downloadUrl");
        // Defaults to 0 when the intent carries no patchVersion extra.
        final int patchVersion = intent.getIntExtra("patchVersion", 0);
        if (downloadUrl != null) {
            LogUtil2.i("下载补丁链接>>>>>>>>>" + downloadUrl);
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
                    // Checked on the callback thread before the copy is scheduled, so error
                    // responses never create a file.
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtil2.e("下载失败...." + response.code());
                        return;
                    }
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try (ResponseBody body = response.body()) {
                                InputStream is = body.byteStream();
                                // getDir returns an app-private directory and creates it if
                                // missing, so the mkdirs below only matters if that creation
                                // failed.
                                File file = DownloadPatchService.this.getDir("patch", Context.MODE_PRIVATE);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The single timestamp serves both the file name and the recorded
                                // start time.
                                long startTime = System.currentTimeMillis();
                                String fileName = "YunJuBao_patch_" + startTime + ".zip";
                                File patchFile = new File(file, fileName);
                                try (FileOutputStream fos = new FileOutputStream(patchFile)) {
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
                                PatchResultEntity patchResultEntity = new PatchResultEntity();
                                // Despite the field name, this stores the MD5 of the written file.
                                // The intent's number goes into patchServiceVer.
                                patchResultEntity.patchVersion = SharePatchFileUtil.getMD5(patchFile);
                                patchResultEntity.patchServiceVer = patchVersion;
                                patchResultEntity.startTime = DateUtil.formatDateTime(startTime);
                                // The record is saved before the event is posted, so subscribers
                                // run after it exists.
                                patchResultEntity.save();
                                // 发布补丁
                                AppPatchEvent appPatchEvent = new AppPatchEvent();
                                appPatchEvent.patchPath = patchFile.getAbsolutePath();
                                // Posted from the executor thread. Each subscriber's ThreadMode
                                // decides where it is delivered.
                                EventBus.getDefault().post(appPatchEvent);
                            } catch (Exception e) {
                                // Failures in writing, hashing, saving or posting are only
                                // printed, and a partly written file may remain.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

}
