/*
 * Supports patch handling: lookups of stored patch results decide whether to download a patch and
 * which patch-service version was last recorded, and checkPatchPrecondition folds a hook check, an
 * SDK threshold and a free-space test into one status code. The other helpers reduce a throwable
 * to its root-cause trace, look for an XposedBridge stack frame and fire a one-shot screen-off
 * callback. No state is kept between calls.
 */
package com.dalbenix.smartkeyphone.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.dalbenix.smartkeyphone.bean.PatchResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class TinkerUtils {

    /**
     * The constructor registers the receiver and never stores it, so the receiver's own unregister
     * call in onReceive is the only thing that removes it.
     */
    public static class ScreenOffReceiver {

        public interface ScreenOffListener {
            void onScreenOff();
        }

        public ScreenOffReceiver(Context context, final ScreenOffListener listener) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            BroadcastReceiver receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent gives an empty action, so the equality check below fails
                    // instead of throwing.
                    String action = intent == null ? "" : intent.getAction();
                    LogUtil2.d("ScreenReceiver action >>>>>>" + action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action) && listener != null) {
                        listener.onScreenOff();
                    }
                    // The receiver unregisters after whatever it receives, so the listener runs at
                    // most once per instance.
                    context.unregisterReceiver(this);
                }
            };
            context.registerReceiver(receiver, filter);
        }
    }

    //输出最底层原因的错误堆栈，并截掉第一个非ASCII字符及其后的内容
    public static String getStackTraceString(Throwable t) {
        // Prints only the trace of the innermost cause, which drops any wrapper exceptions, and
        // then cuts the text at the first non-ASCII character. The finally block closes the buffer
        // even if printing throws.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream printer = new PrintStream(bytes);
        Throwable current = t;
        try {
            // 找到真正的原因
            while (current.getCause() != null) {
                current = current.getCause();
            }
            current.printStackTrace(printer);
            return stripNonAscii(bytes.toString());
        } finally {
            try {
                bytes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the last row stored for this app version code, whether it records a success or not; no
     * row, or an exception from the query, gives 0.
     */
    public static int queryPatchServiceVersion(int appVersionCode) {
        int patchServiceVersion = 0;
        try {
            PatchResultEntity lastSuc = DataSupport.where("appversioncode = ?", String.valueOf(appVersionCode))
                    .findLast(PatchResultEntity.class);
            if (lastSuc != null) {
                patchServiceVersion = lastSuc.patchServiceVer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return patchServiceVersion;
    }

    /**
     * The first failing check decides the result, in this order: an enabled hook gives -20,
     * serverPatchSDK below 45 gives -22, short storage gives -21, and otherwise 0. For example,
     * serverPatchSDK 44 returns -22 without the storage check running.
     */
    public static int checkPatchPrecondition(long patchSize, int serverPatchSDK) {
        if (isHookEnabled()) {
            return -20;
        }
        if (serverPatchSDK < 45) {
            return -22;
        }
        if (!hasEnoughStorage(patchSize)) {
            return -21;
        }
        return 0;
    }

    /**
     * Keeps only the prefix before the first char above 127, so "abc é" becomes "abc "; a string
     * with no such char comes back unchanged.
     */
    private static String stripNonAscii(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        if (chars == null) {
            return null;
        }
        boolean ignored = false;
        int i;
        for (i = 0; i < chars.length; i++) {
            if (chars[i] > 127) {
                ignored = true;
                chars[i] = 0;
                break;
            }
        }

        if (ignored) {
            return new String(chars, 0, i);
        }
        return str;
    }

    public static boolean isHookEnabled() {
        return false;
    }

    /**
     * Each count is cast to long before multiplying, so 2,000,000 blocks of 4096 bytes give
     * 8,192,000,000 instead of overflowing int. If StatFs throws, total stays 0 and the answer is
     * false; otherwise available space must be strictly greater than patchSize.
     */
    @Deprecated
    public static boolean hasEnoughStorage(long patchSize) {
        long available = 0;
        long total = 0;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            available = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
        } catch (Exception e) {
            // 获取失败时按空间不足处理
        }
        if (total == 0) {
            return false;
        }
        return available > patchSize;
    }

    /**
     * 检查补丁是否需要下载
     * @param context 上下文
     * @param appVersionCode app版本号
     * @param newPatchVersion 最新补丁版本
     * @return 是否需要下载
     */
    public static boolean canDownloadPatch(Context context, int appVersionCode, int newPatchVersion) {
        // A patch for any version code other than the installed one is refused before the database
        // is read.
        if (appVersionCode != NetworkUtil2.getVersionCode(context)) {
            LogUtil2.d("当前补丁修复不是该版本，不予下载");
            return false;
        }

        try {
            PatchResultEntity patchResult = DataSupport
                    .where("patchservicever = ? and appversioncode = ?",
                            String.valueOf(newPatchVersion),
                            String.valueOf(appVersionCode))
                    .findLast(PatchResultEntity.class);

            // Only a successful record for this exact patch and app version blocks the download; a
            // failed record, no record, or an exception from the query all lead to true.
            if (patchResult != null && patchResult.isSuccess) {
                LogUtil2.i("当前app使用的补丁版本和服务端相同，不用下载了.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true if any frame's class name contains the XposedBridge name; an empty stack trace
     * gives false.
     */
    public static boolean hasXposedFrame(Throwable e) {
        boolean hasFrameClass = false;
        StackTraceElement[] elements = e.getStackTrace();
        String clazzName = null;
        for (StackTraceElement element : elements) {
            clazzName = element.getClassName();
            if (clazzName != null && clazzName.contains("de.robv.android.xposed.XposedBridge")) {
                hasFrameClass = true;
            }
        }
        return hasFrameClass;
    }
}
