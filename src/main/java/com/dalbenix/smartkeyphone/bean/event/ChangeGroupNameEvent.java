/*
 * Event carrying a group's new name in its single public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class ChangeGroupNameEvent {
    public String groupName;
}
