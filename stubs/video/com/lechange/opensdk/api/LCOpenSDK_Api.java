// Stand-in for the Lechange Open SDK's com.lechange.opensdk.api.LCOpenSDK_Api: answers each request
// from the simulated cloud of LechangeCloud.
package com.lechange.opensdk.api;

import com.lechange.opensdk.api.bean.DeleteAlarmMessage;
import com.lechange.opensdk.api.bean.DeviceList;
import com.lechange.opensdk.api.bean.GetAlarmMessage;
import com.lechange.opensdk.api.bean.ModifyDeviceAlarmStatus;
import com.lechange.opensdk.api.bean.QueryCloudRecordNum;
import com.lechange.opensdk.api.bean.QueryCloudRecords;
import com.lechange.opensdk.api.bean.QueryLocalRecordNum;
import com.lechange.opensdk.api.bean.QueryLocalRecords;
import com.lechange.opensdk.api.bean.SetAllStorageStrategy;
import com.lechange.opensdk.api.client.BaseResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class LCOpenSDK_Api {
    /**
     * Kept but never used: every request is answered in-process from LechangeCloud, while the real
     * SDK sends its requests to this host.
     */
    private static String host;

    public static void setHost(String host) {
        LCOpenSDK_Api.host = host;
    }

    /**
     * timeoutMs is ignored and the answer comes at once; the real SDK waits up to that long for
     * the platform over the network.
     */
    public static synchronized BaseResponse request(Object request, int timeoutMs) {
        try {
            return answer(request);
        } catch (ParseException | NumberFormatException e) {
            return error(new BaseResponse(), "OP1009", "参数错误: " + e.getMessage());
        }
    }

    private static BaseResponse error(BaseResponse response, String code, String msg) {
        response.setApiRet(code, msg);
        return response;
    }

    /**
     * Any non-empty token is accepted, with no check against issued tokens as the real platform
     * makes.
     */
    private static boolean noToken(String token) {
        return token == null || token.isEmpty();
    }

    /** From "1-100": {skip, count}. */
    private static int[] range(String queryRange) {
        String[] parts = queryRange.split("-");
        int from = Integer.parseInt(parts[0].trim());
        return new int[]{from - 1, Integer.parseInt(parts[1].trim()) - from + 1};
    }

    private static List<long[]> between(List<long[]> clips, String begin, String end) throws ParseException {
        long from = LechangeCloud.parse(begin);
        long to = LechangeCloud.parse(end);
        List<long[]> found = new ArrayList<>();
        for (long[] clip : clips) {
            if (clip[clip.length - 1] >= from && clip[1] <= to) found.add(clip);
        }
        return found;
    }

    private static BaseResponse answer(Object request) throws ParseException {
        if (request instanceof DeviceList) {
            DeviceList.RequestData in = ((DeviceList) request).data;
            DeviceList.Response response = new DeviceList.Response();
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            int[] range = range(in.queryRange);
            int index = 0;
            for (LechangeCloud.Device device : LechangeCloud.DEVICES.values()) {
                if (index++ < range[0] || response.data.devices.size() >= range[1]) continue;
                DeviceList.ResponseData.DevicesElement out = new DeviceList.ResponseData.DevicesElement();
                out.deviceId = device.id;
                out.deviceModel = device.model;
                for (LechangeCloud.Channel channel : device.channels.values()) {
                    DeviceList.ResponseData.DevicesElement.ChannelsElement c = new DeviceList.ResponseData.DevicesElement.ChannelsElement();
                    c.channelId = channel.id;
                    c.alarmStatus = channel.alarmStatus;
                    c.channelOnline = channel.online;
                    c.csStatus = channel.csStatus;
                    out.channels.add(c);
                }
                response.data.devices.add(out);
            }
            return response;
        }
        if (request instanceof QueryLocalRecordNum) {
            QueryLocalRecordNum.RequestData in = ((QueryLocalRecordNum) request).data;
            QueryLocalRecordNum.Response response = new QueryLocalRecordNum.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            response.data.recordNum = between(channel.localRecords, in.beginTime, in.endTime).size();
            return response;
        }
        if (request instanceof QueryCloudRecordNum) {
            QueryCloudRecordNum.RequestData in = ((QueryCloudRecordNum) request).data;
            QueryCloudRecordNum.Response response = new QueryCloudRecordNum.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            response.data.recordNum = between(channel.cloudRecords, in.beginTime, in.endTime).size();
            return response;
        }
        if (request instanceof QueryLocalRecords) {
            QueryLocalRecords.RequestData in = ((QueryLocalRecords) request).data;
            QueryLocalRecords.Response response = new QueryLocalRecords.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            int[] range = range(in.queryRange);
            List<long[]> clips = between(channel.localRecords, in.beginTime, in.endTime);
            for (int i = range[0]; i < clips.size() && i < range[0] + range[1]; i++) {
                QueryLocalRecords.ResponseData.RecordsElement r = new QueryLocalRecords.ResponseData.RecordsElement();
                r.channelID = in.channelId;
                r.recordId = String.valueOf(clips.get(i)[0]);
                r.beginTime = LechangeCloud.format(clips.get(i)[1]);
                r.endTime = LechangeCloud.format(clips.get(i)[2]);
                // Sizes are made up at 64 KiB per second of clip, so a 10-minute clip gives 600 *
                // 64 * 1024 = 39,321,600 bytes; the real platform reports the stored file's size.
                r.fileLength = (int) ((clips.get(i)[2] - clips.get(i)[1]) / 1000 * 64 * 1024);
                r.type = "All";
                response.data.records.add(r);
            }
            return response;
        }
        if (request instanceof QueryCloudRecords) {
            QueryCloudRecords.RequestData in = ((QueryCloudRecords) request).data;
            QueryCloudRecords.Response response = new QueryCloudRecords.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            int[] range = range(in.queryRange);
            List<long[]> clips = between(channel.cloudRecords, in.beginTime, in.endTime);
            for (int i = range[0]; i < clips.size() && i < range[0] + range[1]; i++) {
                QueryCloudRecords.ResponseData.RecordsElement r = new QueryCloudRecords.ResponseData.RecordsElement();
                r.channelId = in.channelId;
                r.recordId = clips.get(i)[0];
                r.beginTime = LechangeCloud.format(clips.get(i)[1]);
                r.endTime = LechangeCloud.format(clips.get(i)[2]);
                // The same made-up size of 64 KiB per second as for local clips, sent as a string.
                r.size = String.valueOf((clips.get(i)[2] - clips.get(i)[1]) / 1000 * 64 * 1024);
                response.data.records.add(r);
            }
            return response;
        }
        if (request instanceof GetAlarmMessage) {
            GetAlarmMessage.RequestData in = ((GetAlarmMessage) request).data;
            GetAlarmMessage.Response response = new GetAlarmMessage.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            long after = Long.parseLong(in.nextAlarmId);
            int count = Integer.parseInt(in.count);
            boolean started = after <= 0;
            for (long[] alarm : between(channel.alarms, in.beginTime, in.endTime)) {
                if (!started) {
                    started = alarm[0] == after;
                    continue;
                }
                if (response.data.alarms.size() == count) break;
                GetAlarmMessage.ResponseData.AlarmsElement a = new GetAlarmMessage.ResponseData.AlarmsElement();
                a.alarmId = String.valueOf(alarm[0]);
                a.deviceId = in.deviceId;
                a.channelId = in.channelId;
                a.time = alarm[1];
                response.data.alarms.add(a);
                response.data.nextAlarmId = a.alarmId;
            }
            return response;
        }
        if (request instanceof DeleteAlarmMessage) {
            DeleteAlarmMessage.RequestData in = ((DeleteAlarmMessage) request).data;
            DeleteAlarmMessage.Response response = new DeleteAlarmMessage.Response();
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            for (LechangeCloud.Device device : LechangeCloud.DEVICES.values()) {
                for (LechangeCloud.Channel channel : device.channels.values()) {
                    if (channel.alarms.removeIf(alarm -> String.valueOf(alarm[0]).equals(in.indexId))) return response;
                }
            }
            return error(response, "AL1001", "报警消息不存在");
        }
        if (request instanceof ModifyDeviceAlarmStatus) {
            ModifyDeviceAlarmStatus.RequestData in = ((ModifyDeviceAlarmStatus) request).data;
            ModifyDeviceAlarmStatus.Response response = new ModifyDeviceAlarmStatus.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            // Only the stored flag changes; no device is told to arm or disarm, as it would be on
            // the real platform.
            channel.alarmStatus = in.enable ? 1 : 0;
            return response;
        }
        if (request instanceof SetAllStorageStrategy) {
            SetAllStorageStrategy.RequestData in = ((SetAllStorageStrategy) request).data;
            SetAllStorageStrategy.Response response = new SetAllStorageStrategy.Response();
            LechangeCloud.Channel channel = LechangeCloud.channel(in.deviceId, in.channelId);
            if (noToken(in.token)) return error(response, "TK1002", "token无效");
            if (channel == null) return error(response, "DV1002", "设备或通道不存在");
            if (!"on".equals(in.status) && !"off".equals(in.status)) return error(response, "OP1009", "参数错误: " + in.status);
            channel.csStatus = "on".equals(in.status) ? 1 : 0;
            return response;
        }
        // Only the nine request types above are answered; any other request bean, which the real
        // SDK would send to the platform, gets this error.
        return error(new BaseResponse(), "OP1008", "不支持的请求: " + request);
    }
}
