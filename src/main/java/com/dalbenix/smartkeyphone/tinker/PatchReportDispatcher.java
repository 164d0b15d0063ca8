/*
 * Static log sinks for patch events, with no instances. reportResult and reportServiceStart log at
 * info level and every other method logs at error level, each with a fixed message followed by any
 * code, cost or trace.
 */
package com.dalbenix.smartkeyphone.tinker;

import com.renvafen.utils.LogUtil2;

/**
 * Where TinkerPatchReporter sends the patch events: each goes to the log, throwables with the
 * stack trace of their root cause.
 */
final class PatchReportDispatcher {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PatchReportDispatcher() {
    }

    static void reportDexOptFail(Throwable t) {
        LogUtil2.e("补丁dex优化失败>>>" + TinkerUtils.getStackTraceString(t));
    }

    static void reportException(Throwable t) {
        LogUtil2.e("补丁合成异常>>>" + TinkerUtils.getStackTraceString(t));
    }

    static void reportInfoCorrupted() {
        LogUtil2.e("补丁信息文件损坏");
    }

    static void reportPackageCheckFail(int errorCode) {
        LogUtil2.e("补丁包校验失败>>>" + errorCode);
    }

    static void reportResult(long cost, boolean success) {
        LogUtil2.i("补丁合成" + (success ? "成功" : "失败") + ", 耗时>>>" + cost + "ms");
    }

    static void reportServiceStart() {
        LogUtil2.i("补丁合成服务启动");
    }

    static void reportTypeExtractFail(int fileType) {
        LogUtil2.e("补丁文件解压失败>>>" + fileType);
    }

    static void reportVersionCheckFail() {
        LogUtil2.e("补丁版本校验失败");
    }
}
