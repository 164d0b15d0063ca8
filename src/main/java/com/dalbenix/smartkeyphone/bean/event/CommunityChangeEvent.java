/*
 * Event carrying a community's id and name plus its admin's name and phone.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class CommunityChangeEvent {
    public String communityId;
    public String communityName;
    public String adminUserName;
    public String adminUserPhone;
}
