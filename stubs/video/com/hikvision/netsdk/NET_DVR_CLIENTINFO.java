// Stand-in for the Hikvision HCNetSDK struct com.hikvision.netsdk.NET_DVR_CLIENTINFO.
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO {
    public int lChannel;
    public int lLinkMode;
}
