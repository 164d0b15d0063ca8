/*
 * Shows one IC card's name and validity and offers a horizontal menu to delete it, change its
 * validity period or rename it, each confirmed in a dialog first. Deleting and changing the period
 * both connect to the lock, and the shared "TTLockDeviceConnected" event is split by isDeleting
 * into a delete or a period write. For a period change, ChangePeriodFragment returns the new dates
 * through onFragmentResult, which stores them and then connects. The "TTLockModifyICCardPeriod"
 * event updates the on-screen dates and sends the change to the server through the presenter;
 * rename only clears the flag. EventBus registration runs from initData until onDestroyView.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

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
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;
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

public class ICCardDetailsFragment extends MVPBaseFragment<ICCardListPresenter> implements
        ListAdapter2.OnItemClickListener, ICCardContract.ICCardView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_ic_card_name)
    TextView tvIcCardName;
    @Bind(R.id.tv_ic_card_use_date)
    TextView tvIcCardUseDate;
    @Bind(R.id.tv_use_date_first)
    TextView tvUseDateFirst;
    @Bind(R.id.tv_use_date_second)
    TextView tvUseDateSecond;
    @Bind(R.id.rv_ic_card_manage)
    RecyclerView rvIcCardManage;

    private ManageMenuAdapter adapter;
    /**
     * New period returned by ChangePeriodFragment, in milliseconds; 0 until a result has arrived.
     */
    private long effectiveDate;
    private long expirationDate;
    /**
     * Card from the "CardInfo" argument; the header is filled only when it is present.
     */
    private TTLockICCardList.ICCardList cardInfo = null;
    private TTLockKeyList.KeyList keyInfo;
    // true when the lock connection was requested to delete the card rather than to change its period
    private boolean isDeleting = false;

    public static ICCardDetailsFragment newInstance(Bundle bundle) {
        ICCardDetailsFragment fragment = new ICCardDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_ic_card_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);

        cardInfo = getArguments().getParcelable("CardInfo");
        keyInfo = getArguments().getParcelable("KeyInfo");

        if (cardInfo != null) {
            titleBar.setTitle(String.valueOf(cardInfo.getCardNumber()));

            // A card without a name shows its number instead.
            tvIcCardName.setText(cardInfo.getCardName() != null ? cardInfo.getCardName() : String.valueOf(cardInfo.getCardNumber()));

            // Both dates 0 marks a permanent card: the label reads permanent, the expiration line
            // is hidden and the first line shows the creation time. For example, start 0 and end 0
            // gives sp = true.
            boolean sp = cardInfo.getStartDate() == 0L && cardInfo.getEndDate() == 0L;
            tvIcCardUseDate.setSelected(sp);
            tvIcCardUseDate.setText(sp ? "永久" : "限时");
            tvUseDateSecond.setVisibility(sp ? View.GONE : View.VISIBLE);
            tvUseDateFirst.setText(String.format("生效时间 %1$s", sp ? DateUtil.formatDateMinute(cardInfo.getCreateDate())
                    : DateUtil.formatDateMinute(cardInfo.getStartDate())));
            tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(cardInfo.getEndDate())));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // onMenuAction switches on these exact strings, so any change to a label must be made in
        // both places.
        List<String> listMenu = Arrays.asList("删除", "修改有效期", "重命名");
        adapter = new ManageMenuAdapter(context, listMenu, R.layout.recycler_item_ttlock_lock_manage_menu);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIcCardManage.setLayoutManager(manager);
        rvIcCardManage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    void onBackClick(View view) {
        pop();
    }

    void onMenuAction(String action, View view) {
        switch (action) {
            case "删除":
                loadingDialog.show("连接设备...");
                // Set before connecting because the connected event reads it to choose delete over
                // a period write.
                isDeleting=true;
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
            case "修改有效期":
                // Cleared so that the connection made after the new dates return writes a period
                // instead of deleting the card.
                isDeleting=false;
                Bundle mbundle = new Bundle();
                ChangePeriodFragment fragment = ChangePeriodFragment.newInstance(mbundle);
                // Request code 1; the dates come back in onFragmentResult under result code 1.
                startForResult(fragment, 1);
                break;
            case "重命名":
                // Rename performs no action beyond clearing the flag.
                isDeleting=false;
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering stops lock events from reaching a fragment whose view fields are now null.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        switch (bundle.getString("action","")) {
            case "TTLockDeleteICCardSuccess":
                // A successful delete leaves this screen, since the card no longer exists.
                pop();
                break;
            case "TTLockDeviceConnected":
                ExtendedBluetoothDevice deviceInfo = bundle.getParcelable("deviceInfo");
                String version = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                // isDeleting was set by the last menu action or period result that started the
                // connection.
                if (isDeleting){
                    TTLockManager.getTtLockApi().deleteICCard(deviceInfo, 0,version, keyInfo.getAdminPwd(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(), cardInfo.getCardNumber(), keyInfo.getAesKeyStr());
                }else {
                    TTLockManager.getTtLockApi().modifyICPeriod(deviceInfo, 0,version, keyInfo.getAdminPwd(), keyInfo.getLockKey(),
                            keyInfo.getLockFlagPos(),cardInfo.getCardNumber(), effectiveDate, expirationDate, keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
                }
                break;
            case "TTLockModifyICCardPeriod":
                // The null check skips the update when the event arrives after unbinding has
                // cleared the views.
                if (tvIcCardUseDate!=null){
                    tvIcCardUseDate.setSelected(false);
                    tvIcCardUseDate.setText("限时");
                    tvUseDateSecond.setVisibility(View.VISIBLE);
                    tvUseDateFirst.setText(String.format("生效时间 %1$s", DateUtil.formatDateMinute(effectiveDate)));
                    tvUseDateSecond.setText(String.format("到期时间 %1$s", DateUtil.formatDateMinute(expirationDate)));
                    String accessToken = TTLockPrefs.getInstance().getString("TTLockAccessToken");
                    // The server is told of the period only after the lock reports the change, so
                    // the server record follows the lock.
                    presenter.changeCardPeriod(accessToken, keyInfo.getLockId(), cardInfo.getCardNumber(),
                            effectiveDate, expirationDate, System.currentTimeMillis());
                }
                break;
        }
    }

    @Override
    protected ICCardListPresenter createPresenter() {
        return new ICCardListPresenter(context, this);
    }

    /**
     * Here the presenter success is reported as the period update being saved.
     */
    @Override
    public void onClearSuccess() {
        loadingDialog.dismiss();
        ActivityHelper.showToast(context, "已更新IC卡有效期!");
    }

    @Override
    public void onGetICCardListSuccess(TTLockICCardList data) {

    }

    @Override
    public void onConnectFailure(String msg) {
        loadingDialog.dismiss();
        // A null message falls back to a generic "update failed, retry" toast.
        ActivityHelper.showToast(context, msg == null ? "更新有效期失败，请重试!" : msg);
    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onGetICCardListFailure(String msg) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * A null result bundle, for example when the period screen closes without returning data,
     * leaves the stored dates and the lock untouched.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data == null)
            return;

        // Only result code 1 carries dates; any other code is ignored.
        switch (resultCode) {
            case 1:
                effectiveDate = data.getLong("effectiveDate");
                expirationDate = data.getLong("expirationDate");
                LogUtil2.debug("修改后的生效时间>>>>>>" + DateUtil.formatDateMinute(effectiveDate) + ">>>>>有效时间>>>>>>" + DateUtil.formatDateMinute(expirationDate));
                loadingDialog.show("连接设备...");
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
        }
    }

    /**
     * The clicked label is formatted into a "are you sure you want to …?" prompt; only the confirm
     * button runs onMenuAction, and cancel just closes the dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        final String action = adapter.getItem(position);
        new AlertDialogBuilder(context).init()
                .setTitle("温馨提示")
                .setMessage(String.format("确定要%1$s吗?", action))
                .setPositiveButton(getString(R.string.confirm), v -> onMenuAction(action, v))
                .setNegativeButton(getString(R.string.cancel), v -> { })
                .show();
    }
}
