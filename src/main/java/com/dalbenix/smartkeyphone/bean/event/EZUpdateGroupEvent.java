/*
 * Event carrying a list of EZMonitorGroupEntity.GroupListBean entries in a public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

import com.dalbenix.smartkeyphone.bean.EZMonitorGroupEntity;

import java.util.List;

public class EZUpdateGroupEvent {
    public List<EZMonitorGroupEntity.GroupListBean> groupList;
}
