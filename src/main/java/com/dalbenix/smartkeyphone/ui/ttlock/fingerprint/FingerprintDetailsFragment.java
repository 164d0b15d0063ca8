/*
 * Shows one fingerprint stored on a TTLock lock, with its validity period, and offers delete and
 * change-period actions behind a confirm dialog. Picking an action sets `deleteMode` and connects
 * to the lock by MAC. The connection comes back as an EventBus `Bundle` event, where `deleteMode`
 * chooses between deleting the fingerprint and writing the period held in
 * `effectiveDate`/`expirationDate`. When the lock confirms the period change, the labels are
 * refreshed and the presenter sends the new period to the server, answering through
 * `onAddSuccess`/`onAddFailure`. A delete-success event closes the fragment.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.fingerprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.adapter.recyclerview.ListAdapter2;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.adapter.ManageMenuAdapter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockFingerprint;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.ui.ttlock.lock.ChangePeriodFragment;
import com.dalbenix.smartkeyphone.util.DateUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 指纹详情
 */
public class FingerprintDetailsFragment extends MVPBaseFragment
        implements ListAdapter2.OnItemClickListener, FingerprintContract.View2
{

    /**
     * The bundle must carry the "fingerprintInfo" and "KeyInfo" parcelables that `initData` reads,
     * with those exact key spellings.
     */
    public static FingerprintDetailsFragment newInstance(Bundle bundle) {
        FingerprintDetailsFragment fragment = new FingerprintDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_fingerprint_details;
    }

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_fingerprint_name)
    TextView tvFingerprintName;
    @Bind(R.id.tv_fingerprint_use_date)
    TextView tvFingerprintUseDate;
    @Bind(R.id.tv_use_date_first)
    TextView tvUseDateFirst;
    @Bind(R.id.tv_use_date_second)
    TextView tvUseDateSecond;
    @Bind(R.id.rv_fingerprint_manage)
    RecyclerView rvFingerprintManage;

    /**
     * Supplies the fingerprint number used as the title and sent in every lock and server call.
     */
    private TTLockFingerprint.FingerprintList fingerprintInfo;
    /**
     * Supplies the lock MAC, admin password, lock key, flag position, AES key, version and lock id
     * that the lock and server calls need.
     */
    private TTLockKeyList.KeyList keyInfo;
    private ManageMenuAdapter menuAdapter;
    // true when the pending lock connection is for deleting the fingerprint
    private boolean deleteMode = false;
    /**
     * Filled from the change-period result, then reused both for the lock command and for the
     * label refresh and server call after the lock confirms.
     */
    private long effectiveDate, expirationDate;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in `onDestroyView`, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));

        fingerprintInfo = getArguments().getParcelable("fingerprintInfo");
        keyInfo = getArguments().getParcelable("KeyInfo");
        if (fingerprintInfo != null) {
            titleBar.setTitle(String.valueOf(fingerprintInfo.getFingerprintNumber()));
            tvFingerprintName.setText(fingerprintInfo.getFingerprintName() != null ? fingerprintInfo.getFingerprintName() : String.valueOf(fingerprintInfo.getFingerprintNumber()));
            // A start and end of 0 mean no limit. For example, start 0 and end 0 select the
            // permanent label and hide the second date line. The first line then shows the
            // creation date instead of a formatted zero.
            boolean forever = fingerprintInfo.getStartDate() == 0L && fingerprintInfo.getEndDate() == 0L;
            tvFingerprintUseDate.setSelected(forever);
            tvFingerprintUseDate.setText(forever ? "永久" : "限时");
            tvUseDateSecond.setVisibility(forever ? View.GONE : View.VISIBLE);
            tvUseDateFirst.setText(String.format("生效时间 %1$s", forever ? DateUtil.formatDateMinute(fingerprintInfo.getCreateDate()) : DateUtil.formatDateMinute(fingerprintInfo.getStartDate())));
            // Set even when hidden, so the line is ready if it is later shown.
            tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(fingerprintInfo.getEndDate())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle)
    {
        // A missing action defaults to the empty string, which matches no case, so the event is
        // ignored.
        switch (bundle.getString("action", ""))
        {
            case "TTLockDeviceConnected":
                ExtendedBluetoothDevice deviceInfo = bundle.getParcelable("deviceInfo");
                // The lock version is serialized to a JSON string before being passed to the lock
                // API.
                String lockVersion = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                // The most recent menu action decides which command goes to the lock on this
                // connection.
                if (deleteMode) {
                    TTLockManager.getTtLockApi().deleteFingerPrint(deviceInfo, 0, lockVersion, keyInfo.getAdminPwd(),
                            keyInfo.getLockKey(), keyInfo.getLockFlagPos(), fingerprintInfo.getFingerprintNumber(), keyInfo.getAesKeyStr());
                } else {
                    TTLockManager.getTtLockApi().modifyFingerPrintPeriod(deviceInfo, 0, lockVersion, keyInfo.getAdminPwd(),
                            keyInfo.getLockKey(), keyInfo.getLockFlagPos(), fingerprintInfo.getFingerprintNumber(), effectiveDate,
                            expirationDate, keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
                }
                break;
            case "TTLockModifyFingerPrintPeriod":
                // Skips the update once the views have been cleared by unbind.
                if (tvFingerprintUseDate != null) {
                    tvFingerprintUseDate.setSelected(false);
                    tvFingerprintUseDate.setText("限时");
                    tvUseDateSecond.setVisibility(View.VISIBLE);
                    tvUseDateFirst.setText(String.format("生效时间 %1$s", DateUtil.formatDateMinute(effectiveDate)));
                    tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(expirationDate)));
                    // The server update uses the stored TTLock access token and the current time
                    // as the request date.
                    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                    ((FingerprintPresenter) presenter).changeFingerprintPeriod(accessToken, keyInfo.getLockId(),
                            fingerprintInfo.getFingerprintNumber(), effectiveDate, expirationDate, System.currentTimeMillis());
                }
                break;
            case "TTLockDeleteFingerPrintSuccess":
                // Closing the fragment after a delete also leads to `onDestroyView`, which unbinds
                // the views and unregisters from EventBus.
                pop();
                break;
        }
    }

    @Override
    protected FingerprintPresenter createPresenter() {
        return new FingerprintPresenter(context, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // `onMenuAction` switches on these exact strings, so any change to a title must be made in
        // both places.
        List<String> datas = Arrays.asList(new String[]{"删除", "修改有效期", "重命名"});

        menuAdapter = new ManageMenuAdapter(context, datas, R.layout.recycler_item_ttlock_lock_manage_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFingerprintManage.setLayoutManager(linearLayoutManager);
        rvFingerprintManage.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(this);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The item text both fills the confirm message and, on confirm, picks the action.
        String title = menuAdapter.getItem(position);
        new AlertDialogBuilder(context)
                .init()
                .setTitle("温馨提示")
                .setMessage(String.format("确定要%1$s吗?", title))
                .setPositiveButton(getString(R.string.confirm), v -> onMenuAction(title, v))
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * The delete case connects immediately. The change-period case connects only after the period
     * picker returns, and the rename case just clears `deleteMode`.
     */
    void onMenuAction(String title, View view) {
        switch (title) {
            case "删除":
                activity.showLoading("连接设备...");
                deleteMode = true;
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
            case "修改有效期":
                deleteMode = false;
                // The result comes back through `onFragmentResult`, which switches on the result
                // code 1 rather than on this request code.
                startForResult(ChangePeriodFragment.newInstance(new Bundle()), 1);
                break;
            case "重命名":
                deleteMode = false;
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, starts no connection.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    // Missing keys read as 0, which would send a zero period to the lock.
                    effectiveDate = data.getLong("effectiveDate");
                    expirationDate = data.getLong("expirationDate");
                    LogUtil2.info("修改后的生效时间>>>>>>" + DateUtil.formatDateMinute(effectiveDate) + ">>>>>有效时间>>>>>>" + DateUtil.formatDateMinute(expirationDate));
                    activity.showLoading("连接设备...");
                    // `deleteMode` was already cleared by the menu action, so the connected event
                    // writes the new period instead of deleting.
                    TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's `unbind`, which nulls every bound view field.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFailure(String message) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onFingerprintsLoaded(TTLockFingerprint fingerprintList) {

    }

    @Override
    public void onAddSuccess() {
        // Called by the presenter after the server accepts the new period.
        ActivityHelper.showToast(context, "已更新指纹有效期!");
    }

    @Override
    public void onAddFailure(String message) {
        // Falls back to a generic retry message when the server gives none.
        ActivityHelper.showToast(context, message == null ? "更新有效期失败，请重试!" : message);
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteFailure(String message) {

    }

    @Override
    public void onServerFailure() {

    }
}
