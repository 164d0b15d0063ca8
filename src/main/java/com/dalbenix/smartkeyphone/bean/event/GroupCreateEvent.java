/*
 * Event carrying the members for a new group as a string array.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class GroupCreateEvent {
    public String[] members;
}
