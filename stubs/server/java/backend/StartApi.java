/*
 * Stand-in for the back end's endpoints behind the app's start and its tabs: the SMS code, the
 * user's rooms and their gates, the latest notices, the life tab's services, the user's balance
 * and points, post/follow/fan counts and the share-the-app link, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Each handler is bound by register to a path under BackendServer.API and reads the shared
 * BackendServer state; the SMS and share-code handlers also write to it. A user reaches a room by
 * owning it (ownerUserId) or by being listed in its memberIds, which the contains helper checks.
 * Rooms are shown under the user's own nickname where one is set, else by building and room name.
 * All codes come from one SecureRandom: an SMS code replaces the phone's earlier one and is
 * returned in the response, and a share code is stored on the user the first time it is asked for.
 * Unknown users and rooms end in a thrown BackendServer.Failure.
 */
public class StartApi {

    static void register(BackendServer server) {
        StartApi api = new StartApi(server);
        server.on(BackendServer.API + "sendMessage/sendMessage", api::sendMessage);
        server.on(BackendServer.API + "building/getTUserBuilding", api::userRooms);
        server.on(BackendServer.API + "gatemachine/getGateMachineByBuildingIdAndTUserId", api::roomGates);
        server.on(BackendServer.API + "notice/getTheLatestAnnouncement2", api::latestNotices);
        server.on(BackendServer.API + "shop/getLifeListDataV2", api::lifeServices);
        server.on(BackendServer.API + "integration/getUserIntegration", api::integration);
        server.on(BackendServer.API + "bbsPost/getPostAndAttentAndFansNumber", api::followStats);
        server.on(BackendServer.API + "apk/recommendedDownload", api::recommendedDownload);
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();

    StartApi(BackendServer server) {
        this.server = server;
    }

    /** Makes a 6-digit code for the phone, keeps it as the phone's latest code and returns it. */
    Object sendMessage(BackendServer.Request request) {
        String phone = request.need("phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject sms = server.find("smsCodes", "phone", phone);
        if (sms == null) {
            sms = new JsonObject();
            sms.addProperty("phone", phone);
            server.list("smsCodes").add(sms);
        }
        sms.addProperty("code", code);
        sms.addProperty("message", request.param("message"));
        return code;
    }

    /** The rooms the user owns or lives in, each named by the user's own name for it, else its building and room. */
    Object userRooms(BackendServer.Request request) {
        String userId = request.need("tUserId");
        JsonArray rooms = new JsonArray();
        for (JsonElement element : server.list("rooms")) {
            JsonObject room = element.getAsJsonObject();
            boolean owner = userId.equals(string(room, "ownerUserId"));
            if (!owner && !contains(room.getAsJsonArray("memberIds"), userId)) {
                continue;
            }
            JsonObject building = server.find("buildings", "id", string(room, "buildingId"));
            JsonObject item = new JsonObject();
            item.addProperty("buildingId", string(room, "id"));
            item.addProperty("buildingNickName", roomName(room, building, userId));
            item.addProperty("communityId", string(building, "communityId"));
            item.addProperty("owner", owner ? "1" : "0");
            rooms.add(item);
        }
        return rooms;
    }

    /** The user's own name for the room (KeyApi.renameRoom) where set, else its building and room. */
    private static String roomName(JsonObject room, JsonObject building, String userId) {
        JsonObject names = room.getAsJsonObject("nickNames");
        return names != null && names.has(userId) ? names.get(userId).getAsString() : string(building, "name") + string(room, "name");
    }

    /** The gates of the building of one of the user's rooms. */
    Object roomGates(BackendServer.Request request) {
        String userId = request.need("tUserId");
        JsonObject room = server.find("rooms", "id", request.need("buildingId"));
        if (room == null) {
            throw new BackendServer.Failure("房间不存在");
        }
        if (!userId.equals(string(room, "ownerUserId")) && !contains(room.getAsJsonArray("memberIds"), userId)) {
            throw new BackendServer.Failure("您没有该房间的钥匙");
        }
        JsonObject building = server.find("buildings", "id", string(room, "buildingId"));
        JsonArray gates = new JsonArray();
        for (JsonElement element : server.list("gates")) {
            JsonObject gate = element.getAsJsonObject();
            if (!string(building, "id").equals(string(gate, "buildingId"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("gateMachineId", string(gate, "gateMachineId"));
            item.addProperty("gateMachineNo", string(gate, "gateMachineNo"));
            item.addProperty("gateMachineNickName", string(gate, "name"));
            item.addProperty("buildingId", string(room, "id"));
            item.addProperty("buildingName", roomName(room, building, userId));
            item.addProperty("communityId", string(gate, "communityId"));
            item.addProperty("type", string(gate, "type"));
            item.addProperty("gatePhotoUrl", string(gate, "photoUrl"));
            gates.add(item);
        }
        return gates;
    }

    /** The community's notices, newest first, at most five. */
    Object latestNotices(BackendServer.Request request) {
        String communityId = request.need("communityId");
        JsonArray notices = new JsonArray();
        JsonArray all = server.list("notices");
        for (int i = all.size() - 1; i >= 0 && notices.size() < 5; i--) {
            JsonObject notice = all.get(i).getAsJsonObject();
            if (communityId.equals(string(notice, "communityId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", string(notice, "id"));
                item.addProperty("title", string(notice, "title"));
                item.addProperty("detailsUrl", string(notice, "detailsUrl"));
                notices.add(item);
            }
        }
        return notices;
    }

    /** The life tab: the quick services and the service areas shown as tabs. */
    Object lifeServices(BackendServer.Request request) {
        if (server.find("users", "tUserId", request.need("userId")) == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        JsonObject life = server.state.getAsJsonObject("lifeHome");
        return life == null ? new JsonObject() : life.deepCopy();
    }

    /** The user's balance and points (0 for a user with no wallet yet). */
    Object integration(BackendServer.Request request) {
        String userId = request.need("tuserId");
        if (server.find("users", "tUserId", userId) == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        JsonObject wallet = server.find("wallets", "userId", userId);
        JsonObject item = new JsonObject();
        item.addProperty("userMoney", wallet == null ? "0.00" : string(wallet, "money"));
        item.addProperty("userIntegration", wallet == null ? "0" : string(wallet, "integration"));
        return item;
    }

    /** Counts the user's posts, the users the user follows and the user's followers. */
    Object followStats(BackendServer.Request request) {
        String userId = request.need("userId");
        int posts = 0, follows = 0, fans = 0;
        for (JsonElement element : server.list("topics")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                posts++;
            }
        }
        for (JsonElement element : server.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (userId.equals(string(follow, "userId"))) {
                follows++;
            }
            if (userId.equals(string(follow, "followUserId"))) {
                fans++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("postNumber", String.valueOf(posts));
        item.addProperty("attentNumber", String.valueOf(follows));
        item.addProperty("fansNumber", String.valueOf(fans));
        return item;
    }

    /** The user's share code, made once and kept, with the download page. */
    Object recommendedDownload(BackendServer.Request request) {
        JsonObject user = server.find("users", "tUserId", request.need("userId"));
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        if (!user.has("shareCode")) {
            user.addProperty("shareCode", String.format("%08X", random.nextInt()));
        }
        JsonObject item = new JsonObject();
        item.addProperty("shareCode", user.get("shareCode").getAsString());
        item.addProperty("url", BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/")
                + "EstateService/apk/download");
        return item;
    }

    private static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (value.equals(element.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
