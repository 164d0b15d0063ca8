// Part of the stand-in for the Lechange Open SDK: the simulated Lechange cloud. Its devices come from
// the setting ydj.lechange.devices ("deviceId/model/channel,channel;..."); each channel starts with the
// alarms and clips it recorded over the last day (an alarm every 4 hours, a 10-minute clip every hour,
// the clips of the last 3 hours also in the cloud), and the requests read and change that state.
package com.lechange.opensdk.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LechangeCloud {
    static final Map<String, Device> DEVICES = new LinkedHashMap<>();
    private static long nextId = 1;

    static {
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (String entry : System.getProperty("ydj.lechange.devices",
                System.getenv().getOrDefault("YDJ_LECHANGE_DEVICES", "4M0A1B2C3D/DH-IPC-C22/0,1")).split(";")) {
            String[] parts = entry.trim().split("/");
            if (parts.length != 3) continue;
            Device device = new Device(parts[0], parts[1]);
            for (String id : parts[2].split(",")) {
                Channel channel = new Channel(Integer.parseInt(id.trim()));
                for (int hour = 1; hour <= 24; hour++) {
                    long begin = now - hour * 3600_000L;
                    long[] clip = {nextId++, begin, begin + 600_000L};
                    channel.localRecords.add(clip);
                    if (hour <= 3) channel.cloudRecords.add(clip);
                    if (hour % 4 == 0) channel.alarms.add(new long[]{nextId++, begin});
                }
                device.channels.put(channel.id, channel);
            }
            DEVICES.put(device.id, device);
        }
    }

    private LechangeCloud() {
    }

    static final class Device {
        final String id;
        final String model;
        final Map<Integer, Channel> channels = new LinkedHashMap<>();

        Device(String id, String model) {
            this.id = id;
            this.model = model;
        }
    }

    static final class Channel {
        final int id;
        int alarmStatus = 1;
        int csStatus = 1;
        boolean online = true;
        /** {id, begin, end} newest first. */
        final List<long[]> localRecords = new ArrayList<>();
        final List<long[]> cloudRecords = new ArrayList<>();
        /** {id, time} newest first. */
        final List<long[]> alarms = new ArrayList<>();

        Channel(int id) {
            this.id = id;
        }
    }

    static Channel channel(String deviceId, String channelId) {
        Device device = DEVICES.get(deviceId);
        if (device == null || channelId == null) return null;
        try {
            return device.channels.get(Integer.parseInt(channelId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The clip {id, begin, end} with this id on this device, or null. */
    public static synchronized long[] record(String deviceId, String recordId, boolean cloud) {
        Device device = DEVICES.get(deviceId);
        if (device == null) return null;
        for (Channel channel : device.channels.values()) {
            for (long[] clip : cloud ? channel.cloudRecords : channel.localRecords) {
                if (String.valueOf(clip[0]).equals(recordId)) return clip;
            }
        }
        return null;
    }

    /** Whether the channel exists and is online. */
    public static synchronized boolean online(String deviceId, int channelId) {
        Channel channel = channel(deviceId, String.valueOf(channelId));
        return channel != null && channel.online;
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    static long parse(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }
}
