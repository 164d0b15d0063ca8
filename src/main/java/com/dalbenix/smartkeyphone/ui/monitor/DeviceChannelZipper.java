/*
 * Combines two cloud API results into the list of video channels for a community. The video count
 * info supplies the SDK token, and the community device list says which devices and channel
 * numbers belong to the community. A synchronous LCOpenSDK_Api DeviceList request then supplies
 * the live channel details. Only SDK channels that also appear in the community list become
 * LCChannelEntity objects, named with the community entry's full name. The token is also stored in
 * LeChangePrefs under "LeChange_token". The instance holds no state, so one shared instance serves
 * every zip.
 */
package com.dalbenix.smartkeyphone.ui.monitor;

import com.lechange.opensdk.api.LCOpenSDK_Api;
import com.lechange.opensdk.api.bean.DeviceList;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.bean.HttpResult;
import com.dalbenix.smartkeyphone.bean.LCChannelEntity;
import com.dalbenix.smartkeyphone.bean.LCCommunityDevice;
import com.dalbenix.smartkeyphone.bean.VideoCountInfo;
import com.dalbenix.smartkeyphone.util.LeChangePrefs;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

final class DeviceChannelZipper implements BiFunction<HttpResult<VideoCountInfo>, HttpResult<List<LCCommunityDevice>>, HttpResult<List<LCChannelEntity>>> {
    private static final DeviceChannelZipper INSTANCE = new DeviceChannelZipper();

    private DeviceChannelZipper() {
    }

    public static BiFunction<HttpResult<VideoCountInfo>, HttpResult<List<LCCommunityDevice>>, HttpResult<List<LCChannelEntity>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public HttpResult<List<LCChannelEntity>> apply(HttpResult<VideoCountInfo> countResult, HttpResult<List<LCCommunityDevice>> deviceResult) throws Exception {
        final HttpResult<List<LCChannelEntity>> channelResult = new HttpResult<>();
        // Status becomes SUCCESS only if both inputs report success. The channel matching below
        // does not consult these flags and runs whenever the community list and count info are
        // present.
        if (countResult.isSuccess() && deviceResult.isSuccess()) {
            channelResult.setStatus("SUCCESS");
        }

        List<LCCommunityDevice> communityDevices = deviceResult.getData();
        if (!ListUtil.isEmpty(communityDevices)) {
            LogUtil2.i("该小区设备ID列表>>>>>>" + JsonUtil.getInstance().toJson(communityDevices));
            VideoCountInfo countInfo = countResult.getData();
            if (countInfo != null) {
                // The token is saved before the device query, so it is stored even when that query
                // yields no devices or no matches.
                LeChangePrefs.getInstance().putString("LeChange_token", countInfo.getVideoToken());
                DeviceList deviceList = new DeviceList();
                deviceList.data.token = countInfo.getVideoToken();
                deviceList.data.queryRange = "1-100";
                DeviceList.Response deviceListResponse = (DeviceList.Response) LCOpenSDK_Api.request(deviceList, 10000);
                DeviceList.ResponseData responseData = deviceListResponse.data;
                if (responseData != null) {
                    List<DeviceList.ResponseData.DevicesElement> devices = responseData.devices;
                    if (!ListUtil.isEmpty(devices)) {
                        List<LCChannelEntity> channels = new ArrayList<>();
                        LCChannelEntity channel;
                        for (DeviceList.ResponseData.DevicesElement device : devices) {
                            String deviceIds = device.deviceId;
                            for (LCCommunityDevice communityDevice : communityDevices) {
                                List<DeviceList.ResponseData.DevicesElement.ChannelsElement> deviceChannels = device.channels;
                                // A device with a null id or no channels produces no entities. The
                                // check sits inside the community loop, so it is evaluated again
                                // for each community entry.
                                if (deviceIds == null || ListUtil.isEmpty(deviceChannels)) continue;
                                // Device ids must match exactly. Because of the break after a
                                // match's channels are processed, only the first community entry
                                // with that id is used.
                                if (deviceIds.equals(communityDevice.getDeviceIds())) {
                                    for (DeviceList.ResponseData.DevicesElement.ChannelsElement channelsElement : deviceChannels) {
                                        List<LCCommunityDevice.ChannelIdArrayListBean> channelIdArrayList = communityDevice.getChannelIdArrayList();
                                        if (ListUtil.isNotEmpty(channelIdArrayList)) {
                                            for (LCCommunityDevice.ChannelIdArrayListBean channelIdArrayListBean : channelIdArrayList) {
                                                // The SDK channelId is turned into a string for the
                                                // comparison, so channelId 2 matches a community
                                                // entry "2". The inner break stops at the first
                                                // matching entry, so each SDK channel yields at most
                                                // one entity. With SDK channels 0, 1 and 2 and
                                                // community channels "0" and "2", two entities
                                                // result.
                                                if (StringUtil.isEqual(String.valueOf(channelsElement.channelId), channelIdArrayListBean.getChannel())) {
                                                    channel = new LCChannelEntity();
                                                    channel.setDeviceModel(device.deviceModel);
                                                    channel.setDeviceId(device.deviceId);
                                                    channel.setAlarmStatus(channelsElement.alarmStatus);
                                                    channel.setChannelName(channelIdArrayListBean.getFullName());
                                                    channel.setChannelId(channelsElement.channelId);
                                                    channel.setShareStatus(channelsElement.shareStatus);
                                                    channel.setChannelPicUrl(channelsElement.channelPicUrl);
                                                    channel.setChannelOnline(channelsElement.channelOnline);
                                                    channel.setCsStatus(channelsElement.csStatus);
                                                    channels.add(channel);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // This list is set even when nothing matched, giving an empty list. If the
                        // community list, count info, response data or device list is missing or
                        // empty, no data is set at all.
                        channelResult.setData(channels);
                    }
                }
            }
        }
        return channelResult;
    }
}
