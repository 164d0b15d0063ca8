/*
 * Screen for adding or editing one delivery address. The "address" argument selects the mode:
 * initData prefills the fields from it, or from the current user when it is absent. The save click
 * validates four fields, then calls submitAddress or updateAddress on the presenter. The presenter
 * replies through the AddressView callbacks, each of which dismisses the loading dialog shown on
 * save; the success callbacks also pop the fragment. initData reads the address that initViews
 * stores, so initViews must run first.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.base.MVPBaseFragment;
import com.dalbenix.smartkeyphone.bean.MyDeliveryAddress;
import com.dalbenix.smartkeyphone.ui.delivery.AddressContract;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryAddressPresenter;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

public class UpdateDeliveryAddressFragment extends MVPBaseFragment<DeliveryAddressPresenter> implements AddressContract.AddressView {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_delivery_name)
    EditText    etDeliveryName;
    @Bind(R.id.et_delivery_phone)
    EditText    etDeliveryPhone;
    @Bind(R.id.et_delivery_region)
    EditText    etDeliveryRegion;
    @Bind(R.id.et_delivery_house_number)
    EditText    etDeliveryHouseNumber;
    @Bind(R.id.iv_input_delete)
    ImageView   ivInputDelete;

    // Address being edited; null when a new address is added
    private MyDeliveryAddress.JsonBean address;

    /**
     * The bundle must not be null, because initViews reads it. A bundle without an "address" entry
     * opens the screen in add mode.
     */
    public static UpdateDeliveryAddressFragment newInstance(Bundle args) {
        UpdateDeliveryAddressFragment fragment = new UpdateDeliveryAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_delivery_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        address = getArguments().getParcelable("address");

        // Back clicks and touches on the page reach onBackClick and onTitleTouch.
        titleBar.setLeftLayoutClickListener(this::onBackClick);
        rootView.setOnTouchListener(this::onTitleTouch);
        // Only onTextChanged has work to do. It ties the delete icon's visibility to whether the
        // house-number field has text.
        etDeliveryHouseNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "1" shows the icon. Deleting back to an empty field hides it with GONE,
                // so the icon takes no space.
                ivInputDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_input_delete, R.id.bt_address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete:
                // Clearing the text fires onTextChanged with length 0, which hides the delete icon
                // as well.
                etDeliveryHouseNumber.getText().clear();
                break;
            case R.id.bt_address_save: {
                // The values are trimmed first, so a field holding only spaces counts as empty and
                // "  Li  " is checked as "Li".
                String name = etDeliveryName.getText().toString().trim();
                String phone = etDeliveryPhone.getText().toString().trim();
                String region = etDeliveryRegion.getText().toString().trim();
                String houseNumber = etDeliveryHouseNumber.getText().toString().trim();

                // The checks run in this order. The first one that fails shows its toast and
                // breaks out of the switch, so nothing is submitted and no loading dialog appears.
                if (name.isEmpty()) {
                    ToastUtil.showToast(context, "请填写姓名!");
                    break;
                }
                // The limit applies to the trimmed length: 20 characters pass, 21 are rejected.
                if (name.length() > 20) {
                    ToastUtil.showToast(context, "姓名格式太长，请重新填写!");
                    break;
                }
                if (phone.isEmpty()) {
                    ToastUtil.showToast(context, "请填写手机号!");
                    break;
                }
                if (!ListUtil.isPhoneNumber(phone)) {
                    ToastUtil.showToast(context, "请填写正确的手机号!");
                    break;
                }
                if (region.isEmpty()) {
                    ToastUtil.showToast(context, "请填写小区/大厦/学校名称!");
                    break;
                }
                if (houseNumber.isEmpty()) {
                    ToastUtil.showToast(context, "请填写楼号或门牌号!");
                    break;
                }
                // The dialog stays up until a presenter callback dismisses it. Every failure and
                // success callback below does so.
                loadingDialog.show("正在提交...");
                String userId = UserDataManager.getCurrentUserId();
                ModulePreference sp = ModulePreference.getInstance();
                // If no location has been stored, both coordinates are sent as the string "0.00".
                String latitude = sp.getString("location_latitude", "0.00");
                String longitude = sp.getString("location_longitude", "0.00");
                // A null address means add mode, so a new address is submitted for the current
                // user. Otherwise the existing address is updated by its id.
                if (address == null) {
                    // Both presenter calls take longitude before latitude, the reverse of the
                    // order in which they are read above.
                    presenter.submitAddress(userId, name, phone, region,
                        houseNumber, longitude, latitude);
                } else {
                    presenter.updateAddress(address.getAddressid(), name, phone, region,
                        houseNumber, longitude, latitude);
                }
            }

            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the Butter Knife bindings, which nulls the view fields, after the base
        // class has torn down its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        // A network failure also finishes the hosting activity, not just this fragment.
        loadingDialog.dismiss();
        ActivityHelper.finish(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {
        // This path shows the toast for a failed add, then leaves the form open so the user can
        // retry.
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "添加地址失败,请重试");

    }

    @Override
    public void showAddress(MyDeliveryAddress.JsonBean jsonBean) {

    }

    @Override
    public void showAddressList(MyDeliveryAddress deliveryAddress) {

    }

    @Override
    public void showMessage(String msg) {
        loadingDialog.dismiss();
        // The success toast for an add, after which the screen is popped back to the previous one.
        ToastUtil.showSuccess(context, "添加地址成功!");
        pop();
    }

    @Override
    public void showSelected(MyDeliveryAddress.JsonBean bean) {

    }

    @Override
    public void showLoading() {
        // The success toast for an update, after which the screen is popped.
        loadingDialog.dismiss();
        ToastUtil.showSuccess(context, "更新地址成功!");
        pop();
    }

    @Override
    public void showError() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "更新地址失败,请重试!");
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected DeliveryAddressPresenter createPresenter() {
        // The presenter gets this fragment as its AddressView, so its results come back through
        // the callbacks above.
        return new DeliveryAddressPresenter(context, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // In edit mode, each field is prefilled from its own member. A new address takes phone and name from the current user, and a null name shows as
        // empty.
        if (address != null) {
            etDeliveryName.setText(address.getName());
            etDeliveryPhone.setText(address.getPhone());
            etDeliveryRegion.setText(address.getProvincialcity());
            etDeliveryHouseNumber.setText(address.getAddress());
        } else {
            // In add mode only phone and name are prefilled. Region and house number start empty.
            EaseUser user = UserDataManager.getCurrentUser();
            etDeliveryPhone.setText(user.getPhone());
            etDeliveryName.setText(user.getName() == null ? "" : user.getName());
        }
    }

    void onBackClick(View view) {
        pop();
    }

    // Hides the soft keyboard while the page is touched or dragged
    boolean onTitleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hideKeyboard();
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it after
        // the keyboard is hidden.
        return false;
    }
}
