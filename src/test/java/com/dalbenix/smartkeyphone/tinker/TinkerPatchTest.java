/*
 * Exercises Tinker patch handling without applying a patch. TinkerResultService.onPatchResult
 * writes one PatchResultEntity per patch version through LiteDao, deletes the raw patch file only
 * on success and reports the outcome to the BackendServer. TinkerUtils decides whether a patch may
 * be downloaded, checks patch preconditions, shortens stack traces and runs a callback once the
 * screen goes off. Setup initialises the database and installs Tinker with an application-like
 * whose load result says that no patch directory exists yet, so the result service runs as it
 * would on a device with no patch loaded.
 */
package com.dalbenix.smartkeyphone.tinker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.dalbenix.smartkeyphone.bean.PatchResultEntity;
import com.dalbenix.smartkeyphone.util.DaoModuleConfig;
import com.renvafen.litedao.LiteDao;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.NetworkUtil2;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TinkerPatchTest {

    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        LiteDao.initialize(app, new DaoModuleConfig());
        // the loader's answer when there is no patch on the device yet
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_PATCH_DIRECTORY_NOT_EXIST);
        // TINKER_ENABLE_ALL turns on every kind of patch content, and both start times are taken
        // as now.
        DefaultApplicationLike like = new DefaultApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult);
        TinkerManager.setApplicationLike(like);
        TinkerManager.installTinker(like);
    }

    /**
     * Writes a three-byte file into the cache directory; only whether it still exists after a
     * result matters.
     */
    private File rawPatch(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * Builds the PatchResult that the service receives; only these three fields are set.
     */
    private static PatchResult result(boolean success, String version, File raw) {
        PatchResult result = new PatchResult();
        result.isSuccess = success;
        result.patchVersion = version;
        result.rawPatchFilePath = raw.getAbsolutePath();
        return result;
    }

    /**
     * Finds every record whose patchversion column equals version, so a duplicate row would show
     * up as a size above one.
     */
    private static List<PatchResultEntity> recordsOf(String version) {
        return DataSupport.where("patchversion = ?", version).find(PatchResultEntity.class);
    }

    @Test
    public void aMergedPatchIsRecordedAndItsRawFileRemoved() throws Exception {
        TinkerResultService service = Robolectric.buildService(TinkerResultService.class).create().get();
        File raw = rawPatch("p1.zip");

        service.onPatchResult(result(true, "5d41402abc4b2a76", raw));

        List<PatchResultEntity> records = recordsOf("5d41402abc4b2a76");
        assertEquals(1, records.size());
        PatchResultEntity record = records.get(0);
        assertTrue(record.isSuccess);
        // The record carries service version 1 and the installed app's version code, although the
        // result sets neither.
        assertEquals(1, record.patchServiceVer);
        assertEquals(NetworkUtil2.getVersionCode(app), record.appVersionCode);
        assertEquals(Build.MODEL, record.phoneModel);
        assertNotNull(record.startTime);
        // A successful merge deletes the raw patch file.
        assertFalse(raw.exists());
    }

    @Test
    public void aRetriedPatchUpdatesItsRecordAndAFailureKeepsTheRawFile() throws Exception {
        TinkerResultService service = Robolectric.buildService(TinkerResultService.class).create().get();
        File raw = rawPatch("p2.zip");

        // A failed result records the patch but keeps its raw file.
        service.onPatchResult(result(false, "7d793037a0760186", raw));
        String firstStart = recordsOf("7d793037a0760186").get(0).startTime;
        assertTrue(raw.exists());
        // The later success updates that same row: one record, now successful, still holding the
        // start time of the first attempt.
        service.onPatchResult(result(true, "7d793037a0760186", raw));

        List<PatchResultEntity> records = recordsOf("7d793037a0760186");
        assertEquals(1, records.size());
        assertTrue(records.get(0).isSuccess);
        assertEquals(firstStart, records.get(0).startTime);
    }

    @Test
    public void aPatchIsDownloadedOnlyForThisVersionAndUntilItHasSucceeded() {
        int code = NetworkUtil2.getVersionCode(app);

        // A patch for another app version code is refused, even with no records at all.
        assertFalse(TinkerUtils.canDownloadPatch(app, code + 1, 8));
        assertTrue(TinkerUtils.canDownloadPatch(app, code, 8));

        PatchResultEntity failed = new PatchResultEntity();
        failed.appVersionCode = code;
        failed.patchServiceVer = 8;
        failed.patchVersion = "failed-8";
        // A failed record for service version 8 does not block version 8.
        failed.save();
        assertTrue(TinkerUtils.canDownloadPatch(app, code, 8));

        PatchResultEntity merged = new PatchResultEntity();
        merged.appVersionCode = code;
        merged.patchServiceVer = 8;
        merged.patchVersion = "merged-8";
        merged.isSuccess = true;
        // A successful record blocks version 8 only; version 9 may still be downloaded.
        merged.save();
        assertFalse(TinkerUtils.canDownloadPatch(app, code, 8));
        assertTrue(TinkerUtils.canDownloadPatch(app, code, 9));
    }

    @Test
    public void aPatchNeedsHeapAndStorage() {
        // 1000 free blocks of 4096 bytes on the data partition
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2000, 1000, 1000);

        // With 1024 as the first argument, 44 as the second gives -22, while 256 gives 0.
        assertEquals(-22, TinkerUtils.checkPatchPrecondition(1024, 44));
        // The result is -21 for a first argument of Long.MAX_VALUE, and also for 1000 * 4096 =
        // 4,096,000, exactly the available space registered above; so the first argument must stay
        // below the free space, not merely reach it.
        assertEquals(-21, TinkerUtils.checkPatchPrecondition(Long.MAX_VALUE, 256));
        assertEquals(-21, TinkerUtils.checkPatchPrecondition(1000L * 4096, 256));
        assertEquals(0, TinkerUtils.checkPatchPrecondition(1024, 256));
    }

    @Test
    public void theReportedTraceIsTheRootCauseCutAtTheFirstNonAsciiCharacter() {
        // The result is the innermost cause's toString, without the outer exception or any stack
        // frames, cut before the first non-ASCII character so that the trailing space remains.
        String trace = TinkerUtils.getStackTraceString(
                new RuntimeException("outer", new IllegalStateException("disk full 磁盘已满")));

        assertEquals("java.lang.IllegalStateException: disk full ", trace);
    }

    @Test
    public void theRestartWaitsForTheScreenToGoOffAndHappensOnce() {
        // A one-element array lets the lambda change the count.
        int[] calls = {0};
        // The receiver is not kept in a variable, yet the broadcasts below still reach it, so its
        // constructor registers it with app.
        new TinkerUtils.ScreenOffReceiver(app, () -> calls[0]++);

        // Screen-on is ignored, and of the two screen-off broadcasts only the first runs the
        // callback, so the count ends at 1.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }

    @Test
    public void eachOutcomeIsReportedToTheServer() throws Exception {
        // Kept so the test can read the reports the server received.
        BackendServer server = BackendServer.start();
        TinkerResultService service = Robolectric.buildService(TinkerResultService.class).create().get();

        service.onPatchResult(result(false, "c4ca4238a0b92382", rawPatch("p3.zip")));

        JsonObject report = null;
        // The loop leaves report as the last element, the newest report received.
        for (JsonElement element : server.list("patchReports")) {
            report = element.getAsJsonObject();
        }
        assertNotNull(report);
        // A failure is reported as "0", and patchVersion goes out as "1" rather than as the
        // result's version string.
        assertEquals("0", report.get("isPatchSuccess").getAsString());
        assertEquals(Build.MODEL, report.get("phoneModel").getAsString());
        assertEquals("android", report.get("systemType").getAsString());
        assertEquals("1", report.get("patchVersion").getAsString());
    }
}
