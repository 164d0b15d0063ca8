/*
 * Collects an owner's name and phone for a room and asks the server to verify them before the
 * key-application flow goes on. initView registers this fragment on EventBus and shows the
 * building name. A UserContacts event fills both fields, the contacts icon opens
 * PhoneContactFragment, and the next button validates the input and calls
 * VerifyIdentityOwnerPresenter.verifyOwner. On success the trimmed name and phone, with
 * buildingId, go to a new KeyApplyWayFragment; every other outcome dismisses the loading dialog.
 */
package com.dalbenix.smartkeyphone.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.BasePresenter;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.UserContacts;
import com.dalbenix.smartkeyphone.ui.contacts.PhoneContactFragment;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyIdentityOwnerFragment extends MVPBaseFragment
        implements VerifyIdentityOwnerContract.VerifyIdentityOwnerView{

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.tv_room_info)
    TextView tvRoomInfo;
    @Bind(R.id.et_host_name)
    EditText etHostName;
    @Bind(R.id.et_host_phone)
    EditText etHostPhone;
    @Bind(R.id.iv_switch_contact)
    ImageView ivSwitchContact;
    @Bind(R.id.bt_next)
    Button btNext;

    /**
     * Read from the arguments in initView, then sent both to verifyOwner and on to
     * KeyApplyWayFragment.
     */
    private String buildingId;

    public static VerifyIdentityOwnerFragment newInstance(Bundle bundle){
        VerifyIdentityOwnerFragment fragment = new VerifyIdentityOwnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_identity_owner;
    }

    @OnClick({R.id.bt_next, R.id.iv_switch_contact})
    public void onClick(View view) {
        // One handler serves both buttons, so the view id decides the path; any other id falls
        // through the switch and does nothing.
        switch (view.getId()){
            case R.id.iv_switch_contact:
                //跳转至通讯录
                PhoneContactFragment fragment = PhoneContactFragment
                        .newInstance(new Bundle());
                start(fragment);

                break;

            case R.id.bt_next:
                // The checks run in the order name, phone, own phone, and the first failure shows
                // a toast and returns before the loading dialog appears. For example, the
                // signed-in user's own number is refused. If getCurrentPhone() returns null,
                // equals is false and that check passes.
                String userName = etHostName.getText().toString().trim();
                String userPhone = etHostPhone.getText().toString().trim();
                String selfPhone = UserDataManager.getCurrentPhone();
                if(userName.isEmpty()){
                    ToastUtil.showToast(context,"请输入业主姓名!");
                    return;
                }
                if(userPhone.isEmpty()){
                    ToastUtil.showToast(context,"请输入业主手机号!");
                    return;
                }

                if(userPhone.equals(selfPhone)){
                    ToastUtil.showToast(context,"不能向自己申请哦!");
                    return;
                }

                loadingDialog.show("正在提交...");
                //发送验证请求
                ((VerifyIdentityOwnerPresenter) presenter).verifyOwner(userName,userPhone,buildingId);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Paired with the register call in initView, so each view lifetime holds exactly one
        // EventBus registration; without this, registering again would make EventBus throw.
        EventBus.getDefault().unregister(this);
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

    /**
     * Delivered on the main thread because it writes to the EditTexts. A null name or phone leaves
     * that field empty with the cursor at 0; otherwise the cursor goes to the end, e.g. position
     * 11 for an 11-digit phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContactInfo(UserContacts userContacts){
        etHostName.getText().clear();
        etHostPhone.getText().clear();

        etHostName.setText(userContacts.getName());
        etHostName.setSelection(userContacts.getName() != null ?
                userContacts.getName().length() : 0);
        etHostPhone.setText(userContacts.getPhone());
        etHostPhone.setSelection(userContacts.getPhone() != null ?
                userContacts.getPhone().length() : 0);
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();

        // The forwarded values are read from the fields when the server answers, not stored at
        // submit time.
        String userName = etHostName.getText().toString().trim();
        String userPhone = etHostPhone.getText().toString().trim();
        //验证成功
        Bundle bundle = new Bundle();
        bundle.putString("buildingId",buildingId);
        bundle.putString("userName",userName);
        bundle.putString("userPhone",userPhone);
        KeyApplyWayFragment fragment = KeyApplyWayFragment.newInstance(bundle);
        start(fragment);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This is protected so a subclass can return another presenter, but onClick casts to
     * VerifyIdentityOwnerPresenter, so a replacement must still be that type.
     */
    protected VerifyIdentityOwnerPresenter newPresenter() {
        return new VerifyIdentityOwnerPresenter(context,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);

        titleBar.setLeftLayoutClickListener(VerifyIdentityOwnerClickListener.create(this));

        buildingId = getArguments().getString("buildingId");
        String buildingName = getArguments().getString("buildingName");
        tvRoomInfo.setText(buildingName);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        // A null error falls back to a generic verification-failed message.
        ToastUtil.showToast(context,error == null ? "验证业主信息失败，请重试!" : error);
    }
}
