/*
 * Stand-in for the back end's endpoints behind the neighbour tab: the topic boards and topics
 * (list, publish with photos, like, comment, delete), the activity labels, the community and
 * neighbour activities, and the recommended interest groups, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NeighborApi {

    static void register(BackendServer server) {
        NeighborApi api = new NeighborApi(server);
        String bbs = BackendServer.API + "bbsPost/";
        server.on(bbs + "getPostBoard", api::boards);
        server.on(bbs + "getCommunityBBSList", api::topics);
        server.on(bbs + "addCommunityBBS", api::publish);
        server.on(bbs + "deletePost", api::delete);
        server.on(bbs + "zanPost", api::like);
        server.on(bbs + "postCommentPost", api::comment);
        server.on("EstateService/bbsPost/topicDetail", api::topicPage);
        String activity = BackendServer.API + "groupActivity/";
        server.on(activity + "getNeighborActionLabel", api::labels);
        server.on(activity + "getCommunityIdActionByCommunityId", api::communityActivities);
        server.on(activity + "getNeighborActionByUserId", api::neighborActivities);
        server.on(BackendServer.API + "tFriendGroup/getRecommendedGroups", api::recommendedGroups);
    }

    /** Activities per page of the two activity lists. */
    static final int ACTIVITY_PAGE = 15;

    private final BackendServer server;

    NeighborApi(BackendServer server) {
        this.server = server;
    }

    /** The topic boards. */
    Object boards(BackendServer.Request request) {
        return server.list("postBoards");
    }

    /**
     * Topics newest first, pageSize at a time below the autoId cursor (0: from the newest). Type
     * "1" lists the user's own topics; otherwise those of the community and board, when given.
     */
    Object topics(BackendServer.Request request) {
        String userId = request.need("userId");
        int pageSize = Integer.parseInt(request.need("pageSize"));
        int cursor = parseInt(request.param("autoId"));
        boolean mine = "1".equals(request.param("type"));
        String communityId = request.param("communityId");
        String boardId = request.param("boardId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("topics")) {
            JsonObject topic = element.getAsJsonObject();
            if (mine ? !userId.equals(string(topic, "userId"))
                    : !matches(communityId, string(topic, "communityId")) || !matches(boardId, string(topic, "boardId"))) {
                continue;
            }
            if (cursor > 0 && topic.get("autoId").getAsInt() >= cursor) {
                continue;
            }
            rows.add(topic);
        }
        rows.sort((a, b) -> b.get("autoId").getAsInt() - a.get("autoId").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject topic : rows.subList(0, Math.min(pageSize, rows.size()))) {
            list.add(topicView(topic, userId));
        }
        return list;
    }

    /** A new topic of the user on a board, with the uploaded photos under "images". */
    Object publish(BackendServer.Request request) {
        JsonObject user = user(request.need("userId"));
        String boardId = request.need("boardId");
        if (server.find("postBoards", "Id", boardId) == null) {
            throw new BackendServer.Failure("板块不存在");
        }
        String content = request.need("content").trim();
        String userId = string(user, "tUserId");
        String today = day(System.currentTimeMillis());
        boolean firstToday = true;
        int autoId = 0;
        for (JsonElement element : server.list("topics")) {
            JsonObject topic = element.getAsJsonObject();
            autoId = Math.max(autoId, topic.get("autoId").getAsInt());
            if (userId.equals(string(topic, "userId")) && today.equals(day(topic.get("createTime").getAsLong()))) {
                firstToday = false;
            }
        }
        autoId++;
        JsonObject topic = new JsonObject();
        topic.addProperty("newsId", "t" + autoId);
        topic.addProperty("autoId", autoId);
        topic.addProperty("userId", userId);
        topic.addProperty("boardId", boardId);
        topic.addProperty("communityId", request.param("communityId"));
        topic.addProperty("postName", content.length() > 20 ? content.substring(0, 20) : content);
        topic.addProperty("summary", content);
        topic.addProperty("postType", "0");
        topic.addProperty("createTime", System.currentTimeMillis());
        JsonArray images = new JsonArray();
        String names = request.param("images");
        if (names != null && !names.isEmpty()) {
            for (String url : names.split(",")) {
                images.add(url);
            }
        }
        topic.add("imgeUrlList", images);
        topic.add("likes", new JsonArray());
        topic.add("comments", new JsonArray());
        server.list("topics").add(topic);
        JsonObject result = new JsonObject();
        result.addProperty("actionURl", topicUrl(string(topic, "newsId")));
        result.addProperty("giveIntegration", firstToday ? "1" : "0");
        return result;
    }

    Object delete(BackendServer.Request request) {
        JsonObject topic = topic(request.need("postId"));
        server.list("topics").remove(topic);
        return null;
    }

    /** Likes the topic, or takes the user's like back when there is one. */
    Object like(BackendServer.Request request) {
        JsonObject topic = topic(request.need("postId"));
        String userId = string(user(request.need("userId")), "tUserId");
        JsonArray likes = topic.getAsJsonArray("likes");
        boolean liked = contains(likes, userId);
        if (liked) {
            for (int i = 0; i < likes.size(); i++) {
                if (userId.equals(likes.get(i).getAsString())) {
                    likes.remove(i);
                    break;
                }
            }
        } else {
            likes.add(userId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Info", liked ? "取消点赞成功" : "点赞成功");
        result.addProperty("postZanNumber", String.valueOf(likes.size()));
        return result;
    }

    Object comment(BackendServer.Request request) {
        String content = request.need("content").trim();
        JsonObject user = user(request.need("userId"));
        JsonObject topic = topic(request.need("postId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", string(user, "tUserId"));
        comment.addProperty("content", content);
        comment.addProperty("time", System.currentTimeMillis());
        topic.getAsJsonArray("comments").add(comment);
        JsonObject result = new JsonObject();
        result.addProperty("comment", content);
        result.addProperty("userRealName", displayName(user));
        result.addProperty("giveIntegration", "0");
        return result;
    }

    Object labels(BackendServer.Request request) {
        return server.list("actionLabels");
    }

    /** The activities the community's property holds, of one label when typeId is given. */
    Object communityActivities(BackendServer.Request request) {
        String communityId = request.need("communityId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if ("community".equals(string(activity, "source")) && communityId.equals(string(activity, "communityId"))
                    && matches(request.param("typeId"), string(activity, "labelId"))) {
                rows.add(activity);
            }
        }
        return activityPage(rows, request.need("pageNo"));
    }

    /** The activities neighbours started in the user's communities, of one label when given. */
    Object neighborActivities(BackendServer.Request request) {
        JsonArray communities = user(request.need("tuserId")).getAsJsonArray("communityIds");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if ("neighbor".equals(string(activity, "source")) && contains(communities, string(activity, "communityId"))
                    && matches(request.param("typeId"), string(activity, "labelId"))) {
                rows.add(activity);
            }
        }
        return activityPage(rows, request.need("pageNo"));
    }

    /**
     * Groups by recommendation time, newest first, dataNumber at a time; with a date, those
     * recommended before it. Each tells whether the user is a member.
     */
    Object recommendedGroups(BackendServer.Request request) {
        String userId = request.need("userId");
        int count = Integer.parseInt(request.need("dataNumber"));
        String before = request.param("date");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (before == null || before.isEmpty() || string(group, "recommendedTime").compareTo(before) < 0) {
                rows.add(group);
            }
        }
        rows.sort((a, b) -> string(b, "recommendedTime").compareTo(string(a, "recommendedTime")));
        JsonArray list = new JsonArray();
        for (JsonObject group : rows.subList(0, Math.min(count, rows.size()))) {
            JsonArray members = group.getAsJsonArray("memberIds");
            JsonObject item = new JsonObject();
            for (String key : new String[]{"groupId", "groupName", "groupImgUrl", "introduce", "label",
                    "ownerUserId", "ownerEaseMobId", "createDate", "recommendedTime"}) {
                item.addProperty(key, string(group, key));
            }
            item.addProperty("friendNumber", members.size());
            item.addProperty("isJoined", contains(members, userId) ? "1" : "0");
            JsonArray owners = new JsonArray();
            JsonObject owner = server.find("users", "tUserId", string(group, "ownerUserId"));
            if (owner != null) {
                JsonObject tuser = new JsonObject();
                tuser.addProperty("userId", string(owner, "tUserId"));
                tuser.addProperty("PhotoUrl", string(owner, "photoUrl"));
                tuser.addProperty("type", "1");
                owners.add(tuser);
            }
            item.add("tuser", owners);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("countGroup", rows.size());
        result.add("friendGroups", list);
        return result;
    }

    /** The topic's detail page, titled as the app keeps its share menu for: its name, text, photos and comments. */
    Object topicPage(BackendServer.Request request) {
        JsonObject topic = topic(request.need("newsId"));
        JsonObject author = server.find("users", "tUserId", string(topic, "userId"));
        StringBuilder body = new StringBuilder("<h4>").append(escape(string(topic, "postName"))).append("</h4><p>")
                .append(author == null ? "" : escape(displayName(author)))
                .append(" ").append(time(topic.get("createTime").getAsLong())).append("</p><p>")
                .append(escape(string(topic, "summary"))).append("</p>");
        for (JsonElement image : topic.getAsJsonArray("imgeUrlList")) {
            body.append("<img src='").append(escape(image.getAsString())).append("' width='100%'>");
        }
        for (JsonElement element : topic.getAsJsonArray("comments")) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject user = server.find("users", "tUserId", string(comment, "userId"));
            body.append("<p>").append(user == null ? "" : escape(displayName(user))).append(": ")
                    .append(escape(string(comment, "content"))).append("</p>");
        }
        return WebPages.page("帖子详情", body.toString(), "");
    }

    /** A topic as the list shows it to viewerId: author, like state, counts, three comments. */
    private JsonObject topicView(JsonObject topic, String viewerId) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"newsId", "postName", "summary", "postType"}) {
            item.addProperty(key, string(topic, key));
        }
        item.addProperty("actionURl", topicUrl(string(topic, "newsId")));
        item.addProperty("autoId", topic.get("autoId").getAsInt());
        item.addProperty("createTime", topic.get("createTime").getAsLong());
        item.addProperty("postTime", time(topic.get("createTime").getAsLong()));
        item.add("imgeUrlList", topic.getAsJsonArray("imgeUrlList"));
        JsonArray likes = topic.getAsJsonArray("likes");
        item.addProperty("praiseNumber", likes.size());
        item.addProperty("isPostZan", contains(likes, viewerId));
        JsonArray comments = topic.getAsJsonArray("comments");
        item.addProperty("commentNumber", comments.size());
        JsonArray previews = new JsonArray();
        for (int i = 0; i < Math.min(3, comments.size()); i++) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            JsonObject author = server.find("users", "tUserId", string(comment, "userId"));
            JsonObject preview = new JsonObject();
            preview.addProperty("postCommentContent", string(comment, "content"));
            preview.addProperty("postCommentTime", time(comment.get("time").getAsLong()));
            preview.addProperty("postCommentUserName", author == null ? "" : displayName(author));
            previews.add(preview);
        }
        item.add("postCommentVos", previews);
        JsonObject author = server.find("users", "tUserId", string(topic, "userId"));
        if (author != null) {
            JsonObject user = new JsonObject();
            for (String key : new String[]{"tUserId", "tEaseMobID", "name", "nickName", "photoUrl"}) {
                user.addProperty(key, string(author, key));
            }
            item.add("user", user);
        }
        return item;
    }

    /** Page pageNo (from 1) of the activities, as the activity lists show them. */
    private static JsonArray activityPage(List<JsonObject> rows, String pageNo) {
        int from = (Math.max(1, Integer.parseInt(pageNo)) - 1) * ACTIVITY_PAGE;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + ACTIVITY_PAGE); i++) {
            JsonObject activity = rows.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "address", "stratetime", "sun", "url"}) {
                item.addProperty(key, string(activity, key));
            }
            item.addProperty("detailUrl", baseUrl() + "EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html?id="
                    + string(activity, "id"));
            list.add(item);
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

    private JsonObject topic(String newsId) {
        JsonObject topic = server.find("topics", "newsId", newsId);
        if (topic == null) {
            throw new BackendServer.Failure("帖子不存在或已删除");
        }
        return topic;
    }

    private static String displayName(JsonObject user) {
        String nickName = string(user, "nickName");
        return nickName != null && !nickName.isEmpty() ? nickName : string(user, "name");
    }

    static String topicUrl(String newsId) {
        return baseUrl() + "EstateService/bbsPost/topicDetail?newsId=" + newsId;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static String baseUrl() {
        return BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/");
    }

    /** A filter that is not given lets every value through. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static int parseInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
