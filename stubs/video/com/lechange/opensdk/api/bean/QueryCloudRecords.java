// Stand-in for the Lechange Open SDK's request com.lechange.opensdk.api.bean.QueryCloudRecords and its response.
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryCloudRecords {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String token;
        public String deviceId;
        public String channelId;
        public String beginTime;
        public String endTime;
        public String queryRange;
    }

    public static class Response extends BaseResponse {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
        public List<RecordsElement> records = new ArrayList<>();

        public static class RecordsElement {
            public String channelId;
            public long recordId;
            public String beginTime;
            public String endTime;
            public int encryptMode;
            public String size;
        }
    }
}
