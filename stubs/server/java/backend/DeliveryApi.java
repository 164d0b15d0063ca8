/*
 * Stand-in for the back end's parcel endpoints that HomeApi does not answer: the carriers and
 * their prices, sending a parcel and listing one's sent parcels, the trace of a waybill, the
 * parcels held at the property for a phone, and the address book, over BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeliveryApi {

    static void register(BackendServer server) {
        DeliveryApi api = new DeliveryApi(server);
        String base = BackendServer.API;
        server.on(base + "SendDelievery/getIWantToSendDeliveryCotrollerInfo", api::controlInfo);
        server.on(base + "SendDelievery/sendRequestOfDelievery", api::send);
        server.on(base + "SendDelievery/getMyDeliveryInformationListByType", api::shipments);
        server.on(base + "SendDelievery/rule", request -> WebPages.page(request.need("title"),
                "<p>以快递公司公布的服务条款为准。</p>", ""));
        server.on(base + "HIDelieveryCompany/getDeliveryCompanyList", request -> server.list("deliveryCompanies"));
        server.on(base + "HILogisticsInquiry/getLogisticsInformation", api::trace);
        server.on(base + "GettedDelievery/getExpressRecipientList", api::parcels);
        server.on(base + "UserAddress/getExpressShippingAddress", api::addresses);
        server.on(base + "UserAddress/addShippingAddress", api::addAddress);
        server.on(base + "UserAddress/updateShippingAddressByAddressId", api::updateAddress);
        server.on(base + "UserAddress/updateDefaultAddressByAddressId", api::defaultOrDelete);
    }

    private final BackendServer server;

    DeliveryApi(BackendServer server) {
        this.server = server;
    }

    // ---- sending

    /** Each carrier kind's insured rate and weight bands, with the links to its rules. */
    Object controlInfo(BackendServer.Request request) {
        user(request.need("userId"));
        JsonObject info = new JsonObject();
        for (JsonElement element : server.list("deliveryPrices")) {
            JsonObject price = element.getAsJsonObject();
            JsonObject kind = new JsonObject();
            kind.addProperty("insured", string(price, "insured"));
            kind.add("weight", price.get("weight").deepCopy());
            info.add(string(price, "key"), kind);
        }
        info.addProperty("chargingRole", rule("寄件人收件人责任"));
        info.addProperty("insuredRole", rule("投递保价责任"));
        info.addProperty("treaty", rule("快递服务协议"));
        return info;
    }

    /**
     * Records a parcel to send (state "0", waiting for the courier), or changes one that no
     * courier has taken yet when deliveryId is given. The weight must be one of the carrier's
     * bands; its price and the insured fee make the total.
     */
    Object send(BackendServer.Request request) {
        user(request.need("userId"));
        JsonObject price = server.find("deliveryPrices", "expressType", request.need("expressType"));
        if (price == null) {
            throw new BackendServer.Failure("不支持的快递类型");
        }
        JsonObject band = null;
        for (JsonElement element : price.getAsJsonArray("weight")) {
            if (request.need("weight").equals(string(element.getAsJsonObject(), "name"))) {
                band = element.getAsJsonObject();
            }
        }
        if (band == null) {
            throw new BackendServer.Failure("请选择物品重量");
        }
        String deliveryId = request.param("deliveryId");
        JsonObject shipment;
        if (deliveryId == null || deliveryId.isEmpty()) {
            shipment = new JsonObject();
            JsonArray shipments = server.list("shipments");
            int autoId = 0;
            for (JsonElement element : shipments) {
                autoId = Math.max(autoId, number(element.getAsJsonObject(), "autoId"));
            }
            shipment.addProperty("id", "d" + (autoId + 1));
            shipment.addProperty("autoId", String.valueOf(autoId + 1));
            shipment.addProperty("userId", request.need("userId"));
            shipment.addProperty("state", "0");
            shipment.addProperty("prompt", "等待快递员上门取件");
            shipment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            shipment.addProperty("deliveryNum", "");
            shipments.add(shipment);
        } else {
            shipment = server.find("shipments", "id", deliveryId);
            if (shipment == null) {
                throw new BackendServer.Failure("该寄件订单不存在");
            }
            if (!"0".equals(string(shipment, "state"))) {
                throw new BackendServer.Failure("快递员已接单，不能修改");
            }
        }
        JsonObject company = server.find("deliveryCompanies", "delieveryCompanyid", string(price, "companyId"));
        double insured = decimal(request.param("valuation")) * decimal(string(price, "insured"));
        double weighMoney = decimal(string(band, "Price"));
        shipment.addProperty("sendName", request.need("sendUserName"));
        shipment.addProperty("sendPhone", request.need("sendUserPhone"));
        shipment.addProperty("sendAddress", request.need("startAddress"));
        shipment.addProperty("recieptName", request.need("recipientName"));
        shipment.addProperty("recieptPhone", request.need("recipientPhone"));
        shipment.addProperty("recieptAddress", request.need("destinationAddress"));
        shipment.addProperty("goodsName", request.need("objectName"));
        shipment.addProperty("weight", string(band, "name"));
        shipment.addProperty("weighMoney", money(weighMoney));
        shipment.addProperty("valulation", request.param("valuation") == null ? "" : request.param("valuation"));
        shipment.addProperty("valulationMoney", money(insured));
        shipment.addProperty("deliveryRemark", request.param("remark") == null ? "" : request.param("remark"));
        shipment.addProperty("payType", "4".equals(request.param("payType")) ? "4" : "");
        shipment.addProperty("totalMoney", money(weighMoney + insured));
        shipment.addProperty("communityId", request.need("communityId"));
        shipment.addProperty("deliveryCompanyName", string(company, "delieveryCompanyname"));
        shipment.addProperty("deliveryCompanyCode", string(company, "delieveryCompanycode"));
        shipment.addProperty("deliveryCompanyPhone", string(company, "delieveryCompanyPhone"));
        shipment.addProperty("deliveryCompanyImage", string(company, "delieveryCompanyImage"));
        return null;
    }

    /**
     * The user's sent parcels whose state is in type (comma-separated), newest first, a page of
     * pageSize after the one with autoId (autoId "0" starts at the newest).
     */
    Object shipments(BackendServer.Request request) {
        JsonObject user = user(request.need("userId"));
        List<String> states = Arrays.asList(request.need("type").split(","));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : server.list("shipments")) {
            JsonObject shipment = element.getAsJsonObject();
            boolean owner = string(user, "tUserId").equals(string(shipment, "userId"))
                    || string(user, "phone").equals(string(shipment, "sendPhone"));
            if (owner && states.contains(string(shipment, "state"))) {
                mine.add(shipment);
            }
        }
        return page(mine, request.need("autoId"), request.need("pageSize"));
    }

    /** The stored trace of a waybill of a carrier, newest step first; empty when none is known. */
    Object trace(BackendServer.Request request) {
        String expNo = request.need("expNo");
        String expCode = request.need("expCode");
        JsonObject result = new JsonObject();
        result.add("json", new JsonArray());
        for (JsonElement element : server.list("parcelTraces")) {
            JsonObject trace = element.getAsJsonObject();
            if (expNo.equals(string(trace, "expNo")) && expCode.equals(string(trace, "expCode"))) {
                result.add("json", trace.get("json").deepCopy());
            }
        }
        return result;
    }

    // ---- parcels held at the property

    /** The phone's parcels whose state is in state (comma-separated), paged like shipments. */
    Object parcels(BackendServer.Request request) {
        String phone = request.need("phone");
        List<String> states = Arrays.asList(request.need("state").split(","));
        JsonArray all = server.list("parcels");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject parcel = all.get(i).getAsJsonObject();
            if (!parcel.has("autoId")) {
                parcel.addProperty("autoId", String.valueOf(i + 1));
            }
            if (phone.equals(string(parcel, "phone")) && states.contains(string(parcel, "state"))) {
                mine.add(parcel);
            }
        }
        JsonObject result = new JsonObject();
        result.add("json", page(mine, request.need("autoId"), request.need("pageSize")));
        return result;
    }

    // ---- address book

    Object addresses(BackendServer.Request request) {
        String userId = user(request.need("userId")).get("tUserId").getAsString();
        JsonArray mine = new JsonArray();
        for (JsonElement element : server.list("addresses")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                mine.add(element.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("json", mine);
        return result;
    }

    /** Adds an address to the user's book and answers its id; the first one is the default. */
    Object addAddress(BackendServer.Request request) {
        String userId = user(request.need("createuserid")).get("tUserId").getAsString();
        JsonObject address = new JsonObject();
        int next = 0;
        boolean any = false;
        for (JsonElement element : server.list("addresses")) {
            next = Math.max(next, Integer.parseInt(string(element.getAsJsonObject(), "addressid").substring(1)));
            any |= userId.equals(string(element.getAsJsonObject(), "userId"));
        }
        address.addProperty("addressid", "a" + (next + 1));
        address.addProperty("userId", userId);
        address.addProperty("isDefault", any ? "0" : "1");
        fill(address, request);
        server.list("addresses").add(address);
        return "a" + (next + 1);
    }

    Object updateAddress(BackendServer.Request request) {
        fill(address(request.need("addressId")), request);
        return null;
    }

    /** Flag "0" makes the address the user's default; flag "1" deletes it. */
    Object defaultOrDelete(BackendServer.Request request) {
        JsonObject address = address(request.need("addressId"));
        String flag = request.need("flag");
        if ("1".equals(flag)) {
            server.list("addresses").remove(address);
        } else if ("0".equals(flag)) {
            String userId = user(request.need("tuserid")).get("tUserId").getAsString();
            if (!userId.equals(string(address, "userId"))) {
                throw new BackendServer.Failure("该地址不存在");
            }
            for (JsonElement element : server.list("addresses")) {
                JsonObject other = element.getAsJsonObject();
                if (userId.equals(string(other, "userId"))) {
                    other.addProperty("isDefault", other == address ? "1" : "0");
                }
            }
        } else {
            throw new BackendServer.Failure("参数错误");
        }
        return null;
    }

    // ---- helpers

    private void fill(JsonObject address, BackendServer.Request request) {
        for (String field : new String[]{"name", "phone", "provincialcity", "address"}) {
            address.addProperty(field, request.need(field));
        }
        address.addProperty("longitude", request.param("longitude") == null ? "0.00" : request.param("longitude"));
        address.addProperty("latitude", request.param("latitude") == null ? "0.00" : request.param("latitude"));
    }

    private JsonObject address(String addressId) {
        JsonObject address = server.find("addresses", "addressid", addressId);
        if (address == null) {
            throw new BackendServer.Failure("该地址不存在");
        }
        return address;
    }

    private JsonObject user(String userId) {
        JsonObject user = server.find("users", "tUserId", userId);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return user;
    }

    private static JsonArray page(List<JsonObject> items, String autoId, String pageSize) {
        items.sort((a, b) -> number(b, "autoId") - number(a, "autoId"));
        int after = "0".equals(autoId) ? Integer.MAX_VALUE : Integer.parseInt(autoId);
        JsonArray page = new JsonArray();
        for (JsonObject item : items) {
            if (number(item, "autoId") < after && page.size() < Integer.parseInt(pageSize)) {
                page.add(item.deepCopy());
            }
        }
        return page;
    }

    private static String rule(String title) {
        return WebPages.url(BackendServer.API + "SendDelievery/rule?title=" + java.net.URLEncoder.encode(title, java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double decimal(String text) {
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static int number(JsonObject object, String key) {
        String text = string(object, key);
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
