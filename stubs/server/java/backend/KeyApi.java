/*
 * Stand-in for the back end's key and door endpoints: the unlock log, points for unlocking and ad
 * impressions; room members, giving, buying, applying for, claiming and deleting keys; indoor
 * units and the call order; the building tree for key applications; renaming rooms and gates and
 * a gate's photo. It also stands in for the small gates ("门口机" of type "1"), which take a TCP
 * command on port 8266 of the base URL's host (ydj.base.url / YDJ_BASE_URL), over BackendServer's
 * state, and checks the chat gates' "opendoor" commands for the chat stand-in (opensChatGate).
 * A room's free keys and key fee are its freeKeyNum and keyFee, else 3 keys and 10.00.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyApi {

    /** The port the small gates' TCP commands go to (DoorOpener's). */
    public static final int GATE_PORT = 8266;
    static final int FREE_KEYS = 3;
    static final double KEY_FEE = 10.0;
    /** Points given per integration code ("06": a remote unlock). */
    static final int UNLOCK_POINTS = 2;

    private static ServerSocket gateSocket;
    /** Answers the gate commands from the state of the server started last. */
    private static volatile KeyApi gateApi;

    static void register(BackendServer server) {
        KeyApi api = new KeyApi(server);
        String base = BackendServer.API;
        server.on(base + "doorcard/addOpenDoorLog", api::openDoorLog);
        server.on(base + "integration/giveIntegration", api::giveIntegration);
        server.on(base + "advclickrecord/setadvclickrecord", api::adImpression);
        server.on(base + "tUser/getTUserByBuildingIdAndOwner", api::roomUsers);
        server.on(base + "tUser/deleteKey", api::deleteKey);
        server.on(base + "indoormachine/bindIndoorMachine", api::bindIndoor);
        server.on(base + "indoormachine/removeIndoorMachine", api::removeIndoor);
        server.on(base + "tUser/updateCallOrderAndIsCanCall", api::callOrder);
        server.on(base + "building/getFreeKeyNumberAndKeyFeeByBuildingId", api::keyQuota);
        server.on(base + "tUser/giveKeyV2", api::giveKey);
        server.on(base + "doorcard/giveNewKeyV2", api::givePaidKey);
        server.on(base + "building/getBuildListByParentId", api::buildList);
        server.on(base + "building/findBuildingByFullName", api::findBuilding);
        server.on(base + "tUser/verifyBuildOwnerByBuildId", api::verifyOwner);
        server.on(base + "tUser/applyKey", api::applyKey);
        server.on(base + "tUser/getKeybyBuildId", api::claimKey);
        server.on(base + "building/updateBuildingNickName", api::renameRoom);
        server.on(base + "gatemachine/updateGateMachineNickName", api::renameGate);
        server.on(base + "gatemachine/uploadGateMachinePhotoV2", api::gatePhoto);
        startGateListener(server);
    }

    private final BackendServer server;

    KeyApi(BackendServer server) {
        this.server = server;
    }

    // ---- unlocking

    Object openDoorLog(BackendServer.Request request) {
        user(request.need("tuserId"));
        JsonObject log = new JsonObject();
        for (String field : new String[]{"tuserId", "gateMachineId", "communityId", "type", "state"}) {
            log.addProperty(field, request.need(field));
        }
        log.addProperty("time", System.currentTimeMillis());
        server.list("openDoorLogs").add(log);
        return null;
    }

    Object giveIntegration(BackendServer.Request request) {
        String userId = request.need("tuserId");
        user(userId);
        if (!"06".equals(request.need("code"))) {
            throw new BackendServer.Failure("未知的积分类型");
        }
        JsonObject wallet = server.find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("money", "0.00");
            wallet.addProperty("integration", "0");
            server.list("wallets").add(wallet);
        }
        int points = Integer.parseInt(string(wallet, "integration").isEmpty() ? "0" : string(wallet, "integration"));
        wallet.addProperty("integration", String.valueOf(points + UNLOCK_POINTS));
        return null;
    }

    Object adImpression(BackendServer.Request request) {
        JsonObject ad = server.find("advertisements", "id", request.need("advertisementId"));
        if (ad == null) {
            throw new BackendServer.Failure("广告不存在");
        }
        ad.addProperty("clickCount", (ad.has("clickCount") ? ad.get("clickCount").getAsInt() : 0) + 1);
        return null;
    }

    // ---- room members

    /**
     * The room's owner, members and indoor units ("4"), in call order. Only someone living in the
     * room may see them.
     */
    Object roomUsers(BackendServer.Request request) {
        JsonObject room = room(request.need("buildingId"));
        String userId = request.need("userId");
        if (!lives(room, userId)) {
            throw new BackendServer.Failure("您没有该房间的钥匙");
        }
        JsonObject building = server.find("buildings", "id", string(room, "buildingId"));
        String roomName = string(building, "name") + string(room, "name");
        JsonArray users = new JsonArray();
        users.add(member(room, string(room, "ownerUserId"), "1", roomName));
        for (JsonElement id : array(room, "memberIds")) {
            users.add(member(room, id.getAsString(), memberType(room, id.getAsString()), roomName));
        }
        for (JsonElement no : array(room, "indoors")) {
            JsonObject indoor = new JsonObject();
            indoor.addProperty("owner", "4");
            indoor.addProperty("name", "室内分机");
            indoor.addProperty("phone", no.getAsString());
            indoor.addProperty("tEaseMobID", "indoor" + no.getAsString());
            indoor.addProperty("buildingName", roomName);
            users.add(indoor);
        }
        JsonObject orders = room.getAsJsonObject("callOrders");
        if (orders != null) {
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            users.forEach(sorted::add);
            sorted.sort((a, b) -> order(orders, a) - order(orders, b));
            users = new JsonArray();
            for (JsonElement element : sorted) {
                users.add(element);
            }
        }
        return users;
    }

    /** The owner deletes any member's key; a member may delete only their own. */
    Object deleteKey(BackendServer.Request request) {
        String target = request.need("tUserId");
        JsonObject room = room(request.need("buildingId"));
        if (!contains(array(room, "memberIds"), target)) {
            throw new BackendServer.Failure("该用户没有这个房间的钥匙");
        }
        remove(array(room, "memberIds"), target);
        if (room.has("memberTypes")) {
            room.getAsJsonObject("memberTypes").remove(target);
        }
        return null;
    }

    Object bindIndoor(BackendServer.Request request) {
        String no = request.need("indoorMachineNo");
        JsonObject room = ownedRoom(request.need("buildingId"), request.need("tUserId"));
        JsonObject indoor = server.find("indoorMachines", "no", no);
        if (indoor == null) {
            throw new BackendServer.Failure("室内分机编号不存在");
        }
        for (JsonElement element : server.list("rooms")) {
            if (contains(array(element.getAsJsonObject(), "indoors"), no)) {
                throw new BackendServer.Failure("该室内分机已被绑定");
            }
        }
        array(room, "indoors").add(no);
        return null;
    }

    Object removeIndoor(BackendServer.Request request) {
        String no = request.need("indoorMachineNo");
        JsonObject room = ownedRoom(request.need("buildingId"), request.need("tUserId"));
        if (!contains(array(room, "indoors"), no)) {
            throw new BackendServer.Failure("该房间没有绑定这个室内分机");
        }
        remove(array(room, "indoors"), no);
        return null;
    }

    /** Keeps the list's order (and each isCanCall) as the room's call order. */
    Object callOrder(BackendServer.Request request) {
        JsonObject room = room(request.need("buildingId"));
        JsonArray list = new JsonParser().parse(request.need("tUserList")).getAsJsonArray();
        JsonObject orders = new JsonObject();
        JsonObject canCall = new JsonObject();
        int position = 1;
        for (JsonElement element : list) {
            JsonObject user = element.getAsJsonObject();
            String key = user.has("tUserId") ? string(user, "tUserId") : string(user, "phone");
            orders.addProperty(key, position++);
            canCall.addProperty(key, user.has("isCanCall") ? string(user, "isCanCall") : "1");
        }
        room.add("callOrders", orders);
        room.add("canCall", canCall);
        return null;
    }

    // ---- giving and buying keys

    Object keyQuota(BackendServer.Request request) {
        JsonObject room = room(request.need("buildingId"));
        JsonObject quota = new JsonObject();
        quota.addProperty("freeKeyNum", freeKeys(room));
        quota.addProperty("surpluskeyNum", Math.max(0, freeKeys(room) - array(room, "memberIds").size()));
        quota.addProperty("keyFee", room.has("keyFee") ? room.get("keyFee").getAsDouble() : KEY_FEE);
        return quota;
    }

    /** Gives one of the room's free keys to a registered user. */
    Object giveKey(BackendServer.Request request) {
        JsonObject room = room(request.need("buildingId"));
        JsonObject receiver = receiver(room, request.need("tUserId"), request.need("receivePhone"));
        if (array(room, "memberIds").size() >= freeKeys(room)) {
            throw new BackendServer.Failure("该房间钥匙已经超过了限制免费数量");
        }
        addMember(room, receiver, request.need("owner"));
        JsonObject result = new JsonObject();
        result.addProperty("easeMobId", string(receiver, "tEaseMobID"));
        return result;
    }

    /** Gives a key bought by the giver (a paid, unused payment of item "2" for this room). */
    Object givePaidKey(BackendServer.Request request) {
        String userId = request.need("tUserId");
        String roomId = request.need("buildingId");
        JsonObject room = room(roomId);
        JsonObject payment = null;
        for (JsonElement element : server.list("payments")) {
            JsonObject item = element.getAsJsonObject();
            if ("2".equals(string(item, "item")) && roomId.equals(string(item, "deliveryId"))
                    && userId.equals(string(item, "tuserId")) && "1".equals(string(item, "state"))
                    && !item.has("used")) {
                payment = item;
                break;
            }
        }
        if (payment == null) {
            throw new BackendServer.Failure("您还没有购买钥匙");
        }
        String phone = request.need("receivePhone");
        JsonObject receiver = server.find("users", "phone", phone);
        if (receiver == null) {
            throw new BackendServer.Failure("该用户还没有注册");
        }
        if (lives(room, string(receiver, "tUserId"))) {
            throw new BackendServer.Failure("该用户已经有这个房间的钥匙了");
        }
        payment.addProperty("used", true);
        addMember(room, receiver, request.need("owner"));
        return null;
    }

    // ---- applying for a key

    /** Parent "0": the community's buildings; else the rooms of that building. */
    Object buildList(BackendServer.Request request) {
        String parentId = request.need("parentId");
        JsonArray all = new JsonArray();
        if ("0".equals(parentId)) {
            String communityId = request.need("communityId");
            for (JsonElement element : server.list("buildings")) {
                JsonObject building = element.getAsJsonObject();
                if (communityId.equals(string(building, "communityId"))) {
                    all.add(buildItem(string(building, "id"), string(building, "name"), string(building, "name"), "0"));
                }
            }
        } else {
            JsonObject building = server.find("buildings", "id", parentId);
            for (JsonElement element : server.list("rooms")) {
                JsonObject room = element.getAsJsonObject();
                if (parentId.equals(string(room, "buildingId"))) {
                    all.add(buildItem(string(room, "id"), string(room, "name"), string(building, "name") + string(room, "name"), "1"));
                }
            }
        }
        return page(all, request);
    }

    /** The rooms of the community whose full name contains the text. */
    Object findBuilding(BackendServer.Request request) {
        String communityId = request.need("communityId");
        String name = request.need("name");
        JsonArray all = new JsonArray();
        for (JsonElement element : server.list("rooms")) {
            JsonObject room = element.getAsJsonObject();
            JsonObject building = server.find("buildings", "id", string(room, "buildingId"));
            String fullName = string(building, "name") + string(room, "name");
            if (communityId.equals(string(building, "communityId")) && fullName.contains(name)) {
                all.add(buildItem(string(room, "id"), string(room, "name"), fullName, "1"));
            }
        }
        return page(all, request);
    }

    Object verifyOwner(BackendServer.Request request) {
        JsonObject room = room(request.need("buildId"));
        JsonObject owner = server.find("users", "tUserId", string(room, "ownerUserId"));
        if (owner == null || !request.need("ownerName").equals(string(owner, "name"))
                || !request.need("ownerPhone").equals(string(owner, "phone"))) {
            throw new BackendServer.Failure("业主信息不正确");
        }
        return null;
    }

    Object applyKey(BackendServer.Request request) {
        user(request.need("tUserId"));
        JsonObject owner = server.find("users", "phone", request.need("ownerPhone"));
        if (owner == null) {
            throw new BackendServer.Failure("业主不存在");
        }
        JsonObject application = new JsonObject();
        application.addProperty("tUserId", request.need("tUserId"));
        application.addProperty("ownerUserId", string(owner, "tUserId"));
        application.addProperty("ownerName", request.param("owerName"));
        application.addProperty("remarks", request.param("remarks"));
        server.list("keyApplications").add(application);
        return null;
    }

    /** Claims one of the room's free keys for the user (after the owner's SMS code). */
    Object claimKey(BackendServer.Request request) {
        JsonObject user = user(request.need("userId"));
        JsonObject room = room(request.need("buidId"));
        if (lives(room, string(user, "tUserId"))) {
            throw new BackendServer.Failure("您已经入住该房间了");
        }
        if (array(room, "memberIds").size() >= freeKeys(room)) {
            throw new BackendServer.Failure("该房间钥匙已经超过了限制免费数量");
        }
        addMember(room, user, "2");
        return null;
    }

    // ---- names and photos

    /** The user's own name for the room. */
    Object renameRoom(BackendServer.Request request) {
        String userId = request.need("tUserId");
        JsonObject room = room(request.need("buildingId"));
        if (!lives(room, userId)) {
            throw new BackendServer.Failure("您没有该房间的钥匙");
        }
        JsonObject names = room.getAsJsonObject("nickNames");
        if (names == null) {
            names = new JsonObject();
            room.add("nickNames", names);
        }
        names.addProperty(userId, request.need("newBuildingNickName"));
        return null;
    }

    Object renameGate(BackendServer.Request request) {
        JsonObject gate = keyGate(request.need("gateMachineId"), request.need("tUserId"));
        gate.addProperty("name", request.need("newGateMachineNickName"));
        return null;
    }

    Object gatePhoto(BackendServer.Request request) {
        JsonObject gate = keyGate(request.need("gateMachineId"), request.need("tUserId"));
        String url = request.need("photo");
        gate.addProperty("photoUrl", url);
        return url;
    }

    // ---- the small gates' TCP commands

    /**
     * Listens on the base URL's host, port 8266. A command ":23S&lt;gate no&gt;Bb&lt;first 8 characters
     * of the user id&gt;" opens a type "1" gate for someone living in a room of its building: the
     * answer is "BBsucces", else "BBfailed".
     */
    static synchronized void startGateListener(BackendServer server) {
        gateApi = new KeyApi(server);
        if (gateSocket != null && !gateSocket.isClosed()) {
            return;
        }
        String host = URI.create(BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/")).getHost();
        try {
            gateSocket = new ServerSocket(GATE_PORT, 10, InetAddress.getByName(host));
        } catch (IOException e) {
            // another process holds the port: the HTTP endpoints still work, the small gates don't
            System.err.println("gate port " + GATE_PORT + " not available: " + e);
            return;
        }
        Thread thread = new Thread(() -> {
            while (!gateSocket.isClosed()) {
                try (Socket socket = gateSocket.accept()) {
                    gateApi.answerGate(socket);
                } catch (IOException e) {
                    // the socket closed or the client left: wait for the next one
                }
            }
        }, "gate-8266");
        thread.setDaemon(true);
        thread.start();
    }

    private void answerGate(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        StringBuilder command = new StringBuilder();
        byte[] buffer = new byte[256];
        int n;
        while (command.indexOf("\r") < 0 && (n = in.read(buffer)) != -1) {
            command.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
        }
        boolean opened;
        synchronized (server) {
            opened = opens(command.toString().trim());
        }
        OutputStream out = socket.getOutputStream();
        out.write((opened ? "BBsucces" : "BBfailed").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private boolean opens(String command) {
        Matcher matcher = Pattern.compile(":23S(.+)Bb(.+)").matcher(command);
        if (!matcher.matches()) {
            return false;
        }
        JsonObject gate = server.find("gates", "gateMachineNo", matcher.group(1));
        if (gate == null || !"1".equals(string(gate, "type"))) {
            return false;
        }
        for (JsonElement user : server.list("users")) {
            String userId = string(user.getAsJsonObject(), "tUserId");
            String tag = userId.length() > 8 ? userId.substring(0, 8) : userId;
            if (tag.equals(matcher.group(2)) && opens(gate, userId)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the gate for someone living in a room of its building, and logs the open. */
    private boolean opens(JsonObject gate, String userId) {
        for (JsonElement element : server.list("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (string(gate, "buildingId").equals(string(room, "buildingId")) && lives(room, userId)) {
                JsonObject open = new JsonObject();
                open.addProperty("gateMachineId", string(gate, "gateMachineId"));
                open.addProperty("tuserId", userId);
                open.addProperty("time", System.currentTimeMillis());
                server.list("gateOpens").add(open);
                return true;
            }
        }
        return false;
    }

    /**
     * The chat gates' check (types "0" and "3", Easemob account gate&lt;gateMachineId&gt;, answered by
     * the chat stand-in): an "opendoor" command opens the gate when its token is the app's signature
     * of its time and its sender (an Easemob id) lives in a room of the gate's building.
     */
    public static boolean opensChatGate(String gateMachineId, String easeId, String time, String token) {
        KeyApi api = gateApi;
        if (api == null || !BackendServer.signed(time, token)) {
            return false;
        }
        synchronized (api.server) {
            JsonObject gate = api.server.find("gates", "gateMachineId", gateMachineId);
            JsonObject user = api.server.find("users", "tEaseMobID", easeId);
            return gate != null && user != null && api.opens(gate, string(user, "tUserId"));
        }
    }

    // ---- helpers

    private JsonObject user(String userId) {
        JsonObject user = server.find("users", "tUserId", userId);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return user;
    }

    private JsonObject room(String roomId) {
        JsonObject room = server.find("rooms", "id", roomId);
        if (room == null) {
            throw new BackendServer.Failure("房间不存在");
        }
        return room;
    }

    private JsonObject ownedRoom(String roomId, String userId) {
        JsonObject room = room(roomId);
        if (!userId.equals(string(room, "ownerUserId"))) {
            throw new BackendServer.Failure("只有业主才能操作室内分机");
        }
        return room;
    }

    /** A gate of a building where the user lives. */
    private JsonObject keyGate(String gateId, String userId) {
        JsonObject gate = server.find("gates", "gateMachineId", gateId);
        if (gate == null) {
            throw new BackendServer.Failure("门禁不存在");
        }
        for (JsonElement element : server.list("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (string(gate, "buildingId").equals(string(room, "buildingId")) && lives(room, userId)) {
                return gate;
            }
        }
        throw new BackendServer.Failure("您没有该门禁的钥匙");
    }

    /** The registered user with that phone, checked as a new member given by someone living in the room. */
    private JsonObject receiver(JsonObject room, String giverId, String phone) {
        if (!lives(room, giverId)) {
            throw new BackendServer.Failure("您没有该房间的钥匙");
        }
        JsonObject receiver = server.find("users", "phone", phone);
        if (receiver == null) {
            throw new BackendServer.Failure("该用户还没有注册");
        }
        if (lives(room, string(receiver, "tUserId"))) {
            throw new BackendServer.Failure("该用户已经有这个房间的钥匙了");
        }
        return receiver;
    }

    private void addMember(JsonObject room, JsonObject user, String type) {
        array(room, "memberIds").add(string(user, "tUserId"));
        JsonObject types = room.getAsJsonObject("memberTypes");
        if (types == null) {
            types = new JsonObject();
            room.add("memberTypes", types);
        }
        types.addProperty(string(user, "tUserId"), type);
    }

    private JsonObject member(JsonObject room, String userId, String type, String roomName) {
        JsonObject user = server.find("users", "tUserId", userId);
        JsonObject item = new JsonObject();
        item.addProperty("tUserId", userId);
        item.addProperty("owner", type);
        item.addProperty("name", string(user, "name"));
        item.addProperty("nickName", string(user, "nickName"));
        item.addProperty("phone", string(user, "phone"));
        item.addProperty("photoUrl", string(user, "photoUrl"));
        item.addProperty("tEaseMobID", string(user, "tEaseMobID"));
        item.addProperty("buildingName", roomName);
        JsonObject canCall = room.getAsJsonObject("canCall");
        item.addProperty("isCanCall", canCall != null && canCall.has(userId) ? string(canCall, userId) : "1");
        return item;
    }

    private static String memberType(JsonObject room, String userId) {
        JsonObject types = room.getAsJsonObject("memberTypes");
        return types != null && types.has(userId) ? string(types, userId) : "3";
    }

    private static int order(JsonObject orders, JsonElement user) {
        JsonObject item = user.getAsJsonObject();
        String key = item.has("tUserId") ? string(item, "tUserId") : string(item, "phone");
        return orders.has(key) ? orders.get(key).getAsInt() : Integer.MAX_VALUE;
    }

    private static int freeKeys(JsonObject room) {
        return room.has("freeKeyNum") ? room.get("freeKeyNum").getAsInt() : FREE_KEYS;
    }

    private static boolean lives(JsonObject room, String userId) {
        return userId.equals(string(room, "ownerUserId")) || contains(array(room, "memberIds"), userId);
    }

    private static JsonObject buildItem(String id, String name, String fullName, String lastLevel) {
        JsonObject item = new JsonObject();
        item.addProperty("buildId", id);
        item.addProperty("buildName", name);
        item.addProperty("fullName", fullName);
        item.addProperty("isLastLevel", lastLevel);
        return item;
    }

    private static JsonArray page(JsonArray all, BackendServer.Request request) {
        int size = Integer.parseInt(request.need("pageSize"));
        int from = (Integer.parseInt(request.need("pageNo")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonArray array = object.getAsJsonArray(key);
        if (array == null) {
            array = new JsonArray();
            object.add(key, array);
        }
        return array;
    }

    private static void remove(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.get(i).getAsString())) {
                array.remove(i);
                return;
            }
        }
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
