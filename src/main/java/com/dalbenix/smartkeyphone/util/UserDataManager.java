/*
 * Wraps LiteDao DataSupport queries for the locally stored users, communities, groups, gate
 * machines, buildings and invite messages. The logged-in user is the EaseUser row with usertype 2
 * and is cached in a static field once it is loaded or set; other contacts are EaseUser rows with
 * usertype 1. Saves mostly go through saveOrUpdate with a column condition, so a record that
 * matches an existing row is written to that row. Most methods catch their exceptions, print them
 * and fall back to null, 0, false or a blank result instead of throwing.
 */
package com.dalbenix.smartkeyphone.util;

import android.support.v4.util.ArrayMap;

import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.litedao.LiteDao;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.litedao.util.BaseUtility;
import com.renvafen.litedao.util.DBUtility;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.dalbenix.smartkeyphone.bean.EstateServiceCallId;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GroupUserCardEntity;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.bean.MyGroupListByUserId;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;

import java.util.List;
import java.util.Map;

/**
 * 管理用户信息管理类
 */
public class UserDataManager{

	/*存取当前登录用户信息的容器*/
	private static EaseUser currentUser;

	/** 获取目前登录用户的环信号 **/
	public static String getCurrentEaseMobId() {
		// getCurrentUser never returns null, so these getters don't throw on an empty database;
		// they then return whatever a fresh EaseUser holds.
		return getCurrentUser().getTEaseMobID();
	}

	/** 获取目前登录用户的手机号 **/
	public static String getCurrentPhone() {
		return getCurrentUser().getPhone();
	}

	/** 获取目前登录用户的昵称 **/
	public static String getCurrentUserName() {
		return getCurrentUser().getName();
	}

	/** 获取目前登录用户的id **/
	public static String getCurrentUserId() {
		return getCurrentUser().getTUserId();
	}

	/** 获取目前用户所在圈子基本信息 **/
	public static List<EaseUser.UserCommunityListBean> getCurrentUserCommunities() {
		return getCurrentUser().getUserCommunityList();
	}

	/** 获取目前用户选中的圈子 **/
	public static EaseUser.UserCommunityListBean getSelectedCommunity() {
		List<EaseUser.UserCommunityListBean> communities =
				getCurrentUserCommunities();
		// Returns the first community flagged as selected, or null if none is flagged or the list
		// is null or empty.
		if (CommonUtils.isListNotEmpty(communities)) {
			for (EaseUser.UserCommunityListBean community : communities) {
				if (community.isCommunitySelected()) {
					return community;
				}
			}
		}
		return null;
	}

	/** 获取当前登录用户信息 **/
	public static EaseUser getCurrentUser(){
		// A user that is not found is not cached: a blank EaseUser is returned and currentUser
		// stays null, so the next call queries the database again.
		if (currentUser == null) {
			try {
				currentUser = DataSupport.where("usertype = ?", "2")
						.findLast(EaseUser.class);
				if (currentUser != null) {
					return currentUser;
				}else{
					return new EaseUser();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return new EaseUser();
		}
		return currentUser;
	}

	/** 设置当前登录用户信息 **/
	public static void setCurrentUser(EaseUser user){
		try {
			// The type is forced to 2 so getCurrentUser can find this row later; saveOrUpdateUser
			// catches its own errors, so the user is cached even if the database write fails.
			user.setUserType(2);
			saveUser(user);
			currentUser = user;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 清空当前登录用户信息 **/
	public static void clearCurrentUser(){
		// Only drops the cache; the stored row stays, so the next getCurrentUser call reloads it.
		currentUser = null;
	}

	/** 查找圈子内的所有用户信息 **/
	public static List<EstateServiceCallId.UserListBean>
	getUsersInCommunity(String communityId) {
		try {
			return DataSupport.where("communityid = ?", communityId)
					.find(EstateServiceCallId.UserListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 根据环信号查找 **/
	public static EaseUser findUserByEaseMobId(String easeMobId) {
		try {
			// Matches regardless of usertype, so it can return the current user as well as a
			// contact.
			return DataSupport.where("teasemobid = ?", easeMobId)
					.findFirst(EaseUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 根据环信号查找 **/
	public static EstateServiceCallId.UserListBean findUserBeanByEaseMobId(String easeMobId) {
		try {
			return DataSupport.where("teasemobid = ?", easeMobId)
					.findFirst(EstateServiceCallId.UserListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 根据EaseId查找 **/
	public static IndoorListByUserId findIndoorByEaseId(String easeId) {
		try {
			return DataSupport.where("easeid = ?", easeId)
					.findFirst(IndoorListByUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 根据群组ID查找 **/
	public static MyGroupListByUserId findGroupById(String groupId) {
		try {
			return DataSupport.where("groupid = ?", groupId)
					.findFirst(MyGroupListByUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 根据门禁ID查找 **/
	public static GateMachineByBuildingIdAndUserId findGateMachineById(String gateMachineId) {
		try {
			return DataSupport.where("gatemachineid = ?", gateMachineId)
					.findFirst(GateMachineByBuildingIdAndUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 查找该圈子的所有门禁设备,按位置排序 **/
	public static List<GateMachineByBuildingIdAndUserId> getGateMachinesByCommunity(String communityId) {
		try {
			// Rows come back ordered by the gateposition column, ascending by SQL default.
			return DataSupport.where("communityid = ?", communityId)
					.order("gateposition")
					.find(GateMachineByBuildingIdAndUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 查找前10个群组 **/
	public static List<MyGroupListByUserId> getRecentGroups() {
		try {
			// No ordering is applied, so these are the first ten rows in whatever order the query
			// returns them.
			return DataSupport.where()
					.limit(10)
					.find(MyGroupListByUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 保存群组,已存在则更新 **/
	public static void saveGroup(MyGroupListByUserId group) {
		try {
			// Matched by groupid, so saving a group whose id is already stored writes to that row.
			group.saveOrUpdate("groupid = ?", group.getGroupId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 查找所有群组 **/
	public static List<MyGroupListByUserId> getAllGroups() {
		try {
			return DataSupport.where().find(MyGroupListByUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 保存用户,已存在则更新 **/
	public static void saveUser(EaseUser user) {
		// The log call runs outside the try block, so a null user throws NullPointerException to
		// the caller.
		LogUtil2.log("\u4fdd\u5b58\u7528\u6237\u5355\u4e2a\u4fe1\u606f>>>" + user.toString());
		try {
			List<EaseUser.UserCommunityListBean> communities =
					user.getUserCommunityList();
			//保存圈子信息
			if (ListUtil.isNotEmpty(communities)) {
				// Communities are stored as a JSON string on the user; a null or empty list leaves
				// the previous communityJson value untouched.
				user.setCommunityJson(JsonUtil.getInstance()
						.toJson(communities));
			}
			saveOrUpdateUser(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存或更新用户 **/
	public static void saveOrUpdateUser(EaseUser user) {
		try {
			user.saveOrUpdate("teasemobid = ?", user.getTEaseMobID());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存群用户名片,已存在则更新 **/
	public static void saveGroupUserCard(GroupUserCardEntity card) {
		try {
			card.saveOrUpdate("key = ?", card.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存门禁组 **/
	public static void saveGateMachines(List<GateMachineByBuildingIdAndUserId>
												ms) {
		try {
			// An exception on one machine leaves the rest of the list unsaved, and a null list is
			// caught the same way.
			for (GateMachineByBuildingIdAndUserId m : ms) {
				m.saveOrUpdate("gatemachineid = ?", m.getGateMachineId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存门禁组 **/
	public static void saveGateMachinesForRoom(List<GateMachineByBuildingIdAndUserId>
												ms, String roomId) {
		try {
			for (GateMachineByBuildingIdAndUserId m : ms) {
				// Each machine is tagged with roomId before saving, which lets
				// deleteGateMachinesByRoom remove them together later.
				m.setRoomId(roomId);
				m.saveOrUpdate("gatemachineid = ?", m.getGateMachineId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定房间的所有门禁
	 */
	public static void deleteGateMachinesByRoom(String roomId) {
		try {
			DataSupport.deleteAll(GateMachineByBuildingIdAndUserId.class,
					"roomid = ?", roomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 查找该圈子的所有楼宇 **/
	public static List<TUserBuilding>
	getBuildingsByCommunity(String communityId) {
		try {
			return DataSupport.where("communityid = ?", communityId)
					.find(TUserBuilding.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取所有普通用户 **/
	public static List<EaseUser> getAllNormalUsers() {
		try {
			return DataSupport.where("usertype = ?", "1")
					.find(EaseUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 删除所有普通用户 **/
	public static void deleteNormalUsers() {
		try {
			// Removes every stored contact but leaves the current user's row with usertype 2.
			DataSupport.deleteAll(EaseUser.class, "usertype = ?", "1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 删除指定环信号的用户 **/
	public static void deleteUserByEaseMobId(String easeMobId) {
		try {
			DataSupport.deleteAll(EaseUser.class, "teasemobid = ?", easeMobId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 删除邀请消息 **/
	public static void deleteInviteMessage(String easeId) {
		try {
			InviteMessage inviteMessage = DataSupport
					.where("easeid = ?", easeId)
					.findFirst(InviteMessage.class);
			if (inviteMessage != null) {
				// Only the first matching message is deleted; further rows with the same easeid
				// remain.
				inviteMessage.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取所有门禁 **/
	public static List<GateMachineByBuildingIdAndUserId> getAllGateMachines () {
		try {
			return DataSupport.findAll(GateMachineByBuildingIdAndUserId.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取所有楼宇 **/
	public static List<TUserBuilding> getAllBuildings () {
		try {
			return DataSupport.findAll(TUserBuilding.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取所有UserListBean **/
	public static List<EstateServiceCallId.UserListBean> getAllUserBeans() {
		try {
			return DataSupport.findAll(EstateServiceCallId.UserListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取所有有环信用户 key:环信号 value:对应的EaseUser **/
	public static Map<String, EaseUser> getUserMap() {
		// The map is always returned, only partly filled if an exception interrupts the loading.
		Map<String, EaseUser> userModelMap = new ArrayMap<>();
		try {
			//1.添加自己的user
			EaseUser userModel = getCurrentUser();
			// The current user goes in first, so a normal user with the same id replaces it; when
			// nobody is logged in, the blank EaseUser is added under whatever id it holds.
			userModelMap.put(userModel.getTEaseMobID(), userModel);

			//2.添加userlist
			List<EaseUser> userModelList = getAllNormalUsers();
			if (ListUtil.isNotEmpty(userModelList)) {
				for (EaseUser model : userModelList) {
					userModelMap.put(model.getTEaseMobID(), model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userModelMap;
	}

	/** 保存邀请消息,已存在则更新 **/
	public static void saveInviteMessage(InviteMessage message) {
		try {
			message.saveOrUpdate("easeid = ?", message.getEaseId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 获取未读邀请消息Count **/
	public static int getUnreadInviteCount() {
		try {
			List<InviteMessage> dbMessages =
					DataSupport.where("isread == ?", "0")
							.find(InviteMessage.class);
			if (dbMessages != null) {
				return dbMessages.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 判断是否是普通用户(usertype为1) **/
	public static boolean isNormalUser(String userId) {
		try {
			// True only when a row matches both the id and usertype 1, so the current user, stored
			// as type 2, gives false.
			EaseUser easeUser = DataSupport.where("teasemobid = ? and usertype = ?",
					userId, "1")
					.findFirst(EaseUser.class);
			if (easeUser != null) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 初始化LiteDao **/
	public static void initLiteDao() {
		// The module configuration is set before the refresh, so the refresh uses it.
		LiteDao.setLiteDaoModule(new DaoModuleConfig());
		LiteDao.refreshLiteDao(true);
	}

	/** 清空数据库中某张表,并重置其自增长行索引 **/
	public static <T extends DataSupport> void clearTable(Class<T> clazz) {
		try{
			DataSupport.deleteAll(clazz);
			// After all rows are deleted, setting the table's sqlite_sequence entry to 0 makes the
			// next AUTOINCREMENT id start again at 1; a table with no entry is not changed by the
			// UPDATE.
			LiteDao.getDatabase().execSQL(
					"UPDATE sqlite_sequence SET seq = 0 WHERE name = '"
							+ getTableName(clazz) + "'");
		}catch (Exception e){
			e.printStackTrace();

		}
	}

	/** 根据类名获取表名 **/
	private static <T extends DataSupport> String getTableName(Class<T> clazz) {
		// Derives the table name from the class's fully qualified name through DBUtility, then
		// adjusts its case with BaseUtility.changeCase; clearTable splices the result directly
		// into its UPDATE statement.
		return BaseUtility.changeCase(DBUtility.getTableNameByClassName(
				clazz.getName()));
	}
}
