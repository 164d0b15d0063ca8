/*
 * Event carrying an int type together with a device name and an image URL.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class EZUpdateDeviceInfoEvent {
    public int type;
    public String deviceName;
    public String imageUrl;
}
