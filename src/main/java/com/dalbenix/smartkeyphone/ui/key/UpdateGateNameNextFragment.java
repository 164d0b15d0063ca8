/*
 * Edits the nickname of one gate. initView fills the text box with the current name. onSubmitClick
 * trims and checks the input, then asks UpdateGateNamePresenter to save it, and the view callbacks
 * report the outcome. gateName holds the submitted text between the request and onSuccess, which
 * writes it into the gate before notifying the other screens.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baideshi.community.R;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Renames one gate (argument "gate"). On success the new name is saved with the local gate rows,
 * the home tab reloads its keys and the name goes back under "gateName" with result code 50.
 */
public class UpdateGateNameNextFragment extends MVPBaseFragment
        implements UpdateGateNameContract.UpdateGateNameView {

    private EditText etGateName;
    /**
     * Gate from the arguments; when it is absent, the text box starts empty.
     */
    private GateMachineByBuildingIdAndUserId gate;
    /**
     * Trimmed text of the last submit. onSuccess uses this value, not the current box, so edits
     * made while the request runs are not saved.
     */
    private String gateName;

    public static UpdateGateNameNextFragment newInstance(Bundle bundle) {
        UpdateGateNameNextFragment fragment = new UpdateGateNameNextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_name_next;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UpdateGateNamePresenter(context, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        AppTitleBar titleBar = (AppTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(UpdateGateNameNextClickListener.create(this));
        etGateName = (EditText) rootView.findViewById(R.id.et_gate_name);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);
        gate = getArguments().getParcelable("gate");
        if (gate != null) {
            etGateName.setText(gate.getGateMachineNickName());
            // Puts the cursor after the existing name, so typing appends to it.
            etGateName.setSelection(etGateName.getText().length());
        }
    }

    void onSubmitClick(View view) {
        // Trimming makes input of only spaces count as empty: "  " becomes "" and triggers the
        // toast below.
        gateName = etGateName.getText().toString().trim();
        if (gateName.isEmpty()) {
            ToastUtil.showToast(context, "您还没有输入呢!");
            return;
        }
        // Closed by whichever of onSuccess, showError, onNetworkFailure or onServerFailure runs.
        loadingDialog.show("更新门禁名称");
        ((UpdateGateNamePresenter) presenter).updateGateName(UserDataManager.getCurrentUserId(),
                gate.getGateMachineId(), gateName);
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "修改门禁名称成功!");
        // The name goes onto the gate only after the server has accepted it.
        gate.setGateMachineNickName(gateName);
        // The single gate is wrapped in a list because saveGateMachines takes a list.
        UserDataManager.saveGateMachines(Collections.singletonList(gate));
        EventBus.getDefault().post("update_key_fragment");
        Bundle bundle = new Bundle();
        bundle.putString("gateName", gateName);
        // UpdateGateNameFragment.onFragmentResult checks for code 50 and "gateName"; changing
        // either stops its list from updating.
        setFragmentResult(50, bundle);
        pop();
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        // A null message falls back to the fixed retry text.
        ToastUtil.showToast(context, error == null ? "修改门禁名称失败,请重试!" : error);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.showNetworkError(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    void onBackClick(View view) {
        pop();
    }
}
