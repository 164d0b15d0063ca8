/*
 * Runs the patch, theme and app-update download services under Robolectric. The first tests use a
 * local HTTP server that answers every path under /files/ with one fixed random payload, or with a
 * 404 for names ending in missing.zip; the later ones use the BackendServer that the app's API
 * client reaches. Each test builds a service and calls onHandleIntent directly, and the results
 * arrive on the main looper, so await keeps idling that looper until a condition holds. The test
 * object is registered on the default EventBus, so every announced event lands in posted, and
 * methods logs each request the local server saw. Assertions then check the stored file's folder
 * and bytes, the database record, the request log and the install intent.
 */
package com.dalbenix.smartkeyphone.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.baideshi.community.R;

import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.AppPatchEntity;
import com.dalbenix.smartkeyphone.bean.GetAppTheme;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.PatchResultEntity;
import com.dalbenix.smartkeyphone.bean.checkAppUpdate;
import com.dalbenix.smartkeyphone.bean.event.AppPatchEvent;
import com.dalbenix.smartkeyphone.bean.event.UpdateThemeEvent;
import com.dalbenix.smartkeyphone.ui.MainActivity;
import com.dalbenix.smartkeyphone.util.DaoModuleConfig;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.renvafen.litedao.LiteDao;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.skinloader.SkinManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {

    private HttpServer server;
    /**
     * Holds one "METHOD path" entry per request that reached /files/, in arrival order; comparing
     * it to a one-element list proves that a download made exactly one request and that it was a
     * POST.
     */
    private final List<String> methods = new ArrayList<>();
    /**
     * Because onEvent takes Object, EventBus hands it events of every type posted on the default
     * bus, in posting order, including plain strings such as "themeLoadSuccess".
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Filled from a Random seeded with 7, so the 300,000 bytes are the same in every run and a
     * byte-for-byte comparison with a stored file is meaningful.
     */
    private byte[] payload;
    /**
     * Keeps the static UrlConstants.baseUrl as it was before the test; two tests point it at the
     * local server, and stop puts this value back so that later tests reach the BackendServer
     * again.
     */
    private String baseUrl;

    /**
     * With no thread mode given, EventBus calls this on the posting thread, which may be a service
     * or network thread rather than the test thread.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    @Before
    public void serveFiles() throws Exception {
        payload = new byte[300_000];
        new Random(7).nextBytes(payload);
        // Port 0 lets the system choose a free port; url() and the tests read the chosen port back
        // through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            methods.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // The handler ignores the HTTP method and checks only the path, so a GET and a POST
            // get the same answer; the method shows up only in methods.
            boolean missing = exchange.getRequestURI().getPath().endsWith("missing.zip");
            // A length of -1 tells HttpServer that the 404 has no body, while 200 announces
            // exactly payload.length bytes, here 300000.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : payload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!missing) out.write(payload);
            }
        });
        server.start();
        BackendServer.start();
        baseUrl = UrlConstants.baseUrl;
        // The DataSupport queries in the patch tests read the database that this sets up.
        LiteDao.initialize(RuntimeEnvironment.getApplication(), new DaoModuleConfig());
        EventBus.getDefault().register(this);
        // Robolectric gives each test its own external storage folder, while FileProvider keeps the
        // roots it read first in a static cache (a device's folder stays put): let it read them anew
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stop() {
        // Registration is on the process-wide default bus, so a test object left registered would
        // keep collecting events from later tests; stop(0) then closes the local server without
        // waiting for open exchanges.
        EventBus.getDefault().unregister(this);
        server.stop(0);
        // Undoes the baseUrl change made by the app-update tests.
        UrlConstants.baseUrl = baseUrl;
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Lets the main looper run (Retrofit answers there) until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 10_000);
    }

    /**
     * Each round idles the main looper for 100 ms of simulated time, so queued Retrofit answers
     * and delayed posts run, then sleeps 20 ms of real time so network and service threads can
     * move on. It returns silently when the time runs out and leaves the caller's assertions to
     * fail; await(() -> false, 1000) therefore just keeps the looper running for about a second.
     */
    private static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aDownloadedPatchIsStoredRecordedAndAnnounced() throws Exception {
        // create() runs the service's onCreate; onHandleIntent is then called on the test thread,
        // not through the service's own queue.
        DownloadPatchService service = Robolectric.buildService(DownloadPatchService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("downloadUrl", url("p3.zip")).putExtra("patchVersion", 3));
        await(() -> !posted.isEmpty());

        AppPatchEvent event = (AppPatchEvent) posted.get(0);
        File patch = new File(event.patchPath);
        // The patch must sit directly in the app's private "patch" directory, at the path the
        // event carries.
        assertEquals(service.getDir("patch", Context.MODE_PRIVATE), patch.getParentFile());
        assertArrayEquals(payload, Files.readAllBytes(patch.toPath()));
        // The record is keyed by the MD5 of the stored file, and its patchServiceVer must be the
        // patchVersion extra, 3.
        PatchResultEntity saved = DataSupport.where("patchversion = ?", SharePatchFileUtil.getMD5(patch))
                .findLast(PatchResultEntity.class);
        assertNotNull(saved);
        assertEquals(3, saved.patchServiceVer);
        assertEquals(List.of("POST /files/p3.zip"), methods);
    }

    @Test
    public void aPatchTheServerDoesNotHaveLeavesNoFileAndNoRecord() throws Exception {
        DownloadPatchService service = Robolectric.buildService(DownloadPatchService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("downloadUrl", url("missing.zip")).putExtra("patchVersion", 4));
        // The test first waits for the 404 to be served, then gives the service one more second in
        // which any event, file or record it produced would show up.
        await(() -> !methods.isEmpty());
        await(() -> false, 1_000);

        assertTrue(posted.isEmpty());
        String[] left = service.getDir("patch", Context.MODE_PRIVATE).list();
        // File.list() can return null, and null counts as an empty directory here.
        assertEquals(0, left == null ? 0 : left.length);
        // The version 4 passed in must not reach the database.
        assertNull(DataSupport.where("patchservicever = ?", "4").findLast(PatchResultEntity.class));
    }

    @Test
    public void aDownloadedThemeIsStoredAndAnnounced() throws Exception {
        DownloadThemeService service = Robolectric.buildService(DownloadThemeService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("downloadUrl", url("blue.skin")));
        await(() -> !posted.isEmpty());

        File theme = new File(((UpdateThemeEvent) posted.get(0)).themePath);
        // Themes go into the private "theme" directory, and the file's bytes must equal the served
        // payload.
        assertEquals(service.getDir("theme", Context.MODE_PRIVATE), theme.getParentFile());
        assertArrayEquals(payload, Files.readAllBytes(theme.toPath()));
    }

    @Test
    public void anAppUpdateIsFetchedByItsPathFromTheServerAndThenInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the base URL pointing at the local server, the request for the link's path lands in
        // methods.
        UrlConstants.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();

        // the host of the link is replaced by the server's base URL: only the path is asked for
        service.onHandleIntent(new Intent().putExtra("downloadUrl", "http://downloads.example:8080/files/app-2.0.apk"));
        // The service hands the file to the installer by starting an activity, so the test waits
        // for that start.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Only the path /files/app-2.0.apk reached the local server, as a single POST, even though
        // the link names another host.
        assertEquals(List.of("POST /files/app-2.0.apk"), methods);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // since Android 7 the installer may only read the file through a content uri with a read grant
        Uri apk = install.getData();
        assertEquals(String.valueOf(apk), "content", apk.getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(apk.getLastPathSegment().startsWith("YunJuBao_") && apk.getLastPathSegment().endsWith(".apk"));
        // Waits until the provider reports the full payload size before the bytes are compared.
        await(() -> size(apk) == payload.length);
        assertArrayEquals(payload, read(apk));
    }

    @Test
    public void anAppUpdateHandedToTheInstallerLeavesNoProgressNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UrlConstants.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();

        service.onHandleIntent(new Intent().putExtra("downloadUrl", "http://downloads.example:8080/files/app-2.0.apk"));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // the progress is shown 5 s after it is read
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Six simulated seconds after the installer was started, no notification may remain under
        // id 112.
        assertNull(shadowOf(notifications).getNotification(112));
    }

    // ---- against the back-end stand-in, as the app reaches each download ----

    @Test
    public void theUpdateTheSettingsCheckFindsIsDownloadedFromTheServerAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the BackendServer through the app's API client, blocking on the test thread; the
        // link in the answer is what this test downloads.
        checkAppUpdate update = RetrofitClient.getApiService().checkAppUpdate("1", 1).blockingFirst().getData();

        Robolectric.buildService(DownloadFileService.class).create().get()
                .onHandleIntent(new Intent().putExtra("downloadUrl", update.getUrl()));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Uri apk = shadowOf(app).getNextStartedActivity().getData();
        // Any positive size is enough here, because the exact content is checked next as the
        // server's text for app-1.1.0.apk.
        await(() -> size(apk) > 0);
        assertEquals("file app-1.1.0.apk\n", new String(read(apk), StandardCharsets.UTF_8));
    }

    @Test
    public void thePatchTheServerOffersArrivesWithTheDigestItNamesAndOnlyOnce() throws Exception {
        // The offer's url, patch version and md5 feed the download and the check below.
        HttpResult<AppPatchEntity> offer = RetrofitClient.getApiService().checkAppPatchUpdate("1", 1, 0).blockingFirst();
        AppPatchEntity patch = offer.getData();

        Robolectric.buildService(DownloadPatchService.class).create().get().onHandleIntent(new Intent()
                .putExtra("downloadUrl", patch.getUrl()).putExtra("patchVersion", Integer.parseInt(patch.getPatchVersion())));
        await(() -> !posted.isEmpty());

        // The digest of the stored patch must equal the md5 that the offer named.
        assertEquals(patch.getMd5(), SharePatchFileUtil.getMD5(new File(((AppPatchEvent) posted.get(0)).patchPath)));
        // Asking again with 1 as the last argument gets success code "0" but no data, so the same
        // patch is not offered twice; with 2 as the middle argument the answer's code is "0" as
        // well.
        HttpResult<AppPatchEntity> again = RetrofitClient.getApiService().checkAppPatchUpdate("1", 1, 1).blockingFirst();
        assertEquals("0", again.getErr_code());
        assertNull(again.getData());
        assertEquals("0", RetrofitClient.getApiService().checkAppPatchUpdate("1", 2, 0).blockingFirst().getErr_code());
    }

    @Test
    public void theMainScreenFetchesTheServersThemeSkinAndAppliesIt() throws Exception {
        await(() -> false, 500); // the skin saved before (none) has loaded at the app's start
        SkinManager skins = SkinManager.getInstance();
        // the app's own icon is its picture
        assertTrue(skins.getDrawable2(R.drawable.list_index_menu_smart_lock) instanceof android.graphics.drawable.BitmapDrawable);

        // setup() takes the main activity through create, start and resume. The activity then asks
        // the server and starts DownloadThemeService; started() picks up that intent, and the test
        // runs it through a fresh service, because Robolectric only records started services and
        // does not run them.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(DownloadThemeService.class).create().get().onHandleIntent(started(DownloadThemeService.class));
        // The theme service announces success with the plain string "themeLoadSuccess".
        await(() -> posted.contains("themeLoadSuccess"));

        // the theme's number is kept, and the home menu's smart-lock icon is drawn from the skin, in its blue
        assertEquals("blue", skins.getSkinPath());
        int skinColour = ((GradientDrawable) skins.getDrawable2(R.drawable.list_index_menu_smart_lock)).getColor().getDefaultColor();
        // Once the skin is applied, the same resource id resolves to the skin's GradientDrawable,
        // whose colour must be 0xFF1565C0.
        assertEquals(0xFF1565C0, skinColour);
    }

    @Test
    public void theMainScreenDownloadsThePatchTheServerOffers() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(DownloadPatchService.class).create().get().onHandleIntent(started(DownloadPatchService.class));
        // Other events may be posted as well, so any AppPatchEvent among them counts.
        await(() -> posted.stream().anyMatch(event -> event instanceof AppPatchEvent));
        assertTrue(posted.stream().anyMatch(event -> event instanceof AppPatchEvent));
    }

    /** The size of the file behind a content uri, as its provider tells it to the app that reads it. */
    private static long size(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** The bytes of the file behind a content uri, read through its provider. */
    private static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** The service intent that the app started, once the main looper has run its answers. */
    private static Intent started(Class<?> service) throws InterruptedException {
        List<Intent> intents = new ArrayList<>();
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent != null && service.getName().equals(intent.getComponent().getClassName())) {
                intents.add(intent);
            }
            return !intents.isEmpty();
        });
        return intents.get(0);
    }
}
