package com.dalbenix.smartkeyphone.tinker;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

/**
 * Logs how loading a patch at start went. A load failure caused by an Xposed hook cleans the
 * patch, since it will fail again on every start.
 */
public class AppLoadReporter extends DefaultLoadReporter {

    public AppLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
        LogUtil2.i("补丁加载结果>>>" + loadCode + ", 耗时>>>" + cost + "ms");
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);
        LogUtil2.e("补丁加载异常>>>" + errorCode + "\n" + TinkerUtils.getStackTraceString(e));
        if (TinkerUtils.hasXposedFrame(e)) {
            TinkerInstaller.cleanPatch(context);
        }
    }
}
