/*
 * Lets the user edit a room's remark and send it to the server. initView reads buildingId and
 * buildingName from the arguments and pre-fills the field. The submit click validates the trimmed
 * text, shows a loading dialog and asks UpdateRoomRemarkPresenter to update. Each presenter
 * outcome dismisses the dialog; success also posts an event, returns the new name as a fragment
 * result and pops back.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;

public class UpdateRoomRemarkNextFragment extends MVPBaseFragment
        implements UpdateRoomRemarkContract.UpdateRoomRemarkView{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_room_remark)
    EditText etRoomRemark;

    private String buildingId;
    private String buildingName;

    /**
     * The bundle must carry buildingId and buildingName, because initView reads both from
     * getArguments() without a null check.
     */
    public static UpdateRoomRemarkNextFragment newInstance(Bundle bundle){
        UpdateRoomRemarkNextFragment fragment = new UpdateRoomRemarkNextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_room_remark_next;
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Trimming means input "  Lobby  " is sent as "Lobby", while text of only spaces becomes
        // empty and is rejected below. The trimmed value is kept in the field so onSuccess can
        // return it.
        buildingName = etRoomRemark.getText().toString().trim();
        if(buildingName.isEmpty()){
            ToastUtil.showToast(context,"您还没有输入呢!");
            return;
        }
        //设置房间备注
        loadingDialog.show("更新房间备注");
        String userId = UserDataManager.getCurrentUserId();
        ((UpdateRoomRemarkPresenter) presenter).updateRoomRemark(userId,buildingId,buildingName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        ActivityHelper.checkNetwork(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context,"修改房间备注成功!");
        Bundle bundle = new Bundle();
        bundle.putString("buildingName",buildingName);
        // Posts the plain string "update_key_fragment" on the default EventBus, then sets result
        // code 50 with the new buildingName before pop() removes this fragment.
        EventBus.getDefault().post("update_key_fragment");
        setFragmentResult(50,bundle);
        pop();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is protected so a subclass can supply its own presenter, but onClick casts the
     * presenter to UpdateRoomRemarkPresenter, so any replacement must still be that type.
     */
    protected UpdateRoomRemarkPresenter newPresenter() {
        return new UpdateRoomRemarkPresenter(context,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(UpdateRoomRemarkNextClickListener.create(this));

        buildingId = getArguments().getString("buildingId");
        buildingName = getArguments().getString("buildingName");
        etRoomRemark.setText(buildingName);
        etRoomRemark.setSelection(etRoomRemark.getText().length());

    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        // A null error falls back to a generic failure message.
        ToastUtil.showToast(context,error == null ? "修改房间备注失败,请重试!" : error);
    }
}
