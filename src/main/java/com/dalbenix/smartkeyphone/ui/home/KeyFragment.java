/*
 * Runs the home key screen. It shows door-gate cards in a cycling pager and opens them by shake,
 * remote command or a six-digit dynamic password, next to notices, menus and ads loaded through
 * IndexPresenter, whose HomeView callbacks are implemented here. initViews registers EventBus and
 * pull-to-refresh, and onLazyInitView shows cached gates, starts the network loads and registers
 * the accelerometer. initGate rebuilds gateList and currentGate, which the pager, the shake
 * handler, the menus and the EventBus subscribers all read. Unlock attempts share openDoorDone,
 * openDoorCallback and two RxJava timers, and onDestroyView undoes the registrations, timers and
 * view bindings.
 */
package com.dalbenix.smartkeyphone.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.chatui.ChatHelper;
import com.hyphenate.chatui.call.helper.CallLauncher;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.service.ContactsAddService;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseVideoPlayActivity;
import com.kevin.crop.ImageCropper;
import com.renvafen.pullrefresh.PullRefreshLayout;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ConnectivityUtil;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.NetworkUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StatusBarUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.LoadingView;
import com.dalbenix.smartkeyphone.adapter.AdvertiseBoardAdapter;
import com.dalbenix.smartkeyphone.adapter.IndexBoardAdapter;
import com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter;
import com.dalbenix.smartkeyphone.adapter.NoticeMarqueeAdapter;
import com.dalbenix.smartkeyphone.base.MVPSkinFragment;
import com.dalbenix.smartkeyphone.base.RxSchedulers;
import com.dalbenix.smartkeyphone.bean.AdvertiseByPosition;
import com.dalbenix.smartkeyphone.bean.FindBestNewNotice;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;
import com.dalbenix.smartkeyphone.bean.IndexMenuList;
import com.dalbenix.smartkeyphone.bean.TUserBuilding;
import com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent;
import com.dalbenix.smartkeyphone.bean.event.GateOpenDoorEvent;
import com.dalbenix.smartkeyphone.bean.event.QuestionnaireSurveyEvent;
import com.dalbenix.smartkeyphone.bean.event.RefreshIndexMenuEvent;
import com.dalbenix.smartkeyphone.bean.event.StartBrotherEvent;
import com.dalbenix.smartkeyphone.ui.CropAvatarActivity;
import com.dalbenix.smartkeyphone.ui.ble.DeviceScanActivity;
import com.dalbenix.smartkeyphone.ui.community.MyCommunityFragment;
import com.dalbenix.smartkeyphone.ui.community.SwitchCommunityFragment;
import com.dalbenix.smartkeyphone.ui.coupon.CouponCenterFragment;
import com.dalbenix.smartkeyphone.ui.hikvision.EZMonitorHomeFragment;
import com.dalbenix.smartkeyphone.ui.index.DeliveryHomeFragment;
import com.dalbenix.smartkeyphone.ui.index.IndexMenuMoreFragment;
import com.dalbenix.smartkeyphone.ui.index.KeyManagementFragment;
import com.dalbenix.smartkeyphone.ui.index.PhoneRefillFragment;
import com.dalbenix.smartkeyphone.ui.index.PropertyServiceFragment;
import com.dalbenix.smartkeyphone.ui.key.KeyListFragment;
import com.dalbenix.smartkeyphone.ui.life.NoticeListFragment;
import com.dalbenix.smartkeyphone.ui.monitor.MonitorHomeFragment;
import com.dalbenix.smartkeyphone.ui.neighbor.ActionDetailFragment;
import com.dalbenix.smartkeyphone.ui.person.UserInfoFragment;
import com.dalbenix.smartkeyphone.ui.sign.SignHomeFragment;
import com.dalbenix.smartkeyphone.ui.system.ChangeGesturePwdFragment;
import com.dalbenix.smartkeyphone.ui.system.GesturePwdFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.LockHomeFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.ui2.StatusCallback;
import com.dalbenix.smartkeyphone.util.CommonUtils;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.SoundPlayer;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.dalbenix.smartkeyphone.util.ZipExtractor;
import com.dalbenix.smartkeyphone.widget.BottomSheetBuilder;
import com.dalbenix.smartkeyphone.widget.CommonAlertDialog;
import com.dalbenix.smartkeyphone.widget.DividerItemDecoration;
import com.dalbenix.smartkeyphone.widget.InfiniteCycleViewPager.HorizontalInfiniteCycleViewPager;
import com.dalbenix.smartkeyphone.widget.NumberMorphView.NumberMorphView;
import com.dalbenix.smartkeyphone.widget.NumberMorphView.TimerView;
import com.dalbenix.smartkeyphone.widget.marqueelayout.MarqueeLayout;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页钥匙
 */

public class KeyFragment extends MVPSkinFragment<IndexPresenter> implements SensorEventListener,
        View.OnClickListener, AdapterView.OnItemClickListener, HomeContract.HomeView {

    /**
     * Kept so onDestroyView can unregister the accelerometer listener that registerSensor adds; it
     * stays null until onLazyInitView has run.
     */
    private SensorManager sensorManager;

    @Bind(R.id.tv_my_community)
    TextView tvMyCommunity;
    @Bind(R.id.tv_gate_name)
    TextView tvGateName;
    @Bind(R.id.iv_shake_open_door)
    ImageView ivShakeOpenDoor;
    @Bind(R.id.ll_key_content)
    LinearLayout llKeyContent;
    @Bind(R.id.ll_key_help_way)
    LinearLayout llKeyHelp;
    @Bind(R.id.tv_key_none_tip)
    TextView tvKeyNoneTip;

    @Bind(R.id.lv_help_video)
    ListView lvHelpVideo;
    @Bind(R.id.ll_key_help_video)
    LinearLayout llKeyHelpVideo;
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;
    @Bind(R.id.rv_index_menu)
    RecyclerView rvIndexMenu;
    @Bind(R.id.rv_index_hot)
    RecyclerView rvIndexHot;
    @Bind(R.id.rv_index_advertise)
    RecyclerView rvIndexAdvertise;
    @Bind(R.id.rv_new_notice)
    MarqueeLayout rvNewNotice;
    @Bind(R.id.vp_my_key)
    HorizontalInfiniteCycleViewPager vpMyKey;
    @Bind(R.id.iv_update_gate_bg)
    ImageView ivUpdateGateBg;
    @Bind(R.id.iv_gate_content_bg)
    ImageView ivGateContentBg;

    /**
     * Built by initMenu over homeMenuList. onIndexMenuClick reads the tapped item from it by
     * position, and onRefreshIndexMenuEvent does nothing until it exists.
     */
    private com.dalbenix.smartkeyphone.adapter.IndexMenuAdapter menuAdapter;
    /**
     * Created once by initNotice; later notice loads only call setMode and notifyDataSetChanged on
     * it.
     */
    private com.dalbenix.smartkeyphone.adapter.NoticeMarqueeAdapter noticeAdapter;
    /**
     * Replaced by initHelpVideo on every guide-video load; onItemClick reads the tapped video from
     * it.
     */
    private com.dalbenix.smartkeyphone.adapter.GuideVideoAdapter helpVideoAdapter;

    /**
     * Shared by two timers: the 11-tick unlock timeout from unlockGate and the 61-tick password
     * validity timer from showError. Whichever was started last is the one that popup dismissal
     * and onDestroyView dispose.
     */
    private Disposable countdownDisposable;
    /**
     * Holds the 6-tick timer that auto-closes the unlock result popup; it is disposed when that
     * popup is dismissed and in onDestroyView.
     */
    private Disposable refreshDisposable;

    /**
     * Rebuilt for every unlock by showOpenDoorPopup, while the other three popups are built on
     * first use and reused. onSensorChanged ignores shakes while this one or the password popup is
     * showing.
     */
    private PopupWindow openDoorPopup;
    private PopupWindow passwordPopup;
    private PopupWindow switchGateGuidePopup;
    private PopupWindow gateBgGuidePopup;

    /**
     * Receives the unlock outcome from showTitle, showMessage, onOpenDoorSucceeded,
     * onOpenDoorFailed and onPasswordTimeout. showOpenDoorPopup installs a new one per attempt, so
     * each outcome updates the views of that attempt's popup.
     */
    private StatusCallback openDoorCallback;
    /**
     * Created once over gateList; later gate changes reuse it through notifyDataSetChanged and
     * resetCycle.
     */
    private com.dalbenix.smartkeyphone.adapter.GateCardPagerAdapter gateAdapter;
    /**
     * The gate that every unlock, password, monitor and crop action targets. It is set by
     * initGate, page selection, onSupportVisible and onGateOpenDoorEvent, and it is null when the
     * community has no gates.
     */
    private GateMachineByBuildingIdAndUserId currentGate = null;

    /**
     * The same list object is handed to the pager adapter, so initGate clears and refills it in
     * place instead of replacing it.
     */
    private List<GateMachineByBuildingIdAndUserId> gateList = new ArrayList<>();
    /**
     * Set true once a success or failure answer arrives and reset to false when the unlock popup
     * opens; onPasswordTimeout reports a timeout only while it is still false.
     */
    private boolean openDoorDone = false;
    /**
     * Id of the selected community. It is null until onLazyInitView or a CommunityChangeEvent sets
     * it, and while it is null the community title click only shows a toast.
     */
    private String communityId = null;
    private String adminPhone = null;
    /**
     * Backing list for the notice marquee, cleared and refilled in place by showNotices and
     * showBuildingName.
     */
    private List<FindBestNewNotice> noticeList = new ArrayList<>();
    /**
     * Full menu order including the inserted "更多" entry; the more-menu page receives the whole
     * list.
     */
    private List<IndexMenuList> menuList = new ArrayList<>();
    /**
     * The first five entries of menuList, shown in the five-column home grid.
     */
    private List<IndexMenuList> homeMenuList = new ArrayList<>();

    /**
     * 漂浮物
     */
    private View themeView = null;


    /**
     * 是否是更换背景操作
     */
    private boolean updatingBg = false;
    /**
     * Counts qualifying shakes: the first sets it to 1, and the second resets it to 0 and triggers
     * the unlock.
     */
    private int shakeCount = 0;


    private PageChangeListener pageChangeListener;

    /**
     * Time of the first qualifying shake. Events within 2000 ms of it are ignored, so the second
     * shake must come at least two seconds later.
     */
    private long lastShakeTime;
    /**
     * Advances each time checkKeyVerifyAndOpen runs with a gate, and picks the unlock ad as
     * openDoorCount modulo the ad count; onDestroyView resets it to 0.
     */
    private int openDoorCount;

    /* 动态密码 */
    private String dynamicPassword;
    /**
     * Path of the image picked for cropping, later replaced by the path of the cropped output;
     * onActivityResult and handleCropResult set it.
     */
    private String localImagePath = null;


    /* 密码开锁 */
    private TextView passwordGateNameView;
    /**
     * Six digit views, one per character of the dynamic password, each with its own formatter and
     * a period of 1000.0. They are looked up once, when the password popup is first built.
     */
    private TimerView digitView1;
    private TimerView digitView2;
    private TimerView digitView3;
    private TimerView digitView4;
    private TimerView digitView5;
    private TimerView digitView6;
    private LinearLayout bigTipLayout;
    private LinearLayout smallTipLayout;
    private TextView physicsTipView;
    private TextView touchTipView;
    private TextView smallTipView;
    /**
     * Shows how much of the 60-second password period has passed; updateProgress drives it, and it
     * stays null until the password popup exists.
     */
    private ProgressBar progressBar;

    /** Target of the helper listeners for buttons that only close their dialog. */
    static void onNoOpClick(View view) {
    }

    /** Target of the helper touch listeners of the popups: the touch is not consumed. */
    static boolean onPopupTouch(View view, MotionEvent event) {
        return false;
    }

    public static KeyFragment newInstance() {
        // An empty argument bundle is attached, so getArguments() on the new fragment is non-null.
        Bundle args = new Bundle();
        KeyFragment fragment = new KeyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_key;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        registerTitleColor(R.color.title_bar_color);

        // Registered here and unregistered in onDestroyView, so the subscribers below run only
        // while the view exists.
        EventBus.getDefault().register(this);
        //设置下拉刷新监听
        prLayout.setPullRefreshListener(new PullRefreshCallback() {
            @Override
            public void onRefresh() {
                // A pull reloads only notices and ads. showAdvertise, showUserInfo and the two
                // failure callbacks end the refresh animation.
                String userId = UserDataManager.getCurrentUserId();
                presenter.loadLatestNotice(userId, communityId);
                presenter.loadAdvertise(userId, "Y1,Y2,Y3,Y6", communityId);
            }
        });

        // Kept in a field so onDestroyView can remove this same listener instance.
        pageChangeListener = new PageChangeListener();
        vpMyKey.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected IndexPresenter createPresenter() {
        return new IndexPresenter(context, this);
    }

    /**
     * 注册传感器
     */
    private void registerSensor() {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Uses SENSOR_DELAY_NORMAL, the slowest of the standard rates; onSensorChanged applies its
        // own 2000 ms debounce on top of it.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }


    @Override
    protected void initSkinViews() {

    }

    @Override
    public void onSupportVisible() {
        // Pairs with onSupportInvisible: coming back to the page restarts the marquee and re-adds
        // the floating view that was removed when the page was hidden.
        super.onSupportVisible();

        // The primary pager view's tag is the gate that card shows (set in instantiateItem and
        // initGate), so returning to the page restores that selection.
        if (gateAdapter != null) {
            View view = gateAdapter.getPrimaryView();
            if (view != null) {
                GateMachineByBuildingIdAndUserId gate = (GateMachineByBuildingIdAndUserId) view.getTag();
                currentGate = gate;
            }
        }

        //开始轮播
        rvNewNotice.startMarquee();
        //添加漂浮物
        presenter.addFloatingView(themeView, rootView);
    }

    @Override
    public void onSupportInvisible() {
        // Mirrors onSupportVisible: the floating view is removed and the marquee stops while the
        // page is hidden.
        super.onSupportInvisible();
        presenter.removeFloatingView(themeView, rootView);
        //停止轮播
        rvNewNotice.stopMarquee();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // Runs once, on first display. Cached data is shown first: the saved background, the
        // selected community and its cached gates through initGate(true). Network loads follow,
        // and the "showFirstGate" message that hideLoading and showCommunity post makes
        // updateAction redraw the gates with initGate(false).
        super.onLazyInitView(savedInstanceState);

        // A background saved by handleCropResult replaces the default; with none saved, the
        // layout's own background stays.
        String gateBgPath = ModulePreference.getInstance().getString("IndexGateBgPath");
        if (StringUtil.isNotEmpty(gateBgPath)) {
            ActivityHelper.loadLocalImage(context, ivGateContentBg, gateBgPath, R.drawable.ic_index_gate_bg);
        }

        //获取当前用户已选择的小区
        EaseUser.UserCommunityListBean bean = UserDataManager.getSelectedCommunity();
        if (bean != null) {
            // Without a selected community, communityId stays null, so the notice and ad loads
            // below run with a null community.
            communityId = bean.getCommunityId();
            adminPhone = bean.getAdminUserPhone();
            tvMyCommunity.setText(bean.getCommunityName());

            initGate(true);
        }

        //根据当前用户id加载用户房间信息
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadBuildings(userId);

        //刷新首页菜单列表
        presenter.refreshIndexMenu(menuList);

        presenter.loadUserBuildings();

        //获取最新公告
        presenter.loadLatestNotice(userId, communityId);
        //加载首页广告
        presenter.loadAdvertise(userId, "Y1,Y2,Y3,Y6", communityId);

        // The floating view must exist before addFloatingView is called; onSupportVisible later
        // re-adds this same view.
        themeView = presenter.createContactPropertyView();
        //注册重力加速传感器
        registerSensor();
        //添加漂浮物
        presenter.addFloatingView(themeView, rootView);
    }

    /**
     * 页面切换监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            LogUtil2.info("onPageSelected>>>>>>>>" + position);
            // The cycling pager's position is not a gateList index, so getRealItem maps it back.
            // An out-of-range result falls back to 0; for example, realItem 5 with 3 entries
            // selects entry 0.
            int realItem = vpMyKey.getRealItem();
            if (realItem < 0 || realItem >= gateList.size()) {
                realItem = 0;
            }

            //选中的钥匙
            currentGate = gateList.get(realItem);
            tvGateName.setText(currentGate.getGateMachineNickName());

            // The tag of each card stays the gate it was made for: on a finger swipe the card being
            // left is still the primary view here.
            View view = gateAdapter.getPrimaryView();
            if (view != null) {
                gateAdapter.scheduleUpdate();
            }
        }
    }


    /**
     * 初始化钥匙
     *
     * @param isLoading
     */
    private void initGate(boolean isLoading) {
        // isLoading true means the cached gate list may still be stale, so an empty cache only
        // changes the tip text and leaves the pager, the shake icon and currentGate as they were.
        // isLoading false treats the list as final, and an empty list hides the key views and
        // clears currentGate.
        LogUtil2.info("-----initGate----- 初始化钥匙控件....");
        tvKeyNoneTip.setText(R.string.index_key_loading_done);
        // Dropping a guide popup that is not showing makes showSwitchGateGuide build a fresh one
        // on the next call.
        if (switchGateGuidePopup != null && !switchGateGuidePopup.isShowing()) {
            switchGateGuidePopup = null;
        }
        // Switches from the help layouts back to the key content every time, even when no gates
        // turn up.
        llKeyContent.setVisibility(View.VISIBLE);
        llKeyHelp.setVisibility(View.GONE);
        llKeyHelpVideo.setVisibility(View.GONE);
        //清空旧数据
        gateList.clear();
        // Gates come from the local cache for the current community, not from the network.
        List<GateMachineByBuildingIdAndUserId> list = UserDataManager.getGateMachinesByCommunity(communityId);
        if (CommonUtils.isListNotEmpty(list)) {
            tvKeyNoneTip.setVisibility(View.GONE);
            ivShakeOpenDoor.setVisibility(View.VISIBLE);

            vpMyKey.setVisibility(View.VISIBLE);
            tvGateName.setVisibility(View.VISIBLE);

            gateList.addAll(list);

            currentGate = gateList.get(0);
            tvGateName.setText(currentGate.getGateMachineNickName());

            LogUtil2.info("当前小区有门口机: " + gateList.size() + "个");
            // One gate gets two copies and two gates get one, so gateList always ends with at
            // least three entries when any gate exists (1 + 2 = 3, 2 + 1 = 3). The copies stay in
            // gateList, so its size is not the count of real gates. The key list (which drops the
            // copies) and the monitoring checks read this padded list; key management and "更多"
            // get the real gates.
            if (gateList.size() == 1) {
                gateList.add(presenter.copyGateMachine(currentGate));
                gateList.add(presenter.copyGateMachine(currentGate));
            } else if (gateList.size() == 2) {
                gateList.add(presenter.copyGateMachine(currentGate));
            }

            // The first build attaches a new adapter. Later builds keep it, reset the cycle and
            // retag the primary card with currentGate, so onSupportVisible reads the first gate
            // again.
            if (gateAdapter == null) {
                gateAdapter = new com.dalbenix.smartkeyphone.adapter.GateCardPagerAdapter(context, gateList, vpMyKey);
                vpMyKey.setAdapter(gateAdapter);
            } else {
                gateAdapter.notifyDataSetChanged();
                vpMyKey.resetCycle();
                View view = gateAdapter.getPrimaryView();
                if (view != null) {
                    view.setTag(currentGate);
                }

                if (view != null) {
                    gateAdapter.scheduleUpdate();
                }
            }

            // After padding, any non-empty list holds at least three entries, so the guide depends
            // only on visibility and on the saved flag, which restoreAlphaAndSaveGuide sets once
            // the guide closes.
            if (gateList.size() >= 2 && isVisible()) {
                if (!ModulePreference.getInstance().getBoolean("IsKeySwitchGateGuide")) {

                    showSwitchGateGuide();
                }
            }
        } else {
            if (isLoading) {
                LogUtil2.warn("该小区缓存没有钥匙..........");
                tvKeyNoneTip.setText(R.string.index_key_loading_tip);
            } else {
                vpMyKey.setVisibility(View.GONE);
                tvKeyNoneTip.setVisibility(View.VISIBLE);
                ivShakeOpenDoor.setVisibility(View.GONE);
                tvGateName.setVisibility(View.GONE);
                tvKeyNoneTip.setText(R.string.index_key_none_tip);
                currentGate = null;
            }
        }
    }

    @Override
    public void showWarning(String errorMsg) {
        // A null message falls back to the text for a failed dynamic-password fetch.
        ToastUtil.showToast(context, errorMsg == null ? "获取动态密码失败，请稍后再试!" : errorMsg);
    }

    /**
     * 展示密码开锁界面,并获取动态密码
     *
     * @param gate
     */
    public void showPasswordUnlock(GateMachineByBuildingIdAndUserId gate) {
        // The popup and its views are built once and kept. Later calls only update the gate name
        // and tip layouts, show the popup again and request a new password.
        if (passwordPopup == null) {
            View contentView = ActivityHelper.inflate(context, R.layout.pop_gate_password_unlock);
            ScreenAdapter.scaleView(contentView);
            //密码开锁
            passwordPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            passwordPopup.setBackgroundDrawable(new BitmapDrawable());
            passwordPopup.setAnimationStyle(R.style.custom_pop_style);

            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            //设置背景透明度
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);

            passwordGateNameView = (TextView) contentView.findViewById(R.id.tv_gate_name);

            digitView1 = (TimerView) contentView.findViewById(R.id.numberMorphView1);
            digitView1.formatter = new NumberMorphView.DigitFormatterOne();
            digitView1.setPeriod(1000.0);

            digitView2 = (TimerView) contentView.findViewById(R.id.numberMorphView2);
            digitView2.formatter = new NumberMorphView.DigitFormatterTwo();
            digitView2.setPeriod(1000.0);

            digitView3 = (TimerView) contentView.findViewById(R.id.numberMorphView3);
            digitView3.formatter = new NumberMorphView.DigitFormatterThree();
            digitView3.setPeriod(1000.0);

            digitView4 = (TimerView) contentView.findViewById(R.id.numberMorphView4);
            digitView4.formatter = new NumberMorphView.DigitFormatterFour();
            digitView4.setPeriod(1000.0);

            digitView5 = (TimerView) contentView.findViewById(R.id.numberMorphView5);
            digitView5.formatter = new NumberMorphView.DigitFormatterFive();
            digitView5.setPeriod(1000.0);

            digitView6 = (TimerView) contentView.findViewById(R.id.numberMorphView6);
            digitView6.formatter = new NumberMorphView.DigitFormatterSix();
            digitView6.setPeriod(1000.0);

            bigTipLayout = (LinearLayout) contentView.findViewById(R.id.ll_pwd_unlock_big_tip);
            smallTipLayout = (LinearLayout) contentView.findViewById(R.id.ll_pwd_unlock_small_tip);

            physicsTipView = (TextView) contentView.findViewById(R.id.tv_pwd_unlock_physics);
            touchTipView = (TextView) contentView.findViewById(R.id.tv_pwd_unlock_touch);
            smallTipView = (TextView) contentView.findViewById(R.id.tv_pwd_unlock_small);

            progressBar = (ProgressBar) contentView.findViewById(R.id.pb_password_unlock);

            // The first button passes the password to presenter.sharePassword, and the second
            // opens the device scan page with it. Both need dynamicPassword to have arrived.
            contentView.findViewById(R.id.btn_share_password).setOnClickListener(v -> sharePasswordByBle(v));
            contentView.findViewById(R.id.btn_share_password_ble).setOnClickListener(v -> sharePasswordOnClick(v));
            contentView.findViewById(R.id.close_view).setOnClickListener(v -> dismissPasswordPopup(v));

            //设置关闭的监听，退出时，界面恢复不透明
            contentView.setOnTouchListener((v, event) -> false);
            // Dismissal restores the window alpha and disposes countdownDisposable, which stops
            // the password refresh timer started in showError.
            passwordPopup.setOnDismissListener(() -> restoreAlphaAndCancelCountdown(lp));
        }

        // Gate type "1" shows the small tip layout, where showError wraps the password in # signs;
        // any other type shows the big tip layout.
        if (gate != null && passwordGateNameView != null) {
            passwordGateNameView.setText(gate.getGateMachineNickName());
            String type = gate.getType();
            bigTipLayout.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
            smallTipLayout.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        }


        passwordPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);

        // Requests a fresh password for this gate; showError fills the digits from the result.
        String userId = UserDataManager.getCurrentUserId();
        presenter.loadUnlockResult(userId, gate);
    }

    /**
     * 校验手势密码后远程开锁
     *
     * @param gate
     */
    private void checkKeyVerifyAndOpen(GateMachineByBuildingIdAndUserId gate) {
        // When offline, nothing else happens: no dialog appears and openDoorCount does not
        // advance.
        if (!ConnectivityUtil.isNetworkConnected(context)) {
            ActivityHelper.showNetworkError(context);
            return;
        }

        if (gate != null) {

            // With gesture protection on, the unlock waits for the gesture page, and
            // updateAction's "isKeyVerifyPwdSuccess" case then unlocks currentGate. With it off, a
            // dialog lets the user unlock at once or go and set up a gesture.
            if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isKeyVerifyPwd", true);

                EventBus.getDefault().post(new StartBrotherEvent(ChangeGesturePwdFragment.newInstance(bundle)));
            } else {
                new AlertDialogBuilder(activity).init().setTitle("温馨提示")
                        .setMessage("您是否要开锁,为了您的安全,您可以到设置开启手势密码哦!")
                        .setPositiveButton("确定开锁", v -> onOpenDoorPopupUnlock(gate, v))
                        .setNegativeButton("手势密码", v -> {
                            new Bundle();
                            EventBus.getDefault().post(new StartBrotherEvent(new GesturePwdFragment()));
                        }).show();

            }
            // Counted when the prompt is shown, not when the door opens, so attempts the user
            // abandons also rotate the unlock ad.
            openDoorCount++;
        } else {
            ToastUtil.showToast(context, "此房间下没有发现门口机哦!");
        }
    }


    /**
     * 验证手势密码开锁
     *
     * @param gate
     */
    private void verifyOpenDoorGesture(GateMachineByBuildingIdAndUserId gate) {
        // Works like checkKeyVerifyAndOpen but leads to the dynamic-password popup. Gesture
        // success comes back as "isPwdOpenDoorSuccess" and ends in onGestureVerified. This method
        // does no network check and does not advance openDoorCount.
        if (gate != null) {

            if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPwdOpenDoor", true);

                EventBus.getDefault().post(new StartBrotherEvent(ChangeGesturePwdFragment.newInstance(bundle)));
            } else {
                new AlertDialogBuilder(activity).init().setTitle("温馨提示")
                        .setMessage("您是否要开锁,为了您的安全,您可以到设置开启手势密码哦!")
                        .setPositiveButton("密码开锁", v -> showPasswordUnlockFromView(gate, v))
                        .setNegativeButton("手势密码", v ->
                                EventBus.getDefault().post(new StartBrotherEvent(new GesturePwdFragment()))).show();
            }
        } else {
            ToastUtil.showToast(context, "此房间下没有发现门口机哦!");
        }
    }


    /**
     * 打开萤石监控首页
     *
     * @param bundle
     * @param view
     */
    void openEZMonitorHome(Bundle bundle, View view) {
        // Adds communityId to the bundle that is shared with openMonitorHome, whichever sheet item
        // was tapped.
        bundle.putString("communityId", communityId);
        EventBus.getDefault().post(new StartBrotherEvent(EZMonitorHomeFragment.newInstance(bundle)));
    }

    /**
     * 上传广告点击次数成功
     */
    @Override
    public void showLoading() {
        // Only logs; nothing on screen changes.
        LogUtil2.info("上传点击广告次数成功...");
    }

    /**
     * 上传广告点击次数失败
     */
    @Override
    public void showToast(String error) {
        LogUtil2.error("上传点击广告次数失败>>>" + error);
    }

    /**
     * 开锁操作
     *
     * @param gate
     */
    private void unlockGate(GateMachineByBuildingIdAndUserId gate) {
        // A null gate means no gate is selected, so the request, the popup and the timer are all
        // skipped.
        if (gate == null) {
            ToastUtil.showToast(context, "您不拥有该门口机，不能开锁哦!");
            return;
        }

        // Sends the request first, then opens the result popup that installs this attempt's
        // callback. The timer that follows emits 0 to 10, one value per second starting a second
        // after subscription, so onPasswordTimeout sees 10 about 11 seconds in. This timer
        // replaces countdownDisposable.
        presenter.unlockGate(gate);
        //开锁后显示开锁界面
        showOpenDoorPopup(rootView, gate);

        //开始倒计时
        countdownDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .take(11)
                .compose(RxSchedulers.<Long>computationMainSingle())
                .subscribe(this::onPasswordTimeout);

        // Passes the literal "06" with the user id to presenter.deleteUserBuilding after every
        // unlock request.
        String userId = UserDataManager.getCurrentUserId();
        presenter.deleteUserBuilding(userId, "06");
    }

    /**
     * 开始展示钥匙控件,并复制本地数据库
     */
    @Override
    public void hideLoading() {
        //发送开始展示钥匙控件的消息
        EventBus.getDefault().post("showFirstGate");

        // Both databases live in the databases directory next to the files directory. Each is
        // copied from assets only when its file is missing, so once both copies have succeeded
        // this method only posts the message.
        String dbDirPath = context.getFilesDir().getParent() + "/databases/";
        String numberAddressDbPath = dbDirPath + "numberaddress.db";
        File numberAddressDBFile = new File(numberAddressDbPath);

        // The phone-number database ships as a zip that ZipExtractor unpacks. A failure is only
        // printed, so the next call tries again if the file is still absent.
        if (numberAddressDBFile.exists()) {
            LogUtil2.warn("电话归属地数据库文件已经存在，不用复制了..........");
        } else {
            try {
                ZipExtractor.extract(getResources().getAssets().open("numberaddress.zip"), dbDirPath);
                LogUtil2.info("电话归属地数据库复制解压完成.............");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String citiesDBPath = dbDirPath + "china_city.db";
        File citiesFile = new File(citiesDBPath);
        if (citiesFile.exists()) {
            LogUtil2.warn("城市数据库已存在，不用复制了....");
        } else {
            try {
                // The asset is copied in 1024-byte chunks; read returns -1 at the end of the
                // asset.
                InputStream is = getResources().getAssets().open("china_city.db");
                citiesFile.createNewFile();
                // 将assets中的数据库文件拷贝到应用数据库目录
                FileOutputStream fos = new FileOutputStream(citiesFile);
                // 每次读取1kb的数据到BUFFER数组中
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
                LogUtil2.info("城市数据库复制成功....");
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the partial file makes the exists check fail next time, so a broken
                // copy is retried rather than kept.
                citiesFile.delete();
            }
        }
    }

    @Override
    public void showMessage(String errorMsg, String flag) {
        //开锁失败
        if ("1".equals(flag)) {
            // Flag "1" means the unlock failed. Setting openDoorDone keeps the 11-second timer
            // from reporting a timeout on top of the failure. Other flags are ignored.
            openDoorDone = true;
            if (openDoorCallback != null) {
                openDoorCallback.onError();
            }
        }
    }

    @Override
    public void showTitle(String title) {
        //开锁成功
        if ("1".equals(title)) {
            // Title "1" means success. As in showMessage, openDoorDone is set before the callback
            // is notified.
            openDoorDone = true;
            if (openDoorCallback != null) {
                openDoorCallback.onSuccess();
            }
        }
    }

    @Override
    public void showGateMachine(GateMachineByBuildingIdAndUserId gate) {
        // Starts an outgoing video call to the gate. The call id is "gate" plus the gate's machine
        // id, so id 17 gives "gate17", and isComingCall false marks the call as placed from this
        // side.
        Intent intent = new Intent()
                .putExtra("GateInfo", gate)
                .putExtra("userName", gate.getGateMachineNickName())
                .putExtra("easeId", "gate" + gate.getGateMachineId())
                .putExtra("photoUrl", gate.getGatePhotoUrl())
                .putExtra("isComingCall", false);

        CallLauncher.startVideoCall(activity, intent);
    }

    @Override
    public void showBuildings(List<TUserBuilding> buildingList) {
        // Requests gates for each room separately, one call per building id. An empty list goes to
        // showCommunity, which still posts "showFirstGate" so the key area leaves its loading
        // state.
        if (CommonUtils.isListNotEmpty(buildingList)) {
            LogUtil2.info("获取用户房间成功>>>>>>该用户共有 " + buildingList.size() + " 个房间");
            String userId = UserDataManager.getCurrentUserId();
            //根据房间获取房间对应的所有门口机
            for (TUserBuilding building : buildingList) {
                presenter.loadGateMachines(userId, building.getBuildingId());
            }
        } else {
            showCommunity("房间列表为空.");
        }
    }

    @Override
    public void showGateMachines(List<GateMachineByBuildingIdAndUserId> gateList, String buildingId) {
        // The parameter shadows the gateList field; only the parameter's size is logged, and the
        // field is not touched.
        LogUtil2.info(buildingId + ": 该房间下的门口机数据获取成功......有" + gateList.size() + "个门口机");
    }

    @Override
    public void showPair(String response, String buildingId) {
        LogUtil2.error(buildingId + ": 该房间下的门口机数据获取失败......" + response);
    }

    @Override
    public void showCommunity(String response) {
        LogUtil2.error("获取用户房间失败>>>>>>>" + response);
        //发送开始展示钥匙控件的消息
        EventBus.getDefault().post("showFirstGate");
    }

    @Override
    public void showUserInfo(String errMsg) {
        // Besides logging, ends the pull-to-refresh animation, so a failed load does not leave the
        // spinner running.
        LogUtil2.error("获取首页广告失败..................." + errMsg);
        prLayout.finishRefresh();
    }

    @Override
    public void showKeyStatus(String errMsg) {
        LogUtil2.error("获取积分失败.........." + errMsg);
    }

    @Override
    public void showBuildingName(String errMsg) {
        // On failure the marquee still gets content: the default titles from index_notice_default
        // replace whatever notices were shown before.
        LogUtil2.error("获取最新公告失败................." + errMsg);
        if (CommonUtils.isListNotEmpty(noticeList)) {
            noticeList.clear();
        }

        //加载默认数据
        String[] noticeTitle = ActivityHelper.getStringArray(context, R.array.index_notice_default);
        for (String title : noticeTitle) {
            FindBestNewNotice notice = new FindBestNewNotice();
            notice.setTitle(title);
            noticeList.add(notice);
        }

        initNotice(noticeList);
    }

    /**
     * 成功获取最新的公告，更新视图
     *
     * @param list
     */
    @Override
    public void showNotices(List<FindBestNewNotice> list) {
        // An empty or null result is handled like a failure and also falls back to the default
        // titles.
        LogUtil2.info("获取最新公告成功>>>" + JsonUtil.getInstance().toJson(list));
        if (CommonUtils.isListNotEmpty(noticeList)) {
            noticeList.clear();
        }

        if (CommonUtils.isListNotEmpty(list)) {
            noticeList.addAll(list);
        } else {
            //加载默认数据
            String[] noticeTitle = ActivityHelper.getStringArray(context, R.array.index_notice_default);
            for (String title : noticeTitle) {
                FindBestNewNotice notice = new FindBestNewNotice();
                notice.setTitle(title);
                noticeList.add(notice);
            }
        }

        initNotice(noticeList);
    }

    /**
     * 显示首页热门板块
     *
     * @param list
     */
    @Override
    public void showIndexMenus(List<IndexMenuList> list) {
        // Builds a new adapter and a two-column grid on every call, so a reload replaces the
        // previous board instead of adding to it.
        IndexBoardAdapter adapter = new IndexBoardAdapter(context, list, R.layout.recycler_item_index_hot_board_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        rvIndexHot.setLayoutManager(layoutManager);
        rvIndexHot.setAdapter(adapter);

        adapter.setOnItemClickListener(KeyFragmentItemClickListener.create(adapter));
    }

    static void onIndexItemClick(IndexBoardAdapter adapter, View view, int position) {
        // Routing goes by the board's image resource id rather than by position, so reordering the
        // boards does not change what each one opens; unknown images do nothing.
        IndexMenuList board = adapter.getItem(position);
        Bundle bundle = new Bundle();
        switch (board.getImage()) {
            case R.drawable.ic_index_board_beginner_guide:
                bundle.putString("url", UrlConstants.helpUrl);
                bundle.putString("title", "帮助");
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                break;
            case R.drawable.ic_index_board_coupon_center:
                EventBus.getDefault().post(new StartBrotherEvent(CouponCenterFragment.newInstance(bundle)));
                break;
            case R.drawable.ic_index_board_integral_guide:
                bundle.putString("title", "积分攻略");
                bundle.putString("url", UrlConstants.integralGuideUrl);
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                break;
            case R.drawable.ic_index_board_integral_mall: {
                // The mall url gets the current user id appended through
                // HttpUtils.appendParamsWithTail.
                Map<String, String> params = new ArrayMap<>();
                params.put("userId", UserDataManager.getCurrentUserId());
                bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.integrationGoodsUrl, params));
                EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示首页菜单
     *
     * @param list
     */
    @Override
    public void showMenus(List<IndexMenuList> list) {
        // Takes the first five entries for the five-column grid; subList needs the list to hold at
        // least five.
        homeMenuList.addAll(list.subList(0, 5));
        initMenu(homeMenuList);
    }

    @Override
    public void showGuides(List<GuideVideoBean> list) {
        // The activity's loading view is hidden first, so it goes away even when the list is empty
        // and nothing is shown.
        activity.hideLoading();
        if (CommonUtils.isListNotEmpty(list)) {
            initHelpVideo(list);
        }
    }

    @Override
    public void showGateInfo(String errMsg) {
        activity.hideLoading();
        LogUtil2.error("获取帮助视频失败.........." + errMsg);
    }

    @Override
    public void showError(String result) {
        // Treats result as the dynamic password: each of the first six characters minus '0' gives
        // one digit, so "483920" shows 4, 8, 3, 9, 2, 0. A shorter result throws inside the try,
        // which skips the remaining digits and the timer, but dynamicPassword is still stored.
        if (result != null) {

            try {
                digitView1.setCurrentNum(result.charAt(0) - '0');
                digitView2.setCurrentNum(result.charAt(1) - '0');
                digitView3.setCurrentNum(result.charAt(2) - '0');
                digitView4.setCurrentNum(result.charAt(3) - '0');
                digitView5.setCurrentNum(result.charAt(4) - '0');
                digitView6.setCurrentNum(result.charAt(5) - '0');
                physicsTipView.setText(result);
                touchTipView.setText(result);
                smallTipView.setText("#" + result + "#");
                // Emits 0 to 60, one value per second. updateProgress turns each value into a
                // percentage and requests a new password at 60, about 61 seconds after the digits
                // appear.
                countdownDisposable =
                        io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                                .take(61)
                                .compose(RxSchedulers.<Long>computationMainSingle())
                                .subscribe(this::updateProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dynamicPassword = result;
        }
    }

    @Override
    public void onNetworkFailure() {
        // Shared failure path: it hides loading, shows the network error and ends pull-to-refresh.
        activity.hideLoading();
        ActivityHelper.showNetworkError((Context) activity);
        prLayout.finishRefresh();
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
        prLayout.finishRefresh();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Nothing happens without a selected gate or within 2000 ms of the last counted shake. The
        // shake setting is read on every event, so turning it on or off takes effect at once.
        if (currentGate == null || System.currentTimeMillis() - lastShakeTime < 2000) {
            return;
        }
        AppSettings appSettings = AppSettings.getInstance();
        if (!appSettings.isShakeOpenDoor()) return;
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            int sensibility = appSettings.getShakeSensibility();

            // A shake counts when any single axis reaches the sensitivity value in m/s²;
            // accelerometer readings include gravity.
            if (Math.abs(values[0]) >= sensibility
                    || Math.abs(values[1]) >= sensibility
                    || Math.abs(values[2]) >= sensibility) {

                if (ConnectivityUtil.isNetworkConnected(context)) {
                    LogUtil2.info("摇一摇开锁已经摇动.................");
                    // Shakes are ignored while the page is hidden or while an unlock or password
                    // popup is open, so one unlock cannot start another.
                    if (isSupportVisible() && (openDoorPopup == null || !openDoorPopup.isShowing())
                            && (passwordPopup == null || !passwordPopup.isShowing())) {
                        SoundPlayer.getInstance(context).playSound(R.raw.shake_open_door, 0);
                        // Two counted shakes open the door. The first sets shakeCount to 1 and
                        // stamps lastShakeTime; the next one, at least two seconds later, resets
                        // the count and schedules onShakeVerified after 1000 ms.
                        if (shakeCount == 1) {
                            shakeCount = 0;
                            ivShakeOpenDoor.getHandler().postDelayed(() -> onShakeVerified(), 1000);
                        } else {
                            shakeCount++;
                            lastShakeTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_my_community, R.id.iv_update_gate_bg, R.id.iv_shake_open_door, R.id.iv_key_help_video_apply,
            R.id.bt_go_apply_key, R.id.tv_close_key_help, R.id.tv_notice_more, R.id.iv_title_bar_sign})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_title_bar_sign:
                EventBus.getDefault().post(new StartBrotherEvent(SignHomeFragment.newInstance(bundle)));
                break;
            case R.id.tv_my_community:

                // With no community there is nothing to manage. The community page also stays
                // closed while the key tip still shows the loading text that initGate(true) sets
                // for an empty cache.
                if (communityId == null) {
                    ToastUtil.showToast(context, "您还没有小区哦!");
                    return;
                }

                if (!tvKeyNoneTip.getText().toString().trim().equals(getString(R.string.index_key_loading_tip))) {
                    EventBus.getDefault().post(new StartBrotherEvent(new MyCommunityFragment()));
                }
                break;

            case R.id.iv_shake_open_door:
                Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
                ivShakeOpenDoor.startAnimation(shakeAnim);

                // The tap only offers to turn shake unlocking on; when it is already on, only the
                // animation plays.
                AppSettings appSettings = AppSettings.getInstance();
                if (!appSettings.isShakeOpenDoor()) {
                    new AlertDialogBuilder(activity).init().setTitle("温馨提示")
                            .setMessage("您是否要开启摇一摇开锁，开启之后摇一摇就能开门了哦!")
                            .setPositiveButton(getString(R.string.confirm), view -> appSettings.setShakeOpenDoor(true))
                            .setNegativeButton(getString(R.string.cancel), null).show();
                }
                break;

            case R.id.tv_notice_more:
                bundle.putString("communityId", communityId);
                EventBus.getDefault().post(new StartBrotherEvent(NoticeListFragment.newInstance(bundle)));
                break;

            case R.id.iv_update_gate_bg:
                // updatingBg tells cropGateAvatar and handleCropResult that the picked image is
                // the background, which is the only case that handleCropResult applies.
                updatingBg = true;
                new ActionSheetDialog(context).init().setCancelable(false)
                        .setCanceledOnTouchOutside(false).setTitle("修改背景")
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, which -> openCamera(which))
                        .addSheetItem("从相册选一张",
                                ActionSheetDialog.SheetItemColor.Blue, which -> openAlbum(which)).show();
                break;

            case R.id.iv_key_help_video_apply:
                applyForKey();
                break;

            case R.id.tv_close_key_help:
                // Swaps the text help for the video help and loads guide videos with the argument
                // "1"; showGuides fills the list.
                llKeyHelp.setVisibility(View.GONE);
                llKeyHelpVideo.setVisibility(View.VISIBLE);
                if (statusView != null) {
                    statusView.setBackgroundColor(getResources().getColor(R.color.key_video_help_bg_color));
                }
                presenter.loadGuideVideos("1");
                break;

            case R.id.bt_go_apply_key:
                applyForKey();
                break;
        }

    }

    private void applyForKey() {
        //去申请钥匙,先添加真实姓名
        if (TextUtils.isEmpty(UserDataManager.getCurrentUser().getName())) {
            // A blank real name blocks the application and offers the profile page instead. With a
            // name set, the community picker opens with IsKeyApply true.
            new AlertDialogBuilder(context).init().setCancelable(false)
                    .setTitle("温馨提示")
                    .setMessage("为了便于业主对您的身份进行验证，请先完善您的真实姓名!")
                    .setPositiveButton("去设置", v ->
                            EventBus.getDefault().post(new StartBrotherEvent(new UserInfoFragment())))
                    .setNegativeButton(getString(R.string.cancel), null).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsKeyApply", true);
            EventBus.getDefault().post(new StartBrotherEvent(SwitchCommunityFragment.newInstance(bundle)));
        }
    }

    /**
     * 没有房间时显示钥匙帮助
     */
    private void showKeyHelp() {
        // Used when the user has no rooms. The community dialog appears only when the user also
        // has no communities; otherwise only the help layout shows.
        llKeyContent.setVisibility(View.GONE);
        llKeyHelp.setVisibility(View.VISIBLE);
        if (statusView != null) {
            statusView.setBackgroundColor(getResources().getColor(R.color.head_background));
        }
        if (CommonUtils.isListEmpty(UserDataManager.getCurrentUserCommunities())) {
            new CommonAlertDialog(context).create().setCancelable(false).setCanceledOnTouchOutside(false)
                    .setMessage(getString(R.string.setting_community_dialog_message))
                    .setPositiveButton(getString(R.string.setting_community_in), v -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("allowUpdateCommunity", true);
                        EventBus.getDefault().post(new StartBrotherEvent(SwitchCommunityFragment.newInstance(bundle)));
                    })
                    .setNegativeButton(getString(R.string.dialog_cancel), null).show();
        }
    }

    /**
     * 关闭密码开锁界面
     *
     * @param view
     */
    void dismissPasswordPopup(View view) {
        passwordPopup.dismiss();
    }

    /**
     * 通过蓝牙设备发送动态密码
     *
     * @param view
     */
    void sharePasswordOnClick(View view) {
        // dynamicPassword stays null until the first showError result, and until then the tap only
        // shows a waiting toast.
        if (dynamicPassword != null) {
            openDeviceScan();
            passwordPopup.dismiss();
        } else {
            ToastUtil.showToast(context, "正在获取动态密码请稍后");
        }
    }

    /**
     * 分享动态密码
     *
     * @param target
     */
    void sharePasswordByBle(View target) {
        if (dynamicPassword != null) {
            // Hands the password to presenter.sharePassword and closes the popup; the same waiting
            // toast appears while no password exists.
            presenter.sharePassword(dynamicPassword);
            passwordPopup.dismiss();
        } else {
            ToastUtil.showToast(context, "正在获取动态密码请稍后");
        }
    }

    private void openDeviceScan() {
        if (dynamicPassword != null) {
            // The scan activity receives the password under the extra "code".
            Intent intent = new Intent(activity, DeviceScanActivity.class)
                    .putExtra("code", dynamicPassword);
            startActivity(intent);
        }
    }

    /**
     * 关闭切换导航界面
     *
     * @param target
     */
    void dismissSwitchGuide(View target) {
        switchGateGuidePopup.dismiss();
    }

    /**
     * 展示问卷调查
     *
     * @param title
     * @param pageTitle
     * @param url
     */
    private void showQuestionnaire(String title, final String pageTitle, final String url) {

        //通用的弹窗
        View contentView = ActivityHelper.inflate(context, R.layout.pop_user_questionnaire_survey);
        // Builds a new popup for every event and dims the window to 0.4 alpha until it is
        // dismissed.
        ScreenAdapter.scaleView(contentView);
        final PopupWindow questionnairePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        questionnairePopup.setBackgroundDrawable(new BitmapDrawable());

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置背景透明度
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置关闭的监听，退出时，界面恢复不透明
        contentView.setOnTouchListener((v, event) -> false);
        questionnairePopup.setOnDismissListener(() -> restoreWindowAlpha(lp));

        //处理数据
        ((TextView) ButterKnife.findById(contentView, R.id.tv_questionnaire_survey_title)).setText(title);

        ButterKnife.findById(contentView, R.id.iv_questionnaire_survey_enter)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        questionnairePopup.dismiss();

                        String userId = UserDataManager.getCurrentUserId();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", pageTitle);
                        bundle.putString("url", url + "&userid=" + userId);
                        EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                    }
                });
        ButterKnife.findById(contentView, R.id.iv_questionnaire_survey_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        questionnairePopup.dismiss();
                    }
                });
        questionnairePopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * 关闭背景导航
     *
     * @param view
     */
    void dismissGateBgGuide(View view) {
        gateBgGuidePopup.dismiss();
    }

    /**
     * 打开监控首页
     *
     * @param bundle
     * @param view
     */
    void openMonitorHome(Bundle bundle, View view) {
        bundle.putString("communityId", communityId);
        EventBus.getDefault().post(new StartBrotherEvent(MonitorHomeFragment.newInstance(bundle)));
    }

    @Override
    public void onDestroyView() {
        // Undoes what initViews and onLazyInitView set up: the page listener, the view bindings,
        // the EventBus registration, both timers and the sensor listener. gateList is emptied, but
        // the pager adapter stays in its field.
        super.onDestroyView();
        if (pageChangeListener != null) {
            vpMyKey.removeOnPageChangeListener(pageChangeListener);
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (gateList != null) {
            gateList.clear();
        }
        openDoorCount = 0;
        openDoorCallback = null;
        themeView = null;
    }

    /**
     * 处理公告点击
     *
     * @param view
     * @param pos
     */
    void onNoticeItemClick(View view, int pos) {

        // Default notices from showBuildingName carry only a title, so tapping them does nothing.
        FindBestNewNotice notice = noticeAdapter.getItem(pos);
        if (notice != null && notice.getDetailsUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", notice.getDetailsUrl());
            EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
        }
    }


    public void setOpenDoorCallback(StatusCallback callback) {
        // Replaces any earlier callback; onDestroyView clears it.
        this.openDoorCallback = callback;
    }


    /**
     * 摇一摇之后执行开锁操作
     */
    void onShakeVerified() {
        // Branches like checkKeyVerifyAndOpen but without the dialog: with gesture protection it
        // opens the gesture page, and otherwise it unlocks currentGate at once. openDoorCount is
        // not advanced here.
        SoundPlayer.getInstance(context).playSound(R.raw.shake_open_door_done, 0);
        if (AppSettings.getInstance().getUserFlag("IsOpenDoorGesturePwd")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isKeyVerifyPwd", true);

            EventBus.getDefault().post(new StartBrotherEvent(ChangeGesturePwdFragment.newInstance(bundle)));
        } else {
            unlockGate(currentGate);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the camera and 3 the album, and both go on to crop the picked image;
        // code 69 carries the crop output.
        switch (requestCode) {
            case 2:
                LogUtil2.info("拍一张...............");
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // When cameraFile is absent, localImagePath keeps its previous value and that path
                // is what gets cropped.
                if (cameraFile != null && cameraFile.exists()) {
                    localImagePath = cameraFile.getAbsolutePath();
                    LogUtil2.info("相机拍摄图片路径>>>" + localImagePath);
                }
                cropGateAvatar();
                break;

            case 3:
                LogUtil2.info("从相册选...............");
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }

                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    // With several selections, the last path wins; a null list is treated as
                    // empty.
                    for (String s : list == null ? new ArrayList<String>() : list) {
                        LogUtil2.info("选择的图片路径: " + s);
                        localImagePath = s;
                    }
                }
                cropGateAvatar();
                break;
            case 69:
                handleCropResult(data);
                break;
        }
    }

    /**
     * 处理剪切结果,选择了图片并裁剪
     *
     * @param result
     */
    private void handleCropResult(Intent result) {
        // Only background crops are applied: the image is shown and its path is saved under
        // IndexGateBgPath, which onLazyInitView reads on the next launch. A missing output file
        // only shows a toast.
        if (result != null) {
            Uri uri = ImageCropper.getOutput(result);
            if (uri != null) {
                localImagePath = uri.getPath();
                LogUtil2.info("上传图片路径: " + localImagePath);
                if (!new File(localImagePath).exists()) {
                    ToastUtil.showToast(context, "图片路径不存在，请重试!");
                } else {
                    if (updatingBg) {
                        ActivityHelper.loadLocalImage(context, ivGateContentBg, localImagePath, R.drawable.ic_index_gate_bg);
                        ModulePreference.getInstance().saveString("IndexGateBgPath", localImagePath);
                    }
                }
            }
        }
    }

    /**
     * 打开相机
     */
    void openCamera(int option) {
        // The sheet's option index is not used.
        startCamera();
    }

    /**
     * 打开相册
     */
    void openAlbum(int option) {
        startAlbum(1, true);
    }

    /**
     * 跳转到剪切界面
     */
    private void cropGateAvatar() {
        // Needs both a picked path and a selected gate, even for a background crop. The output
        // goes to the cache directory under a background or gate-avatar prefix plus a random UUID,
        // so each crop gets its own file, and the aspect ratio is fixed at 1:1.
        if (localImagePath != null) {
            if (currentGate != null) {
                ImageCropper.of(Uri.fromFile(new File(localImagePath)),
                        Uri.fromFile(new File(activity.getCacheDir(), (updatingBg ? "index_gate_content_bg_" :
                                currentGate.getGateMachineId() + "_gate_avatar_") + UUID.randomUUID()))).
                        withTargetActivity(CropAvatarActivity.class).withAspectRatio(1.0f, 1.0f).start(activity, this);
            } else {
                ToastUtil.showToast(context, "选择的钥匙不存在，请重试!");
            }
        }
    }

    /**
     * 显示切换钥匙引导
     */
    private void showSwitchGateGuide() {
        // Dims the window to 0.4 alpha. Closing the guide goes through restoreAlphaAndSaveGuide,
        // which saves the flag and opens the background guide next.
        if (switchGateGuidePopup == null) {
            View contentView = ActivityHelper.inflate(context, R.layout.pop_key_switch_gate_guide_view);
            ScreenAdapter.scaleView(contentView);

            switchGateGuidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            switchGateGuidePopup.setBackgroundDrawable(new BitmapDrawable());
            switchGateGuidePopup.setOutsideTouchable(true);

            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            //设置背景透明度
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);

            contentView.setOnTouchListener((v, event) -> false);
            switchGateGuidePopup.setOnDismissListener(() -> restoreAlphaAndSaveGuide(lp));

            contentView.findViewById(R.id.iv_close_guide).setOnClickListener(v -> dismissSwitchGuide(v));
        }

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // The guide sits below the status bar plus 200 scaled units; a 24 px status bar with 200
        // scaling to 300 px puts it 324 px from the top.
        int showTop = statusBarHeight + ScreenAdapter.scaleHeight(200);
        switchGateGuidePopup.showAtLocation(rootView, Gravity.TOP, 0, showTop);
    }

    private void showGateBgGuide() {
        // In this class it is called only from restoreAlphaAndSaveGuide, and it is anchored under
        // the background button with showAsDropDown.
        if (gateBgGuidePopup == null) {
            View contentView = ActivityHelper.inflate(context, R.layout.pop_key_switch_gate_bg_guide);
            ScreenAdapter.scaleView(contentView);

            gateBgGuidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            gateBgGuidePopup.setBackgroundDrawable(new BitmapDrawable());
            gateBgGuidePopup.setOutsideTouchable(true);

            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            //设置背景透明度
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);

            contentView.setOnTouchListener((v, event) -> false);
            gateBgGuidePopup.setOnDismissListener(() -> restoreAlpha(lp));

            contentView.findViewById(R.id.iv_close_guide).setOnClickListener(v -> dismissGateBgGuide(v));
        }

        gateBgGuidePopup.showAsDropDown(ivUpdateGateBg);
    }

    /**
     * 展示开锁界面及开锁广告
     *
     * @param view
     * @param gate
     */
    private void showOpenDoorPopup(View view, final GateMachineByBuildingIdAndUserId gate) {
        // A fresh popup is built for each attempt, and the window stays dimmed until dismissal,
        // which also disposes both timers.
        View contentView = ActivityHelper.inflate(context, R.layout.pop_key_open_door_advertise);
        ScreenAdapter.scaleView(contentView);
        //开锁广告
        openDoorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        openDoorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        openDoorPopup.setBackgroundDrawable(new BitmapDrawable());
        openDoorPopup.setAnimationStyle(R.style.custom_pop_style);

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //设置背景透明度
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        //设置关闭的监听，退出时，界面恢复不透明
        contentView.setOnTouchListener((v, event) -> false);
        openDoorPopup.setOnDismissListener(() -> restoreAlphaAndCancelTimers(lp));


        final ImageView adImageView = (ImageView) ButterKnife.findById(contentView,
                R.id.iv_open_door_advertise);

        List<AdvertiseByPosition.Y3Bean> advertiseList = ModulePreference.getInstance().getAdvertiseY3List();
        // The ad is picked as openDoorCount modulo the list size, so three ads and an
        // openDoorCount of 4 pick index 1. When that ad has a body and a non-empty id, the id is
        // passed to presenter.deleteGateMachine before the image loads.
        if (CommonUtils.isListNotEmpty(advertiseList)) {
            LogUtil2.info("开锁广告列表大小........" + advertiseList.size());

            //加载广告位图片
            if (advertiseList.get(openDoorCount % advertiseList.size()).getBody() != null) {
                if (StringUtil.isNotEmpty(advertiseList.get(openDoorCount % advertiseList.size()).getId())) {
                    presenter.deleteGateMachine(advertiseList.get(openDoorCount % advertiseList.size()).getId());
                }
                ActivityHelper.loadImage(context, adImageView,
                        advertiseList.get(openDoorCount % advertiseList.size()).getBody(),
                        R.drawable.key_open_door_advertise_place);
            }

            // The click handler is set even for an ad without an image; openAdvertiseLink ignores
            // an empty url.
            final String adUrl = advertiseList.get(openDoorCount % advertiseList.size()).getUrl();
            adImageView.setOnClickListener(v -> openAdvertiseLink(adUrl, gate, v));
        }

        final LoadingView loadingView = (LoadingView) ButterKnife.findById(contentView,
                R.id.loading_view);
        final TextView statusText = (TextView) ButterKnife.findById(contentView,
                R.id.tv_open_door_status);
        final LinearLayout failTipLayout = (LinearLayout) ButterKnife.findById(contentView, R.id.ll_open_door_fail_tip);

        ButterKnife.findById(contentView, R.id.iv_open_door_close).setOnClickListener(v -> dismissOpenDoorPopup(v));

        // The failure tip lets the user fall back to the password popup for the same gate.
        failTipLayout.setOnClickListener(v -> unlockFromOpenDoorPopup(gate, v));

        // The callback captures this popup's views, so an answer updates only this attempt's
        // popup. Every outcome starts the auto-close timer and uploads a record whose last
        // argument is "1" on success and "0" on failure or timeout.
        setOpenDoorCallback(new StatusCallback() {
            Drawable drawable = null;

            @Override
            public void onError() {
                loadingView.setVisibility(View.GONE);
                failTipLayout.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_failed_icon);
                statusText.setText("开锁失败");
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                //倒计时自动关闭
                startRefreshCountdown();

                //上传开锁记录
                String userId = UserDataManager.getCurrentUserId();
                presenter.uploadUnlockRecord(userId, gate.getGateMachineId(), communityId, "1", "0");
            }

            @Override
            public void onFinish() {
                loadingView.setVisibility(View.GONE);
                failTipLayout.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_failed_icon);
                statusText.setText("开锁超时，请重试");
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                //倒计时自动关闭
                startRefreshCountdown();

                //上传开锁记录
                String userId = UserDataManager.getCurrentUserId();
                presenter.uploadUnlockRecord(userId, gate.getGateMachineId(), communityId, "1", "0");
            }

            @Override
            public void onSuccess() {
                SoundPlayer.getInstance(context).playSound(R.raw.open_door, 0);
                loadingView.setVisibility(View.GONE);
                failTipLayout.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_success_icon);
                statusText.setText("开锁成功");
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                //倒计时自动关闭
                startRefreshCountdown();

                //上传开锁记录
                String userId = UserDataManager.getCurrentUserId();
                presenter.uploadUnlockRecord(userId, gate.getGateMachineId(), communityId, "1", "1");
            }
        });

        openDoorPopup.showAtLocation(view, Gravity.TOP, 0, 0);
        // Reset after the popup shows, so a timeout is reported for this attempt unless an answer
        // arrives first.
        openDoorDone = false;
    }

    void dismissOpenDoorPopup(View view) {
        openDoorPopup.dismiss();
    }

    /**
     * 关闭开锁界面,改用密码开锁
     *
     * @param view
     */
    void unlockFromOpenDoorPopup(GateMachineByBuildingIdAndUserId gate, View view) {
        // Dismissing first runs restoreAlphaAndCancelTimers, which disposes the unlock timer
        // before the password popup starts its own.
        openDoorPopup.dismiss();
        if (gate != null) {
            showPasswordUnlock(gate);
        }
    }

    void autoCloseOpenDoor(Long number) throws Exception {
        // 5 is the last value of the six-tick timer, so the popup closes about six seconds after
        // the outcome appears.
        if (number == 5) {
            if (openDoorPopup != null) {
                openDoorPopup.dismiss();
            }
        }
    }

    /**
     * 启动倒计时,到时关闭开锁界面
     */
    private void startRefreshCountdown() {
        refreshDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .take(6)
                .compose(RxSchedulers.<Long>computationMainSingle())
                .subscribe(this::autoCloseOpenDoor);
    }

    void restoreAlphaAndCancelTimers(WindowManager.LayoutParams lp) {
        // Dismissing the unlock popup stops both timers, so a closed popup gets no timeout report
        // and no second dismissal.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    void restoreAlphaAndSaveGuide(WindowManager.LayoutParams lp) {
        // Saving the flag keeps initGate from showing the switch guide again, and the background
        // guide is shown next.
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ModulePreference.getInstance().saveValue("IsKeySwitchGateGuide", true);
        showGateBgGuide();
    }

    void restoreAlphaAndCancelCountdown(WindowManager.LayoutParams lp) {
        // Disposes only countdownDisposable; refreshDisposable belongs to the unlock popup.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    void restoreAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    void restoreWindowAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // 确定开锁
    void onOpenDoorPopupUnlock(GateMachineByBuildingIdAndUserId gate, View view) {
        // Confirm button of checkKeyVerifyAndOpen's dialog; the view argument is not used.
        unlockGate(gate);
    }

    /**
     * 打开开锁广告链接
     *
     * @param url
     * @param gate
     * @param view
     */
    void openAdvertiseLink(String url, GateMachineByBuildingIdAndUserId gate, View view) {
        // An empty url leaves the popup open. Otherwise the query gets communityid only when the
        // user has communities, using the gate's community or, when that is empty, the user's
        // first one; tuserid is added in every case.
        if (StringUtil.isNotEmpty(url)) {
            openDoorPopup.dismiss();

            Map<String, String> params = new ArrayMap<>();

            String userId = UserDataManager.getCurrentUserId();
            List<EaseUser.UserCommunityListBean> communityList = UserDataManager.getCurrentUserCommunities();
            String gateCommunityId = gate.getCommunityId();

            if (CommonUtils.isListNotEmpty(communityList)) {
                params.put("communityid", TextUtils.isEmpty(gateCommunityId) ?
                        communityList.get(0).getCommunityId() : gateCommunityId);
            }
            params.put("tuserid", userId);

            StringBuilder builder = new StringBuilder();
            // The parameters are formatted by appendParamsWithTail, starting from "?", and the
            // result is appended to the ad url.
            builder.append(url).append(HttpUtils.appendParamsWithTail("?", params));

            LogUtil2.info("广告链接: " + builder.toString());
            Bundle bundle = new Bundle();
            bundle.putString("title", "广告详情");
            bundle.putString("url", builder.toString());
            EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
        }
    }

    /**
     * 显示首页广告
     *
     * @param ad
     */
    @Override
    public void showAdvertise(AdvertiseByPosition ad) {
        // Only the Y6 list is used. Entries are grouped by type name in order of first appearance,
        // each group is capped at four, and entries with a null type name are dropped; types A, B,
        // A, A, A, A give group A with the first four A entries and group B with one.
        List<AdvertiseByPosition.Y6Bean> iconList = ad.getY6();

        if (CommonUtils.isListNotEmpty(iconList)) {
            LogUtil2.info("首页广告列表大小: " + iconList.size());
            List<String> type = new ArrayList<>();
            List<List<AdvertiseByPosition.Y6Bean>> advertiseList = new ArrayList<>();

            for (AdvertiseByPosition.Y6Bean y6 : iconList) {
                if (y6.getTypeName() != null && !type.contains(y6.getTypeName())) {
                    type.add(y6.getTypeName());
                    advertiseList.add(new ArrayList<AdvertiseByPosition.Y6Bean>());
                }
            }

            for (AdvertiseByPosition.Y6Bean y6 : iconList) {
                for (int i = 0; i < type.size(); i++) {
                    if (y6.getTypeName() != null && advertiseList.get(i).size() != 4) {
                        if (y6.getTypeName().equals(type.get(i))) {
                            advertiseList.get(i).add(y6);
                        }
                    }
                }
            }

            LogUtil2.info("分组后的广告列表大小: " + advertiseList.size());
            initAdvertise(advertiseList);
        } else {
            LogUtil2.error("服务器暂无广告.............");
        }

        // Ends pull-to-refresh whether or not any ads came back.
        prLayout.finishRefresh();
    }

    private void initHelpVideo(List<GuideVideoBean> list) {
        // Both branches build a new adapter; the item listener is set only the first time because
        // it stays on the ListView.
        if (helpVideoAdapter == null) {
            helpVideoAdapter = new com.dalbenix.smartkeyphone.adapter.GuideVideoAdapter(activity, list, R.layout.list_item_key_help_video_view);
            lvHelpVideo.setAdapter(helpVideoAdapter);
            lvHelpVideo.setOnItemClickListener(this);
        } else {
            helpVideoAdapter = new com.dalbenix.smartkeyphone.adapter.GuideVideoAdapter(activity, list, R.layout.list_item_key_help_video_view);
            lvHelpVideo.setAdapter(helpVideoAdapter);
        }
    }

    /**
     * 获取积分成功
     */
    @Override
    public void resetView() {
        LogUtil2.info("获取积分成功...");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Videos without a url are not opened.
        GuideVideoBean video = helpVideoAdapter.getItem(position);
        if (video != null && video.getVideoUrl() != null) {
            startActivity(new Intent(activity, EaseVideoPlayActivity.class)
                    .putExtra("VideoUrl", video.getVideoUrl())
                    .putExtra("VideoTitle", video.getVideoDescribe()));
        }
    }

    /**
     * 开锁超时检测
     *
     * @param time
     */
    void onPasswordTimeout(Long time) throws Exception {
        // 10 is the last value of the 11-tick timer started in unlockGate. The toast depends on
        // the video-call flag, but the callback's timeout path always runs.
        if (time == 10 && !openDoorDone) {
            if (ChatHelper.getInstance().isVideoCalling) {
                ToastUtil.showToast(context, "开锁超时，请重试!");
            }
            if (openDoorCallback != null) {
                openDoorCallback.onFinish();
            }
        }
    }

    /**
     * 动态密码有效期进度,到期后重新获取
     *
     * @param time
     */
    void updateProgress(Long time) throws Exception {
        // Maps ticks 0 to 60 onto 0 to 100 percent, so tick 30 gives 50. At 60 a new password is
        // requested for currentGate.
        if (progressBar != null) {
            progressBar.setProgress((int) (time / 60F * 100));
            if (time == 60) {
                String userId = UserDataManager.getCurrentUserId();
                presenter.loadUnlockResult(userId, currentGate);
            }
        }
    }

    void showPasswordUnlockFromView(GateMachineByBuildingIdAndUserId gate, View dismiss) {
        // Positive button of verifyOpenDoorGesture's dialog; it opens the password popup for the
        // given gate.
        showPasswordUnlock(gate);
    }

    void onGestureVerified() {
        LogUtil2.info("验证手势密码成功，开始密码开锁....");
        showPasswordUnlock(currentGate);
    }

    void onOpenDoorSucceeded() {
        // The toast depends on the video-call flag, but openDoorDone and the callback are always updated.
        if (ChatHelper.getInstance().isVideoCalling) {
            ToastUtil.showSuccess(context, getString(R.string.open_door_success));
        }
        openDoorDone = true;
        if (openDoorCallback != null) {
            openDoorCallback.onSuccess();
        }
    }

    void onOpenDoorFailed() {
        // Mirrors onOpenDoorSucceeded for a failed remote unlock: the toast depends on the
        // video-call flag, while openDoorDone and the callback are updated in every case.
        if (ChatHelper.getInstance().isVideoCalling) {
            ToastUtil.showToast(context, getString(R.string.open_door_failed));
        }
        openDoorDone = true;
        if (openDoorCallback != null) {
            openDoorCallback.onError();
        }
    }

    void onIndexMenuClick(View view, int pos) {
        // Every tap except "更多" raises the item's frequency by one and saves it, matched by its
        // image resource id; the switch then routes by that same id.
        IndexMenuList menu = menuAdapter.getItem(pos);
        if (menu != null) {
            Bundle bundle = new Bundle();

            if (menu.getImage() != R.drawable.list_index_menu_more) {
                menu.setFrequency(menu.getFrequency() + 1);
                menu.saveOrUpdate("image = ?", String.valueOf(menu.getImage()));
            }

            switch (menu.getImage()) {
                case R.drawable.list_index_menu_smart_home:
                    // Launches the named external app when it is installed, or shows an install
                    // prompt otherwise.
                    if (NetworkUtil2.isAppNotInstalled(context, "com.orvibo.homemate")) {
                        NetworkUtil2.showMessage(context, "com.orvibo.homemate", "您还没有安装智家365App!");
                    } else {
                        NetworkUtil2.launchApp(context, "com.orvibo.homemate", "");
                    }
                    break;

                case R.drawable.list_index_menu_key_list:
                    //钥匙列表
                    bundle.putParcelableArrayList("key_list", (ArrayList) gateList);
                    EventBus.getDefault().post(new StartBrotherEvent(KeyListFragment.newInstance(bundle)));
                    break;
                case R.drawable.list_index_menu_key_manage:
                    //钥匙管理
                    bundle.putParcelableArrayList("key_list", (ArrayList) UserDataManager.getGateMachinesByCommunity(communityId));
                    bundle.putString("room_id", currentGate == null ? "" : currentGate.getRoomId());
                    EventBus.getDefault().post(new StartBrotherEvent(KeyManagementFragment.newInstance(bundle)));
                    break;
                // "更多" opens the full menu list
                case R.drawable.list_index_menu_more:
                    bundle.putParcelableArrayList("IndexMenu", (ArrayList) menuList);
                    bundle.putParcelableArrayList("key_list", (ArrayList) UserDataManager.getGateMachinesByCommunity(communityId));
                    bundle.putString("communityId", communityId);
                    bundle.putString("community_admin_phone", adminPhone);
                    bundle.putString("room_id", currentGate == null ? "" : currentGate.getRoomId());
                    IndexMenuMoreFragment moreFragment = new IndexMenuMoreFragment();
                    moreFragment.setArguments(bundle);
                    EventBus.getDefault().post(new StartBrotherEvent(moreFragment));
                    break;

                case R.drawable.list_index_menu_integral_mall:
                    //积分商城
                    Map<String, String> params = new ArrayMap<>();

                    String userId = UserDataManager.getCurrentUserId();
                    params.put("userId", userId);
                    String tailStr = HttpUtils.appendParamsWithTail(UrlConstants.integrationGoodsUrl, params);
                    bundle.putString("url", tailStr);
                    EventBus.getDefault().post(new StartBrotherEvent(WebViewFragment.newInstance(bundle)));
                    break;

                case R.drawable.list_index_menu_property_service:
                    //物业服务
                    bundle.putString("communityId", communityId);
                    bundle.putString("community_admin_phone", adminPhone);
                    EventBus.getDefault().post(new StartBrotherEvent(PropertyServiceFragment.newInstance(bundle)));
                    break;

                case R.drawable.list_index_menu_access_monitoring:
                    //门口机监控
                    if (CommonUtils.isListEmpty(gateList)) {
                        ToastUtil.showToast(context, "没有发现钥匙哦!");
                        return;
                    }
                    presenter.openGateVideo(currentGate);
                    break;

                case R.drawable.list_index_menu_community_monitoring:
                    //小区监控
                    new BottomSheetBuilder(context).init().setCancelable(false)
                            .setFirstItemClickListener(v -> openMonitorHome(bundle, v))
                            .setSecondItemClickListener(v -> openEZMonitorHome(bundle, v))
                            .show();
                    break;

                case R.drawable.list_index_menu_phone_refill:
                    //手机充值
                    EventBus.getDefault().post(new StartBrotherEvent(PhoneRefillFragment.newInstance(bundle)));
                    break;

                case R.drawable.list_index_menu_smart_lock:

                    //开启智能门锁
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        new AlertDialogBuilder(context).init().setCancelable(false)
                                .setTitle("温馨提示")
                                .setMessage("您的手机Android版本太低，智能门锁功能需Android4.3及其以上!")
                                .setPositiveButton(getString(R.string.confirm), null).show();
                    } else {
                        String mobile = UserDataManager.getCurrentPhone();
                        bundle.putString("username", mobile);
                        bundle.putString("password", mobile);
                        EventBus.getDefault().post(new StartBrotherEvent(LockHomeFragment.newInstance(bundle)));
                    }
                    break;

                case R.drawable.list_index_menu_delivery:
                    //跳转到快递页面
                    bundle.putString("communityId", communityId);
                    EventBus.getDefault().post(new StartBrotherEvent(DeliveryHomeFragment.newInstance(bundle)));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 初始化广告列表
     *
     * @param list
     */
    private void initAdvertise(List<List<AdvertiseByPosition.Y6Bean>> list) {
        // A new adapter is built on each call. The divider is added only when the list has none,
        // so repeated refreshes do not stack dividers.
        final AdvertiseBoardAdapter adapter = new AdvertiseBoardAdapter(context, list, R.layout.recycler_item_index_advertise_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        final DividerItemDecoration decor = new DividerItemDecoration(activity, 0, 1,
                activity.getResources().getColor(R.color.divider_list));

        if (rvIndexAdvertise.getItemDecorationCount() == 0) {
            rvIndexAdvertise.addItemDecoration(decor);
        }
        rvIndexAdvertise.setLayoutManager(manager);
        rvIndexAdvertise.setAdapter(adapter);

        adapter.setOnItemClickListener(KeyFragmentPositionClickListener.create(adapter));
    }

    static void onAdvertiseItemClick(AdvertiseBoardAdapter adapter, View view, int position) {
        // Each adapter item is a group of up to four ads, and a tap opens the first ad of the
        // group.
        AdvertiseByPosition.Y6Bean bean = (AdvertiseByPosition.Y6Bean) ((List) adapter.getItem(position)).get(0);
        if (bean != null && bean.getUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getUrl());
            bundle.putString("title", bean.getTitle());
            bundle.putString("PhotoUrl", bean.getBody());
            EventBus.getDefault().post(new StartBrotherEvent(ActionDetailFragment.newInstance(bundle)));
        }
    }

    /**
     * 设置首页菜单栏目
     *
     * @param list
     */
    private void initMenu(List<IndexMenuList> list) {
        menuAdapter = new IndexMenuAdapter(context, list, R.layout.recycler_item_index_menu_list_view);
        // Five columns match the five entries of homeMenuList.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);

        rvIndexMenu.setLayoutManager(layoutManager);
        rvIndexMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((view, position) -> onIndexMenuClick(view, position));
    }

    /**
     * 初始化最新公告轮播控件
     *
     * @param notices
     */
    private void initNotice(List<FindBestNewNotice> notices) {
        // The adapter is created and wired once; later calls only refresh it and restart the
        // marquee.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeMarqueeAdapter(context, notices,
                    R.layout.list_item_home_notice_marquee_view);
            LogUtil2.info("开启公告滚动.............");
            noticeAdapter.setMode(1);
            rvNewNotice.setAdapter(noticeAdapter);
            rvNewNotice.startMarquee();
            noticeAdapter.setOnItemClickListener((view, position) -> onNoticeItemClick(view, position));
        } else {
            noticeAdapter.setMode(1);
            noticeAdapter.notifyDataSetChanged();
            rvNewNotice.startMarquee();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGateOpenDoorEvent(GateOpenDoorEvent event) {
        // A gate in the event becomes currentGate before dispatch. Type 1 starts the remote unlock
        // flow and type 2 the password flow; other types only update the selection.
        if (event != null) {
            if (event.gate != null) {
                currentGate = event.gate;
            }
            switch (event.type) {
                case 1:
                    checkKeyVerifyAndOpen(currentGate);
                    break;
                case 2:
                    verifyOpenDoorGesture(currentGate);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommunityChangeEvent(CommunityChangeEvent event) {
        // Events without an admin phone, or for the community already shown, are ignored. A switch
        // redraws the gates from cache with isLoading false, so a community without cached gates
        // shows the no-key tip at once.
        if (event.adminUserPhone != null) {

            if (StringUtil.isEqual(event.communityId, communityId)) {
                return;
            }

            communityId = event.communityId;
            adminPhone = event.adminUserPhone;

            //设置小区
            tvMyCommunity.setText(event.communityName);

            //初始化钥匙,默认选中第一个钥匙
            initGate(false);

            //获取公告和广告
            String userId = UserDataManager.getCurrentUserId();
            presenter.loadLatestNotice(userId, communityId);

            presenter.loadAdvertise(userId, "Y1,Y2,Y3,Y6", communityId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionnaireSurveyEvent(QuestionnaireSurveyEvent event) {
        // The event's content becomes the popup's title text, and its title becomes the web page
        // title.
        if (event != null) {
            LogUtil2.info("问卷调查消息来了......" + event.toString());
            showQuestionnaire(event.content, event.title, event.url);
        }
    }

    @Subscribe
    public void onRefreshIndexMenuEvent(RefreshIndexMenuEvent event) {
        // Without a threadMode, this runs on the posting thread. "更多" is inserted at index 4, so
        // the list needs at least four entries; A to F becomes A, B, C, D, 更多, E, F, and the home
        // grid shows the first five. Nothing happens before initMenu has created menuAdapter.
        List<IndexMenuList> list = event.list;
        if (menuAdapter != null && !ListUtil.isEmpty(list)) {
            menuList.clear();
            homeMenuList.clear();
            menuList.addAll(list);
            IndexMenuList moreMenu = new IndexMenuList();
            moreMenu.setName("更多");
            moreMenu.setImage(R.drawable.list_index_menu_more);
            menuList.add(4, moreMenu);
            LogUtil2.info("调整顺序后的首页菜单列表大小: " + menuList.size());
            homeMenuList.addAll(menuList.subList(0, 5));
            menuAdapter.notifyDataSetChanged();
            // The reordered list, including "更多", is passed to presenter.saveIndexMenu with true.
            presenter.saveIndexMenu(menuList, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        // Receives plain string events on the main thread. Each string selects one action, and
        // unknown strings are ignored.
        if (action != null) {
            switch (action) {
                case "showFirstGate":
                    LogUtil2.info("获取数据完成,开始显示第一个房间下门口机............小区id>>>" + communityId);

                    // Rooms decide between the gate cards and the key help; the contact service
                    // and the re-login run in both cases.
                    if (CommonUtils.isListNotEmpty(UserDataManager.getAllBuildings())) {
                        //初始化钥匙,默认选中第一个钥匙
                        initGate(false);
                    } else {
                        //没有房间,显示钥匙帮助
                        showKeyHelp();
                    }

                    //启动联系人服务
                    context.startService(new Intent(context, ContactsAddService.class));

                    //登录
                    if (CommonUtils.isListNotEmpty(AppSettings.getInstance().getLoginUserList())) {
                        // Re-login happens only when saved login users exist, and it uses the
                        // stored phone, the stored password and the app version code.
                        String userName = UserDataManager.getCurrentPhone();
                        String password = ModulePreference.getInstance().getUserPassword();
                        String versionCode = String.valueOf(NetworkUtil2.getVersionCode(context));

                        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                        presenter.login(userName, password, versionCode, tm.getDeviceId(), "1");
                    }
                    break;

                case "update_key_fragment":
                    presenter.loadBuildings(UserDataManager.getCurrentUserId());
                    break;

                case "isKeyVerifyPwdSuccess":
                    LogUtil2.info("验证手势密码成功，开始远程开锁....");
                    // Unlocks currentGate directly; this is the gesture-verified end of
                    // checkKeyVerifyAndOpen and onShakeVerified.
                    unlockGate(currentGate);
                    break;

                case "isPwdOpenDoorSuccess":
                    activity.runOnUiThread(() -> onGestureVerified());
                    break;

                case "RemoteOpenDoorSuccess":
                    activity.runOnUiThread(() -> onOpenDoorSucceeded());
                    break;

                case "RemoteOpenDoorFailed":
                    activity.runOnUiThread(() -> onOpenDoorFailed());
                    break;

                case "ViewGateMonitor":
                    // The padded gateList is checked, so a single real gate is enough.
                    if (CommonUtils.isListEmpty(gateList)) {
                        ToastUtil.showToast(context, "没有发现门口机哦!");
                        return;
                    }
                    presenter.openGateVideo(currentGate);
                    break;

                case "themeLoadSuccess":
                    presenter.startContactAnimation(themeView);
                    break;

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void updateGateList(List<GateMachineByBuildingIdAndUserId> list) {
        // Needs a selected gate, because the new list is saved under currentGate's room id before
        // initGate rebuilds the pager from UserDataManager.
        if (!ListUtil.isEmpty(list) && currentGate != null) {
            gateList.clear();
            gateList.addAll(list);
            UserDataManager.saveGateMachinesForRoom(gateList, currentGate.getRoomId());
            initGate(false);
        }
    }
}
