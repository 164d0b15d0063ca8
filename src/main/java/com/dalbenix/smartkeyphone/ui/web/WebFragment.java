/*
 * Hosts a WebView in a fragment, builds it in code on lazy init, and drives the title bar and the
 * failure view from what the loaded page reports. Titles arriving in the chrome client pick the
 * title text and a right-hand action, and the right-title click handler later switches on that
 * same text, so both sets of strings must stay in step. Calls from page script reach the fragment
 * as Messages on a main-looper Handler that the script bridge holds, and several of them store an
 * ActionDetail that the friend-lookup callbacks read back later. Upload callbacks from the WebView
 * wait in fields until onActivityResult or a cancel answers them, and picked map locations and
 * times are sent back into the page through javascript: URLs.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.ui.ChatBaiduMapActivity;
import com.hyphenate.chatui.ui.ChatFragment;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.bean.ActionDetail;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.ui.system.VideoHelpListFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.InteractiveObject;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 网页
 */
@SuppressLint("SetJavaScriptEnabled,JavascriptInterface,SetJavaScriptEnabled, AddJavascriptInterface")
public class WebFragment extends BaseFragment implements WebContract.FriendView {
    /**
     * The generated binder assigns these four views by id and nulls them in unbind, so they cannot
     * be private.
     */
    @Bind(R.id.title_bar)
    protected AppTitleBar titleBar;
    @Bind(R.id.pb_web)
    ProgressBar pbWeb;
    @Bind(R.id.rl_web_view)
    RelativeLayout rlWebView;
    @Bind(R.id.ll_loading_failed)
    LinearLayout loading_failed;

    /**
     * Keys of the arguments bundle read in onLazyInitView.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /**
     * Created in code and added at index 0 of rlWebView; null until onLazyInitView runs, which is
     * why the lifecycle hooks check it first.
     */
    protected WebView webView;
    protected String url;
    protected String title;
    /**
     * Pending upload callbacks: the single-Uri one belongs to the openFileChooser path (request
     * 5), the array one to onShowFileChooser (requests 2 and 3). Each is answered in
     * onActivityResult and then cleared.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Flipped on each finished load of the lucky-draw page, so every second finish triggers a
     * reload.
     */
    private boolean luckDrawLoaded = false;
    private WebContract.FriendPresenter friendPresenter;
    /**
     * Latest detail sent by page script; written by the handler and read again by the confirm
     * actions and the friend-lookup callbacks.
     */
    private ActionDetail actionDetail;
    public InteractiveObject jsObject;
    public FileChooserChromeClient mOpenFileWebChromeClient;

    /**
     * Created with the fragment, so it already exists when onLazyInitView hands it to the script
     * bridge.
     */
    private MessageHandler handler = new MessageHandler();

    /**
     * 处理网页js回调的消息
     */
    class MessageHandler extends android.os.Handler {
        /**
         * Bound to the main looper so messages posted by the script bridge are handled on the UI
         * thread, where views and the WebView may be touched.
         */
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each what code selects one action; codes with no case are ignored.
            switch (msg.what) {
                case 2:
                    // Same effect as switchContentState(2).
                    webView.setVisibility(View.GONE);
                    loading_failed.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    ToastUtil.showToast(activity, "支付信息获取失败，请重试!");
                    break;
                case 1://购买钥匙钱包支付成功
                    // Sets the IsBuyKey user flag to false, shows the success toast and pops this
                    // fragment.
                    AppSettings.getInstance().setUserFlag("IsBuyKey", false);
                    ToastUtil.showSuccess(activity, "支付成功!");
                    pop();
                    break;
                case 17://提示用户安装微信客户端
                    ToastUtil.showToast(activity, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 5://调用js getTime方法
                    //选择时间
                    TimePickerView pvTime = new TimePickerView(activity,
                            TimePickerView.Type.ALL);
                    // The picker opens at the current time with non-looping wheels and can be
                    // dismissed; its listener is attached after show().
                    pvTime.setDate(new Date());
                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);
                    pvTime.show();
                    pvTime.setOnTimeSelectListener(WebFragmentTimeSelectListener.create(this));
                    break;
                case 3:    //打开地图选择地理位置
                    // Request code 4 routes the picked location to the matching branch of
                    // onActivityResult, which hands it to the page through callJsAddress.
                    startActivityForResult(new Intent(activity, ChatBaiduMapActivity.class).
                            putExtra("isGroupAddress", true), 4);
                    break;
                case 18:
                    // Kept in the fragment field so later steps can read it; a null payload only
                    // shows an error toast.
                    actionDetail = (ActionDetail) msg.obj;
                    if (actionDetail != null) {
                        switch (actionDetail.getMessageNO()) {
                            case "0":
                            case "1":
                                // Codes 0 and 1 both query the friend record, prefixing the user
                                // id with "user": for userid 42 the second argument is "user42".
                                // The reply lands in getFriendByTUserIdAndFriendTUserIdSuccess,
                                // which re-reads the code to choose chat or profile, so
                                // actionDetail must still hold this detail then.
                                loadingDialog.showLoading("加载中...");
                                String id = UserDataManager.getCurrentUserId();
                                friendPresenter.queryFriend(id, "user" + actionDetail.getUserid());
                                break;
                            case "2":
                                start(new VideoHelpListFragment(), 2);
                                break;
                            case "Az_phone":   //打电话
                                // Only a null number shows the toast; an empty string still opens
                                // the confirm dialog.
                                if (actionDetail.getTabphone() != null) {
                                    new AlertDialogBuilder(activity).init().setTitle("温馨提示")
                                            .setMessage("您是否拨打电话: " + actionDetail.getTabphone() + " ?")
                                            .setPositiveButton("拨打电话", WebFragmentCallConfirmListener.create(this))
                                            .setNegativeButton(getString(R.string.cancel), null).show();
                                } else {
                                    ToastUtil.showToast(activity, "电话号码无效!");
                                }
                                break;
                            case "Az_sms":   //发短信
                                if (actionDetail.getTabphone() != null) {
                                    new AlertDialogBuilder(activity).init().setTitle("温馨提示")
                                            .setMessage("您是否发送短信给: " + actionDetail.getTabphone() + " ?")
                                            .setPositiveButton("发送短信", WebFragmentSmsConfirmListener.create(this))
                                            .setNegativeButton(getString(R.string.cancel), null).show();
                                } else {
                                    ToastUtil.showToast(activity, "电话号码无效!");
                                }
                                break;
                        }
                    } else {
                        ToastUtil.showToast(activity, "获取数据失败!");
                    }
                    break;
                case 4:
                    actionDetail = (ActionDetail) msg.obj;
                    switch (actionDetail.getMessageNO()) {
                        case "android_goUserMLQ":
                            String id = UserDataManager.getCurrentUserId();
                            // Here the easeid from the page is passed to the lookup as it is, with
                            // no prefix; the success callback then opens the profile page for this
                            // code.
                            friendPresenter.queryFriend(id, actionDetail.getEaseid());
                            break;
                        case "android_joinGroup":
                            Bundle bundle = new Bundle();
                            bundle.putString("groupId", actionDetail.getGroupId());
                            start(AddGroupVerifyFragment.newInstance(bundle));
                            break;
                        case "Android_removeNavRightItem":
                            // Hides the right icon that onReceivedTitle or onPageStarted may have
                            // shown.
                            titleBar.setRightImage2Visibility(false);
                            break;
                    }
                    break;
            }
        }

        void onCallConfirmClick(View v) {
            // Reads actionDetail when the button is pressed, so it dials the number of the latest
            // stored detail.
            ActivityHelper.dialPhone(activity, actionDetail.getTabphone());
        }

        void onSmsConfirmClick(View v) {
            // Opens an SMS to the stored number with an empty body.
            ActivityHelper.sendSms(activity, actionDetail.getTabphone(), "");
        }

        void onTimeSelected(Date date) {
            LogUtil2.info("选择的时间：　" + date.getTime());
            LogUtil2.info("安卓调用js getTime方法......");
            // Passes milliseconds since the epoch as a quoted string: a Date 1500 ms after the
            // epoch calls getTime('1500').
            webView.loadUrl("javascript:getTime('" + date.getTime() + "')");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The WebView is destroyed first and then detached from rlWebView.
            webView.destroy();
            rlWebView.removeAllViews();
        }
        ButterKnife.unbind(this);
        // Dropping queued messages after unbinding keeps a late handler message from reaching the
        // nulled views or the destroyed WebView.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        jsObject = null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_web;
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        // Order matters: createWebView needs the bound rlWebView, the script bridge needs both
        // webView and handler, and the chrome client must be built before it is set.
        setStatusBarColor(R.color.title_bar_color);
        url = getArguments().getString(EXTRA_URL);
        title = getArguments().getString(EXTRA_TITLE);
        createWebView();
        initTitleBar();
        friendPresenter = new FriendPresenterImpl(this, activity);
        jsObject = new InteractiveObject(activity, webView, handler);
        initWebChromeClient();
        webView.setWebChromeClient(mOpenFileWebChromeClient);
        WebSettings webSettings = webView.getSettings();
        // On API 19 and up images load with the page; below that they start off, and
        // onPageFinished turns them on once the page has loaded.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptEnabled(true);
        // The suffix is appended directly to the default user-agent string, with no separator.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "YUNJUBAO");
        //设置 Application Caches 缓存目录
        webSettings.setDomStorageEnabled(true);
        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, kept under the activity's cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Exposes jsObject to page script under the name appInstance; on newer platforms only its
        // methods annotated for script access can be called.
        webView.addJavascriptInterface(jsObject, "appInstance");
        webView.setWebViewClient(new WebPageClient());
    }

    private void initWebChromeClient() {
        mOpenFileWebChromeClient = new FileChooserChromeClient(activity) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value first reshows a hidden bar, so a new
                // navigation after a finished one brings it back.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pbWeb.getVisibility()) {
                        pbWeb.setVisibility(View.VISIBLE);
                    }
                    pbWeb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil2.info("网页标题>>>" + title);
                // Each new title first hides the right icon; the text is then mapped to a code,
                // and the code to a content state and a title-bar setup.
                titleBar.setRightImage2Visibility(false);
                int titleMsg = -1;
                // Matching uses the trimmed title and is exact; any other title maps to -1 and
                // takes the default branch.
                switch (title.trim()) {
                    case "404 - 页面不存在":
                        titleMsg = 2;
                        break;
                    case "找不到网页":
                        titleMsg = 1;
                        break;
                    case "网页无法打开":
                        titleMsg = 0;
                        break;
                    case "创建群活动":
                        titleMsg = 4;
                        break;
                    case "创建睦邻圈活动":
                        titleMsg = 5;
                        break;
                    case "创建小区活动":
                        titleMsg = 6;
                        break;
                    case "抽奖":
                        titleMsg = 13;
                        break;
                    case "详情":
                        titleMsg = 12;
                        break;
                    case "广告详情":
                        titleMsg = 11;
                        break;
                    case "帖子详情":
                        titleMsg = 10;
                        break;
                    case "小区活动详情":
                        titleMsg = 9;
                        break;
                    case "群活动":
                        titleMsg = 3;
                        break;
                    case "群活动详情":
                        titleMsg = 7;
                        break;
                    case "睦邻圈活动详情":
                        titleMsg = 8;
                        break;
                    default:
                        break;
                }
                // The right-title texts set here are the exact cases onRightTitleClick switches
                // on, so changing one means changing the other.
                switch (titleMsg) {
                    case 0:
                    case 1:
                    case 2:    //网页加载出错
                        switchContentState(2);
                        break;
                    case 3: //群活动
                        switchContentState(5);
                        titleBar.setTitle(title.trim());
                        titleBar.setRightTitle("创建");
                        break;
                    case 4: //创建群活动
                    case 5: //创建睦邻圈活动
                    case 6: //创建小区活动
                        switchContentState(5);
                        titleBar.setTitle(title.trim());
                        titleBar.setRightTitle("发布");
                        break;
                    case 7: //群活动详情
                    case 8: //睦邻圈活动详情
                    case 9: //小区活动详情
                        switchContentState(5);
                        titleBar.setTitle(title.trim());
                        titleBar.setRightTitle("");
                        titleBar.setRightImage2Visibility(true);
                        titleBar.setRightImage2Resource(R.drawable.ic_title_more);
                        break;
                    case 10: //帖子详情
                    case 11: //广告详情
                    case 12: //详情
                        switchContentState(5);
                        titleBar.setTitle(title.trim());
                        titleBar.setRightTitle("分享");
                        break;
                    case 13: //抽奖
                        switchContentState(5);
                        titleBar.setTitle(title.trim());
                        titleBar.setRightTitle("我的礼包");
                        break;
                    default:
                        // Server error pages show the failure view; login or service-path titles
                        // only set a loading title and leave visibility as it was; any other title
                        // shows the page with no right action.
                        if (title.contains("- Error report")) {
                            switchContentState(2);
                        } else if (title.contains("正在登录") || title.contains("EstateService") ||
                                title.contains("estateService")) {
                            LogUtil2.debug("网页正在登录..........");
                            titleBar.setTitle("正在加载");
                        } else {
                            switchContentState(5);
                            titleBar.setTitle(title.trim());
                            titleBar.setRightTitle("");
                        }
                        break;
                }
            }
        };
    }

    /*
      * 网页加载回调
      */
    private class WebPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil2.info("网页链接>>>" + url);
            // Turns image loading on for the pre-19 case, where onLazyInitView left it off.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            // With history the left title reads as close, otherwise it is blank; initTitleBar
            // gives the left layout and the left title separate listeners.
            if (webView.canGoBack()) {
                titleBar.setLeftTitle("关闭");
            } else {
                titleBar.setLeftTitle("");
            }
            if (url.contains("EstateService/help/yjbHelp/help")) {    //网页视频帮助
                titleBar.setRightImage2Visibility(true);
                titleBar.setRightImage2Resource(R.drawable.ic_help_video);
            } else if (url.contains("a/luckdraw/h5/luckdraw/luckdraw.html")) {
                // Trace: the first finish sets the flag, the second clears it and reloads, and the
                // reload's finish sets it again, so the page reloads on every second finish.
                if (luckDrawLoaded) {
                    luckDrawLoaded = false;
                    webView.reload();//抽奖页面每加载两次重新加载一次
                } else {
                    luckDrawLoaded = true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs at page start, before any title arrives, so the more icon appears early for the
            // group activity detail page; onReceivedTitle hides it again unless the title maps to
            // a detail code.
            if (url.contains("EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html")) {
                titleBar.setRightTitle("");
                titleBar.setRightImage2Visibility(true);
                titleBar.setRightImage2Resource(R.drawable.ic_title_more);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // http and https links load in this same WebView; URLs containing the custom
                // scheme below go to the system as ACTION_VIEW intents. Any exception, such as no
                // app to handle the intent, is printed and the URL is still reported as handled,
                // so the WebView does not load it itself. Other schemes fall back to the default.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.contains("alipays://")) {
                    Uri uri;
                    uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    private class FileChooserChromeClient extends WebChromeClient {
        Activity mContext;

        public FileChooserChromeClient(Activity activity) {
            mContext = activity;
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app will answer filePathCallback itself;
            // showUploadChooser stores it for onActivityResult or cancelUpload.
            showUploadChooser(filePathCallback);
            return true;
        }

        /**
         * These overloads take the single-Uri callback; all three ignore the accept type and
         * capture hints and open the same image chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            launchFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            launchFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            launchFileChooser(uploadMsg);
        }
    }

    private void launchFileChooser(ValueCallback<Uri> uploadMsg) {
        // Stored for request 5 in onActivityResult; the chooser offers only openable image
        // content.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "文件选择"), 5);
    }

    private void showUploadChooser(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;

        // Back-key cancel and outside touches are turned off; the sheet's own cancel action
        // answers the stored callback with an empty array through cancelUpload.
        new ActionSheetDialog(activity)
                .init()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                    openCamera(which);
                })
                .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue,
                        (which) -> {
                            openAlbum(which);
                        })
                .setOnCancelListener(() -> {
                    cancelUpload();
                })
                .show();
    }

    private void initTitleBar() {
        // The right icon's click goes to onLeftTitleClick; the left layout steps back through
        // history, while the left title pops the fragment.
        titleBar.setLeftLayoutClickListener(this::onCloseClick);
        titleBar.setLeftTitleClickListener(this::onBackClick);
        titleBar.setRightImage2ClickListener(this::onLeftTitleClick);
        titleBar.setRightTitleClickListener(this::onRightTitleClick);
    }

    private void createWebView() {
        // Adding at index 0 places the WebView first among rlWebView's children, so any other
        // children draw above it.
        webView = new WebView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        rlWebView.addView(webView, 0);
    }

    void onBackClick(View view) {
        pop();
    }

    void onCloseClick(View view) {
        // Steps back in page history when it can and leaves the fragment only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            pop();
        }
    }

    /**
     * 2: 显示加载失败页面, 5: 显示网页
     */
    protected void switchContentState(int state) {
        // Only 2 and 5 are handled; any other value changes nothing.
        switch (state) {
            case 2:
                webView.setVisibility(View.GONE);
                loading_failed.setVisibility(View.VISIBLE);
                break;
            case 5:
                webView.setVisibility(View.VISIBLE);
                loading_failed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 分享内容
     */
    protected void onShare() {
    }

    /**
     * 标题栏右侧图标的点击事件
     */
    void onLeftTitleClick(View view) {
        // Compares the URL the fragment was opened with, not the page now shown, so after
        // navigating away from the help page the icon still opens the video list.
        if (url.equals(UrlConstants.helpUrl)) { //视频帮助
            start(new VideoHelpListFragment());
        } else {
            webView.loadUrl("javascript:BtnAction()");
        }
    }

    /**
     * 标题栏右侧文字的点击事件
     */
    void onRightTitleClick(View view) {
        // Dispatches on the right title's current text, as set by onReceivedTitle; blank or
        // unknown text does nothing. The gift case adds the current user id to the lucky-draw URL
        // as the tuserid parameter.
        String title = titleBar.getRightTitle().getText().toString();
        String id = UserDataManager.getCurrentUserId();
        switch (title) {
            case "创建":
                webView.loadUrl(UrlConstants.activityIndexUrl + id);
                break;
            case "发布":
                LogUtil2.info("发布群活动>>>>>>>>调用js方法");
                webView.loadUrl("javascript:submit()");
                break;
            case "分享":
                onShare();
                break;
            case "我的礼包":
                Map<String, String> params = new ArrayMap<>();
                params.put("tuserid", id);
                String url = HttpUtils.appendParamsWithTail(UrlConstants.luckdrawUrl, params);
                webView.loadUrl(url);
                break;
        }
    }

    void callJsAddress(String Location, double longitude, double latitude) {
        LogUtil2.info("安卓调用js Address方法......");
        // 转义地址中的引号, 避免破坏js字符串
        String safeLocation = Location == null ? null : Location.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:Address('" + safeLocation + "','" + longitude + "','" + latitude + "')");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 is a camera photo, 3 an album pick, 5 the single-Uri chooser, 4 a map
        // location. Each upload branch answers its callback with a result or an empty value and
        // then clears it, so it cannot be answered twice.
        switch (requestCode) {
            case 2:
                LogUtil2.info("拍一张...............");
                if (mUploadMessageForAndroid5 != null) {
                    // The photo is read from cameraFile, so if no file exists the page gets an
                    // empty array.
                    if (cameraFile != null && cameraFile.exists()) {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.fromFile(cameraFile)});
                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    }
                    mUploadMessageForAndroid5 = null;
                }
                break;
            case 3:
                LogUtil2.info("从相册选...............");
                if (mUploadMessageForAndroid5 != null) {
                    if (data != null) {
                        // Only the last path in the list is kept: for [a, b] the page receives b.
                        // An empty list leaves photoPath null and sends an empty array.
                        List<String> path_list = data.getStringArrayListExtra("select_result");
                        String photoPath = null;
                        for (String path : path_list) {
                            photoPath = path;
                            LogUtil2.info("选择的图片路径: " + photoPath);
                        }
                        if (photoPath != null) {
                            File file = new File(photoPath);
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        } else {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                        }
                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    }
                    mUploadMessageForAndroid5 = null;
                }
                break;
            case 5:
                if (mUploadMessage != null) {
                    Uri result = null;
                    // A cancelled pick, or any result other than OK, passes null to the callback.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    }
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            case 4: //选取地理位置
                if (data != null) {
                    // Missing coordinates default to 0; the script call is posted to the handler,
                    // so it runs after this callback returns.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String address = data.getStringExtra("address");
                    LogUtil2.info("经度: " + longitude + " 纬度: " + latitude + " 地址: " + address);
                    handler.post(() -> callJsAddress(address, longitude, latitude));
                } else {
                    ToastUtil.showToast(activity, "地图数据不存在，请重新选择!");
                }
                break;
        }
    }

    void openCamera(int requestCode) {
        // The request code from the sheet item is not used here.
        startCamera();
    }

    void openAlbum(int requestCode) {
        startAlbum(1, true);
    }

    void cancelUpload() {
        // An empty array answers the WebView's upload request with no files.
        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
    }

    @Override
    public void getFriendByTUserIdAndFriendTUserIdSuccess(EaseUser easeUser) {
        // Hides the dialog shown for what 18 codes 0 and 1; a null user does nothing more. Code 0
        // opens a chat unless the target is the current user; codes 1 and android_goUserMLQ open
        // the neighbour profile.
        loadingDialog.hideLoading();
        if (easeUser != null) {
            if ("0".equals(actionDetail.getMessageNO())) {    //聊天
                if (UserDataManager.getCurrentUserId().equals(actionDetail.getUserid())) {
                    ToastUtil.showToast(activity, "您不能和自己聊天哦!");
                } else {
                    //跳转到聊天界面
                    String easeId = easeUser.getTEaseMobID();
                    // An empty chat id opens nothing and shows no message.
                    if (!StringUtil.isEmpty(easeId)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("easeId", easeId);
                        bundle.putString("photoUrl", easeUser.getPhotoUrl());
                        bundle.putString("userName", EaseUserUtils.getUserTitle(activity, easeUser));
                        start(ChatFragment.newInstance(bundle), 2);
                    }
                }
            } else if ("1".equals(actionDetail.getMessageNO()) || "android_goUserMLQ".equals(actionDetail.getMessageNO())) {//查看个人信息
                // 跳转到邻居信息页面
                Bundle bundle = new Bundle();
                bundle.putString("userId", easeUser.getTUserId());
                bundle.putString("easeId", easeUser.getTEaseMobID());
                bundle.putString("photoUrl", easeUser.getPhotoUrl());
                bundle.putString("sex", easeUser.getSex());
                bundle.putString("age", easeUser.getAge());
                bundle.putString("userPhone", easeUser.getPhone());
                bundle.putString("buildingName", "");
                bundle.putString("userName", EaseUserUtils.getUserTitle(activity, easeUser));
                start(NeighborInfoFragment.newInstance(bundle), 2);
            }
        }
    }

    @Override
    public void getFriendByTUserIdAndFriendTUserIdFailure(String message) {
        loadingDialog.hideLoading();
        // Uses the generic message when the presenter passes null.
        ToastUtil.showToast(activity, message != null ? message : "获取该用户信息失败!");

    }

    @Override
    public void onServerFailure() {
        // Only hides the loading dialog; no message is shown for a server failure.
        loadingDialog.hideLoading();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers affects every WebView in the process, so it is paired with resumeTimers
            // in onResume.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        //拦截返回键
        if (webView.canGoBack()) {
            // Returning true consumes the back press while page history exists; false leaves it to
            // the fragment stack.
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.ll_loading_failed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_loading_failed:
                // Reloads without changing visibility; the failure view stays until a new title
                // switches the state back to the page.
                webView.reload();
                break;
        }

    }
}
