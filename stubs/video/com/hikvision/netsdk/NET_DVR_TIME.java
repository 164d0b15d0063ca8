// Stand-in for the Hikvision HCNetSDK struct com.hikvision.netsdk.NET_DVR_TIME.
package com.hikvision.netsdk;

public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;
}
