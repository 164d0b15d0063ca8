/*
 * Stand-in for the back end's download files and hot-patch endpoints: the file behind each url of
 * the app versions (AppApi answers the update check), the hot patches and the themes; the patch
 * check (App/checkAppPatchUpdate) and the patch outcome report (App/patchRepairInformation).
 * Each file is served at its path in its plainest form: a theme as the skin package that the build
 * makes with aapt from stubs/server/skin (the class-path resource backend/<file name>), an app
 * version or a patch as a short text naming what it is.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateApi {

    static void register(BackendServer server) {
        UpdateApi api = new UpdateApi(server);
        server.on(BackendServer.API + "App/checkAppPatchUpdate", api::checkPatch);
        server.on(BackendServer.API + "App/patchRepairInformation", api::patchReport);
        for (String list : new String[]{"appVersions", "appPatches", "themes"}) {
            for (JsonElement element : server.list(list)) {
                String url = element.getAsJsonObject().get("url").getAsString();
                if (!url.isEmpty()) {
                    server.on(URI.create(url).getPath().substring(1), request -> new BackendServer.Page(
                            list.equals("themes") ? skin(url) : fileText(url).getBytes(StandardCharsets.UTF_8),
                            "application/octet-stream"));
                }
            }
        }
    }

    private final BackendServer server;

    UpdateApi(BackendServer server) {
        this.server = server;
    }

    /** What the file at url holds: its name. */
    static String fileText(String url) {
        return "file " + url.substring(url.lastIndexOf('/') + 1) + "\n";
    }

    /** The skin package the build made for the theme at url. */
    static byte[] skin(String url) {
        try (InputStream in = UpdateApi.class.getResourceAsStream(url.substring(url.lastIndexOf('/') + 1))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The lower-case hex MD5 of the file at url (as Tinker's SharePatchFileUtil.getMD5 gives it). */
    static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(fileText(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest patch of this app type and version above appPatchVersion, with its md5, else an error. */
    Object checkPatch(BackendServer.Request request) {
        String appType = request.need("appType");
        int appVersion = Integer.parseInt(request.need("appVersion"));
        int current = Integer.parseInt(request.need("appPatchVersion"));
        JsonObject newest = null;
        for (JsonElement element : server.list("appPatches")) {
            JsonObject patch = element.getAsJsonObject();
            int version = Integer.parseInt(patch.get("patchVersion").getAsString());
            if (appType.equals(patch.get("appType").getAsString()) && patch.get("appVersion").getAsInt() == appVersion
                    && version > current
                    && (newest == null || version > Integer.parseInt(newest.get("patchVersion").getAsString()))) {
                newest = patch;
            }
        }
        if (newest == null) {
            throw new BackendServer.Failure("没有可用的补丁", "0");
        }
        JsonObject answer = newest.deepCopy();
        answer.addProperty("md5", md5(newest.get("url").getAsString()));
        return answer;
    }

    /** Keeps the outcome of one patch install in patchReports. */
    Object patchReport(BackendServer.Request request) {
        JsonObject report = new JsonObject();
        for (String field : new String[]{"phoneModel", "systemVersion", "systemType", "appType", "appVersion",
                "patchVersion", "isPatchSuccess"}) {
            report.addProperty(field, request.need(field));
        }
        server.list("patchReports").add(report);
        return report;
    }
}
