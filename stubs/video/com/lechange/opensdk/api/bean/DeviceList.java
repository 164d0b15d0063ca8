// Stand-in for the Lechange Open SDK's request com.lechange.opensdk.api.bean.DeviceList and its response.
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceList {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String token;
        public String queryRange;
    }

    public static class Response extends BaseResponse {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement {
            public String deviceId;
            public String deviceModel;
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public int alarmStatus;
                public boolean shareStatus;
                public String channelPicUrl;
                public boolean channelOnline;
                public int csStatus;
            }
        }
    }
}
