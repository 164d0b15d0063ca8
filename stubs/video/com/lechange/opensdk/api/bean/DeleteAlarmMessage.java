// Stand-in for the Lechange Open SDK's request com.lechange.opensdk.api.bean.DeleteAlarmMessage and its response.
package com.lechange.opensdk.api.bean;

import com.lechange.opensdk.api.client.BaseResponse;

public class DeleteAlarmMessage {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String token;
        public String indexId;
    }

    public static class Response extends BaseResponse {
        public ResponseData data = new ResponseData();
    }

    public static class ResponseData {
    }
}
