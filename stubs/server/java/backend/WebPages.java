/*
 * Stand-in for the back end's web pages that the app opens in its WebView (the pages that
 * util/UrlConstants names, the repair and complaint details and the notices), each in its plainest
 * form: a title (the app's title bar reacts to it), what the state holds for it, and the buttons
 * and script functions that use the app's JavaScript bridge "appInstance" (util/InteractiveObject).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class WebPages {

    static void register(BackendServer server) {
        WebPages pages = new WebPages(server);
        String h5 = "EstateService/a/";
        server.on("EstateService/help/yjbHelp/help", request -> page("帮助中心",
                "<a href='" + url("EstateService/help/yjbHelp/appHelpDetail?id=d1c907197f2f4be4bcf4f773f1bdb64f") + "'>如何开门</a>", ""));
        server.on("EstateService/help/yjbHelp/appHelpDetail", request -> page("帮助详情",
                "<p>在首页点击开门按钮，靠近门禁即可开门。</p>", ""));
        server.on("EstateService/help/yjbHelp/integralGuide", request -> page("积分攻略",
                "<p>每日签到可获得积分，积分可在积分商城兑换商品。</p>", ""));
        server.on(h5 + "business/h5/peripheralmerchant/peripheralServiceMerchant/merchantindex", pages::merchants);
        server.on(h5 + "business/h5/business/applyforBusiness.html", request -> page("我要开店",
                "<p>店铺名称 <input id='name'></p><p>营业执照 <input type='file' accept='image/*'></p>"
                        + "<button onclick=\"document.getElementById('state').innerText='已提交申请'\">提交申请</button><p id='state'></p>", ""));
        server.on(h5 + "groupactivity/h5/groupActivity/activtylist.html", pages::activities);
        server.on(h5 + "groupactivity/h5/groupActivity/activtyindex.html", request -> newActivity("创建群活动"));
        server.on(h5 + "groupactivity/h5/groupActivity/gctivtyDetail.html", pages::activityDetail);
        server.on(h5 + "groupactivity/h5/groupActivity/activtyForm.html", pages::activityForm);
        server.on(h5 + "luckdraw/h5/luckdraw/unBegain.html", request -> page("抽奖",
                request.param("tuserid") == null ? "<p>抽奖活动尚未开始</p>" : "<p>我的礼包: 暂无礼包</p>", ""));
        server.on(h5 + "business/h5/integrationrecordgood/integrationGoodsIndex", request -> page("积分商城",
                "<p>积分商品即将上架</p>", ""));
        server.on("EstateService/static/html/agreement.html", request -> page("用户协议",
                "<p>使用本应用即表示您同意遵守社区的服务协议。</p>", ""));
        server.on(h5 + "shop/goods/h5/shopDetailWeb", pages::shopDetail);
        server.on("EstateService/static/html/tixian.html", request -> page("提现", "<p>提现将在1-3个工作日内到账。</p>", ""));
        server.on(h5 + "repair/h5/repairDetail", pages::repairDetail);
        server.on(h5 + "complaint/h5/complaintDetail", pages::complaintDetail);
        server.otherPages = pages::notice;
    }

    /** The form that creates an activity, titled as the app expects for its kind. */
    static BackendServer.Page newActivity(String title) {
        return page(title, "<p>活动名称 <input id='name'></p>"
                        + "<p>活动时间 <span id='time'></span> <button onclick='appInstance.doTimePicker()'>选择时间</button></p>"
                        + "<p>活动地点 <span id='address'></span> <button onclick=\"appInstance.groupActionAddress('')\">选择地点</button></p>"
                        + "<p>活动图片 <input type='file' accept='image/*'></p><p id='state'></p>",
                "function getTime(t){document.getElementById('time').innerText=new Date(Number(t)).toLocaleString();}"
                        + "function Address(a,lng,lat){document.getElementById('address').innerText=a+' ('+lng+','+lat+')';}"
                        + "function submit(){document.getElementById('state').innerText='已发布';}");
    }

    private final BackendServer server;

    WebPages(BackendServer server) {
        this.server = server;
    }

    /** The address of a page of this server. */
    static String url(String path) {
        String base = BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/");
        return base + path;
    }

    /** The shops: call the shop, or chat with its owner through the app. */
    Object merchants(BackendServer.Request request) {
        StringBuilder body = new StringBuilder();
        for (JsonElement element : server.list("shops")) {
            JsonObject shop = element.getAsJsonObject();
            String phone = PropertyApi.string(shop, "contactPhone");
            body.append("<p>").append(escape(PropertyApi.string(shop, "shopName"))).append(' ')
                    .append("<button onclick='appInstance.doChat(JSON.stringify({messageNO:\"Az_phone\",tabphone:\"")
                    .append(escape(phone)).append("\"}))'>打电话</button> ")
                    .append("<button onclick='appInstance.doChat(JSON.stringify({messageNO:\"Az_sms\",tabphone:\"")
                    .append(escape(phone)).append("\"}))'>发短信</button></p>");
        }
        return page("周边服务", body.toString(), "");
    }

    /** The group activities, each linking to its detail page. */
    Object activities(BackendServer.Request request) {
        StringBuilder body = new StringBuilder();
        for (JsonElement element : server.list("activities")) {
            JsonObject activity = element.getAsJsonObject();
            body.append("<p><a href='").append(url("EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html?id="))
                    .append(escape(PropertyApi.string(activity, "id"))).append("'>")
                    .append(escape(PropertyApi.string(activity, "name"))).append("</a></p>");
        }
        return page("群活动", body.toString(), "");
    }

    /** One activity: chat with or view its creator, join its group, call or text the creator. */
    Object activityDetail(BackendServer.Request request) {
        JsonObject activity = server.find("activities", "id", request.need("id"));
        if (activity == null) {
            return page("404 - 页面不存在", "", "");
        }
        JsonObject creator = server.find("users", "tUserId", PropertyApi.string(activity, "creatorId"));
        String userId = PropertyApi.string(creator, "tUserId");
        String easeId = PropertyApi.string(creator, "tEaseMobID");
        String phone = PropertyApi.string(creator, "phone");
        String body = "<p>" + escape(PropertyApi.string(activity, "name")) + "</p><p>"
                + escape(PropertyApi.string(activity, "address")) + " " + escape(PropertyApi.string(activity, "stratetime")) + "</p>"
                + button("和发起人聊天", "appInstance.doChat(JSON.stringify({messageNO:'0',userid:'" + escape(userId) + "'}))")
                + button("发起人资料", "appInstance.doChat(JSON.stringify({messageNO:'1',userid:'" + escape(userId) + "'}))")
                + button("发起人主页", "appInstance.groupMemberInfo(JSON.stringify({messageNO:'android_goUserMLQ',easeid:'" + escape(easeId) + "'}))")
                + (activity.has("groupId") ? button("加入活动群", "appInstance.groupMemberInfo(JSON.stringify({messageNO:'android_joinGroup',groupId:'"
                        + escape(PropertyApi.string(activity, "groupId")) + "'}))") : "")
                + button("打电话", "appInstance.doChat(JSON.stringify({messageNO:'Az_phone',tabphone:'" + escape(phone) + "'}))")
                + button("发短信", "appInstance.doChat(JSON.stringify({messageNO:'Az_sms',tabphone:'" + escape(phone) + "'}))")
                + "<a href='" + url("EstateService/a/groupactivity/h5/groupActivity/activtyForm.html?id=")
                + escape(PropertyApi.string(activity, "id")) + "'>报名缴费</a>";
        return page("群活动详情", body, "function BtnAction(){appInstance.groupMemberInfo(JSON.stringify({messageNO:'Android_removeNavRightItem'}));}");
    }

    /**
     * Pays an activity's fee from the page: the wallet with the pay password, or the order string
     * the server's pay call answers for Alipay or WeChat, handed to the app through the bridge.
     * With type "2" (neighbours) or "3" (community) it is the form that creates such an activity.
     */
    Object activityForm(BackendServer.Request request) {
        if ("2".equals(request.param("type")) || "3".equals(request.param("type"))) {
            return newActivity("2".equals(request.param("type")) ? "创建睦邻圈活动" : "创建小区活动");
        }
        String body = "<p>报名费 10.00 元</p><p>支付密码 <input id='pwd' type='password'></p>"
                + button("钱包支付", "pay('appWalletPay')") + button("支付宝支付", "pay('appAlipay')") + button("微信支付", "pay('appTecentPay')");
        String script = "function pay(method){var uid=appInstance.doCommon();var x=new XMLHttpRequest();"
                + "x.open('POST','" + url(BackendServer.API + "pay/appPay") + "');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var r=JSON.parse(x.responseText);"
                + "if(method=='appWalletPay'){appInstance.doWlPay(r.status=='SUCCESS'?'1':'0');}"
                + "else if(r.status!='SUCCESS'){alert(r.errInfo);}"
                + "else if(method=='appAlipay'){appInstance.doAlipay(r.data);}else{appInstance.doWxPay(r.data);}};"
                + "x.send('methodName='+method+'&money=10.00&subject=activity&body=activity&item=7&deliveryId="
                + escape(request.param("id") == null ? "" : request.param("id"))
                + "&tuserId='+encodeURIComponent(uid)+'&password='+encodeURIComponent(document.getElementById('pwd').value));}";
        return page("活动报名", body, script);
    }

    Object shopDetail(BackendServer.Request request) {
        JsonObject shop = server.find("shops", "shopId", request.need("id"));
        if (shop == null) {
            return page("404 - 页面不存在", "", "");
        }
        return page("详情", "<p>" + escape(PropertyApi.string(shop, "shopName")) + "</p><p>"
                + escape(PropertyApi.string(shop, "remarks")) + "</p><p>" + escape(PropertyApi.string(shop, "periAddress")) + "</p>", "");
    }

    Object repairDetail(BackendServer.Request request) {
        JsonObject repair = server.find("repairs", "id", request.need("id"));
        if (repair == null) {
            return page("404 - 页面不存在", "", "");
        }
        String state = PropertyApi.string(repair, "repairState");
        return page("报修详情", "<p>" + escape(PropertyApi.string(repair, "title")) + "</p><p>"
                + escape(PropertyApi.string(repair, "repairContent")) + "</p><p>" + escape(PropertyApi.string(repair, "address"))
                + "</p><p>" + ("2".equals(state) ? "维修完成" : "1".equals(state) ? "维修中" : "待维修") + "</p>" + photos(repair), "");
    }

    Object complaintDetail(BackendServer.Request request) {
        JsonObject complaint = server.find("complaints", "id", request.need("id"));
        if (complaint == null) {
            return page("404 - 页面不存在", "", "");
        }
        return page("投诉详情", "<p>" + escape(PropertyApi.string(complaint, "content")) + "</p><p>"
                + escape(PropertyApi.string(complaint, "createDateString")) + "</p>" + photos(complaint), "");
    }

    /** The record's photos (its stored addresses, joined with ","), each as an image. */
    private static String photos(JsonObject record) {
        StringBuilder images = new StringBuilder();
        for (String photo : PropertyApi.string(record, "photos").split(",")) {
            images.append(photo.isEmpty() ? "" : "<p><img src='" + escape(photo) + "'></p>");
        }
        return images.toString();
    }

    /** The page of the notice at the path (notices added later too), or null. */
    Object notice(BackendServer.Request request) {
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (PropertyApi.string(notice, "detailsUrl").endsWith(request.path)) {
                return page(PropertyApi.string(notice, "title"), "<p>" + escape(PropertyApi.string(notice, "content")) + "</p>", "");
            }
        }
        return null;
    }

    private static String button(String text, String script) {
        return "<p><button onclick=\"" + script + "\">" + text + "</button></p>";
    }

    static BackendServer.Page page(String title, String body, String script) {
        return new BackendServer.Page("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width'><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "<script>" + script + "</script></body></html>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
