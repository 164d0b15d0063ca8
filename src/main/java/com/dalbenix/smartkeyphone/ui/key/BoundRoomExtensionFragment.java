/*
 * Lets the user type or scan an indoor extension code and bind it to the building passed in the
 * arguments. initView reads BuildingId and wires the back, scan and text-change handlers. A scan
 * opens ScanCodeFragment, and its result fills the input through onFragmentResult. Save checks the
 * code and building id, then shows a loading dialog and hands code, current user id and building
 * id to ChangeGateOrderPresenter. Each presenter callback dismisses that dialog, and success also
 * posts "BoundIndoorSuccess" on EventBus and pops back.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.zbar.lib.ScanCodeFragment;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定室内分机编号
 */
public class BoundRoomExtensionFragment extends MVPBaseFragment
        implements RoomOperationContract.RoomOperationView, TextWatcher {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_room_extension_code)
    EditText etRoomExtensionCode;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;


    /**
     * 楼栋id
     */
    private String buildingId;

    /**
     * The bundle should be non-null and carry "BuildingId", because initView dereferences
     * getArguments() directly.
     */
    public static BoundRoomExtensionFragment newInstance(Bundle bundle) {
        BoundRoomExtensionFragment fragment = new BoundRoomExtensionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bound_room_extension;
    }

    /**
     * 获取扫描结果
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any child result with code 50
        // and a RoomExtensionCode fills the input.
        if (data != null) {
            if (resultCode == 50) {//表示绑定室内分机
                String mRoomExtensionCode = data.getString("RoomExtensionCode");
                if (mRoomExtensionCode != null) {
                    etRoomExtensionCode.setText(mRoomExtensionCode);
                    // Puts the cursor at the end of the text. A scanned "A101" has length 4, so
                    // the cursor lands after the final character.
                    etRoomExtensionCode.setSelection(mRoomExtensionCode.length());
                }
            }
        }

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        //设置返回事件
        titleBar.setLeftLayoutClickListener(view -> onBackClick(view));
        // getString yields null when BuildingId is absent; that case is caught only when save is
        // pressed.
        Bundle bundle = getArguments();
        //绑定楼栋id
        buildingId = bundle.getString("BuildingId");
        //设置扫描事件
        titleBar.setRightImage2Resource(R.drawable.key_scan);
        titleBar.setRightImage2ClickListener(view -> onScanClick(view));
        // Registering this fragment makes onTextChanged show or hide the clear icon as the input
        // changes.
        etRoomExtensionCode.addTextChangedListener(BoundRoomExtensionFragment.this);
    }


    /**
     * 扫描绑定室内分机
     */
    @SuppressWarnings("WeakerAccess")
    void onScanClick(View v) {
        //跳转扫描Fragment
        Bundle bundle = new Bundle();
        bundle.putString("action", "IsBoundRoom");
        // The answer comes back through onFragmentResult, where request code 10 is not examined.
        startForResult(ScanCodeFragment.newInstance(bundle), 10);
    }


    /**
     * 提交信息
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick({R.id.iv_input_delete, R.id.bt_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_input_delete://清空文本
                // Clearing the text fires onTextChanged with an empty sequence, which hides the
                // clear icon.
                etRoomExtensionCode.getText().clear();
                break;
            case R.id.bt_save:
                // Trimming makes an input of only spaces count as empty, so no request is sent for
                // it.
                String roomExtensionCode = etRoomExtensionCode.getText().toString().trim();
                if (roomExtensionCode.isEmpty()) {
                    ToastUtil.showSuccess(context, "请输入室内分机编号!");
                    return;
                } else {
                    String userId = UserDataManager.getCurrentUserId();
                    // This return comes before the loading dialog is shown, so no dialog is left
                    // open without a callback to close it.
                    if (buildingId == null) {
                        ToastUtil.showFailure(context, "绑定失败，请稍后再试!");
                        return;
                    }
                    // Any of onSuccess, showError, onServerFailure or onNetworkFailure closes this
                    // dialog.
                    loadingDialog.show("正在绑定室内分机");
                    ((ChangeGateOrderPresenter) presenter).changeGateOrder(roomExtensionCode, userId, buildingId);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // buildPresenter is declared to return ChangeGateOrderPresenter, so any override still
        // gives the type that onClick casts presenter to.
        return buildPresenter();
    }

    /**
     * @return ChangeGateOrderPresenter
     */
    protected ChangeGateOrderPresenter buildPresenter() {
        return new ChangeGateOrderPresenter(context, BoundRoomExtensionFragment.this);
    }


    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "绑定成功!");
        // The event is a plain String, so it reaches subscribers that accept String events.
        EventBus.getDefault().post("BoundIndoorSuccess");
        pop();
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        // A null message falls back to the generic bind-failure text.
        String msg = (message == null) ? "绑定失败，请稍后再试!" : message;
        ToastUtil.showFailure(context, msg);
    }

    @Override
    public void onServerFailure() {
        // Only the dialog is closed here; no message is shown to the user.
        loadingDialog.dismiss();
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is taken before trimming, so a single space still shows the clear icon.
        if (s.length() > 0) {
            ivInputDelete.setVisibility(View.VISIBLE);
        } else {
            ivInputDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, so they do not outlive it.
        ButterKnife.unbind(this);
    }

    /**
     * 点击返回事件
     */
    @SuppressWarnings("WeakerAccess")
    void onBackClick(View view) {
        pop();
    }


}
