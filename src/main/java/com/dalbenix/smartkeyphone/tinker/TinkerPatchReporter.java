/*
 * Reports patching events by extending Tinker's DefaultPatchReporter. Each override first calls
 * super, so the default handling still happens. It then forwards a reduced piece of the event to
 * PatchReportDispatcher. Patch files, file lists and version strings are never forwarded; only
 * throwables, error codes, file types, the cost and the success flag are.
 */
package com.dalbenix.smartkeyphone.tinker;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public class TinkerPatchReporter extends DefaultPatchReporter {

    public TinkerPatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable t) {
        super.onPatchDexOptFail(patchFile, dexFiles, t);
        // Only the throwable is forwarded; the patch file and the dex file list are dropped.
        PatchReportDispatcher.reportDexOptFail(t);
    }

    @Override
    public void onPatchException(File patchFile, Throwable t) {
        super.onPatchException(patchFile, t);
        PatchReportDispatcher.reportException(t);
    }

    @Override
    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
        super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
        // The old and new version strings are dropped, so the dispatcher learns only that
        // corruption occurred.
        PatchReportDispatcher.reportInfoCorrupted();
    }

    @Override
    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
        super.onPatchPackageCheckFail(patchFile, errorCode);
        // The error code is forwarded unchanged.
        PatchReportDispatcher.reportPackageCheckFail(errorCode);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // Passes cost before success, which is the reverse of this method's parameter order.
        PatchReportDispatcher.reportResult(cost, success);
    }

    @Override
    public void onPatchServiceStart(Intent intent) {
        super.onPatchServiceStart(intent);
        PatchReportDispatcher.reportServiceStart();
    }

    @Override
    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename,
            int fileType) {
        super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
        // Only the file type is forwarded, not the file names.
        PatchReportDispatcher.reportTypeExtractFail(fileType);
    }

    @Override
    public void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldInfo,
            String patchFileVersion) {
        super.onPatchVersionCheckFail(patchFile, oldInfo, patchFileVersion);
        // Neither the old patch info nor the patch file version is forwarded.
        PatchReportDispatcher.reportVersionCheckFail();
    }
}
