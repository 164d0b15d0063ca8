/*
 * Stores a group card string against a key through DataSupport, using public fields with no
 * accessors.
 */
package com.dalbenix.smartkeyphone.bean;

import com.renvafen.litedao.crud.DataSupport;

public class GroupUserCardEntity extends DataSupport {
    public String groupCard;//针对群的群名片
    public String key; //key是groupID+userID组成
}
