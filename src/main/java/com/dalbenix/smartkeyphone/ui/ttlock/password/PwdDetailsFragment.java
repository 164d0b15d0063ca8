/*
 * Shows one keyboard password of a lock and offers delete, change-validity and rename actions for
 * it. PwdManageFragment opens it with the selected password and the lock's key record as
 * Parcelable arguments, and initData reads them to fill the title, name, type label and dates. A
 * horizontal menu row feeds onItemClick, which asks for confirmation before performAction runs the
 * chosen step. A period change goes through ChangePeriodFragment, and onFragmentResult hands the
 * new dates to the presenter, whose onPeriodChanged or onPeriodChangeFailure callback updates the
 * screen. A "ClosePage" string posted on the EventBus closes the page.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.password;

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
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.adapter.ManageMenuAdapter;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockAllPwdList;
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

/**
 * Acts as the view for its own PwdManagePresenter and as the click listener for the action menu
 * row.
 */
public class PwdDetailsFragment extends MVPBaseFragment implements ListAdapter2.OnItemClickListener, PwdManageContract.PwdManageView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_pwd_name)
    TextView tvPwdName;
    @Bind(R.id.tv_pwd_use_date)
    TextView tvPwdUseDate;
    @Bind(R.id.tv_use_date_first)
    TextView tvUseDateFirst;
    @Bind(R.id.tv_use_date_second)
    TextView tvUseDateSecond;
    @Bind(R.id.rv_pwd_manage)
    RecyclerView rvPwdManage;
    private ManageMenuAdapter menuAdapter;
    /**
     * Key record of the lock that owns the password. It supplies the lock id for the period update
     * and the MAC address that delete connects to.
     */
    private TTLockKeyList.KeyList keyInfo;
    /**
     * Password shown on this page, read from the "pwdInfo" argument. If the argument is missing it
     * stays null, and initData then leaves the text views as the layout defines them.
     */
    private TTLockAllPwdList.AllPwdList pwdInfo = null;
    /**
     * Set to true when delete starts connecting to the lock, and to false by the other two
     * actions.
     */
    private boolean deleting;

    /**
     * The bundle is expected to carry "pwdInfo" and "KeyInfo" Parcelables, as
     * PwdManageFragment.onItemClick supplies them.
     */
    public static PwdDetailsFragment newInstance(Bundle bundle) {
        PwdDetailsFragment fragment = new PwdDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_pwd_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // EventBus refuses to register the same subscriber twice, so this unregister must pair
        // with the register in initData for the next view creation to succeed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(String action) {
        switch (action) {
            case "ClosePage":
                pop();
                break;
        }
    }

    /**
     * The presenter is created with this fragment as its view, so its results come back through
     * the PwdManageView callbacks below.
     */
    protected PwdManagePresenter newPresenter() {
        return new PwdManagePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The labels (delete, change validity period, rename) double as action keys, because
        // performAction switches on these exact strings. Any wording change must be made in both
        // places.
        List<String> menuItems = Arrays.asList("删除", "修改有效期", "重命名");
        menuAdapter = new ManageMenuAdapter(context, menuItems, R.layout.recycler_item_ttlock_lock_manage_menu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal, so the three actions sit side by side in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPwdManage.setLayoutManager(layoutManager);
        rvPwdManage.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onClearFailure(String msg) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onClearSuccess() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        // Argument keys are case-sensitive: "pwdInfo" and "KeyInfo" must match what the caller put
        // in the bundle.
        pwdInfo = getArguments().getParcelable("pwdInfo");
        keyInfo = getArguments().getParcelable("KeyInfo");
        if (null != pwdInfo) {
            titleBar.setTitle(String.valueOf(pwdInfo.getKeyboardPwd()));
            tvPwdName.setText(String.valueOf(pwdInfo.getKeyboardPwd()));
            // Type 1 is labelled single-use, 2 permanent, 3 time-limited, and any other value
            // cyclic. For example, type 2 selects the label, type 1 disables it, and only type 3
            // shows the expiry line.
            int pwdType = pwdInfo.getKeyboardPwdType();
            tvPwdUseDate.setSelected(2 == pwdType);
            tvPwdUseDate.setEnabled(1 != pwdType);
            tvPwdUseDate.setText(pwdType == 1 ? "单次" : pwdType == 2 ? "永久" : pwdType == 3 ? "限时" : "循环");
            tvUseDateSecond.setVisibility(pwdType == 3 ? View.VISIBLE : View.GONE);
            // Both date lines are formatted in every case. For types other than 3, only the start
            // line is visible.
            tvUseDateFirst.setText(String.format("生效时间 %1$s", DateUtil.formatDateMinute(pwdInfo.getStartDate())));
            tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(pwdInfo.getEndDate())));
        }
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The clicked label itself is the action: it fills the confirmation question and is passed
        // unchanged to performAction on confirm. The cancel button is given no listener.
        String action = menuAdapter.getItem(position);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setup().
                setTitle("温馨提示").
                setMessage(String.format("确定要%1$s吗?", action)).
                setPositiveButton(getString(R.string.confirm), v1 -> performAction(action, v1)).
                setNegativeButton(getString(R.string.cancel), null).
                show();
    }

    @Override
    public void onPwdListLoaded(TTLockAllPwdList pwdList) {

    }

    @Override
    public void onLoadFailure(String msg) {

    }

    /**
     * Switches on the menu label. A string that matches none of the three cases does nothing.
     */
    void performAction(String action, View v) {
        switch (action) {
            case "删除":
                // Delete shows a progress dialog and starts a connection to the lock's MAC address
                // through the shared lock API.
                loadingDialog.show("连接设备...");
                deleting = true;
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
            case "修改有效期":
                deleting = false;
                Bundle bundle = new Bundle();
                // Opens ChangePeriodFragment with an empty bundle under request code 1; the dates
                // come back in onFragmentResult.
                startForResult(ChangePeriodFragment.newInstance(bundle), 1);
                break;
            case "重命名":
                deleting = false;
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, and it needs a non-null Bundle.
        // Bundle.getLong returns 0 for a missing "effectiveDate" or "expirationDate" key.
        if (data != null && resultCode == 1) {
            loadingDialog.show("更新有效期...");
            // The access token stored in TTLockPrefs, the lock id and the password id identify the
            // password to update on the server.
            String token = TTLockPrefs.getInstance().getString("TTLockAccessToken");
            ((PwdManagePresenter) presenter).changePwdPeriod(token, keyInfo.getLockId(), pwdInfo.getKeyboardPwdId(),
                    data.getLong("effectiveDate"), data.getLong("expirationDate"), System.currentTimeMillis());
        }
    }

    @Override
    public void onPeriodChanged(long startDate, long endDate) {
        // Closes the dialog opened in onFragmentResult. The expiry line is made visible even if
        // initData hid it for a type other than 3.
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "已更新密码有效期!");
        tvUseDateSecond.setVisibility(View.VISIBLE);
        tvUseDateFirst.setText(String.format("生效时间 %1$s", DateUtil.formatDateMinute(startDate)));
        tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(endDate)));
    }

    @Override
    public void onPeriodChangeFailure(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic retry text.
        ActivityHelper.showToast(context, msg == null ? "更新有效期失败，请重试!" : msg);
    }
}
