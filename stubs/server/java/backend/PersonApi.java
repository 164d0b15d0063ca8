/*
 * Stand-in for the back end's endpoints behind the "Me" tab and the settings: register, reset
 * and change the password, edit the profile (details, sign, birthday, photo), the personal QR
 * code, favourite shops, follows and fans, recommended users, my activities, customer service
 * accounts, feedback, the go-home notice and the guide videos, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PersonApi {

    static void register(BackendServer server) {
        PersonApi api = new PersonApi(server);
        String user = BackendServer.API + "tUser/";
        server.on(user + "register", api::register);
        server.on(user + "updateTUserPasswordByPhone", api::resetPassword);
        server.on(user + "updateTUserPasswordByOldPassword", api::changePassword);
        server.on(user + "updateTUser", api::updateDetail);
        server.on(user + "updateUserSign", api::updateSign);
        server.on(user + "updateUserBirthday", api::updateBirthday);
        server.on(user + "updateTUserPhotoV2", api::updatePhoto);
        server.on(user + "getMyFansList", api::fans);
        server.on(user + "getMyFollowList", api::followed);
        server.on(user + "GetRecommendationsOfTuser", api::recommended);
        server.on(user + "updateFollowByUserId", api::changeFollow);
        server.on(user + "getCustomerServicesByType", api::customerServices);
        server.on(user + "shouldNoticeMyFamilyWhenIGoHome", api::goHomeNotice);
        server.on(BackendServer.API + "twoDimensionCode/setTwoDimensionCodekey", api::qrCode);
        server.on(BackendServer.API + "shop/getMyCollectList", api::collects);
        server.on(BackendServer.API + "shop/postCollectionShop", api::collectShop);
        server.on(BackendServer.API + "groupActivity/getMyActivesList", api::myActivities);
        server.on(BackendServer.API + "feedback/feedbackInformationV2", api::feedback);
        server.on(BackendServer.API + "help/getGuideVideo", api::guideVideos);
    }

    private final BackendServer server;

    PersonApi(BackendServer server) {
        this.server = server;
    }

    /** A new user with the phone and password digest; the phone must be free. */
    Object register(BackendServer.Request request) {
        String phone = request.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("手机号格式不正确");
        }
        if (server.find("users", "phone", phone) != null) {
            throw new BackendServer.Failure("该手机号已注册");
        }
        String id = "u" + nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("tUserId", id);
        user.addProperty("phone", phone);
        user.addProperty("password", request.need("password"));
        user.addProperty("name", "");
        user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("sex", "");
        user.addProperty("tEaseMobID", "ease_" + id);
        user.addProperty("photoUrl", "");
        user.addProperty("owner", "0");
        user.addProperty("hasCommunity", "0");
        user.add("communityIds", new JsonArray());
        String recommender = request.param("recommendPhone");
        if (recommender != null && !recommender.isEmpty()) {
            user.addProperty("recommendPhone", recommender);
        }
        server.list("users").add(user);
        return null;
    }

    /** Sets a new password when the code is the latest SMS code sent to that phone. */
    Object resetPassword(BackendServer.Request request) {
        String phone = request.need("phone");
        JsonObject user = server.find("users", "phone", phone);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        JsonObject sms = server.find("smsCodes", "phone", phone);
        if (sms == null || !string(sms, "code").equals(request.param("identityCard"))) {
            throw new BackendServer.Failure("验证码不正确");
        }
        server.list("smsCodes").remove(sms);
        user.addProperty("password", request.need("newPassword"));
        return null;
    }

    Object changePassword(BackendServer.Request request) {
        JsonObject user = user(request.need("tUserId"));
        if (!string(user, "password").equals(request.need("oldPassword"))) {
            throw new BackendServer.Failure("旧密码不正确");
        }
        user.addProperty("password", request.need("newPassword"));
        return null;
    }

    /** Changes the fields sent; a new phone must not belong to another user. */
    Object updateDetail(BackendServer.Request request) {
        JsonObject user = user(request.need("tUserId"));
        String phone = request.param("phone");
        if (phone != null) {
            JsonObject other = server.find("users", "phone", phone);
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.Failure("手机号格式不正确");
            }
            if (other != null && other != user) {
                throw new BackendServer.Failure("该手机号已被使用");
            }
        }
        for (String field : new String[]{"name", "nickName", "sex", "identityCard", "phone"}) {
            String value = request.param(field);
            if (value != null) {
                user.addProperty(field, value);
            }
        }
        JsonObject event = new JsonObject();
        event.addProperty("name", string(user, "name"));
        event.addProperty("nickname", string(user, "nickName"));
        event.addProperty("sex", string(user, "sex"));
        event.addProperty("identityCard", string(user, "identityCard"));
        event.addProperty("phone", string(user, "phone"));
        return event;
    }

    Object updateSign(BackendServer.Request request) {
        user(request.need("tUserId")).addProperty("sign", request.need("sign"));
        return null;
    }

    Object updateBirthday(BackendServer.Request request) {
        String birthday = request.need("birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new BackendServer.Failure("日期格式不正确");
        }
        user(request.need("userId")).addProperty("birthDay", birthday);
        return null;
    }

    /** The uploaded photo's address becomes the user's photo address. */
    Object updatePhoto(BackendServer.Request request) {
        JsonObject user = user(request.need("tUserId"));
        String url = request.need("photo");
        user.addProperty("photoUrl", url);
        return url;
    }

    /** Keeps the code content and returns the key the QR image carries. */
    Object qrCode(BackendServer.Request request) {
        String content = request.need("keyid");
        JsonObject code = new JsonObject();
        code.addProperty("key", "QR" + nextId("qrCodes"));
        code.addProperty("content", content);
        code.addProperty("type", request.param("type"));
        server.list("qrCodes").add(code);
        return code.get("key").getAsString();
    }

    /** The user's favourite shops, newest first, pageSize at a time after autoId. */
    Object collects(BackendServer.Request request) {
        String userId = request.need("userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : server.list("collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (userId.equals(string(collect, "userId"))) {
                JsonObject item = collect.deepCopy();
                item.remove("userId");
                mine.add(0, item);
            }
        }
        return page(mine, request);
    }

    /** isCommon "1" drops the shop from the favourites, anything else adds it. */
    Object collectShop(BackendServer.Request request) {
        String userId = user(request.need("tuserId")).get("tUserId").getAsString();
        String shopId = request.need("shopId");
        JsonObject existing = null;
        for (JsonElement element : server.list("collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (userId.equals(string(collect, "userId")) && shopId.equals(string(collect, "shopId"))) {
                existing = collect;
            }
        }
        if ("1".equals(request.param("isCommon"))) {
            if (existing == null) {
                throw new BackendServer.Failure("未收藏该商铺");
            }
            server.list("collects").remove(existing);
        } else if (existing == null) {
            JsonObject shop = server.find("shops", "shopId", shopId);
            if (shop == null) {
                throw new BackendServer.Failure("商铺不存在");
            }
            JsonObject collect = shop.deepCopy();
            collect.addProperty("userId", userId);
            collect.addProperty("autoId", nextId("collects"));
            server.list("collects").add(collect);
        }
        return null;
    }

    /** The users who follow userId, newest first. */
    Object fans(BackendServer.Request request) {
        String userId = user(request.need("userId")).get("tUserId").getAsString();
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : server.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (userId.equals(string(follow, "followUserId"))) {
                users.add(0, userView(string(follow, "userId"), userId, string(follow, "autoId")));
            }
        }
        return page(users, request);
    }

    /** The users userId follows, newest first. */
    Object followed(BackendServer.Request request) {
        String userId = user(request.need("userId")).get("tUserId").getAsString();
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : server.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (userId.equals(string(follow, "userId"))) {
                users.add(0, userView(string(follow, "followUserId"), userId, string(follow, "autoId")));
            }
        }
        return page(users, request);
    }

    /** Users that userId does not follow yet, most followed first. */
    Object recommended(BackendServer.Request request) {
        String userId = user(request.need("userId")).get("tUserId").getAsString();
        List<JsonObject> users = new ArrayList<>();
        int position = 0;
        for (JsonElement element : server.list("users")) {
            String other = string(element.getAsJsonObject(), "tUserId");
            if (!other.equals(userId) && follow(userId, other) == null) {
                users.add(userView(other, userId, String.valueOf(++position)));
            }
        }
        users.sort((a, b) -> b.get("fansCount").getAsInt() - a.get("fansCount").getAsInt());
        for (int i = 0; i < users.size(); i++) {
            users.get(i).addProperty("autoId", String.valueOf(users.size() - i));
        }
        return page(users, request);
    }

    /** state "0": mUserId follows userId; "1": stops following. */
    Object changeFollow(BackendServer.Request request) {
        String userId = user(request.need("mUserId")).get("tUserId").getAsString();
        String other = user(request.need("userId")).get("tUserId").getAsString();
        if (userId.equals(other)) {
            throw new BackendServer.Failure("不能关注自己");
        }
        JsonObject follow = follow(userId, other);
        if ("1".equals(request.need("state"))) {
            if (follow == null) {
                throw new BackendServer.Failure("您未关注该用户");
            }
            server.list("follows").remove(follow);
        } else if (follow == null) {
            follow = new JsonObject();
            follow.addProperty("userId", userId);
            follow.addProperty("followUserId", other);
            follow.addProperty("autoId", nextId("follows"));
            server.list("follows").add(follow);
        }
        return null;
    }

    /** type "1": the activities the user created; otherwise those the user joined. */
    Object myActivities(BackendServer.Request request) {
        String userId = user(request.need("userId")).get("tUserId").getAsString();
        boolean created = "1".equals(request.param("type"));
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("activities")) {
            JsonObject activity = element.getAsJsonObject();
            boolean mine = created ? userId.equals(string(activity, "creatorId"))
                    : contains(activity.getAsJsonArray("memberIds"), userId);
            if (mine) {
                JsonObject item = activity.deepCopy();
                item.remove("creatorId");
                item.remove("memberIds");
                list.add(item);
            }
        }
        return list;
    }

    Object customerServices(BackendServer.Request request) {
        String type = request.need("type");
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("customerServices")) {
            JsonObject service = element.getAsJsonObject();
            if (type.equals(string(service, "type"))) {
                JsonObject item = service.deepCopy();
                item.remove("type");
                list.add(item);
            }
        }
        return list;
    }

    /** Keeps the feedback with the names of its photos. */
    Object feedback(BackendServer.Request request) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("message", request.need("message"));
        for (String field : new String[]{"userId", "userName", "userPhone", "platform", "photos"}) {
            feedback.addProperty(field, request.param(field));
        }
        server.list("feedbacks").add(feedback);
        return null;
    }

    Object goHomeNotice(BackendServer.Request request) {
        String notice = request.need("homeNotice");
        if (!notice.equals("0") && !notice.equals("1")) {
            throw new BackendServer.Failure("参数错误: homeNotice");
        }
        user(request.need("tUserId")).addProperty("homeNotice", notice);
        return null;
    }

    Object guideVideos(BackendServer.Request request) {
        String platform = request.need("platform");
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("guideVideos")) {
            JsonObject video = element.getAsJsonObject();
            if (platform.equals(string(video, "platform"))) {
                JsonObject item = video.deepCopy();
                item.remove("platform");
                list.add(item);
            }
        }
        return list;
    }

    private JsonObject user(String userId) {
        JsonObject user = server.find("users", "tUserId", userId);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return user;
    }

    private JsonObject follow(String userId, String followUserId) {
        for (JsonElement element : server.list("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (userId.equals(string(follow, "userId")) && followUserId.equals(string(follow, "followUserId"))) {
                return follow;
            }
        }
        return null;
    }

    /** A user as a list row: profile, fan count, whether viewer follows them, and the row's cursor. */
    private JsonObject userView(String userId, String viewerId, String autoId) {
        JsonObject user = user(userId);
        JsonObject view = new JsonObject();
        for (String field : new String[]{"tUserId", "tEaseMobID", "name", "nickName", "sign", "photoUrl", "sex", "age", "phone"}) {
            if (user.has(field)) {
                view.add(field, user.get(field));
            }
        }
        int fans = 0;
        for (JsonElement element : server.list("follows")) {
            if (userId.equals(string(element.getAsJsonObject(), "followUserId"))) {
                fans++;
            }
        }
        view.addProperty("fansCount", fans);
        view.addProperty("follow", follow(viewerId, userId) != null ? "1" : "0");
        view.addProperty("autoId", autoId);
        return view;
    }

    /** pageSize rows after the row whose autoId is given ("0" or empty: from the first). */
    private static JsonArray page(List<JsonObject> rows, BackendServer.Request request) {
        int size = Integer.parseInt(request.need("pageSize"));
        String after = request.param("autoId");
        int start = 0;
        if (after != null && !after.isEmpty() && !after.equals("0")) {
            for (int i = 0; i < rows.size(); i++) {
                if (after.equals(string(rows.get(i), "autoId"))) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < rows.size() && page.size() < size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** One more than the largest number in the ids or autoIds of that list. */
    private String nextId(String list) {
        int max = 0;
        for (JsonElement element : server.list(list)) {
            JsonObject item = element.getAsJsonObject();
            for (String field : new String[]{"autoId", "tUserId", "key"}) {
                String digits = string(item, field).replaceAll("\\D", "");
                if (!digits.isEmpty()) {
                    max = Math.max(max, Integer.parseInt(digits));
                }
            }
        }
        return String.valueOf(max + 1);
    }

    private static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (value.equals(element.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
