// Stand-in for the Hikvision HCNetSDK callback com.hikvision.netsdk.ExceptionCallBack.
package com.hikvision.netsdk;

public interface ExceptionCallBack {
    void fExceptionCallBack(int type, int userId, int handle);
}
