/*
 * Downloads an APK from the intent's downloadUrl extra, shows progress in a notification, and
 * opens the package installer once the body has been read to its end. onHandleIntent enqueues an
 * asynchronous Retrofit call and returns. The response is copied to external storage on a
 * TaskExecutor thread. The progress listener runs on that reading thread and posts messages to a
 * Handler, which updates or cancels notification 112. The network, executor and handler threads
 * share the fields. apkFileName is set before the copy loop starts, so it is already set when the
 * final read triggers the install message.
 */
package com.dalbenix.smartkeyphone.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载Service
*/
public class DownloadFileService extends IntentService {

    /**
     * Holds the service itself once onHandleIntent runs. The handler uses it to build the
     * notification, resolve the FileProvider uri and start the installer.
     */
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Running byte total at the last posted progress update. Zero means nothing has been posted
     * yet, which makes the first callback post.
     */
    private long lastDownloadedBytes = 0;
    /**
     * Content length recorded with the latest posted update, used as the progress bar's maximum.
     */
    private long totalBytes = 0;
    private NotificationCompat.Builder notificationBuilder = null;
    /**
     * Written by the copy thread for each download. If it is still null, the install path falls
     * back to the Apk directory itself.
     */
    private String apkFileName = null;

    public DownloadFileService() {
        super("DownloadFileService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 确保所有的Handler的回调消息不再执行
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the service,
     * which is the main thread. Notification and install work therefore run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 0 carries the bytes read so far as a boxed Long in obj. A
            // message with what 1 means the download finished.
            switch (msg.what) {
                case 0:
                    long currentBytes = (long) msg.obj;
                    if(notificationBuilder == null) {
                        notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
                                .setContentInfo("下载中...")
                                .setContentTitle("示例社区正在下载");
                    }
                    // Both values are cast to int, so they stay exact only below Integer.MAX_VALUE
                    // bytes.
                    notificationBuilder.setProgress((int) totalBytes, (int) currentBytes, false);
                    Notification notification = notificationBuilder.build();
                    // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(112, notification);
                    break;
                case 1:
                    if (notificationBuilder != null) {
                        notificationBuilder.setProgress(100, 100, false);
                        notificationBuilder.setContentInfo("下载完成");
                        notificationBuilder.setContentTitle("示例社区正在安装");
                    }
                    // 进度消息延迟5秒发送, 下载完成时移除尚未发送的进度消息, 以免通知栏在取消后又显示进度
                    removeMessages(0);
                    notificationManager.cancel(112);
                    // 安装apk文件
                    try {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // 安装本次下载的apk文件. Since Android 7 the installer may only read it through the
                        // FileProvider's content uri with a read grant.
                        install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + BaseFragment.FILE_PROVIDER_SUFFIX,
                                new File(Environment.getExternalStorageDirectory(), "YunJuBao/Apk/" + (apkFileName != null ? apkFileName : ""))),
                                "application/vnd.android.package-archive");
                        // NEW_TASK is needed because a Service, not an Activity, starts the
                        // installer.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(install);
                    } catch (Exception e) {
                        // Every failure lands here and is only logged, including getUriForFile
                        // throwing because the file lies outside the provider's configured paths.
                        LogUtil2.e("下载后的文件不存在.........");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this;
        String downloadUrl = intent.getStringExtra("downloadUrl");
        if (downloadUrl != null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String partUrl = downloadUrl;
            try {
                partUrl = downloadUrl.substring(downloadUrl.indexOf("/", 10));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil2.i("下载链接: " + downloadUrl);

            DownloadApi downloadApi = DownloadApiFactory.create(new ProgressListener() {
                @Override
                public void onProgress(long totalBytes, long contentLength, boolean done) {
                    // 首次读取或距上次刷新已下载100000字节以上时，才更新通知栏的进度
                    if(lastDownloadedBytes != 0 && totalBytes - lastDownloadedBytes < 100000) {
                        // The final read returns -1 and arrives with done set. Completion is sent
                        // only from this branch, and only when the server reported a positive
                        // length.
                        if (contentLength > 0 && done) {
                            LogUtil2.i("安装包下载完成.............");
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // Example: with 8192-byte reads, the first read posts an update
                        // (lastDownloadedBytes was 0). The next update is posted at the first
                        // total of 108192 bytes or more. Each update reaches the notification five
                        // seconds later.
                        DownloadFileService.this.totalBytes = contentLength;
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = totalBytes;
                        handler.sendMessageDelayed(message, 5000);
                        lastDownloadedBytes = totalBytes;
                    }
                }
            });

            // Uses the uncompressed call so that counted bytes line up with contentLength.
            final Call<ResponseBody> bodyCall = downloadApi.downloadFileUncompressed(partUrl);
            bodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed call is only logged. No notification is shown and no install
                    // follows.
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit delivers callbacks on the Android main thread, so the blocking file
                    // copy is handed to TaskExecutor.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // try-with-resources closes the body on every path, which releases the
                            // connection.
                            try (ResponseBody body = response.body()) {
                                InputStream is = body.byteStream();
                                File file = new File(Environment.getExternalStorageDirectory(), "YunJuBao/Apk");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The millisecond timestamp gives each download a new file name,
                                // and the field keeps that name for the install step.
                                apkFileName = "YunJuBao_" + System.currentTimeMillis() + ".apk";
                                File apkFile = new File(file, apkFileName);
                                try (FileOutputStream fos = new FileOutputStream(apkFile)) {
                                    BufferedInputStream bis = new BufferedInputStream(is);
                                    byte[] buffer = new byte[1024];
                                    int len;
                                    // Every read goes through the progress-wrapped source. The
                                    // read returning -1 reports done, which queues the install
                                    // message while this stream is still open.
                                    while ((len = bis.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                        fos.flush();
                                    }
                                    fos.close();
                                    bis.close();
                                    is.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil2.e("下载失败...." + e.getMessage());
                            }
                        }
                    });

                }
            });


        }
    }
}
