/*
 * Stand-in for the back end's property and life-payment endpoints: repair types and repair
 * requests, complaints (both posted as multipart forms), the community's fee subjects and the
 * rooms' unpaid bills, bills looked up by account number, the paged announcements, and one user
 * looked up by id for the web pages' social actions, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each handler is bound by register to a path under BackendServer.API (register also registers
 * WebPages) and reads, or appends to, named JSON lists in the shared BackendServer state. A
 * handler returns the response data, or null after storing a repair or complaint, and rejects bad
 * input by throwing BackendServer.Failure. Each new repair or complaint gets an autoId one more
 * than its list's size. The page helper walks a list from its end and keeps items whose autoId is
 * below the one given, so a client pages back by passing the last autoId it got. Announcements
 * page the same way but take autoId from list position and can also go forward. Each bill entry
 * joins the bill with its room, building and account records.
 */
public class PropertyApi {

    static void register(BackendServer server) {
        PropertyApi api = new PropertyApi(server);
        String base = BackendServer.API;
        server.on(base + "YJBrepair/YJBrepairType", api::repairTypes);
        server.on(base + "YJBrepair/YJBrepairItem", api::repairItems);
        server.on(base + "YJBrepair/YJBrepairPage", api::repairPage);
        server.on(base + "YJBrepair/YJBrepairAdd", api::addRepair);
        server.on(base + "YJBcomplaint/YJBcomplaintPage", api::complaintPage);
        server.on(base + "YJBcomplaint/YJBcomplaintAdd", api::addComplaint);
        server.on(base + "estateCostSubject/getEstateCostSubjectListByCommunity", api::feeSubjects);
        server.on(base + "EstateCost/getRoomEstateCostList", api::roomBills);
        server.on(base + "payment/getEstatePayInfoByBuildingIdOrPayId", api::billsByNumber);
        server.on(base + "notice/getPagingAnnouncement2", api::announcements);
        server.on(base + "tUser/getFriendByTUserIdAndFriendTUserId", api::friend);
        WebPages.register(server);
    }

    private final BackendServer server;

    PropertyApi(BackendServer server) {
        this.server = server;
    }

    // ---- repairs

    /** The first level of repair types of a community (id is the community). */
    Object repairTypes(BackendServer.Request request) {
        String communityId = request.need("id");
        JsonArray types = new JsonArray();
        for (JsonElement element : server.list("repairTypes")) {
            JsonObject type = element.getAsJsonObject();
            if (communityId.equals(string(type, "communityId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", string(type, "id"));
                item.addProperty("name", string(type, "name"));
                types.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("repairtypelist", types);
        return data;
    }

    /** The items of one repair type of the community (may be none). */
    Object repairItems(BackendServer.Request request) {
        JsonObject type = repairType(request.need("communityId"), request.need("repairTypeId"));
        JsonArray items = new JsonArray();
        for (JsonElement element : server.list("repairItems")) {
            JsonObject item = element.getAsJsonObject();
            if (string(type, "id").equals(string(item, "typeId"))) {
                JsonObject copy = item.deepCopy();
                copy.remove("typeId");
                copy.addProperty("isNewRecord", false);
                items.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("repairItemList", items);
        return data;
    }

    /** The user's repair requests in a community, newest first, a page after autoId. */
    Object repairPage(BackendServer.Request request) {
        String userId = request.need("userId");
        String communityId = request.need("communityid");
        String state = request.param("repairState");
        JsonArray page = page(server.list("repairs"), request.need("pageSize"), request.param("autoId"), repair ->
                userId.equals(string(repair, "userId")) && communityId.equals(string(repair, "communityId"))
                        && (empty(state) || state.equals(string(repair, "repairState"))));
        JsonArray list = new JsonArray();
        for (JsonElement element : page) {
            JsonObject repair = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"autoId", "id", "title", "repairContent", "createDate", "repairState", "imageURL"}) {
                item.add(field, repair.get(field));
            }
            item.addProperty("repairDetails", WebPages.url("EstateService/a/repair/h5/repairDetail?id=" + string(repair, "id")));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("hiygjrepairlist", list);
        return data;
    }

    /**
     * Stores a repair request. A type is optional (a quick message has none); given, it must be a
     * type of the community, and the item one of its items (or the type itself when it has none).
     */
    Object addRepair(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        String communityId = request.need("communityid");
        String content = request.need("content");
        String phone = request.need("repairUserPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("手机号格式不正确");
        }
        String typeName = "";
        String typeId = request.param("repairTypeid");
        if (!empty(typeId)) {
            JsonObject type = repairType(communityId, typeId);
            typeName = string(type, "name");
            String itemId = request.param("repairItemid");
            if (!empty(itemId) && !itemId.equals(typeId)) {
                JsonObject item = server.find("repairItems", "id", itemId);
                if (item == null || !typeId.equals(string(item, "typeId"))) {
                    throw new BackendServer.Failure("报修项目不存在");
                }
                typeName += "-" + string(item, "name");
            }
        }
        JsonArray repairs = server.list("repairs");
        JsonObject repair = new JsonObject();
        repair.addProperty("autoId", repairs.size() + 1);
        repair.addProperty("id", "rp" + (repairs.size() + 1));
        repair.addProperty("userId", userId);
        repair.addProperty("communityId", communityId);
        repair.addProperty("title", content);
        repair.addProperty("repairContent", typeName);
        repair.addProperty("repairUserName", request.param("repairUserName"));
        repair.addProperty("repairUserPhone", phone);
        repair.addProperty("address", request.param("address"));
        repair.addProperty("appointTimeBegin", request.param("appointTimeBegin"));
        String photos = request.param("photos");
        repair.addProperty("photos", photos);
        repair.addProperty("imageURL", empty(photos) ? "" : photos.split(",")[0]);
        repair.addProperty("repairState", "0");
        repair.addProperty("createDate", now());
        repairs.add(repair);
        return null;
    }

    // ---- complaints

    /** The user's complaints in a community (of one type when typeId is given), newest first. */
    Object complaintPage(BackendServer.Request request) {
        String userId = request.need("userId");
        String communityId = request.need("communityId");
        String typeId = request.param("typeId");
        JsonArray page = page(server.list("complaints"), request.need("pageSize"), request.param("autoId"), complaint ->
                userId.equals(string(complaint, "userId")) && communityId.equals(string(complaint, "communityId"))
                        && (empty(typeId) || typeId.equals(string(complaint, "typeId"))));
        JsonArray list = new JsonArray();
        for (JsonElement element : page) {
            JsonObject complaint = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"autoId", "id", "content", "complaintStatus", "createDateString"}) {
                item.add(field, complaint.get(field));
            }
            JsonArray photos = new JsonArray();
            for (String photo : empty(string(complaint, "photos")) ? new String[0] : string(complaint, "photos").split(",")) {
                photos.add(photo);
            }
            item.add("imglist", photos);
            item.addProperty("details", WebPages.url("EstateService/a/complaint/h5/complaintDetail?id=" + string(complaint, "id")));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("HicomplaintList", list);
        return data;
    }

    /** Stores a complaint; the type, when given, is one of "0" to "4". */
    Object addComplaint(BackendServer.Request request) {
        String userId = request.need("tUserId");
        user(userId);
        String communityId = request.need("communityId");
        String content = request.need("content");
        String typeId = request.param("typeId");
        if (!empty(typeId) && !typeId.matches("[0-4]")) {
            throw new BackendServer.Failure("投诉类型不存在");
        }
        JsonArray complaints = server.list("complaints");
        JsonObject complaint = new JsonObject();
        complaint.addProperty("autoId", complaints.size() + 1);
        complaint.addProperty("id", "cp" + (complaints.size() + 1));
        complaint.addProperty("userId", userId);
        complaint.addProperty("communityId", communityId);
        complaint.addProperty("typeId", typeId == null ? "" : typeId);
        complaint.addProperty("isAnonymous", "1".equals(request.param("isAnonymous")) ? "1" : "0");
        complaint.addProperty("content", content);
        complaint.addProperty("photos", request.param("photos"));
        complaint.addProperty("complaintStatus", "1");
        complaint.addProperty("createDateString", now());
        complaints.add(complaint);
        return null;
    }

    // ---- life payments

    /** The fee subjects of a community. */
    Object feeSubjects(BackendServer.Request request) {
        String communityId = request.need("communityId");
        JsonArray subjects = new JsonArray();
        for (JsonElement element : server.list("estateCostSubjects")) {
            JsonObject subject = element.getAsJsonObject();
            if (communityId.equals(string(subject, "communityId"))) {
                subjects.add(subject.deepCopy());
            }
        }
        return subjects;
    }

    /** The unpaid bills of a room for one fee subject, with the room's account balance. */
    Object roomBills(BackendServer.Request request) {
        String roomId = request.need("roomId");
        if (server.find("rooms", "id", roomId) == null) {
            throw new BackendServer.Failure("房间不存在");
        }
        String subjectId = request.need("estateCostSubjectId");
        JsonArray bills = new JsonArray();
        for (JsonElement element : server.list("estateBills")) {
            JsonObject bill = element.getAsJsonObject();
            if (roomId.equals(string(bill, "roomId")) && subjectId.equals(string(bill, "subjectId"))
                    && !"1".equals(string(bill, "paid"))) {
                bills.add(bill(bill));
            }
        }
        return bills;
    }

    /** The unpaid bills whose account number (costNumber) or room is the parameter. */
    Object billsByNumber(BackendServer.Request request) {
        String number = request.need("parameter");
        JsonArray bills = new JsonArray();
        for (JsonElement element : server.list("estateBills")) {
            JsonObject bill = element.getAsJsonObject();
            if ((number.equals(string(bill, "costNumber")) || number.equals(string(bill, "roomId")))
                    && !"1".equals(string(bill, "paid"))) {
                bills.add(bill(bill));
            }
        }
        return bills;
    }

    private JsonObject bill(JsonObject bill) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"costBillId", "communityId", "companyName", "costNumber", "type", "paytimeStart", "paytimeEnd"}) {
            item.addProperty(field, string(bill, field));
        }
        item.addProperty("restMoney", Float.parseFloat(string(bill, "restMoney")));
        JsonObject room = server.find("rooms", "id", string(bill, "roomId"));
        JsonObject building = server.find("buildings", "id", string(room, "buildingId"));
        item.addProperty("buildingName", string(building, "name") + string(room, "name"));
        JsonObject account = server.find("estateAccounts", "roomId", string(bill, "roomId"));
        item.addProperty("balance", account == null ? 0f : Float.parseFloat(string(account, "balance")));
        return item;
    }

    // ---- announcements

    /**
     * The community's notices, newest first: the first page when autoId is "0", else the notices
     * older than autoId (direction "1") or newer than it (any other direction).
     */
    Object announcements(BackendServer.Request request) {
        user(request.need("tUserId"));
        String communityId = request.need("communityId");
        int pageSize = Integer.parseInt(request.need("pageSize"));
        int from = parse(request.param("autoId"));
        boolean older = from <= 0 || "1".equals(request.param("direction"));
        JsonArray all = server.list("notices");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && list.size() < pageSize; i--) {
            JsonObject notice = all.get(i).getAsJsonObject();
            int autoId = i + 1;
            if (communityId.equals(string(notice, "communityId"))
                    && (from <= 0 || (older ? autoId < from : autoId > from))) {
                JsonObject item = new JsonObject();
                item.addProperty("autoId", String.valueOf(autoId));
                item.addProperty("title", string(notice, "title"));
                item.addProperty("content", string(notice, "content"));
                item.addProperty("createDate", string(notice, "createDate"));
                item.add("imageList", new JsonArray());
                item.addProperty("noticeDetailUrl", string(notice, "detailsUrl"));
                list.add(item);
            }
        }
        return list;
    }

    // ---- users

    /** A user seen by another: looked up by chat id (also written "user" + user id). */
    Object friend(BackendServer.Request request) {
        user(request.need("tUserId"));
        String friendId = request.need("friendTUserId");
        for (JsonElement element : server.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (friendId.equals(string(user, "tEaseMobID")) || friendId.equals("user" + string(user, "tUserId"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"tUserId", "tEaseMobID", "name", "nickName", "sex", "phone", "photoUrl"}) {
                    item.addProperty(field, string(user, field));
                }
                return item;
            }
        }
        throw new BackendServer.Failure("找不到这个人!");
    }

    // ---- helpers

    interface Filter {
        boolean test(JsonObject item);
    }

    /** Up to pageSize items passing the filter, newest first, after autoId ("0" or none: from the newest). */
    private static JsonArray page(JsonArray all, String pageSize, String autoId, Filter filter) {
        int size = Integer.parseInt(pageSize);
        int before = parse(autoId);
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if ((before <= 0 || item.get("autoId").getAsInt() < before) && filter.test(item)) {
                page.add(item);
            }
        }
        return page;
    }

    private JsonObject repairType(String communityId, String typeId) {
        JsonObject type = server.find("repairTypes", "id", typeId);
        if (type == null || !communityId.equals(string(type, "communityId"))) {
            throw new BackendServer.Failure("报修类型不存在");
        }
        return type;
    }

    private JsonObject user(String userId) {
        JsonObject user = server.find("users", "tUserId", userId);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return user;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static int parse(String number) {
        try {
            return number == null ? 0 : Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String string(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }
}
