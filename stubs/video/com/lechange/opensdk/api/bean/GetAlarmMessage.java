// Stand-in for the Lechange Open SDK's request com.lechange.opensdk.api.bean.GetAlarmMessage and its response.
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAlarmMessage {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String token;
        public String deviceId;
        public String channelId;
        public String beginTime;
        public String endTime;
        public String count;
        public String nextAlarmId;
    }

    public static class Response extends BaseResponse {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList<>();
        public String nextAlarmId;

        public static class AlarmsElement {
            public String alarmId;
            public String deviceId;
            public String channelId;
            public String thumbUrl;
            public long time;
        }
    }
}
