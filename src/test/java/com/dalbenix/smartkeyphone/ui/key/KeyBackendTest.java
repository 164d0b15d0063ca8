package com.dalbenix.smartkeyphone.ui.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.KeyApi;

/**
 * The key and door rules of the back-end stand-in, over HTTP and the small gates' TCP port, the
 * way ApiService and DoorOpener reach them. It runs in the app's sandbox, which shares the
 * stand-in that the app's own tests start.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyBackendTest {

    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        BackendServer.start();
        // the server listens at the base URL's host and port
        base = BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/") + BackendServer.API;
    }

    private static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private static String gate(String command) throws Exception {
        String host = URI.create(BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/")).getHost();
        try (Socket socket = new Socket(host, KeyApi.GATE_PORT)) {
            socket.getOutputStream().write(command.getBytes(StandardCharsets.UTF_8));
            byte[] answer = new byte[64];
            int n = socket.getInputStream().read(answer);
            return new String(answer, 0, n, StandardCharsets.UTF_8);
        }
    }

    private static boolean hasMember(String roomId, String userId) throws Exception {
        JsonObject users = post("tUser/getTUserByBuildingIdAndOwner", "userId", "u2", "buildingId", roomId, "owner", "1");
        for (JsonElement user : users.getAsJsonArray("data")) {
            if (userId.equals(user.getAsJsonObject().get("tUserId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void smallGateOpensOnlyForSomeoneLivingInItsBuilding() throws Exception {
        assertEquals("BBsucces", gate(":23S0002Bbu2\r"));
        assertEquals("BBfailed", gate(":23S0002Bbu1\r"));
        assertEquals("BBfailed", gate(":23S0001Bbu1\r"));
    }

    @Test
    public void unlockLogPointsAndAdImpressionAreRecorded() throws Exception {
        assertEquals("SUCCESS", post("doorcard/addOpenDoorLog", "tuserId", "u1", "gateMachineId", "g1",
                "communityId", "c1", "type", "1", "state", "1").get("status").getAsString());
        assertEquals("SUCCESS", post("integration/giveIntegration", "tuserId", "u1", "code", "06").get("status").getAsString());
        assertEquals("ERROR", post("integration/giveIntegration", "tuserId", "u1", "code", "99").get("status").getAsString());
        assertEquals("SUCCESS", post("advclickrecord/setadvclickrecord", "advertisementId", "a4").get("status").getAsString());
    }

    @Test
    public void freeKeysRunOutThenOnlyABoughtKeyCanBeGiven() throws Exception {
        JsonObject quota = post("building/getFreeKeyNumberAndKeyFeeByBuildingId", "buildingId", "r2").getAsJsonObject("data");
        int free = quota.get("surpluskeyNum").getAsInt();
        assertTrue(free > 0);
        JsonObject given = post("tUser/giveKeyV2", "tUserId", "u2", "buildingId", "r2", "receiveName", "张三",
                "receivePhone", "13800000001", "owner", "2");
        assertEquals("ease_u1", given.getAsJsonObject("data").get("easeMobId").getAsString());
        assertTrue(hasMember("r2", "u1"));
        assertEquals("该用户已经有这个房间的钥匙了", post("tUser/giveKeyV2", "tUserId", "u2", "buildingId", "r2",
                "receiveName", "张三", "receivePhone", "13800000001", "owner", "2").get("errInfo").getAsString());
        assertEquals("ERROR", post("doorcard/giveNewKeyV2", "tUserId", "u2", "buildingId", "r2", "receiveName", "体验用户",
                "receivePhone", "13900000000", "owner", "3", "payKey", "1").get("status").getAsString());
        // the owner deletes the key again
        assertEquals("SUCCESS", post("tUser/deleteKey", "tUserId", "u1", "buildingId", "r2").get("status").getAsString());
        assertTrue(!hasMember("r2", "u1"));
    }

    @Test
    public void ownerCheckApplicationAndClaimingAFreeKey() throws Exception {
        JsonArray buildings = post("building/getBuildListByParentId", "communityId", "c1", "parentId", "0",
                "pageSize", "15", "pageNo", "1").getAsJsonArray("data");
        assertEquals("b1", buildings.get(0).getAsJsonObject().get("buildId").getAsString());
        JsonArray rooms = post("building/getBuildListByParentId", "communityId", "", "parentId", "b1",
                "pageSize", "15", "pageNo", "1").getAsJsonArray("data");
        assertEquals("1", rooms.get(0).getAsJsonObject().get("isLastLevel").getAsString());
        assertEquals("ERROR", post("tUser/verifyBuildOwnerByBuildId", "ownerName", "李四", "ownerPhone", "13800000001",
                "buildId", "r1").get("status").getAsString());
        assertEquals("SUCCESS", post("tUser/verifyBuildOwnerByBuildId", "ownerName", "张三", "ownerPhone", "13800000001",
                "buildId", "r1").get("status").getAsString());
        assertEquals("SUCCESS", post("tUser/getKeybyBuildId", "userId", "u9", "buidId", "r1").get("status").getAsString());
        assertEquals("ERROR", post("tUser/getKeybyBuildId", "userId", "u9", "buidId", "r1").get("status").getAsString());
    }

    @Test
    public void indoorUnitBindsOnceAndOnlyForTheOwner() throws Exception {
        assertEquals("ERROR", post("indoormachine/bindIndoorMachine", "indoorMachineNo", "IN0101", "tUserId", "u9",
                "buildingId", "r1").get("status").getAsString());
        assertEquals("SUCCESS", post("indoormachine/bindIndoorMachine", "indoorMachineNo", "IN0101", "tUserId", "u1",
                "buildingId", "r1").get("status").getAsString());
        assertEquals("该室内分机已被绑定", post("indoormachine/bindIndoorMachine", "indoorMachineNo", "IN0101",
                "tUserId", "u1", "buildingId", "r1").get("errInfo").getAsString());
        assertEquals("SUCCESS", post("indoormachine/removeIndoorMachine", "indoorMachineNo", "IN0101", "tUserId", "u1",
                "buildingId", "r1").get("status").getAsString());
    }

    @Test
    public void renamingAGateNeedsItsKey() throws Exception {
        assertEquals("ERROR", post("gatemachine/updateGateMachineNickName", "tUserId", "u1", "gateMachineId", "g2",
                "newGateMachineNickName", "北门").get("status").getAsString());
        assertEquals("SUCCESS", post("gatemachine/updateGateMachineNickName", "tUserId", "u2", "gateMachineId", "g2",
                "newGateMachineNickName", "北门").get("status").getAsString());
        JsonArray gates = post("gatemachine/getGateMachineByBuildingIdAndTUserId", "tUserId", "u2", "buildingId", "r2")
                .getAsJsonArray("data");
        assertEquals("北门", gates.get(0).getAsJsonObject().get("gateMachineNickName").getAsString());
    }
}
