/*
 * Screen for enrolling a new IC card on a lock: the user enters a name, then either switches the
 * card to permanent or picks an effective and an expiration time, and submits. Submitting shows a
 * progress dialog and asks the lock SDK to connect; the flow then continues through EventBus
 * Bundles in updateAction. On "TTLockDeviceConnected" the card is added on the lock. On
 * "TTLockAddICCard" the returned card number gets its validity period written to the lock when one
 * was picked, and is then sent to the server through the presenter. onClearSuccess closes the
 * screen and posts "refreshICCard". effectiveDate, expirationDate and dateType are shared between
 * the click handlers, the time picker callback and the event handler.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.ic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.JsonUtil;
import com.renvafen.widget.AppTitleBar;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.TTLockICCardList;
import com.dalbenix.smartkeyphone.bean.TTLockKeyList;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockManager;
import com.dalbenix.smartkeyphone.ui.ttlock.TTLockPrefs;
import com.dalbenix.smartkeyphone.util.DateUtil;

import io.reactivex.Observable;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICCardAddFragment extends MVPBaseFragment<ICCardListPresenter> implements
        ICCardContract.ICCardView {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_ic_card_name)
    EditText etIcCardName;
    @Bind(R.id.tv_switch_status)
    TextView tvSwitchStatus;
    @Bind(R.id.iv_ic_card_switch)
    ImageView ivIcCardSwitch;
    @Bind(R.id.tv_ic_card_effective_date)
    TextView tvIcCardEffectiveDate;
    @Bind(R.id.ll_effective_date)
    LinearLayout llEffectiveDate;
    @Bind(R.id.tv_ic_card_expiration_date)
    TextView tvIcCardExpirationDate;
    @Bind(R.id.ll_expiration_date)
    LinearLayout llExpirationDate;
    @Bind(R.id.btn_submit_issued)
    Button btnSubmitIssued;

    /**
     * Millisecond timestamps from the picker; 0 means not chosen, and both are reset to 0 when the
     * card is switched to permanent.
     */
    private long effectiveDate;
    private long expirationDate;
    /**
     * Tells onDateSelected which date the shared picker is editing: 1 for effective, 2 for
     * expiration; it is set just before the picker is shown.
     */
    private int dateType;
    /**
     * Lock key record from the "KeyInfo" argument; supplies the MAC, admin password, keys and lock
     * id for every lock and server call.
     */
    private TTLockKeyList.KeyList keyInfo;
    /**
     * Created lazily on first use and reused for both date rows; dismissed in onDestroyView.
     */
    private TimePickerView timePicker = null;

    /**
     * The bundle is expected to carry a "KeyInfo" parcelable, because initData reads it
     * unconditionally.
     */
    public static ICCardAddFragment newInstance(Bundle bundle) {
        ICCardAddFragment fragment = new ICCardAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_ic_card_add;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; while registered,
        // updateAction receives the lock events.
        EventBus.getDefault().register(this);

        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        keyInfo = getArguments().getParcelable("KeyInfo");
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Returns early when view binding did not populate the fields, so no text-change stream is
        // built on null views.
        if (etIcCardName == null) {
            return;
        }

        // Submit is enabled once a name is entered and the card is either permanent ("1") or has both dates set
        Observable.combineLatest(RxTextView.textChanges(etIcCardName), RxTextView.textChanges(tvSwitchStatus),
                RxTextView.textChanges(tvIcCardEffectiveDate), RxTextView.textChanges(tvIcCardExpirationDate),
                (name, status, start, end) -> !name.toString().trim().isEmpty() && ("1".equals(status.toString())
                        || !start.toString().isEmpty() && !end.toString().isEmpty()))
                .subscribe(this::updateSubmitState);
    }

    /**
     * Sets enabled and selected to the same value, so the button's clickability and its selected
     * state always match.
     */
    void updateSubmitState(Boolean isEnabled) throws Exception {
        btnSubmitIssued.setEnabled(isEnabled);
        btnSubmitIssued.setSelected(isEnabled);
    }

    @OnClick({R.id.btn_submit_issued, R.id.rl_permanent_ic_card, R.id.ll_effective_date, R.id.ll_expiration_date})
    public void onClick(View view) {
        // One handler for all four clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.ll_effective_date:
                dateType = 1;
                showTimePicker();

                break;
            case R.id.ll_expiration_date:
                dateType = 2;
                showTimePicker();
                break;
            case R.id.btn_submit_issued:
                // Timed cards only: for example, effective 2000 ms and expiration 1000 ms gives
                // 1000 < 2000, so a toast is shown and no connection is made; permanent cards skip
                // this check.
                if (!ivIcCardSwitch.isSelected() && expirationDate < effectiveDate) {
                    ActivityHelper.showToast(context, "到期时间不能早于生效时间，请重新选择!");
                    break;
                }
                // The connect call returns immediately; its outcome arrives later as the
                // "TTLockDeviceConnected" event handled in updateAction.
                loadingDialog.show("连接设备...");
                TTLockManager.getTtLockApi().connect(keyInfo.getLockMac());
                break;
            case R.id.rl_permanent_ic_card:
                // Turning permanent on hides both date rows and clears dates already picked.
                ivIcCardSwitch.setSelected(!ivIcCardSwitch.isSelected());
                llEffectiveDate.setVisibility(ivIcCardSwitch.isSelected() ? View.GONE : View.VISIBLE);
                llExpirationDate.setVisibility(ivIcCardSwitch.isSelected() ? View.GONE : View.VISIBLE);
                // mirrors the switch state so the submit validation can observe it
                tvSwitchStatus.setText(ivIcCardSwitch.isSelected() ? "1" : "0");
                if (ivIcCardSwitch.isSelected()) {
                    // A zero expirationDate later makes the "TTLockAddICCard" branch skip the
                    // period write; clearing the texts sends empty values into the submit check,
                    // and the status "1" still keeps submit enabled.
                    effectiveDate = 0;
                    expirationDate = 0;
                    tvIcCardEffectiveDate.setText("");
                    tvIcCardExpirationDate.setText("");
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so any callback that runs after this point must not
        // touch views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Closes a picker that is still open so its window is not left behind when the view goes
        // away.
        if(timePicker != null)
            timePicker.dismiss();
    }

    /**
     * Each event is a Bundle whose "action" key selects the step; MAIN delivery lets the handler
     * update views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAction(Bundle bundle) {
        // A bundle without "action" yields "", which matches no case and is ignored.
        switch (bundle.getString("action","")) {
            case "TTLockDeviceConnected":

                ExtendedBluetoothDevice deviceInfo = bundle.getParcelable("deviceInfo");
                // The lock version object is passed to the SDK as its JSON string.
                String version = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                TTLockManager.getTtLockApi().addICCard(deviceInfo,0,version, keyInfo.getAdminPwd(), keyInfo.getLockKey(), keyInfo.getLockFlagPos(), keyInfo.getAesKeyStr());

                break;
            case "TTLockAddICCard":
                loadingDialog.show("更新数据...");
                long cardNumber = bundle.getLong("cardNumber");
                // Only a timed card has a non-zero expirationDate, so a permanent card gets no
                // period write on the lock.
                if (expirationDate != 0){
                    // Reuses the device carried by this event rather than the one from the earlier
                    // connect event.
                    ExtendedBluetoothDevice deviceInfoModify = bundle.getParcelable("deviceInfo");
                    String versionModify = JsonUtil.getInstance().toJson(keyInfo.getLockVersion());
                    TTLockManager.getTtLockApi().modifyICPeriod(deviceInfoModify,0, versionModify, keyInfo.getAdminPwd(), keyInfo.getLockKey(),
                            keyInfo.getLockFlagPos(),cardNumber, effectiveDate, expirationDate,keyInfo.getAesKeyStr(), keyInfo.getTimezoneRawOffset());
                }

                // For a permanent card effectiveDate and expirationDate are both 0 here; the
                // presenter also receives the card name and the current time.
                String accessToken= TTLockPrefs.getInstance().getString("TTLockAccessToken");
                presenter.updateKeyPeriod(accessToken, keyInfo.getLockId(), String.valueOf(cardNumber), etIcCardName.getText().toString().trim(),
                        effectiveDate, expirationDate, System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected ICCardListPresenter createPresenter() {
        return new ICCardListPresenter(context, this);
    }

    /**
     * Posts "refreshICCard" before popping, so subscribers such as a card list can reload once
     * this screen has closed.
     */
    @Override
    public void onClearSuccess() {
         loadingDialog.dismiss();
         ActivityHelper.showToast(context, "添加成功!");
         Bundle arg =new Bundle();
         arg.putString("action", "refreshICCard");
         EventBus.getDefault().post(arg);
        pop();
    }

    @Override
    public void onGetICCardListSuccess(TTLockICCardList data) {
    }

    /**
     * A null message falls back to a generic "add failed, retry" toast.
     */
    @Override
    public void onConnectFailure(String msg) {
        loadingDialog.dismiss();
        if (msg == null) {
            ActivityHelper.showToast(context, "添加失败，请重试!");
        } else {
            ActivityHelper.showToast(context, msg);
        }
    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onGetICCardListFailure(String msg) {

    }

    /**
     * Network and server failures only close the progress dialog here; no message is shown.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDeleteSuccess() {

    }
    /**
     * The picker is built and its listener attached once; each call resets it to the current time
     * before showing it.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(context, TimePickerView.Type.ALL);
            timePicker.setCyclic(false);
            timePicker.setCancelable(true);
            timePicker.setOnTimeSelectListener(this::onDateSelected);
        }
        timePicker.setTime(new Date());
        timePicker.show();
    }

    /**
     * Rejects any time before the current clock. Because the picker opens at "now", confirming it
     * unchanged a few seconds later gives a time already earlier than minTime, and the choice is
     * refused.
     */
    void onDateSelected(Date date) {
        long minTime = System.currentTimeMillis();

        if (date.getTime() < minTime) {
            ActivityHelper.showToast(context, "请选择大于当前的时间!");
        } else {
            // A dateType other than 1 or 2 matches no case, and the selected date is dropped.
            switch (dateType) {
                case 1:
                    effectiveDate = date.getTime();
                    tvIcCardEffectiveDate.setText(DateUtil.formatDateMinute(effectiveDate));
                    break;
                case 2:
                    expirationDate = date.getTime();
                    tvIcCardExpirationDate.setText(DateUtil.formatDateMinute(expirationDate));
                    break;
            }
        }
    }
}
