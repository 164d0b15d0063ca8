// Stand-in for the Lechange Open SDK's com.lechange.opensdk.api.client.BaseResponse: "0" is success.
package com.lechange.opensdk.api.client;

public class BaseResponse {
    private String apiRetCode = "0";
    private String apiRetMsg = "操作成功";

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }

    public void setApiRet(String code, String msg) {
        apiRetCode = code;
        apiRetMsg = msg;
    }
}
