/*
 * Stand-in for the back end's home-service endpoints: communities by city or area and joining
 * one, the repair and local shops, the parcels hub, phone and data top-ups, the shared pay call,
 * the daily check-in, points history, coupons and the bill-payment records, over BackendServer's
 * state. Alipay and WeChat payments stay unpaid: no payment app confirms them here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeApi {

    static void register(BackendServer server) {
        HomeApi api = new HomeApi(server);
        String base = BackendServer.API;
        server.on(base + "community/getCommunityV2", api::communities);
        server.on(base + "userCommunity/updateUserCommunity", api::joinCommunity);
        server.on(base + "shop/getYJTData", api::repairShops);
        server.on(base + "shop/shopPhoneClickAmount", api::shopPhoneClick);
        server.on(base + "shop/getShopListByTypeId", api::shopsByType);
        server.on(base + "SendDelievery/getTheLatestExpress", api::latestExpress);
        server.on(base + "SendDelievery/updateDeliveryPayStatus", api::deliveryPayStatus);
        server.on(base + "SendDelievery/cancelShippingByDeliveryId", api::cancelShipping);
        server.on(base + "GettedDelievery/updateDeliverySignStatus", api::signParcel);
        server.on(base + "pay/appPay", api::appPay);
        server.on(base + "microRecharg/listRechargeGoods", api::rechargeGoods);
        server.on(base + "microRecharg/createRechargeOrder", api::createRechargeOrder);
        server.on(base + "microRecharg/listRechargeOrder", api::rechargeRecords);
        server.on(base + "userSign/userSignIndex", api::signHome);
        server.on(base + "userSign/userSign", api::sign);
        server.on(base + "integration/getIntegrationDetailedByUserId", api::integrationDetail);
        server.on(base + "TuserCoupon/getUserCouponList", api::userCoupons);
        server.on(base + "Coupon/getReceiveCouponList", api::claimableCoupons);
        server.on(base + "Coupon/receiverCoupon", api::claimCoupon);
        server.on(base + "estateCostSubject/paymentRecord", api::paymentRecords);
    }

    /** Points for one check-in, and the bonus on the 15th and 30th day in a row. */
    static final int SIGN_POINTS = 5, FIFTEEN_REWARD = 15, THIRTY_REWARD = 30;

    private final BackendServer server;

    HomeApi(BackendServer server) {
        this.server = server;
    }

    // ---- communities

    /**
     * The areas of a city and its communities. The code may also be an area id, which narrows the
     * communities to that area.
     */
    Object communities(BackendServer.Request request) {
        String code = request.need("CityCode");
        JsonObject area = server.find("areas", "id", code);
        String cityCode = area == null ? code : string(area, "cityCode");
        JsonArray areas = new JsonArray();
        for (JsonElement element : server.list("areas")) {
            if (cityCode.equals(string(element.getAsJsonObject(), "cityCode"))) {
                areas.add(pick(element.getAsJsonObject(), "id", "name"));
            }
        }
        JsonArray communities = new JsonArray();
        for (JsonElement element : server.list("communities")) {
            JsonObject community = element.getAsJsonObject();
            if (cityCode.equals(string(community, "cityCode"))
                    && (area == null || contains(area.getAsJsonArray("communityIds"), string(community, "id")))) {
                communities.add(pick(community, "id", "name", "adminUserName", "adminUserPhone"));
            }
        }
        JsonObject result = new JsonObject();
        result.add("areas", areas);
        result.add("communitys", communities);
        return result;
    }

    /** Adds the community to the user's communities and makes it the selected one. */
    Object joinCommunity(BackendServer.Request request) {
        String communityId = request.need("communityId");
        JsonObject user = user(request.need("tuserId"));
        if (server.find("communities", "id", communityId) == null) {
            throw new BackendServer.Failure("该小区不存在");
        }
        JsonArray ids = user.has("communityIds") ? user.getAsJsonArray("communityIds") : new JsonArray();
        if (!contains(ids, communityId)) {
            ids.add(communityId);
        }
        user.add("communityIds", ids);
        user.addProperty("hasCommunity", "1");
        user.addProperty("selectedCommunityId", communityId);
        return null;
    }

    // ---- shops

    /** The community's "宅急修" repair shops (shops marked yjt), or those serving every community. */
    Object repairShops(BackendServer.Request request) {
        user(request.need("tuserId"));
        String communityId = request.param("communityId");
        JsonArray shops = new JsonArray();
        for (JsonElement element : server.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if ("1".equals(string(shop, "yjt")) && servesCommunity(shop, communityId)) {
                shops.add(shop.deepCopy());
            }
        }
        return shops;
    }

    /** Counts a tap on a shop's phone number and answers the new count. */
    Object shopPhoneClick(BackendServer.Request request) {
        JsonObject shop = server.find("shops", "shopId", request.need("shopId"));
        if (shop == null) {
            throw new BackendServer.Failure("该商家不存在");
        }
        int count = shop.has("phoneClicks") ? shop.get("phoneClicks").getAsInt() + 1 : 1;
        shop.addProperty("phoneClicks", count);
        return String.valueOf(count);
    }

    /**
     * One page (pageNo from 1) of the shops of a service type. sortType "1" orders by sales, "2"
     * by distance from the longitude and latitude given; any other keeps the stored order.
     */
    Object shopsByType(BackendServer.Request request) {
        String typeId = request.need("shopTypeId");
        String communityId = request.param("communityId");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement element : server.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (typeId.equals(string(shop, "shopTypeId")) && servesCommunity(shop, communityId)) {
                shops.add(shop);
            }
        }
        String sortType = request.param("sortType");
        if ("1".equals(sortType)) {
            shops.sort(Comparator.comparingInt((JsonObject shop) -> number(shop, "sales")).reversed());
        } else if ("2".equals(sortType)) {
            double lng = Double.parseDouble(request.need("longitude"));
            double lat = Double.parseDouble(request.need("latitude"));
            shops.sort(Comparator.comparingDouble(shop -> Math.hypot(
                    decimal(shop, "longitude") - lng, decimal(shop, "latitude") - lat)));
        }
        int pageNo = Integer.parseInt(request.need("pageNo"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(shops.size(), pageNo * pageSize); i++) {
            page.add(shops.get(i).deepCopy());
        }
        return page;
    }

    // ---- parcels

    /**
     * The phone's parcels still waiting at the property (as recipient parts) and its shipments
     * not yet done (as send parts), newest first, at most pageSize × 10 of them.
     */
    Object latestExpress(BackendServer.Request request) {
        String phone = request.need("phone");
        int limit = Integer.parseInt(request.need("pageSize")) * 10;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.list("parcels")) {
            JsonObject parcel = element.getAsJsonObject();
            if (phone.equals(string(parcel, "phone")) && !"2".equals(string(parcel, "state"))) {
                JsonObject item = new JsonObject();
                item.add("Therecipient", parcel.deepCopy());
                item.addProperty("time", string(parcel, "updateDate"));
                items.add(item);
            }
        }
        for (JsonElement element : server.list("shipments")) {
            JsonObject shipment = element.getAsJsonObject();
            if (phone.equals(string(shipment, "sendPhone")) && !"4".equals(string(shipment, "state"))) {
                JsonObject item = new JsonObject();
                item.add("Send", shipment.deepCopy());
                item.addProperty("time", string(shipment, "createTime"));
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> string(item, "time")).reversed());
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(limit, items.size()); i++) {
            items.get(i).remove("time");
            result.add(items.get(i));
        }
        return result;
    }

    /** Records how a priced shipment is paid ("3" is offline). */
    Object deliveryPayStatus(BackendServer.Request request) {
        JsonObject shipment = shipment(request.need("deliveryId"));
        if (!"2".equals(string(shipment, "state")) || !string(shipment, "payType").isEmpty()) {
            throw new BackendServer.Failure("该订单当前不能付款");
        }
        shipment.addProperty("payType", request.need("payMethod"));
        return null;
    }

    /** Cancels a shipment that no courier has taken yet (state "0"). */
    Object cancelShipping(BackendServer.Request request) {
        JsonObject shipment = shipment(request.need("deliveryId"));
        if (!"0".equals(string(shipment, "state"))) {
            throw new BackendServer.Failure("快递员已接单，不能取消");
        }
        shipment.addProperty("state", "4");
        return null;
    }

    /**
     * The recipient chooses how to get a parcel: "0" picks it up and signs for it by name, "1"
     * asks the property to deliver it.
     */
    Object signParcel(BackendServer.Request request) {
        JsonObject parcel = server.find("parcels", "expressId", request.need("expressId"));
        if (parcel == null) {
            throw new BackendServer.Failure("该快递不存在");
        }
        if (!string(parcel, "getMethod").isEmpty()) {
            throw new BackendServer.Failure("已选择过领取方式");
        }
        String method = request.need("getMethod");
        if ("0".equals(method)) {
            parcel.addProperty("geterUserName", request.need("tusername"));
            parcel.addProperty("state", "2");
        } else if ("1".equals(method)) {
            parcel.addProperty("state", "0");
        } else {
            throw new BackendServer.Failure("领取方式错误");
        }
        parcel.addProperty("getMethod", method);
        parcel.addProperty("updateDate", now());
        return null;
    }

    // ---- payment

    /**
     * Starts a payment of money for an item ("3" a shipment, "6" a top-up order, ids in
     * deliveryId). Alipay and WeChat answer the order string for their app and leave the payment
     * unpaid; the wallet ("appWalletPay") checks the pay password and the balance and pays at once.
     */
    Object appPay(BackendServer.Request request) {
        String method = request.need("methodName");
        String money = request.need("money");
        user(request.need("tuserId"));
        if (Double.parseDouble(money) <= 0) {
            throw new BackendServer.Failure("支付金额错误");
        }
        JsonObject payment = new JsonObject();
        String paymentId = "pay" + (server.list("payments").size() + 1);
        payment.addProperty("id", paymentId);
        for (String field : new String[]{"methodName", "money", "subject", "body", "tuserId", "item", "deliveryId", "communityId"}) {
            payment.addProperty(field, request.param(field));
        }
        payment.addProperty("state", "0");
        switch (method) {
            case "appAlipay":
                server.list("payments").add(payment);
                return "app_id=local&out_trade_no=" + paymentId + "&total_amount=" + money
                        + "&subject=" + request.param("subject");
            case "appTecentPay":
                server.list("payments").add(payment);
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", BackendServer.setting("ydj.wx.app.id", "YDJ_WX_APP_ID", "local-wx-app"));
                wx.addProperty("prepay_id", paymentId);
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("nonce_str", paymentId);
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return server.gson.toJson(wx);
            case "appWalletPay":
                JsonObject wallet = server.find("wallets", "userId", request.need("tuserId"));
                if (wallet == null || !request.need("password").equals(string(wallet, "payPassword"))) {
                    throw new BackendServer.Failure("支付密码错误");
                }
                double left = Double.parseDouble(string(wallet, "money")) - Double.parseDouble(money);
                if (left < 0) {
                    throw new BackendServer.Failure("余额不足");
                }
                wallet.addProperty("money", String.format(Locale.US, "%.2f", left));
                payment.addProperty("state", "1");
                server.list("payments").add(payment);
                markPaid(payment);
                return paymentId;
            default:
                throw new BackendServer.Failure("不支持的支付方式");
        }
    }

    private void markPaid(JsonObject payment) {
        String id = string(payment, "deliveryId");
        if ("3".equals(string(payment, "item"))) {
            shipment(id).addProperty("payType", "1");
        } else if ("6".equals(string(payment, "item"))) {
            JsonObject order = server.find("rechargeOrders", "orderId", id);
            if (order != null) {
                order.addProperty("status", "1");
            }
        }
    }

    // ---- top-ups

    /** The top-up goods of a kind: "0" phone credit, "1" mobile data. */
    Object rechargeGoods(BackendServer.Request request) {
        String type = request.need("type");
        JsonArray goods = new JsonArray();
        for (JsonElement element : server.list("rechargeGoods")) {
            if (type.equals(string(element.getAsJsonObject(), "billOrFlowType"))) {
                goods.add(element.deepCopy());
            }
        }
        return goods;
    }

    /** An unpaid top-up order for a mainland mobile number and one of the goods. */
    Object createRechargeOrder(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        JsonObject goods = server.find("rechargeGoods", "goodsId", request.need("goodsId"));
        if (goods == null) {
            throw new BackendServer.Failure("该充值商品不存在");
        }
        String phone = request.need("phoneNumber").replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Failure("手机号码格式不正确");
        }
        JsonArray orders = server.list("rechargeOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "ro" + (orders.size() + 1));
        order.addProperty("orderNum", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (orders.size() + 1));
        order.addProperty("userId", userId);
        order.addProperty("goodsId", string(goods, "goodsId"));
        order.addProperty("phone", phone);
        // a data top-up is priced by the region the user picked (one of the goods' region prices)
        String price = string(goods, "favorablePrice");
        if (goods.has("regionList")) {
            for (JsonElement region : goods.getAsJsonArray("regionList")) {
                if (string(region.getAsJsonObject(), "price").equals(request.param("itemPrice"))) {
                    price = request.param("itemPrice");
                }
            }
        }
        order.addProperty("price", price);
        order.addProperty("payType", request.param("payType"));
        order.addProperty("type", request.param("type"));
        order.addProperty("status", "0");
        order.addProperty("time", now());
        orders.add(order);
        return pick(order, "orderId", "orderNum");
    }

    /**
     * One page (pageNo from 1) of the user's top-up orders, newest first, as the record rows read
     * them: type "1" phone credit with its face value as goods, "2" mobile data as "<face value>M".
     */
    Object rechargeRecords(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : server.list("rechargeOrders")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                mine.add(0, element.getAsJsonObject());
            }
        }
        int pageNo = Integer.parseInt(request.need("pageNo"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(mine.size(), pageNo * pageSize); i++) {
            JsonObject order = mine.get(i);
            JsonObject goods = server.find("rechargeGoods", "goodsId", string(order, "goodsId"));
            boolean data = "1".equals(string(goods, "billOrFlowType"));
            JsonObject record = pick(order, "phone", "price", "status", "time");
            record.addProperty("type", data ? "2" : "1");
            record.addProperty("goods", string(goods, "faceValue") + (data ? "M" : ""));
            record.addProperty("number", string(order, "orderNum"));
            page.add(record);
        }
        return page;
    }

    // ---- check-in and points

    /** The month's check-ins ("1"/"0" for each day up to today), totals and the task list. */
    Object signHome(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DATE);
        JsonArray month = new JsonArray();
        for (int i = 1; i <= today; i++) {
            day.set(Calendar.DATE, i);
            month.add(signOn(userId, date(day.getTime())) != null ? "1" : "0");
        }
        int total = 0, totalPoints = 0;
        for (JsonElement element : server.list("signs")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                total++;
                totalPoints += number(element.getAsJsonObject(), "integrationNum");
            }
        }
        JsonObject todaySign = signOn(userId, date(new Date()));
        JsonObject home = new JsonObject();
        home.add("monthSign", month);
        home.addProperty("totalSignNum", total);
        home.addProperty("totalIntegrationNum", totalPoints);
        home.addProperty("integrationNum", todaySign == null ? 0 : number(todaySign, "integrationNum"));
        home.addProperty("userIntegration", points(userId));
        JsonArray tasks = new JsonArray();
        JsonObject task = new JsonObject();
        task.addProperty("name", "每日签到");
        task.addProperty("icon", "");
        task.addProperty("integrationNumInteger", SIGN_POINTS);
        task.addProperty("complete", todaySign != null);
        task.addProperty("percent", todaySign != null ? "1/1" : "0/1");
        tasks.add(task);
        home.add("taskList", tasks);
        home.addProperty("taskCompletePecent", todaySign != null ? "1/1" : "0/1");
        return home;
    }

    /** Today's check-in: points, plus a bonus on the 15th and 30th day in a row. Once a day. */
    Object sign(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        if (signOn(userId, date(new Date())) != null) {
            throw new BackendServer.Failure("今天已经签到过了");
        }
        Calendar day = Calendar.getInstance();
        int streak = 1;
        while (true) {
            day.add(Calendar.DATE, -1);
            if (signOn(userId, date(day.getTime())) == null) {
                break;
            }
            streak++;
        }
        UserSign result = new UserSign();
        result.integrationNum = SIGN_POINTS;
        result.fifteenReward = streak % 15 == 0 ? FIFTEEN_REWARD : 0;
        result.thirtyReward = streak % 30 == 0 ? THIRTY_REWARD : 0;
        int points = result.integrationNum + result.fifteenReward + result.thirtyReward;
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("date", date(new Date()));
        record.addProperty("integrationNum", points);
        server.list("signs").add(record);
        addPoints(userId, points, "0", "签到", "每日签到奖励");
        return result;
    }

    static class UserSign {
        int integrationNum;
        int fifteenReward;
        int thirtyReward;
    }

    /**
     * A page of the user's points records, newest first: type "0" income, "1" expense, any other
     * both. The page starts after autoId ("0" or empty for the first page).
     */
    Object integrationDetail(BackendServer.Request request) {
        String userId = request.need("tuserId");
        user(userId);
        String type = request.param("type");
        int after = parse(request.param("autoId"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        JsonArray records = new JsonArray();
        JsonArray all = server.list("integrationRecords");
        for (int i = all.size() - 1; i >= 0 && records.size() < pageSize; i--) {
            JsonObject record = all.get(i).getAsJsonObject();
            if (userId.equals(string(record, "userId"))
                    && (after <= 0 || number(record, "autoId") < after)
                    && (!"0".equals(type) && !"1".equals(type) || type.equals(string(record, "inorOut")))) {
                records.add(record.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userIntegration", points(userId));
        result.add("integrationRecordAppEntityList", records);
        return result;
    }

    // ---- coupons

    /** The user's coupons: still valid (isExpire empty) or expired ("1"). */
    Object userCoupons(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        boolean expired = "1".equals(request.param("isExpire"));
        JsonArray coupons = new JsonArray();
        for (JsonElement element : server.list("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            JsonObject coupon = server.find("coupons", "id", string(owned, "couponId"));
            if (userId.equals(string(owned, "userId")) && coupon != null && isExpired(coupon) == expired) {
                JsonObject item = coupon.deepCopy();
                item.addProperty("hasReceived", true);
                coupons.add(item);
            }
        }
        return coupons;
    }

    /** A page of the coupons still valid, after autoId, each marked if the user has it. */
    Object claimableCoupons(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        int after = parse(request.param("autoId"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        JsonArray coupons = new JsonArray();
        for (JsonElement element : server.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupons.size() < pageSize && number(coupon, "autoId") > after && !isExpired(coupon)) {
                JsonObject item = coupon.deepCopy();
                item.addProperty("hasReceived", owns(userId, string(coupon, "id")));
                coupons.add(item);
            }
        }
        return coupons;
    }

    /** Gives the user a coupon that is still valid, once. */
    Object claimCoupon(BackendServer.Request request) {
        String userId = request.need("userId");
        user(userId);
        JsonObject coupon = server.find("coupons", "id", request.need("couponId"));
        if (coupon == null || isExpired(coupon)) {
            throw new BackendServer.Failure("该优惠券已失效");
        }
        if (owns(userId, string(coupon, "id"))) {
            throw new BackendServer.Failure("您已经领取过该优惠券");
        }
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", userId);
        owned.addProperty("couponId", string(coupon, "id"));
        server.list("userCoupons").add(owned);
        return null;
    }

    // ---- bill payments

    /**
     * A page of the user's bill payments, newest first, after autoId; time ("yyyy-MM") and
     * estateCostSubjectName (part of the subject's name) narrow it when given.
     */
    Object paymentRecords(BackendServer.Request request) {
        String userId = request.need("userId");
        int after = parse(request.param("autoId"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        String time = request.param("time");
        String name = request.param("estateCostSubjectName");
        JsonArray records = new JsonArray();
        JsonArray all = server.list("lifePayRecords");
        for (int i = all.size() - 1; i >= 0 && records.size() < pageSize; i--) {
            JsonObject record = all.get(i).getAsJsonObject();
            if (userId.equals(string(record, "userId"))
                    && (after <= 0 || number(record, "autoId") < after)
                    && (time == null || time.isEmpty() || string(record, "createDate").startsWith(time))
                    && (name == null || string(record, "estateCostSubjectName").contains(name))) {
                records.add(record.deepCopy());
            }
        }
        return records;
    }

    // ---- helpers

    private JsonObject user(String userId) {
        JsonObject user = server.find("users", "tUserId", userId);
        if (user == null) {
            throw new BackendServer.Failure("该用户不存在");
        }
        return user;
    }

    private JsonObject shipment(String id) {
        JsonObject shipment = server.find("shipments", "id", id);
        if (shipment == null) {
            throw new BackendServer.Failure("该寄件订单不存在");
        }
        return shipment;
    }

    private JsonObject signOn(String userId, String date) {
        for (JsonElement element : server.list("signs")) {
            JsonObject sign = element.getAsJsonObject();
            if (userId.equals(string(sign, "userId")) && date.equals(string(sign, "date"))) {
                return sign;
            }
        }
        return null;
    }

    private int points(String userId) {
        JsonObject wallet = server.find("wallets", "userId", userId);
        return wallet == null ? 0 : parse(string(wallet, "integration"));
    }

    /** Changes the user's points in the wallet and writes the record the history shows. */
    private void addPoints(String userId, int points, String inorOut, String typeName, String detail) {
        JsonObject wallet = server.find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("money", "0.00");
            server.list("wallets").add(wallet);
        }
        wallet.addProperty("integration", String.valueOf(points(userId) + ("0".equals(inorOut) ? points : -points)));
        JsonArray records = server.list("integrationRecords");
        JsonObject record = new JsonObject();
        record.addProperty("autoId", records.size() + 1);
        record.addProperty("userId", userId);
        record.addProperty("inorOut", inorOut);
        record.addProperty("integrationNum", points);
        record.addProperty("typeName", typeName);
        record.addProperty("detail", detail);
        record.addProperty("typeImg", "");
        record.addProperty("time", now());
        records.add(record);
    }

    private boolean owns(String userId, String couponId) {
        for (JsonElement element : server.list("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (userId.equals(string(owned, "userId")) && couponId.equals(string(owned, "couponId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExpired(JsonObject coupon) {
        return string(coupon, "expiryDate").compareTo(date(new Date())) < 0;
    }

    private static boolean servesCommunity(JsonObject shop, String communityId) {
        String shopCommunity = string(shop, "communityId");
        return shopCommunity.isEmpty() || communityId == null || shopCommunity.equals(communityId);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                item.add(key, from.get(key));
            }
        }
        return item;
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static int parse(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static int number(JsonObject object, String key) {
        return parse(string(object, key));
    }

    private static double decimal(JsonObject object, String key) {
        String text = string(object, key);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (value.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
