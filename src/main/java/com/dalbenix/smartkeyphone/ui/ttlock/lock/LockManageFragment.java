/*
 * Shows one lock: its name, a lock-state icon, a radar view that opens the lock over Bluetooth
 * when tapped, and a grid of management entries that open further screens. The key data arrive in
 * the arguments as the "KeyInfo" parcelable and are read in afterViewsCreated. Tapping the radar
 * either unlocks at once or connects first. Results come back as Bundles over EventBus to
 * updateAction, which drives the radar animation, the icon, the sound, the operation-log fetch and
 * the presenter uploads. The EventBus subscription lasts from initData until onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.litedao.crud.DataSupport;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.LockManageAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLocKeyboardPwd;
import com.dalbenix.smartkeyphone.bean.TTLockGatewayList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.bean.TTLockManage;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.ui.ttlock.fingerprint.FingerprintHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.ic.ICCardHomeFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.key.KeyManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.password.PwdManageFragment;
import com.dalbenix.smartkeyphone.ui.ttlock.system.SettingFragment;
import com.dalbenix.smartkeyphone.util.SoundPlayer;
import com.dalbenix.smartkeyphone.widget.ttlock.RadarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockManageFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener,
        LockKeyboardPwdContract.LockKeyboardPwdView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.rv_connect)
    RadarView rvConnect;
    @Bind(R.id.iv_lock_status)
    ImageView ivLockStatus;
    @Bind(R.id.tv_lock_name)
    TextView tvLockName;
    @Bind(R.id.rv_lock_manage)
    RecyclerView rvLockManage;
    /**
     * Filled from the arguments in afterViewsCreated; the click, unlock, event and item handlers
     * all read it afterwards.
     */
    private TTLockKeyList.KeyList keyInfo;
    //adapter
    private LockManageAdapter adapter;
    /**
     * Parallel to itemTitles, with both holding eight entries at matching indexes. The icon id
     * also identifies an entry in onItemClick, and index 6 is the single entry shown to
     * non-"110301" users.
     */
    private final int[] itemIcons = new int[]{
            R.drawable.lock_manage_send_key,
            R.drawable.lock_manage_send_pwd,
            R.drawable.lock_manage_key_manage,
            R.drawable.lock_manage_pwd_manage,
            R.drawable.lock_manage_ic_card,
            R.drawable.lock_manage_fingerprint,
            R.drawable.lock_manage_operation_record,
            R.drawable.lock_manage_setting
    };
    private final String[] itemTitles = new String[]{
          "发送钥匙",
          "发送密码",
          "钥匙管理",
          "密码管理",
          "IC卡",
          "指纹",
          "操作记录",
          "设置"
    };

    /**
     * The args must carry a "KeyInfo" parcelable, because afterViewsCreated reads it and uses it
     * straight away.
     */
    public static LockManageFragment newInstance(Bundle args) {
        LockManageFragment fragment = new LockManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //初始化可管理列表
    private void initLockManageList(){
        // Skips building the list if the RecyclerView has not been bound.
        if(rvLockManage != null){
            List<TTLockManage> selectLockManageList = new ArrayList<>();
            // User type "110301" gets all eight entries, so the four-column grid shows two full
            // rows. Any other type gets one entry built from index 6.
            if("110301".equals(keyInfo.getUserType())){
                for (int i=0;i<itemIcons.length;i++){
                    TTLockManage lockManage = new TTLockManage();
                    lockManage.setImage(itemIcons[i]);
                    lockManage.setTitle(itemTitles[i]);
                    selectLockManageList.add(lockManage);
                }
            } else {
                TTLockManage lockManage = new TTLockManage();
                lockManage.setImage(itemIcons[6]);
                lockManage.setTitle(itemTitles[6]);
                selectLockManageList.add(lockManage);
            }
            adapter = new LockManageAdapter(context, selectLockManageList, R.layout.recycler_item_ttlock_lock_manage_view);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(context,4);
            rvLockManage.setLayoutManager(gridlayoutManager);
            rvLockManage.setAdapter(adapter);
            // Item taps go to onItemClick, which picks the screen to open.
            adapter.setOnItemClickListener(this);
        }
    }

    //发送开锁指令
    private void unlockLock(){
        LogUtil2.info("发送开锁指令.................");
        // Both SDK unlock calls below, and getOperateLog later, take the lock version as this JSON
        // string.
        String lockVersion = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
        //开锁类型
        //110301代表是管理员
        if("110301".equals(keyInfo.getUserType())){
            // The administrator path sends the admin password and the current time. The user path
            // sends the key's start and end dates instead.
            TTLockManager.getTtLockApi().unlockByAdministrator(null, 0, lockVersion,
                    keyInfo.getAdminPwd(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(),
                    System.currentTimeMillis(), keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
        } else {
            TTLockManager.getTtLockApi().unlockByUser(null, 0, lockVersion,
                    keyInfo.getStartDate(), keyInfo.getEndDate(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(),
                    keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_lock_manage;
    }

    @OnClick({R.id.rv_connect})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rv_connect:
                // A selected icon means the lock was just opened, so taps are ignored during the
                // 5-second unlocked display. Taps are also ignored when no key data are present.
                if(keyInfo != null && !ivLockStatus.isSelected()){
                    rvConnect.startScan();//启动雷达动效
                    //如果已经连接上蓝牙，直接发送开锁指令;否则连接蓝牙
                    boolean isConnected = TTLockManager.getTtLockApi().isConnected(keyInfo.getLockMac());
                    // If the lock is not yet connected, only connect is called here. The unlock
                    // command is sent later from updateAction when the "TTLockDeviceConnected"
                    // event arrives.
                    if (isConnected){
                        unlockLock();
                    } else {
                        TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                    }
                }
                break;
            default:break;
        }
    }

    /**
     *
     * 生命周期
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. resetLockStatus checks for null because its delayed call
        // can run after this point.
        ButterKnife.unbind(this);
        //关闭广播
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the cases below update views directly. A Bundle without an
     * "action" string matches no case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle){
        switch (bundle.getString("action", "")) {
            case "TTLockDeviceConnected":
                //获得蓝牙重新发送开锁指令
                if(isSupportVisible()){
                    unlockLock();
                }
                break;
            case "TTLockDeviceDisconnected":
                // After a disconnect the radar stops. If any gateway is stored locally,
                // deleteKeyboardPwd is called through the presenter, and onDeleted or
                // onDeleteFailed logs the result.
                if(isSupportVisible()){
                    rvConnect.stopScan();
                    List<TTLockGatewayList.GatewayList> gatewayLists = DataSupport.findAll(TTLockGatewayList.GatewayList.class);
                    if(!ListUtil.isEmpty(gatewayLists)){
                        String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                        ((KeyboardPwdPresenter) presenter).deleteKeyboardPwd(accessToken, keyInfo.getLockId(),System.currentTimeMillis());
                    }
                }
                break;
            case "TTLockOpenLockSuccess" :
                //开锁成功
                //开锁成功后上传开锁记录
                ExtendedBluetoothDevice device = bundle.getParcelable("deviceInfo");
                String lockVersion = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                rvConnect.stopScan();
                ActivityHelper.toast(context, String.format("%1$s门开了!",keyInfo.getLockAlias()));
                //更换显示锁的图标
                if (ivLockStatus != null) {
                    String key_ttlock_is_enable = getString(R.string.setting_preferences_unlock_remind);
                    // The unlock sound plays only when both preference checks pass for the
                    // unlock-remind setting key.
                    if (TTLockPrefs.getInstance().isUnlockRemindEnabled(key_ttlock_is_enable)
                            && TTLockPrefs.getInstance().isUnlockRemindAllowed(key_ttlock_is_enable)) {
                        SoundPlayer.getInstance(context).playSound(R.raw.sound_for_unlock, 0);
                    }
                    // The selected state shows the unlocked icon and blocks onClick. After 5000 ms
                    // resetLockStatus switches the icon back.
                    ivLockStatus.setSelected(true);
                    ivLockStatus.getHandler().postDelayed(this::resetLockStatus, 5000L); // 5s后切换回上锁图标
                    //开锁成功之后获取开锁记录
                    TTLockManager.getTtLockApi().getOperateLog(device, lockVersion,
                            keyInfo.getAesKeyStr(),keyInfo.getTimezoneRawOffset());
                }
                break;
            case "TTLockOpenLockFailure" :
                //开锁失败
                if(rvConnect != null){
                    rvConnect.stopScan();
                }
                break;
            case "TTLockGetOperateLog":
                // Sends the records string from the event to the presenter for upload with the
                // stored access token and the lock id.
                String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                String records = bundle.getString("records");
                ((KeyboardPwdPresenter) presenter).uploadUnlockRecord(accessToken, keyInfo.getLockId(), records, System.currentTimeMillis());
                break;
            case "TTLockUpdateLockName":
                // Shows the alias currently held in keyInfo. The same Bundle is then reposted with
                // its action changed to "refreshKey". This handler has no case for that action, so
                // the repost reaches the default branch here.
                tvLockName.setText(keyInfo.getLockAlias());
                bundle.putString("action", "refreshKey");
                EventBus.getDefault().post(bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void afterViewsCreated(Bundle savedInstanceState) {
        // keyInfo is set here, before initLockManageList, which reads its user type.
        super.afterViewsCreated(savedInstanceState);
        // Read here, not in initData: BaseFragment runs afterViewsCreated first.
        keyInfo = getArguments().getParcelable("KeyInfo");
        tvLockName.setText(keyInfo.getLockAlias());
        //初始化可管理列表
        initLockManageList();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter must be a KeyboardPwdPresenter, because updateAction casts it to that
        // type.
        return createPresenter2();
    }

    @Override
    public void onDeleteFailed(String error) {
        // This callback and onDeleted receive the results of the deleteKeyboardPwd call made after
        // a disconnect.
        LogUtil2.error("通过网关开锁失败>>>>>>" + error);
    }

    @Override
    public void onDeleted() {
        LogUtil2.info("通过网关开锁成功.............");
    }

    /**
     * The remaining view callbacks do nothing on this screen.
     */
    @Override
    public void onCreateFailed(String error) {

    }

    @Override
    public void onKeyboardPwdCreated(TTLocKeyboardPwd ttLocKeyboardPwd) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onServerFailure() {

    }

    protected KeyboardPwdPresenter createPresenter2() {
        return new KeyboardPwdPresenter(context, this);
    }

    /**
     * Runs 5 seconds after an unlock. The view may already be unbound by then, hence the null
     * check.
     */
    void resetLockStatus(){
        if (ivLockStatus != null) {
            ivLockStatus.setSelected(false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //广播
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.lock_manage_top_bg);
        // A tap on the title bar's left area calls onBackClick.
        titleBar.setLeftLayoutClickListener(this::onBackClick);
    }

    void onBackClick(View v){
        pop();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The entry is picked by its icon id, not its position, because positions differ between
        // lists. For example, position 0 is "send key" for user type "110301" but the operation
        // record for other users.
        TTLockManage lockManage = adapter.getItem(position);
        Bundle bundle = new Bundle();
        switch (lockManage.getImage()){
            case R.drawable.lock_manage_key_manage:
                //钥匙管理
                bundle.putParcelable("KeyInfo", keyInfo);
                start(KeyManageFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_send_key:
                //发送钥匙
                bundle.putParcelable("KeyInfo", keyInfo);
                start(SendKeyFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_send_pwd:
                //发送密码
                bundle.putParcelable("KeyInfo", keyInfo);
                start(SendPwdFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_pwd_manage:
                //查看密码
                bundle.putParcelable("KeyInfo", keyInfo);
                start(PwdManageFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_ic_card:
                //IC卡管理
                bundle.putParcelable("KeyInfo", keyInfo);
                start(ICCardHomeFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_fingerprint:
                //指纹的管理操作
                bundle.putParcelable("KeyInfo", keyInfo);
                start(FingerprintHomeFragment.newInstance(bundle));
                break;
            case R.drawable.lock_manage_operation_record:
                //查询开锁记录
                bundle.putInt("lockId", keyInfo.getLockId());
                start(UnlockRecordFragment.newInstance(bundle));
                break;

            case R.drawable.lock_manage_setting:
                //设置
                bundle.putParcelable("KeyInfo", keyInfo);
                start(SettingFragment.newInstance(bundle));
                break;
        }
    }
}
