// Stand-in for the Hikvision HCNetSDK callback com.hikvision.netsdk.RealPlayCallBack.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    void fRealDataCallBack(int handle, int dataType, byte[] buffer, int size);
}
