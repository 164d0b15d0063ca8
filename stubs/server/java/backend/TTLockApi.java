/*
 * Stand-in for the smart-lock cloud (TTLock open platform) that base/TTLockApi names: users and
 * tokens, locks set up over Bluetooth, e-keys, passcodes, IC cards, fingerprints, unlock records
 * and Wi-Fi gateways, kept in BackendServer's state. Each answer is the cloud's flat JSON (errcode
 * 0 for success, else errcode and errmsg, beside the result's fields), not the back end's envelope.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class TTLockApi {

    static final String ADMIN = "110301", USER = "110302";
    static final String NORMAL = "110401", FROZEN = "110405";
    /** The prefix the cloud gives every user name registered through this app. */
    static final String PREFIX = "yjb_";

    static void register(BackendServer server) {
        TTLockApi api = new TTLockApi(server);
        String base = "ttlock/";
        server.on(base + "v3/user/register", r -> api.answer(r, api::registerUser));
        server.on(base + "oauth2/token", r -> api.answer(r, api::token));
        server.on(base + "v3/key/syncData", r -> api.answer(r, api::myKeys));
        server.on(base + "v3/key/delete", r -> api.answer(r, api::deleteKey));
        server.on(base + "v3/lock/init", r -> api.answer(r, api::initLock));
        server.on(base + "v3/keyboardPwd/get", r -> api.answer(r, api::createPasscode));
        server.on(base + "v3/lock/unlock", r -> api.answer(r, api::gatewayUnlock));
        server.on(base + "v3/lockRecord/upload", r -> api.answer(r, api::uploadRecords));
        server.on(base + "v3/key/send", r -> api.answer(r, api::sendKey));
        server.on(base + "v3/lockRecord/list", r -> api.answer(r, api::records));
        server.on(base + "v3/lock/changeAdminKeyboardPwd", r -> api.answer(r, api::changeAdminPasscode));
        server.on(base + "v3/lock/queryDate", r -> api.answer(r, api::lockDate));
        server.on(base + "v3/lock/rename", r -> api.answer(r, api::renameLock));
        server.on(base + "v3/lock/listKey", r -> api.answer(r, api::lockKeys));
        server.on(base + "v3/lock/deleteAllKey", r -> api.answer(r, api::clearKeys));
        server.on(base + "v3/key/freeze", r -> api.answer(r, req -> api.keyStatus(req, FROZEN)));
        server.on(base + "v3/key/unfreeze", r -> api.answer(r, req -> api.keyStatus(req, NORMAL)));
        server.on(base + "v3/key/changePeriod", r -> api.answer(r, api::keyPeriod));
        server.on(base + "v3/lock/listKeyboardPwd", r -> api.answer(r, req -> api.page(req, api.ofLock(req, "ttlockPasscodes"))));
        server.on(base + "v3/keyboardPwd/delete", r -> api.answer(r, req -> api.remove(req, "ttlockPasscodes", "keyboardPwdId")));
        server.on(base + "v3/keyboardPwd/change", r -> api.answer(r, req -> api.period(req, "ttlockPasscodes", "keyboardPwdId")));
        server.on(base + "v3/lock/resetKeyboardPwd", r -> api.answer(r, api::resetPasscodes));
        server.on(base + "v3/identityCard/list", r -> api.answer(r, req -> api.page(req, api.ofLock(req, "ttlockCards"))));
        server.on(base + "v3/identityCard/delete", r -> api.answer(r, req -> api.remove(req, "ttlockCards", "cardId")));
        server.on(base + "v3/identityCard/add", r -> api.answer(r, req -> api.addCredential(req, "ttlockCards", "cardId", "cardNumber", "cardName")));
        server.on(base + "v3/identityCard/changePeriod", r -> api.answer(r, req -> api.period(req, "ttlockCards", "cardNumber")));
        server.on(base + "v3/fingerprint/list", r -> api.answer(r, req -> api.page(req, api.ofLock(req, "ttlockFingerprints"))));
        server.on(base + "v3/fingerprint/delete", r -> api.answer(r, req -> api.remove(req, "ttlockFingerprints", "fingerprintId")));
        server.on(base + "v3/fingerprint/add", r -> api.answer(r, req -> api.addCredential(req, "ttlockFingerprints", "fingerprintId", "fingerprintNumber", "fingerprintName")));
        server.on(base + "v3/fingerprint/changePeriod", r -> api.answer(r, req -> api.period(req, "ttlockFingerprints", "fingerprintNumber")));
        server.on(base + "v3/gateway/list", r -> api.answer(r, api::gateways));
        server.on(base + "v3/gateway/listLock", r -> api.answer(r, api::gatewayLocks));
        server.on(base + "v3/user/getUid", r -> api.answer(r, api::uid));
        server.on(base + "v3/gateway/delete", r -> api.answer(r, api::deleteGateway));
        server.on(base + "v3/gateway/isInitSuccess", r -> api.answer(r, api::gatewayInit));
    }

    /** A cloud error: errcode and errmsg. */
    static class CloudError extends RuntimeException {
        final int code;

        CloudError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        JsonObject handle(BackendServer.Request request);
    }

    private final BackendServer server;
    private final Random random = new Random();

    TTLockApi(BackendServer server) {
        this.server = server;
    }

    /** The handler's fields with errcode 0, or the error; sent as plain JSON. */
    Object answer(BackendServer.Request request, Handler handler) {
        JsonObject body;
        try {
            body = handler.handle(request);
            body.addProperty("errcode", 0);
            body.addProperty("errmsg", "none error message");
        } catch (CloudError e) {
            body = new JsonObject();
            body.addProperty("errcode", e.code);
            body.addProperty("errmsg", e.getMessage());
        } catch (BackendServer.Failure e) {
            body = new JsonObject();
            body.addProperty("errcode", -3);
            body.addProperty("errmsg", e.getMessage());
        }
        return new BackendServer.Page(server.gson.toJson(body));
    }

    // ---- users

    JsonObject registerUser(BackendServer.Request r) {
        String name = PREFIX + r.need("username");
        if (server.find("ttlockUsers", "username", name) != null) {
            throw new CloudError(30003, "Username already exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("password", r.need("password"));
        user.addProperty("uid", nextId("ttlockUsers", "uid"));
        server.list("ttlockUsers").add(user);
        JsonObject out = new JsonObject();
        out.addProperty("userName", name);
        return out;
    }

    JsonObject token(BackendServer.Request r) {
        JsonObject user = server.find("ttlockUsers", "username", r.need("username"));
        if (user == null || !user.get("password").getAsString().equals(r.need("password"))) {
            throw new CloudError(10007, "invalid account or invalid password");
        }
        // The token never expires in this stub, and no refresh token is made. The client id and
        // client secret are never checked either. The cloud's token answer also carries expires_in
        // and refresh_token.
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject entry = new JsonObject();
        entry.addProperty("token", token);
        entry.addProperty("username", user.get("username").getAsString());
        server.list("ttlockTokens").add(entry);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("uid", user.get("uid").getAsInt());
        return out;
    }

    JsonObject uid(BackendServer.Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", server.find("ttlockUsers", "username", user(r)).get("uid").getAsInt());
        return out;
    }

    /** The user name of the request's access token. */
    String user(BackendServer.Request r) {
        JsonObject entry = server.find("ttlockTokens", "token", r.param("accessToken"));
        if (entry == null) {
            throw new CloudError(10003, "invalid token");
        }
        return entry.get("username").getAsString();
    }

    // ---- locks and my keys

    JsonObject initLock(BackendServer.Request r) {
        String user = user(r);
        for (JsonElement e : server.list("ttlockLocks")) {
            if (e.getAsJsonObject().get("lockMac").getAsString().equals(r.need("lockMac"))) {
                throw new CloudError(-1003, "The lock has been initialized");
            }
        }
        JsonObject lock = new JsonObject();
        int lockId = nextId("ttlockLocks", "lockId");
        lock.addProperty("lockId", lockId);
        for (String field : new String[]{"lockName", "lockAlias", "lockMac", "lockKey", "aesKeyStr", "adminPwd",
                "noKeyPwd", "deletePwd", "pwdInfo", "timestamp"}) {
            lock.addProperty(field, r.param(field));
        }
        for (String field : new String[]{"lockFlagPos", "specialValue", "timezoneRawOffset"}) {
            lock.addProperty(field, Long.parseLong(r.need(field)));
        }
        lock.add("lockVersion", new JsonParser().parse(r.need("lockVersion")));
        // The battery level is fixed at 100 in this stub and never changes, while the cloud stores
        // the level that the lock reports.
        lock.addProperty("electricQuantity", 100);
        lock.addProperty("admin", user);
        server.list("ttlockLocks").add(lock);
        JsonObject key = newKey(lockId, user, ADMIN, 0, 0);
        JsonObject out = new JsonObject();
        out.addProperty("lockId", lockId);
        out.addProperty("keyId", key.get("keyId").getAsInt());
        return out;
    }

    JsonObject myKeys(BackendServer.Request r) {
        String user = user(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : server.list("ttlockKeys")) {
            JsonObject key = e.getAsJsonObject();
            if (!key.get("username").getAsString().equals(user)) continue;
            JsonObject lock = lock(key.get("lockId").getAsInt());
            JsonObject row = new JsonObject();
            for (String field : new String[]{"keyId", "userType", "keyStatus", "startDate", "endDate"}) {
                row.add(field, key.get(field));
            }
            for (String field : new String[]{"lockId", "lockName", "lockAlias", "lockKey", "lockMac", "lockFlagPos",
                    "noKeyPwd", "deletePwd", "electricQuantity", "aesKeyStr", "timezoneRawOffset", "lockVersion"}) {
                row.add(field, lock.get(field));
            }
            if (ADMIN.equals(key.get("userType").getAsString())) {
                row.add("adminPwd", lock.get("adminPwd"));
            }
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("keyList", list);
        out.addProperty("lastUpdateDate", System.currentTimeMillis());
        return out;
    }

    /** Deletes a key; deleting the administrator's key deletes the lock and all it holds. */
    JsonObject deleteKey(BackendServer.Request r) {
        String user = user(r);
        JsonObject key = server.find("ttlockKeys", "keyId", r.need("keyId"));
        if (key == null) throw new CloudError(-1008, "eKey does not exist");
        int lockId = key.get("lockId").getAsInt();
        boolean mine = key.get("username").getAsString().equals(user);
        if (!mine) adminLock(user, lockId);
        if (mine && ADMIN.equals(key.get("userType").getAsString())) {
            for (String name : new String[]{"ttlockKeys", "ttlockPasscodes", "ttlockCards", "ttlockFingerprints", "ttlockRecords", "ttlockLocks"}) {
                removeAll(name, o -> o.get("lockId").getAsInt() == lockId);
            }
        } else {
            server.list("ttlockKeys").remove(key);
        }
        return new JsonObject();
    }

    JsonObject renameLock(BackendServer.Request r) {
        adminLock(user(r), lockId(r)).addProperty("lockAlias", r.need("lockAlias"));
        return new JsonObject();
    }

    JsonObject changeAdminPasscode(BackendServer.Request r) {
        adminLock(user(r), lockId(r)).addProperty("noKeyPwd", r.need("password"));
        return new JsonObject();
    }

    JsonObject lockDate(BackendServer.Request r) {
        keyOf(user(r), lockId(r));
        JsonObject out = new JsonObject();
        // This stub answers with the server's own clock and does not ask the lock for its time.
        // The cloud reads the time from the lock through a gateway, so a lock with a wrong clock
        // looks correct here.
        out.addProperty("date", System.currentTimeMillis());
        return out;
    }

    // ---- e-keys of a lock

    JsonObject sendKey(BackendServer.Request r) {
        JsonObject lock = adminLock(user(r), lockId(r));
        String receiver = r.need("receiverUsername");
        if (server.find("ttlockUsers", "username", receiver) == null) {
            throw new CloudError(-1002, "Invalid user name");
        }
        int lockId = lock.get("lockId").getAsInt();
        removeAll("ttlockKeys", k -> k.get("lockId").getAsInt() == lockId && k.get("username").getAsString().equals(receiver));
        newKey(lockId, receiver, USER, Long.parseLong(r.need("startDate")), Long.parseLong(r.need("endDate")));
        return new JsonObject();
    }

    JsonObject lockKeys(BackendServer.Request r) {
        String admin = adminLock(user(r), lockId(r)).get("admin").getAsString();
        List<JsonObject> keys = ofLock(r, "ttlockKeys");
        keys.removeIf(k -> k.get("username").getAsString().equals(admin));
        return page(r, keys);
    }

    JsonObject clearKeys(BackendServer.Request r) {
        String admin = adminLock(user(r), lockId(r)).get("admin").getAsString();
        int lockId = lockId(r);
        removeAll("ttlockKeys", k -> k.get("lockId").getAsInt() == lockId && !k.get("username").getAsString().equals(admin));
        return new JsonObject();
    }

    JsonObject keyStatus(BackendServer.Request r, String status) {
        managedKey(r).addProperty("keyStatus", status);
        return new JsonObject();
    }

    JsonObject keyPeriod(BackendServer.Request r) {
        JsonObject key = managedKey(r);
        key.addProperty("startDate", Long.parseLong(r.need("startDate")));
        key.addProperty("endDate", Long.parseLong(r.need("endDate")));
        return new JsonObject();
    }

    /** A key of a lock the token's user administers (not the administrator's own key). */
    JsonObject managedKey(BackendServer.Request r) {
        JsonObject key = server.find("ttlockKeys", "keyId", r.need("keyId"));
        if (key == null) throw new CloudError(-1008, "eKey does not exist");
        adminLock(user(r), key.get("lockId").getAsInt());
        if (ADMIN.equals(key.get("userType").getAsString())) throw new CloudError(-1018, "Cannot change the administrator's key");
        return key;
    }

    JsonObject newKey(int lockId, String user, String type, long start, long end) {
        JsonObject key = new JsonObject();
        key.addProperty("keyId", nextId("ttlockKeys", "keyId"));
        key.addProperty("lockId", lockId);
        key.addProperty("username", user);
        key.addProperty("userType", type);
        key.addProperty("keyStatus", NORMAL);
        key.addProperty("openid", server.find("ttlockUsers", "username", user).get("uid").getAsInt());
        key.addProperty("startDate", start);
        key.addProperty("endDate", end);
        key.addProperty("date", System.currentTimeMillis());
        server.list("ttlockKeys").add(key);
        return key;
    }

    // ---- passcodes

    /** Types: 1 single use, 2 permanent, 3 from start to end (at least one hour). */
    JsonObject createPasscode(BackendServer.Request r) {
        adminLock(user(r), lockId(r));
        int type = Integer.parseInt(r.need("keyboardPwdType"));
        long start = Long.parseLong(r.need("startDate")), end = Long.parseLong(r.need("endDate"));
        // This stub accepts only types 1 to 3. The cloud also has further passcode types, such as
        // delete and cyclic passcodes, which fail here with -3.
        if (type < 1 || type > 3) throw new CloudError(-3, "Invalid passcode type");
        if (type == 3 && end - start < 3600_000L) throw new CloudError(-3007, "The period must be at least one hour");
        JsonObject code = new JsonObject();
        int id = nextId("ttlockPasscodes", "keyboardPwdId");
        // The passcode is made of random digits: 9 for single use, 7 otherwise. The lock has never
        // seen them, so it would not accept them. The cloud instead derives the passcode from the
        // lock's stored passcode data, so the lock can check it offline.
        String digits = String.format("%0" + (type == 1 ? 9 : 7) + "d", random.nextInt(type == 1 ? 1_000_000_000 : 10_000_000));
        code.addProperty("keyboardPwdId", id);
        code.addProperty("lockId", lockId(r));
        code.addProperty("keyboardPwd", digits);
        code.addProperty("keyboardPwdVersion", Integer.parseInt(r.need("keyboardPwdVersion")));
        code.addProperty("keyboardPwdType", type);
        code.addProperty("startDate", start);
        code.addProperty("endDate", type == 3 ? end : 0);
        code.addProperty("date", System.currentTimeMillis());
        server.list("ttlockPasscodes").add(code);
        JsonObject out = new JsonObject();
        out.addProperty("keyboardPwd", digits);
        out.addProperty("keyboardPwdId", id);
        return out;
    }

    /** All passcodes of the lock are reset on the lock: the cloud drops them and keeps the new data. */
    JsonObject resetPasscodes(BackendServer.Request r) {
        JsonObject lock = adminLock(user(r), lockId(r));
        lock.addProperty("pwdInfo", r.need("pwdInfo"));
        lock.addProperty("timestamp", r.need("timestamp"));
        int lockId = lockId(r);
        removeAll("ttlockPasscodes", p -> p.get("lockId").getAsInt() == lockId);
        return new JsonObject();
    }

    // ---- IC cards, fingerprints, passcodes: the rows of one lock

    JsonObject addCredential(BackendServer.Request r, String list, String idField, String numberField, String nameField) {
        adminLock(user(r), lockId(r));
        long number = Long.parseLong(r.need(numberField));
        int lockId = lockId(r);
        removeAll(list, o -> o.get("lockId").getAsInt() == lockId && o.get(numberField).getAsLong() == number);
        JsonObject row = new JsonObject();
        row.addProperty(idField, nextId(list, idField));
        row.addProperty("lockId", lockId);
        row.addProperty(numberField, number);
        row.addProperty(nameField, r.param(nameField));
        row.addProperty("startDate", Long.parseLong(r.need("startDate")));
        row.addProperty("endDate", Long.parseLong(r.need("endDate")));
        row.addProperty("createDate", System.currentTimeMillis());
        server.list(list).add(row);
        return new JsonObject();
    }

    JsonObject period(BackendServer.Request r, String list, String numberField) {
        adminLock(user(r), lockId(r));
        for (JsonObject row : ofLock(r, list)) {
            if (row.get(numberField).getAsString().equals(r.need(numberField))) {
                row.addProperty("startDate", Long.parseLong(r.need("startDate")));
                row.addProperty("endDate", Long.parseLong(r.need("endDate")));
                return new JsonObject();
            }
        }
        throw new CloudError(-1, "No such " + numberField);
    }

    JsonObject remove(BackendServer.Request r, String list, String idField) {
        adminLock(user(r), lockId(r));
        for (JsonObject row : ofLock(r, list)) {
            if (row.get(idField).getAsString().equals(r.need(idField))) {
                server.list(list).remove(row);
                return new JsonObject();
            }
        }
        throw new CloudError(-1, "No such " + idField);
    }

    // ---- records

    /** The log read from the lock over Bluetooth: a JSON array of operations. */
    JsonObject uploadRecords(BackendServer.Request r) {
        String user = user(r);
        keyOf(user, lockId(r));
        for (JsonElement e : new JsonParser().parse(r.need("records")).getAsJsonArray()) {
            JsonObject op = e.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("lockId", lockId(r));
            record.addProperty("recordType", op.has("recordType") ? op.get("recordType").getAsInt() : 1);
            record.addProperty("success", op.has("success") ? op.get("success").getAsInt() : 1);
            record.addProperty("keyboardPwd", op.has("keyboardPwd") ? op.get("keyboardPwd").getAsString() : null);
            record.addProperty("lockDate", op.has("operateDate") ? op.get("operateDate").getAsLong() : System.currentTimeMillis());
            record.addProperty("serverDate", System.currentTimeMillis());
            record.addProperty("username", user);
            server.list("ttlockRecords").add(record);
        }
        return new JsonObject();
    }

    JsonObject records(BackendServer.Request r) {
        adminLock(user(r), lockId(r));
        List<JsonObject> newestFirst = ofLock(r, "ttlockRecords");
        java.util.Collections.reverse(newestFirst);
        return page(r, newestFirst);
    }

    // ---- gateways

    JsonObject gateways(BackendServer.Request r) {
        String user = user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("ttlockGateways")) {
            JsonObject gateway = e.getAsJsonObject();
            if (!gateway.get("username").getAsString().equals(user)) continue;
            JsonObject row = gateway.deepCopy();
            row.addProperty("lockNum", locksOf(user).size());
            rows.add(row);
        }
        return page(r, rows);
    }

    JsonObject gatewayLocks(BackendServer.Request r) {
        String user = user(r);
        JsonObject gateway = server.find("ttlockGateways", "gatewayId", r.need("gatewayId"));
        if (gateway == null || !gateway.get("username").getAsString().equals(user)) {
            throw new CloudError(-2012, "The gateway does not exist");
        }
        JsonArray list = new JsonArray();
        for (JsonObject lock : locksOf(user)) {
            JsonObject row = new JsonObject();
            row.add("lockId", lock.get("lockId"));
            row.add("lockMac", lock.get("lockMac"));
            row.add("lockName", lock.get("lockAlias"));
            // The signal strength is fixed at -60 and the update date is the current time, so
            // neither reflects a real gateway.
            row.addProperty("rssi", -60);
            row.addProperty("updateDate", System.currentTimeMillis());
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    JsonObject deleteGateway(BackendServer.Request r) {
        String user = user(r);
        JsonObject gateway = server.find("ttlockGateways", "gatewayId", r.need("gatewayId"));
        if (gateway == null || !gateway.get("username").getAsString().equals(user)) {
            throw new CloudError(-2012, "The gateway does not exist");
        }
        server.list("ttlockGateways").remove(gateway);
        return new JsonObject();
    }

    /**
     * Called after the gateway was given the Wi-Fi: the gateway of that MAC has come online with
     * the user's account, so it is kept under the user.
     */
    JsonObject gatewayInit(BackendServer.Request r) {
        String user = user(r);
        String mac = r.need("gatewayMac");
        JsonObject gateway = server.find("ttlockGateways", "gatewayMac", mac);
        if (gateway != null && !gateway.get("username").getAsString().equals(user)) {
            throw new CloudError(-2009, "The gateway belongs to another account");
        }
        if (gateway == null) {
            gateway = new JsonObject();
            gateway.addProperty("gatewayId", nextId("ttlockGateways", "gatewayId"));
            gateway.addProperty("gatewayMac", mac);
            gateway.addProperty("username", user);
            gateway.addProperty("isOnline", 1);
            server.list("ttlockGateways").add(gateway);
        }
        if (r.param("gatewayName") != null) {
            gateway.addProperty("gatewayName", r.param("gatewayName"));
        }
        return new JsonObject();
    }

    /** Opens the lock through an online gateway of the lock's administrator. */
    JsonObject gatewayUnlock(BackendServer.Request r) {
        String user = user(r);
        JsonObject key = keyOf(user, lockId(r));
        String admin = lock(lockId(r)).get("admin").getAsString();
        if (server.find("ttlockGateways", "username", admin) == null) {
            throw new CloudError(-4043, "No gateway is connected to the lock");
        }
        if (FROZEN.equals(key.get("keyStatus").getAsString())) {
            throw new CloudError(-1016, "The eKey is frozen");
        }
        // No command reaches any lock; the stub only logs an unlock record of type 12. The cloud
        // sends the unlock through the gateway to the lock. The gateway check here only asks
        // whether the administrator has any gateway. It does not check that this gateway is in
        // range of this lock.
        JsonObject record = new JsonObject();
        record.addProperty("lockId", lockId(r));
        record.addProperty("recordType", 12);
        record.addProperty("success", 1);
        record.addProperty("lockDate", System.currentTimeMillis());
        record.addProperty("serverDate", System.currentTimeMillis());
        record.addProperty("username", user);
        server.list("ttlockRecords").add(record);
        return new JsonObject();
    }

    // ---- helpers

    int lockId(BackendServer.Request r) {
        return Integer.parseInt(r.need("lockId"));
    }

    JsonObject lock(int lockId) {
        JsonObject lock = server.find("ttlockLocks", "lockId", String.valueOf(lockId));
        if (lock == null) throw new CloudError(-1, "The lock does not exist");
        return lock;
    }

    JsonObject adminLock(String user, int lockId) {
        JsonObject lock = lock(lockId);
        if (!lock.get("admin").getAsString().equals(user)) {
            throw new CloudError(20002, "Not the administrator of the lock");
        }
        return lock;
    }

    JsonObject keyOf(String user, int lockId) {
        lock(lockId);
        for (JsonElement e : server.list("ttlockKeys")) {
            JsonObject key = e.getAsJsonObject();
            if (key.get("lockId").getAsInt() == lockId && key.get("username").getAsString().equals(user)) {
                return key;
            }
        }
        throw new CloudError(-1008, "eKey does not exist");
    }

    List<JsonObject> locksOf(String admin) {
        List<JsonObject> locks = new ArrayList<>();
        for (JsonElement e : server.list("ttlockLocks")) {
            if (e.getAsJsonObject().get("admin").getAsString().equals(admin)) locks.add(e.getAsJsonObject());
        }
        return locks;
    }

    List<JsonObject> ofLock(BackendServer.Request r, String list) {
        int lockId = lockId(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list(list)) {
            if (e.getAsJsonObject().get("lockId").getAsInt() == lockId) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** One page (pageNo from 1, pageSize rows) as list, pageNo, pageSize, pages and total. */
    JsonObject page(BackendServer.Request r, List<JsonObject> rows) {
        int pageNo = Math.max(1, Integer.parseInt(r.need("pageNo")));
        int size = Math.max(1, Integer.parseInt(r.need("pageSize")));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(rows.size(), pageNo * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("pageNo", pageNo);
        out.addProperty("pageSize", size);
        out.addProperty("pages", (rows.size() + size - 1) / size);
        out.addProperty("total", rows.size());
        return out;
    }

    void removeAll(String list, Predicate<JsonObject> which) {
        JsonArray rows = server.list(list);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (which.test(rows.get(i).getAsJsonObject())) rows.remove(i);
        }
    }

    int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : server.list(list)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }
}
