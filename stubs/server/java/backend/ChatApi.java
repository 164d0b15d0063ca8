/*
 * Stand-in for the back end's endpoints behind the chat screens and contacts: friends (list, add,
 * delete, remark), neighbours of a community, indoor units, property staff, chat groups (list,
 * create, join, quit, dissolve, members, rename, group card, owner transfer, avatar, search),
 * group-activity likes, the go-home notices between friends and the call wake-up pushes, over
 * BackendServer's state. Users
 * may be named by tUserId, by Easemob id (tEaseMobID) or as "user" + tUserId.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatApi {

    public static void register(BackendServer server) {
        ChatApi api = new ChatApi(server);
        String user = BackendServer.API + "tUser/";
        server.on(user + "getFriendByTUserId", api::friends);
        server.on(user + "addOrUpdateOrDeleteFriend", api::changeFriend);
        server.on(user + "getNeighbor_v2.0", api::neighbors);
        server.on(user + "getIndoorListByUserId", api::indoors);
        server.on(user + "getEstateServiceCallId", api::estateStaff);
        server.on(user + "shouldNoticeMeWhenTheGuyGoHome", api::focus);
        server.on(user + "shouldNoticeTheGuyWhenIGoHome", api::notice);
        server.on(BackendServer.API + "userCommunity/getNumOfPeopleInCommunity", api::peopleCount);
        String group = BackendServer.API + "tFriendGroup/";
        server.on(group + "getGroupListByUserIdtwo", api::myGroups);
        server.on(group + "doSomethingToGroupWithOpreationtype", api::groupOperation);
        server.on(group + "getGroupByGroupIdandUserId", api::members);
        server.on(group + "getGroupByGroupId", api::groupInfo);
        server.on(group + "changeGroupName", api::rename);
        server.on(group + "changeUserGroupCard", api::groupCard);
        server.on(group + "getUserGroupCardByUserIdAndGroupId", api::readGroupCard);
        server.on(group + "updateGroupOwner", api::transferOwner);
        server.on(group + "searchGroupByName", api::searchGroups);
        server.on(group + "uploadGroupHeaderImageV2", api::groupAvatar);
        server.on(BackendServer.API + "groupActivity/thumbsUpGroupActivity", api::likeActivity);
        server.on(BackendServer.API + "iOSPush/sendVoipPushForIOS", api::wakeup);
        server.on(BackendServer.API + "aliPush/push", api::push);
    }

    private final BackendServer server;

    ChatApi(BackendServer server) {
        this.server = server;
    }

    // ---- friends

    /** The user's friends with their remarks. */
    Object friends(BackendServer.Request request) {
        JsonObject me = user(request.need("tUserId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("friends")) {
            JsonObject link = element.getAsJsonObject();
            if (id(me).equals(string(link, "userId"))) {
                JsonObject friend = server.find("users", "tUserId", string(link, "friendId"));
                if (friend != null) {
                    JsonObject item = userView(friend);
                    item.addProperty("friendRemarks", string(link, "remark"));
                    item.addProperty("relationship", "2");
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** type "1" adds the friend both ways, "2" deletes both ways, "3" sets the user's remark. */
    Object changeFriend(BackendServer.Request request) {
        JsonObject me = user(request.need("tUserId"));
        JsonObject friend = user(request.need("friendTUserId"));
        String type = request.need("type");
        if (id(me).equals(id(friend))) {
            throw new BackendServer.Failure("不能对自己操作");
        }
        switch (type) {
            case "1":
                link(id(me), id(friend));
                link(id(friend), id(me));
                return null;
            case "2":
                unlink(id(me), id(friend));
                unlink(id(friend), id(me));
                return null;
            case "3":
                JsonObject link = findLink(id(me), id(friend));
                if (link == null) {
                    throw new BackendServer.Failure("对方不是你的好友");
                }
                link.addProperty("remark", request.param("friendRemarks"));
                return null;
            default:
                throw new BackendServer.Failure("未知的操作类型: " + type);
        }
    }

    private JsonObject findLink(String userId, String friendId) {
        for (JsonElement element : server.list("friends")) {
            JsonObject link = element.getAsJsonObject();
            if (userId.equals(string(link, "userId")) && friendId.equals(string(link, "friendId"))) {
                return link;
            }
        }
        return null;
    }

    private void link(String userId, String friendId) {
        if (findLink(userId, friendId) == null) {
            JsonObject link = new JsonObject();
            link.addProperty("userId", userId);
            link.addProperty("friendId", friendId);
            server.list("friends").add(link);
        }
    }

    private void unlink(String userId, String friendId) {
        JsonObject link = findLink(userId, friendId);
        if (link != null) {
            server.list("friends").remove(link);
        }
    }

    /** Go-home notice from the friend to me (isFocus "1" on, "0" off). */
    Object focus(BackendServer.Request request) {
        return setFlag(request, "isFocus");
    }

    /** Go-home notice from me to the friend (isNotice "1" on, "0" off). */
    Object notice(BackendServer.Request request) {
        return setFlag(request, "isNotice");
    }

    private Object setFlag(BackendServer.Request request, String flag) {
        JsonObject me = user(request.need("tUserId"));
        JsonObject friend = user(request.need("familyId"));
        JsonObject link = findLink(id(me), id(friend));
        if (link == null) {
            throw new BackendServer.Failure("对方不是你的好友");
        }
        link.addProperty(flag, request.need(flag));
        return null;
    }

    // ---- neighbours and indoor units

    /** Other users of the community, pageSize at a time after the autoId cursor (a user count). */
    Object neighbors(BackendServer.Request request) {
        JsonObject me = user(request.need("tUserId"));
        String communityId = request.need("communityId");
        int from = parseInt(request.param("autoId"));
        int size = Integer.parseInt(request.need("pageSize"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : server.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (id(user).equals(id(me)) || !inCommunity(user, communityId)) {
                continue;
            }
            index++;
            if (index > from && list.size() < size) {
                JsonObject item = userView(user);
                item.addProperty("autoId", String.valueOf(index));
                list.add(item);
            }
        }
        return list;
    }

    Object peopleCount(BackendServer.Request request) {
        String communityId = request.need("communityId");
        int people = 0;
        for (JsonElement element : server.list("users")) {
            if (inCommunity(element.getAsJsonObject(), communityId)) {
                people++;
            }
        }
        int active = 0;
        for (JsonElement element : server.list("topics")) {
            if (communityId.equals(string(element.getAsJsonObject(), "communityId"))) {
                active++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("peopleNum", String.valueOf(people));
        data.addProperty("activityPeopleNum", String.valueOf(active));
        return data;
    }

    /** The indoor units of the buildings where the user owns a room; each is a chat account. */
    Object indoors(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (!id(me).equals(string(room, "ownerUserId"))) {
                continue;
            }
            for (JsonElement machine : server.list("indoorMachines")) {
                JsonObject indoor = machine.getAsJsonObject();
                if (string(room, "buildingId").equals(string(indoor, "buildingId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("indoorId", string(indoor, "no"));
                    item.addProperty("indoorNO", string(indoor, "no"));
                    item.addProperty("easeId", "indoor" + string(indoor, "no"));
                    item.addProperty("name", string(room, "name") + "室内机");
                    item.addProperty("photo", "");
                    item.addProperty("videoCamera", "1");
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * The property staff of each community the user lives in: its manager (adminUserName,
     * adminUserPhone), a chat account "sysuser" + its user id.
     */
    Object estateStaff(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        JsonArray list = new JsonArray();
        if (!me.has("communityIds")) {
            return list;
        }
        for (JsonElement id : me.getAsJsonArray("communityIds")) {
            JsonObject community = server.find("communities", "id", id.getAsString());
            if (community == null || string(community, "adminUserName") == null) {
                continue;
            }
            JsonObject staff = new JsonObject();
            staff.addProperty("communityId", string(community, "id"));
            staff.addProperty("communityName", string(community, "name"));
            staff.addProperty("tUserId", "staff_" + string(community, "id"));
            staff.addProperty("tEaseMobID", "sysuserstaff_" + string(community, "id"));
            staff.addProperty("name", string(community, "adminUserName"));
            staff.addProperty("phone", string(community, "adminUserPhone"));
            staff.addProperty("photoUrl", "");
            JsonArray users = new JsonArray();
            users.add(staff);
            JsonObject item = new JsonObject();
            item.add("userList", users);
            list.add(item);
        }
        return list;
    }

    // ---- groups

    /**
     * The user's joined groups, dataNumber at a time, in the order they were added; each row's mark
     * is its group's key in that order, and a page keyed by mark lists the groups after that row.
     */
    Object myGroups(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        int after = parseInt(request.param("mark"));
        int count = parseInt(request.need("dataNumber"));
        JsonArray list = new JsonArray();
        int last = 0;
        for (JsonElement element : server.list("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (!group.has("mark")) {
                group.addProperty("mark", last + 1);
            }
            last = group.get("mark").getAsInt();
            if (isMember(group, id(me)) && last > after && list.size() < count) {
                JsonObject item = new JsonObject();
                item.addProperty("groupId", string(group, "groupId"));
                item.addProperty("name", string(group, "groupName"));
                item.addProperty("photoUrl", string(group, "groupImgUrl"));
                item.addProperty("userNumber", String.valueOf(group.getAsJsonArray("memberIds").size()));
                item.addProperty("mark", last);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * opreationType "1" creates the group (the chat server's group id, name, introduce), "2" joins,
     * "3" dissolves (owner only), "4" quits or, with the owner as userId and a member in
     * groupName, removes that member.
     */
    Object groupOperation(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        String groupId = request.need("groupId");
        String type = request.need("opreationType");
        if ("1".equals(type)) {
            String name = request.need("groupName");
            if (server.find("groups", "groupId", groupId) != null) {
                throw new BackendServer.Failure("群已存在");
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupId", groupId);
            group.addProperty("groupName", name);
            group.addProperty("groupImgUrl", "");
            group.addProperty("introduce", request.param("introduce"));
            group.addProperty("label", "");
            group.addProperty("ownerUserId", id(me));
            group.addProperty("ownerEaseMobId", string(me, "tEaseMobID"));
            group.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            JsonArray members = new JsonArray();
            members.add(id(me));
            group.add("memberIds", members);
            server.list("groups").add(group);
            return null;
        }
        JsonObject group = group(groupId);
        JsonArray members = group.getAsJsonArray("memberIds");
        switch (type) {
            case "2":
                if (!isMember(group, id(me))) {
                    members.add(id(me));
                }
                return null;
            case "3":
                requireOwner(group, me);
                server.list("groups").remove(group);
                return null;
            case "4":
                String target = id(me);
                if (id(me).equals(string(group, "ownerUserId")) && request.param("groupName") != null
                        && !request.param("groupName").isEmpty()) {
                    target = id(user(request.param("groupName")));
                }
                if (target.equals(string(group, "ownerUserId"))) {
                    throw new BackendServer.Failure("群主不能退出，请先转让或解散群");
                }
                if (!removeMember(members, target)) {
                    throw new BackendServer.Failure("不是群成员");
                }
                return null;
            default:
                throw new BackendServer.Failure("未知的操作类型: " + type);
        }
    }

    /** The members; userType 1 is the owner, 0 a member. */
    Object members(BackendServer.Request request) {
        JsonObject group = group(request.need("groupId"));
        JsonArray list = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            JsonObject user = server.find("users", "tUserId", id.getAsString());
            if (user == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("userid", id(user));
            item.addProperty("EaseMobId", string(user, "tEaseMobID"));
            String card = groupCard(group, id(user));
            item.addProperty("name", card != null ? card : displayName(user));
            item.addProperty("photoUrl", string(user, "photoUrl"));
            item.addProperty("userType", id(user).equals(string(group, "ownerUserId")) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    Object groupInfo(BackendServer.Request request) {
        JsonObject group = group(request.need("groupId"));
        String userId = request.param("userId");
        JsonObject me = userId == null ? null : findUser(userId);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"groupId", "groupName", "groupImgUrl", "introduce", "label", "ownerUserId", "ownerEaseMobId", "createDate"}) {
            data.addProperty(field, string(group, field));
        }
        JsonArray members = group.getAsJsonArray("memberIds");
        data.addProperty("friendNumber", members.size());
        data.addProperty("isJoined", me != null && isMember(group, id(me)) ? "1" : "0");
        data.addProperty("nickName", me == null ? null : groupCard(group, id(me)));
        JsonArray tuser = new JsonArray();
        for (JsonElement id : members) {
            JsonObject user = server.find("users", "tUserId", id.getAsString());
            if (user != null) {
                JsonObject item = new JsonObject();
                item.addProperty("userId", id(user));
                item.addProperty("EaseMobId", string(user, "tEaseMobID"));
                item.addProperty("Name", string(user, "name"));
                item.addProperty("NickName", string(user, "nickName"));
                item.addProperty("PhotoUrl", string(user, "photoUrl"));
                item.addProperty("type", id(user).equals(string(group, "ownerUserId")) ? "1" : "0");
                tuser.add(item);
            }
        }
        data.add("tuser", tuser);
        return data;
    }

    /** Owner only; the name may not be empty. */
    Object rename(BackendServer.Request request) {
        JsonObject group = group(request.need("groupId"));
        requireOwner(group, user(request.need("userId")));
        group.addProperty("groupName", request.need("groupName"));
        return null;
    }

    /** The member's own name card in the group. */
    Object groupCard(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        JsonObject group = group(request.need("groupId"));
        if (!isMember(group, id(me))) {
            throw new BackendServer.Failure("不是群成员");
        }
        JsonObject cards = group.has("cards") ? group.getAsJsonObject("cards") : new JsonObject();
        cards.addProperty(id(me), request.need("groupCard"));
        group.add("cards", cards);
        return null;
    }

    Object readGroupCard(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        JsonObject group = group(request.need("groupId"));
        JsonObject data = new JsonObject();
        String card = groupCard(group, id(me));
        data.addProperty("groupCard", card);
        data.addProperty("nickName", card);
        return data;
    }

    /**
     * Tells the chat server of the group's new owner, as the app tells only the back end of a
     * transfer: the chat stand-in, when it runs in this JVM (the back end compiles without it).
     */
    private static void chatServerOwner(String groupId, String easeId) {
        try {
            Class.forName("com.hyphenate.chat.EMGroupManager")
                    .getMethod("changeOwnerOnServer", String.class, String.class).invoke(null, groupId, easeId);
        } catch (ClassNotFoundException e) {
            // the back end runs on its own: no chat server in this JVM
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the member (userId) the group's owner, on the chat server too. */
    Object transferOwner(BackendServer.Request request) {
        JsonObject member = user(request.need("userId"));
        JsonObject group = group(request.need("groupId"));
        if (!isMember(group, id(member))) {
            throw new BackendServer.Failure("不是群成员");
        }
        group.addProperty("ownerUserId", id(member));
        group.addProperty("ownerEaseMobId", string(member, "tEaseMobID"));
        chatServerOwner(string(group, "groupId"), string(member, "tEaseMobID"));
        return null;
    }

    /** Groups whose name contains the text, with whether the user has joined. */
    Object searchGroups(BackendServer.Request request) {
        JsonObject me = user(request.need("userId"));
        String name = request.need("name");
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (string(group, "groupName").contains(name) || string(group, "groupId").equals(name)) {
                JsonObject item = new JsonObject();
                item.addProperty("groupId", string(group, "groupId"));
                item.addProperty("groupName", string(group, "groupName"));
                item.addProperty("Label", string(group, "label"));
                item.addProperty("PhotoUrl", string(group, "groupImgUrl"));
                item.addProperty("Introduce", string(group, "introduce"));
                item.addProperty("isJoined", isMember(group, id(me)) ? "1" : "0");
                list.add(item);
            }
        }
        return list;
    }

    /** Stores the uploaded picture's address as the group's avatar (owner only). */
    Object groupAvatar(BackendServer.Request request) {
        JsonObject group = group(request.need("groupId"));
        requireOwner(group, user(request.need("userId")));
        String url = request.need("photo");
        group.addProperty("groupImgUrl", url);
        return url;
    }

    /** One like per user and activity. */
    Object likeActivity(BackendServer.Request request) {
        String activityId = request.need("groupActivityId");
        JsonObject me = user(request.need("userId"));
        JsonObject activity = server.find("activities", "id", activityId);
        if (activity == null) {
            throw new BackendServer.Failure("活动不存在");
        }
        JsonArray likes = activity.has("likes") ? activity.getAsJsonArray("likes") : new JsonArray();
        for (JsonElement like : likes) {
            if (like.getAsString().equals(id(me))) {
                throw new BackendServer.Failure("已经点过赞了");
            }
        }
        likes.add(id(me));
        activity.add("likes", likes);
        return likes.size();
    }

    /** Records a call wake-up push for the callee. */
    Object wakeup(BackendServer.Request request) {
        JsonObject push = new JsonObject();
        push.addProperty("userId", id(user(request.need("userId"))));
        push.addProperty("callUserId", request.need("callUserId"));
        server.list("wakeupPushes").add(push);
        return null;
    }

    /** Records a notification push (target account, title and body). */
    Object push(BackendServer.Request request) {
        JsonObject push = new JsonObject();
        push.addProperty("targetValue", request.need("targetValue"));
        push.addProperty("title", request.param("title"));
        push.addProperty("body", request.param("body"));
        server.list("pushes").add(push);
        return null;
    }

    // ---- helpers

    private JsonObject findUser(String name) {
        JsonObject user = server.find("users", "tUserId", name);
        if (user == null) {
            user = server.find("users", "tEaseMobID", name);
        }
        if (user == null && name.startsWith("user")) {
            user = server.find("users", "tUserId", name.substring(4));
        }
        if (user == null) {
            user = server.find("users", "phone", name);
        }
        return user;
    }

    private JsonObject user(String name) {
        JsonObject user = findUser(name);
        if (user == null) {
            throw new BackendServer.Failure("找不到这个人!");
        }
        return user;
    }

    private JsonObject group(String groupId) {
        JsonObject group = server.find("groups", "groupId", groupId);
        if (group == null) {
            throw new BackendServer.Failure("群不存在");
        }
        return group;
    }

    private void requireOwner(JsonObject group, JsonObject user) {
        if (!id(user).equals(string(group, "ownerUserId"))) {
            throw new BackendServer.Failure("只有群主可以操作");
        }
    }

    private static boolean isMember(JsonObject group, String userId) {
        for (JsonElement id : group.getAsJsonArray("memberIds")) {
            if (id.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeMember(JsonArray members, String userId) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsString().equals(userId)) {
                members.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String groupCard(JsonObject group, String userId) {
        if (group.has("cards") && group.getAsJsonObject("cards").has(userId)) {
            return group.getAsJsonObject("cards").get(userId).getAsString();
        }
        return null;
    }

    private static boolean inCommunity(JsonObject user, String communityId) {
        if (!user.has("communityIds")) {
            return false;
        }
        for (JsonElement id : user.getAsJsonArray("communityIds")) {
            if (id.getAsString().equals(communityId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject userView(JsonObject user) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"tUserId", "tEaseMobID", "name", "nickName", "sex", "phone", "photoUrl", "age", "sign"}) {
            if (user.has(field)) {
                item.addProperty(field, string(user, field));
            }
        }
        return item;
    }

    private static String displayName(JsonObject user) {
        String nickName = string(user, "nickName");
        return nickName == null || nickName.isEmpty() ? string(user, "name") : nickName;
    }

    private static String id(JsonObject user) {
        return string(user, "tUserId");
    }

    private static String string(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : null;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
