/*
 * Supplies the database settings for a LiteDaoModule consumer: a file name chosen per signed-in
 * user, a fixed fallback name, the version number 9 and the list of entity classes. The current
 * user name is read from AppSettings again on every call, so a change of user changes the file
 * that getDbName reports, with no other state kept here.
 */
package com.dalbenix.smartkeyphone.util;

import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.litedao.parser.LiteDaoModule;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GroupUserCardEntity;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.bean.PatchResultEntity;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据库配置，
 */
public class DaoModuleConfig implements LiteDaoModule {

    @Override
    public String getDbName() {
        // With user name u1 the result is u1, an underscore and the default name. With no current
        // user (null) it returns exactly what getDefaultDbName returns, so the two methods agree
        // in that case.
        String dbName = AppSettings.getInstance().getCurrentUsername();
        return dbName == null ? "baideshi.db" : dbName + "_baideshi.db";
    }

    @Override
    public String getDefaultDbName() {
        return "baideshi.db";
    }

    @Override
    public int getVersion() {
        return 9;
    }

    @Override
    public List<Class> getClassList() {
        // Nested classes such as TTLockKeyList.KeyList are listed rather than their outer types,
        // and a new list is built on each call.
        List<Class> clsList = new ArrayList<>();
        clsList.add(EaseUser.class);
        clsList.add(TUserBuilding.class);
        clsList.add(GateMachineByBuildingIdAndUserId.class);
        clsList.add(EstateServiceCallId.UserListBean.class);
        clsList.add(IndoorListByUserId.class);
        clsList.add(MyGroupListByUserId.class);
        clsList.add(InviteMessage.class);
        clsList.add(IndexMenuList.class);
        clsList.add(GroupUserCardEntity.class);
        clsList.add(TTLockKeyList.KeyList.class);
        clsList.add(TTLockKeyList.KeyList.LockVersion.class);
        clsList.add(TTLockAllPwdList.AllPwdList.class);
        clsList.add(TTLockGatewayList.GatewayList.class);
        clsList.add(PatchResultEntity.class);
        return clsList;
    }
}
