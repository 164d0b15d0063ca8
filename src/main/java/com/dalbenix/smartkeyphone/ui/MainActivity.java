/*
 * Hosts the app's fragment stack and picks the first screen from the launch intent, using the
 * "who" extra or, if it is absent, whether push or chat extras are present. A push payload arrives
 * as a JSON string. It is parsed into an AliPushEntity and mapped by push type to a fragment, and
 * a service is started to mark the message read. onNewIntent repeats this routing for an already
 * running activity and also handles forced logout (who 7), which clears session state and shows a
 * confirmation dialog. On a fresh start the activity asks the cloud API for a hot patch and a
 * theme. The download services then post EventBus events, which this activity hands to Tinker or
 * the skin loader; it registers for them in initViews and unregisters in onDestroy.
 */
package com.dalbenix.smartkeyphone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.ChatHelper;
import com.hyphenate.chatui.service.EMMessageReadService;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.ui.ChatFragment;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultHorizontalAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.fragmentation.helper.FragmentLifecycleCallbacks;
import com.renvafen.skinloader.base.SkinBaseActivity;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.AlertDialogBuilder;
import com.dalbenix.smartkeyphone.base.HttpResultObserver;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AliPushEntity;
import com.dalbenix.smartkeyphone.bean.AppPatchEntity;
import com.dalbenix.smartkeyphone.bean.GetAppTheme;
import com.dalbenix.smartkeyphone.download.DownloadPatchService;
import com.dalbenix.smartkeyphone.download.DownloadThemeService;
import com.dalbenix.smartkeyphone.tinker.TinkerUtils;
import com.renvafen.skinloader.callback.SkinLoadListener;
import com.renvafen.utils.NetworkUtil2;
import com.dalbenix.smartkeyphone.bean.event.AppPatchEvent;
import com.dalbenix.smartkeyphone.bean.event.UpdateThemeEvent;
import com.renvafen.skinloader.SkinManager;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.dalbenix.smartkeyphone.ui.delivery.MyRecipientListFragment;
import com.dalbenix.smartkeyphone.ui.delivery.MyShippingListFragment;
import com.dalbenix.smartkeyphone.ui.main.MainFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.ActionDetailFragment;
import com.dalbenix.smartkeyphone.ui.person.FindPwdFragment;
import com.dalbenix.smartkeyphone.ui.person.RegisterFragment;
import com.dalbenix.smartkeyphone.ui.system.ChangeAppIpFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UserDataManager;

public class MainActivity extends SkinBaseActivity {

    /**
     * Set by logout and cleared by onLoginClick. While it is true, checkLogoutIntent ignores
     * further logout intents, so a second conflict intent does not repeat the cleanup or stack
     * another dialog.
     */
    private boolean isLoggingOut = false;
    /**
     * True only when initViews opened a chat, push or web-ad fragment as the root. It makes
     * popOrFinish stop short of finishing, and it lets BackStackListener put MainFragment back
     * once the stack empties.
     */
    private boolean fromIntent = false;

    /**
     * Maps a logout reason to a message resource. Any reason other than the three known ones, for
     * example "timeout", gets the generic network error text.
     */
    private int getLogoutMessageRes(String error) {
        int resId;
        switch (error) {
            case "conflict":
                resId = R.string.connect_conflict;
                break;

            case "account_removed":
                resId = R.string.em_user_remove;
                break;

            case "user_forbidden":
                resId = R.string.user_forbidden;
                break;

            default:
                resId = R.string.Network_error;
                break;
        }
        return resId;
    }

    /**
     * Tears down the session in order: chat logout, auto-login off, module and lock preferences
     * cleared, current user cleared, push account unbound. Only then does it show a dialog that
     * cannot be dismissed by back or an outside touch.
     */
    private void logout(String error) {
        hideLoading();
        isLoggingOut = true;
        ChatHelper.getInstance().logout2(false, null);
        AppSettings.getInstance().setAutoLogin(false);
        ModulePreference.getInstance().clear();
        TTLockPrefs.getInstance().clear();
        UserDataManager.clearCurrentUser();
        ChatHelper.getInstance().unbindPushAccount();

        // A finishing activity has no usable window for the dialog, so it is skipped; the cleanup
        // above has already run either way.
        if (!isFinishing()) {
            new AlertDialogBuilder(activity).create().setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(getString(R.string.Logoff_notification))
                    .setMessage(getString(getLogoutMessageRes(error)))
                    .setPositiveButton(getString(R.string.confirm), MainClickListener.create(this))
                    .show();
        }
    }

    /**
     * Starts the login screen and finishes this one, so the logged-out main screen is not left
     * underneath it.
     */
    void onLoginClick(View view) {
        isLoggingOut = false;
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * Runs on every fragment resume. When a notification-opened screen was the root and it has
     * been popped away, this listener restores the main screen.
     */
    private class BackStackListener extends FragmentLifecycleCallbacks {
        @Override
        public void onFragmentResumed(BaseFragment fragment) {
            super.onFragmentResumed(fragment);
            // An empty back stack means the resumed fragment is the root. With fromIntent set and
            // no MainFragment found, MainFragment is loaded as the new root.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                MainFragment mainFragment = fragment.findFragment(MainFragment.class);
                if (mainFragment == null && fromIntent) {
                    loadRootFragment(R.id.fl_content, MainFragment.newInstance());
                }
            }
        }
    }

    /**
     * Picks the fragment for a push type and fills args with what that fragment reads. For
     * example, "praisepush" with url U gives a WebViewFragment with url U, and an unknown type
     * with an empty url gives MainFragment. A null push type makes the switch throw, which
     * parsePushFragment catches.
     */
    private BaseFragment createPushFragment(AliPushEntity pushEntity,
                                            Bundle args, String title) {
        BaseFragment fragment;
        switch (pushEntity.getPushType()) {
            case "sendDelivery":
                fragment = MyShippingListFragment.newInstance(args);
                break;

            case "goDelivery":
                fragment = MyRecipientListFragment.newInstance(args);
                break;

            case "TopicPush":
            case "postDetail":
                // Topic and post detail pushes also carry an image URL and the notification title.
                args.putString("PhotoUrl", pushEntity.getImgUrl());
                args.putString("url", pushEntity.getUrl());
                args.putString("title", title);
                fragment = ActionDetailFragment.newInstance(args);
                break;

            case "NoticePush":
            case "praisepush":
            case "commentpush":
            case "groupCommentPush":
                args.putString("url", pushEntity.getUrl());
                fragment = WebViewFragment.newInstance(args);
                break;

            // Any other type opens its url in a web view titled with the notification title, or
            // falls back to the main screen when there is no url.
            default:
                String url = pushEntity.getUrl();
                if (StringUtil.isEmpty(url)) {
                    fragment = MainFragment.newInstance();
                } else {
                    args.putString("title", title);
                    args.putString("url", url);
                    fragment = WebViewFragment.newInstance(args);
                }
                break;
        }

        // 将消息置为已读
        Intent readIntent = new Intent(activity, EMMessageReadService.class)
                .putExtra("messageId", pushEntity.getMessageId())
                .putExtra("conversationId", pushEntity.getConversationId());
        // The read-marking service is started for every type, after the fragment has been chosen
        // but before it is shown.
        startService(readIntent);

        return fragment;
    }

    /**
     * Returns null when the JSON fails to parse or the mapping throws. For a null result,
     * initViews loads MainFragment and onNewIntent opens nothing.
     */
    private BaseFragment parsePushFragment(String extraMap, String title) {
        BaseFragment fragment = null;
        try {
            AliPushEntity pushEntity = JsonUtil.getInstance().fromJson(extraMap, AliPushEntity.class);
            Bundle args = new Bundle();
            fragment = createPushFragment(pushEntity, args, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * The flags are checked in the order conflict, removed, forbidden, and only the first one set
     * triggers logout.
     */
    private void checkLogoutIntent(Intent intent) {
        if (!isLoggingOut && intent.getBooleanExtra("conflict", false)) {
            // 显示帐号在其他设备登录
            logout("conflict");
        } else if (!isLoggingOut && intent.getBooleanExtra("account_removed", false)) {
            // 显示帐号被移除
            logout("account_removed");
        } else if (!isLoggingOut && intent.getBooleanExtra("user_forbidden", false)) {
            // 显示帐号用户被封禁
            logout("user_forbidden");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Extras are read fresh from the new intent; getIntent() still returns the original launch
        // intent.
        String easeId = intent.getStringExtra("easeId");
        String chatName = intent.getStringExtra("userName");
        String chatPhotoPath = intent.getStringExtra("photoUrl");
        int chatType = intent.getIntExtra("chatType", 1);
        String extraMap = intent.getStringExtra("extraMap");
        String title = intent.getStringExtra("title");

        // 未指定 who 时: 推送为 6, 聊天通知为 5, 否则为 0
        int who = intent.getIntExtra("who",
                extraMap != null && title != null ? 6 : easeId != null ? 5 : 0);

        // Example: a chat notification with easeId and no "who" gives 5, while a push with both
        // title and extraMap gives 6 even if easeId is also present. Values 1 to 4 have no case
        // here, so they change nothing.
        switch (who) {
            case 0:
                loadRootFragment(R.id.fl_content, MainFragment.newInstance());
                break;

            // The fragment variable declared in this case is reused by case 6, because a switch
            // shares one scope.
            case 5: // chat notification
                Bundle args = new Bundle();
                args.putString("easeId", easeId);
                args.putString("userName", chatName);
                args.putString("photoUrl", chatPhotoPath);
                args.putInt("chatType", chatType);
                BaseFragment fragment = ChatFragment.newInstance(args);
                startFragment(fragment);
                break;

            case 6: // push message
                LogUtil2.d(" 推送额外信息: " + extraMap + "\n标题: " + title);
                fragment = parsePushFragment(extraMap, title);
                // A malformed payload gives null and leaves the current screen as it is.
                if (fragment != null) {
                    startFragmentForResult(fragment, 2);
                }
                break;

            // Logout intents are acted on only when one of the three flags is set and no logout is
            // already in progress.
            case 7: // logout
                checkLogoutIntent(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat notifier is reset and the screen scale applied again on each return to the
        // foreground.
        com.hyphenate.easeui.controller.EaseUI.getInstance().getNotifier().reset();
        ScreenAdapter.initScreen(this, false, 750, 1344);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    /**
     * When opened from a notification, back only pops while at least one entry is on the stack;
     * with zero entries nothing happens, so this path never finishes the activity.
     */
    @Override
    public void popOrFinish() {
        if (fromIntent) {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount >= 1) {
                popFragment();
            }
        } else {
            super.popOrFinish();
        }
    }

    /**
     * EventBus registration happens on every creation, to match the unregister in onDestroy.
     * Routing, the lifecycle callback and the update check run only on a fresh start, not on
     * restore.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ScreenAdapter.scaleActivity(this);
        StatusBarUtil.initStatusBar(this);
        isTranslucent = StatusBarUtil.setTranslucent(true, this);
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String easeId = intent.getStringExtra("easeId");
            String chatName = intent.getStringExtra("userName");
            String chatPhotoPath = intent.getStringExtra("photoUrl");
            int chatType = intent.getIntExtra("chatType", 1);
            String title = intent.getStringExtra("title");
            String extraMap = intent.getStringExtra("extraMap");

            // 未指定 who 时: 推送为 6, 聊天通知为 5, 否则为 0
            int who = intent.getIntExtra("who",
                    title != null && extraMap != null ? 6 : easeId != null ? 5 : 0);
            BaseFragment fragment = null;
            // Example: XiaoMiPushActivity sends title and extraMap without "who", giving 6.
            // SplashActivity's ad click sends who 4 with title and url. A value of 0, 7 or any
            // other leaves fragment null.
            switch (who) {
                case 1: // register
                    fragment = new RegisterFragment();
                    break;

                case 2: // find password
                    fragment = new FindPwdFragment();
                    break;

                case 3: // change app ip
                    fragment = new ChangeAppIpFragment();
                    break;

                case 5: // chat notification
                    Bundle args = new Bundle();
                    args.putString("easeId", easeId);
                    args.putString("userName", chatName);
                    args.putString("photoUrl", chatPhotoPath);
                    args.putInt("chatType", chatType);
                    fragment = ChatFragment.newInstance(args);
                    this.fromIntent = true;
                    break;

                case 6: // push message
                    fragment = parsePushFragment(extraMap, title);
                    this.fromIntent = true;
                    break;

                // All launch extras, including "who", become the web view's arguments, so it reads
                // the title and url that the splash ad click put there.
                case 4: // web advertise
                    fragment = new WebViewFragment();
                    fragment.setArguments(getIntent().getExtras());
                    this.fromIntent = true;
                    break;
            }
            // A null fragment covers both an unrouted "who" and a push payload that failed to
            // parse.
            if (fragment == null) {
                loadRootFragment(R.id.fl_content, MainFragment.newInstance());
            } else {
                loadRootFragment(R.id.fl_content, fragment);
            }
            addLifecycleCallbacks(new BackStackListener());
            // Runs once per fresh creation, so a restored activity does not query for updates
            // again.
            checkPatchAndTheme();
        }
    }

    /** 主题编码, 下载的皮肤加载成功后保存 */
    private String themeNo;

    /** 检查补丁和主题: 有新补丁或与当前不同的主题时下载 */
    private void checkPatchAndTheme() {
        // The patch check sends the app version code together with the patch version Tinker
        // reports for that code.
        final int versionCode = NetworkUtil2.getVersionCode(this);
        RetrofitClient.getCloudApi().checkAppPatchUpdate("1", versionCode, TinkerUtils.queryPatchServiceVersion(versionCode))
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<AppPatchEntity>() {
                    @Override
                    public void onSuccess(AppPatchEntity patch) {
                        // parseInt throws NumberFormatException when the patch version is null or
                        // not numeric.
                        int patchVersion = Integer.parseInt(patch.getPatchVersion());
                        // The download service is started only when TinkerUtils accepts this patch
                        // version for the running app version.
                        if (TinkerUtils.canDownloadPatch(MainActivity.this, versionCode, patchVersion)) {
                            startService(new Intent(MainActivity.this, DownloadPatchService.class)
                                    .putExtra("patchVersion", patchVersion)
                                    .putExtra("downloadUrl", patch.getUrl()));
                        }
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        RetrofitClient.getCloudApi().getAppTheme("1")
                .compose(RxSchedulers.ioMainSingle())
                .subscribeWith(new HttpResultObserver<GetAppTheme>() {
                    @Override
                    public void onSuccess(GetAppTheme theme) {
                        // The stored skin path is compared with the theme number because
                        // onSkinLoadSuccess saves themeNo through saveSkinPath. After one
                        // successful load, an unchanged theme number therefore starts no download.
                        if (!theme.getThemeNo().equals(SkinManager.getInstance().getSkinPath())) {
                            themeNo = theme.getThemeNo();
                            startService(new Intent(MainActivity.this, DownloadThemeService.class)
                                    .putExtra("downloadUrl", theme.getUrl()));
                        }
                    }

                    @Override
                    public void onFailure(String errorContent, String errorCode) {
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /** A downloaded hot patch (DownloadPatchService) goes to Tinker, which merges it and reports. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppPatchEvent(AppPatchEvent event) {
        // Tinker gets the application context and the downloaded file path; the merge and its
        // result are handled by Tinker itself.
        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), event.patchPath);
    }

    /** A downloaded theme skin (DownloadThemeService) is applied by the skin loader. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateThemeEvent(UpdateThemeEvent event) {
        // Applies the downloaded skin. Only on success is the theme number stored, so a failed
        // load causes a download again on the next fresh start.
        SkinManager.getInstance().loadSkin(event.themePath, new SkinLoadListener() {
            @Override
            public void onSkinLoadStart() {
            }

            @Override
            public void onSkinLoadSuccess() {
                SkinManager.getInstance().saveSkinPath(themeNo);
                // Other subscribers receive the plain string "themeLoadSuccess" as the signal that
                // the skin changed.
                EventBus.getDefault().post("themeLoadSuccess");
            }

            @Override
            public void onSkinLoadFailed() {
            }
        });
    }

    /**
     * Unregistering pairs with the register call in initViews, so no events reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
