/*
 * Resolves chat users to display data. getUser looks a user up in the static userCache and
 * otherwise asks the profile provider registered with EaseUI. getUserTitle turns a user into the
 * title shown in lists and message previews. Titles, display names and default avatars are chosen
 * by ordered checks on profile fields and on prefixes of the user's chat id. sortUsers orders
 * contacts by the initial letters that EaseMessageUtils assigns and places "#" entries last, and
 * every method shares the same static state.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 用户资料工具
 */
public class EaseUserUtils {

    /**
     * getUser reads userCache before it falls back to the provider; these maps are public and
     * static, and ArrayMap does no synchronization of its own.
     */
    public static Map<String, EaseUser> userCache = new ArrayMap<>();
    public static Map<String, String> initialLetters = new ArrayMap<>();
    public static Map<String, String> displayNames = new ArrayMap<>();
    /**
     * Fetched from EaseUI on the first cache miss and kept after that for the life of the process.
     */
    private static EaseUI.UserProfileProvider dataSource = null;

    /**
     * 获取用户显示名称
     */
    public static String getDisplayName(EaseUser user) {
        String display = "";
        // Nickname wins over name; when both are empty the phone is returned as it is, which can
        // be null.
        if (StringUtil.isNotEmpty(user.getNickName()))
            display = user.getNickName();
        else if (StringUtil.isNotEmpty(user.getName()))
            display = user.getName();
        else
            display = user.getPhone();
        return display;
    }

    /**
     * 去掉前缀后的用户id
     */
    public static String
    stripIdPrefix(String id) {
        // Only the first matching prefix is tested, but replace removes every occurrence, so
        // "user12user" becomes "12"; null becomes the empty string.
        if (id == null)
            id = "";
        else if (id.startsWith("sysuser"))
            id = id.replace("sysuser", "");
        else if (id.startsWith("user"))
            id = id.replace("user", "");
        else if (id.startsWith("indoor"))
            id = id.replace("indoor", "");
        return id;
    }

    /**
     * 根据角色切换头像
     * @param user 用户资料
     */
    public static int getAvatarResId(EaseUser user) {
        // 用户头像
        int userIcon = R.drawable.ic_conversation_avatar_default;
        if (user != null) {
            String userId = user.getTEaseMobID();
            if (userId != null) {
                // Prefixes are tested in order and the first match wins; ids with no known prefix,
                // null ids and null users keep the default avatar.
                if (userId.startsWith("gate")) // 门禁头像
                    userIcon = R.drawable.ic_conversation_gate_avatar;
                else if (userId.startsWith("sysuser") || userId.startsWith("estate")) // 物业头像
                    userIcon = R.drawable.ic_conversation_estate_avatar;
                else if (userId.startsWith(".-.+group")) // 群组头像
                    userIcon = R.drawable.ic_conversation_group_avatar;
                else if (userId.startsWith("order")) // 订单头像
                    userIcon = R.drawable.ic_conversation_order_notice_avatar;
                else if (userId.startsWith("action")) // 活动头像
                    userIcon = R.drawable.ic_conversation_action_promote_avatar;
                else if (userId.startsWith("mlq")) // 社区头像
                    userIcon = R.drawable.ic_conversation_mlq_dynamic_avatar;
                else if (userId.startsWith("system")) // 系统消息头像
                    userIcon = R.drawable.ic_conversation_system_avatar;
                else if (userId.startsWith("\u4e91\u5c45\u5b9d\u5ba2\u670d")) // 客服消息头像
                    userIcon = R.drawable.ic_online_customer_avatar;
            }
        }

        return userIcon;
    }

    /**
     * 获取环信用户资料
     */
    public static EaseUser getUser(String username) {
        EaseUser user;
        // A cached entry is returned directly; on a miss the provider's answer is returned without
        // being stored in userCache, so each miss asks the provider again.
        if(userCache.get(username) == null) {
            if (dataSource == null) {
                dataSource = EaseUI.getInstance().getUserProfileProvider();
            }

            user = dataSource.getUser(username);
        }
        else {
            user = userCache.get(username);
        }

        return user;
    }

    /**
     * 获取字符串资源文件
     */
    public static String
    getStringRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取用户备注名字
     */
    public static String getUserTitle(Context context,
                                      EaseUser user) {
        // Without a context or a user the generic title is returned; with a user, the chat id is
        // the starting title and is kept if no later branch matches.
        String title = "用户";
        if (context != null && user != null) {
            String thePlanEaseMobID = user.getTEaseMobID() == null ? "" : user.getTEaseMobID();
            title = thePlanEaseMobID;
            LogUtil2.info("用户环信id: " + thePlanEaseMobID + "\n" +
                    "用户备注: " + user.getFriendRemarks() + "\n" +
                    "用户昵称: " + user.getNickName() + "\n" +
                    "用户名称：" + user.getName() + "\n" + "用户手机号：" + user.getPhone());
            // The current user's own entry uses the "my" format around their display name. For
            // other users the order is remark, nickname, name, phone, then chat-id prefixes. A
            // user with no profile fields and the id "gate01" gets the door-unit title, and an
            // unmatched id longer than 20 characters gets the generic user title.
            if (EMClient.getInstance().getCurrentUser().equals(user.getTEaseMobID()))
                title = String.format(getStringRes(context, R.string.user_my_extra_text),
                        EaseUserUtils.getDisplayName(user));
            else if (StringUtil.isNotEmpty(user.getFriendRemarks())) {
                title = user.getFriendRemarks();
            } else if (StringUtil.isNotEmpty(user.getNickName())) {
                title = user.getNickName();
            } else if (StringUtil.isNotEmpty(user.getName())) {
                title = user.getName();
            } else if (StringUtil.isNotEmpty(user.getPhone())) {
                title = user.getPhone();
            } else if (thePlanEaseMobID.startsWith("gate")) {
                title = "门口机";
            } else if (thePlanEaseMobID.startsWith("indoor")) {
                title = "室内分机";
            } else if (thePlanEaseMobID.startsWith("sysuser")) {
                title = "物业人员";
            } else if (thePlanEaseMobID.startsWith(".-.+group")) {
                title = "群";
            } else if (thePlanEaseMobID.startsWith("system")) {
                title = "系统消息";
            } else if (thePlanEaseMobID.startsWith("estate")) {
                title = "物业管理处";
            } else if (thePlanEaseMobID.startsWith("mlq")) {
                title = "睦邻圈动态";
            } else if (thePlanEaseMobID.startsWith("order")) {
                title = "订单消息";
            } else if (thePlanEaseMobID.startsWith("action")) {
                title = "活动推广";
            } else if (thePlanEaseMobID.length() > 20) {
                title = "用户";
            }
        }
        return title;
    }

    public static String getUserTitleById(Context context,
                                          String userId) {
        // If getUser returns null, getUserTitle falls back to the generic title rather than
        // failing.
        return getUserTitle(context, getUser(userId));
    }

    /**
     * 用户列表排序，首字母为"#"的排在最后
     */
    public static void sortUsers(List<EaseUser> contactList) {
        // Null or empty lists are left unchanged.
        if (ListUtil.isEmpty(contactList))
            return;

        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs,
                               EaseUser rhs) {
                // When both letters are present, "#" sorts after every other letter and equal to
                // another "#", and all other letters use plain string order. The overall order is
                // therefore letters, then "#", then null.
                int comp = -1;
                String strLetter1 = lhs.getInitialLetter();
                String strLetter2 = rhs.getInitialLetter();
                if (strLetter1 != null && strLetter2 != null) {
                    if ("#".equals(strLetter1)) {
                        return "#".equals(strLetter2) ? 0 : 1;
                    }

                    if ("#".equals(strLetter2)) {
                        return -1;
                    }

                    comp = strLetter1.compareTo(strLetter2);
                } else {
                    // Entries without a letter sort after all others, and compare equal to each other.
                    comp = strLetter1 == null ? (strLetter2 == null ? 0 : 1) : -1;
                }
                return comp;
            }
        });
    }
}
