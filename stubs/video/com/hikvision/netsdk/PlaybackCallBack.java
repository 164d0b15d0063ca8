// Stand-in for the Hikvision HCNetSDK callback com.hikvision.netsdk.PlaybackCallBack.
package com.hikvision.netsdk;

public interface PlaybackCallBack {
    void fPlayDataCallBack(int handle, int dataType, byte[] buffer, int size);
}
