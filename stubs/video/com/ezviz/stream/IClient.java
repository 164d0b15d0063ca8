// Stand-in for the EZVIZ SDK's stream client interface (com.ezviz.stream.IClient), which
// com.ezviz.hcnetsdk.HcNetStreamClient implements for recorders on the LAN.
package com.ezviz.stream;

import com.hik.CASClient.ST_DEV_INFO;
import com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30;

public interface IClient {
    int updateParam(InitParam param);

    int inputVoiceTalkData(byte[] buffer, int length, int flag);

    int startVoiceTalk();

    String startVoiceTalkV2();

    int stopVoiceTalk();

    void release();

    int getClientType();

    int setCallback(EZStreamCallback callback);

    void setDataCallback2Java(boolean enable);

    String getPlayInfo();

    ST_DEV_INFO getDevInfo(boolean refresh);

    int startPreview();

    int stopPreview();

    int startPlayback(String begTime, String endTime, String extraParam);

    int stopPlayback();

    int setPlaybackRate(int rate);

    void setPlayPort(int port);

    int startDownloadFromCloud(DownloadCloudParam param);

    int stopDownloadFromCloud();

    void setPlaybackConvert(NET_DVR_COMPRESSION_INFO_V30 info);

    boolean startTransform(int type, byte[] encryptKey, SystemTransform.OutputDataCB callback);

    void stopTransform();
}
