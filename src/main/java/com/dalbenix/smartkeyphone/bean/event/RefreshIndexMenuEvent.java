/*
 * Event carrying a list of IndexMenuList entries in one public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

import com.dalbenix.smartkeyphone.bean.IndexMenuList;

import java.util.List;

public class RefreshIndexMenuEvent {
    public List<IndexMenuList> list;
}
