/*
 * Stand-in for the back end's app-wide endpoints: advertisements by position, their categories,
 * the app theme and the update check, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AppApi {

    static void register(BackendServer server) {
        AppApi api = new AppApi(server);
        server.on(BackendServer.API + "advertisement/getadvertisement", api::advertisements);
        server.on(BackendServer.API + "advertisement/getIndexAdvertisementType", api::advertisementTypes);
        server.on(BackendServer.API + "apptheme/getAppTheme", api::theme);
        server.on(BackendServer.API + "App/checkAppUpdate", api::checkUpdate);
    }

    private final BackendServer server;

    AppApi(BackendServer server) {
        this.server = server;
    }

    /**
     * One list per position asked for ("Y1,Y2,Y3,Y6"): the ads of that position shown to every
     * community or to the one given.
     */
    Object advertisements(BackendServer.Request request) {
        String communityId = request.param("communityId");
        JsonObject byPosition = new JsonObject();
        for (String position : request.need("positionNo").split(",")) {
            JsonArray ads = new JsonArray();
            for (JsonElement element : server.list("advertisements")) {
                JsonObject ad = element.getAsJsonObject();
                String adCommunity = ad.has("communityId") ? ad.get("communityId").getAsString() : "";
                if (ad.get("position").getAsString().equals(position.trim())
                        && (adCommunity.isEmpty() || adCommunity.equals(communityId))) {
                    ads.add(ad.deepCopy());
                }
            }
            byPosition.add(position.trim(), ads);
        }
        return byPosition;
    }

    /** The categories (typeName) of the Y6 ads, each once, in order. */
    Object advertisementTypes(BackendServer.Request request) {
        request.need("userId");
        List<String> types = new ArrayList<>();
        for (JsonElement element : server.list("advertisements")) {
            JsonObject ad = element.getAsJsonObject();
            if ("Y6".equals(ad.get("position").getAsString()) && ad.has("typeName")
                    && !types.contains(ad.get("typeName").getAsString())) {
                types.add(ad.get("typeName").getAsString());
            }
        }
        return types;
    }

    Object theme(BackendServer.Request request) {
        JsonObject theme = server.find("themes", "appType", request.need("appType"));
        if (theme == null) {
            throw new BackendServer.Failure("没有可用的主题");
        }
        return theme;
    }

    /** The newest version of the app type when it is newer than currentVersion, else an error. */
    Object checkUpdate(BackendServer.Request request) {
        String appType = request.need("appType");
        int current = Integer.parseInt(request.need("currentVersion"));
        JsonObject newest = null;
        for (JsonElement element : server.list("appVersions")) {
            JsonObject version = element.getAsJsonObject();
            if (appType.equals(version.get("appType").getAsString())
                    && version.get("versionCode").getAsInt() > current
                    && (newest == null || version.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = version;
            }
        }
        if (newest == null) {
            throw new BackendServer.Failure("已经是最新版本了", "0");
        }
        return newest;
    }
}
