// Part of the stand-in for the TTLock bluetooth SDK: the state of one simulated lock (admin, keys,
// passcodes, IC cards, fingerprints, operation log). The locks in range come from the setting
// ydj.ttlock.locks ("name=mac;name=mac").
package com.ttlock.bl.sdk.api;

import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SimulatedLock {
    static final Map<String, SimulatedLock> IN_RANGE = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        for (String entry : System.getProperty("ydj.ttlock.locks",
                System.getenv().getOrDefault("YDJ_TTLOCK_LOCKS", "M201_5F4E3D=5F:4E:3D:2C:1B:0A")).split(";")) {
            String[] parts = entry.trim().split("=");
            if (parts.length == 2) IN_RANGE.put(parts[1].trim(), new SimulatedLock(parts[0].trim(), parts[1].trim()));
        }
    }

    final String name;
    final String mac;
    int battery = 90;
    boolean settingMode = true;
    String lockVersion = "{\"protocolType\":\"5\",\"protocolVersion\":\"3\",\"scene\":\"2\",\"groupId\":\"1\",\"orgId\":\"1\"}";
    String adminPs;
    String lockKey;
    String aesKeyStr;
    String adminKbPwd;
    String deletePwd;
    String pwdInfo;
    long timestamp;
    final Set<String> deletedPasscodes = new HashSet<>();
    final Map<Long, long[]> icCards = new LinkedHashMap<>();
    final Map<Long, long[]> fingerprints = new LinkedHashMap<>();
    private final List<JSONObject> unreadLog = new ArrayList<>();

    SimulatedLock(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    ExtendedBluetoothDevice device() {
        return new ExtendedBluetoothDevice(name, mac, battery, settingMode);
    }

    /** Becomes administered: new keys, as a lock makes them when its first admin is added. */
    void initAdmin() {
        settingMode = false;
        adminPs = digits(10);
        lockKey = hex(16);
        aesKeyStr = hex(16);
        adminKbPwd = digits(7);
        deletePwd = digits(7);
        resetPasscodes();
    }

    void resetPasscodes() {
        pwdInfo = hex(32);
        timestamp = System.currentTimeMillis();
        deletedPasscodes.clear();
    }

    /** Back to factory state: no admin, no cards, no fingerprints, no log. */
    void factoryReset() {
        settingMode = true;
        adminPs = lockKey = aesKeyStr = adminKbPwd = deletePwd = pwdInfo = null;
        deletedPasscodes.clear();
        icCards.clear();
        fingerprints.clear();
        unreadLog.clear();
    }

    boolean isAdmin(String adminPwd, String key, String aes) {
        return adminPs != null && adminPs.equals(adminPwd) && isKey(key, aes);
    }

    boolean isKey(String key, String aes) {
        return lockKey != null && lockKey.equals(key) && aesKeyStr.equals(aes);
    }

    long newNumber(Map<Long, long[]> into, long start, long end) {
        long number;
        do {
            number = 1000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 9000000000L;
        } while (into.containsKey(number));
        into.put(number, new long[]{start, end});
        return number;
    }

    void record(int recordType, int uid, String keyboardPwd, long date) {
        try {
            unreadLog.add(new JSONObject().put("recordType", recordType).put("success", 1).put("uid", uid)
                    .put("keyboardPwd", keyboardPwd).put("operateDate", date).put("electricQuantity", battery));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The records not read yet; a lock hands each record out once. */
    String takeLog() {
        String json = new JSONArray(unreadLog).toString();
        unreadLog.clear();
        return json;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    private static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", RANDOM.nextInt(256)));
        return sb.toString();
    }
}
