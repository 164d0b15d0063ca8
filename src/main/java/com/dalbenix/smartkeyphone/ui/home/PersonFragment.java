/*
 * Runs the personal "me" screen: each time it becomes visible it shows the current user's name and
 * avatar and asks PersonPresenter for post, follow and fan counts and for balance and points,
 * which return through the PersonView callbacks. One onClick handles the menu rows, mostly by
 * posting a StartBrotherEvent on EventBus to open another screen; sharing, calling and logout run
 * here. Cached balance and points gate the wallet and points screens. initViews registers with
 * EventBus and onDestroyView unregisters, while ButterKnife nulls the views that callbacks check
 * before writing.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.ChatHelper;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.PostAndFollowAndFansNumber;
import com.dalbenix.smartkeyphone.bean.RecommendedDownload;
import com.dalbenix.smartkeyphone.bean.UserIntegration;
import com.dalbenix.smartkeyphone.bean.event.AccountBalanceEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.LoginActivity;
import com.dalbenix.smartkeyphone.ui.balance.AccountBalanceFragment;
import com.dalbenix.smartkeyphone.ui.community.MyCommunityFragment;
import com.dalbenix.smartkeyphone.ui.coupon.MyCouponFragment;
import com.dalbenix.smartkeyphone.ui.delivery.DeliverySwitchAddressFragment;
import com.dalbenix.smartkeyphone.ui.integration.PersonIntegrationFragment;
import com.dalbenix.smartkeyphone.ui.mall.MyOrderFragment;
import com.dalbenix.smartkeyphone.ui.person.MyActiveFragment;
import com.dalbenix.smartkeyphone.ui.person.MyCollectFragment;
import com.dalbenix.smartkeyphone.ui.person.MyFansFragment;
import com.dalbenix.smartkeyphone.ui.person.MyFollowFragment;
import com.dalbenix.smartkeyphone.ui.person.MyTopicFragment;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.ui.person.UserQRCodeFragment;
import com.dalbenix.smartkeyphone.ui.sign.SignHomeFragment;
import com.dalbenix.smartkeyphone.ui.system.FeedBackFragment;
import com.dalbenix.smartkeyphone.ui.system.SettingFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class PersonFragment extends MVPBaseFragment implements PersonContract.PersonView {
    /**
     * Filled by PersonFragment$$ViewBinder and set back to null by ButterKnife.unbind in
     * onDestroyView, so late presenter results can find them null.
     */
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.sv_mine)
    ScrollView svMine;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_balance)
    TextView tvUserBalance;
    @Bind(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @Bind(R.id.tv_topic_count)
    TextView tvTopicCount;
    @Bind(R.id.tv_follow_count)
    TextView tvFollowCount;
    @Bind(R.id.tv_fans_count)
    TextView tvFansCount;

    /**
     * String copies of the last loaded money and points, null until showUserIntegration first
     * succeeds; a money value of 12.5 is kept as "12.5" and handed on to the wallet screen under
     * "Balance".
     */
    private String accountBalance, integrationCount;

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The casts to PersonPresenter in this class rely on this method returning one, including in
     * an override.
     */
    protected PersonPresenter buildPresenter() {
        return new PersonPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if the same
        // subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
        titleBar.setRightImage2Resource(R.drawable.ic_person_setting);
        titleBar.setRightImage2ClickListener(PersonViewClickListener.getInstance());
    }

    /*标题栏按钮点击后打开设置界面*/
    static void startSetting(View view) {
        // Needs no fragment instance and ignores view; it only posts the event, and whichever
        // subscriber handles StartBrotherEvent opens the screen.
        EventBus.getDefault().post(new StartBrotherEvent(new SettingFragment()));
    }

    /*
     * 用户信息信息
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every return to this screen, so edits made elsewhere, such as a new avatar or
        // a recharge, show up without a manual refresh.
        refreshUserInfo();
    }

    @Override
    public void showLoadError() {//我的钱包UI
        LogUtil2.e("获取我的钱包信息失败........");
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        LogUtil2.e("获取app推荐信息失败>>>>>" + errorMessage);
        // Ends the share request begun in onClick, so the loading dialog shown there is hidden; a
        // null message falls back to a generic share-failure text.
        loadingDialog.hideLoading();
        String message = (errorMessage == null ? "获取分享信息失败，请稍后再试!" : errorMessage);
        ActivityHelper.showToast(context, message);
    }

    @Override
    public void showFollowStats(PostAndFollowAndFansNumber stats) {
        LogUtil2.i("获取用户帖子，关注，粉丝数量成功>>>" + JsonUtil.getInstance().toJson(stats));
        // Checking tvTopicCount alone is enough, because unbind clears all bound views together; a
        // null stats object leaves the old counts on screen.
        if (stats == null || tvTopicCount == null) {
            return;
        }
        tvTopicCount.setText(stats.getPostNumber());
        tvFollowCount.setText(stats.getAttentNumber());
        tvFansCount.setText(stats.getFansNumber());
    }

    @Override
    public void showFollowError(String error) {
        LogUtil2.e("获取用户帖子，关注，粉丝数量失败>>>>" + error);
    }

    @Override
    public void showRecommendedDownload(RecommendedDownload recommendedDownload) {
        /*获取下载信息成功后分享下载链接*/
        loadingDialog.hideLoading();
        shareDownloadLink(recommendedDownload);
    }

    @Override
    public void showUserIntegration(UserIntegration userIntegration) {
        LogUtil2.i(JsonUtil.getInstance().toJson(userIntegration));
        // Skips results that arrive after the view is destroyed. In that case the cached strings
        // also keep their old values.
        if (userIntegration == null || tvUserBalance == null || tvUserIntegral == null) {
            return;
        }
        accountBalance = String.valueOf(userIntegration.getUserMoney());
        tvUserBalance.setText(String.format(getString(R.string.person_account_balance_count), accountBalance));//账户余额
        integrationCount = String.valueOf(userIntegration.getUserIntegration());
        tvUserIntegral.setText(integrationCount);//积分
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountBalanceEvent(AccountBalanceEvent event) {
        if (event != null) {
            // Shows the balance text from the event as it is, without the format string. The
            // reload that follows overwrites it with formatted text and updates accountBalance;
            // until that reload returns, the wallet tap still passes the old value.
            tvUserBalance.setText(event.balance);
            /*充值后发送充值广播后重新获取会员资金数据*/
            String userId = UserDataManager.getCurrentUserId();
            ((PersonPresenter) presenter).loadUserIntegration(userId);
        }
    }

    @OnClick({R.id.tv_user_name, R.id.setting_my_sign, R.id.setting_my_community, R.id.setting_my_order,
            R.id.setting_my_recipient_address, R.id.setting_my_collect, R.id.setting_my_prize, R.id
            .setting_my_coupon, R.id.setting_my_community_action, R.id.setting_customer_service, R.id.setting_app_share,
            R.id.setting_comment, R.id.setting_logout_layout, R.id.rl_mine_info, R.id.ll_mine_topic, R.id
            .ll_mine_follow, R.id.ll_mine_fans, R.id.setting_balance_layout, R.id.setting_integral_layout})
    public void onClick(View v) {
        // A new bundle for each click. Only the address, prize, wallet and points cases put values
        // into it; the other screens that take it get it empty.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_user_name://用户二维码信息
                EventBus.getDefault().post(new StartBrotherEvent(new UserQRCodeFragment()));
                break;
            case R.id.setting_my_sign://我的签到
                EventBus.getDefault().post(new StartBrotherEvent(SignHomeFragment.newInstance(bundle)));
                break;
            case R.id.setting_my_community://我的小区
                EventBus.getDefault().post(new StartBrotherEvent(new MyCommunityFragment()));
                break;
            case R.id.setting_my_order://我的订单
                EventBus.getDefault().post(new StartBrotherEvent(MyOrderFragment.newInstance(bundle)));
                break;
            case R.id.setting_my_recipient_address://我的收货地址
                bundle.putString("addressType", "myDeliveryGoods");
                EventBus.getDefault().post(new StartBrotherEvent(DeliverySwitchAddressFragment.newInstance(bundle)));
                break;
            case R.id.setting_my_collect://我的收藏
                EventBus.getDefault().post(new StartBrotherEvent(new MyCollectFragment()));
                break;
            case R.id.setting_my_prize://我的奖品
                // The prize page is a web view whose URL is luckdrawUrl with the current user id
                // added as tuserid, passed under "url".
                Map<String, String> params = new ArrayMap<>();
                params.put("tuserid", UserDataManager.getCurrentUserId());
                bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.luckdrawUrl, params));
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                break;
            case R.id.setting_my_coupon://我的优惠券
                EventBus.getDefault().post(new StartBrotherEvent(MyCouponFragment.newInstance(bundle)));
                break;
            case R.id.setting_my_community_action://我的小区活动
                EventBus.getDefault().post(new StartBrotherEvent(new MyActiveFragment()));
                break;
            case R.id.setting_customer_service://客服
                // This sheet cannot be dismissed by back or an outside tap; its one call item is
                // handled by the listener from PersonSheetSelectListener.create.
                new ActionSheetDialog(context)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("呼叫", ActionSheetDialog.SheetItemColor.Blue, PersonSheetSelectListener.create
                        (this))
                        .show();
                break;
            case R.id.setting_app_share://分享
                // The loading dialog is hidden again by showRecommendedDownload, showErrorMessage,
                // onNetworkFailure or onServerFailure.
                loadingDialog.showLoading("加载中...");
                String userId = UserDataManager.getCurrentUserId();
                ((PersonPresenter) presenter).loadRecommendedDownload(userId);
                break;
            case R.id.setting_comment://吐槽
                EventBus.getDefault().post(new StartBrotherEvent(new FeedBackFragment()));
                break;
            case R.id.setting_logout_layout://安全退出
                new ActionSheetDialog(context)
                        .builder()
                        .addSheetItem(getString(R.string.setting_person_logout), ActionSheetDialog.SheetItemColor.Red,
                                PersonSheetConfirmListener.create(this))
                        .show();
                break;
            /*我的资料*/
            case R.id.rl_mine_info://个人资料
                EventBus.getDefault().post(new StartBrotherEvent(new UserInfoFragment()));
                break;
            case R.id.ll_mine_topic://帖子
                EventBus.getDefault().post(new StartBrotherEvent(new MyTopicFragment()));
                break;
            case R.id.ll_mine_follow://关注
                EventBus.getDefault().post(new StartBrotherEvent(MyFollowFragment.newInstance(bundle)));
                break;
            case R.id.ll_mine_fans://粉丝
                EventBus.getDefault().post(new StartBrotherEvent(MyFansFragment.newInstance(bundle)));
                break;
            case R.id.setting_balance_layout://我的钱包界面
                // No balance has been loaded yet, so the tap is ignored and no wallet screen opens
                // with an empty value.
                if (accountBalance != null) {
                    bundle.putString("Balance", accountBalance);
                    EventBus.getDefault().post(new StartBrotherEvent(AccountBalanceFragment.newInstance(bundle)));
                }
                break;
            case R.id.setting_integral_layout://我的积分
                if (integrationCount != null) {
                    bundle.putString("IntegrationCount", integrationCount);
                    EventBus.getDefault().post(new StartBrotherEvent(PersonIntegrationFragment.newInstance(bundle)));
                }
                break;
        }
    }

    void callServicePhone(@SuppressWarnings("unused") int which) {
        // which is ignored. The number comes from a string resource, and nothing is dialled when
        // that resource is empty.
        String callNum = getString(R.string.setting_customer_service_phone_text);
        if (!callNum.isEmpty()) {
            ActivityHelper.callPhone(context, callNum);
        }
    }

    void confirmLogout(@SuppressWarnings("unused") int which) {
        // The order matters: the EaseMob id must be read before clearCurrentUser removes the user.
        // Local preferences and lock state are cleared before the network logout, so they are gone
        // whichever way logout ends.
        String warnInfo = getResources().getString(R.string.Are_logged_out);
        loadingDialog.showLoading(warnInfo);
        String easeMobId = UserDataManager.getCurrentEaseMobId();
        // Passing true asks the chat SDK to delete the conversation's stored messages together
        // with the conversation.
        EMClient.getInstance().chatManager().deleteConversation(easeMobId, true);
        ModulePreference.getInstance().clear();
        TTLockManager.getInstance().reset();
        UserDataManager.clearCurrentUser();
        logout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the views, and unregistering stops onAccountBalanceEvent, which
        // writes tvUserBalance without a null check, from running on a destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /*退出环信和业务系统*/
    private void logout() {
        // Cookies, auto login, the stored username, the lock API client and the push binding are
        // all reset before the chat logout call, so they are cleared even when that call fails.
        HttpUtils.clearCookies(context);
        AppSettings.getInstance().setAutoLogin(false);
        AppSettings.getInstance().setCurrentUsername("");
        RetrofitClient.resetTTLockApi();
        ChatHelper.getInstance().unbindPushAccount();
        ChatHelper.getInstance().logout2(false, new LogoutCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callbacks can arrive off the main thread, so the dialog and activity
                // work is posted with runOnUiThread, and this callback object is handed to the
                // task.
                activity.runOnUiThread(PersonStartTask.create(this));
            }

            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(PersonFinishTask.create(this));
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            // Success and failure both finish this activity and open LoginActivity. The failure
            // path only adds a toast, so the user is logged out locally either way.
            void onLogoutSuccess() {
                loadingDialog.hideLoading();
                activity.finish();
                startActivity(new Intent(context, LoginActivity.class));
                /*添加回收资源*/
                System.gc();
            }

            void onLogoutError() {
                loadingDialog.hideLoading();
                ToastUtil.show(context, "退出登录失败，请检查网络状态!");
                activity.finish();
                startActivity(new Intent(context, LoginActivity.class));
                /*添加回收资源*/
                System.gc();
            }
        });
    }

    /** The logout callback, with the steps that run on the UI thread after it. */
    abstract static class LogoutCallBack implements EMCallBack {
        abstract void onLogoutSuccess();

        abstract void onLogoutError();
    }

    @Override
    public void onNetworkFailure() {
        // A network failure also shows the network error notice, while a server failure only hides
        // the loading dialog.
        loadingDialog.hideLoading();
        ActivityHelper.showNetworkError(activity);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.hideLoading();
    }

    private void refreshUserInfo() {
        // Reads the cached current user, then shows the display name and the avatar with a default
        // drawable. It then starts two presenter requests keyed by the user's TUserId, whose
        // answers come back through showFollowStats and showUserIntegration.
        EaseUser easeUser = UserDataManager.getCurrentUser();
        tvUserName.setText(com.hyphenate.easeui.utils.EaseUserUtils.getDisplayName(easeUser));
        ActivityHelper.loadImage(context, ivUserAvatar, easeUser.getPhotoUrl(), R.drawable.ic_person_avatar_default, 4,
                -2565928);
        /*加载关注，帖子，粉丝数量*/
        ((PersonPresenter) presenter).loadFollowStats(easeUser.getTUserId());
        String userId = easeUser.getTUserId();
        /*加载用户积分和余额*/
        ((PersonPresenter) presenter).loadUserIntegration(userId);
    }

    private void shareDownloadLink(RecommendedDownload recommendedDownload) {
        try {/*获取系统的分享Activity*/
            // Sends plain text through the system chooser: the share code, then the download URL
            // with "?appType=1" added. Any exception, including one from a null
            // recommendedDownload, is caught and shown as a toast.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "示例家园下载链接");
            String subject = "这款示例家园App不错,分享码:" + recommendedDownload.getShareCode()
                    + ",下载链接: " + recommendedDownload.getUrl() + "?appType=1";
            intent.putExtra(Intent.EXTRA_TEXT, subject);
            startActivity(Intent.createChooser(intent, "选择发送"));//设置分享列表的标题
        } catch (Exception e) {
            ToastUtil.show(context, "该应用不支持该功能!");
        }
    }
}
