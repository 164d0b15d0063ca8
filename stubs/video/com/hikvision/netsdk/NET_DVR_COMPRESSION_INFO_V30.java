// Stand-in for the Hikvision HCNetSDK struct com.hikvision.netsdk.NET_DVR_COMPRESSION_INFO_V30 (passed through only).
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_INFO_V30 {
}
