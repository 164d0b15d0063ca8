// Stand-in for the Hikvision HCNetSDK callback com.hikvision.netsdk.VoiceDataCallBack.
package com.hikvision.netsdk;

public interface VoiceDataCallBack {
    void fVoiceDataCallBack(int handle, byte[] buffer, int size, int flag);
}
