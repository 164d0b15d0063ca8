/*
 * Exercises small helpers against real data under Robolectric: request signing checked by
 * BackendServer, phone-number location looked up in the bundled zipped database, ZipExtractor's
 * handling of entries that leave the target folder, and QR code file writing.
 */
package com.dalbenix.smartkeyphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// A plain Application until YDJApplication is in the build.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSignedRequestIsAcceptedByTheServerForItsOwnTimestampOnly() {
        // The signature covers the timestamp alone, so the server accepts it for 1513300000000 and
        // rejects it for the next millisecond.
        String sign = HttpUtils.signRequest("1513300000000");

        assertTrue(BackendServer.signed("1513300000000", sign));
        assertFalse(BackendServer.signed("1513300000001", sign));
    }

    @Test
    public void thePhoneLocationComesFromTheShippedZippedDatabase() throws Exception {
        // as KeyFragment unpacks it on the first start
        String dbDir = context.getFilesDir().getParent() + "/databases/";
        // The database directory is derived as the parent of the files directory plus /databases/,
        // with a trailing slash the extractor appends names to.
        ZipExtractor.extract(context.getAssets().open("numberaddress.zip"), dbDir);

        // Spaces in the number are tolerated, while the five-digit 10086 and the unmatched
        // 12345678901 both give null.
        assertEquals("北京移动", CommonUtils.getPhoneLocation(context, "138 1234 5678"));
        assertNull(CommonUtils.getPhoneLocation(context, "10086"));
        assertNull(CommonUtils.getPhoneLocation(context, "12345678901"));
    }

    @Test
    public void anEntryPointingOutOfTheTargetFolderIsNotWritten() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write(1);
            zip.putNextEntry(new ZipEntry("kept.txt"));
            zip.write(2);
        }
        File dir = new File(context.getCacheDir(), "unzip");

        // Written to cache/unzip/, the entry ../escaped.txt would land in the cache directory
        // itself, which is why that file must not exist afterwards while kept.txt does.
        ZipExtractor.extract(new ByteArrayInputStream(bytes.toByteArray()), dir.getPath() + "/");

        assertTrue(new File(dir, "kept.txt").exists());
        assertFalse(new File(context.getCacheDir(), "escaped.txt").exists());
    }

    @Test
    public void aQrCodeIsWrittenForContentAndNotForNone() {
        File qr = new File(context.getCacheDir(), "qr.jpg");
        File none = new File(context.getCacheDir(), "none.jpg");

        // Non-empty content must return true and leave a non-empty 200 by 200 image file, while
        // empty content returns false and creates no file.
        assertTrue(QrCodeUtil.createQrCode("https://www.community.example/user/u1", 200, 200, null, qr.getPath()));
        assertTrue(qr.length() > 0);
        assertFalse(QrCodeUtil.createQrCode("", 200, 200, null, none.getPath()));
        assertFalse(none.exists());
    }
}
