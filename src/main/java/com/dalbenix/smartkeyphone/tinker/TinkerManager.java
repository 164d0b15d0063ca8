/*
 * Keeps process-wide Tinker state in static fields: the stored ApplicationLike, an installed flag
 * and a crash handler. installTinker builds the load reporter, patch listener, patch reporter and
 * upgrade processor, then passes them with TinkerResultService to TinkerInstaller, at most once
 * per process. setRetryEnabled depends on setApplicationLike having been called earlier, because
 * installTinker does not store its argument.
 */
package com.dalbenix.smartkeyphone.tinker;

import com.dalbenix.smartkeyphone.crash.CrashHandler;
import com.renvafen.utils.LogUtil2;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerManager {

    private static ApplicationLike applicationLike;
    //tinker is installed
    private static boolean installed = false;
    private static CrashHandler crashHandler;

    public static void setUpCrashHandler() {
        // Only the first call creates and registers the handler, so repeated calls do not replace
        // a default handler that was set afterwards.
        if (crashHandler == null) {
            crashHandler = CrashHandler.getInstance();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static void installTinker(ApplicationLike appLike) {
        if (installed) {
            LogUtil2.warn("install tinker, but has installed, ignore");
            return;
        }

        /*
         * 加载完成的一些状态监听
         */
        AppLoadReporter reporter = new AppLoadReporter(appLike.getApplication());
        AppPatchListener patchListener = new AppPatchListener(appLike.getApplication());
        UpgradePatch upgradePatchProcessor = new UpgradePatch();

        TinkerInstaller.install(
                appLike,
                reporter,//加载各种状态监听
                new TinkerPatchReporter(appLike.getApplication()),//补丁补钉状态报告

                patchListener,
                TinkerResultService.class,//补丁的后续操作
                upgradePatchProcessor
        );

        // Set only after install returns, so if install throws, the flag stays false and a later
        // call tries again.
        installed = true;
    }

    public static void setRetryEnabled(boolean enabled) {
        // Uses the stored applicationLike, which is null until setApplicationLike runs.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enabled);
    }
}
