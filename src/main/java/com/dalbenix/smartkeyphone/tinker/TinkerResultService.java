/*
 * Receives Tinker's patch result, records it locally and sends it to the server. It then decides
 * whether and when to end the process so the new patch can load. The entity is found by patch
 * version and either updated or created before being saved and reported. On success, the raw patch
 * file is deleted. If a restart is needed, the process is killed at once when the app is in the
 * background; otherwise the kill waits until the screen turns off, via ServiceRestartCallback.
 */
package com.dalbenix.smartkeyphone.tinker;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.PatchResultEntity;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.io.File;

/**
 * Patch的后续操作，根据PatchResult里面提供的状态进行反馈.
 */
public class TinkerResultService extends DefaultTinkerResultService {

    /**
     * 杀死当前进程
     */
    final void killSelf() {
        LogUtil2.info("app现在在后台运行，可以悄悄杀死");
        // Ends the process this service runs in, using its own pid.
        Process.killProcess(Process.myPid());
    }

    /**
     * 上报补丁合成结果到服务器
     */
    private void reportPatchResult(String phoneModel, String androidVersion, String platform, int clientType, int appVersionCode, int patchServiceVer, int isSuccess) {
        // The request is asynchronous, and every outcome is only logged, so a failed report is not
        // retried here.
        RetrofitClient.getCloudApi()
                .patchRepairInformation(phoneModel, androidVersion, platform, clientType, appVersionCode, patchServiceVer, isSuccess)
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        LogUtil2.info("上报补丁合成结果成功...");
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        LogUtil2.error("上报补丁合成结果失败>>>>>>" + msg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        LogUtil2.error("上报补丁合成结果异常>>>>>>" + e.getMessage());
                    }
                });
    }

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result stops here, so nothing is saved, reported or killed.
        if (result == null) {
            LogUtil2.error("SampleResultService received null result!!!!");
            return;
        }
        LogUtil2.info("SampleResultService receive result: " + result.toString());

        // 杀死 :patch 进程
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        if (result.isSuccess) {
            LogUtil2.info("补丁合成成功，准备杀掉主进程.");
        } else {
            LogUtil2.error("补丁合成失败，请查看异常>>>>>>" + result.toString());
        }

        // 保存并上报补丁合成状态【成功/失败】
        try {
            String patchVersion = result.patchVersion;
            // Finds the last saved entity for the same patch version, so a repeated result updates
            // that record instead of adding one.
            PatchResultEntity patchResultEntity = DataSupport.where("patchversion = ?", patchVersion)
                    .findLast(PatchResultEntity.class);
            // A single timestamp is used, so a new entity gets identical start and end times.
            long now = System.currentTimeMillis();
            // Only a first-seen version gets patchServiceVer 1 and a start time; an existing
            // record keeps its stored values.
            if (patchResultEntity == null) {
                patchResultEntity = new PatchResultEntity();
                patchResultEntity.patchVersion = patchVersion;
                patchResultEntity.patchServiceVer = 1;
                patchResultEntity.startTime = DateUtil.formatDateTime(now);
            }

            patchResultEntity.phoneModel = Build.MODEL;
            patchResultEntity.androidVersion = Build.VERSION.RELEASE;
            // Version name and code are read from the installed package.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            patchResultEntity.appVersion = packageInfo.versionName;
            patchResultEntity.appVersionCode = packageInfo.versionCode;
            patchResultEntity.isSuccess = result.isSuccess;
            patchResultEntity.endTime = DateUtil.formatDateTime(now);
            // Saves the record, keyed on the patch version.
            patchResultEntity.saveOrUpdate("patchversion = ?", patchVersion);

            // Sends platform "android" and client type 1; success becomes 1 and failure 0.
            reportPatchResult(patchResultEntity.phoneModel,
                    patchResultEntity.androidVersion,
                    "android",
                    1,
                    patchResultEntity.appVersionCode,
                    patchResultEntity.patchServiceVer,
                    result.isSuccess ? 1 : 0);
        } catch (Exception e) {
            // Any failure in lookup, package info or saving skips the rest of this block, but the
            // code after it still runs.
            e.printStackTrace();
        }

        if (result.isSuccess) {
            // The raw patch file is deleted only after a successful merge.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // 检查是否需要重启主进程
            if (checkIfNeedKill(result)) {
                // 应用处于后台时直接杀死进程
                if (NetworkUtil2.isBackground(getApplicationContext())) {
                    LogUtil2.info("现在App处于后台，准备重启主进程....");
                    // The app is not visible, so ending the process now does not interrupt the
                    // user.
                    killSelf();
                } else {
                    LogUtil2.info("tinker等待App锁屏重启主进程...");
                    // 等待锁屏后再杀死进程
                    new TinkerUtils.ScreenOffReceiver(getApplicationContext(), ServiceRestartCallback.forService(this));
                }
            } else {
                // No restart was needed, so the process keeps running.
                LogUtil2.info("我已经安装了新的补丁版本!");
            }
        }
    }
}
