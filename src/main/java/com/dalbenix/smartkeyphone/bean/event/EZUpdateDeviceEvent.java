/*
 * Event carrying the id of a group as a public string.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class EZUpdateDeviceEvent {
    public String groupId;
}
