package com.dalbenix.smartkeyphone.tinker;

import android.app.ActivityManager;
import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.tencent.tinker.lib.listener.DefaultPatchListener;

import java.io.File;

/**
 * Adds the app's preconditions (TinkerUtils.checkPatchPrecondition: heap size in MB and free
 * storage for the patch) to Tinker's own checks of a received patch.
 */
public class AppPatchListener extends DefaultPatchListener {

    public AppPatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        int returnCode = super.patchCheck(path, patchMd5);
        if (returnCode == 0) {
            int heapMb = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            returnCode = TinkerUtils.checkPatchPrecondition(new File(path).length(), heapMb);
        }
        LogUtil2.i("补丁检查结果>>>" + returnCode);
        return returnCode;
    }
}
