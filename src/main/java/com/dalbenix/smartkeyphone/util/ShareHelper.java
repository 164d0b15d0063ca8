/*
 * Shares a titled link to QQ, QZone and WeChat, and can forward goods and shop info into the
 * in-app chat. The two longer constructors store the content and at once show a non-cancelable
 * ShareDialog. Its buttons route to shareToQQ, shareToQzone, shareToWeChat or the forward
 * activity. The two-text constructor only prepares the Tencent instance, so its caller drives
 * sharing through the public methods. Missing titles and target URLs are replaced with a fixed
 * default title and site link.
 */
package com.dalbenix.smartkeyphone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.ForwardMessageActivity;
import com.renvafen.utils.LogUtil2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.dalbenix.smartkeyphone.base.ShareListener;
import com.dalbenix.smartkeyphone.jni.MyConstant;
import com.dalbenix.smartkeyphone.widget.ShareDialog;

import java.util.ArrayList;

public class ShareHelper {

    private Activity activity;
    private Context context;
    private Tencent tencentApi;
    /**
     * Kept across QZone shares: it is replaced only when a non-null image URL comes in, so a later
     * share with a null image URL reuses the previous image held by this helper.
     */
    private ArrayList<String> shareImages = new ArrayList<String>();
    private String title = null;
    private String summary = null;
    private String targetUrl = null;
    private String imageUrl = null;
    private String goodsInfo = null;
    private String shopInfo = null;
    /**
     * Passed to ShareDialog as well, and decides whether tapping the in-app forward option starts
     * ForwardMessageActivity.
     */
    private boolean forwardEnabled = false;

    /**
     * 分享文本信息
     *
     * @param activity 上下文对象
     * @param context 应用程序上下文
     * @param title 分享内容标题
     * @param summary 分享内容简介
     */
    public ShareHelper(Activity activity, Context context, String title, String
            summary) {
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.summary = summary;
        // Only this constructor leaves out showShareMenu, so targetUrl and imageUrl stay null and
        // the caller must pass links to shareToQQ or shareToWeChat itself.
        tencentApi = Tencent.createInstance(MyConstant.getTencentAppId(context),
                context.getApplicationContext());
    }

    /**
     * @param activity 上下文对象
     * @param context 应用程序上下文
     * @param title 分享内容标题
     * @param summary 分享内容简介
     * @param targetUrl 目标地址
     * @param imageUrl 图片链接
     */
    public ShareHelper(Activity activity, Context context, String title, String
            summary, String targetUrl, String imageUrl) {
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        tencentApi = Tencent.createInstance(MyConstant.getTencentAppId(context),
                context.getApplicationContext());
        showShareMenu();
    }

    /**
     * @param activity 上下文对象
     * @param context 应用程序上下文
     * @param title 分享内容标题
     * @param summary 分享内容简介
     * @param targetUrl 目标地址
     * @param imageUrl 图片链接
     * @param goodsInfo 商品信息
     * @param shopInfo 商家信息
     */
    public ShareHelper(Activity activity, Context context, String title, String
            summary, String targetUrl, String imageUrl, String goodsInfo, String shopInfo, boolean forwardEnabled) {
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.goodsInfo = goodsInfo;
        this.shopInfo = shopInfo;
        this.forwardEnabled = forwardEnabled;
        tencentApi = Tencent.createInstance(MyConstant.getTencentAppId(context),
                context.getApplicationContext());
        showShareMenu();
    }

    /**
     * 分享到QQ空间
     *
     * @param targetUrl 目标链接
     * @param imageUrl 图片链接
     */
    private void shareToQzone(String targetUrl, String imageUrl) {
        // Only a null title falls back to the default here, while shareToQQ also replaces an empty
        // one; the summary is passed even when null.
        Bundle params = new Bundle();
        // 分享类型
        params.putInt("req_type", 1);
        // 分享的内容 标题
        params.putString("title", title == null ?
                "示例智慧社区" : title);
        // 分享的内容 摘要
        params.putString("summary", summary);
        LogUtil2.info("要分享图片链接: " + imageUrl);
        if (imageUrl != null) {
            shareImages.clear();
            shareImages.add(imageUrl);
        }
        // 目标url
        params.putString("targetUrl", TextUtils
                .isEmpty(targetUrl) ? "http://www.community.example" : targetUrl);
        // 图片链接
        params.putStringArrayList("imageUrl",
                shareImages);
        tencentApi.shareToQzone(activity, params, new ShareListener(context));
    }

    private void showShareMenu() {
        // Each option reads the fields at tap time, so the dialog shares whatever content this
        // helper holds; the WeChat favorite option only logs.
        ShareDialog shareDialog = new ShareDialog(context, new ShareDialog.ShareOptionListener() {
            @Override
            public void onWechatFavoriteShare() {
                LogUtil2.info("点击了微信收藏........");
            }

            @Override
            public void onQZoneShare() {
                LogUtil2.info("点击了qq空间分享........");
                shareToQzone(targetUrl, imageUrl);
            }

            @Override
            public void onWechatShare() {
                LogUtil2.info("点击了微信分享........");
                shareToWeChat(0, targetUrl);
            }

            @Override
            public void onWechatMomentsShare() {
                LogUtil2.info("点击了微信朋友圈分享........");
                shareToWeChat(1, targetUrl);
            }

            @Override
            public void onYunJuBaoShare() {
                LogUtil2.info("点击了云居宝分享........");
                // Without forwardEnabled the tap does nothing beyond the log.
                if (forwardEnabled) {
                    activity.startActivity(new Intent(activity, ForwardMessageActivity.class)
                            .putExtra("goodsInfo", goodsInfo)
                            .putExtra("shopInfo", shopInfo));
                }
            }

            @Override
            public void onQqShare() {
                LogUtil2.info("点击了qq分享........");
                shareToQQ(targetUrl, imageUrl);
            }
        }, forwardEnabled);
        // Back and outside touches cannot dismiss the dialog, so closing it is left to ShareDialog
        // itself.
        shareDialog.create().setCancelable(false)
                .setCanceledOnTouchOutside(false).show();
    }

    /**
     * 分享到微信
     *
     * @param flag 0：分享给微信好友 1：分享给微信朋友圈
     * @param targetUrl 目标链接
     */
    public void shareToWeChat(int flag, String targetUrl) {
        // A new IWXAPI is created and registered with the app id on every call.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context
                .getApplicationContext(), MyConstant.getWxAppId(context), true);
        wxApi.registerApp(MyConstant.getWxAppId(context));
        boolean isWXAppInstalled = wxApi.isWXAppInstalled();
        // The toast does not return early; the request is still built and sent when WeChat is not
        // installed.
        if (!isWXAppInstalled) {
            ToastUtil.showToast(context, "您还未安装微信客户端!");
        }
        WXWebpageObject webpage = new WXWebpageObject();
        LogUtil2.info("要分享页面链接: " + targetUrl);
        webpage.webpageUrl = TextUtils.isEmpty(targetUrl) ? "http://www.community.example" : targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title == null ? "示例智慧社区" : title;
        msg.description = summary;
        // The thumbnail is always the launcher icon, whatever imageUrl the helper holds.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, distinct per call unless
        // two calls land in the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // flag goes straight into the scene, so values other than 0 and 1 reach the SDK unchecked.
        req.scene = flag;
        wxApi.sendReq(req);
    }

    /**
     * 分享到QQ
     *
     * @param targetUrl 目标链接地址
     * @param imageUrl 图片地址
     */
    public void shareToQQ(String targetUrl, String imageUrl) {
        // The title falls back to the default when null or empty and the target URL when empty;
        // imageUrl and summary are passed as given, null included.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // 这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", TextUtils
                .isEmpty(targetUrl) ? "http://www.community.example" : targetUrl);
        // 分享的标题。
        params.putString("title", TextUtils.isEmpty
                (title) ? "示例智慧社区" : title);
        // 分享的图片
        params.putString("imageUrl", imageUrl);
        // 分享的消息摘要
        params.putString("summary", summary);
        tencentApi.shareToQQ(activity, params, new ShareListener(context));
    }
}
