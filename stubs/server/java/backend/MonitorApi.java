/*
 * Stand-in for the back end's video monitoring endpoints: the EZVIZ (hikVisionVideo) camera groups,
 * recorders and their cameras of a community, the EZVIZ access token, and the Lechange
 * (YWYvideoDevice) token and community channel list, over BackendServer's state. Groups and
 * recorders are those of the seed and those the users add; the Lechange channels of a community are
 * those of the Lechange stand-in's devices (ydj.lechange.devices).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MonitorApi {

    static void register(BackendServer server) {
        MonitorApi api = new MonitorApi(server);
        String ez = BackendServer.API + "hikVisionVideo/";
        server.on(ez + "getGroupByCommunity", api::groups);
        server.on(ez + "getVideoListByGroup", api::recorders);
        server.on(ez + "getTokenByCommunityId", api::issueToken);
        server.on(ez + "checkDeviceSupport", api::checkDevice);
        server.on(ez + "addDvr", api::addRecorder);
        server.on(ez + "addDvrToGroup", api::moveRecorder);
        server.on(ez + "addVideoGroup", api::addGroup);
        server.on(ez + "updateVideoGroupName", api::renameGroup);
        server.on(ez + "deleteVideoGroup", api::deleteGroup);
        server.on(ez + "deleteDvr", api::deleteRecorder);
        server.on(ez + "updateDvrName", api::renameRecorder);
        server.on(ez + "updateVideoName", api::renameCamera);
        server.on(ez + "updateDevicePhoto", api::recorderPhoto);
        server.on(ez + "updateVideoPhoto", api::cameraPhoto);
        String lc = BackendServer.API + "YWYvideoDevice/";
        server.on(lc + "getVideoCountInfo", api::lechangeToken);
        server.on(lc + "getDeviceListV2", api::lechangeDevices);
    }

    /** Recorders per page of getVideoListByGroup. */
    static final int PAGE_SIZE = 30;

    private final BackendServer server;
    private int nextId = 1;

    MonitorApi(BackendServer server) {
        this.server = server;
    }

    // ---- EZVIZ groups

    Object groups(BackendServer.Request request) {
        String communityId = community(request.need("communityId"));
        JsonArray groups = new JsonArray();
        for (JsonElement element : server.list("videoGroups")) {
            if (communityId.equals(string(element.getAsJsonObject(), "communityId"))) {
                groups.add(pick(element.getAsJsonObject(), "id", "name"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("groupList", groups);
        return result;
    }

    Object addGroup(BackendServer.Request request) {
        String name = request.need("name").trim();
        String communityId = community(request.need("communityId"));
        for (JsonElement element : server.list("videoGroups")) {
            JsonObject group = element.getAsJsonObject();
            if (communityId.equals(string(group, "communityId")) && name.equals(string(group, "name"))) {
                throw new BackendServer.Failure("分组名称已存在");
            }
        }
        return pick(newGroup(name, communityId), "id", "name");
    }

    Object renameGroup(BackendServer.Request request) {
        group(request.need("videoGroupId")).addProperty("name", request.need("name").trim());
        return null;
    }

    /** Removes the group; its recorders stay in the community without a group. */
    Object deleteGroup(BackendServer.Request request) {
        token(request);
        JsonObject group = group(request.need("id"));
        server.list("videoGroups").remove(group);
        for (JsonElement element : server.list("dvrs")) {
            if (string(group, "id").equals(string(element.getAsJsonObject(), "groupId"))) {
                element.getAsJsonObject().remove("groupId");
            }
        }
        return null;
    }

    // ---- EZVIZ recorders and cameras

    /** One page (pageNo from 1) of the group's recorders, each with its cameras. */
    Object recorders(BackendServer.Request request) {
        String groupId = string(group(request.need("groupId")), "id");
        int pageNo = Integer.parseInt(request.need("pageNo"));
        List<JsonObject> recorders = new ArrayList<>();
        for (JsonElement element : server.list("dvrs")) {
            if (groupId.equals(string(element.getAsJsonObject(), "groupId"))) {
                recorders.add(element.getAsJsonObject());
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < Math.min(recorders.size(), pageNo * PAGE_SIZE); i++) {
            page.add(recorders.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("pageNo", pageNo);
        result.addProperty("totalPage", (recorders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.add("list", page);
        return result;
    }

    /** The community's EZVIZ access token, issued on first request. */
    Object issueToken(BackendServer.Request request) {
        String communityId = community(request.need("communityId"));
        JsonObject community = server.find("communities", "id", communityId);
        if (!community.has("ezToken")) {
            community.addProperty("ezToken", "ez-" + communityId + "-" + System.nanoTime());
        }
        JsonObject result = new JsonObject();
        result.addProperty("token", string(community, "ezToken"));
        return result;
    }

    /** A serial is supported when it is 9 letters or digits and no recorder has it yet. */
    Object checkDevice(BackendServer.Request request) {
        String serial = request.need("deviceNum").trim();
        if (!serial.matches("[A-Za-z0-9]{9}")) {
            throw new BackendServer.Failure("不支持该设备");
        }
        if (server.find("dvrs", "deviceNum", serial) != null) {
            throw new BackendServer.Failure("该设备已被添加");
        }
        return null;
    }

    /** Adds a recorder (verification code: 6 letters) to the token's community, in no group yet. */
    Object addRecorder(BackendServer.Request request) {
        String communityId = token(request);
        String serial = request.need("deviceNum").trim();
        checkDevice(request);
        if (!request.need("checkCode").trim().matches("[A-Za-z]{6}")) {
            throw new BackendServer.Failure("设备验证码错误");
        }
        JsonObject recorder = newRecorder(communityId, request.need("name").trim(), serial);
        JsonObject result = new JsonObject();
        result.addProperty("dvrId", string(recorder, "id"));
        return result;
    }

    Object moveRecorder(BackendServer.Request request) {
        JsonObject group = group(request.need("groupId"));
        recorder(request.need("id")).addProperty("groupId", string(group, "id"));
        return null;
    }

    Object deleteRecorder(BackendServer.Request request) {
        token(request);
        server.list("dvrs").remove(recorder(request.need("deviceId")));
        return null;
    }

    Object renameRecorder(BackendServer.Request request) {
        token(request);
        recorder(request.need("dvrId")).addProperty("name", request.need("name").trim());
        return null;
    }

    Object renameCamera(BackendServer.Request request) {
        token(request);
        camera(request.need("videoId")).addProperty("name", request.need("name").trim());
        return null;
    }

    Object recorderPhoto(BackendServer.Request request) {
        recorder(request.need("deviceId")).addProperty("imgUrl", request.need("photo"));
        return null;
    }

    Object cameraPhoto(BackendServer.Request request) {
        camera(request.need("videoId")).addProperty("imgURL", request.need("photo"));
        return null;
    }

    // ---- Lechange

    /** The Lechange open-API token of the user (the app reads videoToken). */
    Object lechangeToken(BackendServer.Request request) {
        String userId = request.param("tuserId");
        JsonObject result = new JsonObject();
        result.addProperty("videoToken", "lc-" + (userId == null ? "guest" : userId));
        JsonObject user = userId == null ? null : server.find("users", "tUserId", userId);
        if (user != null) {
            result.addProperty("phone", string(user, "phone"));
        }
        return result;
    }

    /**
     * The community's Lechange devices and the channels it may watch: every channel of the devices
     * in the setting ydj.lechange.devices ("deviceId/model/channel,channel;...").
     */
    Object lechangeDevices(BackendServer.Request request) {
        String communityId = community(request.need("communityId"));
        String name = string(server.find("communities", "id", communityId), "name");
        JsonArray devices = new JsonArray();
        for (String entry : BackendServer.setting("ydj.lechange.devices", "YDJ_LECHANGE_DEVICES",
                "4M0A1B2C3D/DH-IPC-C22/0,1").split(";")) {
            String[] parts = entry.trim().split("/");
            if (parts.length != 3) {
                continue;
            }
            JsonArray channels = new JsonArray();
            for (String channel : parts[2].split(",")) {
                JsonObject item = new JsonObject();
                item.addProperty("channel", channel.trim());
                item.addProperty("FullName", name + "-" + parts[1] + "-" + channel.trim());
                channels.add(item);
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceIds", parts[0]);
            device.add("channelIdArrayList", channels);
            devices.add(device);
        }
        return devices;
    }

    // ---- helpers

    private String community(String communityId) {
        if (server.find("communities", "id", communityId) == null) {
            throw new BackendServer.Failure("该小区不存在");
        }
        return communityId;
    }

    /** The community of the request's accessToken, which must have been issued. */
    private String token(BackendServer.Request request) {
        String token = request.need("accessToken");
        JsonObject community = server.find("communities", "ezToken", token);
        if (community == null) {
            throw new BackendServer.Failure("accessToken无效", "10002");
        }
        return string(community, "id");
    }

    private JsonObject group(String id) {
        JsonObject group = server.find("videoGroups", "id", id);
        if (group == null) {
            throw new BackendServer.Failure("该分组不存在");
        }
        return group;
    }

    private JsonObject recorder(String id) {
        JsonObject recorder = server.find("dvrs", "id", id);
        if (recorder == null) {
            throw new BackendServer.Failure("该设备不存在");
        }
        return recorder;
    }

    private JsonObject camera(String id) {
        for (JsonElement element : server.list("dvrs")) {
            for (JsonElement video : element.getAsJsonObject().getAsJsonArray("video")) {
                if (id.equals(string(video.getAsJsonObject(), "id"))) {
                    return video.getAsJsonObject();
                }
            }
        }
        throw new BackendServer.Failure("该摄像头不存在");
    }

    private JsonObject newGroup(String name, String communityId) {
        JsonObject group = new JsonObject();
        group.addProperty("id", "vg" + nextId++);
        group.addProperty("name", name);
        group.addProperty("communityId", communityId);
        server.list("videoGroups").add(group);
        return group;
    }

    /** A recorder with two cameras (channels 1 and 2), online. */
    private JsonObject newRecorder(String communityId, String name, String serial) {
        JsonObject recorder = new JsonObject();
        recorder.addProperty("id", "dvr" + nextId++);
        recorder.addProperty("name", name);
        recorder.addProperty("deviceNum", serial);
        recorder.addProperty("communityId", communityId);
        recorder.addProperty("imgUrl", "");
        JsonArray video = new JsonArray();
        for (int cameraNum = 1; cameraNum <= 2; cameraNum++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("id", "cam" + nextId++);
            camera.addProperty("name", name + " 通道" + cameraNum);
            camera.addProperty("deviceNum", serial);
            camera.addProperty("cameraNum", cameraNum);
            camera.addProperty("imgURL", "");
            camera.addProperty("onlineStatus", 1);
            camera.addProperty("videoLevel", 1);
            video.add(camera);
        }
        recorder.add("video", video);
        server.list("dvrs").add(recorder);
        return recorder;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
