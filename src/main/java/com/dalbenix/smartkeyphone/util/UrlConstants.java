/*
 * Builds the app's web page addresses by putting the server base URL from ModulePreference in
 * front of fixed paths. All values are computed once when the class loads, so the base URL must
 * end with "/" and a base URL changed later is not picked up.
 */
package com.dalbenix.smartkeyphone.util;

public class UrlConstants {

    /**
     * Public and not final, but reassigning it later does not change the constants below, which
     * were already concatenated.
     */
    public static String baseUrl = ModulePreference.getInstance().getBaseUrl();

    /** 帮助页面 */
    public static final String helpUrl = baseUrl +
            "EstateService/help/yjbHelp/help";

    /** 周边服务页面 */
    public static final String merchantUrl = baseUrl +
            "EstateService/a/business/h5/peripheralmerchant/peripheralServiceMerchant/merchantindex?";

    /** 申请加入页面  */
    public static final String applyUrl = baseUrl +
            "EstateService/a/business/h5/business/applyforBusiness.html?";

    /** 拼团活动页面  */
    public static final String activityListUrl = baseUrl +
            "EstateService/a/groupactivity/h5/groupActivity/activtylist.html?";
    /**
     * Ends with "userid=", so callers append the user id directly; the addresses ending in "?"
     * take query pairs such as those HttpUtils.appendParamsWithTail builds.
     */
    public static final String activityIndexUrl = baseUrl +
            "EstateService/a/groupactivity/h5/groupActivity/activtyindex.html?userid=";
    public static final String activityDetailUrl = baseUrl +
            "EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html?";
    public static final String activityFormUrl = baseUrl +
            "EstateService/a/groupactivity/h5/groupActivity/activtyForm.html?";

    /** 幸运抽奖页面 */
    public static final String luckdrawUrl = baseUrl +
            "EstateService/a/luckdraw/h5/luckdraw/unBegain.html?";

    /** 积分兑换商品页面  */
    public static final String integrationGoodsUrl = baseUrl +
            "EstateService/a/business/h5/integrationrecordgood/integrationGoodsIndex?";

    /** 积分攻略页面 */
    public static final String integralGuideUrl = baseUrl + "EstateService/help/yjbHelp/integralGuide";

    /** 帮助详情 */
    public static final String helpDetailUrl = baseUrl + "EstateService/help/yjbHelp/appHelpDetail?id" +
            "=d1c907197f2f4be4bcf4f773f1bdb64f";

    /** 协议页面 */
    public static final String agreementUrl = UrlConstants.baseUrl + "EstateService/static/html/agreement.html?";

    /**
     * Ends with "id=", so the caller appends the shop id.
     */
    public static final String shopDetailUrl = baseUrl + "EstateService/a/shop/goods/h5/shopDetailWeb?id=";

    /**
     * Unlike most pages here, this address ends without a query marker.
     */
    public static final String withdrawUrl = baseUrl + "EstateService/static/html/tixian.html";

}
